/*
 * Robolectric test of the two tabs of the collections screen, reusing MyThingsTest's setup for its
 * user and records. It waits for each tab's fragment to load its page, switching to the topics tab
 * by clicking it, then checks the single collected recipe and topic by name.
 */
package com.dorvadex.coolshow.custom.fragment;

import static org.junit.Assert.assertEquals;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.MyCollectActivity;
import com.dorvadex.coolshow.custom.MyThingsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.App;

/** My collections: the recipes and the topics, in MyCollectActivity's two tabs. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectTest {
    @Before
    public void setUp() {
        // the same user and records as my recipes, works and downloads
        new MyThingsTest().setUp();
    }

    @Test
    public void collectedRecipesAndTopicsInTheirTwoTabs() {
        MyCollectActivity collect = App.launch(MyCollectActivity.class);
        // Fragment 0 is the recipes tab, which loads as the screen opens.
        CollectRecipseFragment recipes = (CollectRecipseFragment) collect.getFragment(0);
        App.waitFor(() -> recipes.pageBean.data.size() == 1, 10000);
        assertEquals("Chef's cake", recipes.pageBean.data.get(0).recipebrief.recipe_name);

        // The topics fragment loads only after its tab is clicked, and its pageBean stays null
        // until then.
        collect.findViewById(R.id.topic_collect).performClick();
        CollectTopicFragment topics = (CollectTopicFragment) collect.getFragment(1);
        App.waitFor(() -> topics.pageBean != null && topics.pageBean.data.size() == 1, 10000);
        assertEquals("Breakfast", topics.pageBean.data.get(0).topic.topic_name);
    }
}
