/*
 * Pairs a WorkInfo with a mutable selected flag, fields accessed directly.
 */
package com.dorvadex.coolshow.custom.data;

import com.dorvadex.coolshow.custom.bean.business.WorkInfo;

public class FlaggedWork {
	
	public WorkInfo work;
	public boolean selected;
}
