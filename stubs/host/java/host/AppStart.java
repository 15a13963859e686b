// Host side (Robolectric stands in for the device): the start command, which runs the app from its launcher.
package host;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start: runs the app as a device would, from its manifest (the Application, then the
 * launcher activity), with the backend replacement in place of the app's servers, and follows the
 * screens it opens until the main screen. Each screen reached is printed with its visible texts and
 * drawn to a PNG under the build directory (start/).
 *
 * mvn -B -ntp test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 * Options (system properties): start.data=FILE, a data file for the backend (Backend.load);
 * start.guide=false, a later run (the guide was seen: the advert, then the main screen).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend backend = App.backend();
        if (System.getProperty("start.data") != null) {
            backend.load(new File(System.getProperty("start.data")));
        }
        if ("false".equals(System.getProperty("start.guide"))) {
            App.app().getSharedPreferences("BaseApplication", 0).edit().putBoolean("GuidFirst", false).commit();
        }
        Intent launch = App.app().getPackageManager().getLaunchIntentForPackage(App.app().getPackageName());
        Activity screen = App.follow(launch);
        File dir = new File(App.buildDir(), "start");
        for (int n = 1; screen != null && n <= 5; n++) {
            App.settle(500);
            App.idle(4000);
            App.settle(1000);
            boolean guide = screen.getClass().getSimpleName().equals("GuideActivity");
            if (guide) {
                // the guide's last page, whose button opens the main screen
                android.support.v4.view.ViewPager pager = screen.findViewById(id(screen, "view_pager"));
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                App.settle(200);
            }
            show(screen, new File(dir, n + "-" + screen.getClass().getSimpleName() + ".png"));
            Intent next = App.nextStarted(screen);
            if (next == null && guide) {
                screen.findViewById(id(screen, "btn_next")).performClick();
                next = App.nextStarted(screen);
            }
            screen = next == null ? null : App.follow(next);
        }
    }

    private static int id(Activity screen, String name) {
        return screen.getResources().getIdentifier(name, "id", screen.getPackageName());
    }

    private static void show(Activity screen, File png) throws Exception {
        System.out.println("== " + screen.getClass().getName());
        for (String text : App.texts(screen)) {
            System.out.println("   " + text);
        }
        System.out.println("   picture: " + App.screenshot(screen, png));
    }
}
