/*
 * Plain holder that groups the container, image and title views of three rows in one list item and
 * has no behaviour of its own.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class TripleItemHolder {
  View row1Container;
  View row2Container;
  View row3Container;
  ImageView row1Image;
  ImageView row2Image;
  ImageView row3Image;
  TextView row1Title;
  TextView row2Title;
  TextView row3Title;
}
