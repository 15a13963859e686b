/*
 * Combines a UserBean with a Follow state and Uoptsum counts kept as strings. The inner classes
 * parse the counts to ints and map the follow flag to localized labels, and the outer getFollow
 * falls back to the unattention_two label when isfollow is null.
 */
package com.dorvadex.coolshow.bean.business;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.BaseBean;
import com.dorvadex.coolshow.bean.UserBean;
import com.dorvadex.yibaker.util.AppUtils;

public class UserDetails  extends BaseBean{

	public UserBean user;
	public Follow isfollow;
	public Uoptsum uoptsum;
	/**
	 * Inner classes are non-static, so creating one directly needs an enclosing UserDetails
	 * instance.
	 */
	public class Uoptsum{
		public String following;
		public String fans;
		public String collect;
		public String plused;
		public String downloaded;
		public String shared;
		public String dishes_used;


		public int getFollowintInt(){
			int l = 0;
			try {
				 // A null or non-numeric count is caught and reported as 0, as in getPlused and
				 // getDownload.
				 l = Integer.parseInt(following);
			}catch (Exception ignored){}
			return l;
		}

		public int getPlused(){
			int l = 0;
			try {
				l = Integer.parseInt(plused);
			}catch (Exception ignored){}
			return l;
		}
		public int getDownload(){
			int l = 0;
			try {
				l = Integer.parseInt(downloaded);
			}catch (Exception ignored){}
			return l;
		}

	}
	public class Follow{
		public String follow;

		public String getFollow(){
			String attention = AppUtils.getStringRes(R.string.unattention_two);
			try {
				if(1== Integer.parseInt(follow)){
					attention = AppUtils.getStringRes(R.string.attention_two);
				}
			}catch (Exception ignored){

			}
			return  attention;
		}
		public void setFollow(){
			if("1".equals(follow)){
				follow = "0";
			}else{
				follow ="1";
			}
		}
	}

	public String getFollow(){
		String attention = AppUtils.getStringRes(R.string.unattention_two);
		if(isfollow!=null){
			attention = isfollow.getFollow();
		}
		return  attention;
	}

}
