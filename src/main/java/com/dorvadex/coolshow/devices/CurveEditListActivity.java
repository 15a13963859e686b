/*
 * Builds or edits a named baking curve made of several CurveContent steps. The steps live in the
 * public static curveList, which CurveEditActivity copies. onActivityResult appends or replaces
 * steps from that screen's results and marks the curve modified. submit fills a CurveBean with the
 * user, name, device type and the steps as JSON, then sends it through DeviceApi as an add or an
 * update depending on editType. validateCurveList checks the step count and total time.
 * saveAndFinish hands the bean back with editType as the result code and empties the shared list.
 */
package com.dorvadex.coolshow.devices;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvadex.coolshow.devices.adapter.CurveAdapter;
import com.dorvadex.coolshow.devices.bake.DeviceApi;
import com.dorvadex.coolshow.devices.bake.DeviceConfig;
import com.dorvadex.coolshow.devices.bean.CurveBean;
import com.dorvadex.coolshow.devices.bean.CurveContent;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.dialog.InputDialog;
import com.dorvadex.yibaker.view.dialog.ListDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑曲线
 */
public class CurveEditListActivity extends BaseActivity {
    /**
     * CURVEADD and CURVEMODIFY are this screen's modes and its result codes, which
     * CurveRecipeListActivity reads. CURVEADDLIST and CURVEMODIFYLIST are step modes passed to
     * CurveEditActivity and used as request codes.
     */
    static final int CURVEADD = 200;
    static final int CURVEMODIFY = 201;
    static final int CURVEADDLIST = 210;
    static final int CURVEMODIFYLIST = 211;

    /**
     * Static and shared with CurveEditActivity. onCreate replaces it with a new list and
     * saveAndFinish clears it.
     */
    public static List<CurveContent> curveList;

    private TitleView titleView;
    private ListView listView;
    private TextView saveButton;
    private EditText nameEdit;
    CurveAdapter curveAdapter;
    CurveBean curveBean;

    private int editType;
    int deviceIdType;
    private String deviceId;
    /**
     * The index that a CURVEMODIFYLIST result replaces. It must be a valid index into curveList
     * when that result arrives.
     */
    int editPosition ;
    /**
     * Set to true whenever a step is added or replaced.
     */
    boolean modified = false;
    ListDialog confirmDialog;

    InputDialog inputDialog;

    /**
     * Returns null when the list is valid, otherwise a message. Too many steps means more than 8,
     * or more than 3 on an Fst oven. The count is checked first, so a list that is too long
     * reports only that error. Otherwise the total time must stay under 180 minutes: steps of 60,
     * 60 and 60 fail, while 60, 60 and 59 pass.
     */
    public static String validateCurveList(List<CurveContent> curveList) {
        String error = null;
        if (curveList.size() > 8 || (DeviceConfig.isFstOven() && curveList.size() > 3)) {
            error = AppUtils.getStringRes(R.string.notify_curve_count_limit);
        } else {
            int tTime = 0;
            for (CurveContent content : curveList) {
                tTime += content.getBakeTimeByMin();
            }
            if (tTime >= 180) {
                error = AppUtils.getStringRes(R.string.notify_curve_time_limit);
            }
        }
        return error;
    }
    /**
     * The result code is editType (200 or 201), which is what CurveRecipeListActivity switches on.
     * Clearing the list afterwards does not touch the bean, because submit already stored the
     * steps as a JSON string.
     */
    void saveAndFinish() {
        Intent intent = new Intent();
        intent.putExtra("ObjectData", (Serializable) curveBean);
        setResult(editType, intent);
        curveList.clear();
        finish();
    }

     /**
      * An empty step list stops here with a toast. The name is then read from nameEdit, and an
      * empty name also stops the request.
      */
     final  void submit() {
        if (curveList == null || curveList.size() == 0) {
            AppUtils.showToastFromRes(R.string.notify_curve_empty);
            return;
        }

        if(inputDialog == null)
            showNameDialog();
        if(nameEdit.getText().toString().length() == 0)
            Toast.makeText(this, "请填写曲线名称", Toast.LENGTH_SHORT).show();
        else {
            curveBean.yb_user_id = BaseApplication.currentUser.yb_user_id;
            curveBean.curve_name = nameEdit.getText().toString();
            if (StringUtils.isEmpty(curveBean.curve_name)) {
                curveBean.curve_name = "自定义曲线";
            }
            curveBean.device_id = deviceId;
            // Uses 3 for an Fst oven and 1 otherwise. CurveRecipeListActivity passes the same
            // mapping when it queries curves.
            curveBean.device_type = DeviceConfig.isFstOven() ? 3 : 1;
            curveBean.curve_content = StringUtils.toJson(curveList);
            // Any other editType builds the bean but sends nothing.
            if (editType == CURVEADD) {
                DeviceApi.getInstance().uploadCurve(new CurveEditListCreateCallback(this), curveBean, "addCurve");
            } else if (editType == CURVEMODIFY) {
                DeviceApi.getInstance().updateCurve(new CurveEditListDeleteCallback(this), curveBean, "updateCurve");
            }
        }
    }

    final void showNameDialog() {
        inputDialog = new InputDialog(this, new CurveEditListActionListener(this));
        // Curve names entered in the dialog are capped at 21 characters.
        inputDialog.setInputFilters(new InputFilter[]{new InputFilter.LengthFilter(21)});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data is ignored.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case CURVEADDLIST:
                curveList.add((CurveContent) data.getSerializableExtra("ObjectData"));
                curveAdapter.notifyDataSetChanged();
                modified = true;
                break;
            case CURVEMODIFYLIST:
                // Replaces the step in place, which requires editPosition to be within the list.
                curveList.set(editPosition, (CurveContent) data.getSerializableExtra("ObjectData"));
                curveAdapter.notifyDataSetChanged();
                modified = true;
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden when the screen opens, even though nameEdit is present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_curve_edit_list);

        titleView = (TitleView) findViewById(R.id.titleView);
        listView = (ListView) findViewById(R.id.listView);
        saveButton = (TextView) findViewById(R.id.saveButton);
        nameEdit = (EditText) findViewById(R.id.nameEdit);
        curveList = new ArrayList<CurveContent>();

        findViewById(R.id.addButton).setOnClickListener(new CurveEditListAddClickListener(this));
        confirmDialog = new ListDialog(this, new CurveEditListMenuListener(this), new int[]{R.string.cook_menu_preview, R.string.tip_menu_delete});
        titleView.setCallback(new CurveEditListNavListener(this));
        listView.setOnItemClickListener(new CurveEditListItemClickListener(this));
        editType = getIntent().getIntExtra("type", CURVEADD);
        deviceIdType = getIntent().getIntExtra("DeviceIDType", CurveContent.Yibaker_Device);
        deviceId = getIntent().getStringExtra("ID");

        curveBean = new CurveBean();
        if (editType == CURVEADD) {
            titleView.setTitle("新建");
            Intent intent = new Intent(this, CurveEditActivity.class);
            intent.putExtra("ID", deviceId);
            intent.putExtra("type", CurveEditListActivity.CURVEADDLIST);
            intent.putExtra("DeviceIDType", deviceIdType);

        } else if (editType == CURVEMODIFY) {
            titleView.setTitle("修改DIY");
            curveBean = (CurveBean) getIntent().getSerializableExtra("ObjectData");
            nameEdit.setText(curveBean.curve_name);
            // Modify mode rebuilds the steps from the stored JSON. A null parse result is replaced
            // by an empty list so later add and size calls work.
            curveList = StringUtils.fromJson(curveBean.curve_content, new CurveContentListToken(this));
            if(curveList == null)
            {
                curveList = new ArrayList<>();
                if (curveAdapter != null) {
                    curveAdapter.setData(curveList);
                }
            }
            saveButton.setText("保存");
            titleView.rightTextView.setVisibility(View.GONE);
        }
        // The adapter wraps the same list instance that onActivityResult changes, so
        // notifyDataSetChanged shows those changes.
        curveAdapter = new CurveAdapter(this, curveList, false);
        listView.setAdapter(curveAdapter);
        saveButton.setOnClickListener(new CurveEditListRefreshListener(this));
        nameEdit.addTextChangedListener(new CurveEditNameWatcher(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        setCurrentActivity(this);
    }


}
