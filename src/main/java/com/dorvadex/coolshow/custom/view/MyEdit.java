/*
 * Compound input row made of a title, left and right icons, an end icon and an EditText, all
 * configured from the title_view styled attributes when inflated. Two helpers keep the end icon in
 * step with the field: MyEditFocusListener on focus changes and MyEditTextWatcher on every edit,
 * and the watcher also forwards each edit to listener when it is set. passwordVisible records
 * whether the text is shown in clear and must agree with the transformation
 * togglePasswordVisibility applies.
 */
package com.dorvadex.coolshow.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.BaseClickCallback;

/**
 * Input row with optional title, left and right icons, and an end icon shown while the field is
 * focused and its text is non-blank. Icon and title clicks go to the BaseClickCallback.
 */
public class MyEdit extends RelativeLayout implements View.OnClickListener{

    private TextView titleView;

    private ImageView leftIcon;
    private ImageView rightIcon;
    /**
     * Package-visible so the focus listener and text watcher can show or hide it.
     */
    ImageView endIcon;

    /**
     * Package-visible for the same two helpers, which read its text and focus.
     */
    EditText editText;

    /**
     * Feeds only the initial length filter; setLength installs a new filter without updating this
     * field.
     */
    private int maxLength = 18;

    private BaseClickCallback callback;

    /**
     * Gets every text change after the end icon has been updated; null means nothing is forwarded.
     */
    MyEditTextChangeListener listener;

    public boolean passwordVisible = false;

    public MyEdit(Context context) {
        super(context);
        initView(context, null);
    }

    public MyEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MyEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.view_edit, this);

        titleView = (TextView) view.findViewById(R.id.my_edit_text_view);
        leftIcon = (ImageView) view.findViewById(R.id.my_edit_left_icon);
        rightIcon = (ImageView) view.findViewById(R.id.my_edit_right_icon);
        endIcon = (ImageView) view.findViewById(R.id.my_edit_input_end);
        editText = (EditText) view.findViewById(R.id.my_edit_edit_text);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        /*
         * 自定义属性
         */
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.title_view);

        // Attributes are read by index: 0 title, 3 initial text, 4 hint, 5 password flag, 6 to 8
        // the left, right and end icons, with -1 marking a missing icon.
        CharSequence title = typedArray.getText(0);
        CharSequence hint = typedArray.getText(4);
        CharSequence text = typedArray.getText(3);
        boolean isPassWord = typedArray.getBoolean(5, false);
        int leftIconResId = typedArray.getResourceId(6, -1);
        int rightIconResId = typedArray.getResourceId(7, -1);
        int endIconResId = typedArray.getResourceId(8, -1);

        editText.setHint(hint);

        if (!TextUtils.isEmpty(text)) editText.setText(text);

        // The password input type also hides the text, so a password field starts hidden.
        if(isPassWord)editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        // A non-password field starts with passwordVisible true, so its first toggle masks the
        // text.
        passwordVisible = !isPassWord;

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        }

        if (leftIconResId != -1) {
            leftIcon.setVisibility(VISIBLE);
            leftIcon.setBackgroundResource(leftIconResId);
        }

        // The end icon gets its image but keeps its layout visibility; only the focus listener and
        // watcher show it.
        if (endIconResId != -1) {
            endIcon.setBackgroundResource(endIconResId);
        }

        if (rightIconResId != -1) {
            rightIcon.setVisibility(VISIBLE);
            rightIcon.setImageResource(rightIconResId);
        }

        typedArray.recycle();

        // Clicks from all four views go to onClick, which dispatches them by view id.
        leftIcon.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
        titleView.setOnClickListener(this);
        endIcon.setOnClickListener(this);

        editText.setOnFocusChangeListener(new MyEditFocusListener(this));

        editText.addTextChangedListener(new MyEditTextWatcher(this));
    }

    /**
     * Shows hidden text or hides shown text, as the flag says, and then flips the flag. Changing
     * the transformation resets the cursor, so it is moved back to the end of the text.
     */
    public void togglePasswordVisibility(){
        // With the flag false the right icon becomes ic_menu_search and the text is shown; with it
        // true the icon becomes ic_menu_search_actived and the text is masked.
        if(!passwordVisible){
            rightIcon.setImageResource(R.drawable.ic_menu_search);
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else{
            rightIcon.setImageResource(R.drawable.ic_menu_search_actived);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        passwordVisible = !passwordVisible;
        // If the field gains focus here, the focus listener shows the end icon when the text is
        // non-blank.
        editText.requestFocus();
        CharSequence text = editText.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable)text;
            Selection.setSelection(spanText, text.length());
        }
    }

    public int getTextLength() {
        return editText.getText().length();
    }

    public String getTextValue() {
        return editText.getText().toString();
    }

    public void onClick(View v) {
        // Without a callback every click is ignored.
        if (callback == null) return ;
        switch (v.getId()) {
            case R.id.my_edit_text_view:
                callback.onTitleClick(this);
                break;
            case R.id.my_edit_left_icon:
                callback.onLeftIconClick(this);
                break;
            case R.id.my_edit_right_icon:
                callback.onRightIconClick(this);
                break;
            case R.id.my_edit_input_end:
                callback.onEndIconClick(this);
                break;
        }
    }

    public void setCallback(BaseClickCallback callback) {
        this.callback = callback;
    }

    public void setHintText(int resId) {
        editText.setHint(resId);
    }

    public void setILVisibility(int status) {
        leftIcon.setVisibility(status);
    }

    public void setIRVisibility(int status) {
        rightIcon.setVisibility(status);
    }

    /**
     * Replaces the whole input type, including a password class set from attributes, without
     * changing passwordVisible.
     */
    public void setInputType(int status) {
        editText.setInputType(status);
    }

    /**
     * Replaces every input filter with a single length filter; text already longer than length is
     * not trimmed by this call.
     */
    public void setLength(int length) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /**
     * position must lie between 0 and the current text length.
     */
    public void setSelection(int position) {
        Selection.setSelection(editText.getText(), position);
    }

    public void setTLVisibility(int status) {
        titleView.setVisibility(status);
    }

    public void setTextVlaue(String text) {
        editText.setText(text);
    }
}
