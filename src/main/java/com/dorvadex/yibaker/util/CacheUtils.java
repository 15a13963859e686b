/*
 * Frees storage by measuring and deleting files in app directories. clearAll wipes the internal
 * cache directory, the external cache directory (only when storage is mounted) and the files
 * directory through deleteRecursively. It then prunes user images older than 15 days through
 * deleteOlderThan and deletes each extra non-empty path passed in. Deletion goes depth-first and
 * stops at the first file that cannot be removed.
 */
package com.dorvadex.yibaker.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheUtils {
	
    /**
     * 计算文件大小
     * @param dir
     * @return
     */
	public static long getSize(File dir){
		long result=0;
		try {
			// listFiles returns null for a plain file or an unreadable directory; the resulting
			// exception is caught, so such input counts as 0 and any sum gathered so far is kept.
			File[] files=dir.listFiles();
			for (int i = 0; i < files.length; i++) {
				if(files[i].isDirectory()){
					result+=getSize(files[i]);
				}else{
					result+=files[i].length();
				}
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 统计指定目录的大小
	 * @param dirs
	 * @return
	 */
	public static long getSize(File... dirs){
		long result=0;
		// Null or no arguments give 0; each directory's failure is isolated by its own catch.
		if(dirs==null||dirs.length==0) return result;
		for (int i = 0; i < dirs.length; i++) {
			try {
				result+=getSize(dirs[i]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 根据天数清理过期图片
	 * @param expiredDays
	 */
	public static void deleteExpiredImages(int expiredDays){
        String imagePath= AppPaths.getUserImagePath();
		File imageDir=new File(imagePath);
		deleteOlderThan(imageDir,expiredDays);
	 }
	
	/**
	 * 清理内部缓存目录
	 * 
	 */
	public static void clearCacheDir(Context context) {
		deleteRecursively(context.getCacheDir());
	}
	/**
	 * 清除所有缓存，公开的方法，外部可调用
	 * @param urls 额外需要清空的指定目录
	 */
	public static void clearAll(Context context,String... urls){
		CacheUtils.clearCacheDir(context);
		CacheUtils.clearExternalCacheDir(context);
		CacheUtils.clearFilesDir(context);
		// User images are pruned at a fixed 15-day age whenever everything is cleared.
		CacheUtils.deleteExpiredImages(15);
	    if(urls==null||urls.length==0) return;
	    for (int i = 0; i < urls.length; i++) {
	    	if(StringUtils.isEmpty(urls[i])) continue;
			CacheUtils.deletePath(urls[i]);
		}
	}
	
	/**
	 * 删除路径所有的文件者和文件夹
	 * @param path
	 */
	public static void deletePath(String path){
		File file=new File(path);
		deleteRecursively(file);
	}
	   /**
     * 删除早于指定天数的文件，递归处理子目录
     * @param dayAgo 删除多少天前的
     */
	private static boolean deleteOlderThan(File file,long dayAgo){
	   // Null counts as success so the caller's loop continues.
	   if(file==null) return true;
	   long nowtime=System.currentTimeMillis();
		if(file.isDirectory()){
			String[] children=file.list();
			if(children==null) return file.delete();
			for (int i = 0; i < children.length; i++) {
				boolean success =deleteOlderThan(new File(file, children[i]),dayAgo);
		          if (!success) {
		            return false;
		        }
			}
		}else{
			LogUtils.info("删除图片: nowtime :"+nowtime+",dir.lastModified():"+file.lastModified()+","+((nowtime-file.lastModified())/(24*60*60*1000)));
			// Age is counted in whole days with integer division, so a file 15.9 days old counts
			// as 15 and is kept when dayAgo is 15. Only files are removed; directories stay even
			// when emptied.
			if(((nowtime-file.lastModified())/(24*60*60*1000))>dayAgo)
			 return file.delete();
		}
		return true;
	}
	
	/**
	 * 清理文件目录
	 * 
	 */
	public static void clearFilesDir(Context context) {
		deleteRecursively(context.getFilesDir());
	}
	
	private static boolean deleteRecursively(File file) {
		if(file==null) return true;
		if(file.isDirectory()){
			String[] children=file.list();
			// An unlistable directory is deleted directly.
			if(children==null) return file.delete();
			for (int i = 0; i < children.length; i++) {
				boolean success =deleteRecursively(new File(file, children[i]));
		          if (!success) {
		            return false;
		        }
			}
		}
		// The root itself is deleted too, so the cache and files directories are removed, not just
		// emptied.
		return file.delete();
	}

	/**
	 * 清理外部缓存目录
	 * 
	 */
	public static void clearExternalCacheDir(Context context) {
		// "mounted" is the value of Environment.MEDIA_MOUNTED.
		if (Environment.getExternalStorageState().equals("mounted")) {
			deleteRecursively(context.getExternalCacheDir());
		}
	}
}
