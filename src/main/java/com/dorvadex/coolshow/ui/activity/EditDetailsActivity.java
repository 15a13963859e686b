/*
 * Edits one profile field, chosen by the launching intent's "type" extra: 100 edits the nickname
 * in a MyEdit, and 102 edits the signature in a plain EditText. initView reads the type and wires
 * the title bar, then initData fills and shows the matching input. Tapping the title's right text
 * confirms the edit through sure(). That method writes the edited value back into the same Intent
 * that started the activity and returns it with the type as the result code.
 */
package com.dorvadex.coolshow.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.callback.CallBackListener;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.view.MyEdit;
import com.dorvadex.coolshow.ui.view.TitleView;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.UIUtils;
import com.dorvadex.coolshow.utils.ViewUtils;

import java.util.List;

public class EditDetailsActivity extends BaseActivity{

    private AddressAdapter adapter;
    private TitleView ttv_details_edit;
    private ListView lv_edit_address;
    private MyEdit met_edit_nickname;
    /**
     * The launching intent, which sure() also reuses as the result intent.
     */
    private Intent intent;
    /**
     * Any value other than 100 or 102 fills no field and returns no edited extra.
     */
    private int type;
    private EditText et_edit_signature;
    private InputMethodManager imm;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_edit_details);
        intent= getIntent();
        ttv_details_edit = (TitleView) findViewById(R.id.ttv_details_edit);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        met_edit_nickname = (MyEdit) findViewById(R.id.met_edit_nickname);
        met_edit_nickname.setLength(12);
        // Defaults to 0 when the extra is absent.
        type = intent.getIntExtra("type", 0);
        et_edit_signature = (EditText) findViewById(R.id.et_edit_signature);
        ttv_details_edit.setCallback(new CallBackListener() {
            @Override
            public void onImageViewLeftClick(View v) {
                finish();
            }

            @Override
            public void onTextRightClick(View v) {
                // Only the nickname is checked for emptiness; a blank signature is accepted and
                // returned as an empty string after trim.
                if (type == 100){
                    String name = met_edit_nickname.getTextValue();
                    if (StringUtils.isEmpty(name)){
                        UIUtils.showToastSafe("昵称不能为空!");
                    }else{
                        sure();
                    }
                }else{
                    sure();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Depends on type and on the views assigned in initView, so initView must run first.
        switch (type){
            case 100:
                setNickNameData();
                break;
            case 102:
                setSignature();
                break;
        }
    }

    private void setSignature() {
        ttv_details_edit.setTitle(this, R.string.individuality_signature);
        met_edit_nickname.setVisibility(View.GONE);
        // The nickname editor is hidden so only the signature box shows in this mode.
        et_edit_signature.setVisibility(View.VISIBLE);
        et_edit_signature.setText(intent.getStringExtra("signature"));
        // Places the cursor after the existing text.
        et_edit_signature.setSelection(et_edit_signature.getText().length());
    }

    private void setNickNameData() {
        // Only the nickname mode makes the title's right button visible here.
        ttv_details_edit.bt_title_right.setVisibility(View.VISIBLE);
        met_edit_nickname.setTextVlaue(intent.getStringExtra("nickname"));
        met_edit_nickname.setSelection(met_edit_nickname.getTextLength());
        // Together with requestFocus, this opens the keyboard on the nickname field when the
        // screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        met_edit_nickname.requestFocus();
        met_edit_nickname.setCallback(new CallBackListener() {
            @Override
            public void onImageViewRightClick(View v) {
                met_edit_nickname.setTextVlaue("");
            }
        });
    }
    public void sure(){
        switch (type){
            case 100:
                intent.putExtra("nickname", met_edit_nickname.getTextValue());
                break;
            case 102:
                intent.putExtra("signature", et_edit_signature.getText().toString().trim());
                break;
        }
        // The result code is the type, e.g. 100 for a nickname edit, and the returned intent still
        // carries the caller's original extras alongside the new value.
        setResult(type, intent);
        finish();
    }
    private List<String[]> city;
    class AddressAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reports zero rows, so a list bound to this adapter never asks getView for a row.
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0L;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (null == convertView) {
                convertView = View.inflate(EditDetailsActivity.this, R.layout.item_address, null);
                holder = (ViewHolder) convertView.getTag();
            }
            ViewUtils.setViewVisible(holder.view_address_line,
                    position == city.size() - 1 ? View.GONE : View.VISIBLE);
            ViewUtils.setViewVisible(holder.iv_address_left,
                    city.get(position).length != 2 ? View.GONE : View.VISIBLE);
            return convertView;
        }
    }
    class ViewHolder{
        public TextView tv_address_name;
        public ImageView iv_address_left;
        public View view_address_line;
        /**
         * Looks up the three row views once from the inflated row.
         */
        public ViewHolder(View mainView) {
            tv_address_name = (TextView) mainView.findViewById(R.id.tv_address_name);
            iv_address_left = (ImageView) mainView.findViewById(R.id.iv_address_left);
            view_address_line = mainView.findViewById(R.id.view_address_line);
        }
    }
}
