/*
 * Wraps each row view that the caller's adapter makes in a horizontal LinearLayout, which holds
 * that view at the list's width followed by a strip of menu buttons. The list slides the wrapper
 * sideways under the finger so the buttons come into view. setAdapter installs a delegating
 * adapter whose getView reuses or builds a wrapper and rebinds it. onTouchEvent decides, once per
 * gesture, whether the drag is horizontal, scrolls the touched wrapper and snaps it open or shut
 * on release. The touch handler and the wrappers share touchedRow and openRow, and the wrappers
 * clear openRow when they are rebound to another position or a button is tapped.
 */
package com.dorvadex.yibaker.view.swipelist;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.dorvadex.yibaker.view.xlist.XListView;

/**
 * An XListView whose rows slide left to reveal a menu (e.g. delete). The creator fills each row's
 * menu when the row is made; a tap on an item tells the listener the row's adapter position and the
 * item's index, and closes the row.
 */
public class SwipeMenuListView extends XListView {

    /**
     * Each wrapper calls the creator once, in its constructor, so set it before any rows are
     * built; wrappers made while it is null never get a call.
     */
    private MenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    /**
     * Distance in pixels, scaled to the screen, that a drag must cover before it can count as a
     * swipe.
     */
    private final int touchSlop;
    /**
     * Where the current gesture went down; every MOVE measures its drag from here, not from the
     * previous event.
     */
    private float downX, downY;
    /**
     * True once the current gesture has been claimed as a horizontal swipe; from then on, moves
     * scroll the row instead of the list.
     */
    private boolean swiping;
    /**
     * touchedRow is the wrapper under the finger at ACTION_DOWN, or null on the header, footer or
     * empty space; openRow is the wrapper left scrolled open, or null.
     */
    private SwipeRow touchedRow, openRow;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(MenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        // A null adapter is passed straight through, so the adapter can still be cleared;
        // otherwise the list only ever receives wrappers from getView.
        super.setAdapter(adapter == null ? null : new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public int getItemViewType(int position) {
                // Delegating the view types makes the list recycle wrappers per type, so each
                // content view handed back to the caller matches its type.
                return adapter.getItemViewType(position);
            }

            @Override
            public int getViewTypeCount() {
                return adapter.getViewTypeCount();
            }

            @Override
            public void registerDataSetObserver(DataSetObserver observer) {
                // Observers go to the caller's adapter, so its change notifications reach the list
                // even though the list holds the delegate.
                adapter.registerDataSetObserver(observer);
            }

            @Override
            public void unregisterDataSetObserver(DataSetObserver observer) {
                adapter.unregisterDataSetObserver(observer);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled wrapper passes its own content to the caller's adapter as
                // convertView, so the caller's recycling still works.
                SwipeRow row = convertView instanceof SwipeRow ? (SwipeRow) convertView : new SwipeRow();
                row.bind(adapter.getView(position, row.content, parent), position);
                return row;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                // pointToPosition counts the header, and subtracting the first visible position
                // gives the child index; off any row it gives -1, and getChildAt then yields null.
                View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                touchedRow = child instanceof SwipeRow ? (SwipeRow) child : null;
                // Touching anywhere else closes the open row at once, so at most one row is open.
                if (openRow != null && openRow != touchedRow) {
                    openRow.scrollTo(0, 0);
                    openRow = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = downX - ev.getX();
                // A swipe needs more horizontal travel than touchSlop and more horizontal than
                // vertical travel. With a slop of 16, moving 20 px left and 5 px down starts a
                // swipe; moving 20 px left and 30 px down leaves the gesture to the list.
                if (!swiping && touchedRow != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    // The list gets a cancel copied from this event, so it drops its pending press
                    // and scroll tracking before the row takes over.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                }
                if (swiping) {
                    // An open row starts from fully open, so a rightward drag (negative dx) closes
                    // it.
                    int start = touchedRow == openRow ? touchedRow.menuWidth() : 0;
                    // Clamped to 0..menuWidth: with a 200 px menu, an open row dragged by dx -50
                    // goes to 150, and a closed row dragged by dx 250 stops at 200.
                    touchedRow.scrollTo((int) Math.max(0, Math.min(touchedRow.menuWidth(), start + dx)), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // It snaps open only past half the menu: with 200 px, scrollX 101 opens and
                    // 100 closes.
                    boolean open = touchedRow.getScrollX() > touchedRow.menuWidth() / 2;
                    touchedRow.scrollTo(open ? touchedRow.menuWidth() : 0, 0);
                    openRow = open ? touchedRow : null;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** A row: the adapter's view at the list's width, and the menu beyond its right edge. */
    private class SwipeRow extends LinearLayout implements View.OnClickListener {
        /**
         * The caller's row view, always at index 0, ahead of menuView.
         */
        View content;
        final LinearLayout menuView;
        final SwipeMenu menu;
        /**
         * Adapter position of the last bind; this is what the listener receives on a button tap.
         */
        int position;

        SwipeRow() {
            super(SwipeMenuListView.this.getContext());
            menu = new SwipeMenu();
            if (menuCreator != null) menuCreator.create(menu);
            menuView = new LinearLayout(getContext());
            int width = 0;
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItem(i);
                ImageView button = new ImageView(getContext());
                if (item.backgroundColorRes != 0) button.setBackgroundColor(getResources().getColor(item.backgroundColorRes));
                if (item.iconRes != 0) button.setImageResource(item.iconRes);
                button.setScaleType(ImageView.ScaleType.CENTER);
                // The tag holds the item's index, and onClick reads it back.
                button.setTag(i);
                button.setOnClickListener(this);
                menuView.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
                width += item.width;
            }
            // The strip's layout width is the sum of the item widths, and menuWidth reads it back
            // as the full swipe distance.
            addView(menuView, new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT));
        }

        void bind(View view, int position) {
            // An open wrapper that is recycled to another position stops being the open row, so
            // the scrollTo below closes it.
            if (this == openRow && this.position != position) openRow = null;
            this.position = position;
            if (view != content) {
                if (content != null) removeView(content);
                content = view;
                // Once the list has a width, the content takes exactly that width, which pushes
                // the menu past the right edge; before the first layout it falls back to
                // MATCH_PARENT.
                addView(content, 0, new LinearLayout.LayoutParams(SwipeMenuListView.this.getWidth() > 0
                        ? SwipeMenuListView.this.getWidth() : LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            if (this != openRow) scrollTo(0, 0);
        }

        int menuWidth() {
            return menuView.getLayoutParams().width;
        }

        @Override
        public void onClick(View v) {
            // The row closes and openRow is cleared before the listener runs, so the listener sees
            // no open row.
            scrollTo(0, 0);
            openRow = null;
            if (menuItemClickListener != null) menuItemClickListener.onMenuItemClick(position, menu, (Integer) v.getTag());
        }
    }
}
