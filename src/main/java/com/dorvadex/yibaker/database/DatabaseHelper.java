/*
 * Keeps the app's local SQLite data: users, per-user device bindings, the last device operation
 * per user and device, recipe drafts, cached JSON responses and chat contacts. One shared instance
 * opens the database once and keeps a writable handle, which the data methods all use. The table
 * layouts come from DatabaseSchema through onCreate and onUpgrade. Most writes go through replace,
 * so a row with an existing primary key is deleted and inserted again. Most reads map cursor
 * columns to beans by position, so they depend on the column order DatabaseSchema creates. Queries
 * scoped to the current user read it from BaseApplication.currentUser or AppUtils.getUserId().
 */
package com.dorvadex.yibaker.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.custom.bean.business.DraftBoxDishDetail;
import com.dorvadex.coolshow.devices.bean.BindDeviceBean;
import com.dorvadex.coolshow.devices.bean.DeviceOPLogBean;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.LogUtils;
import com.dorvadex.yibaker.util.StringUtils;

import easeui.domain.HuanxinContact;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Created lazily by getInstance; the synchronized getter keeps two threads from each building
     * one.
     */
    private static DatabaseHelper instance;
    /**
     * Writable handle opened once in the constructor and shared by every query and save method
     * below.
     */
    private SQLiteDatabase db;

    /**
     * Builds the helper with the application object as context, so the instance is not tied to an
     * activity; later calls return that same object.
     */
    public static synchronized DatabaseHelper getInstance() {
        if (null == instance) {
            instance = new DatabaseHelper(BaseApplication.getInstance());
        }
        return instance;
    }

    public DatabaseHelper(Context context) {
        // Raising this version number makes SQLite call onUpgrade with the stored version as
        // oldVersion.
        super(context, "yibaker.db", null, 5);
        // Opening here, not on first use, runs onCreate for a new file or onUpgrade for an older
        // version right away, inside the constructor.
        db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet and builds every table at its latest
        // layout, so onUpgrade is not called on a fresh install.
        DatabaseSchema.createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Called when the stored version is below 5; DatabaseSchema adds only the tables that
        // version lacks, e.g. from 3 it creates the chat contact and device tables.
        DatabaseSchema.upgradeTables(db, oldVersion, newVersion);
    }

    // 保存用户信息
    public long insertUser(UserBean userInfo) {
        // yb_user_id is the primary key of cs_user, so replace overwrites an earlier row for the
        // same user; level_name and token are not put, so after the replace they are null for that
        // user.
        ContentValues cv = new ContentValues();
        cv.put("yb_user_id", userInfo.yb_user_id);
        if (userInfo.yb_user_id != null) {
        }
        cv.put("proto_tag", userInfo.proto_tag);
        if (userInfo.proto_tag != null) {
        }
        cv.put("nickname", userInfo.nickname);
        if (!StringUtils.isEmpty(userInfo.nickname)) {
        }
        cv.put("birth", userInfo.birth);
        if (!StringUtils.isEmpty(userInfo.birth)) {
        }
        cv.put("area", userInfo.area);
        if (!StringUtils.isEmpty(userInfo.area)) {
        }
        cv.put("sex", userInfo.sex);
        if (userInfo.sex != null) {
        }
        cv.put("photo", userInfo.photo);
        if (!StringUtils.isEmpty(userInfo.photo)) {
        }
        cv.put("signature", userInfo.signature);
        if (!StringUtils.isEmpty(userInfo.signature)) {
        }
        cv.put("email", userInfo.email);
        if (!StringUtils.isEmpty(userInfo.email)) {
        }
        cv.put("mobile", userInfo.mobile);
        if (!StringUtils.isEmpty(userInfo.mobile)) {
        }
        cv.put("passwd", userInfo.passwd);
        if (!StringUtils.isEmpty(userInfo.passwd)) {
        }
        cv.put("open_id", userInfo.open_id);
        if (!StringUtils.isEmpty(userInfo.open_id)) {
        }
        cv.put("tp_token", userInfo.tp_token);
        if (!StringUtils.isEmpty(userInfo.tp_token)) {
        }
        cv.put("type", userInfo.type);
        if (userInfo.type != null) {
        }
        // Returns the new row id, or -1 if the write fails.
        return db.replace("cs_user", null, cv);
    }

    // 检查用户登录
    public UserBean queryUserLogin(String mobile, String password) {
        // Stays null when mobile is empty or no row matches, so callers get null rather than an
        // empty bean.
        UserBean info = null;
        if (!StringUtils.isEmpty(mobile)) {
            LogUtils.info("userLogin mobile :" + mobile);
            // A row matches by mobile and password together, or when its yb_user_id equals the
            // first argument, which is passed twice.
            String sql = "select * from cs_user where " + "(mobile = ?"
                    + " and passwd = ?)" + " or yb_user_id = ?";
            Cursor cursor = db.rawQuery(sql, new String[]{mobile,
                    String.valueOf(StringUtils.md5(password)), mobile});
            // If several rows match, each one overwrites info and the last row read is returned.
            while (cursor.moveToNext()) {
                info = new UserBean();
                // Indexes follow the cs_user column order in DatabaseSchema, 0 yb_user_id through
                // 14 level_name; index 9 is passwd and is not copied here.
                info.yb_user_id = cursor.getLong(0);
                info.nickname = cursor.getString(1);
                info.proto_tag = cursor.getInt(2);
                info.birth = cursor.getString(3);
                info.area = cursor.getString(4);
                info.sex = cursor.getInt(5);
                info.photo = cursor.getString(6);
                info.signature = cursor.getString(7);
                info.mobile = cursor.getString(8);
                info.email = cursor.getString(10);
                info.open_id = cursor.getString(11);
                info.tp_token = cursor.getString(12);
                info.type = cursor.getInt(13);
                info.level_name = cursor.getInt(14);
            }
            cursor.close();
        }
        return info;
    }
    // 查询用户操作记录
    public DeviceOPLogBean queryDeviceOpLog(long yb_user_id, String device_id) {
        // Returned empty, not null, when no log exists; (yb_user_id, device_id) is the table's
        // primary key, so at most one row matches.
        DeviceOPLogBean opLogBean = new DeviceOPLogBean();
        String sql = "select * from cs_user_oven_operate "
                + "WHERE  yb_user_id = " + yb_user_id + " and device_id = ?;";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(device_id)});
        while (cursor.moveToNext()) {
            // Positions follow the cs_user_oven_operate column order in DatabaseSchema.
            opLogBean.yb_user_id = cursor.getLong(0);
            opLogBean.device_id = cursor.getString(1);
            opLogBean.op_type = cursor.getInt(2);
            opLogBean.op_content_name = cursor.getString(3);
            opLogBean.op_id = cursor.getLong(4);
            opLogBean.op_name = cursor.getString(5);
            opLogBean.op_image = cursor.getString(6);
            opLogBean.op_time = cursor.getLong(7);
        }
        cursor.close();
        return opLogBean;
    }

    /**
     *查询缓存数据
     */
    public <T> T queryDetailJson(String id, String type, TypeToken<T> typeToken) {
        // Both id and type must match; js_id alone is the primary key, so a later save under the
        // same id with another type replaces this row and the query then returns null.
        String sql = "select js_jsontxt from cs_detailjson where js_id = ?"
                + " and js_type = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(id), String.valueOf(type)});
        try {
            while (cursor.moveToNext()) {
                // Returns the first row decoded with the caller's TypeToken; the finally block
                // still closes the cursor on this early return or if decoding throws.
                return StringUtils.fromJson(cursor.getString(0), typeToken);
            }
        } finally {
            cursor.close();
        }
        return null;
    }


    // 查询同一个Boss下的草稿箱接口
    public ArrayList<DraftBoxDishDetail> queryDraftBoxDishes(long yb_user_id) {
        // Empty list when the user has no drafts.
        ArrayList<DraftBoxDishDetail> dishes = new ArrayList<>();
        String sql = "select * from cs_draftbox "
                + "WHERE  yb_user_id = " + yb_user_id + " " + "ORDER BY df_time DESC ;";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            DraftBoxDishDetail detail = new DraftBoxDishDetail();
            detail.id = cursor.getString(0);
            // Column 1 is skipped and the id comes from the argument the query already filtered
            // on.
            detail.yb_user_id = yb_user_id;
            String json = cursor.getString(2);
            // The stored df_json is parsed as a whole DraftBoxDishDetail, but only its dishdetail
            // field is kept; id, image and time come from their own columns.
            detail.dishdetail = StringUtils.fromJson(json,DraftBoxDishDetail.class).dishdetail;
            detail.dishPreImage = cursor.getString(3);
            detail.edittime = cursor.getString(4);
            dishes.add(detail);
        }
        cursor.close();
        return dishes;
    }

    public synchronized void saveDevice(BindDeviceBean deviceBean) {
        // device_id is the primary key, so saving an already stored device replaces its whole row,
        // owner included.
        ContentValues cv = new ContentValues();
        cv.put("device_id", deviceBean.getDeviceId());
        // The owner is the logged-in user from AppUtils, not a user id carried by the bean.
        cv.put("yb_user_id", AppUtils.getUserId());
        cv.put("device_type", deviceBean.device_type);
        cv.put("device_name", deviceBean.device_name);
        cv.put("bind_wifi", deviceBean.bind_wifi);
        cv.put("bind_time", deviceBean.bind_time);
        db.replace("cs_device_list", null, cv);
    }

    public void saveDeviceOpLog(DeviceOPLogBean bean) {
        // Replace on the (yb_user_id, device_id) key keeps only the latest operation per user and
        // device, which queryDeviceOpLog reads back.
        ContentValues cv = new ContentValues();
        cv.put("yb_user_id", bean.yb_user_id);
        cv.put("device_id", bean.device_id);
        cv.put("op_type", bean.op_type);
        cv.put("op_content_name", bean.op_content_name);
        cv.put("op_id", bean.op_id);
        cv.put("op_name", bean.op_name);
        cv.put("op_image", bean.op_image);
        cv.put("op_time", bean.op_time);
        db.replace("cs_user_oven_operate", null, cv);
    }

    public synchronized void saveHuanxinContact(HuanxinContact user) {
        ContentValues cv = new ContentValues();
        // huanxin_id is the primary key, so one row per chat user.
        cv.put("huanxin_id", user.getUsername());
        // A null nick or avatar is left out; because replace deletes the old row first, a left-out
        // column ends up null rather than keeping its earlier value.
        if (null != user.getNick()) {
            cv.put("huanxin_name", user.getNick());
        }
        if (null != user.getAvatar()) {
            cv.put("huanxin_img", user.getAvatar());
        }
        // Skips the write without notice when the shared handle has been closed.
        if (db.isOpen()) {
            db.replace("cs_huanxin_list", null, cv);
        }
    }
    /**
     * 删除缓存数据
     */
    public void deleteDetailJson(String id) {
        // Matches on js_id only, so the row is removed whatever its js_type.
        String sql = "delete from cs_detailjson where js_id = ?";
        db.execSQL(sql, new Object[]{String.valueOf(id)});
    }

    // 保存草稿箱接口
    public void saveDraft(String draftId, long yb_user_id, String json, String picUrl, String time) {
        // df_id is the primary key, so saving under an existing draft id overwrites that draft;
        // df_time later orders drafts newest first.
        ContentValues cv = new ContentValues();
        cv.put("df_id", draftId);
        cv.put("yb_user_id", yb_user_id);
        cv.put("df_json", json);
        cv.put("dishPreImage", picUrl);
        cv.put("df_time", time);
        db.replace("cs_draftbox", null, cv);
    }

    //保存json串数据
    public void saveDetailJson(String jSONString, String key, String subKey,int code) {
        // key fills js_id, the primary key, so a later save with the same key and another subKey
        // replaces this row; queryDetailJson needs both key and subKey to find it.
        ContentValues cv = new ContentValues();
        cv.put("js_id", key);
        cv.put("js_type", subKey);
        cv.put("js_jsontxt", jSONString);
        cv.put("js_code", code);
        db.replace("cs_detailjson", null, cv);
    }

    public void saveDevices(List<BindDeviceBean> deviceList) {
        // Each device is its own replace through the synchronized saveDevice, not one transaction,
        // so an exception partway leaves the earlier devices saved; an empty list writes nothing.
        for (BindDeviceBean deviceBean : deviceList  ) {
            saveDevice(deviceBean);
        }
    }

    public int deleteDraft(String draftId) {
        // "-1" deletes every draft of BaseApplication.currentUser; any other value deletes that
        // single draft. Returns the number of rows deleted, 0 when nothing matched.
        if ("-1".equals(draftId)) {
            return db.delete("cs_draftbox", "yb_user_id = ?", new String[]{BaseApplication.currentUser.yb_user_id + ""});
        } else {
            return db.delete("cs_draftbox", "df_id = ?", new String[]{draftId});
        }
    }

    public List<UserBean> queryAllUsers() {
        // Returns an empty list when no user is stored.
        List<UserBean> users = new ArrayList<UserBean>();
        String sql = "select * from cs_user";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            UserBean info = new UserBean();
            // Same positions as queryUserLogin, but this read also copies passwd from index 9;
            // token at index 15 is not read.
            info.yb_user_id = cursor.getLong(0);
            info.nickname = cursor.getString(1);
            info.proto_tag = cursor.getInt(2);
            info.birth = cursor.getString(3);
            info.area = cursor.getString(4);
            info.sex = cursor.getInt(5);
            info.photo = cursor.getString(6);
            info.signature = cursor.getString(7);
            info.mobile = cursor.getString(8);
            info.passwd = cursor.getString(9);
            info.email = cursor.getString(10);
            info.open_id = cursor.getString(11);
            info.tp_token = cursor.getString(12);
            info.type = cursor.getInt(13);
            info.level_name = cursor.getInt(14);
            users.add(info);
        }
        cursor.close();
        return users;
    }


    public synchronized void updateDeviceName(String deviceId,String deviceName) {
        ContentValues cv = new ContentValues();
        cv.put("device_name",deviceName);
        // Only device_name changes; an unknown deviceId updates no row and nothing is reported.
        db.update("cs_device_list", cv, "device_id =?",
                new String[]{deviceId});
    }

    public synchronized Map<String, HuanxinContact> loadHuanxinContacts() {
        // Keyed by huanxin_id; the map is empty when the database is closed or the table has no
        // rows.
        Map<String, HuanxinContact> users = new Hashtable<String, HuanxinContact>();
        if (db.isOpen()) {
            String sql = "select * from cs_huanxin_list";
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                // Columns are looked up by name here, so this read does not depend on column
                // order.
                String userName = cursor.getString(cursor.getColumnIndex("huanxin_id"));
                String nick = cursor.getString(cursor.getColumnIndex("huanxin_name"));
                String avatar = cursor.getString(cursor.getColumnIndex("huanxin_img"));
                HuanxinContact user = new HuanxinContact(userName);
                user.setNick(nick);
                user.setAvatar(avatar);
                easeui.utils.EaseUserUtils.updateUserInfo(user);
                users.put(userName, user);
            }
            cursor.close();
        }
        return users;
    }

    public synchronized void deleteDevices(String deviceId) {
        // An empty deviceId removes all devices of the user from AppUtils.getUserId(); otherwise
        // only that device's row goes.
        if (StringUtils.isEmpty(deviceId)) {
            db.delete("cs_device_list", "yb_user_id = ?",new String[]{AppUtils.getUserId() + ""});
        }else {
            db.delete("cs_device_list", "device_id = ?", new String[]{deviceId});
        }
    }

    public BindDeviceBean queryDevice(String deviceId) {
        // Returned with default field values when no row has this device_id; device_id is the key,
        // so at most one row matches.
        BindDeviceBean deviceBean = new BindDeviceBean();
        String sql = "select * from cs_device_list "
                + "WHERE device_id = ? ;";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(deviceId)});
        while (cursor.moveToNext()) {
            deviceBean.device_id = cursor.getString(0);
            deviceBean.yb_user_id = cursor.getLong(1);
            deviceBean.device_type = cursor.getInt(2);
            deviceBean.device_name = cursor.getString(3);
            deviceBean.bind_wifi = cursor.getString(4);
            deviceBean.bind_time = cursor.getLong(5);
        }
        cursor.close();
        return deviceBean;
    }

    public List<BindDeviceBean> queryUserDevices() {
        List<BindDeviceBean> deviceBeans = new ArrayList<>();
        // Only the current user's rows with device_type 3 are returned; the user id is read from
        // BaseApplication.currentUser.
        String sql = "select * from cs_device_list "
                + "WHERE yb_user_id = "+ BaseApplication.currentUser.yb_user_id +" and " +
                " device_type = " + 3 +";";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            BindDeviceBean deviceBean = new BindDeviceBean();
            deviceBean.device_id = cursor.getString(0);
            deviceBean.yb_user_id = cursor.getLong(1);
            deviceBean.device_type = cursor.getInt(2);
            deviceBean.device_name = cursor.getString(3);
            deviceBean.bind_wifi = cursor.getString(4);
            deviceBean.bind_time = cursor.getLong(5);
            deviceBeans.add(deviceBean);
        }
        cursor.close();
        Log.i("devices",StringUtils.toJson(deviceBeans));
        return deviceBeans;
    }
}
