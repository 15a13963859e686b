/*
 * Pairs a CollectAndDownloadInfo with a public selected flag for marking it.
 */
package com.dorvadex.coolshow.custom.data;

import com.dorvadex.coolshow.custom.bean.business.CollectAndDownloadInfo;

public class FlaggedCollect {
	
	public CollectAndDownloadInfo info;
	public boolean selected;
}
