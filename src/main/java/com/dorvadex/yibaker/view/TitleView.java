/*
 * A title bar that inflates R.layout.title into itself. It shows a title, left and right texts,
 * left and right image buttons and an extra image, each made visible once an attribute or setter
 * gives it content. Every constructor runs initView, which finds the children, reads the
 * title_view attributes and registers this view as the click listener of the texts and buttons.
 * onClick sends each click, chosen by view id, to the BaseClickCallback given to setCallback.
 * Right-side clicks are dropped when AppUtils.isFastClick() returns true.
 */
package com.dorvadex.yibaker.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.BaseClickCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ViewUtils;

public class TitleView extends RelativeLayout implements View.OnClickListener {

    /* ********************* Member ********************** */

    public TextView leftTextView;

    /**
     * The public child views are assigned in initView and are null until the inflation there has
     * run.
     */
    public TextView titleTextView;

    public TextView rightTextView;

    public ImageButton leftImageButton;

    public ImageButton rightImageButton;

    public ImageView extraImageView;

    /**
     * 左边按钮文字
     */
    private CharSequence leftText;

    /**
     * 右边按钮文字
     */
    private CharSequence rightText;

    /**
     * 标题
     */
    private CharSequence titleText;

    /**
     * 左边按转图标
     */
    private int leftImageRes;

    /**
     * 右边按钮图标
     */
    private int rightImageRes;

    /**
     * 附加图片图标
     */
    private int extraImageRes;

    /**
     * While this is null, onClick returns at once and every click is ignored.
     */
    private BaseClickCallback callback;

    /* *****************************Constructor***************************** */

    public TitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TitleView(Context context) {
        super(context);
        initView(context, null);
    }

    private void updateLayout() {
        LayoutParams layParam = createLayoutParams();

    }

    @SuppressLint("NewApi")
    private void initView(Context context, AttributeSet attrs) {

        // With this as root, the layout's children are added into this RelativeLayout, which must
        // happen before the findViewById calls below.
        View.inflate(context, R.layout.title, this);
        // The texts are white: without a background of its own the bar takes the title colour.
        if (getBackground() == null) setBackgroundResource(R.color.common_titlebar_bg);

        leftTextView = (TextView) findViewById(R.id.tv_title_left);
        titleTextView = (TextView) findViewById(R.id.tv_title);
        rightTextView = (TextView) findViewById(R.id.tv_title_right);

        // All three texts start white, whatever the layout declares.
        leftTextView.setTextColor(AppUtils.getColorRes(R.color.white));
        titleTextView.setTextColor(AppUtils.getColorRes(R.color.white));
        rightTextView.setTextColor(AppUtils.getColorRes(R.color.white));

        leftImageButton = (ImageButton) findViewById(R.id.ctb_title_left);
        rightImageButton = (ImageButton) findViewById(R.id.ibtn_title_right);
        extraImageView = (ImageView) findViewById(R.id.iv_image_title);

        // attrs is null from the one-argument constructor, so every read below then falls back to
        // its default.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.title_view);

        // Indexes 0 to 2 and 6 to 8 are positions within R.styleable.title_view; indexes 3 to 5
        // are not read here.
        leftText = mTypedArray.getText(0);
        rightText = mTypedArray.getText(1);
        titleText = mTypedArray.getText(2);

        leftImageRes = mTypedArray.getResourceId(
                6, -1);
        rightImageRes = mTypedArray.getResourceId(
                7, -1);
        extraImageRes = mTypedArray.getResourceId(
                8, -1);

        // Empty or missing text keeps the visibility that R.layout.title gives the view.
        if (!TextUtils.isEmpty(titleText)) {
            titleTextView.setText(titleText);
            titleTextView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(leftText)) {
            leftTextView.setText(leftText);
            leftTextView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightTextView.setText(rightText);
            rightTextView.setVisibility(View.VISIBLE);
        }
        if (leftImageRes != -1) {
            leftImageButton.setVisibility(View.VISIBLE);
            leftImageButton.setImageResource(leftImageRes);
        }

        if (rightImageRes != -1) {
            rightImageButton.setVisibility(View.VISIBLE);
            rightImageButton.setImageResource(rightImageRes);
        }

        if (extraImageRes != -1) {
            extraImageView.setVisibility(View.VISIBLE);
            extraImageView.setImageResource(extraImageRes);
        }

        mTypedArray.recycle();

        // extraImageView gets no listener, so it never reaches onClick.
        titleTextView.setOnClickListener(this);
        leftTextView.setOnClickListener(this);
        rightTextView.setOnClickListener(this);

        leftImageButton.setOnClickListener(this);
        rightImageButton.setOnClickListener(this);
    }

    private LayoutParams createLayoutParams() {
        LayoutParams lay = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        return lay;
    }

    public void setRightTextState(int color, boolean enable) {
        rightTextView.setEnabled(enable);
        rightTextView.setTextColor(color);
    }

    /**
     * 设置title
     */
    public void setTitleFromResource(Context context, int resourcesID) {
        // The text is also stored in titleText, unlike setTitle, which updates only the TextView.
        titleText = context.getResources().getString(resourcesID);
        titleTextView.setText(titleText);
        ViewUtils.setVisibility(titleTextView, View.VISIBLE);
    }

    /**
     * 返回title
     */
    public String getTitle() {
        // Reads the TextView, so the result reflects both setTitle and setTitleFromResource.
        return titleTextView.getText().toString();
    }

    @Override
    public void onClick(View v) {
        if (callback == null)
            return;

        switch (v.getId()) {
            case R.id.tv_title_left:
                callback.onLeftTextClick(this);
                break;
            case R.id.tv_title:
                callback.onTitleClick(this);
                break;
            case R.id.tv_title_right:
                // Only the right text and right image are checked with isFastClick; a click it
                // flags is dropped without reaching the callback.
                if (!AppUtils.isFastClick())
                    callback.onRightTextClick(this);
                break;
            case R.id.ctb_title_left:
                callback.onLeftImageClick(this);
                break;
            case R.id.ibtn_title_right:
                if (!AppUtils.isFastClick())
                    callback.onRightImageClick(this);
                break;
            default:
                break;
        }
    }

    /* ********************* getter / setter ********************** */

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateLayout();
    }

    public void setCallback(BaseClickCallback callback) {
        this.callback = callback;
    }

    /**
     * Takes a View visibility constant such as View.GONE and applies it only to the right image
     * button.
     */
    public void setIRisShow(int visibility) {
        rightImageButton.setVisibility(visibility);
    }

    /**
     * The left image and left text replace each other: showing one through these setters hides the
     * other.
     */
    public void setLeftImage(int resId) {
        leftImageButton.setImageResource(resId);
        ViewUtils.setVisibility(leftImageButton, View.VISIBLE);
        ViewUtils.setVisibility(leftTextView, View.GONE);
    }

    public void setLeftText(String text) {
        leftTextView.setText(text);
        ViewUtils.setVisibility(leftTextView, View.VISIBLE);
        ViewUtils.setVisibility(leftImageButton, View.GONE);
    }

    /**
     * The right image and right text replace each other in the same way as the left pair.
     */
    public void setRightImage(int resId) {
        rightImageButton.setImageResource(resId);
        ViewUtils.setVisibility(rightImageButton, View.VISIBLE);
        ViewUtils.setVisibility(rightTextView, View.GONE);
    }

    public void setRightText(String text) {
        rightTextView.setText(text);
        ViewUtils.setVisibility(rightTextView, View.VISIBLE);
        ViewUtils.setVisibility(rightImageButton, View.GONE);
    }

    /**
     * The titleText field is not updated, but getTitle still returns this text because it reads
     * the TextView.
     */
    public void setTitle(String titleView) {
        this.titleTextView.setText(titleView);
        ViewUtils.setVisibility(titleTextView, View.VISIBLE);
    }

    public void setTitleColor(int color) {
        this.titleTextView.setTextColor(color);
    }

    /**
     * A callback with one method for the back arrow and one for the right text.
     */
    public abstract static class ClickCallback extends BaseClickCallback {
        /**
         * Called on a left image button click; the other BaseClickCallback methods are not
         * overridden here.
         */
        public abstract void OnClickLeft();

        public abstract void OnClickRight();

        @Override
        public void onLeftImageClick(View v) {
            OnClickLeft();
        }

        @Override
        public void onRightTextClick(View v) {
            OnClickRight();
        }
    }
}
