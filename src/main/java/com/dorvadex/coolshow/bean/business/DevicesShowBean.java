/*
 * Holds one page of ModuleBean records plus paging counts kept as strings. The get methods turn
 * those strings into numbers with defaults, addData merges a following page into this one so the
 * list grows page by page, and setData replaces everything at once.
 */
package com.dorvadex.coolshow.bean.business;

import com.dorvadex.coolshow.bean.ModuleBean;
import com.dorvadex.yibaker.util.StringUtils;

import java.util.List;

public class DevicesShowBean {

	public String page;
	public String pages;
	public String pagesize;
	public List<ModuleBean> records;
	public String total;

	public Integer gettotal() {
		// Missing or empty counts fall back to 0 here and in page and pages, but pagesize falls
		// back to 6; a non-numeric string makes parseInt throw NumberFormatException.
		return !StringUtils.isEmpty(total) ? Integer.parseInt(total) : 0;
	}

	public Integer getpagesize() {

		return !StringUtils.isEmpty(pagesize) ? Integer.parseInt(pagesize) : 6;
	}

	public Integer getpage() {

		return !StringUtils.isEmpty(page) ? Integer.parseInt(page) : 0;
	}

	public Integer getpages() {

		return !StringUtils.isEmpty(pages) ?Integer.parseInt(pages) : 0;
	}


	public void  addData(DevicesShowBean pagebean){
		if(pagebean==null){
			return;
		}
		if(pagebean.records==null){
			return;
		}
		// When this bean has no records yet it adopts the incoming list object itself rather than
		// a copy, so later appends through either bean change the same list; otherwise the new
		// page is appended, e.g. 6 held plus 6 incoming gives 12.
		if(records==null||records.size()==0){
			records =pagebean.records;
		}else{
			records.addAll(pagebean.records);
		}

		// Paging fields are overwritten by the latest page's values, so they describe the last
		// page loaded rather than the merged total.
		page =pagebean.page;
		pagesize =pagebean.pagesize;
		total= pagebean.total;
		pages= pagebean.pages;
	}

	public void  setData(DevicesShowBean pagebean){
		// pagebean must be non-null here because, unlike addData, nothing is checked; a null
		// records list is copied as is.
		records =pagebean.records;
		page =pagebean.page;
		pagesize =pagebean.pagesize;
		total= pagebean.total;
		pages= pagebean.pages;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((page == null) ? 0 : page.hashCode());
		result = prime * result + ((pages == null) ? 0 : pages.hashCode());
		result = prime * result
				+ ((pagesize == null) ? 0 : pagesize.hashCode());
		result = prime * result + ((records == null) ? 0 : records.hashCode());
		result = prime * result + ((total == null) ? 0 : total.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DevicesShowBean other = (DevicesShowBean) obj;
		if (page == null) {
			if (other.page != null)
				return false;
		} else if (!page.equals(other.page))
			return false;
		if (pages == null) {
			if (other.pages != null)
				return false;
		} else if (!pages.equals(other.pages))
			return false;
		if (pagesize == null) {
			if (other.pagesize != null)
				return false;
		} else if (!pagesize.equals(other.pagesize))
			return false;
		if (records == null) {
			if (other.records != null)
				return false;
		} else if (!records.equals(other.records))
			return false;
		if (total == null) {
			if (other.total != null)
				return false;
		} else if (!total.equals(other.total))
			return false;
		return true;
	}
}
