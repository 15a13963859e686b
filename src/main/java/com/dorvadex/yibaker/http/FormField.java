package com.dorvadex.yibaker.http;

/** One plain field of a multipart form. */
public class FormField {
    public String name;
    public String value;
}
