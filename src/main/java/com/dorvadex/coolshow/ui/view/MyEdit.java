/*
 * Set-up reads the title_view attributes for the initial text, hint, password mode and icons, then
 * wires the listeners. Clicks on the four side views go to an optional CallBackListener, and each
 * text change can be passed on to an optional MyTextFilterr. The center icon is kept visible only
 * while the field is focused and holds non-blank text.
 */
package com.dorvadex.coolshow.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.callback.CallBackListener;

/**
 * Description:封装的自定义编辑框
 * 包括左侧文本框和图标框，中间的编辑输入框，右侧的眼睛和中侧的清除按钮
 */

public class MyEdit extends RelativeLayout implements View.OnClickListener{

    private TextView tv_left;
    private ImageView iv_left;
    private ImageView iv_right;
    private ImageView iv_center;
    private EditText et_title;
    private CallBackListener callback;
    //文本个数
    private int length = 18;
    /**
     * Drives isShow: false means the next call masks the text, true means it reveals it; each call
     * flips it.
     */
    public boolean flag = false;
    /**
     * Optional; while null, text changes only update the clear icon.
     */
    private MyTextFilterr mytextfilterr;

    public MyEdit(Context context) {
        super(context);
        initVew(context,null);
    }

    public MyEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVew(context,attrs);
    }

    public MyEdit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initVew(context,attrs);
    }

    public void setCallback(CallBackListener callback) {
        this.callback = callback;
    }

    /**
     * Attributes are read by index from R.styleable.title_view: 0 label, 3 text, 4 hint, 5
     * password flag, and 6 to 8 the left, right and center drawables, where -1 means none and
     * leaves that view as the layout set it.
     */
    private void initVew(Context context, AttributeSet attrs) {
        View view = View.inflate(context,R.layout.editview_my,this);

        tv_left = (TextView)view.findViewById(R.id.tv_left);
        iv_left = (ImageView)view.findViewById(R.id.iv_left);
        iv_right = (ImageView)view.findViewById(R.id.iv_right);
        iv_center = (ImageView)view.findViewById(R.id.iv_center);
        et_title = (EditText)view.findViewById(R.id.et_title);
        //过滤文本
        et_title.setFilters(new InputFilter[] {new InputFilter.LengthFilter(length)});
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.title_view);
        //获取xml中的属性值
        CharSequence title_view_left_text = typedArray.getText(0);
        CharSequence title_view_edit_text = typedArray.getText(3);
        CharSequence title_view_edit_hint_text = typedArray.getText(4);
        boolean edit_input_type = typedArray.getBoolean(5,false);

        int title_view_left_drawable = typedArray.getResourceId(6, -1);
        int title_view_right_drawable = typedArray.getResourceId(7, -1);
        int title_view_center_drawable = typedArray.getResourceId(8, -1);
        et_title.setHint(title_view_edit_hint_text);
        // An empty text attribute keeps whatever text the layout gives the field.
        if (!TextUtils.isEmpty(title_view_edit_text)) {
            et_title.setText(title_view_edit_text);
        }
        // The flag can only turn masking on; false leaves the layout's input type.
        if (edit_input_type) {
            et_title.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        if (!TextUtils.isEmpty(title_view_left_text)) {
            tv_left.setText(title_view_left_text);
            tv_left.setVisibility(VISIBLE);
        }
        if (title_view_left_drawable != -1) {
            iv_left.setVisibility(VISIBLE);
            iv_left.setBackgroundResource(title_view_left_drawable);
        }
        if (title_view_center_drawable != -1) {
            iv_center.setBackgroundResource(title_view_center_drawable);
        }
        if (title_view_right_drawable != -1) {
            iv_right.setVisibility(VISIBLE);
            iv_right.setBackgroundResource(title_view_right_drawable);
        }

        // Called after every value has been read; typedArray must not be used after this.
        typedArray.recycle();

        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        tv_left.setOnClickListener(this);
        iv_center.setOnClickListener(this);

        // Losing focus always hides the clear icon; gaining it shows the icon only if the trimmed
        // text is non-empty, so a field holding "  " keeps it hidden.
        et_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus && et_title.getText().toString().trim().length() > 0){
                    iv_center.setVisibility(View.VISIBLE);
                }else{
                    iv_center.setVisibility(View.GONE);
                }
            }
        });

        et_title.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // As in the focus listener, the clear icon shows only while the field is focused.
                if(et_title.hasFocus() && et_title.getText().toString().trim().length() > 0){
                    iv_center.setVisibility(View.VISIBLE);
                }else{
                    iv_center.setVisibility(View.GONE);
                }
                if (mytextfilterr != null) {
                    mytextfilterr.watchTextFilter(et_title,s,start,before,count);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setTLVisibility(int visibility) {
        tv_left.setVisibility(visibility );
    }

    public void setILVisibility(int visibility) {
        iv_left.setVisibility(visibility);
    }
    public void setIRVisibility(int visibility) {
        iv_right.setVisibility(visibility);
    }

    /**
     * With flag starting false, the first call masks the text and shows the open eye, the second
     * shows plain text with the closed eye, and so on. Focus returns to the field and the cursor
     * moves to the end of the text after each switch.
     */
    public void isShow() {
        if (flag) {
            iv_right.setImageResource(R.drawable.icon_eye_white_close);
            et_title.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            iv_right.setImageResource(R.drawable.icon_eye_white_open);
            et_title.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        flag = !flag;
        et_title.requestFocus();
        CharSequence charSequence = et_title.getText();
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    /**
     * index must lie within the current text length.
     */
    public void setSelection(int index) {
        Selection.setSelection(et_title.getText(),index);
    }


    public int getTextLength() {
        return et_title.getText().length();
    }
    public String getTextValue() {
        return et_title.getText().toString();
    }
    /**
     * Setting text fires the text watcher, so the clear icon and any MyTextFilterr react as they
     * do to typing.
     */
    public void setTextVlaue(String text) {
        et_title.setText(text);
    }
    //设置输入类型
    public void setInputType(int type) {
        et_title.setInputType(type);
    }
    //设置hint值
    public void setHintText(int hint) {
        // hint is a string resource id.
        et_title.setHint(hint);
    }
    //设置文本的最大长度
    public void setLength(int mLength) {
        // Replaces every filter on the field with one length filter; the length field, 18 from
        // set-up, keeps its old value.
        et_title.setFilters(new InputFilter[] {new InputFilter.LengthFilter(mLength)});
    }

    /**
     * Clicks are ignored while no callback is set; each of the four view ids maps to one callback
     * method, which receives this MyEdit.
     */
    @Override
    public void onClick(View v) {
        if (callback != null) {
            switch (v.getId()) {
                case R.id.tv_left:
                    callback.onTextLeftClick(MyEdit.this);
                    break;
                case R.id.iv_left:
                    callback.onImageViewLeftClick(MyEdit.this);
                    break;
                case R.id.iv_right:
                    callback.onImageViewRightClick(MyEdit.this);
                    break;
                case R.id.iv_center:
                    callback.onImageViewCenterClick(MyEdit.this);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Receives the EditText and the TextWatcher.onTextChanged arguments for each change, after the
     * clear icon has been updated.
     */
    public interface MyTextFilterr {
        void watchTextFilter(EditText obj, CharSequence s, int start, int before, int count);
    }
}
