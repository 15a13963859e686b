package com.dorvadex.yibaker.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.App;

/** A tap on the title bar's back arrow reaches the screen's onBackClick; its right text, onRightClick. */
@RunWith(RobolectricTestRunner.class)
public class TitleViewTest {
    private final StringBuilder calls = new StringBuilder();

    @Test
    public void backArrowAndRightTextReachTheScreensNames() {
        App.reset(); // no tap of an earlier test, which would make this one too quick
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TitleView titleView = new TitleView(activity);
        activity.setContentView(titleView);
        titleView.setRightText("save");
        titleView.setCallback(new BaseClickCallback() {
            @Override
            public void onBackClick(View v) {
                calls.append("back ");
            }

            @Override
            public void onRightClick(View v) {
                calls.append("right ");
            }
        });
        titleView.leftImageButton.performClick();
        titleView.rightTextView.performClick();
        assertEquals("back right ", calls.toString());
        assertEquals(View.VISIBLE, titleView.leftImageButton.getVisibility());
    }
}
