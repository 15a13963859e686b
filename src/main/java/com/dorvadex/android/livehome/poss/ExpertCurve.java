/*
 * Keeps per-product expert curves (temperature, humidity, start-up and hourly day points per mode)
 * downloaded from a remote service, caching them both in a .ser file under path and in memory
 * under the key "smart" plus pro_id, which every reader uses with a file fallback.
 * expertControlAlgorithm turns the curve point for a time and the current sensor readings into
 * device commands for an air conditioner, dehumidifier, air cleaner and hot fan. It delegates to
 * dataAnalyse and then the temperature, humidity and air-quality helpers. Those helpers share
 * instance fields and string maps holding open/close and mute flags, start times and each device's
 * last switch time and state. A session must be opened with openSmartBox, directly or via
 * expertWXControlAlgorithm, before control calls return anything but null. The remaining methods
 * forward mode, day-curve and control-history requests and return the new mode id or a fixed flag.
 */
package com.dorvadex.android.livehome.poss;

import com.valtabex.saoss.log.sp.AirconCtrlHistorySP;
import com.valtabex.saoss.sys.expert.sp.SAModelSP;
import com.valtabex.saoss.temperature.sp.SmartAreaTemperatureSP;
import com.valtabex.saoss.temperature.sp.SmartDayTemperatureSP;
import com.valtabex.saoss.temperature.vo.ExpertCurveData;
import com.valtabex.saoss.temperature.vo.ExpertMode;
import com.valtabex.saoss.temperature.vo.SACtrlDataVo;
import com.valtabex.saoss.temperature.vo.SerializableUtil;
import com.valtabex.saoss.temperature.vo.SmartAreaTemperatureVo;
import com.valtabex.saoss.temperature.vo.SmartDayTemperatureVo;
import com.valtabex.saoss.temperature.vo.SmartHumitureVo;
import com.valtabex.saoss.temperature.vo.SmartStartVo;
import com.valtabex.saoss.temperature.vo.SmartTemperatureVo;
import com.valtabex.saoss.temperature.vo.TimingCtrlDataVo;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import poss.address.CAddress;
import poss.client.fun.BaseFun;
import poss.util.DATE;
import poss.weather.CWeather;
import poss.xml.XMLElement;
import poss.xml.XMLObject;
import poss.xml.adapter.ElementData;

/**
 * <p>
 * Title: ExpertCurve
 * </p>
 * <p>
 * Description: A tool of Temperature Curve. <br>
 * get or save expert temperature curve by expert mode id
 * </p>
 */
public class ExpertCurve {
    /**
     * Set only by getInstance(String, String); it stays null until that method has run once.
     */
    private static ExpertCurve instance = null;

    /**
     * PRO_ID and file path
     */
    private String pro_id;
    /**
     * Directory of the cached curve file; every reader builds path + "/smart" + pro_id + ".ser"
     * from it.
     */
    private String path;

    /** 读取SER文件要转换的对象HashMap */
    private HashMap<String, SmartTemperatureVo> mapReadSer = new HashMap<String, SmartTemperatureVo>();

    // 所有模式ID
    private ArrayList<String> modeIdStr = new ArrayList<String>(Arrays.asList("Child", "Disease",
            "FAST", "Normal", "Old", "Normal_S", "Old_S", "Child_S", "Disease_S", "FAST_S",
            "DIY_S", "Normal_W", "Old_W", "Child_W", "Disease_W", "FAST_W", "DIY_W"));

    // 普通五种模式
    private ArrayList<String> modeIdStrNor = new ArrayList<String>(Arrays.asList("Child",
            "Disease", "FAST", "Normal", "Old"));

    // 设备工作状态
    private HashMap<String, String> mapDVStatus = new HashMap<String, String>();

    // 智能算法开启时间
    private HashMap<String, Long> mapOpenSmartBoxTime = new HashMap<String, Long>();

    // 算法开关
    private HashMap<String, String> mapSmartBoxAct = new HashMap<String, String>();

    // 定时开关
    private HashMap<String, TimingCtrlDataVo> mapTimingCtrlData = new HashMap<String, TimingCtrlDataVo>();

    // 全热换风机空调判断
    private HashMap<String, String> mapAirHotFanStatus = new HashMap<String, String>();

    // 空调模式制冷或制热初始化一次及15分钟旧数据清除
    private HashMap<String, String> mapAirconInit = new HashMap<String, String>();

    // 除湿机模式初始化
    private HashMap<String, String> mapHumidityInit = new HashMap<String, String>();

    /**
     * portalUrl:P_PORTAL接口
     * 
     * initAreaId：默认地区
     * 
     * season：季节变量给个默认值=10000
     */
    private String portalUrl = null;
    /**
     * Area used for weather lookups; the value "CN" counts as no specific area, so lookups then
     * fall back to the address "CN:11".
     */
    private String initAreaId = "CN";
    /**
     * Holds "S" or "W" once expertControlAlgorithm has chosen a season; the starting value "10000"
     * matches neither, so no season-gated branch fires before that first choice.
     */
    private String season = "10000";

    /**
     * Recomputed by dataAnalyse on every control call; the steady branch of expertControlAlgorithm
     * runs tempAlgorithm only when this is true.
     */
    private boolean temperatureAlgorithmIsOpen = false;// 空调算法是否开启
    /**
     * True only when both the current and the curve humidity are real readings, that is, below the
     * 10000 no-value marker.
     */
    private boolean humidifiersAlgorithmIsOpen = false;// 除湿机算法是否开启
    /**
     * dataAnalyse sets this to true unconditionally, so the steady branch runs airQualityAlgorithm
     * on every call.
     */
    private boolean airQualityAlgorithmIsOpen = false;// 空气质量算法是否开启

    private boolean co2AlgorithmIsOpen = false;// CO2算法是否开启

    /**
     * 10000 is the no-value marker for all the numeric readings below; dataAnalyse overwrites them
     * from the incoming control data on each call.
     */
    private int currentTemperature = 10000;// 当前温度
    /**
     * Parsed from the curve point's temperature string; it is also sent unchanged as the air
     * conditioner setting temperature.
     */
    private int curveTemperature = 10000;// 曲线温度
    /**
     * Taken from the air conditioner's outer sensor when valid, otherwise from the weather
     * service; if the ping check fails it keeps its previous value.
     */
    private int outTemperature = 10000;// 外部温度

    private int currentHotFanHumidity = 10000;// 当前室内湿度
    /**
     * Filled from the dehumidifier reading first and from the air cleaner reading only when the
     * dehumidifier has none.
     */
    private int currentHumidity = 10000;// 当前湿度
    /**
     * Target humidity from the curve point; the humidity algorithms compare the current humidity
     * against it with margins of 5 and 10.
     */
    private int curveHumidity = 10000;// 曲线湿度

    /**
     * The CO2, PM2.5, formaldehyde and air-quality fields are filled by dataAnalyse and read by
     * airQualityAlgorithm.
     */
    private int currentCo2 = 10000;// 当前二氧化碳，默认10000
    private int currentPm25 = 10000;// 当前室内PM2.5
    private int currenTmethanal = 10000;// 当前室内甲醛
    private int currentAirQuality = 10000;// 当前空气质量

    private int tiTsDiffTemp = 10000;// 温差

    private String muteStatus = "";// 静音状态

    private String muteSixOut = "";

    /**
     * Captures the hot fan power state computed by the algorithms just before mute forces the fan
     * off.
     */
    private boolean muteSixOutHotFanStatus = false;// 开启静音时全热换风机的开关状态

    /**
     * Epoch millis of the last season choice, or of the last call on which the outdoor temperature
     * stayed on the current season's side; twoTimeDiff of it gives minutes spent beyond the switch
     * threshold.
     */
    private long seasonTime = 0;
    private long airconCoolTime = 0;// 空调开始制冷的时间

    /**
     * 禁止外部调用
     */
    private ExpertCurve() {
    }

    /**
     * Both arguments are required and a null one throws NullPointerException; every map starts
     * empty and season starts at "10000", so the object does nothing useful until curves are
     * loaded and a session is opened.
     */
    public ExpertCurve(String pro_id, String path) {
        if (pro_id == null) {
            throw new NullPointerException("pro_id IS NULL!");
        }
        if (path == null) {
            throw new NullPointerException("FILE PATH IS NULL!");
        }
        this.pro_id = pro_id;
        this.path = path;
    }

    /**
     * <p>
     * 取得单例
     * </p>
     * 
     * @param pro_id
     * @param path
     * @return ExpertCurve
     */
    // 返回对象引用的方法
    public static ExpertCurve getInstance(String pro_id, String path) {
        // Each call builds a fresh object and replaces the shared reference, so the caches and
        // session state held by the previous instance are not carried over.
        instance = new ExpertCurve(pro_id, path);
        return instance;
    }

    public static ExpertCurve getInstance() {
        // Returns the object from the last getInstance(String, String) call, or null if there has
        // been none.
        return instance;
    }

    /**
     * Get all curves of the area and cache them.
     * 
     * @param areaId LOCATION ID
     * @param temperature
     * @return boolean
     */
    @SuppressWarnings("unchecked")
    public boolean getSmartBoxTemperatureCurves(String areaId, int temperature) throws Throwable {
        // When the ping check fails this returns false before touching initAreaId or either cache;
        // readers then fall back to the existing .ser file.
        if (!BaseFun.isPingResult("push.smarthome.example")) {
            return false;
        }
        // Stored so that later weather lookups in the control algorithms use the same area as the
        // curves.
        this.initAreaId = areaId;
        // Asks for all curves of this product and area; the listing flags "List", "1" and "1" are
        // passed through as given.
        XMLObject req = SmartAreaTemperatureSP.packQueryAllCurvesByProId("127.0.0.1", "SmartHome",
                "", "", "", "", pro_id, areaId,
                "List", "1", "1");
        ElementData resultData = BaseFun.getResultDataElement(req);
        // The result is replaced by its special-character-converted copy before any attribute is
        // read.
        resultData = BaseFun.codingTransSpecialChar(resultData);
        HashMap<String, HashMap<String, ArrayList<?>>> mapMode = new HashMap<String, HashMap<String, ArrayList<?>>>(
                0);
        ArrayList<ExpertMode> listMode = new ArrayList<ExpertMode>();
        // Each Mode element becomes one ExpertMode in listMode and one entry in mapMode keyed by
        // expert_mode_id; with duplicate ids the list keeps both entries but the map keeps only
        // the later one.
        for (int i = 0; i < resultData.getElementDatas("Mode").size(); i++) {
            ExpertMode mode = new ExpertMode();
            String expert_mode_id = resultData.getElementDatas("Mode").get(i)
                    .getAttributeValue("expert_mode_id");
            String expert_mode_name = resultData.getElementDatas("Mode").get(i)
                    .getAttributeValue("expert_mode_name");
            String expert_pro_id = resultData.getElementDatas("Mode").get(i)
                    .getAttributeValue("expert_pro_id");
            mode.setExpert_mode_id(expert_mode_id);
            mode.setExpert_mode_name(expert_mode_name);
            mode.setPro_id(expert_pro_id);
            listMode.add(mode);
            // Holds up to four lists under the section names below; a section absent from the
            // response leaves its key absent, so later lookups of that section get null.
            HashMap<String, ArrayList<?>> mapCurve = new HashMap<String, ArrayList<?>>(0);
            ElementData suResultbData = resultData.getElementDatas("Mode").get(i);
            ElementData suAreaTemperatureRow = suResultbData
                    .getElementData("SmartAreaTemperatureResultdata");
            if (suAreaTemperatureRow != null) {
                List<ElementData> rowList = suAreaTemperatureRow.getElementDatas("row");
                ArrayList<SmartAreaTemperatureVo> areaTemperaList = new ArrayList<SmartAreaTemperatureVo>();
                for (int k = 0; k < rowList.size(); k++) {
                    ElementData row = rowList.get(k);
                    SmartAreaTemperatureVo satvo = new SmartAreaTemperatureVo();
                    satvo.setAuto_id(row.getAttributeValue("auto_id"));
                    satvo.setExpert_mode_id(row.getAttributeValue("expert_mode_id"));
                    satvo.setPro_id(row.getAttributeValue("pro_id"));
                    satvo.setArea_id(row.getAttributeValue("area_id"));
                    satvo.setSet_tempera(row.getAttributeValue("set_tempera"));
                    satvo.setMax_tempera(row.getAttributeValue("max_tempera"));
                    satvo.setMin_tempera(row.getAttributeValue("min_tempera"));
                    satvo.setPattern(row.getAttributeValue("pattern"));
                    satvo.setNote(row.getAttributeValue("note"));
                    satvo.setRemark(row.getAttributeValue("remark"));
                    areaTemperaList.add(satvo);
                }
                mapCurve.put("SmartAreaTemperatureResultdata", areaTemperaList);
            }
            ElementData suAreaHunitureRow = suResultbData
                    .getElementData("SmartAreaHunitureResultdata");
            if (suAreaHunitureRow != null) {
                List<ElementData> rowList = suAreaHunitureRow.getElementDatas("row");
                ArrayList<SmartHumitureVo> smartHumitureList = new ArrayList<SmartHumitureVo>();
                for (int k = 0; k < rowList.size(); k++) {
                    ElementData row = rowList.get(k);
                    SmartHumitureVo shvo = new SmartHumitureVo();
                    shvo.setAuto_id(row.getAttributeValue("auto_id"));
                    shvo.setArea_id(row.getAttributeValue("area_id"));
                    shvo.setTemperature(row.getAttributeValue("temperature"));
                    shvo.setHumidity_min(row.getAttributeValue("humidity_min"));
                    shvo.setHumidity_max(row.getAttributeValue("humidity_max"));
                    shvo.setNote(row.getAttributeValue("note"));
                    shvo.setRemark(row.getAttributeValue("remark"));
                    smartHumitureList.add(shvo);
                }
                mapCurve.put("SmartAreaHunitureResultdata", smartHumitureList);
            }
            ElementData suOpenHalfCurvesRow = suResultbData
                    .getElementData("OpenHalfCurvesResultdata");
            if (suOpenHalfCurvesRow != null) {
                List<ElementData> rowList = suOpenHalfCurvesRow.getElementDatas("row");
                ArrayList<SmartStartVo> smartStartList = new ArrayList<SmartStartVo>();
                for (int k = 0; k < rowList.size(); k++) {
                    ElementData row = rowList.get(k);
                    SmartStartVo ssvo = new SmartStartVo();
                    ssvo.setAuto_id(row.getAttributeValue("auto_id"));
                    ssvo.setExpert_mode_id(row.getAttributeValue("expert_mode_id"));
                    ssvo.setPro_id(row.getAttributeValue("pro_id"));
                    ssvo.setMinut(row.getAttributeValue("minut"));
                    ssvo.setOut_tempera(row.getAttributeValue("out_tempera"));
                    ssvo.setSet_tempera(row.getAttributeValue("set_tempera"));
                    ssvo.setPattern(row.getAttributeValue("pattern"));
                    ssvo.setWind_speed(row.getAttributeValue("wind_speed"));
                    ssvo.setNote(row.getAttributeValue("note"));
                    ssvo.setRemark(row.getAttributeValue("remark"));
                    smartStartList.add(ssvo);
                }
                mapCurve.put("OpenHalfCurvesResultdata", smartStartList);
            }
            ElementData suDayTemperatureRow = suResultbData
                    .getElementData("SmartDayTemperatureResultdata");
            if (suDayTemperatureRow != null) {
                List<ElementData> rowList = suDayTemperatureRow.getElementDatas("row");
                ArrayList<SmartDayTemperatureVo> smartDayTemperatureList = new ArrayList<SmartDayTemperatureVo>();
                for (int k = 0; k < rowList.size(); k++) {
                    ElementData row = rowList.get(k);
                    SmartDayTemperatureVo sdtvo = new SmartDayTemperatureVo();
                    sdtvo.setAuto_id(row.getAttributeValue("auto_id"));
                    sdtvo.setExpert_mode_id(row.getAttributeValue("expert_mode_id"));
                    sdtvo.setPro_id(row.getAttributeValue("pro_id"));
                    sdtvo.setSmart_time(row.getAttributeValue("smart_time"));
                    sdtvo.setPattern(row.getAttributeValue("pattern"));
                    sdtvo.setWind_speed(row.getAttributeValue("wind_speed"));
                    sdtvo.setTemperature(row.getAttributeValue("temperature"));
                    sdtvo.setHumidity(row.getAttributeValue("humidity"));
                    sdtvo.setNote(row.getAttributeValue("note"));
                    sdtvo.setRemark(row.getAttributeValue("remark"));
                    smartDayTemperatureList.add(sdtvo);
                }
                mapCurve.put("SmartDayTemperatureResultdata", smartDayTemperatureList);
            }
            // The map key is the mode id, which is the mode string that getSmartTCurve,
            // getSmartCurveData and setNewHashMapForOutTemp receive.
            mapMode.put(expert_mode_id, mapCurve);
        }
        SmartTemperatureVo curvevo = new SmartTemperatureVo();
        curvevo.setMap(mapMode);
        curvevo.setList(listMode);
        // The file is written first and then the same object is cached; both use the "smart" +
        // pro_id name, so later reads hit memory and a new instance can reload from disk.
        SerializableUtil.writeObject(curvevo, path + "/smart" + pro_id + ".ser");
        mapReadSer.put("smart" + pro_id, curvevo);
        return true;
    }

    /**
     * Get curves by their names.
     * 
     * @param mode
     * @param curveName
     * @return ArrayList<?>
     */
    @SuppressWarnings("all")
    public ArrayList<?> getSmartTCurve(String mode, String curveName) throws Throwable {
        // The memory cache is checked first; on a miss the .ser file is read and cached, and a
        // missing file surfaces as whatever SerializableUtil throws.
        SmartTemperatureVo curve = mapReadSer.get("smart" + pro_id);
        if (curve == null) {
            curve = (SmartTemperatureVo) SerializableUtil.readObject(new File(path + "/smart"
                    + pro_id + ".ser"));
            mapReadSer.put("smart" + pro_id, curve);
        }
        HashMap<String, HashMap<String, ArrayList<?>>> map = curve.getMap();
        // The lookup is null when the mode id is unknown, in which case any non-empty curveName
        // below fails on arrMap.get.
        HashMap arrMap = (HashMap) map.get(mode);
        ArrayList<?> arrayList = new ArrayList<Object>();
        // A null or empty curveName returns an empty list; "1" to "4" pick the area-temperature,
        // area-humidity, open-half and day sections, any other value also returns the empty list,
        // and a chosen section absent from the map returns null.
        if (curveName == null || "".equals(curveName)) {
        } else {
            if (curveName.equals("1")) {
                arrayList = (ArrayList) arrMap.get("SmartAreaTemperatureResultdata");
            }
            if (curveName.equals("2")) {
                arrayList = (ArrayList) arrMap.get("SmartAreaHunitureResultdata");
            }
            if (curveName.equals("3")) {
                arrayList = (ArrayList) arrMap.get("OpenHalfCurvesResultdata");
            }
            if (curveName.equals("4")) {
                arrayList = (ArrayList) arrMap.get("SmartDayTemperatureResultdata");
            }
        }
        return arrayList;
    }

    /**
     * Get the curve data of a mode at a point in time.
     * 
     * @param mode
     * @param pointTime
     * @return ExpertCurveData
     */
    @SuppressWarnings("unchecked")
    public ExpertCurveData getSmartCurveData(String mode, String pointTime) throws Throwable {
        // Fills the result from three sections of one mode: the temperature and humidity bounds
        // come from the first row, and the point values come from the day row for pointTime.
        ExpertCurveData cd = new ExpertCurveData();
        SmartTemperatureVo curve = mapReadSer.get("smart" + pro_id);
        if (curve == null) {
            curve = (SmartTemperatureVo) SerializableUtil.readObject(new File(path + "/smart"
                    + pro_id + ".ser"));
            mapReadSer.put("smart" + pro_id, curve);
        }
        HashMap<String, HashMap<String, ArrayList<?>>> map = curve.getMap();
        HashMap<String, ArrayList<?>> arrMap = map.get(mode);
        ArrayList<SmartAreaTemperatureVo> areaTemperaList = (ArrayList<SmartAreaTemperatureVo>) arrMap
                .get("SmartAreaTemperatureResultdata");
        ArrayList<SmartHumitureVo> humtiureList = (ArrayList<SmartHumitureVo>) arrMap
                .get("SmartAreaHunitureResultdata");
        ArrayList<SmartDayTemperatureVo> dayTemperaList = (ArrayList<SmartDayTemperatureVo>) arrMap
                .get("SmartDayTemperatureResultdata");
        // Only the first row counts; the temperature and humidity sections must both be present,
        // since a null list fails at size().
        if (areaTemperaList.size() > 0) {
            SmartAreaTemperatureVo areaTempera = areaTemperaList.get(0);
            cd.setMaxTemperature(areaTempera.getMax_tempera());
            cd.setMinTemperature(areaTempera.getMin_tempera());
        }
        if (humtiureList.size() > 0) {
            SmartHumitureVo humitureVo = humtiureList.get(0);
            cd.setMaxHumidiy(humitureVo.getHumidity_max());
            cd.setMinHumidiy(humitureVo.getHumidity_min());
        }
        if (dayTemperaList.size() > 0) {
            // The loop never breaks, so if several day rows share pointTime the last one wins;
            // with no match the point fields stay unset.
            for (int i = 0; i < dayTemperaList.size(); i++) {
                SmartDayTemperatureVo dayVo = dayTemperaList.get(i);
                // The match is exact string equality, so pointTime must use the stored form, such
                // as "08:00:00" as written by addSmarboxMode.
                if (pointTime.equals(dayVo.getSmart_time())) {
                    cd.setTemperature(dayVo.getTemperature());
                    cd.setHumidity(dayVo.getHumidity());
                    cd.setPattern(dayVo.getPattern());
                    cd.setWindSpeed(dayVo.getWind_speed());
                }
            }
        }
        return cd;
    }

    /**
     * Get new curves by season value and expert_mode_id!
     * 
     * @param mode
     * @param pointTime
     * @param season
     * @return ExpertCurveData
     */
    @SuppressWarnings("unchecked")
    public ExpertCurveData setNewHashMapForOutTemp(String mode, String pointTime, String season)
            throws Throwable {
        // Builds a season view of the cached curves and then reads the point for mode from it.
        // With keys "Normal", "Normal_S", "Normal_W" and "DIY1" and season "S", the base key
        // "Normal" is not copied, "Normal_S", "Normal_W" and "DIY1" are copied under their own
        // keys, and "Normal_S" is copied again under "Normal", so "Normal" now yields the summer
        // curve.
        HashMap<String, HashMap<String, ArrayList<?>>> newmap = new HashMap<String, HashMap<String, ArrayList<?>>>(
                0);
        SmartTemperatureVo curve = mapReadSer.get("smart" + pro_id);
        if (curve == null) {
            curve = (SmartTemperatureVo) SerializableUtil.readObject(new File(path + "/smart"
                    + pro_id + ".ser"));
            mapReadSer.put("smart" + pro_id, curve);
        }
        HashMap<String, HashMap<String, ArrayList<?>>> map = curve.getMap();
        ArrayList<ExpertMode> list = curve.getList();
        // The loop iterates over an array snapshot of the keys while it fills a separate map.
        Object[] modeList = map.keySet().toArray();
        for (Object objMode : modeList) {
            String k = (String) objMode;
            HashMap<String, ArrayList<?>> hashmap = map.get(k);
            // The five base ids are kept out here, so they only get a value through a seasonal
            // variant whose suffix matches.
            if (!modeIdStrNor.contains(k) && !newmap.containsKey(k)) {
                newmap.put(k, map.get(k));
            }
            // The last character is compared with the season, and cutting two characters drops the
            // "_S" or "_W", so "Child_W" in season "W" becomes "Child".
            if (modeIdStr.contains(k)
                    && (k.substring(k.length() - 1, k.length()).equals(season))) {
                String expert_mode_id = k.substring(0, k.length() - 2);
                newmap.put(expert_mode_id, hashmap);
            }
        }
        // The cached object is replaced by the season view, while the .ser file keeps the full
        // map; because the seasonal keys stay in the view, a later call with the other season can
        // still rebuild the base entries.
        mapReadSer.remove("smart" + pro_id);
        SmartTemperatureVo stvo = new SmartTemperatureVo();
        stvo.setMap(newmap);
        stvo.setList(list);
        mapReadSer.put("smart" + pro_id, stvo);
        ExpertCurveData cd = new ExpertCurveData();
        // The point is read the same way as in getSmartCurveData but from the new view; an unknown
        // mode or a missing section fails with NullPointerException.
        HashMap<String, ArrayList<?>> arrMap = newmap.get(mode);
        ArrayList<SmartAreaTemperatureVo> areaTemperaList = (ArrayList<SmartAreaTemperatureVo>) arrMap
                .get("SmartAreaTemperatureResultdata");
        ArrayList<SmartHumitureVo> humtiureList = (ArrayList<SmartHumitureVo>) arrMap
                .get("SmartAreaHunitureResultdata");
        ArrayList<SmartDayTemperatureVo> dayTemperaList = (ArrayList<SmartDayTemperatureVo>) arrMap
                .get("SmartDayTemperatureResultdata");
        if (areaTemperaList.size() > 0) {
            SmartAreaTemperatureVo areaTempera = areaTemperaList.get(0);
            cd.setMaxTemperature(areaTempera.getMax_tempera());
            cd.setMinTemperature(areaTempera.getMin_tempera());
        }
        if (humtiureList.size() > 0) {
            SmartHumitureVo humitureVo = humtiureList.get(0);
            cd.setMaxHumidiy(humitureVo.getHumidity_max());
            cd.setMinHumidiy(humitureVo.getHumidity_min());
        }
        if (dayTemperaList.size() > 0) {
            for (int i = 0; i < dayTemperaList.size(); i++) {
                SmartDayTemperatureVo dayVo = dayTemperaList.get(i);
                if (pointTime.equals(dayVo.getSmart_time())) {
                    cd.setTemperature(dayVo.getTemperature());
                    cd.setHumidity(dayVo.getHumidity());
                    cd.setPattern(dayVo.getPattern());
                    cd.setWindSpeed(dayVo.getWind_speed());
                }
            }
        }
        return cd;
    }

    /**
     * <p>
     * InFun : Expert Algorithm
     * </p>
     * <p>
     * OutFun : SACtrlDataVo
     * </p>
     * 
     * @param mode
     * @param pointTime
     * @param saCtrlPara
     * @return SACtrlDataVo
     */
    @SuppressWarnings("unchecked")
    public SACtrlDataVo expertControlAlgorithm(String mode, String pointTime,
            SACtrlDataVo saCtrlPara) throws Throwable {
        // The incoming data is cloned so that saCtrlPara stays unchanged and can be handed to the
        // helpers as the "old" reading while ctrlDataVo collects the commands.
        SACtrlDataVo ctrlDataVo = saCtrlPara.clone();
        // A reading counts only when it is not 10000 and above -20, so both 10000 and -25 fall
        // through to the weather lookup.
        if ((ctrlDataVo.getAirconOuterTemp() != 10000) && (ctrlDataVo.getAirconOuterTemp() > -20)) {
            outTemperature = ctrlDataVo.getAirconOuterTemp();
        } else {
            if (BaseFun.isPingResult("push.smarthome.example")) {
                CAddress city = null;
                if (initAreaId != null && !initAreaId.equals("CN")) {
                    city = new CAddress(initAreaId);
                } else {
                    city = new CAddress("CN:11");
                }
                CWeather cw = new CWeather(city);
                String temp = cw.getNow_temperature();
                // The last two characters of the weather text are dropped before parsing; if the
                // rest is not an integer, parseInt throws and the whole call fails.
                outTemperature = Integer.parseInt(temp.substring(0, temp.length() - 2));
            }

        }
        // Without an open or close flag for this product the result is null, so openSmartBox or
        // closeSmartBox must come first.
        if (mapSmartBoxAct.get("SMARTBOX" + pro_id) == null) {
            ctrlDataVo = null;
        } else {
            // Close returns a fresh object with all four devices off and clears this product's
            // session state, so the next control call returns null until the session is opened
            // again, and the next open starts like the first.
            if (mapSmartBoxAct.get("SMARTBOX" + pro_id).equals("CLOSE")) {
                SACtrlDataVo ctrlDtVo = new SACtrlDataVo();
                ctrlDtVo.setAirconPowerStatus(false);
                ctrlDtVo.setAirCleanerPowerStatus(false);
                ctrlDtVo.setDehumidifiersPowerStatus(false);
                ctrlDtVo.setHotFanPowerStatus(false);
                mapSmartBoxAct.remove("SMARTBOX" + pro_id);
                mapSmartBoxAct.remove("MUTESMARTBOX" + pro_id);
                mapSmartBoxAct.remove("MUTESMARTBOX_AUTO_MUTE_" + pro_id);
                muteStatus = "";
                mapOpenSmartBoxTime.remove("OPEN" + pro_id);
                mapDVStatus.remove("AIRCON");
                mapDVStatus.remove("HUMIDITY");
                mapDVStatus.remove("HOTFAN");
                mapDVStatus.remove("AIRCLEAN");
                mapDVStatus.remove("humiDiffTime");
                mapDVStatus.remove("aircleanDiffTime");
                mapTimingCtrlData.remove("TIMING-" + pro_id);
                mapHumidityInit.remove("HUMIDITY");
                mapAirconInit.remove("STRONGMODE");
                return ctrlDtVo;
            } else if (mapSmartBoxAct.get("SMARTBOX" + pro_id).equals("OPEN")) {
                // Unboxing needs the open time that openSmartBox stores together with the OPEN
                // flag. twoTimeDiff rounds down to whole minutes, so a call made 40 seconds after
                // opening gives 0 and takes this initial branch, and a call at 60 seconds gives 1
                // and takes the steady branch.
                long openTime = mapOpenSmartBoxTime.get("OPEN" + pro_id);
                if (twoTimeDiff(openTime) <= 0) {
                    // The first season comes from the outdoor temperature (20 or above is "S"), or
                    // from the calendar when it is 10000; seasonTime starts the clock used for
                    // later season switching.
                    season = getSeason(outTemperature);
                    seasonTime = currentTime();
                    ExpertCurveData curveData = setNewHashMapForOutTemp(mode, pointTime, season);
                    // dataAnalyse reads the unmodified input, so the current readings reflect the
                    // devices before any command from this call.
                    dataAnalyse(curveData, saCtrlPara);
                    ctrlDataVo.setAirCleanerPowerStatus(true);
                    ctrlDataVo.setAirCleanerHumidityStatus(false);
                    ctrlDataVo.setAirconPowerStatus(true);
                    // Winter starts heating with swing "1" and summer starts cooling with swing
                    // "6"; STRONGMODE is recorded as season_mode_millis, and the steady branch
                    // keeps strong mode on for 15 minutes from that time.
                    if (season.equals("W")) {
                        ctrlDataVo.setAirconMode("heat");
                        ctrlDataVo.setAirconWindSwing("1");
                        ctrlDataVo.setAirconStrongMode("heat");
                        mapAirconInit.put("STRONGMODE", season + "_heat_" + seasonTime);
                    } else {
                        ctrlDataVo.setAirconMode("cool");
                        ctrlDataVo.setDehumidifiersPowerStatus(false);
                        airconCoolTime = currentTime();
                        ctrlDataVo.setAirconWindSwing("6");
                        ctrlDataVo.setAirconStrongMode("cool");
                        mapAirconInit.put("STRONGMODE", season + "_cool_" + seasonTime);
                    }
                    ctrlDataVo.setAirconWindSpeed("auto");
                    // The dehumidifier state is recorded as "millis_true" or "millis_false", and
                    // the init record as "season_millis_bool"; humidityAlgorithm splits both on
                    // "_" and relies on these field positions.
                    if (ctrlDataVo.getDehumidifiersPowerStatus()) {
                        mapDVStatus.put("HUMIDITY", currentTime() + "_true");
                        mapHumidityInit.put("HUMIDITY", season + "_" + currentTime() + "_true");
                    } else {
                        mapDVStatus.put("HUMIDITY", currentTime() + "_false");
                        mapHumidityInit.put("HUMIDITY", season + "_" + currentTime() + "_false");
                    }
                    // The curve temperature is re-derived the same way dataAnalyse does it,
                    // because it is about to become the setting temperature.
                    String temStr = curveData.getTemperature();
                    if (temStr != null) {
                        curveTemperature = Integer.parseInt(temStr);
                    } else {
                        curveTemperature = 10000;
                    }
                    // Only the air-quality helper runs on opening; the temperature comes straight
                    // from the curve, and the humidity switching waits for the steady branch.
                    airQualityAlgorithm(curveData, saCtrlPara, ctrlDataVo);
                    ctrlDataVo.setHotFanPowerStatus(true);
                    // With no mute entry the normal settings apply; OPENMUTE turns on aircon mute,
                    // puts the cleaner in "mute" mode and switches the hot fan off, and CLOSEMUTE
                    // restores the normal settings.
                    if (mapSmartBoxAct.get("MUTESMARTBOX" + pro_id) == null) {
                        ctrlDataVo.setAirconMuteStatus(false);
                        ctrlDataVo.setAirCleanerMode("smart");
                    } else {
                        if (mapSmartBoxAct.get("MUTESMARTBOX" + pro_id).equals("OPENMUTE")) {
                            ctrlDataVo.setAirconMuteStatus(true);
                            ctrlDataVo.setAirCleanerMode("mute");
                            ctrlDataVo.setHotFanPowerStatus(false);
                        } else if (mapSmartBoxAct.get("MUTESMARTBOX" + pro_id).equals("CLOSEMUTE")) {
                            ctrlDataVo.setAirconMuteStatus(false);
                            ctrlDataVo.setAirCleanerMode("smart");
                            ctrlDataVo.setHotFanPowerStatus(true);
                        }
                    }
                    ctrlDataVo.setHotFanMode("auto");
                    ctrlDataVo.setHotFanWind("auto");
                    ctrlDataVo.setAirconSettingTemp(curveTemperature);
                    // The AIRCON entry is stored as "millis_mode", replacing the "INIT" entry
                    // written by openSmartBox; tempAlgorithm reads this mode and time as its
                    // starting state.
                    mapDVStatus.put("AIRCON", currentTime() + "_" + ctrlDataVo.getAirconMode());
                    mapDVStatus.put("HOTFAN", currentTime() + "_" + ctrlDataVo.getHotFanMode());
                    mapDVStatus.put("AIRCLEAN", currentTime() + "_false");
                    System.out.println("【空调开始时间】AIRCON->" + "currentTime=" + currentTime()
                            + "=" + getStringTime());
                    System.out.println("【全热换风机】HOTFAN->" + "currentTime=" + currentTime() + "="
                            + getStringTime());
                    System.out.println("【除湿机开始时间】HUMIDITY->" + "currentTime=" + currentTime()
                            + "=" + getStringTime());
                    System.out.println("【清新机开始时间】AIRCLEAN->" + "currentTime=" + currentTime()
                            + "=" + getStringTime());
                    // The return value is not needed because the method changes ctrlDataVo in
                    // place, putting back the readings of any device reported as uncontrollable.
                    ctrlDataVoForIsControl(ctrlDataVo, saCtrlPara);
                } else {
                    // A season switch needs the outdoor temperature to stay beyond the threshold
                    // for 3 minutes. In winter each call at 25 or above measures minutes since
                    // seasonTime, and any call below 25 resets it; after 3 such minutes the season
                    // becomes "S". Summer mirrors this at 15 or below.
                    long seasonDiff = 0;
                    if (season.equals("W") && outTemperature >= 25) {
                        seasonDiff = twoTimeDiff(seasonTime);
                    } else if (season.equals("W") && outTemperature < 25) {
                        seasonTime = currentTime();
                    }
                    if (season.equals("S") && outTemperature <= 15) {
                        seasonDiff = twoTimeDiff(seasonTime);
                    } else if (season.equals("S") && outTemperature > 15) {
                        seasonTime = currentTime();
                    }
                    ExpertCurveData curveData = null;
                    // seasonDiff stays 0 unless the outdoor temperature is on the far side, so
                    // both switch branches need at least 3 minutes there; every path then rebuilds
                    // the season view for the current season.
                    if (season.equals("W") && outTemperature >= 25 && seasonDiff >= 3) {
                        season = "S";
                        seasonTime = currentTime();
                        curveData = setNewHashMapForOutTemp(mode, pointTime, season);
                    } else if (season.equals("S") && outTemperature <= 15 && seasonDiff >= 3) {
                        season = "W";
                        seasonTime = currentTime();
                        curveData = setNewHashMapForOutTemp(mode, pointTime, season);
                    } else {
                        curveData = setNewHashMapForOutTemp(mode, pointTime, season);
                    }
                    // The flags computed here decide which of the three helpers run; their order
                    // matters, since the humidity helper reads the aircon mode that the
                    // temperature helper has just set.
                    dataAnalyse(curveData, saCtrlPara);
                    if (temperatureAlgorithmIsOpen) {
                        tempAlgorithm(curveData, saCtrlPara, ctrlDataVo);
                    }
                    if (humidifiersAlgorithmIsOpen) {
                        humidityAlgorithm(curveData, saCtrlPara, ctrlDataVo);
                    }
                    if (airQualityAlgorithmIsOpen) {
                        airQualityAlgorithm(curveData, saCtrlPara, ctrlDataVo);
                    }
                    // Running after the helpers, this makes dehumidifying and cleaner
                    // humidification never both on, and the dehumidifier wins.
                    if (ctrlDataVo.getDehumidifiersPowerStatus()) {
                        ctrlDataVo.setAirCleanerHumidityStatus(false);
                    }
                    // The STRONGMODE record "season_mode_millis" keeps strong mode for the first
                    // 15 minutes in the same season. For example "W_heat_T" with T ten minutes ago
                    // gives heat strong mode, and once 15 minutes pass or the season changes the
                    // record becomes "10000", which is skipped afterwards.
                    String strongMode = mapAirconInit.get("STRONGMODE");
                    if (strongMode != null && !strongMode.equals("10000")) {
                        String sm[] = strongMode.split("_");
                        if (sm[0].equals(season) && twoTimeDiff(Long.parseLong(sm[2])) < 15) {
                            if (sm[0].equals("W")) {
                                ctrlDataVo.setAirconStrongMode("heat");
                            } else if (sm[0].equals("S")) {
                                ctrlDataVo.setAirconStrongMode("cool");
                            }
                        } else {
                            mapAirconInit.put("STRONGMODE", "10000");
                        }
                    }
                    // Mute is applied after the helpers, so OPENMUTE overrides their dehumidifier
                    // and hot fan decisions; with no mute entry the hot fan is forced on.
                    if (mapSmartBoxAct.get("MUTESMARTBOX" + pro_id) == null) {
                        ctrlDataVo.setHotFanPowerStatus(true);
                    } else {
                        if (mapSmartBoxAct.get("MUTESMARTBOX" + pro_id).equals("OPENMUTE")) {
                            ctrlDataVo.setAirconMuteStatus(true);
                            ctrlDataVo.setDehumidifiersPowerStatus(false);
                            ctrlDataVo.setAirCleanerMode("mute");
                            // The hot fan state the helpers chose is remembered before mute
                            // switches the fan off.
                            muteSixOutHotFanStatus = ctrlDataVo.getHotFanPowerStatus();
                            ctrlDataVo.setHotFanPowerStatus(false);
                        } else if (mapSmartBoxAct.get("MUTESMARTBOX" + pro_id).equals("CLOSEMUTE")) {
                            ctrlDataVo.setAirconMuteStatus(false);
                            ctrlDataVo.setAirCleanerMode("smart");
                            ctrlDataVo.setHotFanPowerStatus(true);
                        }
                    }
                    // The mode and wind settings are only set when the dehumidifier ends up
                    // powered on.
                    if (ctrlDataVo.getDehumidifiersPowerStatus()) {
                        ctrlDataVo.setDehumidifiersMode("normal");
                        ctrlDataVo.setDehumidifiersWindSpeed("auto");
                    }
                    ctrlDataVo.setHotFanMode("auto");// 全热换风机模式
                    ctrlDataVo.setHotFanWind("auto");// 全热换风机风速
                    // The device-control check runs last, so a device reported as uncontrollable
                    // keeps its readings whatever the steps above decided.
                    ctrlDataVoForIsControl(ctrlDataVo, saCtrlPara);
                }
            } else {
                // Any flag value other than OPEN or CLOSE also gives a null result.
                ctrlDataVo = null;
            }
        }
        return ctrlDataVo;
    }

    /**
     * <p>
     * InFun : Data can analyse
     * </p>
     * <p>
     * Reads the current and curve values and decides which algorithms run.
     * </p>
     * 
     * @param mExpertDataset
     * @param sACtrlPara
     */
    private void dataAnalyse(ExpertCurveData mExpertDataset, SACtrlDataVo sACtrlPara) {
        // ** 空调过来的当前温度--curve曲线温度 **//
        currentTemperature = sACtrlPara.getAirconIndoorTemp();
        // The curve temperature is parsed as an integer; a missing value becomes 10000 and turns
        // the temperature helper off below.
        String temStr = mExpertDataset.getTemperature();
        if (temStr != null) {
            curveTemperature = Integer.parseInt(temStr);
        } else {
            curveTemperature = 10000;
        }
        // The temperature helper runs only when both the curve and the indoor temperature are real
        // values below 10000.
        if (curveTemperature < 10000 && currentTemperature < 10000) {
            temperatureAlgorithmIsOpen = true;
        } else {
            temperatureAlgorithmIsOpen = false;
        }
        // ** 除湿机过来的当前湿度--清新机过来的当前湿度--curve曲线湿度 **//
        String currentHumidityStr = sACtrlPara.getDehumidifiersIndoorHumidity();
        String currentIndoorHumidityStr = sACtrlPara.getAirCleanerIndoorHumidity();
        // The dehumidifier reading takes priority; for example a dehumidifier value of "10000"
        // with a cleaner value of "55" gives 55, and when both are missing the result is 10000.
        if ((currentHumidityStr != null) && (!currentHumidityStr.equals("10000"))) {
            currentHumidity = Integer.parseInt(currentHumidityStr);
        } else if ((currentIndoorHumidityStr != null) && (!currentIndoorHumidityStr.equals("10000"))) {
            currentHumidity = Integer.parseInt(currentIndoorHumidityStr);
        } else {
            currentHumidity = 10000;
        }
        String curveHumidityStr = mExpertDataset.getHumidity();
        if (curveHumidityStr != null) {
            curveHumidity = Integer.parseInt(curveHumidityStr);
        } else {
            curveHumidity = 10000;
        }
        // The humidity helper runs only when both humidity values are known.
        if (currentHumidity < 10000 && curveHumidity < 10000) {
            humidifiersAlgorithmIsOpen = true;
        } else {
            humidifiersAlgorithmIsOpen = false;
        }
        String co2Str = sACtrlPara.getHotFanCo2();
        // Like the other sensor strings, a missing value or "10000" maps to the 10000 no-value
        // marker.
        if (co2Str != null && (!co2Str.equals("10000"))) {
            currentCo2 = Integer.parseInt(co2Str);
        } else {
            currentCo2 = 10000;
        }
        if (currentCo2 < 10000) {
            co2AlgorithmIsOpen = true;
        } else {
            co2AlgorithmIsOpen = false;
        }
        // ** 室内PM25、室内甲醛 **//
        String pm25Str = sACtrlPara.getSmartBoxPM25();
        // The PM2.5 value follows the same rule; the formaldehyde value below has only the null
        // check, but parsing "10000" yields the same marker.
        if (pm25Str != null && (!pm25Str.equals("10000"))) {
            currentPm25 = Integer.parseInt(pm25Str);
        } else {
            currentPm25 = 10000;
        }
        String hchoStr = sACtrlPara.getSmartBoxHCHO();
        if (hchoStr != null) {
            currenTmethanal = Integer.parseInt(hchoStr);
        } else {
            currenTmethanal = 10000;
        }
        // ** 空气质量 **//
        String airQuality = sACtrlPara.getAirCleanerAirQuality();
        // The cleaner's air-quality index feeds the banding in airQualityAlgorithm, where 10000
        // means no index.
        if (airQuality != null && (!airQuality.equals("10000"))) {
            currentAirQuality = Integer.parseInt(airQuality);
        } else {
            currentAirQuality = 10000;
        }
        airQualityAlgorithmIsOpen = true;
        return;
    }

    /**
     * <p>
     * InFun : tempAlgorithm
     * </p>
     * <p>
     * mExpertDataset : ExpertDataset
     * </p>
     * <p>
     * oldSACtrlPara : SACtrlDataVo
     * </p>
     * <p>
     * newSACtrlPara : SACtrlDataVo
     * </p>
     * 
     * @param mExpertDataset
     * @param oldSACtrlPara
     * @param newSACtrlPara
     */
    private void tempAlgorithm(ExpertCurveData mExpertDataset, SACtrlDataVo oldSACtrlPara,
            SACtrlDataVo newSACtrlPara) throws Throwable {
        long diffTime1;
        oldSACtrlPara.getDiffTime();
        // Only a dwell time from 0 to 10 minutes is accepted; anything else becomes 0, which lets
        // a mode switch happen on the very next call.
        if ((oldSACtrlPara.getDiffTime() >= 0) && (oldSACtrlPara.getDiffTime() <= 10)) {
            diffTime1 = oldSACtrlPara.getDiffTime();
        } else {
            diffTime1 = 0;
        }
        int currenttemperature = currentTemperature; // 当前温度
        int temperature = curveTemperature; // 曲线温度
        // This needs the AIRCON entry "millis_mode" from openSmartBox or an earlier call; the mode
        // part is "cool", "heat" or "INIT", and the time is when that mode was set.
        String airTimeMode[] = mapDVStatus.get("AIRCON").split("_");
        String airBeforeMode = airTimeMode[1];
        long airBeforeTime = Long.parseLong(airTimeMode[0]);
        // The hot fan's outer temperature is the default, replaced by the aircon's when valid or
        // by the weather service; if the ping fails, the hot fan value stays.
        String outerTemp = String.valueOf(oldSACtrlPara.getHotFanOuterTemp());
        if ((oldSACtrlPara.getAirconOuterTemp() != 10000)
                && (oldSACtrlPara.getAirconOuterTemp() > -20)) {
            outerTemp = String.valueOf(oldSACtrlPara.getAirconOuterTemp());
        } else {
            if (BaseFun.isPingResult("push.smarthome.example")) {
                CAddress city = null;// 外部温度为空接口外部温度
                if (initAreaId != null && !initAreaId.equals("CN")) {
                    city = new CAddress(initAreaId);
                } else {
                    city = new CAddress("CN:11");
                }
                CWeather cw = new CWeather(city);
                outerTemp = cw.getNow_temperature();
                outerTemp = outerTemp.substring(0, outerTemp.length() - 2);// 获取气温，且转换成Int
            }

        }
        // otemp keeps 10000 when no outdoor value is known, which selects the branch that ignores
        // outdoor limits below.
        int otemp = 10000;
        if (!outerTemp.equals("10000")) {
            otemp = Integer.parseInt(outerTemp);
        } else {
            otemp = 10000;
        }

        // ** 默认开关机条件温差 **//
        int tempGap = 10000;
        if (season.equals("S")) {
            if (airBeforeMode.equals("cool")) {
                tempGap = -5;
            } else if (airBeforeMode.equals("heat")) {
                tempGap = 1;
            }
        } else if (season.equals("W")) {
            if (airBeforeMode.equals("cool")) {
                tempGap = 0;
            } else if (airBeforeMode.equals("heat")) {
                tempGap = 5;
            }
        }
        // A gap sent by the device overrides the default, but only when it is between 3 and 7
        // inclusive.
        if (oldSACtrlPara.getTempGap() != 10000 && oldSACtrlPara.getTempGap() >= 3
                && oldSACtrlPara.getTempGap() <= 7) {
            tempGap = oldSACtrlPara.getTempGap();
        }
        // ** 空调开关机及制冷制热选择 **//
        if ((currenttemperature - temperature <= tempGap) && (airBeforeMode.equals("cool"))
                && (otemp != 10000) && (otemp < 25) && (twoTimeDiff(airBeforeTime) >= diffTime1)) {
            newSACtrlPara.setAirconPowerStatus(true);
            newSACtrlPara.setAirconMode("heat");
            mapDVStatus.put("AIRCON", currentTime() + "_heat");
        } else if ((currenttemperature - temperature >= tempGap)
                && (airBeforeMode.equals("heat")) && (otemp != 10000) && (otemp > 15)
                && (twoTimeDiff(airBeforeTime) >= diffTime1)) {
            newSACtrlPara.setAirconPowerStatus(true);
            newSACtrlPara.setAirconMode("cool");
            mapDVStatus.put("AIRCON", currentTime() + "_cool");
        } else if (otemp == 10000) {
            if ((currenttemperature - temperature <= tempGap) && (airBeforeMode.equals("cool"))
                    && (twoTimeDiff(airBeforeTime) >= diffTime1)) {
                newSACtrlPara.setAirconPowerStatus(true);
                newSACtrlPara.setAirconMode("heat");
                mapDVStatus.put("AIRCON", currentTime() + "_heat");
            } else if ((currenttemperature - temperature >= tempGap)
                    && (airBeforeMode.equals("heat")) && (twoTimeDiff(airBeforeTime) >= diffTime1)) {
                newSACtrlPara.setAirconPowerStatus(true);
                newSACtrlPara.setAirconMode("cool");
                mapDVStatus.put("AIRCON", currentTime() + "_cool");
            } else {
                newSACtrlPara.setAirconMode(airBeforeMode);
            }
        } else {
            newSACtrlPara.setAirconMode(airBeforeMode);
        }
        // These season overrides look at the prior mode and ignore the dwell time. An unknown
        // outdoor temperature (10000) triggers neither override.
        if (season.equals("S") && airBeforeMode.equals("heat") && otemp != 10000 && otemp >= 25) {
            newSACtrlPara.setAirconPowerStatus(true);
            newSACtrlPara.setAirconMode("cool");
            mapDVStatus.put("AIRCON", currentTime() + "_cool");
        }
        // The winter override forces heat from cool whenever the outdoor temperature is 15 or
        // below, regardless of the room, the gap or the dwell time.
        if (season.equals("W") && airBeforeMode.equals("cool") && otemp <= 15) {
            newSACtrlPara.setAirconPowerStatus(true);
            newSACtrlPara.setAirconMode("heat");
            mapDVStatus.put("AIRCON", currentTime() + "_heat");
        }

        // The fan is slowed to "weak" whenever the aircon runs against the season (heating in
        // summer or cooling in winter); in all other cases it is "auto".
        if (season.equals("S") && newSACtrlPara.getAirconMode().equals("heat")) {
            newSACtrlPara.setAirconWindSpeed("weak");
        } else if (season.equals("W") && newSACtrlPara.getAirconMode().equals("cool")) {
            newSACtrlPara.setAirconWindSpeed("weak");
        } else {
            newSACtrlPara.setAirconWindSpeed("auto");
        }

        // ** (智能算法)空调送风方向选择 **//
        if (season.equals("S")) {
            newSACtrlPara.setAirconWindSwing("6");
        } else if (season.equals("W")) {
            if (newSACtrlPara.getAirconMode().equals("cool")) {
                newSACtrlPara.setAirconWindSwing("6");
            } else if (newSACtrlPara.getAirconMode().equals("heat")) {
                newSACtrlPara.setAirconWindSwing("1");
            }
        }
        // ** 空调开关机状态 **//
        if (oldSACtrlPara.getAirconRunStatus() != null
                && oldSACtrlPara.getAirconRunStatus().equals("controllable")) {
            // A device reported as "controllable" is forced on, whatever the switch logic above
            // decided.
            newSACtrlPara.setAirconPowerStatus(true);
        }
        newSACtrlPara.setAirconSettingTemp(temperature);
        return;
    }

    /**
     * <p>
     * InFun : humidityAlgorithm
     * </p>
     * <p>
     * mExpertDataset : ExpertDataset
     * </p>
     * <p>
     * oldSACtrlPara : SACtrlDataVo
     * </p>
     * <p>
     * newSACtrlPara : SACtrlDataVo
     * </p>
     * 
     * @param mExpertDataset
     * @param oldSACtrlPara
     * @param newSACtrlPara
     */
    private void humidityAlgorithm(ExpertCurveData mExpertDataset, SACtrlDataVo oldSACtrlPara,
            SACtrlDataVo newSACtrlPara) {
        int curvehumidity = curveHumidity; // 曲线湿度
        int humidity = currentHumidity; // 当前湿度
        int currenttemperature = currentTemperature; // 当前温度
        int temperature = curveTemperature; // 曲线温度
        long humiInitTimeS = 0;
        long humiInitTimeW = 0;
        // ** 除湿机、清新机开关状态 **//
        String humidityTimeMode[] = mapDVStatus.get("HUMIDITY").split("_");
        String aircleanTimeMode[] = mapDVStatus.get("AIRCLEAN").split("_");
        String humidityBeforeMode = humidityTimeMode[1];
        long humidityBeforeTime = Long.parseLong(humidityTimeMode[0]);
        String aircleanBeforeMode = aircleanTimeMode[1]; // 清新机开关状态
        long aircleanBeforeTime = Long.parseLong(aircleanTimeMode[0]); // 清新机之前开关时间
        oldSACtrlPara.getHumidityDiffTime();
        long diffTime;
        // Unlike the temperature helper, an out-of-range dwell time here defaults to 10 minutes,
        // not 0.
        if ((oldSACtrlPara.getHumidityDiffTime() >= 0)
                && (oldSACtrlPara.getHumidityDiffTime() <= 10)) {
            diffTime = oldSACtrlPara.getHumidityDiffTime();
        } else {
            diffTime = 10;
        }
        boolean flagHumi = false;
        boolean flagAirclean = false;
        // On the first run humiDiffTime is seeded from whether humidity is at least 10 above the
        // curve (curve 50 with reading 62 gives "true"), and flagHumi makes this call skip the
        // dwell-time checks.
        if (mapDVStatus.get("humiDiffTime") == null) {
            if (humidity >= curvehumidity + 10) {
                mapDVStatus.put("humiDiffTime", currentTime() + "_true");
            } else {
                mapDVStatus.put("humiDiffTime", currentTime() + "_false");
            }
            humidityBeforeMode = mapDVStatus.get("humiDiffTime").split("_")[1];
            flagHumi = true;
        } else if (mapDVStatus.get("humiDiffTime") != null) {
            String humiDiffTime[] = mapDVStatus.get("humiDiffTime").split("_");
            humidityBeforeTime = Long.parseLong(humiDiffTime[0]);
            humidityBeforeMode = humiDiffTime[1];
            flagHumi = false;
        }

        // The air-cleaner record is seeded the same way, but its test is humidity at least 5 below
        // the curve.
        if (mapDVStatus.get("aircleanDiffTime") == null) {
            if (humidity <= curvehumidity - 5) {
                mapDVStatus.put("aircleanDiffTime", currentTime() + "_true");
            } else {
                mapDVStatus.put("aircleanDiffTime", currentTime() + "_false");
            }
            aircleanBeforeMode = mapDVStatus.get("aircleanDiffTime").split("_")[1];
            flagAirclean = true;
        } else if (mapDVStatus.get("aircleanDiffTime") != null) {
            String aircleanDiffTime[] = mapDVStatus.get("aircleanDiffTime").split("_");
            aircleanBeforeTime = Long.parseLong(aircleanDiffTime[0]);
            aircleanBeforeMode = aircleanDiffTime[1];
            flagAirclean = false;
        }

        System.out.println("【humidity时间差】=" + twoTimeDiff(humidityBeforeTime));
        System.out.println("【airclean时间差】=" + twoTimeDiff(aircleanBeforeTime));
        // ** 清新换风机湿度问题 **//
        if (flagAirclean) {
            if ((humidity <= curvehumidity - 5) && (humidityBeforeMode.equals("false"))) {
                newSACtrlPara.setAirCleanerHumidityStatus(true);
                mapDVStatus.put("aircleanDiffTime", currentTime() + "_true");
            } else if ((humidity >= curvehumidity + 5) && (aircleanBeforeMode.equals("true"))) {
                newSACtrlPara.setAirCleanerHumidity("10000");
                newSACtrlPara.setAirCleanerHumidityStatus(false);
                mapDVStatus.put("aircleanDiffTime", currentTime() + "_false");
            } else if (aircleanBeforeMode.equals("true")) {
                newSACtrlPara.setAirCleanerHumidityStatus(true);
            } else {
                newSACtrlPara.setAirCleanerHumidityStatus(false);
            }
        } else {
            // Later runs use the same thresholds but add a check on minutes since the relevant
            // last switch, which must be at least diffTime; this stops the cleaner flipping on
            // every call.
            if ((humidity <= curvehumidity - 5) && (humidityBeforeMode.equals("false"))
                    && (twoTimeDiff(humidityBeforeTime) >= diffTime)) {
                newSACtrlPara.setAirCleanerHumidityStatus(true);
                mapDVStatus.put("aircleanDiffTime", currentTime() + "_true");
            } else if ((humidity >= curvehumidity + 5) && (aircleanBeforeMode.equals("true"))
                    && (twoTimeDiff(aircleanBeforeTime) >= diffTime)) {
                newSACtrlPara.setAirCleanerHumidity("10000");
                newSACtrlPara.setAirCleanerHumidityStatus(false);
                mapDVStatus.put("aircleanDiffTime", currentTime() + "_false");
            } else if ((aircleanBeforeMode.equals("true"))) {
                newSACtrlPara.setAirCleanerHumidityStatus(true);
            } else {
                newSACtrlPara.setAirCleanerHumidityStatus(false);
            }
        }

        // ** 除湿机模式 **//
        newSACtrlPara.setDehumidifiersMode("normal");

        // ** 除湿机目标湿度 **//
        boolean dehumidifiersOnline = oldSACtrlPara.isDehumidifiersOnline();
        boolean airCleanerOnline = oldSACtrlPara.isAirCleanerOnline();
        // Three cases follow: with only the cleaner online, the dehumidifier values are cleared to
        // "10000" and the cleaner target becomes the curve humidity; with neither online, only the
        // cleaner target is cleared; otherwise both targets are derived and clamped.
        if ((!dehumidifiersOnline) && (airCleanerOnline)) {
            newSACtrlPara.setDehumidifiersSettingHumidity("10000");
            newSACtrlPara.setDehumidifiersIndoorHumidity("10000");
            newSACtrlPara.setAirCleanerAirQuality(oldSACtrlPara.getAirCleanerAirQuality());
            newSACtrlPara.setAirCleanerHumidity(String.valueOf(curvehumidity));
        } else if (!(dehumidifiersOnline) && !(airCleanerOnline)) {
            newSACtrlPara.setAirCleanerHumidity("10000");
        } else {
            newSACtrlPara.setAirCleanerHumidity(String.valueOf(curvehumidity));
            // The init record "season_millis_bool" tracks how many minutes the current season's
            // humidity control has run; a record from another season is replaced with one stamped
            // now.
            String humiInitInfo = mapHumidityInit.get("HUMIDITY");
            if (humiInitInfo != null && !"".equals(humiInitInfo)) {
                String[] humiInit = humiInitInfo.split("_");
                if ((humiInit[0].equals(season)) && (season == "S")) {
                    humiInitTimeS = twoTimeDiff(Long.parseLong(humiInit[1]));
                } else if ((humiInit[0].equals(season)) && (season == "W")) {
                    humiInitTimeW = twoTimeDiff(Long.parseLong(humiInit[1]));
                } else {
                    mapHumidityInit.remove("HUMIDITY");
                    if (newSACtrlPara.getDehumidifiersPowerStatus()) {
                        mapHumidityInit.put("HUMIDITY", season + "_" + currentTime() + "_true");
                    } else {
                        mapHumidityInit.put("HUMIDITY", season + "_" + currentTime() + "_false");
                    }
                }
                if (season.equals("S") && (humiInitTimeS < 60)) {
                    newSACtrlPara.setDehumidifiersSettingHumidity(String.valueOf(curvehumidity));
                }
                // After 60 minutes in summer the dehumidifier target drops as the room runs warmer
                // than the curve: for example a curve of 60 with the room 3 degrees warmer gives
                // 50, and 4 or more degrees gives 40; under 2 degrees the target stays 60.
                if (season.equals("S") && (humiInitTimeS >= 60)) {
                    if ((currenttemperature - temperature >= 2)
                            && (currenttemperature - temperature < 4)) {
                        newSACtrlPara.setDehumidifiersSettingHumidity(String
                                .valueOf(curvehumidity - 10));
                    } else if (currenttemperature - temperature >= 4) {
                        newSACtrlPara.setDehumidifiersSettingHumidity(String
                                .valueOf(curvehumidity - 20));
                    } else {
                        newSACtrlPara.setDehumidifiersSettingHumidity(String
                                .valueOf(curvehumidity));
                    }
                }
                if (season.equals("W") && (humiInitTimeW < 60)) {
                    newSACtrlPara.setDehumidifiersSettingHumidity(String.valueOf(curvehumidity));
                }
                // In winter the target rises instead: a room 2 to 3 degrees colder than the curve
                // adds 5, and 4 or more degrees colder adds 10.
                if (season.equals("W") && (humiInitTimeW >= 60)) {
                    if ((currenttemperature - temperature <= -2)
                            && (currenttemperature - temperature > -4)) {
                        newSACtrlPara.setDehumidifiersSettingHumidity(String
                                .valueOf(curvehumidity + 5));
                    } else if (currenttemperature - temperature <= -4) {
                        newSACtrlPara.setDehumidifiersSettingHumidity(String
                                .valueOf(curvehumidity + 10));
                    } else {
                        newSACtrlPara.setDehumidifiersSettingHumidity(String
                                .valueOf(curvehumidity));
                    }
                }
            }

            // Both targets are clamped to 40 to 75, so a derived 35 becomes "40" and 80 becomes
            // "75"; the clamp uses the values read before either is changed.
            int hdsV = Integer.valueOf(newSACtrlPara.getDehumidifiersSettingHumidity());
            int hdsC = Integer.valueOf(newSACtrlPara.getAirCleanerHumidity());
            if (hdsV <= 40) {
                newSACtrlPara.setDehumidifiersSettingHumidity("40");
            }
            if (hdsV >= 75) {
                newSACtrlPara.setDehumidifiersSettingHumidity("75");
            }
            if (hdsC <= 40) {
                newSACtrlPara.setAirCleanerHumidity("40");
            }
            if (hdsC >= 75) {
                newSACtrlPara.setAirCleanerHumidity("75");
            }
        }

        // ** 除湿机开关状态 **//
        String hdss = newSACtrlPara.getDehumidifiersSettingHumidity();
        // hds is the final dehumidifier target; a value of 10000 means no target and blocks both
        // switch rules below.
        int hds = Integer.valueOf(hdss);
        // On the first run, with target 50, a reading of 55 or more turns the dehumidifier on if
        // the cleaner is not humidifying; 45 or less turns it off and clears the target if it was
        // on; anything else keeps the recorded state.
        if (flagHumi) {
            if ((humidity >= hds + 5) && ((aircleanBeforeMode.equals("false")) && (hds != 10000))) {
                newSACtrlPara.setDehumidifiersPowerStatus(true);
                mapDVStatus.put("humiDiffTime", currentTime() + "_true");
            } else if ((humidity <= hds - 5) && (humidityBeforeMode.equals("true"))
                    && (hds != 10000)) {
                newSACtrlPara.setDehumidifiersSettingHumidity("10000");
                newSACtrlPara.setDehumidifiersPowerStatus(false);
                mapDVStatus.put("humiDiffTime", currentTime() + "_false");
            } else if ((humidityBeforeMode.equals("true"))) {
                newSACtrlPara.setDehumidifiersPowerStatus(true);
            } else {
                newSACtrlPara.setDehumidifiersPowerStatus(false);
            }
        } else {
            // Later runs apply the same rules, but a switch on needs diffTime minutes since the
            // cleaner's last switch and a switch off needs diffTime minutes since the
            // dehumidifier's last switch.
            if ((humidity >= hds + 5) && (hds != 10000) && ((aircleanBeforeMode.equals("false")))
                    && (twoTimeDiff(aircleanBeforeTime) >= diffTime)) {
                newSACtrlPara.setDehumidifiersPowerStatus(true);
                mapDVStatus.put("humiDiffTime", currentTime() + "_true");
            } else if ((humidity <= hds - 5) && (hds != 10000) && (humidityBeforeMode.equals("true"))
                    && (twoTimeDiff(humidityBeforeTime) >= diffTime)) {
                newSACtrlPara.setDehumidifiersSettingHumidity("10000");
                newSACtrlPara.setDehumidifiersPowerStatus(false);
                mapDVStatus.put("humiDiffTime", currentTime() + "_false");
            } else if ((humidityBeforeMode.equals("true"))) {
                newSACtrlPara.setDehumidifiersPowerStatus(true);
            } else {
                newSACtrlPara.setDehumidifiersPowerStatus(false);
            }
        }
        // In the first 30 minutes of summer control the dehumidifier is kept off while the aircon
        // is online, powered and cooling.
        if (season.equals("S") && (humiInitTimeS < 30)
                && (newSACtrlPara.getAirconPowerStatus()) && (newSACtrlPara.isAirconOnline())
                && (newSACtrlPara.getAirconMode().equals("cool"))) {
            newSACtrlPara.setDehumidifiersPowerStatus(false);
        }
    }

    /**
     * <p>
     * InFun : airQualityAlgorithm
     * </p>
     * <p>
     * mExpertDataset : ExpertDataset
     * </p>
     * <p>
     * oldSACtrlPara : SACtrlDataVo
     * </p>
     * <p>
     * newSACtrlPara : SACtrlDataVo
     * </p>
     * 
     * @param mExpertDataset
     * @param oldSACtrlPara
     * @param newSACtrlPara
     */
    private void airQualityAlgorithm(ExpertCurveData mExpertDataset, SACtrlDataVo oldSACtrlPara,
            SACtrlDataVo newSACtrlPara) {
        String airquality = "AIR_QUALITY_GOOD"; // 空气质量状态
        int currenttemperature = currentTemperature; // 当前温度
        int humidity = curveHumidity; // 曲线湿度
        int currenthumidity = currentHumidity; // 当前湿度
        int currentco2 = currentCo2; // 当前二氧化碳
        int currentmethanal = currenTmethanal; // 当前甲醛
        int currentpm25 = currentPm25; // 当前PM25

        // ** 空调过来的当前温湿度 **//
        // newSACtrlPara对象
        // airCleanerPowerStatus：开关
        // airconPowerStatus：主机开关机状态
        // airCleanerAirQuality：空气质量
        // airCleanerHumidity：设定湿度
        // airCleanerHumidityStatus：加湿状态
        // airCleanerMode：smart
        // airComfort：舒适度

        if ((oldSACtrlPara.isAirconOnline()) && (currenthumidity != 10000)) {
            // Comfort is rated only when the aircon is online and the humidity is known; otherwise
            // it is "10000". GOOD means 20 to 24 degrees and 20 to 85 percent humidity in winter,
            // or 23 to 26 degrees and 30 to 75 percent in summer, and the expressions below sort
            // other readings into GENERAL, "10000" or BAD.
            if (season.equals("W")) {
                if ((currenttemperature >= 20) && (currenttemperature <= 24)
                        && (currenthumidity >= 20) && (currenthumidity <= 85)) {
                    newSACtrlPara.setAirComfort("AIR_COMFORT_GOOD");
                } else if (((currenttemperature >= 16) && (currenttemperature < 20))
                        || ((currenttemperature >= 20) && (currenttemperature <= 24))
                        && ((currenthumidity < 20) || (currenthumidity > 85))
                        || (currenttemperature > 24) && (currenttemperature <= 28)) {
                    newSACtrlPara.setAirComfort("AIR_COMFORT_GENERAL");
                } else {
                    if (((currenttemperature >= 16) && (currenttemperature <= 28))) {
                        newSACtrlPara.setAirComfort("10000");
                    } else {
                        newSACtrlPara.setAirComfort("AIR_COMFORT_BAD");
                    }
                }
            } else if (season.equals("S")) {
                if (((currenttemperature >= 23) && (currenttemperature <= 26))
                        && ((currenthumidity >= 30) && (currenthumidity <= 75))) {
                    newSACtrlPara.setAirComfort("AIR_COMFORT_GOOD");
                } else if (((currenttemperature >= 21) && (currenttemperature < 23))
                        || ((currenttemperature >= 23) && (currenttemperature <= 26))
                        && ((currenthumidity < 30) || (currenthumidity > 75))
                        || (currenttemperature > 26) && (currenttemperature <= 28)
                        || (currenttemperature > 28) && (currenttemperature <= 29)
                        && (currenthumidity <= 75)) {
                    newSACtrlPara.setAirComfort("AIR_COMFORT_GENERAL");
                } else {
                    if ((currenttemperature >= 21) && (currenttemperature <= 29)
                            && ((currenttemperature <= 28) || (currenttemperature > 29)
                            || (currenthumidity <= 75) || (currenthumidity > 100))) {
                        newSACtrlPara.setAirComfort("10000");
                    } else {
                        newSACtrlPara.setAirComfort("AIR_COMFORT_BAD");
                    }
                }
            }
        } else {
            newSACtrlPara.setAirComfort("10000");
        }

        // ** 室内空气质量为良：空气质量智能，且二氧化碳大于1800PPM，甲醛大于16ug/m3，PM2.5大于50ug/m3，全热换风机开机 **//
        // ** 室内空气质量为差：空气质量智能，且二氧化碳大于2000PPM，甲醛大于18ug/m3，PM2.5大于55ug/m3，全热胡换风机开机 **//
        // ** 室内空气质量为优：空气质量智能，且二氧化碳大于1200PPM，甲醛大于8ug/m3，PM2.5大于23ug/m3，全热换风机开机 **//
        if ((!oldSACtrlPara.isAirCleanerOnline()) && (!oldSACtrlPara.isHotFanOnline())) {
            // The air-quality label is "10000" when neither the cleaner nor the hot fan is online;
            // otherwise it is banded by the cleaner's index together with CO2.
            newSACtrlPara.setAirQuality("10000");
        } else if (currentAirQuality <= 2) {
            // An index of 2 or less is banded by CO2: below 1000 is GOOD, above 1800 is BAD, and
            // anything in between, such as 1500, is GENERAL; without a CO2 reading the label is
            // GOOD.
            if (currentCo2 != 10000) {
                if (currentco2 < 1000) {
                    newSACtrlPara.setAirQuality("AIR_QUALITY_GOOD");
                } else if (currentco2 > 1800) {
                    newSACtrlPara.setAirQuality("AIR_QUALITY_BAD");
                } else {
                    newSACtrlPara.setAirQuality("AIR_QUALITY_GENERAL");
                }
            } else {
                newSACtrlPara.setAirQuality("AIR_QUALITY_GOOD");
            }
        } else if (currentAirQuality > 2 && currentAirQuality <= 4) {
            // An index of 3 or 4 can never be GOOD; it is BAD only when CO2 is above 1800.
            if (currentCo2 != 10000) {
                if (currentco2 > 1800) {
                    newSACtrlPara.setAirQuality("AIR_QUALITY_BAD");
                } else {
                    newSACtrlPara.setAirQuality("AIR_QUALITY_GENERAL");
                }
            } else {
                newSACtrlPara.setAirQuality("AIR_QUALITY_GENERAL");
            }
        } else if (currentAirQuality == 10000) {
            // Without an index, CO2 alone uses the same bands as an index of 2 or less, and with
            // no CO2 either the label stays "10000".
            if (currentCo2 != 10000) {
                if (currentco2 < 1000) {
                    newSACtrlPara.setAirQuality("AIR_QUALITY_GOOD");
                } else if (currentco2 > 1800) {
                    newSACtrlPara.setAirQuality("AIR_QUALITY_BAD");
                } else {
                    newSACtrlPara.setAirQuality("AIR_QUALITY_GENERAL");
                }
            } else {
                newSACtrlPara.setAirQuality("10000");
            }
        } else {
            // Any other index, that is above 4 and not 10000, gives BAD outright.
            newSACtrlPara.setAirQuality("AIR_QUALITY_BAD");
        }

        if ("AIR_QUALITY_GOOD".equalsIgnoreCase(airquality)) {
            if (((currentco2 != 10000) && (currentco2 > 1200))
                    || ((currentmethanal != 10000) && (currentmethanal > 8))
                    || ((currentpm25 != 10000) && (currentpm25 > 23))) {
                newSACtrlPara.setAirCleanerPowerStatus(true);
            } else {
                newSACtrlPara.setAirCleanerPowerStatus(true);
            }
            newSACtrlPara.setAirCleanerMode("smart");// 默认智能!
        } else if ("AIR_QUALITY_GENERAL".equalsIgnoreCase(airquality)) {
            if ((currentco2 > 1800)
                    || ((currentmethanal != 10000) && (currentmethanal > 16))
                    || ((currentpm25 != 10000) && (currentpm25 > 50))) {
                newSACtrlPara.setAirCleanerPowerStatus(true);
            } else {
                newSACtrlPara.setAirCleanerPowerStatus(true);
            }
        } else if ("AIR_QUALITY_BAD".equalsIgnoreCase(airquality)) {
            if ((currentco2 > 2000)
                    || ((currentmethanal != 10000) && (currentmethanal > 18))
                    || ((currentpm25 != 10000) && (currentpm25 > 55))) {
                newSACtrlPara.setAirCleanerPowerStatus(true);
            } else {
                newSACtrlPara.setAirCleanerPowerStatus(true);
            }
        }

        // ** 室内甲醛大于50，曲线湿度比当前湿度高15以上，全热换风机开机且加湿 **//
        if ((currentmethanal != 10000) && (currentmethanal > 50)
                && ((humidity - currenthumidity) > 15)) {
            // Formaldehyde above 50 together with a curve humidity more than 15 above the current
            // reading (curve 60 with a reading of 40 gives 20) turns the cleaner on, starts
            // humidifying and switches the dehumidifier off.
            newSACtrlPara.setAirCleanerPowerStatus(true);
            newSACtrlPara.setAirCleanerHumidityStatus(true);
            newSACtrlPara.setDehumidifiersPowerStatus(false);
        }
        // ** 全热换风机模式 **//
        newSACtrlPara.setAirCleanerMode("smart"); // 默认智能
        return;
    }

    /**
     * <p>
     * InFun : addSmarboxMode--新增
     * </p>
     * <p>
     * OutFun : String
     * </p>
     * <p>
     * pPRO_ID : PRO_ID
     * </p>
     * <p>
     * modeName : MODE_NAME
     * </p>
     * <p>
     * tCurves : ArrayList<Double>
     * </p>
     * <p>
     * hCurves : ArrayList<Double>
     * </p>
     * 
     * @param pPRO_ID
     * @param modeName
     * @param tCurves
     * @param hCurves
     * @return String
     */
    public String addSmarboxMode(String pPRO_ID, String modeName, ArrayList<Double> tCurves,
            ArrayList<Double> hCurves) throws Throwable {
        // The new mode id is derived from the current server time string through DATE; it is
        // returned so that the caller can refer to the mode.
        String mode_id = DATE.getMillisStringByTimeString(getStringTime());
        ArrayList<XMLElement> list = new ArrayList<XMLElement>();
        // Each index becomes one hourly row, so hCurves needs at least as many entries as tCurves;
        // the hour is zero-padded below 10, so index 7 gives "07:00:00" and 13 gives "13:00:00".
        for (int i = 0; i < tCurves.size(); i++) {
            Double tcur = tCurves.get(i);
            Double hcur = hCurves.get(i);
            XMLElement information = new XMLElement("information");
            information.addAttribute("expert_mode_id", format(mode_id));
            information.addAttribute("expert_mode_name", format(modeName));
            information.addAttribute("pro_id", format(pPRO_ID));
            if (i < 10) {
                information.addAttribute("smart_time", format("0" + i + ":00:00"));
            }
            if (i >= 10) {
                information.addAttribute("smart_time", format(i + ":00:00"));
            }
            information.addAttribute("pattern", format("1"));
            information.addAttribute("wind_speed", format("auto"));
            // Values are written in Double's string form, so 24 becomes "24.0".
            information.addAttribute("temperature", format(String.valueOf(tcur)));
            information.addAttribute("humidity", format(String.valueOf(hcur)));
            information.addAttribute("note", format(""));
            information.addAttribute("remark", format(""));
            list.add(information);
        }
        // The rows go out as one list request; the response is converted but not inspected, so the
        // new id is returned whatever the outcome.
        XMLObject req = SAModelSP.packAddModeCurveList("127.0.0.1", "SmartHome", "", "", "", "",
                list);
        ElementData resultData = BaseFun.getResultDataElement(req);
        BaseFun.codingTransSpecialChar(resultData);
        return mode_id;
    }

    /**
     * <p>
     * InFun : addOrUpdateSmarboxMode--保存
     * </p>
     * <p>
     * OutFun : String
     * </p>
     * <p>
     * pPRO_ID : PRO_ID
     * </p>
     * <p>
     * modeName : MODE_NAME
     * </p>
     * <p>
     * flag : FLAG
     * </p>
     * <p>
     * tCurves : ArrayList<Double>
     * </p>
     * <p>
     * hCurves : ArrayList<Double>
     * </p>
     * 
     * @param pPRO_ID
     * @param modeName
     * @param flag
     * @param tCurves
     * @param hCurves
     * @return String
     */
    public String addOrUpdateSmarboxMode(String pPRO_ID, String modeName, String flag,
            ArrayList<Double> tCurves, ArrayList<Double> hCurves) throws Throwable {
        // The rows are built exactly as in addSmarboxMode except that note carries flag, and the
        // list goes through the add-or-update request.
        String mode_id = DATE.getMillisStringByTimeString(getStringTime());
        ArrayList<XMLElement> list = new ArrayList<XMLElement>();
        for (int i = 0; i < tCurves.size(); i++) {
            Double tcur = tCurves.get(i);
            Double hcur = hCurves.get(i);
            XMLElement information = new XMLElement("information");
            information.addAttribute("expert_mode_id", format(mode_id));
            information.addAttribute("expert_mode_name", format(modeName));
            information.addAttribute("pro_id", format(pPRO_ID));
            if (i < 10) {
                information.addAttribute("smart_time", format("0" + i + ":00:00"));
            }
            if (i >= 10) {
                information.addAttribute("smart_time", format(i + ":00:00"));
            }
            information.addAttribute("pattern", format("1"));
            information.addAttribute("wind_speed", format("auto"));
            information.addAttribute("temperature", format(String.valueOf(tcur)));
            information.addAttribute("humidity", format(String.valueOf(hcur)));
            information.addAttribute("note", format(flag));
            information.addAttribute("remark", format(""));
            list.add(information);
        }
        XMLObject req = SAModelSP.packAddOrUpdateModeCurveList("127.0.0.1", "SmartHome", "", "",
                "", "", list);
        ElementData resultData = BaseFun.getResultDataElement(req);
        BaseFun.codingTransSpecialChar(resultData);
        return mode_id;
    }

    /**
     * Get the non-public modes with their day curves.
     * 
     * @param path
     * @param pro_id
     * @return ArrayList<ExpertMode>
     */
    public ArrayList<ExpertMode> getDIYSmartBoxModeAndCurve(String path, String pro_id)
            throws Exception {
        // The cache key and the file name are built from the arguments, not the fields, although
        // the cache map itself is the instance's own.
        SmartTemperatureVo curve = mapReadSer.get("smart" + pro_id);
        if (curve == null) {
            curve = (SmartTemperatureVo) SerializableUtil.readObject(new File(path + "/smart"
                    + pro_id + ".ser"));
            mapReadSer.put("smart" + pro_id, curve);
        }
        ArrayList<ExpertMode> modeList = curve.getList();
        HashMap<String, HashMap<String, ArrayList<?>>> map = curve.getMap();
        ArrayList<ExpertMode> expertModeList = new ArrayList<ExpertMode>();
        for (int i = 0; i < modeList.size(); i++) {
            ExpertMode mode = modeList.get(i);
            ExpertMode rMode = new ExpertMode();
            // Modes whose pro_id is "PUBLIC" are skipped; each returned copy takes the pro_id
            // argument and shares the cached day list object, and a mode missing from the map
            // fails with NullPointerException.
            if (!mode.getPro_id().equals("PUBLIC")) {
                rMode.setPro_id(pro_id);
                rMode.setExpert_mode_id(mode.getExpert_mode_id());
                rMode.setExpert_mode_name(mode.getExpert_mode_name());
                ArrayList<SmartDayTemperatureVo> dayList = (ArrayList<SmartDayTemperatureVo>) map
                        .get(mode.getExpert_mode_id()).get("SmartDayTemperatureResultdata");
                rMode.setList(dayList);
                expertModeList.add(rMode);
            }
        }
        return expertModeList;
    }

    /**
     * <p>
     * InFun : update mode name
     * </p>
     * <p>
     * OutFun : boolean
     * </p>
     * <p>
     * mode_id : MODE_ID
     * </p>
     * <p>
     * newName : NEW_NAME
     * </p>
     * <p>
     * PRO_ID : PRO_ID
     * </p>
     * 
     * @param mode_id
     * @param newName
     * @param PRO_ID
     * @return boolean
     */
    public boolean updateModeName(String mode_id, String newName, String PRO_ID) throws Throwable {
        boolean flag = false;
        // The request is built before the guard, but it is only sent when the id is not one of the
        // built-in mode ids; a built-in id throws, and otherwise true is returned whatever the
        // response.
        XMLObject req = SAModelSP.packUpdateModeName("127.0.0.1", "", "", "", "", "", mode_id,
                PRO_ID, newName);
        if (modeIdStr.contains(mode_id)) {
            throw new NullPointerException("PUBLIC MODE IS NOT MODIFY !");
        } else {
            flag = true;
        }
        ElementData resultData = BaseFun.getResultDataElement(req);
        BaseFun.codingTransSpecialChar(resultData);
        return flag;
    }

    /**
     * <p>
     * InFun : delete mode
     * </p>
     * <p>
     * OutFun : boolean
     * </p>
     * <p>
     * mode_id : MODE_ID
     * </p>
     * 
     * @param mode_id
     * @return boolean
     */
    public boolean deleteMode(String mode_id) throws Throwable {
        boolean flag = false;
        // Built-in mode ids are rejected with an exception before any request; for others, the
        // delete request is sent with "0" passed as given, and true is returned.
        if (modeIdStr.contains(mode_id)) {
            throw new NullPointerException("PUBLIC MODE IS NOT DELETE !");
        } else {
            flag = true;
        }
        XMLObject req = SAModelSP.packDelDIYSingle("127.0.0.1", "SmartHome", "", "", "", "",
                mode_id, "0");
        ElementData resultData = BaseFun.getResultDataElement(req);
        BaseFun.codingTransSpecialChar(resultData);
        return flag;
    }

    /**
     * <p>
     * InFun : update day curve point
     * </p>
     * <p>
     * OutFun : boolean
     * </p>
     * <p>
     * dayCurve : SmartDayTemperatureVo
     * </p>
     * 
     * @param dayCurve
     * @return boolean
     */
    public boolean updateDayCurve(SmartDayTemperatureVo dayCurve) throws Throwable {
        boolean flag = false;
        // A blank mode id or time returns false without sending anything; a built-in mode id
        // throws instead.
        if ((dayCurve.getExpert_mode_id() == null) || ("".equals(dayCurve.getExpert_mode_id().trim()))) {
            return flag;
        }
        if ((dayCurve.getSmart_time() == null) || ("".equals(dayCurve.getSmart_time().trim()))) {
            return flag;
        }
        if (modeIdStr.contains(dayCurve.getExpert_mode_id())) {
            throw new NullPointerException("PUBLIC MODE IS NOT MODIFY!");
        } else {
            flag = true;
        }
        XMLObject req = SmartDayTemperatureSP.packUpdatePoint("127.0.0.1", "SmartHome", "", "",
                "", "", dayCurve.getSmart_time(), dayCurve.getPro_id(),
                dayCurve.getExpert_mode_id(), dayCurve.getTemperature(), dayCurve.getHumidity());
        ElementData resultData = BaseFun.getResultDataElement(req);
        BaseFun.codingTransSpecialChar(resultData);
        return flag;
    }

    /**
     * <p>
     * InFun : expertWXControlAlgorithm
     * </p>
     * <p>
     * OutFun : SACtrlDataVo
     * </p>
     * <p>
     * mode : MODE
     * </p>
     * <p>
     * pointTime : POINT_TIME
     * </p>
     * <p>
     * saCtrlPara : SACtrlDataVo
     * </p>
     * <p>
     * isSound : ISSOUND
     * </p>
     * 
     * @param mode
     * @param pointTime
     * @param saCtrlPara
     * @param isSound
     * @return SACtrlDataVo
     */
    public SACtrlDataVo expertWXControlAlgorithm(String mode, String pointTime,
            SACtrlDataVo saCtrlPara, Boolean isSound) throws Throwable {
        // A null isSound fails on unboxing; true clears mute and false sets it. A session is
        // opened only when no flag exists, so repeated calls keep the first open time and reach
        // the steady branch after a minute, while a CLOSE flag is left for the control call to
        // handle.
        if (isSound) {
            closeSmartBoxMute();
        } else {
            openSmartBoxMute();
        }
        if (mapSmartBoxAct.get("SMARTBOX" + pro_id) == null) {
            openSmartBox();
        }
        SACtrlDataVo dataVo = expertControlAlgorithm(mode, pointTime, saCtrlPara);
        return dataVo;
    }

    /**
     * <p>
     * InFun : expertWXControlAlgorithmClose
     * </p>
     * <p>
     * OutFun : SACtrlDataVo
     * </p>
     * <p>
     * mode : MODE
     * </p>
     * <p>
     * pointTime : POINT_TIME
     * </p>
     * <p>
     * saCtrlPara : SACtrlDataVo
     * </p>
     * 
     * @param mode
     * @param pointTime
     * @param saCtrlPara
     * @return SACtrlDataVo
     */
    public SACtrlDataVo expertWXControlAlgorithmClose(String mode, String pointTime,
            SACtrlDataVo saCtrlPara) throws Throwable {
        // Setting the CLOSE flag and then running the algorithm makes the call return the all-off
        // object and clear this product's state.
        closeSmartBox();
        SACtrlDataVo dataVo = expertControlAlgorithm(mode, pointTime, saCtrlPara);
        return dataVo;
    }

    /**
     * <p>
     * InFun : getCtrlHistory
     * </p>
     * <p>
     * OutFun : List<HashMap<String, String>>
     * </p>
     * <p>
     * pROUTE_NAME : ROUTE_NAME
     * </p>
     * <p>
     * pMODULE_NO : MODULE_NO
     * </p>
     * <p>
     * currentPage : CURRENT_PAGE
     * </p>
     * <p>
     * pageSize : PAGE_SIZE
     * </p>
     * 
     * @param pROUTE_NAME
     * @param pMODULE_NO
     * @param currentPage
     * @param pageSize
     * @return List<HashMap<String, String>>
     */
    public List<HashMap<String, String>> getCtrlHistory(String pROUTE_NAME, String pMODULE_NO,
            int currentPage, int pageSize) throws Throwable {
        // The paged query passes currentPage and pageSize as strings; each "row" becomes a map of
        // ctrl_time, module_no and nick_note, and a page with no rows gives an empty list.
        XMLObject req = AirconCtrlHistorySP.packQuery("127.0.0.1", pROUTE_NAME, "", "", "", "", "",
                "", "", "", "", "", pMODULE_NO, "#off", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "Pages",
                String.valueOf(currentPage), String.valueOf(pageSize));
        ElementData resultData = BaseFun.getResultDataElement(req);
        resultData = BaseFun.codingTransSpecialChar(resultData);
        List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
        List<ElementData> comments = resultData.getElementDatas("row");
        for (ElementData elementData : comments) {
            HashMap<String, String> hs = new HashMap<String, String>();
            hs.put("ctrl_time", elementData.getAttributeValue("ctrl_time"));
            hs.put("module_no", elementData.getAttributeValue("module_no"));
            hs.put("nick_note", elementData.getAttributeValue("nick_note"));
            result.add(hs);
        }
        return result;
    }

    /**
     * <p>
     * InFun : add--LIST
     * </p>
     * <p>
     * OutFun : boolean
     * </p>
     * <p>
     * pROUTE_NAME : ROUTE_NAME
     * </p>
     * <p>
     * pInfoList : ArrayList<XMLElement>
     * </p>
     * 
     * @param pROUTE_NAME
     * @param pInfoList
     * @return boolean
     */
    public boolean addCtrlHistoryList(String pROUTE_NAME, ArrayList<XMLElement> pInfoList)
            throws Throwable {
        // The list is sent in one request, and true is returned without checking the response.
        XMLObject req = AirconCtrlHistorySP.packAddList("127.0.0.1", pROUTE_NAME, "", "", "", "",
                pInfoList);
        ElementData resultData = BaseFun.getResultDataElement(req);
        BaseFun.codingTransSpecialChar(resultData);
        return true;
    }

    /**
     * <p>
     * InFun : add--ONE
     * </p>
     * <p>
     * OutFun : boolean
     * </p>
     * 
     * @param pROUTE_NAME
     * @param pUSER_ID
     * @param pSA_MODEL
     * @param pSA_CODE
     * @param pMODULE_NO
     * @param pSMART_MODEL
     * @param pONOFF
     * @param pAIRCON_TEMP
     * @param pAIRCON_WIND_TYPE
     * @param pAIRCON_MODE_TYPE
     * @param pINSIDE_TEMP
     * @param pOUTSIDE_TEMP
     * @param pINSIDE_DUHUM
     * @param pOUTSIDE_DUHUM
     * @param pNICK_NOTE
     * @param pREQUEST_COMMAND
     * @param pRESPONSE_COMMAND
     * @param pNOTE
     * @param pREMARK
     * @return boolean
     */
    public boolean addCtrlHistorySingle(String pROUTE_NAME, String pUSER_ID, String pSA_MODEL,
            String pSA_CODE, String pMODULE_NO, String pSMART_MODEL, String pONOFF,
            String pAIRCON_TEMP, String pAIRCON_WIND_TYPE, String pAIRCON_MODE_TYPE,
            String pINSIDE_TEMP, String pOUTSIDE_TEMP, String pINSIDE_DUHUM,
            String pOUTSIDE_DUHUM, String pNICK_NOTE, String pREQUEST_COMMAND,
            String pRESPONSE_COMMAND, String pNOTE, String pREMARK) throws Throwable {
        // Each record is stamped with the current millis and the source "Web"; the three empty
        // strings fill fields this method does not set, and true is returned without checking the
        // response.
        XMLObject req = AirconCtrlHistorySP.packAddSingle("127.0.0.1", pROUTE_NAME, "", "", "", "",
                String.valueOf(DATE.getNowTimeInMillis()), pUSER_ID, pSA_MODEL, pSA_CODE,
                pMODULE_NO, pSMART_MODEL, "Web", pONOFF, pAIRCON_TEMP, pAIRCON_WIND_TYPE,
                pAIRCON_MODE_TYPE, pINSIDE_TEMP, pOUTSIDE_TEMP, pINSIDE_DUHUM, pOUTSIDE_DUHUM, "",
                "", "", pNICK_NOTE, pREQUEST_COMMAND, pRESPONSE_COMMAND, pNOTE, pREMARK);
        ElementData resultData = BaseFun.getResultDataElement(req);
        BaseFun.codingTransSpecialChar(resultData);
        return true;
    }

    /**
     * <p>
     * InFun : OPEN SMARTBOX--STATUS
     * </p>
     */
    public void openSmartBox() throws Throwable {
        // Calling this again resets the open time, so the next control call takes the initial
        // branch again; all four device entries are seeded with state "INIT" and the current time.
        mapOpenSmartBoxTime.put("OPEN" + pro_id, currentTime());
        mapSmartBoxAct.put("SMARTBOX" + pro_id, "OPEN");
        mapDVStatus.put("AIRCON", currentTime() + "_INIT");
        mapDVStatus.put("HUMIDITY", currentTime() + "_INIT");
        mapDVStatus.put("HOTFAN", currentTime() + "_INIT");
        mapDVStatus.put("AIRCLEAN", currentTime() + "_INIT");
    }

    /**
     * <p>
     * InFun : CLOSE SMARTBOX--STATUS
     * </p>
     */
    public void closeSmartBox() throws Throwable {
        // Only the flag is set here; the shutdown and state cleanup happen on the next
        // expertControlAlgorithm call.
        mapSmartBoxAct.put("SMARTBOX" + pro_id, "CLOSE");
    }

    /**
     * <p>
     * InFun : OPEN SMARTBOX MUTE--STATUS
     * </p>
     */
    public void openSmartBoxMute() throws Throwable {
        mapSmartBoxAct.put("MUTESMARTBOX" + pro_id, "OPENMUTE");
    }

    /**
     * <p>
     * InFun : CLOSE SMARTBOX MUTE--STATUS
     * </p>
     */
    public void closeSmartBoxMute() throws Throwable {
        mapSmartBoxAct.put("MUTESMARTBOX" + pro_id, "CLOSEMUTE");
        // Between 00:00:00 and 06:00:00 an auto-mute entry of "FALSE" is also stored; the close
        // branch removes it.
        if (timeRegion()) {
            mapSmartBoxAct.put("MUTESMARTBOX_AUTO_MUTE_" + pro_id, "FALSE");
        }
    }

    /**
     * <p>
     * InFun : ctrlDataVoForIsControl
     * </p>
     * <p>
     * OutFun : SACtrlDataVo
     * </p>
     * <p>
     * ctrlDataVo : SACtrlDataVo
     * </p>
     * <p>
     * oldCtrlDataVo : SACtrlDataVo
     * </p>
     * 
     * @param ctrlDataVo
     * @param oldCtrlDataVo
     * @return SACtrlDataVo
     */
    public SACtrlDataVo ctrlDataVoForIsControl(SACtrlDataVo ctrlDataVo, SACtrlDataVo oldCtrlDataVo)
            throws Throwable {
        // For each of the four devices reported as "uncontrollable", every field of that device is
        // copied back from the old data, so commands for a device that cannot be driven are
        // replaced by its current readings; the object is changed in place and returned.
        if (oldCtrlDataVo.getAirconRunStatus() != null
                && oldCtrlDataVo.getAirconRunStatus().equals("uncontrollable")) {
            ctrlDataVo.setAirconPowerStatus(oldCtrlDataVo.getAirconPowerStatus());
            ctrlDataVo.setAirconSettingTemp(oldCtrlDataVo.getAirconSettingTemp());
            ctrlDataVo.setAirconIndoorTemp(oldCtrlDataVo.getAirconIndoorTemp());
            ctrlDataVo.setAirconMode(oldCtrlDataVo.getAirconMode());
            ctrlDataVo.setAirconWindSpeed(oldCtrlDataVo.getAirconWindSpeed());
            ctrlDataVo.setAirconMuteStatus(oldCtrlDataVo.isAirconMuteStatus());
            ctrlDataVo.setAirconRunStatus(oldCtrlDataVo.getAirconRunStatus());
            ctrlDataVo.setTempGap(oldCtrlDataVo.getTempGap());
        }
        if (oldCtrlDataVo.getDehumidifiersRunStatus() != null
                && oldCtrlDataVo.getDehumidifiersRunStatus().equals("uncontrollable")) {
            ctrlDataVo.setDehumidifiersPowerStatus(oldCtrlDataVo.getDehumidifiersPowerStatus());
            ctrlDataVo.setDehumidifiersMode(oldCtrlDataVo.getDehumidifiersMode());
            ctrlDataVo.setDehumidifiersWindSpeed(oldCtrlDataVo.getDehumidifiersWindSpeed());
            ctrlDataVo.setDehumidifiersIndoorHumidity(oldCtrlDataVo
                    .getDehumidifiersIndoorHumidity());
            ctrlDataVo.setDehumidifiersSettingHumidity(oldCtrlDataVo
                    .getDehumidifiersSettingHumidity());
            ctrlDataVo.setDehumidifiersRunStatus(oldCtrlDataVo.getDehumidifiersRunStatus());
        }
        if (oldCtrlDataVo.getAirCleanerRunStatus() != null
                && oldCtrlDataVo.getAirCleanerRunStatus().equals("uncontrollable")) {
            ctrlDataVo.setAirCleanerPowerStatus(oldCtrlDataVo.getAirCleanerPowerStatus());
            ctrlDataVo.setAirCleanerMode(oldCtrlDataVo.getAirCleanerMode());
            ctrlDataVo.setAirCleanerWindSpeed(oldCtrlDataVo.getAirCleanerWindSpeed());
            ctrlDataVo.setAirCleanerAirQuality(oldCtrlDataVo.getAirCleanerAirQuality());
            ctrlDataVo.setAirCleanerHumidityStatus(oldCtrlDataVo.getAirCleanerHumidityStatus());
            ctrlDataVo.setAirCleanerRunStatus(oldCtrlDataVo.getAirCleanerRunStatus());
            ctrlDataVo.setAirCleanerIndoorHumidity(oldCtrlDataVo.getAirCleanerIndoorHumidity());
            ctrlDataVo.setAirCleanerHumidity(oldCtrlDataVo.getAirCleanerHumidity());
        }
        if (oldCtrlDataVo.getHotFanRunStatus() != null
                && oldCtrlDataVo.getHotFanRunStatus().equals("uncontrollable")) {
            ctrlDataVo.setHotFanPowerStatus(oldCtrlDataVo.getHotFanPowerStatus());
            ctrlDataVo.setHotFanMode(oldCtrlDataVo.getHotFanMode());
            ctrlDataVo.setHotFanCo2(oldCtrlDataVo.getHotFanCo2());
            ctrlDataVo.setHotFanOuterHumidity(oldCtrlDataVo.getHotFanOuterHumidity());
            ctrlDataVo.setHotFanOuterTemp(oldCtrlDataVo.getHotFanOuterTemp());
            ctrlDataVo.setHotFanWind(oldCtrlDataVo.getHotFanWind());
            ctrlDataVo.setHotFanRunStatus(oldCtrlDataVo.getHotFanRunStatus());
        }
        return ctrlDataVo;
    }

    /**
     * <p>
     * InFun : getModeName
     * </p>
     * <p>
     * OutFun : String
     * </p>
     * <p>
     * modeId : MODE_ID
     * </p>
     * 
     * @param modeId
     * @return String
     */
    public String getModeName(String modeId) throws Throwable {
        String modeName = null;
        // The loop does not stop at the first hit, so with duplicate ids the last mode's name
        // wins; an unknown id returns null.
        SmartTemperatureVo curve = mapReadSer.get("smart" + pro_id);
        if (curve == null) {
            curve = (SmartTemperatureVo) SerializableUtil.readObject(new File(path + "/smart"
                    + pro_id + ".ser"));
            mapReadSer.put("smart" + pro_id, curve);
        }
        ArrayList<ExpertMode> list = curve.getList();
        for (int i = 0; i < list.size(); i++) {
            ExpertMode md = list.get(i);
            if (md.getExpert_mode_id().equals(modeId)) {
                modeName = md.getExpert_mode_name();
            }
        }
        return modeName;
    }

    protected static String format(String para) {
        // A null becomes "" so that the XML attributes built above never receive null.
        return para == null ? "" : para;
    }

    /**
     * <p>
     * InFun : getStringTime: String
     * </p>
     * <p>
     * OutFun : String
     * </p>
     * <p>
     * FUN : Server time!
     * </p>
     * 
     * @return String
     */
    @SuppressWarnings("deprecation")
    public String getStringTime() {
        // A new formatter is made on each call, in the JVM's default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
        String strTime = df.format(new Date());
        return strTime;
    }

    /**
     * <p>
     * 当前时间的毫秒数:long
     * </p>
     * <p>
     * OutFun : long
     * </p>
     */
    public static long currentTime() {
        Date currentDate = new Date();
        return currentDate.getTime();
    }

    /**
     * <p>
     * 当前时间与给定时间相差的分钟数 :long
     * </p>
     * <p>
     * OutFun : long
     * </p>
     */
    public static long twoTimeDiff(long beforeTime) {
        Date currentDate = new Date();
        // Integer division truncates, so 119999 ms gives 1 minute; a time in the future gives 0 or
        // a negative value.
        long diffTime = (currentDate.getTime() - (beforeTime)) / (60000);
        return diffTime;
    }

    /**
     * <p>
     * 当前时间是否在0:00:00到6:00:00之间
     * </p>
     * <p>
     * OutFun : boolean
     * </p>
     */
    public boolean timeRegion() throws ParseException {
        // The current time of day is formatted and parsed back so that it sits on the same base
        // day as both bounds; both ends are inclusive, so 06:00:00 counts and 06:00:01 does not.
        boolean flag = false;
        DateFormat df = new SimpleDateFormat("HH:mm:ss");
        String strTime1 = df.format(new Date());
        Date d = df.parse(strTime1);
        Date d1 = df.parse("00:00:00");
        Date d2 = df.parse("06:00:00");
        if (d1.getTime() <= d.getTime() && d.getTime() <= d2.getTime()) {
            flag = true;
        }
        return flag;
    }

    /**
     * <p>
     * InFun : getSeason
     * </p>
     * <p>
     * OutFun : String
     * </p>
     */
    public static String getSeason(int temperature) throws ParseException {
        // Three bounds are built: 1 October of this year, 30 April 23:59 of next year, and 30
        // April 23:59 of this year; the last one catches January to April, and the first two catch
        // October to December.
        String season;
        SimpleDateFormat dfy = new SimpleDateFormat("yyyy");
        String strTime1 = dfy.format(new Date());
        Calendar curr = Calendar.getInstance();
        curr.set(Calendar.YEAR, curr.get(Calendar.YEAR) + 1);
        String strTime2 = dfy.format(curr.getTime());
        Date currentDate = new Date();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = df.parse(strTime1 + "-10-01 00:00:00");
        Date d2 = df.parse(strTime2 + "-04-30 23:59:00");
        Date d0 = df.parse(strTime1 + "-04-30 23:59:00");
        // With a known temperature, 20 or above gives "S" and below 20 gives "W". The value 10000
        // uses the calendar: from 1 October to 23:59 on 30 April gives "W".
        if (temperature == 10000) {
            if ((currentDate.getTime() >= d1.getTime() && currentDate.getTime() <= d2.getTime())
                    || currentDate.getTime() <= d0.getTime()) {
                season = "W";
            } else {
                season = "S";
            }
        } else {
            if (temperature >= 20) {
                season = "S";
            } else {
                season = "W";
            }
        }
        return season;
    }
}
