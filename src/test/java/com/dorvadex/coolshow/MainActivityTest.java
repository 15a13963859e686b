/*
 * Robolectric tests of MainActivity: switching tabs, the two-press exit, and signing in the user
 * saved in preferences and the database. Each test starts from App.reset and App.backend. shown()
 * reports the visible tab by taking the first fragment that is added and not hidden. App.settle
 * follows each click so that fragment transactions finish before the assertions.
 */
package com.dorvadex.coolshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dorvadex.android.service.IotService;
import com.dorvadex.coolshow.community.fragment.CommunityFragment;
import com.dorvadex.coolshow.custom.LoginActivity;
import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.devices.fragment.NewDeviceListFragment;
import com.dorvadex.coolshow.dishes.fragment.FragmentMain;
import com.dorvadex.coolshow.shop.fragment.ShopFragment;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.database.DatabaseHelper;
import com.dorvadex.yibaker.util.StringUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.App;

/** The main screen: its five tabs, leaving with two back presses, signing in the saved user. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        App.reset();
        App.backend();
    }

    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // When several fragments are added, the first visible one wins, so the check depends
            // on the other tabs being hidden.
            if (f.isAdded() && !f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void tabsShowTheirFragmentsAndTheUserCentreAsksForSignIn() {
        MainActivity main = App.launch(MainActivity.class);
        // the host runs the IoT service that the devices tab binds
        App.startService(IotService.class, new Intent("com.dorvadex.android.service.IotService"));
        App.settle(200);
        assertTrue(shown(main) instanceof FragmentMain);

        main.findViewById(R.id.rb_community).performClick();
        App.settle(200);
        assertTrue(shown(main) instanceof CommunityFragment);
        main.findViewById(R.id.rb_shop).performClick();
        App.settle(200);
        assertTrue(shown(main) instanceof ShopFragment);
        main.findViewById(R.id.center_icon).performClick();
        App.settle(200);
        assertTrue(shown(main) instanceof NewDeviceListFragment);

        main.findViewById(R.id.rb_custom).performClick();
        // With nobody signed in, the user-centre tab starts LoginActivity instead of switching,
        // and the devices tab stays shown.
        assertEquals(LoginActivity.class.getName(), App.nextStarted(main).getComponent().getClassName());
        assertTrue("the tab stays", shown(main) instanceof NewDeviceListFragment);

        main.findViewById(R.id.rb_home).performClick();
        App.settle(200);
        assertTrue(shown(main) instanceof FragmentMain);
    }

    @Test
    public void twoBackPressesLeave() {
        MainActivity main = App.launch(MainActivity.class);
        App.pressBack(main);
        // Lets the toast from the first press post before it is read.
        App.settle(100);
        assertEquals(main.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
        // The first press only warns; the second press finishes the activity.
        assertFalse(main.isFinishing());
        App.pressBack(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void theSavedUserIsSignedInAtStart() {
        UserBean user = new UserBean();
        user.yb_user_id = 7L;
        user.mobile = "13800000007";
        user.nickname = "Baker";
        // The database keeps the md5 of the password, while preferences keep the plain text;
        // sign-in at start must match the two.
        user.passwd = StringUtils.md5("secret");
        DatabaseHelper.getInstance().insertUser(user);
        // Preferences name the saved user by mobile number; with a wrong password, currentUser
        // stays null after launch.
        BaseApplication.getPreferences().edit().putString("username", "13800000007").putString("password", "wrong").commit();
        App.launch(MainActivity.class);
        assertNull("a wrong password signs nobody in", BaseApplication.currentUser);

        BaseApplication.getPreferences().edit().putString("password", "secret").commit();
        // A second launch with the right password signs the stored user in.
        MainActivity main = App.launch(MainActivity.class);
        assertNotNull(BaseApplication.currentUser);
        assertEquals("Baker", BaseApplication.currentUser.nickname);
        main.findViewById(R.id.rb_custom).performClick();
        assertNull("signed in, the user centre opens in place", App.nextStarted(main));
    }
}
