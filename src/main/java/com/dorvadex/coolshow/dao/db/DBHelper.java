/*
 * Keeps one open SQLite database for the whole process and maps the app's beans to and from its
 * tables: dishes, users, comments, cached JSON, curves, downloads, drafts and oven operations. The
 * constructor opens the writable database once and stores it in a field that every insert, query
 * and delete uses. Table creation is handed to DBSQLVersion when the file is first created.
 * Inserts go through SQLiteDatabase.replace, so a row whose primary key already exists is
 * overwritten, not duplicated. Composite inserts write the user row before the dish or comment
 * that points to it, and composite queries attach the user again by boss_user_id.
 */
package com.dorvadex.coolshow.dao.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.reflect.TypeToken;
import com.dorvadex.coolshow.bean.DishListBean;
import com.dorvadex.coolshow.bean.DraftBoxDishDetail;
import com.dorvadex.coolshow.bean.UserBean;
import com.dorvadex.coolshow.bean.UserComment;
import com.dorvadex.coolshow.bean.UserCurveBean;
import com.dorvadex.coolshow.bean.UserOvenOperateBean;
import com.dorvadex.coolshow.bean.business.DishComments;
import com.dorvadex.coolshow.bean.business.DishsSelect;
import com.dorvadex.coolshow.ui.base.BaseApplication;
import com.dorvadex.coolshow.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {
	/**
	 * Passed to SQLiteOpenHelper, which calls onUpgrade when a file stored with a lower version is
	 * opened.
	 */
	private static final int DB_VERSION = 1;
	private static final String DB_NAME = "coolshow.db";
	/**
	 * Opened in the constructor and shared by every method; it stays open until setDBhelper closes
	 * the helper.
	 */
	private SQLiteDatabase db;
	/**
	 * The single shared instance; getInstance creates it, and setDBhelper closes it and clears it.
	 */
	private static DBHelper mdbHelper;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		// Opening here runs onCreate on a fresh file, so all tables exist before any method below
		// runs.
		db = getWritableDatabase();
	}

	/**
	 * Synchronized so that two threads racing on first use cannot build two helpers; it uses the
	 * application context.
	 */
	public static synchronized DBHelper getInstance() {
		if (mdbHelper == null) {
			mdbHelper = new DBHelper(BaseApplication.getApplication());
		}
		return mdbHelper;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		DBSQLVersion.vCreate(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		DBSQLVersion.vUpdate(db, oldVersion, newVersion);
	}

	/**
	 * A null list is ignored. A user row is inserted only when none exists for that boss_user_id,
	 * so an existing user's stored fields are not refreshed. The dish is always replaced and owned
	 * by the wrapper's user.
	 */
	public void insertDishsSelect(List<DishsSelect> dishsSelects) {
		if (dishsSelects != null) {
			for (DishsSelect dishselect : dishsSelects) {
				if (!isUserExit(dishselect.user.boss_user_id)) {
					insertUser(dishselect.user);
				}
				insertDish(dishselect.dishes, dishselect.user.boss_user_id);
			}
		}
	}

	/**
	 * The owner comes from bossId, not from bean.boss_user_id. is_recomment is not in the values,
	 * so replace leaves that column null.
	 */
	public void insertDish(DishListBean bean, String bossId) {
		ContentValues values = new ContentValues();
		values.put("boss_user_id", bossId);
		values.put("degree", bean.degree);
		values.put("dishes_content", bean.dishes_content);
		values.put("dishes_id", bean.dishes_id);
		values.put("dishes_image", bean.dishes_image);
		values.put("dishes_name", bean.dishes_name);
		values.put("duration", bean.duration);
		values.put("is_share", bean.is_share);
		values.put("set_score", bean.set_score);
		values.put("share_time", bean.share_time);
		db.replace("cs_dishlist", null, values);
	}

	/**
	 * Replaces the whole cs_user row keyed by boss_user_id; columns are matched by name, so the
	 * order of the puts does not matter.
	 */
	public void insertUser(UserBean user) {
		ContentValues values = new ContentValues();
		values.put("boss_user_id", user.boss_user_id);
		if (StringUtils.isEmpty(user.boss_user_id)) {
		}
		values.put("birth", user.birth);
		if (StringUtils.isEmpty(user.birth)) {
		}
		values.put("email", user.email);
		if (StringUtils.isEmpty(user.email)) {
		}
		values.put("mobile", user.mobile);
		if (StringUtils.isEmpty(user.mobile)) {
		}
		values.put("nickname", user.nickname);
		if (StringUtils.isEmpty(user.nickname)) {
		}
		values.put("photo", user.photo);
		if (StringUtils.isEmpty(user.photo)) {
		}
		values.put("pwd", user.pwd);
		if (StringUtils.isEmpty(user.pwd)) {
		}
		values.put("s_photo", user.s_photo);
		if (StringUtils.isEmpty(user.s_photo)) {
		}
		values.put("sample_address", user.sample_address);
		if (StringUtils.isEmpty(user.sample_address)) {
		}
		values.put("sex", user.sex);
		if (StringUtils.isEmpty(user.sex)) {
		}
		values.put("signature", user.signature);
		if (StringUtils.isEmpty(user.signature)) {
		}
		values.put("token", user.token);
		if (StringUtils.isEmpty(user.token)) {
		}
		values.put("user_rank_id", user.user_rank_id);
		if (StringUtils.isEmpty(user.user_rank_id)) {
		}
		values.put("userId", user.userId);
		if (StringUtils.isEmpty(user.userId)) {
		}
		db.replace("cs_user", null, values);
	}

	/**
	 * pagenum counts from zero and gives the offset pagenum*pagesize; for example page 2 with size
	 * 10 builds "limit 20,10" and returns rows 21 to 30. There is no ORDER BY, so rows come in
	 * SQLite's scan order. Each row costs one more query to load its owner, and an owner with no
	 * row gives an empty UserBean.
	 */
	public List<DishsSelect> queryDishsSelectsByPagesize(int pagenum,
			int pagesize) {
		List<DishsSelect> dishsSelects = new ArrayList<DishsSelect>();
		String sql = "select * from cs_dishlist limit " + pagenum * pagesize
				+ "," + pagesize;
		Cursor cs = db.rawQuery(sql, null);
		while (cs.moveToNext()) {
			DishsSelect dishSelect = new DishsSelect();
			// queryDishByCursor reads columns by position, which works only because select *
			// returns them in the order vCreate declares.
			dishSelect.dishes = queryDishByCursor(cs);
			dishSelect.user = queryUserByBossId(cs.getString(cs
					.getColumnIndex("boss_user_id")));
			dishsSelects.add(dishSelect);
		}
		cs.close();
		return dishsSelects;
	}

	/**
	 * Unlike insertDishsSelect, a null list here throws NullPointerException.
	 */
	public void insertDishComments(List<DishComments> comments, String dishid) {
		for (int i = 0; i < comments.size(); i++) {
			insertDishComment(comments.get(i), dishid);
		}
	}

	/**
	 * The missing owner and dish ids are copied into the caller's appraise object before it is
	 * saved, so queryComment can find the row by dishes_id and join its user.
	 */
	public void insertDishComment(DishComments comm, String dishid) {
		if (!isUserExit(comm.user.boss_user_id)) {
			insertUser(comm.user);
		}
		if (StringUtils.isEmpty(comm.appraise.boss_user_id)) {
			comm.appraise.boss_user_id = comm.user.boss_user_id;
		}
		if (StringUtils.isEmpty(comm.appraise.dishes_id)) {
			comm.appraise.dishes_id = dishid;
		}
		insertComment(comm.appraise);
	}

	/**
	 * Keyed by appraise_id, so saving the same comment twice leaves one row.
	 */
	public void insertComment(UserComment usercomment) {
		ContentValues values = new ContentValues();
		values.put("appraise_id", usercomment.appraise_id);
		if (StringUtils.isEmpty(usercomment.appraise_id)) {
		}
		values.put("appraise_content", usercomment.appraise_content);
		if (StringUtils.isEmpty(usercomment.appraise_content)) {
		}
		values.put("appraise_time", usercomment.appraise_time);
		if (StringUtils.isEmpty(usercomment.appraise_time)) {
		}
		values.put("dishes_id", usercomment.dishes_id);
		if (StringUtils.isEmpty(usercomment.dishes_id)) {
		}
		values.put("boss_user_id", usercomment.boss_user_id);
		if (StringUtils.isEmpty(usercomment.boss_user_id)) {
		}
		values.put("is_show", usercomment.is_show);
		if (StringUtils.isEmpty(usercomment.is_show)) {
		}
		db.replace("cs_user_comment", null, values);
	}

	/**
	 * Newest first by appraise_time, compared as text because the column is varchar; paging works
	 * as in queryDishsSelectsByPagesize.
	 */
	public List<DishComments> queryComment(String dishid, int pagenum,
			int pagesize) {
		List<DishComments> comments = new ArrayList<DishComments>();

		String sql = "select * from cs_user_comment where dishes_id = ?"
				+ " order by appraise_time desc limit "
				+ pagenum * pagesize + "," + pagesize;
		if (StringUtils.isEmpty(dishid)) {
		}
		// String.valueOf on a null String yields the text "null", so a null id matches only a row
		// whose key is literally that text; the other id lookups below behave the same way.
		Cursor cs = db.rawQuery(sql, new String[] { String.valueOf(dishid) });
		while (cs.moveToNext()) {
			DishComments comment = new DishComments();
			comment.appraise = queryCommentByCursor(cs);
			comment.user = queryUserByBossId(comment.appraise.boss_user_id);
			comments.add(comment);
		}
		cs.close();
		return comments;
	}

	/**
	 * Indices 0 to 5 follow the column order of cs_user_comment in vCreate.
	 */
	private UserComment queryCommentByCursor(Cursor cs) {
		UserComment comment = new UserComment();
		comment.appraise_id = cs.getString(0);
		comment.appraise_content = cs.getString(1);
		comment.appraise_time = cs.getString(2);
		comment.dishes_id = cs.getString(3);
		comment.boss_user_id = cs.getString(4);
		comment.is_show = cs.getString(5);
		return comment;
	}

	/**
	 * Indices 0 to 9 follow cs_dishlist's declared order; index 10, is_recomment, is not read.
	 */
	public DishListBean queryDishByCursor(Cursor cs) {
		DishListBean dish = new DishListBean();
		dish.dishes_id = cs.getString(0);
		dish.dishes_content = cs.getString(1);
		dish.dishes_name = cs.getString(2);
		dish.dishes_image = cs.getString(3);
		dish.boss_user_id = cs.getString(4);
		dish.degree = cs.getString(5);
		dish.duration = cs.getString(6);
		dish.share_time = cs.getString(7);
		dish.is_share = cs.getString(8);
		dish.set_score = cs.getString(9);
		return dish;
	}

	/**
	 * With no match it returns a new empty bean, not null; dishes_id is the primary key, so the
	 * loop sees at most one row.
	 */
	public DishListBean queryDishByDishId(String dishId) {
		DishListBean dish = new DishListBean();
		String sql = "select * from cs_dishlist where dishes_id = ? ";
		Cursor cs = db.rawQuery(sql, new String[] { String.valueOf(dishId) });
		while (cs.moveToNext()) {
			dish = queryDishByCursor(cs);
		}
		cs.close();
		return dish;
	}

	/**
	 * Indices 0 to 14 follow cs_user's declared order, which differs from the put order in
	 * insertUser. With no match every field stays unset.
	 */
	public UserBean queryUserByBossId(String id) {
		UserBean user = new UserBean();
		String sql = "select * from cs_user where boss_user_id = ?";
		Cursor cs = db.rawQuery(sql, new String[] { String.valueOf(id) });
		while (cs.moveToNext()) {
			user.boss_user_id = cs.getString(0);
			user.nickname = cs.getString(1);
			user.signature = cs.getString(2);
			user.photo = cs.getString(3);
			user.s_photo = cs.getString(4);
			user.user_rank_id = cs.getString(5);
			user.sex = cs.getString(6);
			user.sample_address = cs.getString(7);
			user.email = cs.getString(8);
			user.birth = cs.getString(9);
			user.userId = cs.getString(10);
			user.pwd = cs.getString(11);
			user.token = cs.getString(12);
			user.mobile = cs.getString(13);
			user.passwd = cs.getString(14);
		}
		cs.close();
		return user;
	}

	/**
	 * True when at least one row has this boss_user_id.
	 */
	public boolean isUserExit(String bossUserId) {
		String sql = "select * from cs_user where boss_user_id = ?";
		Cursor cs = db.rawQuery(sql, new String[] { String.valueOf(bossUserId) });
		boolean exists = cs.moveToNext();
		cs.close();
		return exists;
	}

	/**
	 * Both userId and pwd must match exactly. With no match it returns an empty UserBean rather
	 * than null, so callers see a failed login as null fields.
	 */
	public UserBean userLogin(String userId, String password) {
		UserBean user = new UserBean();
		String sql = "select * from cs_user where userId = ? and pwd = ?";
		Cursor cs = db.rawQuery(sql, new String[] { String.valueOf(userId),
				String.valueOf(password) });
		while (cs.moveToNext()) {
			user.boss_user_id = cs.getString(0);
			user.nickname = cs.getString(1);
			user.signature = cs.getString(2);
			user.photo = cs.getString(3);
			user.s_photo = cs.getString(4);
			user.user_rank_id = cs.getString(5);
			user.sex = cs.getString(6);
			user.sample_address = cs.getString(7);
			user.email = cs.getString(8);
			user.birth = cs.getString(9);
			user.userId = cs.getString(10);
			user.pwd = cs.getString(11);
			user.token = cs.getString(12);
			user.mobile = cs.getString(13);
			user.passwd = cs.getString(14);
		}
		cs.close();
		return user;
	}

	/**
	 * js_id alone is the primary key, so storing the same sid under another type overwrites the
	 * earlier type's row.
	 */
	public void insertDetailJson(String json, String sid, String type, int code) {
		ContentValues values = new ContentValues();
		values.put("js_id", sid);
		values.put("js_type", type);
		values.put("js_jsontxt", json);
		values.put("js_code", code);
		db.replace("cs_detailjson", null, values);
	}

	public void deleteDetailJson(String sid) {
		String sql = "delete from cs_detailjson where js_id = ?";
		db.execSQL(sql, new Object[] { String.valueOf(sid) });
	}

	/**
	 * Returns null when no row matches both id and type; otherwise the stored text is parsed with
	 * StringUtils.JsonToObject.
	 */
	public <T> T queryDetailJsonByidAndtype(String sid, String type,
			Class<T> clazz) {
		T o = null;
		String sql = "select js_jsontxt from cs_detailjson where js_id = ? and js_type = ?";
		Cursor cs = db.rawQuery(sql, new String[] { String.valueOf(sid),
				String.valueOf(type) });
		if (cs.moveToNext()) {
			String json = cs.getString(0);
			o = StringUtils.JsonToObject(json, clazz);
		}
		cs.close();
		return o;
	}

	/**
	 * Same lookup as above; the TypeToken lets generic targets such as a List of beans be rebuilt.
	 */
	public <T> T queryDetailJsonByidAndtype(String sid, String type,
			TypeToken<T> clazz) {
		T o = null;
		String sql = "select js_jsontxt from cs_detailjson where js_id = ? and js_type = ?";
		Cursor cs = db.rawQuery(sql, new String[] { String.valueOf(sid),
				String.valueOf(type) });
		if (cs.moveToNext()) {
			String json = cs.getString(0);
			o = StringUtils.JsonToObject(json, clazz);
		}
		cs.close();
		return o;
	}

	public void insertDevices() {
	}

	/**
	 * A null list throws NullPointerException.
	 */
	public void insertUserCurves(List<UserCurveBean> curves) {
		for (int i = 0; i < curves.size(); i++) {
			insertUserCurve(curves.get(i));
		}
	}

	/**
	 * A missing owner is filled from the logged-in BaseApplication.user, which must then be set.
	 * The caller's bean is modified.
	 */
	public void insertUserCurve(UserCurveBean curve) {
		if (StringUtils.isEmpty(curve.boss_user_id)) {
			curve.boss_user_id = BaseApplication.user.boss_user_id;
		}
		ContentValues values = new ContentValues();
		values.put("curve_id", curve.curve_id);
		values.put("boss_user_id", curve.boss_user_id);
		values.put("curve_name", curve.curve_name);
		values.put("model_type", curve.model_type);
		values.put("model_id", curve.model_id);
		values.put("note", curve.note);
		values.put("create_time", curve.create_time);
		values.put("curve_content", curve.curve_content);
		db.replace("cs_user_curve", null, values);
	}

	/**
	 * Pages by offset pagenum*pagesize without ordering, and reads indices 0 to 7 in
	 * cs_user_curve's declared order.
	 */
	public List<UserCurveBean> queryUserCurves(String userid, int pagenum,
			int pagesize) {
		List<UserCurveBean> curves = new ArrayList<UserCurveBean>();
		String sql = "select * from cs_user_curve where boss_user_id = ?"
				+ " limit " + pagenum * pagesize + "," + pagesize;
		Cursor cs = db.rawQuery(sql, new String[] { String.valueOf(userid) });
		while (cs.moveToNext()) {
			UserCurveBean curve = new UserCurveBean();
			curve.curve_id = cs.getString(0);
			curve.boss_user_id = cs.getString(1);
			curve.curve_name = cs.getString(2);
			curve.model_type = cs.getString(3);
			curve.model_id = cs.getString(4);
			curve.note = cs.getString(5);
			curve.create_time = cs.getString(6);
			curve.curve_content = cs.getString(7);
			curves.add(curve);
		}
		cs.close();
		return curves;
	}

	public void insertUserDownloadDishes(List<DishsSelect> downloadDishes) {
		for (int i = 0; i < downloadDishes.size(); i++) {
			insertUserDownloadDish(downloadDishes.get(i));
		}
	}

	/**
	 * The link row's key is (boss_user_id, download_dishes_id), so downloading the same dish twice
	 * replaces it. The dish row itself is also replaced, with the wrapper's user as owner; no user
	 * row is written here.
	 */
	public void insertUserDownloadDish(DishsSelect dishsSelect) {
		ContentValues values = new ContentValues();
		values.put("boss_user_id", dishsSelect.user.boss_user_id);
		values.put("download_dishes_id", dishsSelect.dishes.dishes_id);
		db.replace("cs_user_download_dishes", null, values);
		insertDish(dishsSelect.dishes, dishsSelect.user.boss_user_id);
	}

	/**
	 * The subquery collects the dish ids linked to userid, and the outer query pages over the
	 * matching dishes. Every result's user is the logged-in BaseApplication.user, not a row loaded
	 * for userid.
	 */
	public List<DishsSelect> queryUserDownloadDishes(String userid,
			int pagenum, int pagesize) {
		List<DishsSelect> dishes = new ArrayList<DishsSelect>();
		String sql = "select * from cs_dishlist where dishes_id in ( select download_dishes_id from cs_user_download_dishes where boss_user_id = ?"
				+ " )" + "limit " + pagenum * pagesize + "," + pagesize;
		Cursor cs = db.rawQuery(sql, new String[] { String.valueOf(userid) });
		while (cs.moveToNext()) {
			DishsSelect dish = new DishsSelect();
			DishListBean bean = queryDishByCursor(cs);
			dish.user = BaseApplication.user;
			dish.dishes = bean;
			dishes.add(dish);
		}
		cs.close();
		return dishes;
	}

	/**
	 * Keyed by df_id; saving a draft again with the same id replaces it.
	 */
	public void insertDraftBox(String id, String boss_user_id, String json,
			String preBigImage, String endTime) {
		ContentValues values = new ContentValues();
		values.put("df_id", id);
		values.put("boss_user_id", boss_user_id);
		values.put("df_json", json);
		values.put("dishPreImage", preBigImage);
		values.put("df_time", endTime);
		db.replace("cs_draftbox", null, values);
	}

	/**
	 * Sorted by df_time as text, newest first. Only dishdetail is kept from the parsed df_json.
	 * boss_user_id is copied from the argument instead of being read from the row.
	 */
	public ArrayList<DraftBoxDishDetail> queryDraftboxBytype(String userid) {
		ArrayList<DraftBoxDishDetail> draftboxs = new ArrayList<DraftBoxDishDetail>();

		// 根据boss_user_id和时间降序查询
		String sql = "select * from cs_draftbox WHERE  boss_user_id = ?"
				+ " ORDER BY df_time DESC ;";
		Cursor cs = db.rawQuery(sql, new String[] { String.valueOf(userid) });
		while (cs.moveToNext()) {
			DraftBoxDishDetail draftbox = new DraftBoxDishDetail();
			draftbox.id = cs.getString(0);
			draftbox.boss_user_id = userid;
			// json解析
			String json = cs.getString(2);
			DraftBoxDishDetail dish = (DraftBoxDishDetail) StringUtils
					.JsonToObject(json, DraftBoxDishDetail.class);
			draftbox.dishdetail = dish.dishdetail;
			draftbox.dishPreImage = cs.getString(3);
			draftbox.edittime = cs.getString(4);
			draftboxs.add(draftbox);
		}
		cs.close();
		return draftboxs;
	}

	public void deleteDraftBoxDataById(String id) {
		String sql = "";
		String arg;
		if ("-1".equals(id)) {
			// -1 删除当前用户的所有草稿箱数据
			sql = "delete from cs_draftbox where boss_user_id= ?";
			arg = BaseApplication.user.boss_user_id;
		} else {
			sql = "delete from cs_draftbox where df_id = ?";
			arg = id;
		}
		// Either branch binds its single argument the same way.
		db.execSQL(sql, new Object[] { String.valueOf(arg) });
	}

	/**
	 * The key is (boss_user_id, model_id), so each user keeps one operation record per model and a
	 * newer one replaces it.
	 */
	public void insertOperateData(UserOvenOperateBean userovenoperatebean) {
		ContentValues values = new ContentValues();
		values.put("boss_user_id", userovenoperatebean.boss_user_id);
		values.put("model_id", userovenoperatebean.model_id);
		values.put("operate_type", userovenoperatebean.operate_type);
		values.put("operate_data", userovenoperatebean.operate_data);
		db.replace("cs_user_oven_operate", null, values);
	}

	/**
	 * Returns null when nothing matches; operate_type is read as an int to match the table's int
	 * column.
	 */
	public UserOvenOperateBean queryOperateData(String userid, String modelid) {
		UserOvenOperateBean userovenoperatebean = null;

		// 根据boss_user_id和model_id查询
		String sql = "select * from cs_user_oven_operate WHERE  boss_user_id = ? and model_id = ?;";
		Cursor cs = db.rawQuery(sql, new String[] { String.valueOf(userid),
				String.valueOf(modelid) });
		while (cs.moveToNext()) {
			userovenoperatebean = new UserOvenOperateBean();
			userovenoperatebean.boss_user_id = cs.getString(0);
			userovenoperatebean.model_id = cs.getString(1);
			userovenoperatebean.operate_type = cs.getInt(2);
			userovenoperatebean.operate_data = cs.getString(3);
		}
		cs.close();
		return userovenoperatebean;
	}

	/**
	 * cs_draftbox and cs_user_comment are not in this list, so drafts and comments survive
	 * deleteAll.
	 */
	public void deleteAll() {
		clearFeedTable("cs_dishlist");
		clearFeedTable("cs_user");
		clearFeedTable("cs_detailjson");
		clearFeedTable("cs_user_curve");
		clearFeedTable("cs_user_download_dishes");
		clearFeedTable("cs_user_oven_operate");
	}

	public void clearFeedTable(String tableName) {
		String sql = "DELETE FROM " + tableName + ";";
		db.execSQL(sql);
	}

	/**
	 * After this, the next getInstance builds a new helper and opens the database again. Anything
	 * still holding the old instance works on a closed helper.
	 */
	public static void setDBhelper() {
		if (mdbHelper != null) {
			mdbHelper.close();
		}
		mdbHelper = null;
	}
}
