/*
 * Generic form of the paging holder: records of any type T plus string counts. It has numeric
 * getters with defaults, addData to append a later page and setData to replace everything.
 */
package com.dorvadex.coolshow.bean.business;

import com.dorvadex.coolshow.bean.BaseBean;
import com.dorvadex.yibaker.util.StringUtils;

import java.util.List;

public class PageBean <T>extends BaseBean {

	public String total;
	public String pagesize;
	public String page;
	public List<T> records;
	
	public String pages;

	public Integer gettotal() {
		return !StringUtils.isEmpty(total) ? Integer.parseInt(total) : 0;
	}

	public Integer getpagesize() {

		// Defaults to 10 when empty, while total, page and pages default to 0; a non-numeric value
		// makes parseInt throw.
		return !StringUtils.isEmpty(pagesize) ? Integer.parseInt(pagesize) : 10;
	}

	public Integer getpage() {

		return !StringUtils.isEmpty(page) ? Integer.parseInt(page) : 0;
	}

	public Integer getpages() {

		return !StringUtils.isEmpty(pages) ?Integer.parseInt(pages) : 0;
	}


	public void  addData(PageBean<T> pagebean){
		if(pagebean==null){
			return;
		}
		if(pagebean.records==null){
			return;
		}
		// A null or empty current list is replaced by the incoming list object itself, so both
		// beans then share it.
		if(records==null||records.size()==0){
			records =pagebean.records;
		}else{
			records.addAll(pagebean.records);
		}
		
		page =pagebean.page;
		pagesize =pagebean.pagesize;
		total= pagebean.total;
		pages= pagebean.pages;
	}
	
	public void  setData(PageBean<T> pagebean){
		records =pagebean.records;
		page =pagebean.page;
		pagesize =pagebean.pagesize;
		total= pagebean.total;
		pages= pagebean.pages;
	}


	@Override
	public String toString() {
		// Prints the record count rather than the records, or null when the list is null.
		return "PageBean [total=" + total + ", pagesize=" + pagesize
				+ ", page=" + page + ", pages=" + pages + ", records="
				+ (records == null ? null : records.size()) + "]";
	}
	
	
}
