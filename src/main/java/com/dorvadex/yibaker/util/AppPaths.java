/*
 * Maps named subfolders (download, image, cache, user_image) to directories it creates on demand.
 * When external storage is mounted they go under an app folder there; otherwise they go under the
 * internal cache directory, which needs AppUtils.getAppContext() to return a context. getDirPath
 * is the hub: it picks the root, appends the name and a separator, and returns null if makeDirs
 * fails. The other helpers split paths at File.separator, create or delete directory trees, write
 * a byte buffer to a file, and read one key from a properties file.
 */
package com.dorvadex.yibaker.util;

import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 路径管理器
 */
public class AppPaths {
	/************************下载、图片、缓存、用户图片****************************/
	/**
	 * 获取下载目录地址
	 * @return
	 */
	public static String getDownloadPath(){
		return getDirPath("download");
	}
	/**
	 * 获取图片缓存地址
	 * @return
	 */
	public static String getImagePath(){
		return getDirPath("image");
	}
	/**
	 * 获取缓存目录地址
	 * @return
	 */
	public static String getCachePath() {
	   return getDirPath("cache");
	}
	
	/**
	 * 获取用户图片缓存地址
	 * @return
	 */
    public static String getUserImagePath(){
        return getDirPath("user_image");
    }
	
	
	/**
	 * 获取文件的名字
	 * @param url
	 * @return
	 */
	public static String getFileName(String url){

		// With no separator, lastIndexOf gives -1 and the string comes back unchanged; "a/b/c.png"
		// gives "c.png".
		int filenamePos = url.lastIndexOf((File.separator));
		if (filenamePos >= 0) {
			url = url.substring(filenamePos + 1, url.length());
		}
		return url;
	}
	/**
	 * 获取url的父路径
	 * @param url
	 * @return
	 */
	public static String getParentPath(String url){
		// Null or empty input is returned as is; "a/b/c.png" gives "a/b", and "c.png" gives "".
		if(!StringUtils.isEmpty(url)){
			int filenamePos = url.lastIndexOf(File.separator);
			if(filenamePos==-1){
				url="";
			}else {
				url = url.substring(0, filenamePos);
			}
		}
		return url;
	}
	/**
	 * 创建父路径
	 * @param url
	 * @return
	 */
	public static boolean createParentDirs(String url){
        url=getParentPath(url);
        // A bare file name has no parent directory to create, so this reports false.
        if(StringUtils.isEmpty(url)) return false;
		File f=new File(url);
		// An existing directory counts as success; mkdirs alone would return false for it.
		if(f.exists()&&f.isDirectory()){
			return true;
		}
		return f.mkdirs();
	}

    /**
     * 创建指定的路径
     * @param url
     * @return
     */
    public static boolean makeDirs(String url){
        File f=new File(url);
        if(f.exists()&&f.isDirectory()){
            return true;
        }
        //递归创建
        if(!f.getParentFile().exists()){
        	f.getParentFile().getParentFile().mkdirs();
        	f.getParentFile().mkdirs();
        }
            return f.mkdirs();
     }
    public static boolean createDirs(File f){
    	// Creates only the parent folder of f, not f itself.
    	return createParentDirs(f.getAbsolutePath());
    }
	/**
	 * 获取应用根路径地址
	 * @return
	 */
	public  static String getAppRootPath(){
		// The result ends with a separator so getDirPath can append a folder name directly.
		StringBuilder sb=new StringBuilder();
		sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
		sb.append(File.separator).append("coolshow").append(File.separator);
		return sb.toString();
	}
	/**
	 * 获取内部应用缓存路径,以“/”结尾
	 * @return
	 */
	public static String getInternalCachePath(){
		File f=AppUtils.getAppContext().getCacheDir();
		// Adds a trailing "/" so this root matches getAppRootPath's form.
		return f==null?null:f.getAbsolutePath()+"/";
	}
	/**
	 * 获取应用目录并创建，开发者制定目录名称
	 */
	public static String getDirPath(String dirName){
		StringBuilder sb=new StringBuilder();
		if(isExternalStorageMounted()){
			sb.append(getAppRootPath());
		}else{
			sb.append(getInternalCachePath());
		}
		sb.append(dirName).append(File.separator);
		String result=sb.toString();
		// Callers get null when the directory cannot be made; getDirPath("image") with storage
		// mounted gives the app root plus "image/".
		return makeDirs(result) ? result: null;
	}
	/** 验证SD卡可用 */
	public static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 将字节流保存到文件
	 * @param baos
	 * @param fileName
	 */
	public static boolean saveStreamToFile(ByteArrayOutputStream baos,String fileName){
		File file=null;
		FileOutputStream fos=null;
		BufferedOutputStream bos=null;
		try {
			byte[] data=baos.toByteArray();
			file=new File(fileName);
			// An existing path, even a whole directory tree, is removed first so the data is
			// written to a fresh file.
			if(file.exists()){
				deleteFileRecursive(file);
			}
			if(!file.exists()){
				file.createNewFile();
			}
			fos=new FileOutputStream(file);
			bos=new BufferedOutputStream(fos);
			bos.write(data);
			bos.flush();
			// Any exception, such as a missing parent directory, falls into the empty catch and
			// yields false; finally closes both streams in either case.
			return true;
		} catch (Exception e) {
			
		}finally{
			IoUtils.close(bos);
			IoUtils.close(fos);
		}
		return false;
	}
	/***
	 * 删除所有文件包括文件夹
	 * @param dir
	 */
	public static boolean deleteFileRecursive(File dir) {
		// Deletes children depth-first and returns false at the first child that cannot be
		// removed, leaving the rest in place.
		if (dir.isDirectory()) {
			String[] children=dir.list();
			if(children==null) return dir.delete();
			for (int i = 0; i < children.length; i++) {
				boolean success =deleteFileRecursive(new File(dir, children[i]));
		          if (!success) {
		            return false;
		        }
			}
		}
		return dir.delete();
	}
	/**
	 * 读取properties属性
	 * @param url
	 * @param key
     * @param defValue
	 * @return
	 */
	public static  String readProperty(String url,String key,String defValue){
        String target=null;
		// Empty key or path returns null, not defValue.
		if(StringUtils.isEmpty(key)||StringUtils.isEmpty(url)) return target;
		File file=new File(url);
        FileInputStream fis=null;
		try {
            // A missing file is created empty so load succeeds and defValue is returned.
            if(!file.exists()||!file.isFile()){
                file.createNewFile();
            }
            fis=new FileInputStream(file);
            Properties pro=new Properties();
            pro.load(fis);
            target = pro.getProperty(key,defValue);
        } catch (IOException e) {
            // On an I/O failure the result stays null rather than defValue.
            LogUtils.error(e);
        }finally {
            IoUtils.close(fis);
        }
        return  target;
	}


}
