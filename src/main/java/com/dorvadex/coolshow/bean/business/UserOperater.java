package com.dorvadex.coolshow.bean.business;

/**
 * Declares an empty class with no fields, methods or supertype beyond Object.
 */
public class UserOperater  {

}
