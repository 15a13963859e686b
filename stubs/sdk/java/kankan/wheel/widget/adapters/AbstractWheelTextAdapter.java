// Stand-in for the kankan wheel widget library (not served by Maven Central): the base of an
// adapter whose items are texts.
package kankan.wheel.widget.adapters;

import android.content.Context;

public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    protected AbstractWheelTextAdapter(Context context) {
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public CharSequence getItemLabel(int index) {
        return getItemText(index);
    }
}
