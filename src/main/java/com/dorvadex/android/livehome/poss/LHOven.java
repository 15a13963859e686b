/*
 * Holds the logged-in user as one shared LHOven, created by login, registration or WeChat login
 * through AbstractLH, and sends profile updates and avatar uploads for that user. The static
 * instance is built only when none exists, so the getInstance overloads ignore their arguments
 * while a user is logged in. LogOff clears the instance and the user fields so the next factory
 * call builds a new one. The user fields written here, such as USER_ID, USER_SEX and PHOTOPATH,
 * come from AbstractLH.
 */
package com.dorvadex.android.livehome.poss;

import com.valtabex.boss.oven.UserExtSP;

import java.io.File;
import java.io.FileInputStream;

import poss.client.fun.BaseFun;
import poss.upload.img.HttpPostUploadUtil;
import poss.upload.img.ImageUtils;
import poss.upload.img.ResourceImageSP;
import poss.xml.XMLObject;
import poss.xml.adapter.ElementData;
import poss.xml.adapter.XML2Data;

/**
 * 登陆及用户组成
 *
 */
public class LHOven extends AbstractLH{

	/**
	 * Stays null until a factory call succeeds; a constructor that throws leaves it null.
	 */
	private static LHOven instance;
	private LHOven(String strUserID,String userPasswd,String url) throws Throwable{
		super.createUser(strUserID,userPasswd,url);
	}
	private LHOven(String userID,String userPasswd,String mobile,String email,String url)throws Throwable{
		super.createUser(userID,userPasswd,mobile,email,url);
	}
	private LHOven(String openid,String nickname,String sex,String unionid,String icon,String url)throws Throwable{
		super.createWXUser(openid,nickname,sex,unionid,icon,url);
	}
	
	/**
	 * 保存/修改用户信息
	 * @param sex 性别
	 * @param nickname 昵称
	 * @param sample_address 地址
	 * @param birth 出生年月日
	 * @param signature 个性签名
	 * @return 总是 true
	 * @throws Throwable
	 */
	public boolean saveUserInfo(String sex,String nickname,String sample_address,String birth,String signature) throws Throwable {
		// The server is updated first. Local fields change only after the call returns, and only
		// for non-empty arguments, so a blank argument keeps the current value.
		XMLObject updateInfo=UserExtSP.saveUserInfo(getLocalIP(), "app","", "", "", "", 
				USER_ID, "", "", nickname, sample_address, birth, sex,signature);
		ElementData resultData=BaseFun.getResultDataElement(updateInfo);
		BaseFun.codingTransSpecialChar(resultData);
		if(sex!=null&&!sex.equals(""))this.USER_SEX=sex;
		if(nickname!=null&&!nickname.equals(""))this.NICKNAME=nickname;
		if(sample_address!=null&&!sample_address.equals(""))this.USER_SAMPEL_ADDRESS=sample_address;
		if(birth!=null&&!birth.equals(""))this.USER_BIRTH=birth;
		if(signature!=null&&!signature.equals(""))this.SIGNATURE=signature;
		return true;
	}
	//上传图片
	public boolean uploade(String photoPath) throws Throwable {
		FileInputStream input=new FileInputStream(photoPath);
		ImageUtils util=new ImageUtils();
		// The file is read as a base64 JPEG string and sent inside the XML request.
		String encode=util.getImageBase64String(input, "jpeg");	
		XMLObject sendXML=ResourceImageSP.packAddSingle(getLocalIP(), getAndroidVer(), "", "", "", "", "www", "jpg", encode, "头像", "不要删除");
		XMLObject result=BaseFun.getResultXMLObject(sendXML);
		ElementData resultInfo = XML2Data.decodeElement(result
				.getRootElement().getChild("resultdata"));
		resultInfo = BaseFun.codingTransSpecialChar(resultInfo);
		String paths=null;
		// The path comes from the first "row" of resultdata; an empty result leaves it null and
		// the method returns false.
		if(resultInfo.size()!=0)paths=resultInfo.getElementData("row").getAttributeValue("path");
		
		// The user's image is updated on the server only when a path came back, and PHOTOPATH
		// becomes allPath followed by that relative path.
		if(paths!=null){
			XMLObject userInfo= UserExtSP.uploadeImge(getLocalIP(), getAndroidVer(),"" ,"","", "", USER_ID, paths);
			ElementData resultData=BaseFun.getResultDataElement(userInfo);
			BaseFun.codingTransSpecialChar(resultData);
		}
		if(paths==null)return false;
		PHOTOPATH=allPath+paths;
		return true;
	}
	
	//通过httpPost 方式上传图片
		public boolean uploadForHttpConn(String photoPath) throws Throwable {
			// Sends a multipart POST to uploadPath. The reply bytes are decoded with the platform
			// default charset, parsed as XML, and the path is read from the resultdata element.
			HttpPostUploadUtil u=new HttpPostUploadUtil(uploadPath);
			u.addFileParameter("img", new File(photoPath));
			u.addTextParameter("name",photoPath);
			u.addTextParameter("mark", "Andriod upload image.");
			byte[] b=u.send();
			String paths=new String(b);
			String photoResource=XML2Data.decodeXMLObject(paths).getElementData("resultdata").getAttributeValue("path");
			if(photoResource!=null){
				XMLObject userInfo= UserExtSP.uploadeImge(getLocalIP(), getAndroidVer(),"" ,"","", "", USER_ID, photoResource);
				ElementData resultData=BaseFun.getResultDataElement(userInfo);
				BaseFun.codingTransSpecialChar(resultData);
			}
			if(photoResource==null)return false;
			PHOTOPATH=allPath+photoResource;
			return true;
		}
	
	private LHOven(){
	}
    /**
     * 获取LHOven实例
     * @return LHOven实例
     */
	public static LHOven getInstance(){
		// Returns null before any login or after LogOff.
		return instance;
	}
	/**
	 * 通过用户名和密码获取实例
	 * @param strUserID 用户名
	 * @param userPasswd 密码
	 * @throws Throwable 
	 */
	public static LHOven getInstance(String strUserID,String userPasswd,String url) throws Throwable{
		if(instance==null){
			instance=new LHOven(strUserID,userPasswd,url);
		}
		return instance;
	}
	/**
	 * 注册新用户
	 * @param userID 手机或者邮箱
	 * @throws Throwable
	 */
	public static LHOven getInstance(String userID,String userPasswd,String mobile,String email,String url) throws Throwable{
		if(instance==null){
			instance=new LHOven(userID, userPasswd, mobile, email,url);
		}
		return instance;
	}
	/**
	 * 登陆或者创建微信用户
	 * @throws Throwable
	 */
	public static LHOven getWeixinInstance(String openid,String nickname,String sex,String unionid,String icon,String url) throws Throwable{
		if(instance==null){
			instance=new LHOven(openid, nickname, sex,unionid,icon, url);
		}
		return instance;
	}
	/**
	 * 注销用户
	 */
	public void LogOff(){
		// Clearing the static field makes the next factory call build a new user; this object's
		// fields are also nulled for anyone still holding it.
		instance=null;
		USER_ID=null;
		USER_NAME=null;
		USER_PASSWORD=null;
		USER_SAMPEL_ADDRESS=null;
		USER_DETAL_ADDRESS=null;
		USER_IDCARD=null;
		USER_MOBILEPHONE=null;
		USER_EMAIL=null;
		USER_SEX=null;
		dbInfo=null;
		
	}

}
