/*
 * Callback that MyScrollView calls on each scroll change, with the new and old offsets.
 */
package com.dorvadex.yibaker.view;

//滚动监听接口
public interface ScrollViewListener {
	void onScrollChanged(MyScrollView scrollView, int x, int y,
						 int oldx, int oldy);
}
