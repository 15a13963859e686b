// Stand-in for the native appliance library iot_sdk (the oven link): a Robolectric shadow of SdkNative.
package host;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.dorvadex.android.service.jnicall.SdkNative;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the native library iot_sdk (the link to the appliance, which cannot be had): a
 * Robolectric shadow of SdkNative's natives that the app's flows reach. It keeps the ovens of the
 * world (placed by the start or a test with {@link #placeOven}), each with its soft AP, power,
 * lamp, mode, temperatures, menu and curve, run time and work state, so that what blinkSet sets is
 * what blinkGet then reads; and it reports back as the native side does, through
 * onNativeCallback, later on the main looper: {"deviceId","deviceCmd","deviceResult"}. Nothing is
 * dialled: the CDN address the app hands over is only kept.
 *
 * Work states as the app reads them: 0 idle, 3 running, 4 paused, 5 finished.
 */
@Implements(SdkNative.class)
public class ShadowSdkNative {
    /** Every oven of the world, by device id. */
    static final Map<String, Oven> ovens = new LinkedHashMap<>();
    /** Devices that the phone's SDK follows (addDevice), and the network it reported. */
    static final Set<String> added = new LinkedHashSet<>();
    static int netStatus = -1;
    static boolean serviceRunning;
    static final long MINUTE = 60_000L;

    @RealObject
    SdkNative real;

    /** One oven: its state as the native SDK reports it. */
    public static class Oven {
        public final String deviceId, apSsid;
        public String router;
        public String softVersion = "220";
        public int power, lamp, mode, upTemp, midTemp, downTemp, workStat, uid, fanPower, rotaryFork, perHeat;
        public String menuName = "";
        public int menuId, curveNum, totalTime;
        /** The segments sent for the menu: end time (seconds from start) and temperatures. */
        public final List<int[]> segments = new ArrayList<>();
        long startedAt, pausedAt, pausedFor;

        Oven(String deviceId, String apSsid) {
            this.deviceId = deviceId;
            this.apSsid = apSsid;
        }

        /** Seconds run, paused time left out (the app counts bake times in seconds). */
        public int passTime() {
            if (workStat != 3 && workStat != 4) return workStat == 5 ? totalTime : 0;
            long now = workStat == 4 ? pausedAt : SystemClock.uptimeMillis();
            return (int) Math.min(totalTime, (now - startedAt - pausedFor) / 1000);
        }

        /** The target of the running segment; the oven heats from 25 by 10 degrees a minute. */
        public int curTemp() {
            if (workStat != 3 && workStat != 4) return 25;
            int target = upTemp;
            for (int[] s : segments) {
                if (passTime() < s[0]) {
                    target = Math.max(s[1], s[3]);
                    break;
                }
            }
            long ran = (workStat == 4 ? pausedAt : SystemClock.uptimeMillis()) - startedAt - pausedFor;
            return (int) Math.min(target, 25 + ran * 10 / MINUTE);
        }

        JSONObject status() throws JSONException {
            JSONObject o = new JSONObject();
            o.put("WorkStat", workStat).put("Power", power).put("LampSet", lamp).put("Mode", mode);
            o.put("UpTemp", upTemp).put("MidTemp", midTemp).put("DownTemp", downTemp);
            o.put("CurTemp", curTemp()).put("PassTime", passTime()).put("PerHeat", perHeat);
            o.put("Uid", uid).put("SoftVersion", softVersion).put("ProtoVersion", "1");
            o.put("MenuName", menuName).put("WorkCurve", menuId).put("FanPower", fanPower).put("RotaryFork", rotaryFork);
            o.put("DescalingState", 0).put("TankState", 0).put("ChildLock", 0);
            return o;
        }

        void start(int minutes) {
            totalTime = minutes;
            startedAt = SystemClock.uptimeMillis();
            pausedFor = 0;
            power = 1;
            workStat = 3;
        }
    }

    /** Puts an oven in the world, offering its soft AP under apSsid until it is configured. */
    public static Oven placeOven(String deviceId, String apSsid) {
        Oven o = new Oven(deviceId, apSsid);
        ovens.put(deviceId, o);
        return o;
    }

    /** An oven that is already on a router, as one bound before. */
    public static Oven placeOnlineOven(String deviceId) {
        Oven o = placeOven(deviceId, null);
        o.router = "home";
        return o;
    }

    public static Oven oven(String deviceId) {
        return ovens.get(deviceId);
    }

    @Resetter
    public static void reset() {
        ovens.clear();
        added.clear();
        netStatus = -1;
        serviceRunning = false;
    }

    private void report(String deviceId, String cmd, String result) {
        JSONObject o = new JSONObject();
        try {
            o.put("deviceId", deviceId).put("deviceCmd", cmd).put("deviceResult", result);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        final String json = o.toString();
        new Handler(Looper.getMainLooper()).post(() -> real.onNativeCallback(json));
    }

    private static boolean online(Oven o) {
        return o != null && o.router != null && added.contains(o.deviceId);
    }

    /** While an oven runs, it reports its state each minute, and stops when its time is up. */
    private void tick(final Oven o) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (o.workStat != 3 && o.workStat != 4 || !ovens.containsValue(o)) return;
            if (o.workStat == 3 && o.passTime() >= o.totalTime) {
                o.workStat = 5;
                o.lamp = 0;
            } else {
                tick(o);
            }
            if (online(o)) report(o.deviceId, "OVSQ", "SUCCEED");
        }, MINUTE);
    }

    @Implementation
    protected void startIotService(String urlInfo) {
        serviceRunning = true;
    }

    @Implementation
    protected void stopIotService() {
        serviceRunning = false;
    }

    @Implementation
    protected boolean getServiceStatus() {
        return serviceRunning;
    }

    @Implementation
    protected void blinkUpdateNetStatus(int netType, String netInfo) {
        netStatus = netType;
    }

    @Implementation
    protected int addDevice(String deviceName, String brokerUrl, String clientId, String userName, String userPwd, String info) {
        added.add(deviceName);
        Oven o = ovens.get(deviceName);
        report(deviceName, "online", online(o) ? "SUCCEED" : "ERROR");
        if (online(o)) report(deviceName, "OVSQ", "SUCCEED");
        return 0;
    }

    @Implementation
    protected int addDevice(String deviceName, String brokerUrl, String clientId, String userName, String userPwd, String info, String extra) {
        return addDevice(deviceName, brokerUrl, clientId, userName, userPwd, info);
    }

    @Implementation
    protected int removeDevice(String deviceName) {
        return added.remove(deviceName) ? 0 : -1;
    }

    @Implementation
    protected int getDeviceOnline(String deviceName) {
        return online(ovens.get(deviceName)) ? 1 : 0;
    }

    /** Raw AT text to a device: "AT+WHO=..." and "AT+ONLINE=<id>,?" are answered. */
    @Implementation
    protected int setToDevice(String name, String send) {
        Oven o = ovens.get(name);
        if (!online(o) || send == null || !send.startsWith("AT+")) return -1;
        int eq = send.indexOf('=');
        String cmd = send.substring(3, eq < 0 ? send.trim().length() : eq);
        report(name, "ONLINE".equals(cmd) ? "online" : cmd, "SUCCEED");
        return 0;
    }

    /**
     * Soft-AP configuration, as NewBindActivity calls it: the oven whose AP is apSsid joins the
     * router and answers "bind" with its device id.
     */
    @Implementation
    protected int startDeviceConfig(String apSsid, String routerSsid, String routerPassword, String cdn, String gateway, String mode, int timeOut) {
        for (Oven o : ovens.values()) {
            if (apSsid != null && apSsid.equals(o.apSsid)) {
                o.router = routerSsid;
                report(o.deviceId, "bind", "SUCCEED");
                return 0;
            }
        }
        return -1;
    }

    @Implementation
    protected void stopDeviceConfig() {
    }

    /** A query: the state of the device, whatever the func asks (the getters read one key). */
    @Implementation
    protected String blinkGet(String json) {
        try {
            Oven o = ovens.get(new JSONObject(json).optString("deviceId"));
            return online(o) ? o.status().toString() : "{}";
        } catch (JSONException e) {
            return "{}";
        }
    }

    /** A command: applied to the oven's state and answered by its AT name; 1 when it was sent. */
    @Implementation
    protected int blinkSet(String json) {
        try {
            JSONObject c = new JSONObject(json);
            Oven o = ovens.get(c.optString("deviceId"));
            if (!online(o)) return 0;
            String func = c.optString("func");
            String cmd;
            String result = "SUCCEED";
            boolean status = false;
            switch (func) {
                case "setOvenPower":
                    cmd = "KLKJ";
                    o.power = c.getInt("power");
                    if (o.power == 0) o.workStat = 0;
                    status = true;
                    break;
                case "setOvenLamp":
                    cmd = "OVLAMP";
                    o.lamp = c.getInt("lampPower");
                    break;
                case "setOvenGetAllStatus":
                    cmd = "OVSQ";
                    break;
                case "setOvenQueryAllFunction":
                    cmd = "OVFQ";
                    break;
                case "setOvenGetSoftVersion":
                    cmd = "KLCXB";
                    break;
                case "setOvenGetMenuName":
                    cmd = "OVGMN";
                    break;
                case "setOvenMenuName":
                    cmd = "OVSMN";
                    if (o.workStat == 3 || o.workStat == 4) {
                        result = "ERROR";
                        break;
                    }
                    o.menuId = c.getInt("menuId");
                    o.curveNum = c.getInt("curveNum");
                    o.totalTime = c.getInt("time");
                    o.menuName = c.optString("menuName", "");
                    o.uid = c.getInt("uid");
                    o.segments.clear();
                    break;
                case "setOvenCurveTemp":
                    cmd = "OVSMTEx";
                    o.segments.add(new int[]{c.getInt("time"), c.getInt("upTemp"), c.getInt("midTemp"), c.getInt("downTemp")});
                    o.fanPower = c.getInt("fanPower");
                    o.rotaryFork = c.getInt("rotaryFork");
                    break;
                case "setOvenCurveRunMode":
                    cmd = "OVSET";
                    int end = (o.segments.isEmpty() ? 0 : o.segments.get(o.segments.size() - 1)[0]) + c.getInt("time");
                    o.segments.add(new int[]{end, c.getInt("upTemp"), 0, 0});
                    o.mode = c.getInt("mode");
                    break;
                case "setOvenTemp":
                    cmd = "OVSET";
                    o.upTemp = c.getInt("upTemp");
                    o.midTemp = c.getInt("midTemp");
                    o.downTemp = c.getInt("downTemp");
                    break;
                case "setOvenRunMode":
                    cmd = "OVCOOK";
                    o.mode = c.getInt("mode");
                    o.upTemp = c.getInt("modeTemp");
                    o.segments.clear();
                    o.segments.add(new int[]{c.getInt("modeTime"), o.upTemp, 0, 0});
                    o.start(c.getInt("modeTime"));
                    tick(o);
                    status = true;
                    break;
                case "setOvenCheckCurve":
                    cmd = "OVCIC";
                    if (o.segments.size() != o.curveNum || o.curveNum == 0) result = "ERROR";
                    break;
                case "setOvenExcuteCurve":
                case "setOvenExcuteCurveNow":
                    cmd = "OVCEC";
                    if (o.segments.isEmpty() && o.totalTime <= 0) {
                        result = "ERROR";
                        break;
                    }
                    int[] first = o.segments.isEmpty() ? new int[]{o.totalTime, 180, 180, 180} : o.segments.get(0);
                    o.upTemp = first[1];
                    o.midTemp = first[2];
                    o.downTemp = first[3];
                    o.start(o.segments.isEmpty() ? o.totalTime : o.segments.get(o.segments.size() - 1)[0]);
                    tick(o);
                    status = true;
                    break;
                case "setOvenCancelExcuteCurve":
                    cmd = "OVCCE";
                    o.workStat = 0;
                    o.lamp = 0;
                    status = true;
                    break;
                case "setOvenPauseOrContinueCurve":
                    cmd = "OVPCC";
                    if (c.getInt("operate") == 0 && o.workStat == 3) {
                        o.workStat = 4;
                        o.pausedAt = SystemClock.uptimeMillis();
                    } else if (c.getInt("operate") == 1 && o.workStat == 4) {
                        o.pausedFor += SystemClock.uptimeMillis() - o.pausedAt;
                        o.workStat = 3;
                    } else {
                        result = "ERROR";
                    }
                    status = true;
                    break;
                default:
                    return 0;
            }
            report(o.deviceId, cmd, result);
            if (status) report(o.deviceId, "OVSQ", "SUCCEED");
            return "SUCCEED".equals(result) ? 1 : 0;
        } catch (JSONException e) {
            return 0;
        }
    }
}
