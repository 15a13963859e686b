/*
 * Common fields for response beans: a result, an error code and an error reason. getErrorReason
 * picks which of the two error fields to read, then maps that value through a fixed chain of
 * string comparisons to a Chinese display message.
 */
package com.dorvadex.coolshow.bean;

import com.dorvadex.yibaker.util.StringUtils;

public class BaseBean {
	public String error_reason;
	public String result;
	public String error_code;

	public String getErrorReason() {
		// A non-empty error_reason is used as the code, and error_code is read only when it is
		// null or empty; both are matched against the same code list.
		String error_code_r = error_reason;
		if (StringUtils.isEmpty(error_reason)) {
			error_code_r = error_code;
		}
		// This local shadows the result field, which this method does not change.
		String result = "";
		// Putting the literal first means a null code never throws; a null code just falls through
		// to the final branch.
		if ("B000".equals(error_code_r)) {
			result = "B000 请求对象为空";
		} else if ("B001".equals(error_code_r)) {
			result = "B001 未指定DAO资源";
		} else if ("B002".equals(error_code_r)) {
			result = "B002 请求中没有business元素";
		} else if ("B003".equals(error_code_r)) {
			result = "B003 请求中business元素为";
		} else if ("B004".equals(error_code_r)) {
			result = "B004 请求中没有function元素";
		} else if ("B005".equals(error_code_r)) {
			result = "B005 请求中function元素为null";
		} else if ("B006".equals(error_code_r)) {
			result = "B006 请求中没有information元素";
		} else if ("B007".equals(error_code_r)) {
			result = "B007 申请DAO资源失败";
		} else if ("B008".equals(error_code_r)) {
			result = "B008 请求对象为空";
		} else if ("B009".equals(error_code_r)) {
			result = "B009 业务执行结果为空对象";
		} else if ("B010".equals(error_code_r)) {
			result = "B010 业务执行结果为空对象";
		} else if ("110".equals(error_code_r)) {
			result = "110 执行频率过高";
		} else if ("111".equals(error_code_r)) {
			result = "111 登录失败";
		} else if ("112".equals(error_code_r)) {
			result = "112 鉴权失败,可能没有登录";
		} else if ("113".equals(error_code_r)) {
			result = "113 业务类型错误";
		} else if ("114".equals(error_code_r)) {
			result = "114 上传失败";
		} else if ("115".equals(error_code_r)) {
			result = "115 数据不一致";
		} else if ("116".equals(error_code_r)) {
			result = "116 执行失败,服务器出现异常";
		} else if ("117".equals(error_code_r)) {
			result = "117 该账号在别的地方登录";
		} else if ("118".equals(error_code_r)) {
			result = "118 验证码超时";
		} else if ("119".equals(error_code_r)) {
			result = "已被注册使用";
		} else if ("120".equals(error_code_r)) {
			result = "120 未知用户";
		} else if ("121".equals(error_code_r)) {
			result = "验证码错误";
		} else if ("122".equals(error_code_r)) {
			result = "重置密码失败";
		} else if ("123".equals(error_code_r)) {
			result = "曲线名称已存在";
		} else if ("200".equals(error_code_r)) {
			result = "执行成功";
		} else if ("201".equals(error_code_r)) {
			result = "数据已经全部加载完毕!";
		} else if ("500".equals(error_code_r)) {
			result = "500 服务器异常";
		} else {
			// An unmatched code is kept in the message, e.g. "999" gives "999 未知错误"; when both
			// error fields are null this gives "null 未知错误".
			result = error_code_r + " 未知错误";
		}
		return result;

	}
}
