/*
 * Edits one profile field, the nickname or the signature, chosen by the int extra
 * "editdetails_type" (100 or 101), and hands the edited text back through setResult. initView must
 * run before setupByType because the setup methods read the views and the intent it stores.
 * Nickname mode shows the keyboard, puts the cursor at the end and wires a text watcher and touch
 * listener around a clear icon. In saveResult, a nickname entered with no logged-in user goes to a
 * server check through UserApi instead of being returned directly.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dorvadex.coolshow.custom.data.UserApi;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.TitleView;

import java.util.HashMap;
import java.util.Map;

public class EditDetailsActivity extends BaseActivity {
    private TitleView titleView;
    EditText nicknameEdit;
    EditText signatureEdit;
    Intent intent;
    private InputMethodManager inputMethodManager;
    /**
     * Read from "editdetails_type", defaulting to 0; for 0 or any value other than 100 and 101,
     * setupByType and saveResult both do nothing.
     */
    int editType;

    private void checkNickname(String nickname) {

        Map<String, Object> queryMap = new HashMap<String, Object>();
        queryMap.put("nickname", nickname);
        UserApi.getInstance().checkNickname(
                new EditDetailsSaveCallback(this), queryMap, "checkNickname");
    }

    private void initView() {
        setContentView(R.layout.activity_edit_details);
        intent = getIntent();
        titleView = (TitleView) findViewById(R.id.title_layout);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        nicknameEdit = (EditText) findViewById(R.id.et_edit_details_text);
        // Caps the nickname field at 12 characters; this runs for either edit type.
        InputFilter[] filters = {new InputFilter.LengthFilter(12)};
        nicknameEdit.setFilters(filters);
        editType = intent.getIntExtra("editdetails_type", 0);
        signatureEdit = (EditText) findViewById(R.id.et_edit_details_signature);
        titleView
                .setCallback(new EditDetailsClickListener(this));
    }

    private void setupByType() {
        // 100: nickname, 101: signature
        switch (editType) {
            case 100:
                setupNickname();
                break;
            case 101:
                setupSignature();
                break;
        }
    }

    private void setupSignature() {
        titleView.setTitleFromResource(this, R.string.title_edit_signature);
        nicknameEdit.setVisibility(View.GONE);
        signatureEdit.setVisibility(View.VISIBLE);
        signatureEdit.setText(intent.getStringExtra("signature"));
        signatureEdit.setSelection(signatureEdit.getText().length());
    }

    @SuppressLint("NewApi")
    private void setupNickname() {
        titleView.rightTextView.setVisibility(View.VISIBLE);
        nicknameEdit.setText(intent.getStringExtra("nickname"));
        nicknameEdit.setSelection(nicknameEdit.length());
        // Asks for the soft keyboard to be shown when the window opens, and focus moves to the
        // nickname field on the next line so typing starts there.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        nicknameEdit.requestFocus();
        final Drawable clearDrawable = AppUtils.getDrawableRes(R.drawable.icon_delete);
        // A drawable has no bounds until given some, so it is sized to its minimum width and
        // height here before being handed to NicknameTextWatcher.
        clearDrawable.setBounds(0, 0, clearDrawable.getMinimumWidth(),
                clearDrawable.getMinimumHeight());
        nicknameEdit
                .addTextChangedListener(new NicknameTextWatcher(this,
                        clearDrawable));
        nicknameEdit.setOnTouchListener(new ClearIconTouchListener(this));
    }

    public void saveResult() {
        switch (editType) {
            case 100:
                String nickname = nicknameEdit.getText().toString();
                // With no logged-in user, the nickname is sent for a server check and the screen
                // stays open while EditDetailsSaveCallback handles the reply. Otherwise the text
                // is returned at once, untrimmed, unlike the signature below.
                if (BaseApplication.currentUser == null) {
                    checkNickname(nickname);
                } else {
                    intent.putExtra("nickname", nickname);
                    // The result code is the edit type itself, for example 100, so the caller can
                    // tell which field came back. The intent that started this screen is reused as
                    // the result data.
                    setResult(editType, intent);
                    finish();
                }
                break;
            case 101:
                intent.putExtra("signature", signatureEdit.getText().toString()
                        .trim());
                setResult(editType, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setupByType();
    }

}
