/*
 * Keeps the app's local SQLite store of appliances, appliance photos, a single CDN record,
 * device-type and appliance-type lookups, and received messages, all behind one helper object
 * handed out by getInstance. Each query, insert, update and delete method is synchronized and
 * first opens the shared static writeableDB through getWritableDatabase if it is not open,
 * returning null, -1 or false when that open throws. closeDataBase closes the handle and clears
 * it, so the next table call opens it again. Reads turn cursor rows into bean objects or maps,
 * choosing an ApplianceInfo subclass from a type string, and writes build ContentValues from those
 * beans. copyDatabaseFile is a separate static path that overwrites the database file with a
 * bundled raw resource, working on the file directly rather than through the open handle.
 */
package com.dorvadex.android.livehome.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorvadex.android.livehome.beans.AircleanerInfo;
import com.dorvadex.android.livehome.beans.AirconInfo;
import com.dorvadex.android.livehome.beans.AirconsetInfo;
import com.dorvadex.android.livehome.beans.ApplianceInfo;
import com.dorvadex.android.livehome.beans.AppliancePhoto;
import com.dorvadex.android.livehome.beans.ApplianceType;
import com.dorvadex.android.livehome.beans.CdnInfo;
import com.dorvadex.android.livehome.beans.DehumidifierInfo;
import com.dorvadex.android.livehome.beans.DeviceType;
import com.dorvadex.android.livehome.beans.HotfanInfo;
import com.dorvadex.android.livehome.beans.OvenInfo;
import com.dorvadex.android.livehome.beans.SmartboxInfo;
import com.dorvadex.android.livehome.beans.StoveInfo;
import com.dorvadex.android.livehome.beans.WaterheaterInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Singleton SQLiteOpenHelper for one database file; the private constructor means instances come
 * only from getInstance, and the nested classes below hold each table's column names and CREATE
 * statement.
 */
public class LivehomeDatabase extends SQLiteOpenHelper {
	/**
	 * The same file name is passed to the helper and used by copyDatabaseFile, so a copied file
	 * and the helper's file share a name.
	 */
	private static final String LIVE_HOME_DATABASE = "dorvadex.db";
	/**
	 * Fixed absolute directory used only by copyDatabaseFile; the helper itself resolves its file
	 * location from the Context it was built with.
	 */
	private static final String DATABASE_PATH = "/data/data/com.dorvadex.android.livehome/databases";
	private static final String _ID = "_id";
	/**
	 * Schema version handed to SQLiteOpenHelper; the framework compares it with the version stored
	 * in the file to decide whether to call onCreate or onUpgrade.
	 */
	private static final int VERSION = 4;

	private static final String TABLE_APPLIANCES = "appliances";
	private static final String TABLE_APPLIANCE_PHOTO = "appliance_photo";
	private static final String TABLE_CDN_INFO = "cdn_info";
	private static final String TABLE_APPLIANCE_TYPE = "appliance_type";
	private static final String TABLE_DEVICE_TYPE = "device_type";
	private static final String TABLE_MESSAGE_RECORD = "message_record";

	/**
	 * Static, so every caller shares one open handle. Null means not opened yet or closed by
	 * closeDataBase, and each table method reopens it on demand.
	 */
	private static SQLiteDatabase writeableDB = null;
	/**
	 * Set once by getInstance and kept for the life of the process.
	 */
	private static LivehomeDatabase mDatabase = null;

	private LivehomeDatabase(Context mContext) {
		super(mContext, LIVE_HOME_DATABASE, null, VERSION);
	}

	/**
	 * Builds the helper on the first call and returns that same object afterwards; synchronized on
	 * the class so two threads making the first call cannot create two helpers. The Context of the
	 * first call is the one kept, and later Context arguments are ignored.
	 */
	public synchronized static LivehomeDatabase getInstance(Context context) {
		if (mDatabase == null) {
			mDatabase = new LivehomeDatabase(context);
		}
		return mDatabase;
	}

	/**
	 * Copies the bundled raw "livehome" database into the database
	 * directory, if it is missing or when forced.
	 */
	public static void copyDatabaseFile(Context context, boolean isfored) {
		// mkdir creates only the last element of this path, so the parent directory must already
		// exist for it to succeed.
		File dir = new File(DATABASE_PATH);
		// Without braces this condition guards only the try below. mkdir on a directory that
		// already exists returns false rather than throwing, so the forced case passes through
		// harmlessly.
		if (!dir.exists() || isfored)
			try {
				dir.mkdir();
			} catch (Exception e) {
				e.printStackTrace();
			}
		File dest = new File(dir, LIVE_HOME_DATABASE);
		// The copy runs when the file is missing or when forced; an existing file with isfored
		// false is left as it is.
		if (!dest.exists() || isfored)
			try {
				// An existing file is deleted and then recreated, so the copy always starts from
				// an empty file.
				if (dest.exists()) {
					dest.delete();
				}
				dest.createNewFile();
				// The raw resource is found by name at run time; getIdentifier returns 0 when no
				// resource named livehome exists, and openRawResource then throws, which the catch
				// below prints.
				int res = context.getResources().getIdentifier("livehome",
						"raw", context.getPackageName());

				InputStream in = context.getResources().openRawResource(res);

				// The resource is read in chunks sized from available() and written out until
				// the end of the stream.
				int size = in.available();
				// available() may report 0 for some streams; the buffer then falls back to one
				// byte so read still makes progress, only more slowly. When the full size is
				// reported, for example 40960 bytes, the whole resource is copied in a single
				// read.
				byte[] buf = new byte[size > 0 ? size : 1];

				FileOutputStream out = new FileOutputStream(dest);
				int n;
				// read returns -1 at end of stream and may fill less than the buffer, so only the
				// n bytes actually read are written on each pass.
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
				in.close();
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	/**
	 * Called by the framework once, when the file has no schema yet, and creates six tables. None
	 * of them refers to another, so the order of these statements does not matter.
	 * MessageRecodeInfo.MESSAGE_TABLE_NAME holds the full CREATE statement, not just a table name.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CdnInfoColumn.CDN_INFO_TABLE_CREATE);
		db.execSQL(AppliancesColumn.APPLIANCES_TABLE_CREATE);
		db.execSQL(AppliancePhotoColumn.APPLIANCE_PHOTO_TABLE_CREATE);
		db.execSQL(ApplianceTypeInfo.APPLIANCE_TYPE_TABLE_CREATE);
		db.execSQL(DeviceTypeInfo.DEVICE_TYPE_TABLE_CREATE);
		db.execSQL(MessageRecodeInfo.MESSAGE_TABLE_NAME);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Reads every row of the CDN table into CdnInfo beans in cursor order. Returns null if the
	 * handle cannot be opened or the cursor is null, and an empty list when the table has no rows;
	 * unlike the other methods, an open failure here is also printed.
	 */
	public synchronized ArrayList<CdnInfo> queryAllCdnInfo() {
		// Lazy open used by every table method: the shared handle is created on first use and kept
		// until closeDataBase, and on failure it is reset to null so a later call tries again.
		if (writeableDB == null) {
			try {
				writeableDB = this.getWritableDatabase();
			} catch (Exception e) {
				e.printStackTrace();
				writeableDB = null;
				return null;
			}
		}
		ArrayList<CdnInfo> cdnsInfo = new ArrayList<CdnInfo>();
		// A null column list selects every column, so each value below is fetched by looking up
		// its column index by name, which makes the result independent of the column order in the
		// CREATE statement.
		Cursor cdnInfoCursor = writeableDB.query(TABLE_CDN_INFO, null, null,
				null, null, null, null);
		if (cdnInfoCursor == null) {
			cdnsInfo = null;
		} else {
			while (cdnInfoCursor.moveToNext()) {
				CdnInfo cdnInfo = new CdnInfo();
				cdnInfo.setDomain(cdnInfoCursor.getString(cdnInfoCursor
						.getColumnIndex(CdnInfoColumn.CDN_INFO_DOMAIN)));
				cdnInfo.setPhonePort(cdnInfoCursor.getString(cdnInfoCursor
						.getColumnIndex(CdnInfoColumn.CDN_INFO_PHONE_PORT)));
				cdnInfo.setIp(cdnInfoCursor.getString(cdnInfoCursor
						.getColumnIndex(CdnInfoColumn.CDN_INFO_IP)));
				cdnInfo.setPort(cdnInfoCursor.getString(cdnInfoCursor
						.getColumnIndex(CdnInfoColumn.CDN_INFO_PORT)));
				cdnInfo.setProtocol(cdnInfoCursor.getString(cdnInfoCursor
						.getColumnIndex(CdnInfoColumn.CDN_INFO_PROTOCOL)));
				cdnInfo.setStatus(cdnInfoCursor.getString(cdnInfoCursor
						.getColumnIndex(CdnInfoColumn.CDN_INFO_STATUS)));
				cdnsInfo.add(cdnInfo);
			}
			cdnInfoCursor.close();
		}
		return cdnsInfo;

	}

	/**
	 * Reads all appliance rows into plain ApplianceInfo objects. The type column is not read and
	 * no subclass is chosen; queryApplianceAll does both for the same rows.
	 */
	public synchronized ArrayList<ApplianceInfo> queryAllApplianceInfo() {
		if (writeableDB == null) {
			try {
				writeableDB = this.getWritableDatabase();
			} catch (Exception e) {
				writeableDB = null;
				return null;
			}
		}
		ArrayList<ApplianceInfo> appliancesInfo = new ArrayList<ApplianceInfo>();
		Cursor applianceInfoCursor = writeableDB.query(TABLE_APPLIANCES, null,
				null, null, null, null, null);
		if (applianceInfoCursor == null) {
			appliancesInfo = null;
		} else {
			while (applianceInfoCursor.moveToNext()) {
				ApplianceInfo appliance = new ApplianceInfo();
				appliance
						.setApplianceBarCode(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.BAR_CODE)));
				appliance
						.setApplianceLocation(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.LOCATION)));
				appliance
						.setApplianceLocationWifi(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.LOCATION_WIFI)));
				appliance
						.setAppliancesId(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.APPLIANCE_ID)));
				appliance
						.setAppliancesModel(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.MODEL_ID)));
				appliance
						.setAppliancesNikeName(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.NIKE_NAME)));
				appliance.setAppliancesFun(applianceInfoCursor
						.getString(applianceInfoCursor
								.getColumnIndex(AppliancesColumn.APPLIANCE_FUN)));
				// register_status is the one INTEGER column of this table and is read with getInt;
				// every other field is read as text.
				int registerStatus = applianceInfoCursor
						.getInt(applianceInfoCursor
								.getColumnIndex(AppliancesColumn.REGISTER_STATUS));
				appliance.setRegistedStatus(registerStatus);
				appliance
						.setApplianceStatus(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.STATUS)));
				appliancesInfo.add(appliance);
			}
			applianceInfoCursor.close();
		}
		return appliancesInfo;
	}

	/**
	 * Returns the appliances whose type column equals the argument, each built as the subclass
	 * matched to that type, or as plain ApplianceInfo for types with no branch. The type column
	 * has no NOCASE collation, so the match is case-sensitive. A null type, an open failure or a
	 * null cursor returns null; no match returns an empty list.
	 */
	public synchronized ArrayList<ApplianceInfo> queryApplianceByType(
			String type) {
		if (type == null)
			return null;

		if (writeableDB == null) {
			try {
				writeableDB = this.getWritableDatabase();
			} catch (Exception e) {
				writeableDB = null;
				return null;
			}
		}
		// The value is bound through the ? placeholder rather than joined into the SQL text, so
		// quotes in it cannot change the statement.
		String personSelect = AppliancesColumn.TYPE + "=?";

		ArrayList<ApplianceInfo> appliancesInfo = new ArrayList<ApplianceInfo>();
		Cursor applianceInfoCursor = writeableDB.query(TABLE_APPLIANCES, null,
				personSelect, new String[] { type }, null, null, null);
		if (applianceInfoCursor == null) {
			appliancesInfo = null;
		} else {
			while (applianceInfoCursor.moveToNext()) {
				// The subclass depends only on the method argument, so it is the same for every
				// row; the choice sits inside the loop because each row needs its own new object.
				// Example: type "airconmobile" gives AirconInfo objects, the same class as
				// "aircon".
				ApplianceInfo appliance = null;

				if (AppliancesType.APPLIANCES_AIRCON.equals(type)) {
					appliance = new AirconInfo();
				} else if (AppliancesType.APPLIANCES_AIRCONMOBILE.equals(type)) {
					appliance = new AirconInfo();
				} else if (AppliancesType.APPLIANCES_HOTFON.equals(type)) {
					appliance = new HotfanInfo();
				} else if (AppliancesType.APPLIANCES_PURIFY.equals(type)) {
					appliance = new AircleanerInfo();
				} else if (AppliancesType.APPLIANCES_DEHUMIDIFIER.equals(type)) {
					appliance = new DehumidifierInfo();
				} else if (AppliancesType.APPLIANCES_OVEN.equals(type)) {
					appliance = new OvenInfo();
				} else if (AppliancesType.APPLIANCES_SMARTBOX.equals(type)) {
					appliance = new SmartboxInfo();
				} else if (AppliancesType.APPLIANCES_STOVE.equals(type)) {
					appliance = new StoveInfo();
				} else if (AppliancesType.APPLIANCES_WATERHEATER.equals(type)) {
					appliance = new WaterheaterInfo();
				} else if (AppliancesType.APPLIANCES_AIRCONSET.equals(type)) {
					appliance = new AirconsetInfo();
				} else {
					// Types with no branch above, such as airconseparated, dehumidifiermobile or
					// add_device, fall back to plain ApplianceInfo.
					appliance = new ApplianceInfo();
				}

				appliance
						.setApplianceBarCode(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.BAR_CODE)));
				appliance
						.setApplianceLocation(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.LOCATION)));
				appliance
						.setApplianceLocationWifi(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.LOCATION_WIFI)));
				appliance
						.setAppliancesId(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.APPLIANCE_ID)));
				appliance
						.setAppliancesModel(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.MODEL_ID)));
				appliance
						.setAppliancesNikeName(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.NIKE_NAME)));
				appliance
						.setApplianceStatus(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.STATUS)));
				// The type is copied from the argument, which equals the row's type column because
				// of the selection above.
				appliance.setAppliancesType(type);
				appliance.setRegistedStatus(applianceInfoCursor
						.getInt(applianceInfoCursor
								.getColumnIndex(AppliancesColumn.REGISTER_STATUS)));
				appliance.setAppliancesFun(applianceInfoCursor
						.getString(applianceInfoCursor
								.getColumnIndex(AppliancesColumn.APPLIANCE_FUN)));
				appliancesInfo.add(appliance);
			}
			applianceInfoCursor.close();
		}
		return appliancesInfo;
	}

	/**
	 * Like queryApplianceByType but over every row: the subclass is chosen from each row's own
	 * type column, so one list can hold mixed classes. Example: a row typed "oven" becomes
	 * OvenInfo, and one typed "unknow" becomes plain ApplianceInfo. Returns null on an open
	 * failure or a null cursor.
	 */
	public synchronized ArrayList<ApplianceInfo> queryApplianceAll() {
		if (writeableDB == null) {
			try {
				writeableDB = this.getWritableDatabase();
			} catch (Exception e) {
				writeableDB = null;
				return null;
			}
		}

		ArrayList<ApplianceInfo> appliancesInfo = new ArrayList<ApplianceInfo>();
		Cursor applianceInfoCursor = writeableDB.query(TABLE_APPLIANCES, null,
				null, null, null, null, null);
		if (applianceInfoCursor == null) {
			appliancesInfo = null;
		} else {
			while (applianceInfoCursor.moveToNext()) {
				ApplianceInfo appliance = null;

				// Each branch reads the type column again, and the chain stops at the first match.
				// A NULL type matches no branch, because equals on a constant with null is false,
				// and so gives plain ApplianceInfo.
				if (AppliancesType.APPLIANCES_AIRCON
						.equals(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.TYPE)))) {
					appliance = new AirconInfo();
				} else if (AppliancesType.APPLIANCES_AIRCONMOBILE
						.equals(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.TYPE)))) {
					appliance = new AirconInfo();
				} else if (AppliancesType.APPLIANCES_HOTFON
						.equals(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.TYPE)))) {
					appliance = new HotfanInfo();
				} else if (AppliancesType.APPLIANCES_PURIFY
						.equals(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.TYPE)))) {
					appliance = new AircleanerInfo();
				} else if (AppliancesType.APPLIANCES_DEHUMIDIFIER
						.equals(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.TYPE)))) {
					appliance = new DehumidifierInfo();
				} else if (AppliancesType.APPLIANCES_OVEN
						.equals(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.TYPE)))) {
					appliance = new OvenInfo();
				} else if (AppliancesType.APPLIANCES_STOVE
						.equals(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.TYPE)))) {
					appliance = new StoveInfo();
				} else if (AppliancesType.APPLIANCES_WATERHEATER
						.equals(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.TYPE)))) {
					appliance = new WaterheaterInfo();
				} else if (AppliancesType.APPLIANCES_SMARTBOX
						.equals(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.TYPE)))) {
					appliance = new SmartboxInfo();
				} else if (AppliancesType.APPLIANCES_AIRCONSET
						.equals(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.TYPE)))) {
					appliance = new AirconsetInfo();
				} else {
					appliance = new ApplianceInfo();
				}

				appliance
						.setApplianceBarCode(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.BAR_CODE)));
				appliance
						.setApplianceLocation(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.LOCATION)));
				appliance
						.setApplianceLocationWifi(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.LOCATION_WIFI)));
				appliance
						.setAppliancesId(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.APPLIANCE_ID)));
				appliance
						.setAppliancesModel(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.MODEL_ID)));
				appliance
						.setAppliancesNikeName(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.NIKE_NAME)));
				appliance
						.setApplianceStatus(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.STATUS)));
				appliance.setRegistedStatus(applianceInfoCursor
						.getInt(applianceInfoCursor
								.getColumnIndex(AppliancesColumn.REGISTER_STATUS)));
				// Unlike queryAllApplianceInfo, the stored type string is copied into the result,
				// whatever class was chosen for it.
				appliance.setAppliancesType(applianceInfoCursor
						.getString(applianceInfoCursor
								.getColumnIndex(AppliancesColumn.TYPE)));
				appliance.setAppliancesFun(applianceInfoCursor
						.getString(applianceInfoCursor
								.getColumnIndex(AppliancesColumn.APPLIANCE_FUN)));

				appliancesInfo.add(appliance);
			}
			applianceInfoCursor.close();
		}
		return appliancesInfo;
	}

	/**
	 * Returns the appliance row whose appliance_id equals id, compared without case through the
	 * column's NOCASE collation. Returns null when id is null, the handle cannot be opened, the
	 * cursor is null, or no row matches.
	 */
	public synchronized ApplianceInfo queryApplianceById(String id) {
		if (id == null)
			return null;

		if (writeableDB == null) {
			try {
				writeableDB = this.getWritableDatabase();
			} catch (Exception e) {
				writeableDB = null;
				return null;
			}
		}
		String personSelect = AppliancesColumn.APPLIANCE_ID + "=?";

		ApplianceInfo appliance = null;
		Cursor applianceInfoCursor = writeableDB.query(TABLE_APPLIANCES, null,
				personSelect, new String[] { id }, null, null, null);
		if (applianceInfoCursor == null) {
			appliance = null;
		} else {
			// Here the result is a plain ApplianceInfo for any type; the type string is still
			// copied in, but no subclass is chosen.
			appliance = new ApplianceInfo();
			// Only the first matching row is read; any further rows with the same id are ignored.
			if (applianceInfoCursor.moveToNext()) {
				appliance
						.setApplianceBarCode(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.BAR_CODE)));
				appliance
						.setApplianceLocation(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.LOCATION)));
				appliance
						.setApplianceLocationWifi(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.LOCATION_WIFI)));
				appliance
						.setAppliancesId(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.APPLIANCE_ID)));
				appliance
						.setAppliancesModel(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.MODEL_ID)));
				appliance
						.setAppliancesNikeName(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.NIKE_NAME)));
				appliance
						.setApplianceStatus(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.STATUS)));
				appliance
						.setAppliancesType(applianceInfoCursor
								.getString(applianceInfoCursor
										.getColumnIndex(AppliancesColumn.TYPE)));
				appliance.setRegistedStatus(applianceInfoCursor
						.getInt(applianceInfoCursor
								.getColumnIndex(AppliancesColumn.REGISTER_STATUS)));
				appliance.setAppliancesFun(applianceInfoCursor
						.getString(applianceInfoCursor
								.getColumnIndex(AppliancesColumn.APPLIANCE_FUN)));
			} else {
				// No matching row: the object made above is dropped and null is returned, so
				// callers can test for absence.
				appliance = null;
			}
			applianceInfoCursor.close();
		}

		return appliance;
	}

	/**
	 * Adds a photo row for an appliance and returns the new row id from insert, or -1 for null
	 * input or an open failure; insert itself also returns -1 when the row cannot be added.
	 * Nothing here prevents several photo rows for one appliance id.
	 */
	public synchronized long insertPersonPhoto(AppliancePhoto appliancePhoto) {
		if (appliancePhoto == null)
			return -1l;

		if (writeableDB == null) {
			try {
				writeableDB = this.getWritableDatabase();
			} catch (Exception e) {
				writeableDB = null;
				return -1l;
			}
		}

		ContentValues values = new ContentValues();
		values.put(AppliancePhotoColumn.APPLIANCE_ID, appliancePhoto
				.getApplianceId());
		values.put(AppliancePhotoColumn.PHOTO_URL, appliancePhoto
				.getAppliancePhotoUrl());
		values.put(AppliancePhotoColumn.ADDRESS_ID, appliancePhoto
				.getAddressId());

		return writeableDB.insert(TABLE_APPLIANCE_PHOTO, null, values);
	}

	/**
	 * Returns the photo_url of the first photo row for the appliance, matched without case. The
	 * marker string UNKNOW_PHOTOS means no row was found, while null means a null id or an open
	 * failure, so callers must check for both.
	 */
	public synchronized String queryPhotoByApplianceId(String applianceId) {
		if (applianceId == null)
			return null;
		if (writeableDB == null) {
			try {
				writeableDB = this.getWritableDatabase();
			} catch (Exception e) {
				writeableDB = null;
				return null;
			}
		}
		String personSelect = AppliancePhotoColumn.APPLIANCE_ID + "=?";
		String uriString = null;
		Cursor appliancePhotoCursor = writeableDB.query(
				TABLE_APPLIANCE_PHOTO,
				new String[] { AppliancePhotoColumn.PHOTO_URL }, personSelect,
				new String[] { applianceId }, null, null, null);
		if (appliancePhotoCursor == null) {
			uriString = "UNKNOW_PHOTOS";
		} else {
			if (appliancePhotoCursor.moveToNext()) {
				// Column 0 is photo_url, the only column requested in the query.
				uriString = appliancePhotoCursor.getString(0);
				appliancePhotoCursor.close();
			} else {
				uriString = "UNKNOW_PHOTOS";
				appliancePhotoCursor.close();
			}
		}
		return uriString;
	}

	/**
	 * Removes every photo row for the appliance, matched without case, and returns the number
	 * deleted: 0 when none matched, -1 for a null id or an open failure.
	 */
	public synchronized int deletePhotoApplianceById(String applianceId) {
		if (applianceId == null)
			return -1;

		if (writeableDB == null) {
			try {
				writeableDB = this.getWritableDatabase();
			} catch (Exception e) {
				writeableDB = null;
				return -1;
			}
		}

		String messageSelect = AppliancePhotoColumn.APPLIANCE_ID + "=?";

		return writeableDB.delete(TABLE_APPLIANCE_PHOTO, messageSelect,
				new String[] { applianceId });
	}

	/**
	 * Same lookup as the single-id version but also requires address_id to equal routerId.
	 * address_id has no NOCASE collation, so that half of the match is case-sensitive while the
	 * appliance id half is not. Either argument being null returns null.
	 */
	public synchronized String queryPhotoByApplianceId(String applianceId,
			String routerId) {
		if (applianceId == null || routerId == null)
			return null;
		if (writeableDB == null) {
			try {
				writeableDB = this.getWritableDatabase();
			} catch (Exception e) {
				writeableDB = null;
				return null;
			}
		}
		String personSelect = AppliancePhotoColumn.APPLIANCE_ID
				+ "=?  and "
				+ AppliancePhotoColumn.ADDRESS_ID + "=?";
		String uriString = null;
		Cursor appliancePhotoCursor = writeableDB.query(
				TABLE_APPLIANCE_PHOTO,
				new String[] { AppliancePhotoColumn.PHOTO_URL }, personSelect,
				new String[] { applianceId, routerId }, null, null, null);
		if (appliancePhotoCursor == null) {
			uriString = "UNKNOW_PHOTOS";
		} else {
			if (appliancePhotoCursor.moveToNext()) {
				// The first matching row wins; the query has no ORDER BY, so which row that is
				// among duplicates is up to SQLite.
				uriString = appliancePhotoCursor.getString(0);
				appliancePhotoCursor.close();
			} else {
				uriString = "UNKNOW_PHOTOS";
				appliancePhotoCursor.close();
			}
		}
		return uriString;
	}

	/**
	 * Rewrites appliance_id and photo_url on every photo row of that appliance; address_id is not
	 * in the values, so it keeps its stored value. Returns the updated row count as a long, 0 when
	 * no row matched, and it does not insert a row when nothing matches.
	 */
	public synchronized long updateAppliancePhoto(
			AppliancePhoto appliancePhotoInfo) {
		if (appliancePhotoInfo == null)
			return -1l;

		if (writeableDB == null) {
			try {
				writeableDB = this.getWritableDatabase();
			} catch (Exception e) {
				writeableDB = null;
				return -1l;
			}
		}

		String personSelect = AppliancePhotoColumn.APPLIANCE_ID + "=?";
		String applianceId = appliancePhotoInfo.getApplianceId();

		ContentValues values = new ContentValues();
		values.put(AppliancePhotoColumn.APPLIANCE_ID, applianceId);
		values.put(AppliancePhotoColumn.PHOTO_URL, appliancePhotoInfo
				.getAppliancePhotoUrl());

		return writeableDB.update(TABLE_APPLIANCE_PHOTO, values, personSelect,
				new String[] { applianceId });
	}

	/**
	 * Replaces the stored CDN record; only one record is kept.
	 */
	public synchronized long insertCdnInfo(CdnInfo mCDNInfo) {
		if (mCDNInfo == null)
			return -1l;

		if (writeableDB == null) {
			try {
				writeableDB = this.getWritableDatabase();
			} catch (Exception e) {
				writeableDB = null;
				return -1l;
			}
		}

		// Every existing row is deleted before the insert, which keeps at most one CDN row in the
		// table; readCDNInfo then reads that row.
		writeableDB.delete(TABLE_CDN_INFO, null, null);
		ContentValues values = new ContentValues();
		values.put(CdnInfoColumn.CDN_INFO_DOMAIN, mCDNInfo.getDomain());
		values.put(CdnInfoColumn.CDN_INFO_IP, mCDNInfo.getIp());
		values.put(CdnInfoColumn.CDN_INFO_PORT, mCDNInfo.getPort());
		values.put(CdnInfoColumn.CDN_INFO_PROTOCOL, mCDNInfo.getProtocol());
		values.put(CdnInfoColumn.CDN_INFO_STATUS, mCDNInfo.getStatus());
		values.put(CdnInfoColumn.CDN_INFO_PHONE_PORT, mCDNInfo.getPhonePort());
		// Returns the new row id, or -1 when insert fails.
		return writeableDB.insert(TABLE_CDN_INFO, null, values);
	}

	/**
	 * Adds one appliance row with all ten columns taken from the bean and returns the new row id,
	 * or -1. An appliance id already stored is not checked, so a second insert of the same id adds
	 * another row, and updateApplianceInfo or deleteApplianceById would then act on both.
	 */
	public synchronized long insertApplianceInfo(ApplianceInfo appliance) {
		if (appliance == null)
			return -1l;

		if (writeableDB == null) {
			try {
				writeableDB = this.getWritableDatabase();
			} catch (Exception e) {
				writeableDB = null;
				return -1l;
			}
		}

		ContentValues values = new ContentValues();
		values.put(AppliancesColumn.BAR_CODE, appliance.getApplianceBarCode());
		values.put(AppliancesColumn.LOCATION, appliance.getApplianceLocation());
		values.put(AppliancesColumn.LOCATION_WIFI, appliance
				.getApplianceLocationWifi());
		values.put(AppliancesColumn.APPLIANCE_ID, appliance.getAppliancesId());
		values
				.put(AppliancesColumn.MODEL_ID, appliance
						.getAppliancesModel());
		values.put(AppliancesColumn.NIKE_NAME, appliance
				.getAppliancesNikeName());
		values.put(AppliancesColumn.STATUS, appliance.getApplianceStatus());
		values.put(AppliancesColumn.TYPE, appliance.getAppliancesType());
		values.put(AppliancesColumn.REGISTER_STATUS, appliance
				.getRegistedStatus());
		values.put(AppliancesColumn.APPLIANCE_FUN, appliance.getAppliancesFun());
		return writeableDB.insert(TABLE_APPLIANCES, null, values);
	}

	/**
	 * Overwrites every column of each row whose appliance_id matches the bean's id,
	 * case-insensitively, and returns the number of rows changed as a long, 0 when none match. It
	 * does not insert a row for an unknown id.
	 */
	public synchronized long updateApplianceInfo(ApplianceInfo appliance) {
		if (appliance == null)
			return -1l;

		if (writeableDB == null) {
			try {
				writeableDB = this.getWritableDatabase();
			} catch (Exception e) {
				writeableDB = null;
				return -1l;
			}
		}

		String personSelect = AppliancesColumn.APPLIANCE_ID + "=?";
		String id = appliance.getAppliancesId();

		ContentValues values = new ContentValues();
		values.put(AppliancesColumn.BAR_CODE, appliance.getApplianceBarCode());
		values.put(AppliancesColumn.LOCATION, appliance.getApplianceLocation());
		values.put(AppliancesColumn.LOCATION_WIFI, appliance
				.getApplianceLocationWifi());
		values.put(AppliancesColumn.APPLIANCE_ID, appliance.getAppliancesId());
		values
				.put(AppliancesColumn.MODEL_ID, appliance
						.getAppliancesModel());
		values.put(AppliancesColumn.NIKE_NAME, appliance
				.getAppliancesNikeName());
		values.put(AppliancesColumn.STATUS, appliance.getApplianceStatus());
		values.put(AppliancesColumn.TYPE, appliance.getAppliancesType());
		values.put(AppliancesColumn.REGISTER_STATUS, appliance
				.getRegistedStatus());
		values.put(AppliancesColumn.APPLIANCE_FUN, appliance.getAppliancesFun());
		return writeableDB.update(TABLE_APPLIANCES, values, personSelect,
				new String[] { id });
	}

	/**
	 * Deletes every appliance row. Photo rows live in their own table and are not touched here.
	 */
	public synchronized int deleteAllAppliance() {
		if (writeableDB == null) {
			try {
				writeableDB = this.getWritableDatabase();
			} catch (Exception e) {
				writeableDB = null;
				return -1;
			}
		}
		return writeableDB.delete(TABLE_APPLIANCES, null, null);
	}

	/**
	 * Removes the appliance rows with this id, matched without case, and returns the count. The
	 * appliance's photo rows stay until deletePhotoApplianceById is called.
	 */
	public synchronized int deleteApplianceById(String id) {
		if (id == null)
			return -1;

		if (writeableDB == null) {
			try {
				writeableDB = this.getWritableDatabase();
			} catch (Exception e) {
				writeableDB = null;
				return -1;
			}
		}

		String messageSelect = AppliancesColumn.APPLIANCE_ID + "=?";

		return writeableDB.delete(TABLE_APPLIANCES, messageSelect,
				new String[] { id });
	}

	/**
	 * The argument is compared with the status column, not the type column, and that comparison is
	 * case-sensitive.
	 */
	public synchronized int deleteApplianceByStatus(String type) {
		if (type == null)
			return -1;

		if (writeableDB == null) {
			try {
				writeableDB = this.getWritableDatabase();
			} catch (Exception e) {
				writeableDB = null;
				return -1;
			}
		}

		String messageSelect = AppliancesColumn.STATUS + "=?";

		return writeableDB.delete(TABLE_APPLIANCES, messageSelect,
				new String[] { type });
	}

	/**
	 * Closes the shared handle and clears it, so the next table method opens a fresh one through
	 * getWritableDatabase; when nothing is open, the call does nothing.
	 */
	public synchronized void closeDataBase() {
		if (writeableDB != null) {
			writeableDB.close();
			writeableDB = null;
		}

	}

	/**
	 * Returns the first stored CDN record, or a default host when none is
	 * stored.
	 */
	public synchronized CdnInfo readCDNInfo() {
		CdnInfo currentCdnInfo = null;
		ArrayList<CdnInfo> cdnsInfo = queryAllCdnInfo();
		// queryAllCdnInfo returns null on an open failure, which takes the same default path as an
		// empty table.
		if (cdnsInfo != null && cdnsInfo.size() > 0)
			currentCdnInfo = cdnsInfo.get(0);
		else {
			// Only IP and port are set in the fallback record; the other fields keep whatever the
			// CdnInfo constructor gives them.
			currentCdnInfo = new CdnInfo();
			currentCdnInfo.setIp("192.168.0.235");
			currentCdnInfo.setPort("7819");
		}
		return currentCdnInfo;
	}

	/**
	 * Schema of the device_type table. The model is the primary key with NOCASE collation, so
	 * models that differ only in letter case count as the same key.
	 */
	private static final class DeviceTypeInfo {
		/**
		 * MODEL and TYPE are declared below this line; the qualified names make the forward
		 * reference legal, and as compile-time constants their values are already in place when
		 * this string is built.
		 */
		private static final String DEVICE_TYPE_TABLE_CREATE = "CREATE TABLE "
				+ TABLE_DEVICE_TYPE + " (" + DeviceTypeInfo.MODEL
				+ " VARCHAR(120) PRIMARY KEY COLLATE NOCASE,"
				+ DeviceTypeInfo.TYPE + " VARCHAR(110));";
		private static final String MODEL = "device_model";
		private static final String TYPE = "device_type";
	}

	/**
	 * Adds a model-to-type mapping and returns the row id. A model already stored, in any letter
	 * case, breaks the primary key, and insert then returns -1 instead of throwing, so
	 * updateDeviceType is the way to change an existing mapping.
	 */
	public synchronized long insertDeviceType(DeviceType mdeDeviceType) {
		if (mdeDeviceType == null || mdeDeviceType.getModel() == null
				|| mdeDeviceType.getType() == null)
			return -1l;

		if (writeableDB == null) {
			try {
				writeableDB = this.getWritableDatabase();
			} catch (Exception e) {
				writeableDB = null;
				return -1l;
			}
		}

		ContentValues values = new ContentValues();
		values.put(DeviceTypeInfo.MODEL, mdeDeviceType.getModel());
		values.put(DeviceTypeInfo.TYPE, mdeDeviceType.getType());
		return writeableDB.insert(TABLE_DEVICE_TYPE, null, values);
	}

	/**
	 * Removes the mapping for the model, matched without case, and returns the rows deleted, or -1
	 * for null input or an open failure.
	 */
	public synchronized int deleteDeviceType(String model) {
		if (model == null)
			return -1;

		if (writeableDB == null) {
			try {
				writeableDB = this.getWritableDatabase();
			} catch (Exception e) {
				writeableDB = null;
				return -1;
			}
		}

		String messageSelect = DeviceTypeInfo.MODEL + "=?";

		return writeableDB.delete(TABLE_DEVICE_TYPE, messageSelect,
				new String[] { model });
	}

	/**
	 * Changes the type stored for an existing model and returns the rows changed, 0 when the model
	 * is not stored; it adds no row.
	 */
	public synchronized int updateDeviceType(DeviceType mdeDeviceType) {
		if (mdeDeviceType == null || mdeDeviceType.getModel() == null
				|| mdeDeviceType.getType() == null)
			return -1;

		if (writeableDB == null) {
			try {
				writeableDB = this.getWritableDatabase();
			} catch (Exception e) {
				writeableDB = null;
				return -1;
			}
		}

		String personSelect = DeviceTypeInfo.MODEL + "=?";
		String model = mdeDeviceType.getModel();

		ContentValues values = new ContentValues();
		values.put(DeviceTypeInfo.MODEL, mdeDeviceType.getModel());
		values.put(DeviceTypeInfo.TYPE, mdeDeviceType.getType());
		return writeableDB.update(TABLE_DEVICE_TYPE, values, personSelect,
				new String[] { model });
	}

	/**
	 * Returns the type stored for the model, matched without case, or null when the model is
	 * unknown, the argument is null or the handle cannot be opened.
	 */
	public synchronized String queryDeviceType(String model) {
		if (model == null)
			return null;
		if (writeableDB == null) {
			try {
				writeableDB = this.getWritableDatabase();
			} catch (Exception e) {
				writeableDB = null;
				return null;
			}
		}
		String personSelect = DeviceTypeInfo.MODEL + "=?";
		String uriString = null;
		Cursor deviceTypeCursor = writeableDB.query(
				TABLE_DEVICE_TYPE,
				new String[] { DeviceTypeInfo.TYPE }, personSelect,
				new String[] { model }, null, null, null);
		if (deviceTypeCursor != null)
			if (deviceTypeCursor.moveToFirst()) {
				uriString = deviceTypeCursor.getString(0);
			}
		deviceTypeCursor.close();
		return uriString;
	}

	/**
	 * Schema of the appliance_type table: one function-list string per appliance type, keyed by
	 * type with NOCASE collation. The forward references to the constants below are legal for the
	 * same reason as in DeviceTypeInfo.
	 */
	private static final class ApplianceTypeInfo {
		private static final String APPLIANCE_TYPE_TABLE_CREATE = "CREATE TABLE "
				+ TABLE_APPLIANCE_TYPE
				+ " ("
				+ ApplianceTypeInfo.APPLIANCE_TYPE
				+ " VARCHAR(20) PRIMARY KEY COLLATE NOCASE,"
				+ ApplianceTypeInfo.FUNACTION_LIST + " VARCHAR(110));";
		private static final String APPLIANCE_TYPE = "appliance_type";
		private static final String FUNACTION_LIST = "FUNACTION_LIST";
	}

	/**
	 * Adds a type with its function list and returns the row id. A type already stored, in any
	 * letter case, breaks the primary key, and insert returns -1 rather than throwing.
	 */
	public synchronized long insertApplianceType(ApplianceType applianceType) {
		if (applianceType == null || applianceType.getApplianceType() == null
				|| applianceType.getApplianceFunaction() == null)
			return -1l;

		if (writeableDB == null) {
			try {
				writeableDB = this.getWritableDatabase();
			} catch (Exception e) {
				writeableDB = null;
				return -1l;
			}
		}

		ContentValues values = new ContentValues();
		values.put(ApplianceTypeInfo.APPLIANCE_TYPE, applianceType
				.getApplianceType());
		values.put(ApplianceTypeInfo.FUNACTION_LIST, applianceType
				.getApplianceFunaction());
		return writeableDB.insert(TABLE_APPLIANCE_TYPE, null, values);
	}

	/**
	 * Removes the row for the type, matched without case, and returns the count deleted, or -1.
	 */
	public synchronized int deleteApplianceType(String applianceType) {
		if (applianceType == null)
			return -1;

		if (writeableDB == null) {
			try {
				writeableDB = this.getWritableDatabase();
			} catch (Exception e) {
				writeableDB = null;
				return -1;
			}
		}

		String messageSelect = ApplianceTypeInfo.APPLIANCE_TYPE + "=?";

		return writeableDB.delete(TABLE_APPLIANCE_TYPE, messageSelect,
				new String[] { applianceType });
	}

	/**
	 * Replaces the function list of an existing type and returns the rows changed, 0 when the type
	 * is not stored.
	 */
	public synchronized int updateApplianceType(ApplianceType applianceType) {
		if (applianceType == null || applianceType.getApplianceType() == null
				|| applianceType.getApplianceFunaction() == null)
			return -1;

		if (writeableDB == null) {
			try {
				writeableDB = this.getWritableDatabase();
			} catch (Exception e) {
				writeableDB = null;
				return -1;
			}
		}

		String personSelect = ApplianceTypeInfo.APPLIANCE_TYPE + "=?";
		String type = applianceType.getApplianceType();

		ContentValues values = new ContentValues();
		values.put(ApplianceTypeInfo.APPLIANCE_TYPE, applianceType
				.getApplianceType());
		values.put(ApplianceTypeInfo.FUNACTION_LIST, applianceType
				.getApplianceFunaction());
		return writeableDB.update(TABLE_APPLIANCE_TYPE, values, personSelect,
				new String[] { type });
	}

	/**
	 * Looks up the function list for a type; the NOCASE key means "Oven" finds a row stored as
	 * "oven". Returns null when nothing matches.
	 */
	public synchronized String queryApplianceType(String applianceType) {
		if (applianceType == null)
			return null;
		if (writeableDB == null) {
			try {
				writeableDB = this.getWritableDatabase();
			} catch (Exception e) {
				writeableDB = null;
				return null;
			}
		}
		String personSelect = ApplianceTypeInfo.APPLIANCE_TYPE + "=?";
		String uriString = null;
		Cursor applianceTypeCursor = writeableDB.query(TABLE_APPLIANCE_TYPE,
				new String[] { ApplianceTypeInfo.FUNACTION_LIST },
				personSelect, new String[] { applianceType }, null, null, null);
		if (applianceTypeCursor != null)
			if (applianceTypeCursor.moveToFirst()) {
				uriString = applianceTypeCursor.getString(0);
			}
		applianceTypeCursor.close();
		return uriString;
	}

	/**
	 * Column names and CREATE statement of the appliances table. LOCATION and LOCATION_WIFI map to
	 * columns named area_code and wifi_name. Bar code, model id and appliance id compare without
	 * case, while type, status and the others compare exactly.
	 */
	private static final class AppliancesColumn {
		private static final String TYPE = "type";
		private static final String NIKE_NAME = "nike_name";
		private static final String BAR_CODE = "bar_code";
		private static final String MODEL_ID = "model_id";
		private static final String APPLIANCE_ID = "appliance_id";
		private static final String LOCATION = "area_code";
		private static final String LOCATION_WIFI = "wifi_name";
		private static final String STATUS = "status";
		private static final String REGISTER_STATUS = "register_status";
		private static final String APPLIANCE_FUN = "appliance_fun";
		private static final String APPLIANCES_TABLE_CREATE = "CREATE TABLE "
				+ TABLE_APPLIANCES + " (" + _ID + " INTEGER PRIMARY KEY"
				+ " AUTOINCREMENT, " + TYPE + " VARCHAR," + NIKE_NAME
				+ " VARCHAR," + BAR_CODE
				+ " VARCHAR COLLATE NOCASE," + MODEL_ID
				+ " VARCHAR COLLATE NOCASE," + APPLIANCE_ID
				+ " VARCHAR COLLATE NOCASE," + LOCATION
				+ " VARCHAR," + LOCATION_WIFI
				+ " VARCHAR," + STATUS + " VARCHAR,"
				+ REGISTER_STATUS + " INTEGER," + APPLIANCE_FUN + " VARCHAR);";
	}

	/**
	 * Type strings stored in the appliances type column and compared with equals, which is
	 * case-sensitive. Values with no branch in queryApplianceByType or queryApplianceAll are read
	 * back as plain ApplianceInfo.
	 */
	public interface AppliancesType {
		String APPLIANCES_AIRCON = "aircon";
		String APPLIANCES_AIRCONMOBILE = "airconmobile";
		String APPLIANCES_AIRCONSEPARATED = "airconseparated";
		String APPLIANCES_AIRCONSET = "airconset";
		String APPLIANCES_HOTFON = "hotfan";
		String APPLIANCES_PURIFY = "purify";
		String APPLIANCES_DEHUMIDIFIER = "dehumidifier";
		String APPLIANCES_DEHUMIDIFIERMOBILE = "dehumidifiermobile";
		String APPLIANCES_OVEN = "oven";
		String APPLIANCES_WATERHEATER = "waterheater";
		String APPLIANCES_STOVE = "stove";
		String APPLIANCES_SMARTBOX = "smartbox";
		String APPLIANCES_ADD_DEVICES = "add_device";
		String APPLIANCES_UNKNOW = "unknow";
	}

	/**
	 * Integer codes from -1 to 3; the appliance status column itself is stored and read as text.
	 */
	public interface ApplianceStatus {
		int STATUS_MISSED = -1;
		int STATUS_OFF_LINE = 0;
		int STATUS_ON_LINE = 1;
		int STATUS_ON_LOCAL = 2;
		int STATUS_ON_AP = 3;
	}

	/**
	 * appliance_id compares without case, while address_id compares exactly; _id is an
	 * autoincrement row key not read by any method here.
	 */
	private static final class AppliancePhotoColumn {
		private static final String APPLIANCE_ID = "appliance_id";
		private static final String PHOTO_URL = "photo_url";
		private static final String ADDRESS_ID = "address_id";
		private static final String APPLIANCE_PHOTO_TABLE_CREATE = "CREATE TABLE "
				+ TABLE_APPLIANCE_PHOTO + " (" + _ID + " INTEGER PRIMARY KEY"
				+ " AUTOINCREMENT, " + APPLIANCE_ID
				+ " VARCHAR COLLATE NOCASE," + PHOTO_URL + " VARCHAR,"
				+ ADDRESS_ID + "  VARCHAR);";
	}

	/**
	 * All six fields, port and phone_port included, are stored as text, matching the String values
	 * passed to and read from CdnInfo above.
	 */
	private static final class CdnInfoColumn {
		private static final String CDN_INFO_IP = "ip";
		private static final String CDN_INFO_PORT = "port";
		private static final String CDN_INFO_DOMAIN = "domain";
		private static final String CDN_INFO_STATUS = "status";
		private static final String CDN_INFO_PROTOCOL = "protocol";
		private static final String CDN_INFO_PHONE_PORT = "phone_port";
		private static final String CDN_INFO_TABLE_CREATE = "CREATE TABLE "
				+ TABLE_CDN_INFO + " (" + _ID + " INTEGER PRIMARY KEY"
				+ " AUTOINCREMENT, " + CDN_INFO_IP
				+ " VARCHAR," + CDN_INFO_PORT + " VARCHAR,"
				+ CDN_INFO_PHONE_PORT + " VARCHAR," + CDN_INFO_DOMAIN
				+ " VARCHAR," + CDN_INFO_STATUS + " VARCHAR,"
				+ CDN_INFO_PROTOCOL + " VARCHAR);";

	}

	/**
	 * 消息记录表，保存收到的消息
	 */
	public interface MessageRecodeInfo {
		/**
		 * These names serve as the table's column names and also as the map keys that
		 * InsertMessage reads and queryAllRecordMessge writes.
		 */
		String KEY_INT_ID = "_id";
		String KEY_STR_USER_ID = "user_id";
		String KEY_STR_ICON = "icon_id";
		String KEY_STR_DETAIL_ID = "detail_id";
		String KEY_STR_TYPE = "type_id";
		String KEY_STR_TIME = "time_id";
		String KEY_STR_MSG_TITLE = "title";
		String KEY_STR_MSG_CONTENT = "content";

		/**
		 * The CREATE statement writes the table and column names out literally instead of using
		 * the constants above, so renaming a key means changing it in both places.
		 */
		String MESSAGE_TABLE_NAME = "CREATE TABLE "
				+ "message_record"
				+ "(" + "_id" + " INTEGER PRIMARY KEY"
				+ " AUTOINCREMENT," + "user_id VARCHAR," + "detail_id VARCHAR,"
				+ "icon_id VARCHAR," + "type_id VARCHAR," + "time_id VARCHAR,"
				+ "title VARCHAR," + "content VARCHAR)";
	}
	
	/**
	 * 插入消息记录
	 */
	public synchronized int InsertMessage(ArrayList<Map<String, Object>> msgList){
		// re keeps only the result of the last insert; earlier results are overwritten, an empty
		// list returns 0, and the row id is narrowed to int.
		long re = 0;
		ContentValues values = new ContentValues();
		if (writeableDB == null) {
			try {
				writeableDB = this.getWritableDatabase();
			} catch (Exception e) {
				writeableDB = null;
				return -1;					
			}
		}	
		// One ContentValues is reused for every item. This works because all seven keys are put
		// again on each pass, so no value carries over from the previous item.
		for(Map<String, Object> item : msgList){
			// Each map must hold a non-null value under all seven keys; a missing one makes
			// toString throw, which happens outside the try, so the rest of the list is not
			// inserted.
			values.put(MessageRecodeInfo.KEY_STR_USER_ID, item.get("user_id").toString());
			values.put(MessageRecodeInfo.KEY_STR_ICON, item.get("icon_id").toString());
			values.put(MessageRecodeInfo.KEY_STR_DETAIL_ID, item.get("detail_id").toString());
			values.put(MessageRecodeInfo.KEY_STR_TYPE, item.get("type_id").toString());
			values.put(MessageRecodeInfo.KEY_STR_TIME, item.get("time_id").toString());
			values.put(MessageRecodeInfo.KEY_STR_MSG_TITLE, item.get("title").toString());
			values.put(MessageRecodeInfo.KEY_STR_MSG_CONTENT, item.get("content").toString());
			try {
				// A failing insert is printed and skipped, so the loop goes on to the later items.
				re = writeableDB.insert(TABLE_MESSAGE_RECORD, null, values);
			} catch (Exception e) {
				e.printStackTrace();
				
			}
		}
		return (int)re;
	}
	
	/**
	 * 插入单条消息
	 */
	public synchronized int InsertMessage(Map<String, Object> item){
		long re = 0;
		ContentValues values = new ContentValues();
		if (writeableDB == null) {
			try {
				writeableDB = this.getWritableDatabase();
			} catch (Exception e) {
				writeableDB = null;
				return -1;					
			}
		}
		// Same key rule as the list version: all seven entries must be present and non-null.
		// Returns the new row id narrowed to int, or -1 when insert fails.
		values.put(MessageRecodeInfo.KEY_STR_USER_ID, item.get("user_id").toString());
		values.put(MessageRecodeInfo.KEY_STR_ICON, item.get("icon_id").toString());
		values.put(MessageRecodeInfo.KEY_STR_DETAIL_ID, item.get("detail_id").toString());
		values.put(MessageRecodeInfo.KEY_STR_TYPE, item.get("type_id").toString());
		values.put(MessageRecodeInfo.KEY_STR_TIME, item.get("time_id").toString());
		values.put(MessageRecodeInfo.KEY_STR_MSG_TITLE, item.get("title").toString());
		values.put(MessageRecodeInfo.KEY_STR_MSG_CONTENT, item.get("content").toString());
		try {
			re = writeableDB.insert(TABLE_MESSAGE_RECORD, null, values);
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		return (int)re;
	}
	
	/**
	 * 删除消息
	 */
	public synchronized int DeleteMessage(String detail_id){
		ContentValues values = new ContentValues();
		if (writeableDB == null) {
			try {
				writeableDB = this.getWritableDatabase();
			} catch (Exception e) {
				writeableDB = null;
				return -1;					
			}
		}	
		// Deletes every message row with this detail_id, whichever user it belongs to, and returns
		// the number removed.
		String messageSelect = MessageRecodeInfo.KEY_STR_DETAIL_ID + "=?";
		int re = writeableDB.delete(TABLE_MESSAGE_RECORD, messageSelect,
				new String[] { detail_id });
		return re;
	}
	
	/**
	 * 查询所有消息记录，user_id 为 null 时查询全部
	 */
	public synchronized ArrayList<Map<String,Object>> queryAllRecordMessge(String user_id){
		if (writeableDB == null) {
			try {
				writeableDB = this.getWritableDatabase();
			} catch (Exception e) {
				writeableDB = null;
				return null;
			}
		}
		
		// Each row becomes a map of six fields: icon, detail, type, time, title and content.
		// user_id and _id are not copied, and the rows come back in whatever order SQLite returns,
		// since there is no ORDER BY.
		ArrayList<Map<String,Object>> listItems = new ArrayList<Map<String,Object>>();
		Cursor db_cursor ;
		// A null user_id selects the whole table; otherwise only that user's rows are returned.
		if(user_id != null)
			db_cursor = writeableDB.query(TABLE_MESSAGE_RECORD, null,
				MessageRecodeInfo.KEY_STR_USER_ID+"=?", new String[] { user_id }, null, null, null);
		else
			db_cursor = writeableDB.query(TABLE_MESSAGE_RECORD, null,
					null, null, null,null,null);
		// A null cursor gives a null result, while a table with no matching rows gives an empty
		// list.
		if(db_cursor == null){
			listItems =null;
		}
		else{
			while(db_cursor.moveToNext())
			{
				Map<String,Object> map = new HashMap<String,Object>();
				map.put(MessageRecodeInfo.KEY_STR_ICON, db_cursor.getString(db_cursor
						.getColumnIndex(MessageRecodeInfo.KEY_STR_ICON)));
				map.put(MessageRecodeInfo.KEY_STR_DETAIL_ID, db_cursor.getString(db_cursor
						.getColumnIndex(MessageRecodeInfo.KEY_STR_DETAIL_ID)));
				map.put(MessageRecodeInfo.KEY_STR_TYPE, db_cursor.getString(db_cursor
						.getColumnIndex(MessageRecodeInfo.KEY_STR_TYPE)));
				map.put(MessageRecodeInfo.KEY_STR_TIME, db_cursor.getString(db_cursor
						.getColumnIndex(MessageRecodeInfo.KEY_STR_TIME)));
				map.put(MessageRecodeInfo.KEY_STR_MSG_TITLE, db_cursor.getString(db_cursor
						.getColumnIndex(MessageRecodeInfo.KEY_STR_MSG_TITLE)));
				map.put(MessageRecodeInfo.KEY_STR_MSG_CONTENT, db_cursor.getString(db_cursor
						.getColumnIndex(MessageRecodeInfo.KEY_STR_MSG_CONTENT)));
				listItems.add(map);
			}
			db_cursor.close();
		}
		return listItems;
	}
	
	/**
	 * Tells whether a message with the given user and detail id is stored.
	 */
	public synchronized boolean queryRecordMessge(String user_id,String detail_id){
		if (writeableDB == null) {
			try {
				writeableDB = this.getWritableDatabase();
			} catch (Exception e) {
				writeableDB = null;
				return false;
			}
		}
		
		Cursor db_cursor = null ;
		// A null user_id returns false without querying, so a message can be found only together
		// with its user.
		if(user_id != null)
			db_cursor = writeableDB.query(TABLE_MESSAGE_RECORD, null,
				MessageRecodeInfo.KEY_STR_USER_ID+"=? AND "+MessageRecodeInfo.KEY_STR_DETAIL_ID+"=?",
				new String[] { user_id,detail_id }, null, null, null);
		else
			return false;
		if (db_cursor == null)
			return false;
		// moveToFirst is true when at least one row matches, so duplicate messages still count as
		// found.
		boolean found = db_cursor.moveToFirst();
		db_cursor.close();
		return found;
	}
}
