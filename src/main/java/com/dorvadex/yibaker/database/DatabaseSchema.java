/*
 * Defines the SQLite tables DatabaseHelper uses and creates them on a fresh install or when an
 * older database is upgraded. createTables builds all seven tables, while upgradeTables adds only
 * the chat contact and device tables, chosen by the old version. Every statement uses create table
 * if not exists, so running it where the table already exists does nothing, and no existing table
 * is altered. DatabaseHelper reads most tables by column position, so the column order here is
 * part of what it relies on.
 */
package com.dorvadex.yibaker.database;

import android.database.sqlite.SQLiteDatabase;

import com.dorvadex.yibaker.util.LogUtils;

public class DatabaseSchema {

    public static void createTables(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        // 创建菜品信息
        sb.append("create table if not exists cs_dishlist(");
        sb.append("dishes_id VARCHAR(100) PRIMARY KEY,");
        sb.append("dishes_content\tvarchar(100),");
        sb.append("dishes_name\tvarchar(100),");
        sb.append("dishes_image\tVARCHAR(100),");
        sb.append("boss_user_id\tvarchar(100),");
        sb.append("degree\tvarchar(20),");
        sb.append("duration\tvarchar(20),");
        sb.append("share_time\tvarchar(20),");
        sb.append("is_share\tvarchar(20),");
        sb.append("set_score\tvarchar(20),");
        sb.append("is_recomment\tvarchar(20));");
        db.execSQL(sb.toString());
        // setLength(0) empties the builder so the next statement does not start with the previous
        // one's text.
        sb.setLength(0);// 清空Buffer
        // 创建用户表
        sb.append("create table if not exists cs_user(");
        // Under SQLite's affinity rules the type name long contains no INT, so this column gets
        // NUMERIC affinity and is not a rowid alias.
        sb.append("yb_user_id long PRIMARY KEY,");
        sb.append("nickname\tvarchar(100),");
        sb.append("proto_tag\tint,");
        sb.append("birth\tvarchar(100),");
        sb.append("area\tvarchar(100),");
        sb.append("sex int,");
        sb.append("photo\tVARCHAR(100),");
        sb.append("signature\tvarchar(100),");
        sb.append("mobile\tvarchar(100),");
        sb.append("passwd\tvarchar(100),");
        sb.append("email\tvarchar(100),");
        sb.append("open_id\tvarchar(100),");
        sb.append("tp_token\tvarchar(100),");
        sb.append("type\tint,");
        sb.append("level_name\t int,");
        sb.append("token\t varchar(100));");
        db.execSQL(sb.toString());
        sb.setLength(0);// 清空Buffer
        //创建用户点击记录
        sb.append("create table if not exists cs_user_oven_operate(");
        sb.append("yb_user_id\tlong,");
        sb.append("device_id\tvarchar(50),");
        sb.append("op_type\tint,");
        sb.append("op_content_name\ttxt,");
        sb.append("op_id\tlong,");
        sb.append("op_name\tvarchar(50),");
        sb.append("op_image\tvarchar(100),");
        sb.append("op_time long,");
        // Composite key gives one row per user and device, which lets DatabaseHelper's replace
        // keep only the latest operation.
        sb.append("constraint pk_oven_operate primary key (yb_user_id,device_id) )");
        db.execSQL(sb.toString());
        sb.setLength(0);// 清空Buffer
        //创建草稿箱
        sb.append("create table if not exists cs_draftbox(");
        sb.append("df_id varchar(100) PRIMARY KEY,");
        sb.append("yb_user_id varchar(100),");
        sb.append("df_json\t\ttxt,");
        sb.append("dishPreImage varchar(100),");
        sb.append("df_time\tvarchar(100));");
        db.execSQL(sb.toString());
        sb.setLength(0);// 清空Buffer

        //创建JSON串表
        sb.append("create table if not exists cs_detailjson(");
        // js_id alone is the key, so js_type cannot hold two rows apart for the same id.
        sb.append("js_id varchar(100) PRIMARY KEY,");
        sb.append("js_type\tvarchar(100),");
        sb.append("js_jsontxt txt,");
        sb.append("js_code\tint)");
        db.execSQL(sb.toString());
        // A fresh install gets these two tables here, since onUpgrade does not run for a new
        // database.
        createHuanxinTable(db);
        createDeviceListTable(db);
    }

    public static void upgradeTables(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.info("vUpdate oldVersion : "+oldVersion +", newVersion : " + newVersion);
        // Cases fall through: from version 1, 2 or 3 both the contact and device tables are
        // created, from 4 only the device table, and from 5 or above nothing.
        switch (oldVersion) {
            case 1:
            case 2:
            case 3:
                createHuanxinTable(db);
            case 4:
                createDeviceListTable(db);
        }
    }

    public static void createHuanxinTable(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        //创建环信联系人表
        sb.append("create table if not exists cs_huanxin_list(");
        sb.append("huanxin_id VARCHAR(100) PRIMARY KEY,");
        sb.append("huanxin_name varchar(100),");
        sb.append("huanxin_img\tvarchar(100),");
        sb.append("yb_user_id\t varchar(20));");
        db.execSQL(sb.toString());
    }

    private static void createDeviceListTable(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        //创建设备信息表
        sb.append("create table if not exists cs_device_list(");
        // device_id alone is the key, so one device has one owner row at a time.
        sb.append("device_id VARCHAR(100) PRIMARY KEY,");
        sb.append("yb_user_id long,");
        sb.append("device_type\tint,");
        sb.append("device_name\tvarchar(20),");
        sb.append("bind_wifi\tvarchar(20),");
        sb.append("bind_time\t long);");
        db.execSQL(sb.toString());
    }

}
