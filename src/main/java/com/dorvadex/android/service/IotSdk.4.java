package com.dorvadex.android.service;

/**
 * Every method here forwards one call to the native SDK object held by iotService and passes its
 * arguments through unchanged, in the same order. When iotService is null, no native call is made
 * and a fixed fallback is returned instead. Int getters return -1. Most String getters return an
 * empty string. The user name and user URL getters return null. Callers therefore test ints
 * against -1 and must null-check user name and URL results before use.
 */
public class IotSdk implements IIotSdk {
	/**
	 * Each getter reads this field twice: once for the null test and once for the call. It has to
	 * stay unchanged across both reads. If it is cleared in between, the second read throws
	 * NullPointerException instead of returning the fallback. Only this field is tested; whatever
	 * getSdkNative() returns is used directly.
	 */
	private IotService iotService = null;

	@Override
	public int restfulGetMyAdvisoryNum(){
		return iotService!=null?iotService.getSdkNative().restfulGetMyAdvisoryNum():-1;
	}

	@Override
	public int restfulGetMyAdvisoryIdByPosition(int position){
		return iotService!=null?iotService.getSdkNative().restfulGetMyAdvisoryIdByPosition(position):-1;
	}

	@Override
	public String restfulGetMyAdvisoryTitle(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMyAdvisoryTitle(index):"";
	}

	@Override
	public String restfulGetMyAdvisoryDescription(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMyAdvisoryDescription(index):"";
	}

	@Override
	public String restfulGetMyAdvisoryTime(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMyAdvisoryTime(index):"";
	}
	@Override
	public int restfulGetMyAdvisoryThumbupCount(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMyAdvisoryThumbupCount(index):-1;
	}

	@Override
	public int restfulGetMyAdvisoryThumbupStatus(int index){
		// A -1 from any status getter may come from the fallback. On its own it does not show what
		// the native side reported.
		return iotService!=null?iotService.getSdkNative().restfulGetMyAdvisoryThumbupStatus(index):-1;
	}

	@Override
	public int restfulGetMyAdvisoryFollowStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMyAdvisoryFollowStatus(index):-1;
	}

	@Override
	public int restfulGetMyAdvisoryTips(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMyAdvisoryTips(index):-1;
	}
	@Override
	public int restfulGetMyAdvisoryAnswers(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMyAdvisoryAnswers(index):-1;
	}

	@Override
	public int restfulGetMyAdvisoryAnswerBestStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMyAdvisoryAnswerBestStatus(index):-1;
	}

	@Override
	public int restfulGetMyAdvisoryCollectStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMyAdvisoryCollectStatus(index):-1;
	}
	
	@Override
	public int restfulGetMessageNum(){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageNum():-1;
	}

	/**
	 * This overload forwards its index as the only argument. It is a different native call from
	 * restfulGetMessageNum() with no arguments, though both fall back to -1. The Data, Scheme and
	 * Product count overloads follow the same pattern.
	 */
	@Override
	public int restfulGetMessageNum(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageNum(index):-1;
	}
	
	@Override
	public int restfulGetMessageIdByPosition(int position){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageIdByPosition(position):-1;
	}

	/**
	 * The two-argument form forwards set first and index second. Because both are int, swapping
	 * them still compiles but asks the native side for a different entry. The same order holds for
	 * the Data, Scheme, Product and message comment id lookups.
	 */
	@Override
	public int restfulGetMessageIdByPosition(int set, int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageIdByPosition(set, index):-1;
	}
	@Override
	public int restfulGetMessageUserId(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageUserId(index):-1;
	}
	
	/**
	 * This getter and restfulGetMessageUserName fall back to null. The title, content URL and time
	 * getters of the same record fall back to "" instead. Calling isEmpty() on this result can
	 * therefore throw. The Data, Scheme, Project and Product user name and URL getters behave the
	 * same way.
	 */
	@Override
	public String restfulGetMessageUserUrl(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageUserUrl(index):null;
	}
	
	@Override
	public String restfulGetMessageUserName(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageUserName(index):null;
	}
	
	@Override
	public String restfulGetMessageTitle(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageTitle(index):"";
	}

	@Override
	public String restfulGetMessageContentUrl(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageContentUrl(index):"";
	}
	
	@Override
	public String restfulGetMessageTime(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageTime(index):"";
	}
	
	@Override
	public int restfulGetMessageAnswers(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageAnswers(index):-1;
	}

	@Override
	public int restfulGetMessageCollectStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageCollectStatus(index):-1;
	}
	
	@Override
	public int restfulGetMessageThumbupCount(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageThumbupCount(index):-1;
	}

	@Override
	public int restfulGetMessageThumbupStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageThumbupStatus(index):-1;
	}

	@Override
	public int restfulGetMessageFollowStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageFollowStatus(index):-1;
	}

	@Override
	public int restfulGetMessageWatchers(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageWatchers(index):-1;
	}
	
	@Override
	public int restfulGetMessageCommentNum(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageCommentNum(index):-1;
	}
	
	@Override
	public int restfulGetMessageCommentIdByPosition(int set, int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageCommentIdByPosition(set, index):-1;
	}
	
	@Override
	public String restfulGetMessageCommentName(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageCommentName(index):"";
	}

	/**
	 * The comment user URL falls back to "" rather than null, unlike the user URL getters of the
	 * records themselves. Code that feeds both kinds of URL to one consumer must allow for both
	 * fallbacks.
	 */
	@Override
	public String restfulGetMessageCommentUserUrl(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageCommentUserUrl(index):"";
	}
	
	@Override
	public String restfulGetMessageCommentDescription(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageCommentDescription(index):"";
	}
	
	@Override
	public String restfulGetMessageCommentTime(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageCommentTime(index):"";
	}
	
	@Override
	public int restfulGetMessageColumnNum(){
		// Column getters are list-level: this count takes no index. The title and id getters below
		// take a position within the columns, not a record index.
		return iotService!=null?iotService.getSdkNative().restfulGetMessageColumnNum():-1;
	}
	
	@Override
	public String restfulGetMessageColumnTitle(int position){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageColumnTitle(position):"";
	}

	@Override
	public int restfulGetMessageColumnIdByPosition(int position){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageColumnIdByPosition(position):-1;
	}
	
	
	@Override
	public int restfulGetDataNum(){
		return iotService!=null?iotService.getSdkNative().restfulGetDataNum():-1;
	}
	
	@Override
	public int restfulGetDataNum(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetDataNum(index):-1;
	}
	
	@Override
	public int restfulGetDataIdByPosition(int position){
		return iotService!=null?iotService.getSdkNative().restfulGetDataIdByPosition(position):-1;
	}
	
	@Override
	public int restfulGetDataIdByPosition(int set, int index){
		return iotService!=null?iotService.getSdkNative().restfulGetDataIdByPosition(set,index):-1;
	}
	
	@Override
	public int restfulGetDataUserId(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetDataUserId(index):-1;
	}
	
	@Override
	public String restfulGetDataUserName(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetDataUserName(index):null;
	}
	
	@Override
	public String restfulGetDataUserUrl(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetDataUserUrl(index):null;
	}
	
	@Override
	public String restfulGetDataTitle(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetDataTitle(index):"";
	}
	
	@Override
	public String restfulGetDataTime(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetDataTime(index):"";
	}
	
	@Override
	public int restfulGetDataCollectStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetDataCollectStatus(index):-1;
	}
	
	@Override
	public int restfulGetDataThumbupCount(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetDataThumbupCount(index):-1;
	}
	
	@Override
	public int restfulGetDataThumbupStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetDataThumbupStatus(index):-1;
	}
	
	@Override
	public int restfulGetDataFollowStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetDataFollowStatus(index):-1;
	}
	
	@Override
	public int restfulGetDataWatchers(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetDataWatchers(index):-1;
	}
	
	@Override
	public String restfulGetDataContentUrl(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetDataContentUrl(index):"";
	}
	
	@Override
	public int restfulGetDataColumnNum(){
		return iotService!=null?iotService.getSdkNative().restfulGetDataColumnNum():-1;
	}
	
	@Override
	public String restfulGetDataColumnTitle(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetDataColumnTitle(index):"";
	}
	
	@Override
	public int restfulGetDataColumnIdByPosition(int position){
		return iotService!=null?iotService.getSdkNative().restfulGetDataColumnIdByPosition(position):-1;
	}
	
	@Override
	public int restfulGetSchemeNum(){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeNum():-1;
	}
	
	@Override
	public int restfulGetSchemeNum(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeNum(index):-1;
	}
	
	@Override
	public int restfulGetSchemeIdByPosition(int position){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeIdByPosition(position):-1;
	}
	
	@Override
	public int restfulGetSchemeIdByPosition(int set, int index){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeIdByPosition(set, index):-1;
	}
	
	@Override
	public String restfulGetSchemeUserName(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeUserName(index):null;
	}
	
	@Override
	public int restfulGetSchemeUserId(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeUserId(index):-1;
	}
	
	@Override
	public String restfulGetSchemeUserUrl(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeUserUrl(index):null;
	}
	
	@Override
	public String restfulGetSchemeTitle(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeTitle(index):"";
	}
	
	@Override
	public String restfulGetSchemeContentUrl(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeContentUrl(index):"";
	}
	
	@Override
	public String restfulGetSchemeTime(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeTime(index):"";
	}
	
	@Override
	public int restfulGetSchemeCollectStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeCollectStatus(index):-1;
	}
	
	@Override
	public int restfulGetSchemeThumbupCount(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeThumbupCount(index):-1;
	}
	
	@Override
	public int restfulGetSchemeThumbupStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeThumbupStatus(index):-1;
	}
	
	@Override
	public int restfulGetSchemeFollowStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeFollowStatus(index):-1;
	}
	
	@Override
	public int restfulGetSchemeWatchers(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeWatchers(index):-1;
	}
	
	@Override
	public int restfulGetSchemeColumnNum(){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeColumnNum():-1;
	}
	
	@Override
	public String restfulGetSchemeColumnTitle(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeColumnTitle(index):"";
	}
	
	@Override
	public int restfulGetSchemeColumnIdByPosition(int position){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeColumnIdByPosition(position):-1;
	}
	
	@Override
	public int restfulGetProjectNum(){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectNum():-1;
	}
	
	@Override
	public int restfulGetProjectIdByPosition(int position){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectIdByPosition(position):-1;
	}
	
	@Override
	public String restfulGetProjectUserName(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectUserName(index):null;
	}
	
	@Override
	public int restfulGetProjectUserId(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectUserId(index):-1;
	}
	
	@Override
	public String restfulGetProjectUserUrl(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectUserUrl(index):null;
	}
	
	@Override
	public String restfulGetProjectTitle(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectTitle(index):"";
	}
	
	@Override
	public String restfulGetProjectContentUrl(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectContentUrl(index):"";
	}
	
	@Override
	public String restfulGetProjectUpdateTime(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectUpdateTime(index):"";
	}
	
	@Override
	public int restfulGetProjectCollectStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectCollectStatus(index):-1;
	}
	
	@Override
	public int restfulGetProjectThumbupCount(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectThumbupCount(index):-1;
	}
	
	@Override
	public int restfulGetProjectCommentCount(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectCommentCount(index):-1;
	}
	
	@Override
	public int restfulGetProjectThumbupStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectThumbupStatus(index):-1;
	}
	
	@Override
	public int restfulGetProjectFollowStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectFollowStatus(index):-1;
	}
	
	@Override
	public int restfulGetProjectWatchers(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectWatchers(index):-1;
	}
	
	@Override
	public int restfulGetProjectCommentNum(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectCommentNum(index):-1;
	}
	
	/**
	 * Both ints are forwarded in the order given, position first and index second. Here the first
	 * argument is named position rather than set, as in the other two-argument lookups.
	 */
	@Override
	public int restfulGetProjectCommentIdByPosition(int position, int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectCommentIdByPosition(position,index):-1;
	}
	
	@Override
	public String restfulGetProjectCommentName(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectCommentName(index):"";
	}
	
	@Override
	public String restfulGetProjectCommentUserUrl(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectCommentUserUrl(index):"";
	}
	
	@Override
	public String restfulGetProjectCommentDescription(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectCommentDescription(index):"";
	}
	
	@Override
	public String restfulGetProjectCommentTime(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectCommentTime(index):"";
	}
	
	@Override
	public String restfulGetProjectContent(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectContent(index):"";
	}
	
	@Override
	public int restfulGetProductNum(){
		return iotService!=null?iotService.getSdkNative().restfulGetProductNum():-1;
	}
	
	@Override
	public int restfulGetProductNum(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProductNum(index):-1;
	}
	
	@Override
	public int restfulGetProductIdByPosition(int position){
		return iotService!=null?iotService.getSdkNative().restfulGetProductIdByPosition(position):-1;
	}
	
	@Override
	public int restfulGetProductIdByPosition(int set, int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProductIdByPosition(set, index):-1;
	}
	
	@Override
	public int restfulGetProductUserId(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProductUserId(index):-1;
	}
	
	@Override
	public String restfulGetProductUserName(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProductUserName(index):null;
	}
	
	@Override
	public String restfulGetProductUserUrl(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProductUserUrl(index):null;
	}
	
	@Override
	public String restfulGetProductTitle(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProductTitle(index):"";
	}
	
	@Override
	public String restfulGetProductContentUrl(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProductContentUrl(index):"";
	}
	
	@Override
	public String restfulGetProductTime(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProductTime(index):"";
	}
	
	@Override
	public int restfulGetProductCollectStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProductCollectStatus(index):-1;
	}
	
	@Override
	public int restfulGetProductThumbupCount(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProductThumbupCount(index):-1;
	}
	
	@Override
	public int restfulGetProductThumbupStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProductThumbupStatus(index):-1;
	}
	
	@Override
	public int restfulGetProductFollowStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProductFollowStatus(index):-1;
	}
	
	@Override
	public int restfulGetProductWatchers(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProductWatchers(index):-1;
	}
	
	@Override
	public int restfulGetProductColumnNum(){
		return iotService!=null?iotService.getSdkNative().restfulGetProductColumnNum():-1;
	}
	
	@Override
	public String restfulGetProductColumnTitle(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProductColumnTitle(index):"";
	}
	
	@Override
	public int restfulGetProductColumnIdByPosition(int position){
		return iotService!=null?iotService.getSdkNative().restfulGetProductColumnIdByPosition(position):-1;
	}
	
	@Override
	public int restfulGetCourseThumbupStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetCourseThumbupStatus(index):-1;
	}
	
	@Override
	public String restfulGetCourseTime(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetCourseTime(index):"";
	}
	
	@Override
	public String restfulGetCourseTitle(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetCourseTitle(index):"";
	}
	
	/**
	 * param is forwarded unchanged, with no null or empty check here. The result is "" when there
	 * is no service.
	 */
	@Override
	public String restfulGetDeviceExcute(String param){
		return iotService!=null?iotService.getSdkNative().restfulGetDeviceExcute(param):"";
	}
	
	/**
	 * param and key are forwarded in this order, unchanged, and "" comes back when there is no
	 * service. A missing key and a missing service can both end as "".
	 */
	@Override
	public String restfulGetDeviceExcuteValue(String param, String key){
		return iotService!=null?iotService.getSdkNative().restfulGetDeviceExcuteValue(param, key):"";
	}
	
	@Override
	public int restfulGetHomeCount(){
		return iotService!=null?iotService.getSdkNative().restfulGetHomeCount():-1;
	}
	
	@Override
	public int restfulGetHomeIdByPosition(int position){
		return iotService!=null?iotService.getSdkNative().restfulGetHomeIdByPosition(position):-1;
	}
	
	/**
	 * This takes a home id, not a list position. The id comes from restfulGetHomeIdByPosition,
	 * whose positions pair with restfulGetHomeCount. A position passed here is forwarded as if it
	 * were an id.
	 */
	@Override
	public String restfulGetHomeNameById(int homeId){
		return iotService!=null?iotService.getSdkNative().restfulGetHomeNameById(homeId):"";
	}
	
	/**
	 * This is keyed by home id like restfulGetHomeNameById. It returns "" when there is no
	 * service, so an empty status can mean either no service or an empty native result.
	 */
	@Override
	public String restfulGetHomeStatus(int homeId){
		return iotService!=null?iotService.getSdkNative().restfulGetHomeStatus(homeId):"";
	}
	
	/**
	 * Room getters are keyed by roomId. restfulGetRoomIdByModuleId is one source of that id.
	 */
	@Override
	public int restfulGetRoomAirScore(int roomId){
		return iotService!=null?iotService.getSdkNative().restfulGetRoomAirScore(roomId):-1;
	}
	
	/**
	 * The position is paired with restfulGetRoomApplianceSize for the same roomId. With no
	 * service, that size is -1, so a loop bounded by it makes no calls here.
	 */
	@Override
	public int restfulGetRoomApplianceByPosition(int roomId, int position){
		return iotService!=null?iotService.getSdkNative().restfulGetRoomApplianceByPosition(roomId, position):-1;
	}
	
	@Override
	public int restfulGetRoomApplianceSize(int roomId){
		return iotService!=null?iotService.getSdkNative().restfulGetRoomApplianceSize(roomId):-1;
	}
	
	/**
	 * The module id string is forwarded as given. The -1 fallback is an int like any room id, and
	 * nothing here stops it from being passed on to the room getters below.
	 */
	@Override
	public int restfulGetRoomIdByModuleId(String moduleId){
		return iotService!=null?iotService.getSdkNative().restfulGetRoomIdByModuleId(moduleId):-1;
	}
	
	@Override
	public String restfulGetRoomName(int roomId){
		return iotService!=null?iotService.getSdkNative().restfulGetRoomName(roomId):"";
	}
	
	/**
	 * The whole scene set comes back as one string. The "" fallback is not valid JSON, so it must
	 * be checked before any JSON parser sees it.
	 */
	@Override
	public String restfulGetSceneJson(){
		return iotService!=null?iotService.getSdkNative().restfulGetSceneJson():"";
	}
	
	@Override
	public String restfulGetSceneType(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetSceneType(index):"";
	}
	
	/**
	 * The count pairs with restfulGetSceneType(index). A -1 fallback bounds an index loop to zero
	 * calls.
	 */
	@Override
	public int restfulGetSceneTypeCount(){
		return iotService!=null?iotService.getSdkNative().restfulGetSceneTypeCount():-1;
	}
	
	@Override
	public String restfulGetSersorsCondition(){
		return iotService!=null?iotService.getSdkNative().restfulGetSersorsCondition():"";
	}
	
	@Override
	public int restfulGetServerCollectStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetServerCollectStatus(index):-1;
	}

}
