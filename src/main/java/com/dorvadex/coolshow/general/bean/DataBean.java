package com.dorvadex.coolshow.general.bean;

/** An answer that carries one object. */
public class DataBean<T> extends BaseBean {
    public T data;
}
