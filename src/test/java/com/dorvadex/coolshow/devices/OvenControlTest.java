/*
 * Tests the oven control screen, reached through `Devices.openOven` with user 42 and an online
 * oven set up before each test. Taps on the screen go through the IoT service to the simulated
 * oven. The tests then wait on its `workStat`, `power`, `lamp`, `segments` and `totalTime`, on the
 * screen's `ovenState`, and on the operation logs in the backend store. `App.idle` moves the clock
 * forward to play out the bake time.
 */
package com.dorvadex.coolshow.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.coolshow.R;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.App;
import host.Backend;
import host.ShadowSdkNative;

/** Oven control: opened from the devices tab, the oven is driven through the IoT service and the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OvenControlTest {
    private Backend backend;
    /**
     * The simulated oven whose recorded state the tests wait on.
     */
    private ShadowSdkNative.Oven oven;

    @Before
    public void start() {
        App.reset();
        backend = App.backend();
        Devices.signIn(backend, 42L);
        Devices.bindOnServer(backend, 42L, Devices.OVEN, "Kitchen oven");
        oven = ShadowSdkNative.placeOnlineOven(Devices.OVEN);
    }

    @Test
    public void theDirectPanelStartsPausesContinuesLightsAndStopsTheOvenAndTheRunIsLogged() {
        BakeControlActivity bake = Devices.openOven();
        // the direct panel's wheels: 200 °C for 30 minutes (indices from 60 °C and 1 minute)
        ((kankan.wheel.widget.WheelView) bake.findViewById(R.id.wv_bake_temp)).setCurrentItem(140);
        ((kankan.wheel.widget.WheelView) bake.findViewById(R.id.wv_bake_time)).setCurrentItem(29);
        // Tapping the ring starts the run; after that, both the oven and the screen must reach
        // state 3.
        bake.progressView.progressCircle.performClick();
        App.waitFor(() -> oven.workStat == 3 && "3".equals(bake.ovenState) , 15000);
        assertEquals(1, oven.power);
        // Wheel index 29 from 1 minute gives 30 minutes, or 1800 s; index 140 from 60 °C gives 200
        // °C, found in the first segment's second value.
        assertEquals(30 * 60, oven.totalTime);
        assertEquals(200, oven.segments.get(0)[1]);
        // The start writes one operation log for the device, with `op_type` 3.
        App.waitFor(() -> backend.store.all("oplogs").size() == 1, 5000);
        JsonObject log = backend.store.all("oplogs").get(0);
        assertEquals(Devices.OVEN, log.get("device_id").getAsString());
        assertEquals(3, log.get("op_type").getAsInt());

        // Moves the clock on one minute; the ring's progress must then reach at least 60.
        App.idle(60_000);
        App.waitFor(() -> bake.progressView.progressCircle.getProgress() >= 60, 5000);

        bake.progressView.progressCircle.performClick();
        App.waitFor(() -> oven.workStat == 4, 5000);
        // After about a minute of a 30-minute run, the remaining time shown while paused starts
        // with 2.
        List<String> drawn = drawnTexts(bake.progressView.progressCircle); // the state and the time left
        assertTrue(drawn.toString(), drawn.contains("Paused") && drawn.stream().anyMatch(t -> t.matches("2\\d:\\d\\d")));
        bake.progressView.progressCircle.performClick();
        App.waitFor(() -> oven.workStat == 3, 5000);

        // The light button toggles the lamp, so the test waits for any change from the current
        // value.
        int lamp = oven.lamp;
        bake.findViewById(R.id.opt_light).performClick();
        App.waitFor(() -> oven.lamp != lamp, 5000);

        // Stop asks for confirmation, after which the oven returns to state 0.
        bake.findViewById(R.id.btn_stop).performClick();
        Devices.click(ShadowDialog.getLatestDialog(), "Stop");
        App.waitFor(() -> oven.workStat == 0, 5000);
    }

    /** The texts that the ring draws on a canvas. */
    private static List<String> drawnTexts(View ring) {
        // Robolectric's canvas shadow records each `drawText` call; those texts are read back in
        // order.
        Canvas canvas = new Canvas();
        ring.draw(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) texts.add(shadowOf(canvas).getDrawnTextEvent(i).text);
        return texts;
    }

    @Test
    public void aRunEndsWhenItsTimeIsUpAndTheHistoryListsIt() {
        BakeControlActivity bake = Devices.openOven();
        // Starts the run with the panel's default settings.
        bake.progressView.progressCircle.performClick();
        // the start is done once the run is logged: its task sets the screen's state last
        App.waitFor(() -> oven.workStat == 3 && backend.store.all("oplogs").size() == 1, 15000);
        // Advances the clock past the whole run by one extra minute, so the oven reaches its
        // finished state, 5.
        App.idle((oven.totalTime + 60) * 1000L);
        App.waitFor(() -> oven.workStat == 5 && "5".equals(bake.ovenState), 5000);
        // the history shows on the idle oven: the finished one is stopped first
        bake.findViewById(R.id.btn_stop).performClick();
        Devices.click(ShadowDialog.getLatestDialog(), "Stop");
        App.waitFor(() -> "0".equals(bake.ovenState), 5000);

        // The title's right action opens the history, which must list the run's mode label.
        App.tapTitleRight(bake.findViewById(R.id.oven_title));
        Activity history = App.follow(bake);
        App.waitFor(() -> App.texts(history).contains("实时控制模式"), 5000);
    }
}
