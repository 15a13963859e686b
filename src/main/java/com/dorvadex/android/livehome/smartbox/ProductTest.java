/*
 * Keeps one shared record of a device self-test: battery level, charge state and Wi-Fi state, all
 * held as strings. The two mapping methods turn numeric status codes into labels and also store
 * them. isSelfTesting decides pass or fail from three values, and toString puts that result first,
 * followed by the stored values separated by commas.
 */
package com.dorvadex.android.livehome.smartbox;

import com.dorvadex.android.livehome.util.Util;

public class ProductTest {

	private String electricity = "0";
	private String chargFlag = "unknown";
	private String wifiStatu = "unknown";
	private static ProductTest instance = null;

	private ProductTest() {

	}

	public String getElectricity() {
		return electricity;
	}

	public void setElectricity(String electricity) {
		this.electricity = electricity;
	}

	public String getChargFlag() {
		return chargFlag;
	}

	public void setChargFlag(String chargFlag) {
		this.chargFlag = chargFlag;
	}

	public String getWifiStatu() {
		return wifiStatu;
	}

	public void setWifiStatu(String wifiStatu) {
		this.wifiStatu = wifiStatu;
	}
	
	/**
	 * Code 1 maps to "unknown", 2 to "charging" and 5 to "full". Every other code, including 3, 4
	 * and negative numbers, falls through to "discharg".
	 */
	public String changChargFlagtoString(int flag){
		
		
		if(flag == 1){
		   this.chargFlag = "unknown";
		}else if(flag ==2 ){
           this.chargFlag = "charging";
		}else if(flag == 5){
		   this.chargFlag = "full";
		}else{
		   this.chargFlag = "discharg";
		}
		return this.chargFlag;
	}
	
	public String changWifiStatutoString(int Statu){
		
		
		if(Statu == 1){
		   this.wifiStatu = "connected";
		}else if(Statu ==2 ){
           this.wifiStatu = "unconnected";
		}else if(Statu == 3){
		   this.wifiStatu = "connecting";
		}else{
		   this.wifiStatu = "unknown";
		}
		return this.wifiStatu;
	}

	public static ProductTest getInstance() {
		if (instance == null) {
			instance = new ProductTest();
		}

		return instance;
	}
	
	/**
	 * Works on its arguments, not on the fields. Integer.valueOf throws NumberFormatException for
	 * text that is not an integer. For example, ("85", "charging", "connected") passes, while
	 * "101" fails on range and any "unknown" label fails.
	 */
	public boolean isSelfTesting(String electricity, String chargFlag, String wifistatu) {
        int currentElec = Integer.valueOf(electricity);
        if (currentElec < 0 || currentElec > 100) {
            return false;
        }else if(wifistatu.equals("unknown")){
        	return false;
        }else if(chargFlag.equals("unknown")){
        	return false;
        }else{
        	return true;
        }

    }
	
	@Override
    public String toString() {
        return Util.changeBooleanToString(isSelfTesting(electricity, chargFlag, wifiStatu)) + "," + electricity + "," + chargFlag +"," + wifiStatu;
    }

}
