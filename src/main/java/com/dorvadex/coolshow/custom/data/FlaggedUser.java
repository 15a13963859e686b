/*
 * Pairs a UserBean with a flag named checked rather than selected.
 */
package com.dorvadex.coolshow.custom.data;

import com.dorvadex.coolshow.custom.bean.UserBean;

public class FlaggedUser {
	
	public UserBean user;
	public boolean checked;
}
