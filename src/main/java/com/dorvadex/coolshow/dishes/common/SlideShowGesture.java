/*
 * Swipe listener that slides one view vertically. show animates translationY back to 0, and hide
 * moves the view to hiddenOffset pixels, each over 400 ms.
 */
package com.dorvadex.coolshow.dishes.common;

import android.view.View;

public class SlideShowGesture extends SwipeGestureListener {
  private final View view;
  private int hiddenOffset;

  public SlideShowGesture(View view, int hiddenOffset) {
    super(view.getContext());
    this.view = view;
    this.hiddenOffset = hiddenOffset;
  }

  @Override public void show() {
      view.animate().translationY(0).setDuration(400L);
  }

  @Override public void hide() {
    view.animate().translationY(hiddenOffset).setDuration(400L);
  }
}
