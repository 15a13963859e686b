/*
 * Keeps per-project expert curves (temperature, humidity, start-up and hourly day curves for each
 * mode), fetched from a remote service, and turns room readings into settings for the air
 * conditioner, dehumidifier, fresh-air cleaner and heat-exchange fan. getSmartBoxTemperatureCurves
 * builds a map from mode id to section name to row list, writes it to path + "/smart" + pro_id +
 * ".ser" and caches it in mapReadSer; the reader methods load that file when the cache is empty.
 * expertControlAlgorithm is driven by the state that openSmartBox and closeSmartBox store in
 * mapSmartBoxAct. In the first minute after opening, it seeds device records in mapDVStatus; after
 * that, each pass runs dataAnalyse and then the temperature, humidity and air-quality rules, which
 * read and rewrite those records. openSmartBox must run before an OPEN pass, because that pass
 * unboxes the stored open time and parses the seeded records. The other methods wrap remote calls
 * for editing modes and for the control history.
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
 * All state below lives in one instance and carries over between calls, so the result of a control
 * pass depends on the passes before it. Most map keys combine a fixed prefix with pro_id.
 */
public class ExpertCurveGroup {
    /**
     * Curve cache keyed "smart" + pro_id. getSmartBoxTemperatureCurves fills it, the readers fill
     * it from the .ser file when it is empty, and setNewHashMapForOutTemp replaces the entry with
     * the seasonally renamed map.
     */
    private HashMap<String, SmartTemperatureVo> mapReadSer = new HashMap<String, SmartTemperatureVo>();
    /**
     * Ids that updateModeName, deleteMode and updateDayCurve refuse to change (they throw
     * NullPointerException). setNewHashMapForOutTemp also uses this list to find the "_S"/"_W"
     * variants whose last character matches the current season.
     */
    private ArrayList<String> modeIdStr = new ArrayList<String>(
            Arrays.asList("Child", "Disease", "FAST", "Normal","Old",
                    "Normal_S","Old_S","Child_S","Disease_S","FAST_S","DIY_S","Normal_W","Old_W","Child_W","Disease_W","FAST_W","DIY_W"));
    /**
     * Base mode names that setNewHashMapForOutTemp drops from the copy, so they reappear only
     * through a renamed seasonal variant; for example, with season "S" the rows of "Normal_S" are
     * stored under "Normal".
     */
    private ArrayList<String> modeIdStrNor = new ArrayList<String>(Arrays
            .asList("Child","Disease", "FAST","Normal", "Old"));
    /**
     * Device records stored as "<millis>_<mode>" under AIRCON, HUMIDITY, HOTFAN and AIRCLEAN, and
     * as "<millis>_true|false" under humiDiffTime and aircleanDiffTime. Readers split on "_",
     * parse part 0 as a long and compare part 1 as text, so values must keep this two-part form.
     */
    private HashMap<String, String> mapDVStatus = new HashMap<String, String>();
    /**
     * Open time in milliseconds, keyed "OPEN" + pro_id. expertControlAlgorithm unboxes it, so an
     * OPEN state without this entry throws NullPointerException there.
     */
    private HashMap<String, Long> mapOpenSmartBoxTime = new HashMap<String, Long>();
    /**
     * Control switches: "SMARTBOX"+pro_id holds OPEN or CLOSE, and "MUTESMARTBOX"+pro_id holds
     * OPENMUTE or CLOSEMUTE. When the SMARTBOX key is absent, expertControlAlgorithm returns null.
     */
    private HashMap<String, String> mapSmartBoxAct = new HashMap<String, String>();
    private HashMap<String, TimingCtrlDataVo> mapTimingCtrlData = new HashMap<String, TimingCtrlDataVo>();
    private HashMap<String, String> mapAirHotFanStatus = new HashMap<String, String>();
    /**
     * Holds "STRONGMODE" as "<season>_<heat|cool>_<millis>", which starts the 15-minute
     * strong-mode window, or "10000" once that window has ended.
     */
    private HashMap<String, String> mapAirconInit = new HashMap<String, String>();
    /**
     * Holds "HUMIDITY" as "<season>_<millis>_<bool>". humidityAlgorithm measures the minutes since
     * that time to choose offsets for the dehumidifier setpoint.
     */
    private HashMap<String, String> mapHumidityInit = new HashMap<String, String>();
    private String portalUrl = null;//门户地址
    /**
     * Weather lookups use the area "CN:11" while this value is null or still "CN";
     * getSmartBoxTemperatureCurves replaces it with the requested area.
     */
    private String initAreaId = "CN";
    /**
     * It holds "10000" until the first OPEN pass sets it through getSeason. After that, only the
     * hysteresis rules in expertControlAlgorithm switch it between "S" and "W".
     */
    private String season = "10000";//季节，默认10000；气温小于20，季节为W；气温大于等于20，季节为S。
    /**
     * dataAnalyse recomputes these flags on each regular pass, and expertControlAlgorithm checks
     * them before running each rule set.
     */
    private boolean temperatureAlgorithmIsOpen = false;//温度控制启动标志
    private boolean humidifiersAlgorithmIsOpen = false;//湿度控制启动标志
    private boolean airQualityAlgorithmIsOpen = false;//空气质量控制启动标志
    private boolean co2AlgorithmIsOpen = false;//CO2控制启动标志

    /**
     * Each reading starts at 10000, and the code compares against 10000 (or tests "< 10000") to
     * decide whether a reading or curve value has been loaded.
     */
    private int currentTemperature = 10000;//当前房间温度
    private int curveTemperature = 10000;//当前配比的温度（对应于曲线时间的温度）
    private int outTemperature = 10000;//当前室外温度
    private int currentHotFanHumidity = 10000;//当前房间湿度（HotFan）
    private int currentHumidity = 10000;//当前房间湿度
    private int curveHumidity = 10000;//当前配比的湿度（对应于曲线时间的湿度）
    private int currentCo2 = 10000;//当前房间CO2
    private int currentPm25 = 10000;//当前房间PM2.5
    private int currenTmethanal = 10000;//当前房间甲醛
    private int currentAirQuality = 10000;//当前空气质量
    private int tiTsDiffTemp = 10000;//户内外温差
    private  String muteStatus="";//静音状态
    private  String muteSixOut="";//下一次状态
    /**
     * Set from the heat-exchange fan status just before mute forces the fan off, so the status
     * before muting is kept.
     */
    private  boolean muteSixOutHotFanStatus=false;//下一次全热管状态
    /**
     * Time when the outdoor temperature was last on the current season's own side of its switch
     * threshold; expertControlAlgorithm counts minutes from it before it changes season.
     */
    private  long seasonTime=0; //季节控制时间戳
    private  long airconCoolTime=0; //空调制冷时间戳

    /**
     * Together with path, pro_id names both the cache key and the serialized curve file.
     */
    private String pro_id;//指定项目
    private String path;

    /**
     * @param pro_id
     *            请求的项目id
     * @param path
     *            上级目录
     */
    public ExpertCurveGroup(String pro_id, String path) {
        // Both values are joined into file names and map keys, so null is rejected here and not
        // later during string concatenation.
        if (pro_id == null) {
            throw new NullPointerException("pro_id IS NULL!");
        }
        if (path == null) {
            throw new NullPointerException("FILE PATH IS NULL!");
        }
        this.pro_id = pro_id;
        this.path = path;
    }

    private ExpertCurveGroup() {

    }

    private static ExpertCurveGroup instance = null;

    /**
     * Each call builds a new object and makes it the shared instance, so the caches, device
     * records and season of the previous instance are no longer reachable through getInstance().
     */
    public static ExpertCurveGroup getInstance(String pro_id, String path) {
        instance = new ExpertCurveGroup(pro_id, path);
        return instance;
    }

    /**
     * Returns the object created by the last two-argument call, or null if there has been none.
     */
    public static ExpertCurveGroup getInstance() {
        return instance;
    }

    /**
     * 获取智能曲线
     * @param areaId
     * @param temperature
     * @return
     * @throws Throwable
     */
    public boolean getSmartBoxTemperatureCurves( String areaId,int temperature) throws Throwable {
        boolean bFlag;

        // When the ping fails, it returns false and leaves the cache, the file and initAreaId
        // unchanged. Otherwise it returns true, and any failure in the remote call or the file
        // write propagates as a Throwable.
        if (BaseFun.isPingResult("push.vendor.example")== false) {
            return false;
        }
        // Stored so that later outdoor-temperature lookups by weather use this area.
        initAreaId = areaId;
        XMLObject req = SmartAreaTemperatureSP.packQueryAllCurvesByProId("127.0.0.1", "SmartHome", "", "",
                "", "", pro_id, areaId, "List", "1", "1");
        ElementData resultData = BaseFun.getResultDataElement(req);
        // Special characters are transcoded before any attributes are read, so the value objects
        // hold the converted text.
        resultData = BaseFun.codingTransSpecialChar(resultData);
        // Structure: expert_mode_id → section name → list of row value objects. A section missing
        // from a Mode element leaves no key in that mode's inner map.
        HashMap<String, HashMap<String, ArrayList<?>>> mapMode = new HashMap<String, HashMap<String, ArrayList<?>>>(
                0);
        ArrayList<ExpertMode> listMode = new ArrayList<ExpertMode>();
        // 循环Mode个数
        for (int i = 0; i < resultData.getElementDatas("Mode").size(); i++) {
            ExpertMode mode = new ExpertMode();
            // 取每个mode的id，用于匹配mapMode的主键id
            String expert_mode_id = ((ElementData) resultData.getElementDatas("Mode").get(i))
                    .getAttributeValue("expert_mode_id");
            String expert_mode_name = ((ElementData) resultData.getElementDatas("Mode").get(i))
                    .getAttributeValue("expert_mode_name");
            String expert_pro_id = ((ElementData) resultData.getElementDatas("Mode").get(i))
                    .getAttributeValue("expert_pro_id");
            mode.setExpert_mode_id(expert_mode_id);
            mode.setExpert_mode_name(expert_mode_name);
            mode.setPro_id(expert_pro_id);
            // listMode keeps one entry per Mode element in response order. A repeated
            // expert_mode_id adds a second list entry, while mapMode keeps only the last section
            // map for that id.
            listMode.add(mode);

            HashMap<String, ArrayList<?>> mapCurve = new HashMap<String, ArrayList<?>>(0);
            ElementData suResultbData = (ElementData) resultData.getElementDatas("Mode").get(i);
            // SmartAreaTemperatureResultdata
            ElementData suAreaTemperatureRow = suResultbData.getElementData("SmartAreaTemperatureResultdata");
            // Each of the four section blocks below copies the same attribute names from every
            // "row" child into a fresh value object, in row order.
            if (suAreaTemperatureRow != null) {
                List<ElementData> rowList = suAreaTemperatureRow.getElementDatas("row");
                ArrayList<SmartAreaTemperatureVo> areaTemperaList = new ArrayList<SmartAreaTemperatureVo>();
                for (int k = 0; k < rowList.size(); k++) {
                    ElementData row = (ElementData) rowList.get(k);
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

            // SmartAreaHunitureResultdata
            ElementData suAreaHunitureRow = suResultbData.getElementData("SmartAreaHunitureResultdata");
            if (suAreaHunitureRow != null) {
                List<ElementData> rowList = suAreaHunitureRow.getElementDatas("row");
                ArrayList<SmartHumitureVo> smartHumitureList = new ArrayList<SmartHumitureVo>();
                for (int k = 0; k < rowList.size(); k++) {
                    ElementData row = (ElementData) rowList.get(k);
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

            // OpenHalfCurvesResultdata
            ElementData suOpenHalfCurvesRow = suResultbData.getElementData("OpenHalfCurvesResultdata");
            if (suOpenHalfCurvesRow != null) {
                List<ElementData> rowList = suOpenHalfCurvesRow.getElementDatas("row");
                ArrayList<SmartStartVo> smartStartList = new ArrayList<SmartStartVo>();
                for (int k = 0; k < rowList.size(); k++) {
                    ElementData row = (ElementData) rowList.get(k);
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

            // SmartDayTemperatureResultdata
            ElementData suDayTemperatureRow = suResultbData.getElementData("SmartDayTemperatureResultdata");
            if (suDayTemperatureRow != null) {
                List<ElementData> rowList = suDayTemperatureRow.getElementDatas("row");
                ArrayList<SmartDayTemperatureVo> smartDayTemperatureList = new ArrayList<SmartDayTemperatureVo>();
                for (int k = 0; k < rowList.size(); k++) {
                    ElementData row = (ElementData) rowList.get(k);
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

            mapMode.put(expert_mode_id, mapCurve);
        }

        // mapCurve添加完成

        // 创建对象序列化（写数据）
        SmartTemperatureVo curvevo = new SmartTemperatureVo();
        curvevo.setMap(mapMode);
        curvevo.setList(listMode);
        // The file is written before the cache is updated, so when writeObject throws, the cache
        // still holds the earlier curves.
        SerializableUtil.writeObject(curvevo, this.path + "/smart" + this.pro_id + ".ser");

        // Putting the new object in the cache lets the reader methods skip the file until the
        // entry is replaced.
        mapReadSer.put("smart" + this.pro_id, curvevo);

        bFlag = true;

        return bFlag;
    }

    /**
     * 获取智能曲线[对应于曲线图中的（tSCurves，mCurves，hCurves）]]
     * @param mode
     * @param curveName
     * @return
     * @throws Throwable
     */
    public ArrayList<?> getSmartTCurve(String mode, String curveName) throws Throwable {
        ArrayList<?> arrayList;

        // Lazy load: it reads the .ser file only when the cache has no entry for this project,
        // then caches the result for later calls.
        SmartTemperatureVo curve = mapReadSer.get("smart" + this.pro_id);
        if (curve == null) {
            curve = (SmartTemperatureVo) SerializableUtil.readObject(new File(this.path + "/smart" + this.pro_id + ".ser"));
            mapReadSer.put("smart" + this.pro_id, curve);
        }
        HashMap<String, HashMap<String, ArrayList<?>>> map = curve.getMap();
        // When curveName is "1" to "4", mode must be a key of the cached map, because arrMap is
        // dereferenced without a check.
        HashMap<String, ArrayList<?>> arrMap = map.get(mode);
        // Returns an empty list for a null, empty or unrecognised curveName. The codes map "1"
        // temperature, "2" humidity, "3" start-up and "4" day rows; a section the mode lacks
        // returns null.
        arrayList = new ArrayList<Object>();
        if (curveName != null && !"".equals(curveName)) {
            if (curveName.equals("1")) {
                arrayList = arrMap.get("SmartAreaTemperatureResultdata");
            }
            if (curveName.equals("2")) {
                arrayList = arrMap.get("SmartAreaHunitureResultdata");
            }
            if (curveName.equals("3")) {
                arrayList = arrMap.get("OpenHalfCurvesResultdata");
            }
            if (curveName.equals("4")) {
                arrayList = arrMap.get("SmartDayTemperatureResultdata");
            }
        }

        return arrayList;
    }

    /**
     * 获取曲线上具体的时间点数据
     * @param mode
     * @param pointTime
     * @return
     * @throws Throwable
     */
    public ExpertCurveData getSmartCurveData(String mode, String pointTime) throws Throwable {

        ExpertCurveData cd = new ExpertCurveData();
        // Same lazy load as getSmartTCurve. This method reads the cache as it stands, so after
        // setNewHashMapForOutTemp the base names refer to the current season's variant.
        SmartTemperatureVo curve = mapReadSer.get("smart" + this.pro_id);
        if (curve == null) {
            curve = (SmartTemperatureVo) SerializableUtil.readObject(new File(this.path + "/smart" + this.pro_id + ".ser"));
            mapReadSer.put("smart" + this.pro_id, curve);
        }
        HashMap<String, HashMap<String, ArrayList<?>>> map = curve.getMap();
        HashMap<String, ArrayList<?>> arrMap = map.get(mode);
        // The mode must exist and carry all three sections read here; the start-up section is not
        // used.
        ArrayList<SmartAreaTemperatureVo> areaTemperaList = (ArrayList<SmartAreaTemperatureVo>) arrMap
                .get("SmartAreaTemperatureResultdata");
        ArrayList<SmartHumitureVo> humtiureList = (ArrayList<SmartHumitureVo>) arrMap.get("SmartAreaHunitureResultdata");
        ArrayList<SmartDayTemperatureVo> dayTemperaList = (ArrayList<SmartDayTemperatureVo>) arrMap
                .get("SmartDayTemperatureResultdata");

        // The limits come from the first row of each list only; any later rows do not affect them.
        if (areaTemperaList.size() > 0) {
            SmartAreaTemperatureVo areaTempera = (SmartAreaTemperatureVo) areaTemperaList.get(0);
            cd.setMaxTemperature(areaTempera.getMax_tempera());// 查询结果最大温度
            cd.setMinTemperature(areaTempera.getMin_tempera());// 查询结果最小温度
        }
        if (humtiureList.size() > 0) {
            SmartHumitureVo humitureVo = (SmartHumitureVo) humtiureList.get(0);
            cd.setMaxHumidiy(humitureVo.getHumidity_max());// 查询结果最大湿度
            cd.setMinHumidiy(humitureVo.getHumidity_min());// 查询结果最小湿度
        }
        if (dayTemperaList.size() > 0) {
            // Every row is scanned and the last row whose smart_time equals pointTime wins. With
            // no match, temperature, humidity, pattern and wind speed stay unset on the result.
            // The comparison is an exact string match, so pointTime must use the stored format,
            // for example "08:00:00" as written by addSmarboxMode.
            for (int i = 0; i < dayTemperaList.size(); i++) {
                SmartDayTemperatureVo dayVo = (SmartDayTemperatureVo) dayTemperaList.get(i);
                if (pointTime.equals(dayVo.getSmart_time())) {
                    // 循环每小时的数据
                    cd.setTemperature(dayVo.getTemperature());// 查询结果的温度
                    cd.setHumidity(dayVo.getHumidity());// 查询结果湿度
                    cd.setPattern(dayVo.getPattern());// 执行模式
                    cd.setWindSpeed(dayVo.getWind_speed());// 风速
                }
            }
        }

        return cd;
    }

    /**
     * 按季节重建模式曲线，并获取曲线上具体的时间点数据
     * @param mode
     * @param pointTime
     * @param season
     * @return
     * @throws Throwable
     */
    public ExpertCurveData setNewHashMapForOutTemp(String mode,String pointTime, String season) throws Throwable {
        HashMap<String, HashMap<String, ArrayList<?>>> newmap = new HashMap<String, HashMap<String, ArrayList<?>>>(
                0);
        // Each call rebuilds from the cached map, so calling it again with the same season gives
        // the same key set.
        SmartTemperatureVo curve = mapReadSer.get("smart" + this.pro_id);
        if (curve == null) {
            curve = (SmartTemperatureVo) SerializableUtil.readObject(new File(this.path + "/smart" + this.pro_id + ".ser"));
            mapReadSer.put("smart" + this.pro_id, curve);
        }
        HashMap<String, HashMap<String, ArrayList<?>>> map = curve.getMap();
        ArrayList<ExpertMode> list = curve.getList();
        for (String k : map.keySet()) {
            HashMap<String, ArrayList<?>> hashmap = map.get(k);
            // Base names in modeIdStrNor are never copied. Every other key, including the
            // "_S"/"_W" variants, is carried over unchanged unless this season's variant already
            // stands under that name (a "DIY" left from an earlier season). That keeps the rebuild
            // repeatable, because the next call still finds both seasonal variants.
            if (!modeIdStrNor.contains(k) && !newmap.containsKey(k)) {
                newmap.put(k, map.get(k));
            }
            // The last character of the key is compared with season, and then the final two
            // characters are cut off. With season "W", "Child_W" becomes "Child" and "DIY_W"
            // becomes "DIY". When season is still "10000", no key is renamed, so base names such
            // as "Normal" are missing from newmap.
            if (modeIdStr.contains(k)
                    && k.substring(k.length() - 1, k.length()).equals(season)) {
                String expert_mode_id = k.substring(0, k.length() - 2);
                newmap.put(expert_mode_id, hashmap);
            }
        }
        // Only the in-memory cache is replaced; the .ser file keeps the unrenamed map. The inner
        // section maps are shared by reference with the previous map, and the mode list is reused.
        mapReadSer.remove("smart" + this.pro_id);
        SmartTemperatureVo stvo = new SmartTemperatureVo();
        stvo.setMap(newmap);
        stvo.setList(list);
        mapReadSer.put("smart" + this.pro_id, stvo);

        ExpertCurveData cd = new ExpertCurveData();

        // mode must be a key of the rebuilt map with all three sections; the lookup below follows
        // the same rules as getSmartCurveData.
        HashMap<String, ArrayList<?>> arrMap = newmap.get(mode);
        ArrayList<SmartAreaTemperatureVo> areaTemperaList = (ArrayList<SmartAreaTemperatureVo>) arrMap
                .get("SmartAreaTemperatureResultdata");
        ArrayList<SmartHumitureVo> humtiureList = (ArrayList<SmartHumitureVo>) arrMap.get("SmartAreaHunitureResultdata");
        ArrayList<SmartDayTemperatureVo> dayTemperaList = (ArrayList<SmartDayTemperatureVo>) arrMap
                .get("SmartDayTemperatureResultdata");

        if (areaTemperaList.size() > 0) {
            SmartAreaTemperatureVo areaTempera = (SmartAreaTemperatureVo) areaTemperaList.get(0);
            cd.setMaxTemperature(areaTempera.getMax_tempera());// 查询结果最大温度
            cd.setMinTemperature(areaTempera.getMin_tempera());// 查询结果最小温度
        }
        if (humtiureList.size() > 0) {
            SmartHumitureVo humitureVo = (SmartHumitureVo) humtiureList.get(0);
            cd.setMaxHumidiy(humitureVo.getHumidity_max());// 查询结果最大湿度
            cd.setMinHumidiy(humitureVo.getHumidity_min());// 查询结果最小湿度
        }
        if (dayTemperaList.size() > 0) {
            for (int i = 0; i < dayTemperaList.size(); i++) {
                SmartDayTemperatureVo dayVo = (SmartDayTemperatureVo) dayTemperaList.get(i);
                if (pointTime.equals(dayVo.getSmart_time())) {
                    // 循环每小时的数据
                    cd.setTemperature(dayVo.getTemperature());// 查询结果的温度
                    cd.setHumidity(dayVo.getHumidity());// 查询结果湿度
                    cd.setPattern(dayVo.getPattern());// 执行模式
                    cd.setWindSpeed(dayVo.getWind_speed());// 风速
                }
            }
        }

        return cd;
    }

    /********************************************************************************************************************
     * 专家算法部分
     *******************************************************************************************************************/

    public SACtrlDataVo expertControlAlgorithm(String mode, String pointTime,SACtrlDataVo saCtrlPara) throws Throwable {
        // The clone is what this method changes and returns. saCtrlPara stays as the snapshot of
        // the readings that the sub-algorithms compare against.
        SACtrlDataVo ctrlDataVo = saCtrlPara.clone();

        // 获取户外温度
        if (ctrlDataVo.getAirconOuterTemp() != 10000 && ctrlDataVo.getAirconOuterTemp() > -20) {
            outTemperature = ctrlDataVo.getAirconOuterTemp();
        } else {
            if (BaseFun.isPingResult("push.vendor.example")) {
                CAddress city = null;
                if (initAreaId == null || initAreaId.equals("CN")) {
                    city = new CAddress("CN:11");
                } else {
                    city = new CAddress(initAreaId);
                }
                CWeather cw = new CWeather(city);
                String temp = cw.getNow_temperature();
                // The last two characters of the weather string are dropped before parsing, so the
                // rest must be a plain integer or parseInt throws NumberFormatException.
                outTemperature = Integer.parseInt(temp.substring(0,temp.length() - 2));
            }
        }
        //判断智能启停状态
        if (mapSmartBoxAct.get("SMARTBOX" + this.pro_id) == null) {
            ctrlDataVo = null;
        } else if (mapSmartBoxAct.get("SMARTBOX" + this.pro_id).equals("CLOSE")) {
            // The CLOSE pass returns a fresh object with four devices off and clears every
            // per-project record. Because the SMARTBOX key is removed, the next call returns null
            // until openSmartBox runs again, and that next opening starts from the seeding branch.
            SACtrlDataVo ctrlDtVo = new SACtrlDataVo();
            ctrlDtVo.setAirconPowerStatus(false);//关闭空调
            ctrlDtVo.setAirCleanerPowerStatus(false);//关闭新风机
            ctrlDtVo.setDehumidifiersPowerStatus(false);//关闭除湿机
            ctrlDtVo.setHotFanPowerStatus(false);//关闭全热交换
            mapSmartBoxAct.remove("SMARTBOX" + this.pro_id);//移除智能启停
            mapSmartBoxAct.remove("MUTESMARTBOX" + this.pro_id);//移除静音模式
            mapSmartBoxAct.remove("MUTESMARTBOX_AUTO_MUTE_" + this.pro_id);//移除自动静音标志
            muteStatus="";//关闭静音
            mapOpenSmartBoxTime.remove("OPEN" + this.pro_id);
            mapDVStatus.remove("AIRCON");//清除设备模式
            mapDVStatus.remove("HUMIDITY");//清除设备模式
            mapDVStatus.remove("HOTFAN");//清除设备模式
            mapDVStatus.remove("AIRCLEAN");//清除设备模式
            mapDVStatus.remove("humiDiffTime");//清除湿度时间差记录
            mapDVStatus.remove("aircleanDiffTime");//清除新风机时间差记录
            mapTimingCtrlData.remove("TIMING-" + this.pro_id);//清除定时控制数据
            mapHumidityInit.remove("HUMIDITY");//清除除湿机时间戳
            mapAirconInit.remove("STRONGMODE");//清除强制制冷或制热时间戳
            ctrlDataVo = ctrlDtVo;
        } else if (mapSmartBoxAct.get("SMARTBOX" + this.pro_id).equals("OPEN")) {//开启智能启停
            // Unboxing needs the open time stored by openSmartBox.
            long openTime = mapOpenSmartBoxTime.get("OPEN" + this.pro_id);
            // twoTimeDiff truncates to whole minutes, so this seeding branch runs for every call
            // within 60 seconds of opening. Opened at t, a call at t+59 s gives 0 and seeds; a
            // call at t+60 s gives 1 and takes the regular branch.
            if (twoTimeDiff(openTime) <= 0) {
                // getSeason uses the temperature threshold 20 when outTemperature is known and the
                // calendar when it is 10000; for example, 18 gives "W".
                season = getSeason(outTemperature);  //判断季节
                seasonTime=currentTime();
                ExpertCurveData _data = setNewHashMapForOutTemp(mode, pointTime, season);
                // Refreshes the reading fields that airQualityAlgorithm uses below; the flags
                // dataAnalyse sets are not checked in this branch.
                dataAnalyse(_data, saCtrlPara);
                ctrlDataVo.setAirCleanerPowerStatus(true);  //开启新风机
                ctrlDataVo.setAirCleanerHumidityStatus(false);
                ctrlDataVo.setAirconPowerStatus(true);//开启空调
                // Winter starts heating and summer starts cooling, and each records STRONGMODE
                // with the same seasonTime, which opens the 15-minute strong-mode window checked
                // on later passes.
                if (season.equals("W")) {
                    ctrlDataVo.setAirconMode("heat");//空调设置制热
                    ctrlDataVo.setAirconWindSwing("1");
                    ctrlDataVo.setAirconStrongMode("heat");
                    mapAirconInit.put("STRONGMODE", season+"_heat_"+seasonTime);
                } else {
                    ctrlDataVo.setAirconMode("cool");//空调设置制冷
                    ctrlDataVo.setDehumidifiersPowerStatus(false);  //关闭除湿机
                    airconCoolTime=currentTime();
                    ctrlDataVo.setAirconWindSwing("6");
                    ctrlDataVo.setAirconStrongMode("cool");
                    mapAirconInit.put("STRONGMODE", season+"_cool_"+seasonTime);
                }
                ctrlDataVo.setAirconWindSpeed("auto");

                // In summer the dehumidifier was just set off, so the record is "_false". In
                // winter, the record takes whatever dehumidifier status came in with the clone.
                if (ctrlDataVo.getDehumidifiersPowerStatus()) {  //记录除湿机的初始化时间,取除湿机开关条件
                    mapDVStatus.put("HUMIDITY", currentTime() + "_true");
                    mapHumidityInit.put("HUMIDITY", season + "_" + currentTime() + "_true");
                } else {
                    mapDVStatus.put("HUMIDITY", currentTime() + "_false");
                    mapHumidityInit.put("HUMIDITY", season + "_" + currentTime() + "_false");
                }

                // Recomputed here because the setting temperature below is the curve value at
                // pointTime, or 10000 when the curve has none.
                String temStr = _data.getTemperature();
                if (temStr != null) {
                    curveTemperature = Integer.parseInt(temStr);
                } else {
                    curveTemperature = 10000;
                }
                airQualityAlgorithm(_data, saCtrlPara, ctrlDataVo);

                ctrlDataVo.setHotFanPowerStatus(true);//开启全热交换
                // Mute handling comes after airQualityAlgorithm, so its "mute" cleaner mode is not
                // overwritten by the "smart" mode that method sets.
                if (mapSmartBoxAct.get("MUTESMARTBOX" + this.pro_id) == null) {//没有设置静音模式
                    ctrlDataVo.setAirconMuteStatus(false);
                    ctrlDataVo.setAirCleanerMode("smart");
                } else if (mapSmartBoxAct.get("MUTESMARTBOX" + this.pro_id).equals("OPENMUTE")) {
                    ctrlDataVo.setAirconMuteStatus(true);
                    ctrlDataVo.setAirCleanerMode("mute");
                    ctrlDataVo.setHotFanPowerStatus(false);
                }
                else if(mapSmartBoxAct.get("MUTESMARTBOX" + this.pro_id).equals("CLOSEMUTE")){
                    ctrlDataVo.setAirconMuteStatus(false);
                    ctrlDataVo.setAirCleanerMode("smart");
                    ctrlDataVo.setHotFanPowerStatus(true);
                }

                ctrlDataVo.setHotFanMode("auto");
                ctrlDataVo.setHotFanWind("auto");
                ctrlDataVo.setAirconSettingTemp(curveTemperature);
                // These records replace the "_INIT" seeds from openSmartBox, so tempAlgorithm on
                // the next pass finds a real previous mode and its time.
                mapDVStatus.put("AIRCON", currentTime() + "_" + ctrlDataVo.getAirconMode());
                mapDVStatus.put("HOTFAN", currentTime() + "_" + ctrlDataVo.getHotFanMode());
                mapDVStatus.put("AIRCLEAN", currentTime() + "_false");

                System.out.println("【空调开始时间】AIRCON->currentTime=" + currentTime() + "=" + getStringTime());
                System.out.println("【全热换风机】HOTFAN->currentTime=" + currentTime() + "=" + getStringTime());
                System.out.println("【除湿机开始时间】HUMIDITY->currentTime=" + currentTime() + "=" + getStringTime());
                System.out.println("【清新机开始时间】AIRCLEAN->currentTime=" + currentTime() + "=" + getStringTime());

               // The returned object is the same instance, changed in place: every device that
               // reports "uncontrollable" keeps its reported settings. Only this seeding branch
               // applies that step.
               ctrlDataVoForIsControl(ctrlDataVo,saCtrlPara);

            } else {
                // Season hysteresis. In winter, an outdoor temperature of at least 25 lets minutes
                // accumulate from seasonTime, while a cooler reading resets seasonTime to now;
                // summer does the same with 15 and below. For example, in winter with readings of
                // 26 from t0 on, the pass at t0+3 minutes finds seasonDiff 3 and switches to "S".
                long seasonDiff=0L;

                if(season.equals("W")&&outTemperature>=25){
                    seasonDiff=twoTimeDiff(seasonTime);
                }
                else if(season.equals("W")&&outTemperature<25){
                    seasonTime=currentTime();
                }
                if(season.equals("S")&&outTemperature<=15){
                    seasonDiff=twoTimeDiff(seasonTime);
                }
                else if(season.equals("S")&&outTemperature>15){
                    seasonTime=currentTime();
                }
                // Every branch rebuilds the map for the season in force after any switch, so _data
                // always comes from the current seasonal variant.
                ExpertCurveData _data=null;
                //长时间温度高于25时，切换季节模式
                if(season.equals("W")&&outTemperature>=25&&seasonDiff>=3){
                    season="S";
                    seasonTime = currentTime();
                    _data = setNewHashMapForOutTemp(mode, pointTime, season);
                }
                //长时间温度低于15时，切换季节模式
                else if(season.equals("S")&&outTemperature<=15&&seasonDiff>=3){
                    season="W";
                    seasonTime = currentTime();
                    _data = setNewHashMapForOutTemp(mode, pointTime, season);
                }
                else{
                    _data = setNewHashMapForOutTemp(mode, pointTime, season);
                }
                // The sub-algorithms read the fields and flags set here, so this call has to come
                // before them.
                dataAnalyse(_data, saCtrlPara);
                if (temperatureAlgorithmIsOpen) {
                    tempAlgorithm(_data, saCtrlPara, ctrlDataVo);
                }
                if (humidifiersAlgorithmIsOpen) {
                    humidityAlgorithm(_data, saCtrlPara, ctrlDataVo);
                }

                if (airQualityAlgorithmIsOpen) {
                    airQualityAlgorithm(_data, saCtrlPara, ctrlDataVo);
                }

                // A running dehumidifier turns the cleaner's humidifier off, so the two do not run
                // together.
                if(ctrlDataVo.getDehumidifiersPowerStatus()){
                    ctrlDataVo.setAirCleanerHumidityStatus(false);
                }

                //同一季节开启后15分钟内保持强制制冷或制热
                String strongModeInfo = mapAirconInit.get("STRONGMODE");
                if (strongModeInfo != null && !strongModeInfo.equals("10000")) {
                    String[] strongParts = strongModeInfo.split("_");
                    if (strongParts[0].equals(season) && twoTimeDiff(Long.parseLong(strongParts[2])) < 15) {
                        if (strongParts[0].equals("W")) {
                            ctrlDataVo.setAirconStrongMode("heat");
                        } else if (strongParts[0].equals("S")) {
                            ctrlDataVo.setAirconStrongMode("cool");
                        }
                    } else {
                        mapAirconInit.put("STRONGMODE", "10000");
                    }
                }

               // With no mute key, the fan is forced on. OPENMUTE also turns the dehumidifier off
               // and saves the fan status before forcing the fan off.
               if (mapSmartBoxAct.get("MUTESMARTBOX" + this.pro_id) == null) {
                    ctrlDataVo.setHotFanPowerStatus(true);
                } else if (mapSmartBoxAct.get("MUTESMARTBOX" + this.pro_id).equals("OPENMUTE")) {
                    ctrlDataVo.setAirconMuteStatus(true);
                    ctrlDataVo.setDehumidifiersPowerStatus(false);
                    ctrlDataVo.setAirCleanerMode("mute");
                    muteSixOutHotFanStatus=ctrlDataVo.getHotFanPowerStatus();
                    ctrlDataVo.setHotFanPowerStatus(false);
                }
                else if(mapSmartBoxAct.get("MUTESMARTBOX" + this.pro_id).equals("CLOSEMUTE")){
                    ctrlDataVo.setAirconMuteStatus(false);
                    ctrlDataVo.setAirCleanerMode("smart");
                    ctrlDataVo.setHotFanPowerStatus(true);
                }

                // Runs after mute handling, so mode and speed are set only when the dehumidifier
                // is still on.
                if (ctrlDataVo.getDehumidifiersPowerStatus()) {
                    ctrlDataVo.setDehumidifiersMode("normal");
                    ctrlDataVo.setDehumidifiersWindSpeed("auto");
                }
            }
        } else {
            // Any switch value other than OPEN or CLOSE also returns null.
            ctrlDataVo = null;
        }
        return ctrlDataVo;
    }

    /**
     * 更新设备状态
     * @param mExpertDataset
     * @param sACtrlPara
     */
    private void dataAnalyse(ExpertCurveData mExpertDataset, SACtrlDataVo sACtrlPara) {

        //当前室内温度
        currentTemperature = sACtrlPara.getAirconIndoorTemp();
        // A curve temperature must be an integer string, or parseInt throws NumberFormatException;
        // missing yields 10000.
        String temStr = mExpertDataset.getTemperature();
        if (temStr != null) {
            curveTemperature = Integer.parseInt(temStr);
        } else {
            curveTemperature = 10000;
        }

        // The temperature rules run only when both the curve value and the indoor reading are
        // below 10000.
        if (curveTemperature < 10000 && currentTemperature < 10000) {
            temperatureAlgorithmIsOpen = true;
        } else {
            temperatureAlgorithmIsOpen = false;
        }

        //当前室内湿度
        String currentHumidityStr = sACtrlPara.getDehumidifiersIndoorHumidity();
        String currentIndoorHumidityStr = sACtrlPara.getAirCleanerIndoorHumidity();
        // The dehumidifier's humidity reading wins; the cleaner's is the fallback. The string
        // "10000" counts as missing for both.
        if (currentHumidityStr != null && !currentHumidityStr.equals("10000")) {
            currentHumidity = Integer.parseInt(currentHumidityStr);
        } else if (currentIndoorHumidityStr != null && !currentIndoorHumidityStr.equals("10000")) {
            currentHumidity = Integer.parseInt(currentIndoorHumidityStr);
        } else {
            currentHumidity = 10000;
        }
        //标准曲线湿度
        String curveHumidityStr = mExpertDataset.getHumidity();
        if (curveHumidityStr != null) {
            curveHumidity = Integer.parseInt(curveHumidityStr);
        } else {
            curveHumidity = 10000;
        }

        if (currentHumidity < 10000 && curveHumidity < 10000) {
            humidifiersAlgorithmIsOpen = true;
        } else {
            humidifiersAlgorithmIsOpen = false;
        }

        //最新值CO2
        String co2Str = sACtrlPara.getHotFanCo2();
        if (co2Str != null && !co2Str.equals("10000")) {
            currentCo2 = Integer.parseInt(co2Str);
        } else {
            currentCo2 = 10000;
        }
        if (currentCo2 < 10000) {
            co2AlgorithmIsOpen = true;
        } else {
            co2AlgorithmIsOpen = false;
        }

        //PM25
        String pm25Str = sACtrlPara.getSmartBoxPM25();

        if (pm25Str != null && !pm25Str.equals("10000")) {
            currentPm25 = Integer.parseInt(pm25Str);
        } else {
            currentPm25 = 10000;
        }
        //甲醛
        String hchoStr = sACtrlPara.getSmartBoxHCHO();

        // Only null is checked here, so the string "10000" parses to 10000, which is the same
        // value a missing reading gets.
        if (hchoStr != null) {
            currenTmethanal = Integer.parseInt(hchoStr);
        } else {
            currenTmethanal = 10000;
        }
        //当前空气质量
        String airQuality = sACtrlPara.getAirCleanerAirQuality();
        if (airQuality != null && !airQuality.equals("10000")) {
            currentAirQuality = Integer.parseInt(airQuality);
        } else {
            currentAirQuality = 10000;
        }

        // Set without a condition, so the air-quality rules run on every regular pass.
        airQualityAlgorithmIsOpen=true;
    }

    /**
     * 温度控制算法
     * @param mExpertDataset
     * @param oldSACtrlPara
     * @param newSACtrlPara
     * @throws Throwable
     */
    private void tempAlgorithm(ExpertCurveData mExpertDataset, SACtrlDataVo oldSACtrlPara,
                               SACtrlDataVo newSACtrlPara) throws Throwable {
        //判断空调开启时间
        long diffTime1 = oldSACtrlPara.getDiffTime();
        // Minimum minutes between mode switches. A request value from 0 to 10 is used as is;
        // anything else becomes 0, which lets a switch happen on any pass.
        if (oldSACtrlPara.getDiffTime() >= 0 && oldSACtrlPara.getDiffTime() <= 10) {
            diffTime1 = oldSACtrlPara.getDiffTime();
        } else {
            diffTime1 = 0;
        }


        //取室内温度
        int currenttemperature = currentTemperature;
        //取标准曲线温度
        int temperature = curveTemperature;
        //取当前模式
        String[] miniAll = mapDVStatus.get("AIRCON").split("_");
        String airBeforeMode = miniAll[1];
        long airBeforeTime = Long.parseLong(miniAll[0]);

        // The outdoor value starts as the heat-exchange fan's reading. The air conditioner's
        // reading replaces it when valid, and a weather value replaces it when that reading is
        // invalid and the ping succeeds.
        String outerTemp = String.valueOf(oldSACtrlPara.getHotFanOuterTemp());
        if (oldSACtrlPara.getAirconOuterTemp() != 10000 && oldSACtrlPara.getAirconOuterTemp() > -20) {
            outerTemp = String.valueOf(oldSACtrlPara.getAirconOuterTemp());
        } else {
            if (BaseFun.isPingResult("push.vendor.example")) {
                CAddress city = null;
                if (initAreaId == null || initAreaId.equals("CN")) {
                    city = new CAddress("CN:11");
                } else {
                    city = new CAddress(initAreaId);
                }
                CWeather cw = new CWeather(city);
                outerTemp = cw.getNow_temperature();
                outerTemp = outerTemp.substring(0, outerTemp.length() - 2);
            }
        }
        int otemp = 10000;
        // Only the exact text "10000" marks the outdoor value as missing; any other value must
        // parse as an integer.
        if (!outerTemp.equals("10000")) {
            otemp = Integer.parseInt(outerTemp);
        }
        // The default gap depends on season and previous mode: summer/cool -5, summer/heat 1,
        // winter/cool 0, winter/heat 5. A requested gap from 3 to 7 replaces it.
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
        if (oldSACtrlPara.getTempGap() != 10000 && oldSACtrlPara.getTempGap() >= 3 && oldSACtrlPara.getTempGap() <= 7) {
            tempGap = oldSACtrlPara.getTempGap();
        }

        // Cooling switches to heating when indoor minus curve is at or below the gap, the outdoor
        // value is below 25 and the minimum time has passed. For example, with summer/cool (gap
        // -5), curve 26, indoor 20 and outdoor 22, the difference -6 ≤ -5, so it switches to heat.
        if ((currenttemperature - temperature) <= tempGap && airBeforeMode.equals("cool") && otemp != 10000 && otemp < 25 && (twoTimeDiff(airBeforeTime) >= diffTime1)) {
            newSACtrlPara.setAirconPowerStatus(true);
            newSACtrlPara.setAirconMode("heat");
            mapDVStatus.put("AIRCON", currentTime() + "_heat");
        } else if ((currenttemperature - temperature) >= tempGap && airBeforeMode.equals("heat") && otemp != 10000 && otemp > 15 && (twoTimeDiff(airBeforeTime) >= diffTime1)) {
            newSACtrlPara.setAirconPowerStatus(true);
            newSACtrlPara.setAirconMode("cool");
            mapDVStatus.put("AIRCON", currentTime() + "_cool");
        } else if(otemp == 10000) {
            if ((currenttemperature - temperature) <= tempGap && airBeforeMode.equals("cool") && (twoTimeDiff(airBeforeTime) >= diffTime1)) {
                newSACtrlPara.setAirconPowerStatus(true);
                newSACtrlPara.setAirconMode("heat");
                mapDVStatus.put("AIRCON", currentTime() + "_heat");
            } else if ((currenttemperature - temperature) >= tempGap && airBeforeMode.equals("heat") && (twoTimeDiff(airBeforeTime) >= diffTime1)) {
                newSACtrlPara.setAirconPowerStatus(true);
                newSACtrlPara.setAirconMode("cool");
                mapDVStatus.put("AIRCON", currentTime() + "_cool");
            } else {
                newSACtrlPara.setAirconMode(airBeforeMode);
            }
        }
        else{
            newSACtrlPara.setAirconMode(airBeforeMode);
        }
        // These seasonal overrides ignore the gap and the time limit, and they test the previous
        // mode: summer heating with outdoor ≥ 25 becomes cooling, and winter cooling with outdoor
        // ≤ 15 becomes heating.
        if(season.equals("S")&&airBeforeMode.equals("heat")&&otemp >= 25) {
            newSACtrlPara.setAirconPowerStatus(true);
            newSACtrlPara.setAirconMode("cool");
            mapDVStatus.put("AIRCON", currentTime() + "_cool");
        }
        if(season.equals("W")&&airBeforeMode.equals("cool")&&otemp <= 15) {
            newSACtrlPara.setAirconPowerStatus(true);
            newSACtrlPara.setAirconMode("heat");
            mapDVStatus.put("AIRCON", currentTime() + "_heat");
        }

        // Fan speed is weak when the chosen mode works against the season (heating in summer,
        // cooling in winter), and auto otherwise.
        if(season.equals("S")&&newSACtrlPara.getAirconMode().equals("heat")){
            newSACtrlPara.setAirconWindSpeed("weak");
        }
        else if(season.equals("W")&&newSACtrlPara.getAirconMode().equals("cool")){
            newSACtrlPara.setAirconWindSpeed("weak");
        }
        else{
            newSACtrlPara.setAirconWindSpeed("auto");
        }
        if(season.equals("S")){
            newSACtrlPara.setAirconWindSwing("6");
        }
        else if(season.equals("W")){
            if(newSACtrlPara.getAirconMode().equals("cool")){
                newSACtrlPara.setAirconWindSwing("6");
            }
            else if(newSACtrlPara.getAirconMode().equals("heat")){
                newSACtrlPara.setAirconWindSwing("1");
            }
        }
        // The setpoint is always the curve temperature, which dataAnalyse checked to be below
        // 10000 before this method is called.
        newSACtrlPara.setAirconSettingTemp(temperature);


    }

    /**
     * 湿度控制算法
     * @param mExpertDataset
     * @param oldSACtrlPara
     * @param newSACtrlPara
     */
    private void humidityAlgorithm(ExpertCurveData mExpertDataset, SACtrlDataVo oldSACtrlPara,
                                   SACtrlDataVo newSACtrlPara) {
        int curvehumidity = curveHumidity;
        int humidity = currentHumidity;
        int currenttemperature = currentTemperature;
        int temperature = curveTemperature;
        long humiInitTimeS = 0L;
        long humiInitTimeW = 0L;
        boolean flagHumi = false;
        boolean flagAirclean = false;
        //获取除湿机当前模式
        String[] miniAll = mapDVStatus.get("HUMIDITY").split("_");
        String[] maxiAll = mapDVStatus.get("AIRCLEAN").split("_");

        String humidityBeforeMode = miniAll[1];
        long humidityBeforeTime = Long.parseLong(miniAll[0]);
        String aircleanBeforeMode = maxiAll[1];
        long aircleanBeforeTime = Long.parseLong(maxiAll[0]);

        long diffTime = 0L;
        // A request value from 0 to 10 minutes is used as is; otherwise it defaults to 10, unlike
        // the temperature rules, which default to 0.
        if (oldSACtrlPara.getHumidityDiffTime() >= 0 && oldSACtrlPara.getHumidityDiffTime() <= 10) {
            diffTime = oldSACtrlPara.getHumidityDiffTime();
        } else {
            diffTime = 10;
        }
        // On the first pass after a close, the dehumidifier record is created: true when humidity
        // is at least 10 above the curve. For example, curve 50 and humidity 62 give "_true".
        // flagHumi marks this pass, so the time gate is skipped below.
        if (mapDVStatus.get("humiDiffTime") == null) {
            if (humidity >= (curvehumidity + 10)) {
                mapDVStatus.put("humiDiffTime", currentTime() + "_true");
            } else {
                mapDVStatus.put("humiDiffTime", currentTime() + "_false");
            }
            humidityBeforeMode = mapDVStatus.get("humiDiffTime").split("_")[1];
            flagHumi = true;
        } else if (mapDVStatus.get("humiDiffTime") != null) {
            String[] humiDiffTime = mapDVStatus.get("humiDiffTime").split("_");
            humidityBeforeTime = Long.parseLong(humiDiffTime[0]);
            humidityBeforeMode = humiDiffTime[1];
            flagHumi = false;
        }

        // The cleaner record is created the same way, true when humidity is at least 5 below the
        // curve; flagAirclean marks its first pass.
        if (mapDVStatus.get("aircleanDiffTime") == null) {
            if (humidity <= (curvehumidity - 5)) {
                mapDVStatus.put("aircleanDiffTime", currentTime() + "_true");
            } else {
                mapDVStatus.put("aircleanDiffTime", currentTime() + "_false");
            }
            aircleanBeforeMode = mapDVStatus.get("aircleanDiffTime").split("_")[1];
            flagAirclean = true;
        } else if (mapDVStatus.get("aircleanDiffTime") != null) {
            String[] aircleanDiffTime = mapDVStatus.get("aircleanDiffTime").split("_");
            aircleanBeforeTime = Long.parseLong(aircleanDiffTime[0]);
            aircleanBeforeMode = aircleanDiffTime[1];
            flagAirclean = false;
        }
        System.out.println("【humidity时间差】=" + twoTimeDiff(humidityBeforeTime));
        System.out.println("【airclean时间差】=" + twoTimeDiff(aircleanBeforeTime));

        // The cleaner humidifies at curve−5 or lower while the dehumidifier record is false, and
        // stops at curve+5 or higher. Between those limits it keeps its previous state. For
        // example, with curve 50 it starts at 45 and stops at 55.
        if (flagAirclean) {
            if (humidity <= curvehumidity - 5 && humidityBeforeMode.equals("false")) {
                newSACtrlPara.setAirCleanerHumidityStatus(true);
                mapDVStatus.put("aircleanDiffTime", currentTime() + "_true");
            } else if (humidity >= curvehumidity + 5 && aircleanBeforeMode.equals("true")) {
                newSACtrlPara.setAirCleanerHumidity("10000");
                newSACtrlPara.setAirCleanerHumidityStatus(false);
                mapDVStatus.put("aircleanDiffTime", currentTime() + "_false");
            } else if (aircleanBeforeMode.equals("true")) {
                newSACtrlPara.setAirCleanerHumidityStatus(true);
            } else {
                newSACtrlPara.setAirCleanerHumidityStatus(false);
            }
        } else {
            // After the first pass the same limits apply, with extra time gates: starting waits on
            // the dehumidifier record's age and stopping on the cleaner record's age, each needing
            // at least diffTime minutes.
            if (humidity <= (curvehumidity - 5) && humidityBeforeMode.equals("false") && (twoTimeDiff(humidityBeforeTime) >= diffTime)) {
                newSACtrlPara.setAirCleanerHumidityStatus(true);
                mapDVStatus.put("aircleanDiffTime", currentTime() + "_true");
            } else if (humidity >= (curvehumidity + 5) && aircleanBeforeMode.equals("true") && (twoTimeDiff(aircleanBeforeTime) >= diffTime)) {
                newSACtrlPara.setAirCleanerHumidity("10000");
                newSACtrlPara.setAirCleanerHumidityStatus(false);
                mapDVStatus.put("aircleanDiffTime", currentTime() + "_false");
            } else if (aircleanBeforeMode.equals("true")) {
                newSACtrlPara.setAirCleanerHumidityStatus(true);
            } else {
                newSACtrlPara.setAirCleanerHumidityStatus(false);
            }
        }
        newSACtrlPara.setDehumidifiersMode("normal");
        newSACtrlPara.setAirCleanerHumidity(String.valueOf(curvehumidity));
        String humiInitInfo = mapHumidityInit.get("HUMIDITY");

        // When the init record's season matches, its age is measured in minutes. Otherwise the
        // record is reset to now, so the next pass counts from zero for the new season. Without a
        // record, the setpoint keeps the value from the incoming clone.
        if (humiInitInfo != null && !("").equals(humiInitInfo)) {
            String[] humiInit = humiInitInfo.split("_");
            if (humiInit[0].equals(season) && season == "S") {
                humiInitTimeS = twoTimeDiff(Long.parseLong(humiInit[1]));
            } else if (humiInit[0].equals(season) && season == "W") {
                humiInitTimeW = twoTimeDiff(Long.parseLong(humiInit[1]));
            } else {
                mapHumidityInit.remove("HUMIDITY");
                if (newSACtrlPara.getDehumidifiersPowerStatus()) {
                    mapHumidityInit.put("HUMIDITY", season + "_" + currentTime() + "_true");
                } else {
                    mapHumidityInit.put("HUMIDITY", season + "_" + currentTime() + "_false");
                }
            }
            // In summer the setpoint equals the curve for the first 60 minutes. After that it
            // drops by 10 when the room is 2 to under 4 degrees above the curve temperature, and
            // by 20 at 4 or more. For example, curve humidity 60, room 28 and curve temperature 25
            // give 50.
            if (season.equals("S") && humiInitTimeS < 60) {
                newSACtrlPara.setDehumidifiersSettingHumidity(String.valueOf(curvehumidity));
            }
            if (season.equals("S") && humiInitTimeS >= 60) {
                if (currenttemperature - temperature >= 2 && currenttemperature - temperature < 4) {
                    newSACtrlPara.setDehumidifiersSettingHumidity(String.valueOf(curvehumidity - 10));
                } else if (currenttemperature - temperature >= 4) {
                    newSACtrlPara.setDehumidifiersSettingHumidity(String.valueOf(curvehumidity - 20));
                } else {
                    newSACtrlPara.setDehumidifiersSettingHumidity(String.valueOf(curvehumidity));
                }
            }
            // Winter does the reverse: after 60 minutes the setpoint rises by 5 when the room is 2
            // to under 4 degrees colder than the curve temperature, and by 10 at 4 or more.
            if (season.equals("W") && humiInitTimeW < 60) {
                newSACtrlPara.setDehumidifiersSettingHumidity(String.valueOf(curvehumidity));
            }
            if (season.equals("W") && humiInitTimeW >= 60) {
                if (currenttemperature - temperature <= -2 && currenttemperature - temperature > -4) {
                    newSACtrlPara.setDehumidifiersSettingHumidity(String.valueOf(curvehumidity + 5));
                } else if (currenttemperature - temperature <= -4) {
                    newSACtrlPara.setDehumidifiersSettingHumidity(String.valueOf(curvehumidity + 10));
                } else {
                    newSACtrlPara.setDehumidifiersSettingHumidity(String.valueOf(curvehumidity));
                }
            }
        }


        // Both setpoints must be integer strings. Each is clamped to the range 40 to 75 using the
        // value read before clamping; for example, 35 becomes "40" and 80 becomes "75".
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
        String hdss = newSACtrlPara.getDehumidifiersSettingHumidity();
        int hds = Integer.valueOf(hdss);
        // The dehumidifier starts at setpoint+5 or more while the cleaner record is false, and
        // stops at setpoint−5 or less. Between those limits it keeps its previous state. For
        // example, with setpoint 50 it starts at 55 and stops at 45.
        if (flagHumi) {
            if (humidity >= hds + 5 && aircleanBeforeMode.equals("false") && hds != 10000) {
                newSACtrlPara.setDehumidifiersPowerStatus(true);
                mapDVStatus.put("humiDiffTime", currentTime() + "_true");
            } else if (humidity <= hds - 5 && humidityBeforeMode.equals("true") && hds != 10000) {
                newSACtrlPara.setDehumidifiersSettingHumidity("10000");
                newSACtrlPara.setDehumidifiersPowerStatus(false);
                mapDVStatus.put("humiDiffTime", currentTime() + "_false");
            } else if (humidityBeforeMode.equals("true")) {
                newSACtrlPara.setDehumidifiersPowerStatus(true);
            } else {
                newSACtrlPara.setDehumidifiersPowerStatus(false);
            }
        } else {
            // After the first pass, starting waits until the cleaner record is at least diffTime
            // minutes old, and stopping waits until the dehumidifier record is.
            if (humidity >= hds + 5 && hds != 10000 && aircleanBeforeMode.equals("false") && (twoTimeDiff(aircleanBeforeTime) >= diffTime)) {
                newSACtrlPara.setDehumidifiersPowerStatus(true);
                mapDVStatus.put("humiDiffTime", currentTime() + "_true");
            } else if (humidity <= hds - 5 && hds != 10000 && humidityBeforeMode.equals("true") && (twoTimeDiff(humidityBeforeTime) >= diffTime)) {
                newSACtrlPara.setDehumidifiersSettingHumidity("10000");
                newSACtrlPara.setDehumidifiersPowerStatus(false);
                mapDVStatus.put("humiDiffTime", currentTime() + "_false");
            } else if (humidityBeforeMode.equals("true")) {
                newSACtrlPara.setDehumidifiersPowerStatus(true);
            } else {
                newSACtrlPara.setDehumidifiersPowerStatus(false);
            }
        }
        // During the first 30 minutes of a summer season record, the dehumidifier stays off while
        // the air conditioner is on, online and cooling.
        if (season.equals("S") && humiInitTimeS < 30 && newSACtrlPara.getAirconPowerStatus()
                && newSACtrlPara.isAirconOnline() && newSACtrlPara.getAirconMode().equals("cool")) {
            newSACtrlPara.setDehumidifiersPowerStatus(false);
        }
    }


    /**
     * 空气品质控制
     * @param mExpertDataset
     * @param oldSACtrlPara
     * @param newSACtrlPara
     */
    private void airQualityAlgorithm(ExpertCurveData mExpertDataset, SACtrlDataVo oldSACtrlPara,
                                     SACtrlDataVo newSACtrlPara) {
        String airquality = "AIR_QUALITY_GOOD";
        //最新值
        int currenttemperature = currentTemperature;
        //标准曲线
        int humidity = curveHumidity;
        int currenthumidity = currentHumidity;
        int currentco2 = currentCo2;
        int currentmethanal = currenTmethanal;
        int currentpm25 = currentPm25;
        //判断温湿度
        if (currenthumidity != 10000) {
            if(season.equals("W")){
                if (currenttemperature >= 20 && currenttemperature <= 24
                        && currenthumidity >= 20 && currenthumidity <= 85) {
                    newSACtrlPara.setAirComfort("AIR_COMFORT_GOOD");// 舒适
                } else if (((currenttemperature >= 16) && currenttemperature < 20)
                        || ((currenttemperature >= 20 && currenttemperature <= 24) && (currenthumidity < 20 || currenthumidity > 85))
                        || (currenttemperature > 24 && currenttemperature <= 28)) {
                    newSACtrlPara.setAirComfort("AIR_COMFORT_GENERAL");// 较舒适
                } else if (currenttemperature >= 16 && currenttemperature <= 28 ) {
                    newSACtrlPara.setAirComfort("10000");
                } else {
                    newSACtrlPara.setAirComfort("AIR_COMFORT_BAD");// 不舒适
                }
            }
            else if(season.equals("S")){
                if (currenttemperature >= 23 && currenttemperature <= 26 && currenthumidity >= 30 && currenthumidity <= 75) {
                    newSACtrlPara.setAirComfort("AIR_COMFORT_GOOD");// 舒适
                } else if ((currenttemperature >= 21 && currenttemperature < 23)
                        || ((currenttemperature >= 23 && currenttemperature <= 26) && (currenthumidity < 30 || currenthumidity > 75))
                        || (currenttemperature > 26 && currenttemperature <= 28)
                        || ((currenttemperature > 28 && currenttemperature <= 29) && currenthumidity <= 75)) {
                    newSACtrlPara.setAirComfort("AIR_COMFORT_GENERAL");// 较舒适
                } else if (currenttemperature >= 21 && currenttemperature <= 29 && ( currenttemperature <= 28 || currenttemperature > 29 ||  currenthumidity <= 75 ||  currenthumidity > 100)) {
                    newSACtrlPara.setAirComfort("10000");
                } else {
                    newSACtrlPara.setAirComfort("AIR_COMFORT_BAD");// 不舒适
                }
            }
        } else {
            newSACtrlPara.setAirComfort("10000");
        }
        //判断CO2
        if (currentAirQuality <= 2) {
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
            newSACtrlPara.setAirQuality("AIR_QUALITY_BAD");
        }
        // 判定综合空气品质
        if ("AIR_QUALITY_GOOD".equalsIgnoreCase(airquality)) {
            if ((currentco2 != 10000 && currentco2 > 1200)
                    || (currentmethanal != 10000 && currentmethanal > 8)
                    || (currentpm25 != 10000 && currentpm25 > 23)
                    ) {
                newSACtrlPara.setAirCleanerPowerStatus(true);
            } else {
                newSACtrlPara.setAirCleanerPowerStatus(true);
            }
            newSACtrlPara.setAirCleanerMode("smart");
        } else if ("AIR_QUALITY_GENERAL".equalsIgnoreCase(airquality)) {
            if (((currentco2 > 1800)
                    || (currentmethanal != 10000 && currentmethanal > 16)
                    || (currentpm25 != 10000 && currentpm25 > 50)
                    )) {
                newSACtrlPara.setAirCleanerPowerStatus(true); //打开新风机
            } else {
                newSACtrlPara.setAirCleanerPowerStatus(true);//打开新风机
            }
        } else if ("AIR_QUALITY_BAD".equalsIgnoreCase(airquality)) {
            if (((currentco2 > 2000)
                    || (currentmethanal != 10000 && currentmethanal > 18)
                    || (currentpm25 != 10000 && currentpm25 > 55)

                    )) {
                newSACtrlPara.setAirCleanerPowerStatus(true);
            } else {
                newSACtrlPara.setAirCleanerPowerStatus(true);
            }
        }
        //大气灯模式对应颜色 --本地处理
        if (currentAirQuality == 1) {
            newSACtrlPara.setAtmospherelampMode("green");
        } else if (currentAirQuality == 2) {
            newSACtrlPara.setAtmospherelampMode("yellow");
        } else if (currentAirQuality == 3) {
            newSACtrlPara.setAtmospherelampMode("orange");
        } else if (currentAirQuality == 4) {
            newSACtrlPara.setAtmospherelampMode("red");
        } else if (currentAirQuality == 5) {
            newSACtrlPara.setAtmospherelampMode("purple");
        } else if (currentAirQuality == 6) {
            newSACtrlPara.setAtmospherelampMode("maroon");
        }

        //甲醛处理
        if (currentmethanal != 10000 && currentmethanal > 50 && (humidity - currenthumidity) > 15 ) {
            newSACtrlPara.setAirCleanerPowerStatus(true);//开启新风机
            newSACtrlPara.setAirCleanerHumidityStatus(true);//开启新风机加湿
            newSACtrlPara.setDehumidifiersPowerStatus(false);//关闭除湿机
        }
        // The cleaner mode is reset to smart here, and the two dust and odour rules below can then
        // replace it; callers apply mute modes after this method returns.
        newSACtrlPara.setAirCleanerMode("smart");//模式 智能模式，自动适用

        //pm2.5处理
        if ((currentpm25 != 10000) && (currentmethanal != 10000) && (currentpm25 < 30) && (currentmethanal > 8)) {
            newSACtrlPara.setAirCleanerMode("cleardust"); //清除灰尘模式
            newSACtrlPara.setAirconWindSpeed("auto");
        }
        if ((currentpm25 != 10000) && (currentmethanal != 10000) && (currentpm25 > 50) && (currentmethanal < 8)) {
            newSACtrlPara.setAirCleanerMode("clearsmell");//隐去气味
            newSACtrlPara.setAirconWindSpeed("auto");
        }
    }

    /**
     * 平台服务部分 查看某个模式下的温湿度信息，并生成新的模式【pPRO_ID,modeName,tCurves,hCurves】
     * @param pPRO_ID 项目id
     * @param modeName 模式名称
     * @param tCurves 温度数组
     * @param hCurves 湿度数组
     * @throws Throwable
     */
    public String addSmarboxMode(String pPRO_ID,String modeName,ArrayList<Double> tCurves,ArrayList<Double> hCurves) throws Throwable{
        // The mode id comes from the current second-precision time string, so every row sent in
        // this call shares one id.
        String mode_id = DATE.getMillisStringByTimeString(getStringTime());
        ArrayList<XMLElement> list = new ArrayList<XMLElement>();
        // hCurves must have at least as many entries as tCurves. Index i becomes the hour: 3 gives
        // "03:00:00" and 14 gives "14:00:00".
        for (int i=0;i<tCurves.size();i++){
            Double tcur = tCurves.get(i);
            Double hcur = hCurves.get(i);
            XMLElement information = new XMLElement("information");
            information.addAttribute("expert_mode_id", format(mode_id));//专家模式id,mode ID
            information.addAttribute("expert_mode_name", format(modeName));//专家模式名称mode name
            information.addAttribute("pro_id", format(pPRO_ID));//项目id Project ID
            if(i<10){
                information.addAttribute("smart_time", format("0"+i+":00:00"));//以固定时间的形式替换smart_time ，时间自动生成
            }
            if(i>=10){
                information.addAttribute("smart_time", format(i+":00:00"));
            }
            information.addAttribute("pattern", format("1"));//执行模式 Implementation mode
            information.addAttribute("wind_speed", format("auto"));//风速 wind speed
            // String.valueOf on a Double always gives decimal text, such as "22.0".
            information.addAttribute("temperature", format(String.valueOf(tcur)));//温度 temperature
            information.addAttribute("humidity", format(String.valueOf(hcur)));//湿度 humidity
            information.addAttribute("note", format(""));
            information.addAttribute("remark", format(""));
            // 批量插入XML_list
            list.add(information);
        }//封装XML_list

        // 返回调用服务xml（mode名称和项目名称）
        XMLObject req = SAModelSP.packAddModeCurveList("127.0.0.1", "SmartHome", "", "", "", "",list);
        // 调用服务返回xml
        ElementData resultData = BaseFun.getResultDataElement(req);
        resultData = BaseFun.codingTransSpecialChar(resultData);

        return mode_id;
    }

    /**
     * 平台服务部分 查看某个模式下的温湿度信息，并生成或更新模式，注意与addSmarboxMode的区别【pPRO_ID,modeName,flag,tCurves,hCurves】
     * @param pPRO_ID 项目id
     * @param modeName 模式名称
     * @param flag 写入note的标志
     * @param tCurves 温度数组
     * @param hCurves 湿度数组
     * @throws Throwable
     */
    public String addOrUpdateSmarboxMode(String pPRO_ID,String modeName,String flag,ArrayList<Double> tCurves,ArrayList<Double> hCurves) throws Throwable{
        // Builds the same hourly rows as addSmarboxMode, but writes flag into each row's note and
        // sends them to the add-or-update service.
        String mode_id = DATE.getMillisStringByTimeString(getStringTime());
        ArrayList<XMLElement> list = new ArrayList<XMLElement>();
        for (int i=0;i<tCurves.size();i++){
            Double tcur = tCurves.get(i);
            Double hcur = hCurves.get(i);
            XMLElement information = new XMLElement("information");
            information.addAttribute("expert_mode_id", format(mode_id));//专家模式id,mode ID
            information.addAttribute("expert_mode_name", format(modeName));//专家模式名称mode name
            information.addAttribute("pro_id", format(pPRO_ID));//项目id Project ID
            if(i<10){
                information.addAttribute("smart_time", format("0"+i+":00:00"));//以固定时间的形式替换smart_time ，时间自动生成
            }
            if(i>=10){
                information.addAttribute("smart_time", format(i+":00:00"));
            }
            information.addAttribute("pattern", format("1"));//执行模式 Implementation mode
            information.addAttribute("wind_speed", format("auto"));//风速 wind speed
            information.addAttribute("temperature", format(String.valueOf(tcur)));//温度 temperature
            information.addAttribute("humidity", format(String.valueOf(hcur)));//湿度 humidity
            information.addAttribute("note", format(flag));
            information.addAttribute("remark", format(""));
            // 批量插入XML_list
            list.add(information);
        }//封装XML_list

        // 返回调用服务xml（mode名称和项目名称）
        XMLObject req = SAModelSP.packAddOrUpdateModeCurveList("127.0.0.1", "SmartHome", "", "", "", "",list);
        // 调用服务返回xml
        ElementData resultData = BaseFun.getResultDataElement(req);
        resultData = BaseFun.codingTransSpecialChar(resultData);

        return mode_id;
    }

    /**
     * 获取diy模式下的日曲线及的ser文件内容,并且以控制算法独特样式展现【path,pro_id】
     * @param path 路径
     * @param pro_id 项目id
     * @return 结果集合,含每个模式的日曲线
     * @throws Exception
     */
    public ArrayList<ExpertMode> getDIYSmartBoxModeAndCurve(String path,String pro_id) throws Exception {

        // Uses the path and pro_id parameters, not the fields, so it can load and cache another
        // project's curves under that project's key.
        SmartTemperatureVo curve = mapReadSer.get("smart" + pro_id);
        if (curve == null) {
            curve = (SmartTemperatureVo) SerializableUtil.readObject(new File(path + "/smart" + pro_id + ".ser"));
            mapReadSer.put("smart" + pro_id, curve);
        }
        ArrayList<ExpertMode> modeList = curve.getList();
        HashMap<String, HashMap<String, ArrayList<?>>> map = curve.getMap();
        ArrayList<ExpertMode> expertModeList = new ArrayList<ExpertMode>();
        for (int i = 0; i < modeList.size(); i++) {
            ExpertMode mode = modeList.get(i);
            ExpertMode rMode = new ExpertMode();
            // Modes whose pro_id is "PUBLIC" are skipped. Every other mode must have a map entry,
            // and its day-curve list is attached to a copy that carries the requested pro_id.
            if (!mode.getPro_id().equals("PUBLIC")) {
                rMode.setPro_id(pro_id);
                rMode.setExpert_mode_id(mode.getExpert_mode_id());
                rMode.setExpert_mode_name(mode.getExpert_mode_name());
                ArrayList<SmartDayTemperatureVo> dayList = (ArrayList<SmartDayTemperatureVo>) map.get(
                        mode.getExpert_mode_id()).get("SmartDayTemperatureResultdata");
                rMode.setList(dayList);
                expertModeList.add(rMode);
            }
        }

        return expertModeList;
    }

    /**
     * 修改模式名称【mode_id,newName,PRO_ID】
     * @param mode_id 模式的id
     * @param newName 新名称
     * @return
     * @throws Throwable
     */
    public boolean updateModeName(String mode_id,String newName,String PRO_ID) throws Throwable{
        XMLObject req = SAModelSP.packUpdateModeName("127.0.0.1", "", "", "", "", "", mode_id,PRO_ID,newName);
        // Public ids are refused with NullPointerException; the request built above is sent only
        // after this check.
        if (modeIdStr.contains(mode_id)) {
            throw new NullPointerException("PUBLIC MODE IS NOT MODIFY !");
        }
        ElementData resultData = BaseFun.getResultDataElement(req);
        resultData = BaseFun.codingTransSpecialChar(resultData);
        return true;
    }
    /**
     * 删除模式【mode_id】
     * @param mode_id 模式的id
     * @return
     * @throws Throwable
     */
    public boolean deleteMode(String mode_id) throws Throwable{
        if (modeIdStr.contains(mode_id)) {
            throw new NullPointerException("PUBLIC MODE IS NOT DELETE !");
        }
        XMLObject req = SAModelSP.packDelDIYSingle("127.0.0.1", "SmartHome", "", "", "", "", mode_id, "0");
        ElementData resultData = BaseFun.getResultDataElement(req);
        resultData = BaseFun.codingTransSpecialChar(resultData);
        return true;
    }

    /**
     * 修改曲线点
     */
    public boolean updateDayCurve(SmartDayTemperatureVo dayCurve) throws Throwable{
        // Returns false without a remote call when the mode id or time is null or blank.
        if(dayCurve.getExpert_mode_id()==null || "".equals(dayCurve.getExpert_mode_id().trim())
                || dayCurve.getSmart_time()==null || "".equals(dayCurve.getSmart_time().trim())
                ){
            return false;
        }
        if (modeIdStr.contains(dayCurve.getExpert_mode_id())) {
            throw new NullPointerException("PUBLIC MODE IS NOT MODIFY!");
        }
        // 调用服务更新曲线点
        XMLObject req = SmartDayTemperatureSP.packUpdatePoint("127.0.0.1", "SmartHome", "", "",
                "", "", dayCurve.getSmart_time(), dayCurve.getPro_id(), dayCurve.getExpert_mode_id(),
                dayCurve.getTemperature(), dayCurve.getHumidity());
        ElementData resultData = BaseFun.getResultDataElement(req);
        resultData = BaseFun.codingTransSpecialChar(resultData);
        return true;
    }

    public SACtrlDataVo expertWXControlAlgorithm(String mode, String pointTime, SACtrlDataVo saCtrlPara,Boolean isSound) throws Throwable{
        // isSound is unboxed, so null throws NullPointerException. The mute switch is set before
        // the pass so that the pass applies it.
        if(isSound ==true){//有声音则关闭静音
            closeSmartBoxMute();
        }else{
            openSmartBoxMute();
        }

        //如果智能启停没有开则开启
        if (mapSmartBoxAct.get("SMARTBOX" + this.pro_id) == null) {
            openSmartBox();
        }
        SACtrlDataVo dataVo = expertControlAlgorithm(mode,pointTime,saCtrlPara);
        return dataVo;
    }

    public SACtrlDataVo expertWXControlAlgorithmClose(String mode,String pointTime,SACtrlDataVo saCtrlPara) throws Throwable{
        // Setting CLOSE first makes the following pass take the shutdown branch, which clears all
        // per-project state and returns the devices switched off.
        closeSmartBox();//关闭智能启停
        SACtrlDataVo dataVo = expertControlAlgorithm(mode,pointTime,saCtrlPara);
        return dataVo;
    }


    /**********************************************************************************************************************
     操作历史部分
     **********************************************************************************************************************/
    /**
     * 查询操作历史记录
     * @param pROUTE_NAME 路由名称
     * @param pMODULE_NO 模块编号
     * @param currentPage 当前页
     * @param pageSize 页容量
     * @return 结果集合
     * @throws Throwable
     */
    public List<HashMap<String,String>> getCtrlHistory(String pROUTE_NAME,String pMODULE_NO,int currentPage, int pageSize) throws Throwable {
        // Paged query for the given route and module; currentPage and pageSize are passed as text.
        XMLObject req = AirconCtrlHistorySP.packQuery("127.0.0.1", pROUTE_NAME, "", "", "", "", "",
                "", "", "", "", "", pMODULE_NO, "#off", "", "", "", "",
                "", "", "", "", "", "", "", "",
                "", "", "", "Pages", String.valueOf(currentPage), String.valueOf(pageSize));
        ElementData resultData = BaseFun.getResultDataElement(req);
        resultData = BaseFun.codingTransSpecialChar(resultData);
        List<HashMap<String,String>> result = new ArrayList<HashMap<String,String>>();
        List<ElementData> comments = (List<ElementData>) resultData.getElementDatas("row");
        // Each row becomes a map with only ctrl_time, module_no and nick_note; other attributes
        // are dropped.
        for (ElementData elementData : comments) {
            HashMap<String,String> hs = new HashMap<String,String>();
            hs.put("ctrl_time", elementData.getAttributeValue("ctrl_time"));
            hs.put("module_no",elementData.getAttributeValue("module_no"));
            hs.put("nick_note",elementData.getAttributeValue("nick_note"));
            result.add(hs);
        }
        return result;
    }
    /**
     * 批量插入[pROUTE_NAME,pInfoList]
     * @param pROUTE_NAME
     * @param pInfoList
     * @throws Throwable
     */
    public boolean addCtrlHistoryList(String pROUTE_NAME, ArrayList<XMLElement> pInfoList) throws Throwable {
        // Returns true once the call completes; a remote failure propagates as a Throwable.
        XMLObject req = AirconCtrlHistorySP.packAddList("127.0.0.1",pROUTE_NAME, "", "", "","",pInfoList);
        ElementData resultData = BaseFun.getResultDataElement(req);
        resultData = BaseFun.codingTransSpecialChar(resultData);
        return true;
    }

    /**
     * 插入历史数据接口[pROUTE_NAME,pUSER_ID,pSA_MODEL,pSA_CODE,pMODULE_NO,
     * pSMART_MODEL,pONOFF,pAIRCON_TEMP,pAIRCON_WIND_TYPE,pAIRCON_MODE_TYPE,pINSIDE_TEMP,
     * pOUTSIDE_TEMP,pINSIDE_DUHUM,pOUTSIDE_DUHUM,pNICK_NOTE,pREQUEST_COMMAND,pRESPONSE_COMMAND,pNOTE,pREMARK]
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
     * @return
     * @throws Throwable
     */
    public boolean addCtrlHistorySingle(String pROUTE_NAME,String pUSER_ID,String pSA_MODEL,    String pSA_CODE,
                                        String pMODULE_NO,String pSMART_MODEL,String pONOFF,String pAIRCON_TEMP,String pAIRCON_WIND_TYPE,
                                        String pAIRCON_MODE_TYPE,String pINSIDE_TEMP, String pOUTSIDE_TEMP, String pINSIDE_DUHUM, String pOUTSIDE_DUHUM,
                                        String pNICK_NOTE, String pREQUEST_COMMAND,String pRESPONSE_COMMAND,String pNOTE,String pREMARK) throws Throwable {
        // The record time is the current millisecond count, and the source field is the fixed
        // value "Web"; several positional fields are sent empty.
        XMLObject req = AirconCtrlHistorySP.packAddSingle("127.0.0.1",pROUTE_NAME,"","","",""
                ,String.valueOf(DATE.getNowTimeInMillis()),pUSER_ID,pSA_MODEL,pSA_CODE
                ,pMODULE_NO,pSMART_MODEL,"Web", pONOFF,pAIRCON_TEMP
                ,pAIRCON_WIND_TYPE,pAIRCON_MODE_TYPE,pINSIDE_TEMP,pOUTSIDE_TEMP
                ,pINSIDE_DUHUM,pOUTSIDE_DUHUM,""
                ,"","",pNICK_NOTE, pREQUEST_COMMAND
                ,pRESPONSE_COMMAND,pNOTE,pREMARK);

        // 使用XML包装调用结果
        ElementData resultData = BaseFun.getResultDataElement(req);
        resultData = BaseFun.codingTransSpecialChar(resultData);
        return true;
    }

    /********************************************************************************************************************
     智能启停与静音部分
     *******************************************************************************************************************/

    /**
     * 开启智能启停
     */

    public void openSmartBox() throws Throwable{
        // Stores the open time and seeds all four device records with "_INIT", so the next pass
        // takes the seeding branch and the record parsers find a "<millis>_<mode>" value. Calling
        // it again while open resets the time and repeats the seeding minute.
        mapOpenSmartBoxTime.put("OPEN" + this.pro_id, currentTime());
        mapSmartBoxAct.put("SMARTBOX" + this.pro_id, "OPEN");
        mapDVStatus.put("AIRCON", currentTime() + "_INIT");
        mapDVStatus.put("HUMIDITY", currentTime() + "_INIT");
        mapDVStatus.put("HOTFAN", currentTime() + "_INIT");
        mapDVStatus.put("AIRCLEAN", currentTime() + "_INIT");
    }
    /**
     * 关闭智能启停
     */

    public void closeSmartBox() throws Throwable{
        // Only sets the switch; the devices are shut down and the state is cleared by the next
        // expertControlAlgorithm pass.
        mapSmartBoxAct.put("SMARTBOX" + this.pro_id, "CLOSE");
    }
    /**
     * 开启静音模式
     */
    public void openSmartBoxMute()throws Throwable{
        mapSmartBoxAct.put("MUTESMARTBOX" + this.pro_id,"OPENMUTE");
    }
    /**
     * 关闭静音模式
     */
    public  void closeSmartBoxMute() throws Throwable{
        mapSmartBoxAct.put("MUTESMARTBOX" + this.pro_id,"CLOSEMUTE");
        // Between 00:00:00 and 06:00:00 inclusive, an auto-mute flag of "FALSE" is also stored; a
        // CLOSE pass removes it.
        if(timeRegion()==true){
            mapSmartBoxAct.put("MUTESMARTBOX_AUTO_MUTE_" + this.pro_id,"FALSE");
        }
    }

    /*********************************************************************************************************************
     工具方法部分
     *******************************************************************************************************************/
    /**
     * 状态控制
     * @param ctrlDataVo
     * @param oldCtrlDataVo
     * @return
     * @throws Throwable
     */
    public SACtrlDataVo ctrlDataVoForIsControl(SACtrlDataVo ctrlDataVo,SACtrlDataVo oldCtrlDataVo) throws Throwable{
        // For each device whose reported run status is "uncontrollable", the reported values are
        // copied over the computed ones, so that device keeps its current settings. The object
        // passed in is changed and returned.
        if (oldCtrlDataVo.getAirconRunStatus()!=null&&oldCtrlDataVo.getAirconRunStatus().equals("uncontrollable")) {
            ctrlDataVo.setAirconPowerStatus(oldCtrlDataVo.getAirconPowerStatus());
            ctrlDataVo.setAirconSettingTemp(oldCtrlDataVo.getAirconSettingTemp());
            ctrlDataVo.setAirconIndoorTemp(oldCtrlDataVo.getAirconIndoorTemp());
            ctrlDataVo.setAirconMode(oldCtrlDataVo.getAirconMode());
            ctrlDataVo.setAirconWindSpeed(oldCtrlDataVo.getAirconWindSpeed());
            ctrlDataVo.setAirconMuteStatus(oldCtrlDataVo.isAirconMuteStatus());
            ctrlDataVo.setAirconRunStatus(oldCtrlDataVo.getAirconRunStatus());
            ctrlDataVo.setTempGap(oldCtrlDataVo.getTempGap());
        }
        if(oldCtrlDataVo.getDehumidifiersRunStatus()!=null&&oldCtrlDataVo.getDehumidifiersRunStatus().equals("uncontrollable")) {
            ctrlDataVo.setDehumidifiersPowerStatus(oldCtrlDataVo.getDehumidifiersPowerStatus());
            ctrlDataVo.setDehumidifiersMode(oldCtrlDataVo.getDehumidifiersMode());
            ctrlDataVo.setDehumidifiersWindSpeed(oldCtrlDataVo.getDehumidifiersWindSpeed());
            ctrlDataVo.setDehumidifiersIndoorHumidity(oldCtrlDataVo.getDehumidifiersIndoorHumidity());
            ctrlDataVo.setDehumidifiersSettingHumidity(oldCtrlDataVo.getDehumidifiersSettingHumidity());
            ctrlDataVo.setDehumidifiersRunStatus(oldCtrlDataVo.getDehumidifiersRunStatus());
        }
        if(oldCtrlDataVo.getAirCleanerRunStatus()!=null&&oldCtrlDataVo.getAirCleanerRunStatus().equals("uncontrollable")) {
            ctrlDataVo.setAirCleanerPowerStatus(oldCtrlDataVo.getAirCleanerPowerStatus());
            ctrlDataVo.setAirCleanerMode(oldCtrlDataVo.getAirCleanerMode());
            ctrlDataVo.setAirCleanerWindSpeed(oldCtrlDataVo.getAirCleanerWindSpeed());
            ctrlDataVo.setAirCleanerAirQuality(oldCtrlDataVo.getAirCleanerAirQuality());
            ctrlDataVo.setAirCleanerHumidityStatus(oldCtrlDataVo.getAirCleanerHumidityStatus());
            ctrlDataVo.setAirCleanerRunStatus(oldCtrlDataVo.getAirCleanerRunStatus());
            ctrlDataVo.setAirCleanerIndoorHumidity(oldCtrlDataVo.getAirCleanerIndoorHumidity());
            ctrlDataVo.setAirCleanerHumidity(oldCtrlDataVo.getAirCleanerHumidity());
        }
        if(oldCtrlDataVo.getHotFanRunStatus()!=null&&oldCtrlDataVo.getHotFanRunStatus().equals("uncontrollable")) {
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

    public String getModeName(String modeId) throws Throwable{
        String modeName = null;
        SmartTemperatureVo curve = mapReadSer.get("smart" + this.pro_id);
        if (curve == null) {
            curve = (SmartTemperatureVo) SerializableUtil.readObject(new File(this.path + "/smart" + this.pro_id + ".ser"));
            mapReadSer.put("smart" + this.pro_id, curve);
        }
        ArrayList<ExpertMode> list = curve.getList();

        // Scans the whole list, so the last mode with a matching id wins; it returns null when
        // none matches.
        for(int i=0;i<list.size();i++){
            ExpertMode md = list.get(i);
            if(md.getExpert_mode_id().equals(modeId)){
                modeName = md.getExpert_mode_name();
            }
        }
        return modeName;
    }

    protected static String format(String para) {
        return para == null ? "" : para;
    }

    public String getStringTime(){
        // A new formatter is made on each call because SimpleDateFormat instances are not
        // thread-safe.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strTime =df.format(new Date());
        return strTime;
    }

    public static long currentTime(){
        Date currentDate=new Date();
        return currentDate.getTime();
    }

    public static long twoTimeDiff(long  beforeTime){
        Date currentDate = new Date();
        // Integer division gives whole minutes, truncated toward zero; for example, 150,000 ms
        // gives 2. A beforeTime in the future gives zero or a negative number.
        long diffTime=(currentDate.getTime()-beforeTime)/ (1000*60);
        return diffTime;
    }

    public boolean timeRegion()throws ParseException{
        DateFormat df = new SimpleDateFormat("HH:mm:ss");
        // Formatting the current time as HH:mm:ss and parsing it back puts it on the same base day
        // as the two bounds, so only the time of day is compared. The range is inclusive: 06:00:00
        // is true and 06:00:30 is false.
        String strTime1 = df.format(new Date());
        Date d = df.parse(strTime1);
        Date d1 = df.parse("00:00:00");
        Date d2 = df.parse("06:00:00");
        boolean flag;
        if (((d1.getTime())<=d.getTime())&&(d.getTime()<= d2.getTime())) {
            flag=true;
        } else {
            flag=false;
        }
        return flag;
    }

    /**
     * With a known temperature, 20 or above gives "S" and below 20 gives "W". With 10000, "W"
     * applies from 1 October 00:00:00 to 30 April 23:59:00 of the next year. Before October, the
     * window counts from the previous year's October, so a date in March falls inside it and a
     * date in June does not.
     */
    public static String getSeason(int temperature) throws ParseException {
        SimpleDateFormat dfy = new SimpleDateFormat("yyyy");
        Calendar curr = Calendar.getInstance();
        //十月之前属于上一年开始的冬季区间
        if (curr.get(Calendar.MONTH) < Calendar.OCTOBER) {
            curr.add(Calendar.YEAR, -1);
        }
        String strTime1 = dfy.format(curr.getTime());
        curr.set(Calendar.YEAR,curr.get(Calendar.YEAR)+1);
        String strTime2 = dfy.format(curr.getTime());
        Date currentDate=new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = df.parse(strTime1+"-10-01 00:00:00");
        Date d2 = df.parse(strTime2+"-04-30 23:59:00");
        String season;
        if (temperature==10000){
            if (d1.getTime() <= currentDate.getTime() && currentDate.getTime() <= d2.getTime()) {
                season = "W";
            } else {
                season = "S";
            }
        }
        else{
            if (temperature >= 20) {
                season = "S";
            } else {
                season = "W";
            }
        }
        return season;
    }

}
