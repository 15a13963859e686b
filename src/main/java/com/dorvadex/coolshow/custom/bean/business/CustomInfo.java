/*
 * Serializable pair of a user and that user's social counts, extended by WorkInfo.
 */
package com.dorvadex.coolshow.custom.bean.business;

import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.custom.bean.UserSNSBean;

import java.io.Serializable;

public class CustomInfo implements Serializable {
	public UserBean user;
	public UserSNSBean snscount;
}
