/*
 * Copies a bundled SQLite file from the app assets into the database directory when no file exists
 * at that path, opens it, and reads every province together with its cities. openDatabase must run
 * before getProvinces. It stores the opened handle in the shared database field, which stays null
 * if the copy or open throws. In that case getProvinces returns an empty list without querying.
 */
package com.dorvadex.coolshow.custom.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dorvadex.coolshow.general.bean.business.AddressBean;
import com.dorvadex.coolshow.general.bean.business.ProvinceBean;
import com.dorvadex.yibaker.util.AppPaths;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * 类描述： 数据库操作类
 */
public class DbManager {

    /**
     * Used only to reach the asset manager when the database file has to be copied.
     */
    private Context context;
    /**
     * Null until openDatabase succeeds; getProvinces tests it before running any query.
     */
    private SQLiteDatabase database;

    /**
     * Copy chunk size in bytes: each read moves at most 1024 bytes, so a 2500-byte asset needs at
     * least three reads.
     */
    private final int bufferSize = 1024;
    /**
     * 数据库文件路径
     */
    public final static String dbPath = AppPaths.getDirPath("database");
    /**
     * 数据库文件
     */
    private File dbFile = null;

    public DbManager(Context context) {
        Log.e("cc", "DBManager");
        this.context = context;
    }

    /**
     * Returns the open database, or null when any exception is thrown. An existing file at dirPath
     * is opened as it is and never replaced by the asset.
     */
    private SQLiteDatabase openOrCopyDatabase(String dirPath) {
        SQLiteDatabase db = null;
        try {
            Log.e("cc", "open and return");
            dbFile = new File(dirPath);
            // 数据库文件不存在时从 assets 复制
            if (!dbFile.exists()) {
                Log.e("cc","file");
                InputStream is = this.context.getAssets().open("");
                if (is != null) {
                    Log.e("cc","is not null");
                }
                FileOutputStream fos = new FileOutputStream(dirPath);
                if (fos != null) {
                    Log.e("cc","fos not null");
                }
                byte[] buffer = new byte[bufferSize];
                int count = 0;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                    fos.flush();
                }
                fos.close();
                is.close();
            }
            // Also assigns the field directly, so it is set even before openDatabase stores the
            // return value.
            database = SQLiteDatabase.openOrCreateDatabase(dirPath, null);
            db = database;
        } catch (FileNotFoundException e) {
            Log.e("cc","File not found");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("cc","IO exception");
            e.printStackTrace();
        } catch (Exception e) {
            Log.e("cc","exception "+e.toString());
        }

        return db;
    }

    public void openDatabase() {
        Log.e("cc", "openDatabase()");
        String filePath = dbPath + "";
        database = this.openOrCopyDatabase(filePath);
    }

    /**
     * Runs one city query per province row, so 30 provinces cost 31 queries; each ProvinceBean
     * receives its own city list.
     */
    public ArrayList<ProvinceBean> getProvinces() {
        ArrayList<ProvinceBean> provinceList = new ArrayList<ProvinceBean>();
        AddressBean addressBean;
        if (database != null) {
            String sql = "select code,name from province";
            Cursor cursor = database.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                ProvinceBean provinceBean = new ProvinceBean();
                ArrayList<AddressBean> cityList = new ArrayList<AddressBean>();
                // The catch sits inside the row loop, so a decoding failure drops only this
                // province and later rows still load.
                try {
                    // The province code is read as text and bound as the pcode parameter of the
                    // city query.
                    String code = cursor.getString(0);
                    String name = new String(cursor.getBlob(1), "");
                    sql = "select code,name from city where pcode = ?";
                    Cursor cityCursor = database.rawQuery(sql, new String[]{code});
                    while (cityCursor.moveToNext()) {
                        addressBean = new AddressBean(cityCursor.getString(0), new String(cityCursor.getBlob(1), ""));
                        cityList.add(addressBean);
                    }
                    cityCursor.close();
                    provinceBean.setCode(code);
                    provinceBean.setName(name);
                    provinceBean.setCitys(cityList);
                    provinceList.add(provinceBean);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
        return provinceList;
    }
}
