/*
 * Connects a CdnCmd command builder to the shared device control path. The constructor installs it
 * as the inherited DevicesControlLogic, the pack methods build command strings with it and pass
 * them to sendContrlCommand, and ParseResult feeds replies back to it. Every method checks the
 * public cdncmd field for null and then returns false, an empty string or 1. Apart from the
 * handshake and the raw response, sending also requires GetCdnActive to be true.
 */
package com.dorvadex.android.livehome.cdn;

import com.dorvadex.android.livehome.devices.DevicesControl;

public class CdnControl extends DevicesControl {

	private final static String TAG = "CdnControl"; 
	public CdnCmd cdncmd = null;
	
	/**
	 * cdncmd is built here before any call can need it, because every method below reads it.
	 */
	public CdnControl() {
		super();
		cdncmd = new CdnCmd();
		DevicesControlLogic = cdncmd;
		this.SetContralType(false);
	}
	
	public void SetCdnUser(String user) {
		if (null != cdncmd) {
			cdncmd.SetCdnUser(user);
		}
	}
	
	public void SetappVer(String appVersion) {
		if (null != cdncmd) {
			cdncmd.SetappVer(appVersion);
		}
	}
	
	public boolean GetCdnActive() {
		if (null == cdncmd) {
			return false;
		} else {
			return cdncmd.GetCdnActive();
		}
	}
	
	public String GetCdnCurrCmd() {
		if (null == cdncmd) {
			return "";
		} else {
			return cdncmd.GetCmd();
		}
	}
	
	public int GetCdnAddress() {
		if (null == cdncmd) {
			return 1;
		} else {
			return cdncmd.GetAppID();
		}
	}
	
	public boolean GetCdnOnline() {
		if (null == cdncmd) {
			return false;
		} else {
			return cdncmd.GetCdnOnline();
		}
	}
	
	public boolean isUpgrading() {
		if (null == cdncmd) {
			return false;
		} else {
			return cdncmd.isUpgrading();
		}
	}
	
	public boolean isDisconnect() {
		if (null == cdncmd) {
			return false;
		} else {
			return cdncmd.isDisconnect();
		}
	}
	
	/**
	 * The handshake skips the active check that the heartbeat, exit, online, ID and Wi-Fi upgrade
	 * requests need, so it can go out while GetCdnActive is false.
	 */
	public boolean packHandSharkCommand() {
		if (null == cdncmd) {
			return false;
		} else {
			return sendContrlCommand(cdncmd.packHandSharkCommand());
		}
	}
	
	public boolean packHeartJumpCommand() {
		if (null == cdncmd || false == cdncmd.GetCdnActive()) {
			return false;
		} else {
			return sendContrlCommand(cdncmd.packHeartJumpCommand());
		}
	}
	
	public boolean packExitCommand() {
		if (null == cdncmd || false == cdncmd.GetCdnActive()) {
			return false;
		} else {
			return sendContrlCommand(cdncmd.packExitCommand());
		}
	}
	
	public boolean packOnlineCommand() {
		if (null == cdncmd || false == cdncmd.GetCdnActive()) {
			return false;
		} else {
			return sendContrlCommand(cdncmd.packOnlineCommand());
		}
	}
	
	public boolean packGetIDCommand() {
		if (null == cdncmd || false == cdncmd.GetCdnActive()) {
			return false;
		} else {
			return sendContrlCommand(cdncmd.packCDNGETIDCommand());
		}
	}
	
	/**
	 * Sends the reply text already held in cdncmd.Cdn_response instead of building a new command.
	 */
	public boolean procresponse() {
		if (null == cdncmd) {
			return false;
		} else {
			return sendContrlCommand(cdncmd.Cdn_response);
		}
	}
	
	public String getOnlineCmd() {
		return  null == cdncmd ? "" : cdncmd.GetOnlineCmd();
	}
	
	public String getUpgradeCmd() {
		return null == cdncmd ? "" : cdncmd.GetUpgradeCmd();
	}
	
	public String getCdnIdCmd() {
		return  null == cdncmd ? "" : cdncmd.GetCdnIdCmd();
	}
	
	public boolean mobileRequestCdnUpgradeWifiCmd(String SSID,String URL,String MAKR) {
		if (null == cdncmd || false == cdncmd.GetCdnActive()) {
			return false;
		} else {
			return sendContrlCommand(cdncmd.mobileRequestCdnUpgradeWifiCmd(SSID,URL,MAKR));
		}
	}
	
	/**
	 * bresult always starts false, so the parse always runs. messageResult is called only when
	 * parseAtCommand accepts the reply, and the parse result is returned either way.
	 */
	@Override
	public boolean ParseResult(String mResult) {
		boolean bresult = false;
		if (!bresult) {
			if (null != cdncmd) {
				bresult = cdncmd.parseAtCommand(mResult);
				if (bresult) {
					messageResult();
				}
			}
		}
		return bresult;
	}
	
	

}
