package com.dorvadex.yibaker.helper;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

/**
 * The title bar and the input rows call slots (left image, left text, right text, right image, end
 * icon); each reaches the names the screens' callbacks override, and only those of its side.
 */
public class BaseClickCallbackTest {
    private final StringBuilder calls = new StringBuilder();

    private final BaseClickCallback callback = new BaseClickCallback() {
        @Override
        public void onBackClick(View v) {
            calls.append("back ");
        }

        @Override
        public void onCloseClick(View v) {
            calls.append("close ");
        }

        @Override
        public void onRightClick(View v) {
            calls.append("right ");
        }

        @Override
        public void onClearClick(View v) {
            calls.append("clear ");
        }
    };

    @Test
    public void eachSlotReachesOnlyTheNamesOfItsSide() {
        callback.onLeftImageClick(null);
        assertEquals("back ", calls.toString());
        callback.onLeftTextClick(null);
        assertEquals("back close ", calls.toString());
        callback.onRightTextClick(null);
        callback.onRightImageClick(null);
        assertEquals("back close right right ", calls.toString());
        callback.onEndIconClick(null);
        callback.onTitleClick(null);
        assertEquals("back close right right clear ", calls.toString());
    }
}
