// Stand-in for the kankan wheel widget library (not served by Maven Central): a wheel of the
// items of an array. b() is the obfuscated name under which callers read the array back.
package kankan.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return index >= 0 && index < items.length ? String.valueOf(items[index]) : null;
    }

    /** The items. */
    public T[] b() {
        return items;
    }
}
