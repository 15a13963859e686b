/*
 * Wraps another ResponseCallback for the CDN info request. On success or error it builds a
 * CdnInfo, saves it as JSON under the "CDN_MAIN" preference, then passes the original response or
 * error to the wrapped callback if there is one. DeviceConfig.getCdnAddresses reads that
 * preference.
 */
package com.dorvadex.coolshow.devices.bake;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.devices.bean.CDNInfoBean;
import com.dorvadex.coolshow.devices.bean.CdnInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.ResultCodes;
import com.dorvadex.yibaker.util.StringUtils;

import java.net.InetAddress;

/**
 * CDN连接url地址参数请求的回调处理
 */

final class CdnInfoCallback extends ResponseCallback<DataBean<CDNInfoBean>> {
    final ResponseCallback delegate;

    CdnInfoCallback(ResponseCallback callback) {
        delegate = callback;
    }

    public void handleCdnResponse(DataBean<CDNInfoBean> response) {
        CdnInfo cdn = new CdnInfo();
        // On a matching retcode, the domain is resolved by DNS, which blocks the calling thread;
        // if the domain is empty or the lookup fails, the server's ipaddr is used instead.
        if (ResultCodes.DEFAULT_VALUE.equals(response.retcode)) {
            cdn.setDomain(response.data.domain);
            String ip = null;
            if (!StringUtils.isEmpty(response.data.domain)) {
                try {
                    ip = InetAddress.getByName(response.data.domain).getHostAddress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String ipaddr = response.data.ipaddr;
            cdn.setIp(ip == null ? ipaddr : ip);
            String port = response.data.device_port + "";
            // Ports 5819 and 7819 are rewritten to 5820 and 7820; any other port, for example
            // 6000, is kept as the text "6000".
            cdn.setPort("5819".equals(port) ? "5820" : port);
            String phonePort = response.data.phone_port + "";
            cdn.setPhonePort("7819".equals(phonePort) ? "7820" : phonePort);
            cdn.setStatus(response.data.getCdn_status());
        } else {//failed
            // The fallback sets a fixed address and ports only; domain and status stay unset.
            cdn.setIp("203.0.113.10");
            cdn.setPort("5820");
            cdn.setPhonePort("7820");
        }
        BaseApplication.savePreference("CDN_MAIN", StringUtils.toJson(cdn));
        if (delegate != null) {
            // The delegate gets onSuccess even when the retcode reports failure.
            delegate.onSuccess(response);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        // After the base handling, the same fallback record as a failed retcode is saved.
        super.onError(request, e);
        CdnInfo cdn = new CdnInfo();
        cdn.setIp("203.0.113.10");
        cdn.setPort("5820");
        cdn.setPhonePort("7820");
        BaseApplication.savePreference("CDN_MAIN", StringUtils.toJson(cdn));
        if (delegate != null) {
            delegate.onError(request, e);
        }
    }

    @Override
    public void onSuccess(DataBean<CDNInfoBean> response) {
        handleCdnResponse(response);
    }
}
