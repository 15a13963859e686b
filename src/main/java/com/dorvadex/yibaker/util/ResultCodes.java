/*
 * Holds a shared default result code, 0, as an interface constant.
 */
package com.dorvadex.yibaker.util;

public interface ResultCodes {
	Integer DEFAULT_VALUE=0;
}
