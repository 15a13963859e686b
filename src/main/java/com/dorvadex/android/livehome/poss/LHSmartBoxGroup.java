/*
 * Wraps remote calls that bind gateways to groups and groups to SA devices, each through a static
 * method with no shared state. Every method packs an XMLObject with UserGroupBandSP or
 * SAGroupBandSP, passing the device description from getAndroidVer as the second argument and
 * blanks in every unused slot. It then hands the XMLObject to BaseFun.getResultDataElement and
 * runs the result through BaseFun.codingTransSpecialChar. The two query methods flatten each
 * returned "row" into a HashMap. The add and delete methods discard the decoded response, so
 * nothing from it reaches the caller.
 */
package com.dorvadex.android.livehome.poss;

import com.valtabex.saoss.appliances.sp.SAGroupBandSP;
import com.valtabex.saoss.appliances.sp.UserGroupBandSP;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import poss.client.fun.BaseFun;
import poss.xml.XMLObject;
import poss.xml.adapter.ElementData;

public class LHSmartBoxGroup 
{	


	/**
	 * 通过智能网关ID 查询绑定的分组(通过father_group)
	 * @param SmartBoxId 智能网关ID 	必填
	 * @return List 
	 * @throws Throwable
	 */
	public static List<HashMap<String, String>> queryGroupForSmartBoxId(String SmartBoxId)  throws Throwable 
	{
		// Only null is rejected here, before any packing; an empty string is sent on as a blank
		// filter.
		if(SmartBoxId == null)
			throw new NullPointerException("SmartBoxId  is null!");
		
		// The gateway ID is the only filter set. The trailing "List", "1", "1" are the same fixed
		// values that queryBindSA passes.
		XMLObject xo = UserGroupBandSP.packQuery("", getAndroidVer(), "", "", "", "", "", "", "", "", "", "", SmartBoxId, "", "", "List", "1", "1");
		ElementData qRetResult = BaseFun.getResultDataElement(xo);
		// The special-character translation is applied to the whole result element, so every value
		// copied into the maps below is already translated.
		qRetResult = BaseFun.codingTransSpecialChar(qRetResult);
		List<HashMap<String, String>> slist = new ArrayList<HashMap<String, String>>();
		// Each "row" element yields exactly one map, in the order returned, so the list size
		// equals the row count.
		List<ElementData> comments = qRetResult.getElementDatas("row");
		for(ElementData e: comments)
		{			
			HashMap<String, String> hs = new HashMap<String, String>();
			hs.put("group_id",e.getAttributeValue("group_id"));
			hs.put("provider_id",e.getAttributeValue("provider_id"));
			hs.put("user_id", e.getAttributeValue("user_id"));
			hs.put("group_name",e.getAttributeValue("group_name"));
			hs.put("address_id", e.getAttributeValue("address_id"));
			hs.put("address_detail",e.getAttributeValue("address_detail"));
			// The farther_group attribute is stored under the key smartbox_id, so callers must
			// look it up by that key.
			hs.put("smartbox_id",e.getAttributeValue("farther_group"));
			hs.put("create_time", e.getAttributeValue("create_time"));
			hs.put("note", e.getAttributeValue("note"));
			hs.put("remark", e.getAttributeValue("remark"));												
			slist.add(hs);
		}                     
		return slist;
	}
	
	/**
	 * 通过智能分组id 查询绑定的SA设备
	 * @param groupId 智能分组
	 * @return List
	 * @throws Throwable
	 */
	public static List<HashMap<String, String>> queryBindSA(String groupId) throws Throwable
	{
		if(groupId == null)
			throw new NullPointerException("groupId is null!");
		
		// The group ID is the only filter set; the remaining slots stay blank.
		XMLObject xo = SAGroupBandSP.packQuery("", getAndroidVer(), "", "", "", "", "", groupId, "", "", "", "", "", "", "List", "1", "1");
		ElementData qRetResult = BaseFun.getResultDataElement(xo);
		qRetResult = BaseFun.codingTransSpecialChar(qRetResult);
		List<HashMap<String, String>> slist = new ArrayList<HashMap<String, String>>();
		List<ElementData> comments = qRetResult.getElementDatas("row");
		for(ElementData e: comments)
		{			
			HashMap<String, String> hs = new HashMap<String, String>();
			hs.put("group_id",e.getAttributeValue("group_id"));
			hs.put("sa_type_id",e.getAttributeValue("sa_type_id"));
			hs.put("pro_id", e.getAttributeValue("pro_id"));
			hs.put("alias_name",e.getAttributeValue("alias_name"));
			hs.put("create_time", e.getAttributeValue("create_time"));
			hs.put("jurisdiction",e.getAttributeValue("jurisdiction"));					
			slist.add(hs);
		}                     
		return slist;	
	}
	
	/**
	 * 新增智能分组绑定
	 * @param provider_id 	当前智能网关用户ID 	不可空
	 * @param group_name 	组名 				不可空
	 * @param farther_group 智能网关id 			不可空
	 * @throws Throwable
	 */
	public static void addSmartBoxGroup(String provider_id, String group_name, String farther_group) throws Throwable
	{
		// The arguments are not checked here; null or empty values go straight into the packed
		// request.
		XMLObject xo = UserGroupBandSP.packAddSingle("", getAndroidVer(), "", "", "", "", provider_id, "", group_name, "", "", farther_group, "", "", "");
		ElementData eledata = BaseFun.getResultDataElement(xo);
		eledata = BaseFun.codingTransSpecialChar(eledata);
	}
	
	
	/**
	 * 新增分组与SA绑定
	 * @param group_id	智能分组 	不可空
	 * @param sa_type_id SA设备    不可空
	 * @param pro_id 分组里SA设备的临时ID  不可空
	 * @param alias_name  别名 	不可空
	 * @throws Throwable
	 */
	public static void addBindSaGroup(String group_id, String sa_type_id, String pro_id, String alias_name) throws Throwable
	{
		// The last argument is fixed at "1" for every binding this method creates.
		XMLObject xo = SAGroupBandSP.packAddSingle("", getAndroidVer(), "", "", "", "", group_id, sa_type_id, pro_id, alias_name, "1");
		ElementData eledata = BaseFun.getResultDataElement(xo);
		eledata = BaseFun.codingTransSpecialChar(eledata);
	}
	

	
	/**
	 * 删除用户下的分组绑定
	 * @param group_id 分组ID
	 * @throws Throwable
	 */
	public static void deleteBindUserGroup(String group_id)  throws Throwable
	{
		// Fills the group-ID slot and leaves the last slot blank, so the delete targets one group
		// binding.
		XMLObject xo = UserGroupBandSP.packDelSingle("", getAndroidVer(), "", "", "", "", group_id, "");
		ElementData eledata = BaseFun.getResultDataElement(xo);
		eledata = BaseFun.codingTransSpecialChar(eledata);
	}
	
	/**
	 * 删除网关绑定的第一层分组
	 * @param smartbox_id 网关ID
	 * @throws Throwable
	 */
	public static void deleteFartherGroup(String smartbox_id)  throws Throwable
	{
		// This is the same call as in deleteBindUserGroup but with the slots swapped: the group ID
		// is blank and the gateway ID fills the last slot, so the delete is keyed by gateway.
		XMLObject xo = UserGroupBandSP.packDelSingle("", getAndroidVer(), "", "", "", "", "", smartbox_id);
		ElementData eledata = BaseFun.getResultDataElement(xo);
		eledata = BaseFun.codingTransSpecialChar(eledata);
	}
	
	/**
	 * 删除智能分组绑定
	 * @param group_id		智能分组在用户分组绑定表的id	必填
	 * @throws Throwable
	 */
	public static void deleteBindSaGroup(String group_id)  throws Throwable
	{
		XMLObject xo = SAGroupBandSP.packDelSingle("", getAndroidVer(), "", "",  "", "", "", group_id, "");
		ElementData eledata = BaseFun.getResultDataElement(xo);
		eledata = BaseFun.codingTransSpecialChar(eledata);
	}
	
	/**
	 * 删除智能分组绑定
	 * @param group_id		智能分组在用户分组绑定表的id	必填
	 * @param pro_id		SA 临时id						必填
	 * @throws Throwable
	 */
	public static void deleteSaGroup(String group_id, String pro_id)  throws Throwable
	{
		// Unlike deleteBindSaGroup, which leaves the last slot blank, this call fills it with
		// pro_id and so narrows the delete to one SA within the group.
		XMLObject xo = SAGroupBandSP.packDelSingle("", getAndroidVer(), "", "",  "", "", "", group_id, pro_id);
		ElementData eledata = BaseFun.getResultDataElement(xo);
		eledata = BaseFun.codingTransSpecialChar(eledata);
	}
	

	/**
	 * 获取手机型号及系统版本
	 */
	private static String getAndroidVer()
	{
		// Rebuilt on every call from android.os.Build, giving the shape
		// "MODEL:<model>,SYS:Android,SDK:<sdk>,VER:<release>".
		String ver = "MODEL:"+android.os.Build.MODEL + ",SYS:Android,SDK:" + android.os.Build.VERSION.SDK + ",VER:" + android.os.Build.VERSION.RELEASE;		
		return ver;
	}
}
