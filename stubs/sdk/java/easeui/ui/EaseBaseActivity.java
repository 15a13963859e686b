// Stand-in for the EaseUI chat kit (not served by Maven Central): the base of the chat screens.
package easeui.ui;

import android.support.v4.app.FragmentActivity;

public class EaseBaseActivity extends FragmentActivity {
}
