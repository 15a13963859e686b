/*
 * Holds the database schema. vCreate builds eight tables when DBHelper's open helper first creates
 * the file, and DBHelper.onUpgrade forwards version changes to vUpdate. Every statement uses
 * "create if not exists", so running vCreate on a database that already has these tables leaves
 * them as they are. The column order in each CREATE matters, because DBHelper reads most query
 * results by position; for example index 14 of cs_user is passwd.
 */
package com.dorvadex.coolshow.dao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DBSQLVersion {

	/**
	 * Each table is built in its own StringBuilder and run with execSQL. If one statement throws,
	 * the exception reaches SQLiteOpenHelper, and the statements after it do not run.
	 */
	public static void vCreate(SQLiteDatabase db) {
		// 菜谱
		StringBuilder sql = new StringBuilder();
		sql.append("create table if not exists cs_dishlist(");
		// Single-column primary keys here are what DBHelper's replace calls use to overwrite a row
		// with the same id.
		sql.append("dishes_id VARCHAR(100) PRIMARY KEY,");
		sql.append("dishes_content	varchar(100),");
		sql.append("dishes_name	varchar(100),");
		sql.append("dishes_image	VARCHAR(100),");
		sql.append("boss_user_id	varchar(100),");
		sql.append("degree	varchar(20),");
		sql.append("duration	varchar(20),");
		sql.append("share_time	varchar(20),");
		sql.append("is_share	varchar(20),");
		sql.append("set_score	varchar(20),");
		sql.append("is_recomment	varchar(20));");
		db.execSQL(sql.toString());
		// 用户信息
		StringBuilder sql1 = new StringBuilder();
		sql1.append("create table if not exists cs_user(");
		sql1.append("boss_user_id VARCHAR(100) PRIMARY KEY,");
		sql1.append("nickname	varchar(100),");
		sql1.append("signature	varchar(100),");
		sql1.append("photo	VARCHAR(100),");
		sql1.append("s_photo	varchar(100),");
		sql1.append("user_rank_id	varchar(100),");
		sql1.append("sex	varchar(20),");
		sql1.append("sample_address	varchar(100),");
		sql1.append("email	varchar(100),");
		sql1.append("birth	varchar(100),");
		sql1.append("userId	varchar(100),");
		sql1.append("pwd	varchar(100),");
		sql1.append("token	varchar(100),");
		sql1.append("mobile	varchar(100),");
		sql1.append("passwd	varchar(100));");
		db.execSQL(sql1.toString());
		// json
		StringBuilder sql2 = new StringBuilder();
		sql2.append("create table if not exists cs_detailjson(");
		sql2.append("js_id varchar(100) PRIMARY KEY,");
		sql2.append("js_type	varchar(100),");
		sql2.append("js_jsontxt		txt,");
		sql2.append("js_code	int)");
		db.execSQL(sql2.toString());
		// 草稿箱
		StringBuilder sql3 = new StringBuilder();
		sql3.append("create table if not exists cs_draftbox(");
		sql3.append("df_id varchar(100) PRIMARY KEY,");
		sql3.append("boss_user_id varchar(100),");
		sql3.append("df_json		txt,");
		sql3.append("dishPreImage varchar(100),");
		sql3.append("df_time	varchar(100));");
		db.execSQL(sql3.toString());
		// 评论
		StringBuilder sql4 = new StringBuilder();
		sql4.append("create table if not exists cs_user_comment(");
		sql4.append("appraise_id VARCHAR(100) PRIMARY KEY,");
		sql4.append("appraise_content	txt,");
		sql4.append("appraise_time	varchar(100),");
		sql4.append("dishes_id	varchar(100),");
		sql4.append("boss_user_id	varchar(100),");
		sql4.append("is_show	varchar(2))");
		db.execSQL(sql4.toString());
		// 私人定制
		StringBuilder sql5 = new StringBuilder();
		sql5.append("create table if not exists cs_user_curve(");
		sql5.append("curve_id VARCHAR(100) PRIMARY KEY,");
		sql5.append("boss_user_id	VARCHAR(100),");
		sql5.append("curve_name	varchar(100),");
		sql5.append("model_type	varchar(4),");
		sql5.append("model_id	varchar(100),");
		sql5.append("note	varchar(100),");
		sql5.append("create_time	varchar(100),");
		sql5.append("curve_content	text)");
		db.execSQL(sql5.toString());
		// 已下载点餐菜谱
		StringBuilder sql6 = new StringBuilder();
		sql6.append("create table if not exists cs_user_download_dishes(");
		sql6.append("boss_user_id	VARCHAR(100),");
		sql6.append("download_dishes_id	varchar(100),");
		// The two-column key lets one user link many dishes and one dish be linked by many users,
		// while a repeated pair replaces its row.
		sql6.append("constraint pk_download_dishes primary key (boss_user_id,download_dishes_id) )");
		db.execSQL(sql6.toString());
		// 操作记录信息
		StringBuilder sql7 = new StringBuilder();
		sql7.append("create table if not exists cs_user_oven_operate(");
		sql7.append("boss_user_id	VARCHAR(100),");
		sql7.append("model_id	varchar(100),");
		sql7.append("operate_type	int,");
		sql7.append("operate_data	txt,");
		// One row per user and model pair, which queryOperateData relies on to return at most one
		// record.
		sql7.append("constraint pk_oven_operate primary key (boss_user_id,model_id) )");
		db.execSQL(sql7.toString());
	}

	/**
	 * Runs only when DBHelper's DB_VERSION is higher than the version stored in the file.
	 * DB_VERSION is 1, so steps here take effect only after it is raised.
	 */
	public static void vUpdate(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 当前版本中没有
	}

	/**
	 * Searches sqlite_master for the table's entry whose stored CREATE text contains columnName as
	 * a substring. Any matching row gives true. An exception is logged and gives false, and the
	 * finally block closes the cursor on both paths.
	 */
	private static boolean checkColumnExist(SQLiteDatabase db, String tableName, String columnName) {
		boolean result = false;
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(" select * from sqlite_master where tbl_name='" + tableName + "' and sql like '%" + columnName + "%' ", null);
			if (null != cursor && cursor.getCount() != 0) {
				result = true;
			}
		} catch (Exception e) {
			Log.e("checkColumnExist1", "checkColumnExists1..." + e.getMessage());
			return result;
		} finally {
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return result;
	}
}
