// Stand-in for the kankan wheel widget library (not served by Maven Central), under the obfuscated
// name its callers use: an array wheel adapter built with a third number (the callers pass 6),
// whose use the callers do not show; it is not used.
package kankan.wheel.widget.a;

import android.content.Context;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class c_2<T> extends ArrayWheelAdapter<T> {
    public c_2(Context context, T[] items, int value) {
        super(context, items);
    }
}
