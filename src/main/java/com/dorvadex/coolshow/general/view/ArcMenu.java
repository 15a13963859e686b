/*
 * Lays out the last child as a toggle button in one corner and the other children as items on a
 * circular arc around that corner, then animates the items in and out. The constructor reads the
 * corner, radius and arc angle from styled attributes. onLayout puts the toggle and the items at
 * their open spots but hides the items. Each toggle tap calls toggleMenu, which slides the items
 * from the corner to those spots or back and then flips state. MenuItemAnimationListener reads
 * state to hide items after a close, and MenuItemClickListener reads menuItemClickListener to
 * report item taps.
 */
package com.dorvadex.coolshow.general.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

import com.dorvadex.coolshow.R;

public class ArcMenu extends ViewGroup implements View.OnClickListener {

    private Position position = Position.RIGHT_BOTTOM;

    /**
     * Default radius of 100 dp converted to pixels; the constructor overwrites it from the styled
     * attribute, which has the same default.
     */
    private int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
            getResources().getDisplayMetrics());

    /**
     * Arc span in degrees, shared out evenly between the items, so with n items item i sits at
     * angle / (n - 1) * i from the edge.
     */
    private int angle = 90;

    /**
     * Package-private so MenuItemAnimationListener can read it; toggleMenu flips it only after
     * starting the animations.
     */
    MenuState state = MenuState.CLOSE;

    private View toggleButton;

    /**
     * Read by MenuItemClickListener on every item tap; while it is null, taps are ignored.
     */
    OnMenuItemClickListener menuItemClickListener;

    public ArcMenu(Context context) {
        this(context , null);
    }

    public ArcMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.ArcMenu, defStyleAttr, 0);

        // Index 0 of the ArcMenu styleable: values 0 to 3 map to the four corners, and the default
        // 3 gives RIGHT_BOTTOM. Any other value leaves the field default, RIGHT_BOTTOM.
        int pos = a.getInt(0, 3);

        angle = a.getInt(2, 90);

        switch (pos) {
            case 0:
                position = Position.LEFT_TOP;
                break;
            case 1:
                position = Position.LEFT_BOTTOM;
                break;
            case 2:
                position = Position.RIGHT_TOP;
                break;
            case 3:
                position = Position.RIGHT_BOTTOM;
                break;
        }


        // Index 1 is read as a dimension in pixels and falls back to 100 dp when absent.
        radius = (int) a.getDimension(1, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100
                , getResources().getDisplayMetrics()));

        Log.e("TAG", "position = " + position + " , radius =  " + radius);
        // The TypedArray must be recycled after the last read and not used again.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every child, the toggle included, is measured against the menu's own specs so onLayout
        // and toggleMenu can use measured sizes; super then sizes the menu itself.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions are computed only when the size or position changed, so later layout passes
        // leave moved items alone.
        if (changed) {
            layoutToggleButton();

            int count = getChildCount();
            // All children but the last are items; they start GONE and toggleMenu shows them.
            for (int i = 0; i < count - 1; i++) {
                View child = getChildAt(i);
                child.setVisibility(View.GONE);

                // With n items the step is angle / (n - 1) in radians. Example: 3 items, angle 90,
                // radius 300 px give offsets (300, 0), (212, 212) and (0, 300) from the corner.
                // With one item the divisor is zero, the product is NaN and the int cast gives 0,
                // so that item sits at offset (0, 0).
                int x = (int) (radius * Math.cos(Math.toRadians(angle) / (count - 2) * i));
                int y = (int) (radius * Math.sin(Math.toRadians(angle) / (count - 2) * i));
                int cWidth = child.getMeasuredWidth();
                int cHeight = child.getMeasuredHeight();

                // Offsets are worked out from the top-left corner. For bottom corners y is
                // mirrored from the bottom edge, and for right corners x is mirrored from the
                // right edge, so the item's far side ends up that offset from the edge.
                if (position == Position.LEFT_BOTTOM || position == Position.RIGHT_BOTTOM) {
                    y = getMeasuredHeight() - cHeight - y;
                }

                if (position == Position.RIGHT_TOP || position == Position.RIGHT_BOTTOM) {
                    x = getMeasuredWidth() - cWidth - x;
                }

                child.layout(x, y, x + cWidth, y + cHeight);

            }

        }
    }

    private void layoutToggleButton() {
        int l = 0,t = 0,r,b;
        // The last child is the toggle button; the menu becomes its click listener, so a tap calls
        // toggleMenu.
        toggleButton = getChildAt(getChildCount() - 1);
        toggleButton.setOnClickListener(this);
        int toggleWidth = toggleButton.getMeasuredWidth();
        int toggleHeight = toggleButton.getMeasuredHeight();

        switch (position){
            case LEFT_TOP:
                l = 0;
                t = 0;
                break;
            case RIGHT_TOP:
                l = getMeasuredWidth() - toggleWidth;
                t = 0;
                break;
            case LEFT_BOTTOM:
                l = 0;
                t = getMeasuredHeight() - toggleHeight;
                break;
            case RIGHT_BOTTOM:
                l = getMeasuredWidth() - toggleWidth;
                t = getMeasuredHeight() - toggleHeight;
                break;
        }
        b = t + toggleHeight;
        r = l + toggleWidth;
        toggleButton.layout(l,t,r,b);
    }

    /**
     * Rotates about the view's centre. fillAfter keeps the end angle drawn, since a view animation
     * does not change the view's real rotation.
     */
    private void rotateView(View view, float start, float end, int duration) {
        RotateAnimation anim = new RotateAnimation(start, end, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(duration);
        anim.setFillAfter(true);
        view.startAnimation(anim);
    }

    /**
     * 切换菜单状态
     */
    private void toggleState() {
        state = (state == MenuState.CLOSE ? MenuState.OPEN : MenuState.CLOSE);
    }

    /**
     * 切换菜单动画
     *
     * @param duration 持续时间
     */
    public void toggleMenu(int duration) {
        // rotate toggleView
        if (state == MenuState.CLOSE) {
            // The toggle turns to 45 degrees when opening and back to 0 when closing, always in
            // 300 ms; duration only sets the item slides.
            rotateView(toggleButton, 0, 45, 300);
        } else {
            rotateView(toggleButton, 45, 0, 300);
        }

        int count = getChildCount();
        // Width of the toggle button, the last child, as laid out.
        int baseWidth = getChildAt(count - 1).getWidth();
        for (int i = 0; i < count - 1; i++) {
            final View childView = getChildAt(i);
            childView.setVisibility(View.VISIBLE);

            // end xy
            int x = (int) (Math.abs(radius - (baseWidth - childView.getMeasuredWidth())) * Math.cos(Math.toRadians(angle) / (count - 2) * i));
            int y = (int) (Math.abs(radius - (baseWidth - childView.getMeasuredWidth())) * Math.sin(Math.toRadians(angle) / (count - 2) * i));

            // The sign flags turn the offsets into the direction from the item toward its corner:
            // right and bottom corners lie in the positive direction, left and top corners in the
            // negative.
            int xFlag = 1;
            int yFlag = 1;

            if (position == Position.LEFT_TOP || position == Position.LEFT_BOTTOM) {
                xFlag = -1;
            }

            if (position == Position.LEFT_TOP || position == Position.RIGHT_TOP) {
                yFlag = -1;
            }
            AnimationSet animationSet = new AnimationSet(true);
            Animation tranAnim = null;
            // to open
            if (state == MenuState.CLOSE) {
                // Opening slides from near the corner to the laid-out spot (offset 0); closing
                // does the reverse. Clickability follows the state being entered.
                tranAnim = new TranslateAnimation(xFlag * x, 0, yFlag * y, 0);
                childView.setClickable(true);
                childView.setFocusable(true);
            } else
            // to close
            {
                tranAnim = new TranslateAnimation(0, xFlag * x, 0, yFlag * y);
                childView.setClickable(false);
                childView.setFocusable(false);
            }
            // fillAfter keeps a closing item drawn near the corner until MenuItemAnimationListener
            // sets it GONE.
            tranAnim.setFillAfter(true);
            tranAnim.setDuration(duration);
            // Staggers the items in integer milliseconds: with 4 children the offsets are 0, 25
            // and 50.
            tranAnim.setStartOffset((i * 100) / count);

            tranAnim.setAnimationListener(new MenuItemAnimationListener(this , childView));

            animationSet.addAnimation(tranAnim);
            childView.startAnimation(animationSet);
            // Reported positions start at 1 for the first child; the listeners are replaced on
            // every toggle.
            final int pos = i + 1;
            childView.setOnClickListener(new MenuItemClickListener(this , childView , pos));
        }

        // Flipped after the animations start, so when they end, state already holds the new value.
        toggleState();
    }

    public boolean isOpen() {
        return state == MenuState.OPEN;
    }


    @Override
    public void onClick(View v) {
        // Toggle taps always use a 300 ms slide.
        toggleMenu(300);
    }

    /**
     * 设置菜单项点击回调接口
     * @param listener 回调接口
     */
    public void setOnMenuItemClickListener(OnMenuItemClickListener listener){
        this.menuItemClickListener = listener;
    }
}
