/*
 * Holds a city's code and name, fixed at construction; only the name has a getter.
 */
package com.dorvadex.coolshow.general.bean.business;

/** A city: its code and name. */
public class AddressBean {
    private String code;
    private String name;

    public AddressBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
