/*
 * Groups one field of each flagged wrapper type, a plain flag holder and an integer eventType.
 */
package com.dorvadex.coolshow.custom.data;

public class ResultBundle {
	
	public FlaggedUser user;
	public FlaggedCollect collect;
	public FlaggedDownload download;
	public FlaggedWork work;
	public FlaggedRecipe recipe;
	public FlagHolder flag;
	public int eventType;
}
