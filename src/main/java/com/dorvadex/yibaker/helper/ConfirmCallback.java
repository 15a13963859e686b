/*
 * Dialog result hooks that do nothing by default, so subclasses override only the outcome they
 * need.
 */
package com.dorvadex.yibaker.helper;

public abstract class ConfirmCallback {
    public void onConfirm() {}
    public void onCancel() {}
}
