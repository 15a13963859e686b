/*
 * Robolectric tests that drive IotService the way screens do: through the IotSdk interface from
 * its binder, and through reports coming back from the native side. A Handler on the main looper
 * stores the data bundle of every what=128 message. commands() turns each bundle into "cmd result"
 * text for the assertions. The host helpers App and ShadowSdkNative start the service, place a
 * simulated online oven and run posted work through App.idle.
 */
package com.dorvadex.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import host.App;
import host.ShadowSdkNative;

/** The IoT service as the screens use it: bound by its action, commands through IotSdk, reports as what=128 messages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IotServiceTest {
    /**
     * Bundles in arrival order; the handler fills this list and commands() reads it.
     */
    private final List<Bundle> reports = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 128) reports.add(msg.getData());
        }
    };

    private IotService start() {
        // The service is started with its action string, the same one the screens use.
        return App.startService(IotService.class, new Intent("com.dorvadex.android.service.IotService"));
    }

    private List<String> commands() {
        List<String> out = new ArrayList<>();
        for (Bundle b : reports) out.add(b.getString("deviceCmd") + " " + b.getString("deviceResult"));
        return out;
    }

    @Test
    public void whatIsSetIsReadBackAndEachCommandIsAnsweredToTheHandlerOfAddDevice() {
        ShadowSdkNative.placeOnlineOven("AIT0001");
        // onBind returns the service's binder, whose interface object is cast to IotSdk.
        IotSdk sdk = (IotSdk) ((IotService.IotServiceBinder) start().onBind(null)).getServiceInterface();

        sdk.addDevice("AIT0001", "oven", "cdn", "203.0.113.10:7820", "yibaker", "yibaker", handler);
        // Runs posted work so that the messages reach the handler before the assertions.
        App.idle(0);
        assertEquals(1, sdk.getDeviceOnline("AIT0001"));
        assertEquals("online SUCCEED", commands().get(0));
        assertEquals("AIT0001", reports.get(0).getString("deviceId"));

        assertEquals(1, sdk.setOvenLamp("AIT0001", 0, 1, 1));
        // The 1800 passed here is later read back as the pass time once the run is over.
        assertEquals(1, sdk.setOvenRunMode("AIT0001", 0, 3, 1800, 200, 1));
        App.idle(0);
        assertEquals(1, sdk.getOvenLampSet("AIT0001"));
        assertEquals(3, sdk.getOvenWorkStat("AIT0001"));
        assertTrue(commands().contains("OVCOOK SUCCEED"));

        // Idles 31 minutes, longer than the 1800 s run set above; after that the work state reads
        // 5 and the pass time 1800.
        App.idle(31 * 60_000L);
        assertEquals(5, sdk.getOvenWorkStat("AIT0001"));
        assertEquals(1800, sdk.getOvenPassTime("AIT0001"));
        // a device the phone does not follow reads as unknown
        assertEquals(-1, sdk.getOvenWorkStat("AIT0002"));
    }

    @Test
    public void aNativeReportBecomesAMessageForTheCurrentHandlerOnly() {
        IotService service = start();
        // No handler has been set yet, so this report must produce no message.
        service.getSdkNative().onNativeCallback("{\"deviceId\":\"AIT0001\",\"deviceCmd\":\"bind\",\"deviceResult\":\"SUCCEED\"}");
        App.idle(0);
        assertTrue(reports.isEmpty());

        service.setHandler(handler);
        service.jniCallbackParse("{\"deviceId\":\"AIT0001\",\"deviceCmd\":\"bind\",\"deviceResult\":\"SUCCEED\"}");
        // Text that is not JSON yields no message, so three reports give two messages.
        service.jniCallbackParse("not json");
        service.jniCallbackParse("{\"deviceCmd\":\"NONETWORK\"}");
        App.idle(0);
        assertEquals(2, reports.size());
        assertEquals("AIT0001", reports.get(0).getString("deviceId"));
        assertEquals("bind SUCCEED", commands().get(0));
        // A report without a deviceId still arrives, with a null deviceId.
        assertNull(reports.get(1).getString("deviceId"));
        assertEquals("NONETWORK", reports.get(1).getString("deviceCmd"));
    }
}
