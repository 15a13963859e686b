package com.dorvadex.yibaker.view.xlist;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorvadex.coolshow.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The list's two jobs: pull down to refresh, and load more until the caller says there is no more. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XListViewTest {
    private XListView list;
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new XListView(activity);
        list.setPullLoadEnable(true);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        list.setXListViewListener(new XListListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        activity.setContentView(list);
    }

    @Test
    public void loadsMoreOnceAtATimeAndNotOnceNomore() {
        android.view.View footer = list.findViewById(R.id.xlistview_footer_content);
        footer.performClick();
        footer.performClick();
        assertEquals("a second tap while loading asks nothing", 1, loads);
        list.stopLoadMore();
        footer.performClick();
        assertEquals(2, loads);
        list.setNomore(true);
        list.stopLoadMore();
        footer.performClick();
        assertEquals(2, loads);
        assertEquals("没有更多了", ((TextView) list.findViewById(R.id.xlistview_footer_hint_textview)).getText().toString());
        list.resetLoadMore();
        footer.performClick();
        assertEquals(3, loads);
    }

    @Test
    public void pullingPastTheHeaderRefreshesAndAShortPullDoesNot() {
        pull(20);
        assertEquals(0, refreshes);
        pull(600);
        assertEquals(1, refreshes);
        pull(600);
        assertEquals("no second refresh until stopRefresh", 1, refreshes);
        list.stopRefresh();
        pull(600);
        assertEquals(2, refreshes);
    }

    private void pull(int distance) {
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 10 + distance, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 10 + distance, 0));
    }
}
