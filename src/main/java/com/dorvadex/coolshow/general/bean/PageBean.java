package com.dorvadex.coolshow.general.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * An answer that carries one page of a list: data, the page's items; total, the size of the whole
 * list. A screen keeps one PageBean and adds each page it loads into
 * the same list, which its adapter holds.
 */
public class PageBean<T> extends BaseBean {
    public List<T> data = new ArrayList<T>();
    public Integer total;

    /** Appends the page's items and takes its total. */
    public void addData(PageBean<T> page) {
        if (page == null || page.data == null) {
            return;
        }
        data.addAll(page.data);
        total = page.total;
    }

    /** Takes the page's items and total in place of its own. */
    public void setData(PageBean<T> page) {
        data = page.data;
        total = page.total;
    }

    /** A PageBean of T items from its JSON (as toJSONString wrote it); null when it is empty. */
    public static <T> PageBean<T> stringToObject(String json, Class<T> itemClass) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(json, TypeToken.getParameterized(PageBean.class, itemClass).getType());
    }

    public void clearnAll() {
        if (data != null) {
            data.clear();
        }
        total = 0;
    }

    public boolean isHadData() {
        return data != null && !data.isEmpty();
    }

    /** True when every item of the list is loaded. */
    public boolean isNomoreData() {
        return total == null || data == null || data.size() >= total;
    }

    public String toJSONString() {
        return new Gson().toJson(this);
    }
}
