package com.dorvadex.coolshow.bean;

import java.io.Serializable;

public class DishOperateBean implements Serializable {

	/**
	 * 收藏级别 0 没有收藏 1收藏
	 */
	public String is_collect;
	/**
	 * 0没有下载 1下载
	 */
	public String is_download;
	/**
	 * 0没做过 1做过
	 */
	public String is_pay;
	/**
	 * 0没转 1 转发过
	 */
	public String is_transpond;
	/**
	 * 0没 赞 1 赞
	 */
	public String is_plus;
	/**
	 * 菜品编号
	 */
	public String dishes_id;
	/**
	 * 是否分享0 没 1 分享
	 */
	public String is_share;
	public String operate_id;

	/**
	 * Each flag is true only for the exact string "1", and null or "0" read as false. is_share has
	 * no accessor.
	 */
	public boolean isCollect() {
		return "1".equals(is_collect);
	}

	public boolean isPlus() {
		return "1".equals(is_plus);
	}

	public boolean isDownload() {
		return "1".equals(is_download);
	}

	public boolean isTranspond() {
		return "1".equals(is_transpond);
	}

	public boolean isPay() {
		return "1".equals(is_pay);
	}

}
