package com.dorvadex.coolshow.general.bean;

/** The envelope of every answer of the app's API: retcode 0 is success, else error_mesg tells why. */
public class BaseBean {
    public Integer retcode;
    public String error_mesg;

    public boolean isSuccess() {
        return retcode != null && retcode == 0;
    }
}
