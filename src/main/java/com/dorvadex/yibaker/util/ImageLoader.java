/*
 * Wraps Universal Image Loader with view helpers: it measures bitmap memory per API level, builds
 * a rounded rectangle drawable and routes displayImage calls by type. Every displayImage overload
 * ends in the four-argument one. That method stores the url as the ImageView's tag and skips the
 * load when the tag already equals a non-empty url. Types 1 and 2 use avatar or placeholder
 * options from BaseApplication and prefix relative paths with the image host. Types 3 and 4 load
 * the url as given with default options. Any other type only updates the tag.
 */
package com.dorvadex.yibaker.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dorvadex.yibaker.base.BaseApplication;

public class ImageLoader{
	 /** 获取Bitmap占用大小  */
	@SuppressLint("NewApi")
	public static int getBitmapSize(Bitmap bitmap){
		int bitmapSize=0;
		 // Uses the most exact measure each level offers: allocation size on KitKat and later,
		 // byte count from API 12, otherwise row bytes times height.
		 if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT){
			 bitmapSize=bitmap.getAllocationByteCount();
         }else if(android.os.Build.VERSION.SDK_INT>= Build.VERSION_CODES.HONEYCOMB_MR1){
        	 bitmapSize=bitmap.getByteCount();
         }else{
        	 bitmapSize=bitmap.getRowBytes()* bitmap.getHeight();
         }
		 return bitmapSize;
	}
	/**
	 * 绘制圆角
	 * @param fillColor
	 * @param strokeColor
	 * @param radios
	 * @return
	 */
	public static GradientDrawable createRoundDrawable(int fillColor,int strokeColor,int radios){
		GradientDrawable drawable = new GradientDrawable();  
        drawable.setGradientType(GradientDrawable.RECTANGLE); 
        drawable.setColor(fillColor);
        // The stroke is 1 pixel wide; the corner radius is also in pixels.
        drawable.setStroke(1, strokeColor);  
        drawable.setCornerRadius(radios);  
        return drawable;
	}

	public static void displayImage(String url, ImageView imageView) {
        displayImage(url,imageView, 1,null);
    }

    public static  void displayImage(String url, ImageView imageView, int type) {
        displayImage(url,imageView,type,null);
    }
    public static void displayImage(String url, ImageView imageView, int type, ImageLoadingListener imageLoadingListener) {
        // The tag works as a per-view memo, so repeat calls with the same url do nothing; empty
        // urls always pass, so the placeholder is reapplied.
        if(StringUtils.isEmpty(url)||!url.equals(imageView.getTag())){
            imageView.setTag(url);
            switch (type){
                case 1:{
                    if(StringUtils.isEmpty(url)){
                        // An empty url is passed as "" so the library shows the empty-uri image
                        // from the avatar options.
                        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("", imageView, BaseApplication.avatarOptions,imageLoadingListener);
                        return;
                    }
                    try {
                        // Urls starting with "http", which includes "https", are used as they are;
                        // any other value is treated as a path on the image host.
                        if(url.startsWith("http")){
                            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, BaseApplication.avatarOptions,imageLoadingListener);
                        }else {
                            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("http://img.service.example:9091/"+url, imageView, BaseApplication.avatarOptions,imageLoadingListener);
                        }
                    } catch (Exception e) {

                    }
                }
                    break;
                case 2:{
                    // Software layer rendering is switched on only for API 15 through 20.
                    if(SystemUtils.getSdkVersion()>14&&SystemUtils.getSdkVersion()<21){
                        imageView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    }
                    if(StringUtils.isEmpty(url)){
                        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("", imageView, BaseApplication.placeholderOptions,imageLoadingListener);
                        return;
                    }
                    try {
                        if(url.startsWith("http")){
                            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, BaseApplication.placeholderOptions,imageLoadingListener);
                        }else {
                            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("http://img.service.example:9091/"+url, imageView, BaseApplication.placeholderOptions,imageLoadingListener);
                        }
                    } catch (Exception e) {

                    }
                }
                    break;
                case 3:
                case 4:{
                    // Types 3 and 4 behave alike: no options and no host prefix.
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url,imageView,imageLoadingListener);
                }break;
            }

        }
    }
    /**
     * 按类型1显示图片
     * @param url
     * @param imageView
     * @param imageLoadingListener
     */
    public static void displayImage(String url, ImageView imageView, ImageLoadingListener imageLoadingListener) {
        // Defaults to type 1, the avatar options.
        displayImage(url,imageView,1,imageLoadingListener);
    }

}
