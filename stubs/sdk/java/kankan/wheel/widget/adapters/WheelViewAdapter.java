// Stand-in for the kankan wheel widget library (not served by Maven Central): what a wheel shows,
// as a number of items, each a text.
package kankan.wheel.widget.adapters;

public interface WheelViewAdapter {
    int getItemsCount();

    /** The text of one item, as the wheel draws it. */
    CharSequence getItemLabel(int index);
}
