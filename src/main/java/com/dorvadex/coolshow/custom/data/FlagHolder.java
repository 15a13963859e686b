/*
 * Holds a single mutable selected flag, read and written directly.
 */
package com.dorvadex.coolshow.custom.data;

public class FlagHolder {

	public boolean selected;
}
