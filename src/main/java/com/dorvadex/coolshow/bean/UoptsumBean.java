package com.dorvadex.coolshow.bean;

import java.io.Serializable;

public class UoptsumBean implements Serializable{
	/*<uopt_sum>
			<plused>0</plused> 被*了
			<downloaded>0</downloaded> 下载了
			<used>0</used> 被用了菜品次数
			<shared>0</shared> 被分享次数
			<fans>0</fans> 粉丝
			<following>0</following> 关注历史
			<dishes_used>0</dishes_used> 发布菜品
			<collect_public>0</collect_public>公开的收藏
		</uopt_sum>
*/
	public String dishes_used;
	/**
	 * All counts are kept as Strings and must be parsed before any arithmetic.
	 */
	public String shared;
	public String collectpublic;
	public String following;
	public String fans;
	public String downloaded;
	public String plused;
	
	
}
