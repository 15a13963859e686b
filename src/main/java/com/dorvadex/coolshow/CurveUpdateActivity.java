/*
 * Edits one baking curve as a list of timed segments plus two toggles, then saves it to the
 * server. getData reads the launching intent: when a Position is given it decodes the stored
 * curve_content (Base64 of a JSON list of CurveContent) into contents, and for Curve_Update it
 * restores the toggles from the model type. New segments can only be added while there are fewer
 * than 8, and each segment returned from CurveEditActivity must keep the total bake time within
 * 120 minutes; deletion goes through SelectDialog. Saving re-encodes contents into the bean and
 * calls addCurve or updateCurve by type, and finishResult hands the bean back with type as the
 * result code.
 */
package com.dorvadex.coolshow;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorvadex.coolshow.bean.CurveContent;
import com.dorvadex.coolshow.bean.ResultBean;
import com.dorvadex.coolshow.bean.UserCurveBean;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.callback.CallBackListener;
import com.dorvadex.coolshow.dao.DishesDao;
import com.dorvadex.coolshow.dao.db.DBHelper;
import com.dorvadex.coolshow.ui.adapter.CurveAddAdapter;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.base.BaseApplication;
import com.dorvadex.coolshow.ui.dialog.SelectDialog;
import com.dorvadex.coolshow.ui.view.TitleView;
import com.dorvadex.coolshow.utils.LogUtils;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.UIUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 曲线最小一行的单行编辑界面
 * 
 * 服务器端的请求成功的规则是返回一串id,每次只需要请求新增/更新的id值
 */
public class CurveUpdateActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the mode; Curve_Add and Curve_Update are its values and also serve as
     * request and result codes.
     */
    public static final String Curve_Type = "Curve_Type";

    public static final int Curve_Add = 10;
    public static final int Curve_Update = 11;

    private ImageView cv_head_left;
    private ImageView cv_head_right;
    private TextView tv_head_left;
    private TextView tv_head_right;

    private PullToRefreshListView plv;
    private TitleView ttv_intelligent_details;
    private Intent intent;
    private ImageView rp_head_add;
    private CurveAddAdapter adapter;
    // 如果为添加曲线,存放的是一个空的list/更新它
    private List<CurveContent> contents;
    /**
     * States of the left and right toggles; getModleType folds them into the model type.
     */
    private boolean left;
    private boolean right;

    /**
     * Index of the curve in the caller's list; -1, the default, means there is no existing curve
     * to decode.
     */
    private int curve_position;
    private UserCurveBean userBean;
    /**
     * Curve_Add, Curve_Update, or 0 when the extra is missing; it picks the save call and is also
     * used as the result code.
     */
    private int type;

    /**
     * Scratch sum of bake_time minutes, recomputed in full for each returned segment.
     */
    private int total_time;

    /**
     * Set whenever a segment add or edit is started; validate combines it with an empty list.
     */
    private boolean isSave;
    private SelectDialog selectDialog;
    private int dule_position;
    /** 功能码 */
    private int[] ovenFunctions;

    @Override
    protected void init() {
        setContentView(R.layout.activity_curve_update);
    }

    @Override
    protected void initView() {
        plv = (PullToRefreshListView) findViewById(R.id.plv_bake_bottom_show);
        plv.setMode(PullToRefreshBase.Mode.DISABLED);

        ttv_intelligent_details = (TitleView) findViewById(R.id.ttv_intelligent_details);
        ttv_intelligent_details.bt_title_left.setTextColor(UIUtils.getColor(R.color.write_ffffff));
        ttv_intelligent_details.bt_title_right.setTextColor(UIUtils.getColor(R.color.write_ffffff));
        ttv_intelligent_details.bt_title_middle.setTextColor(UIUtils.getColor(R.color.write_ffffff));
        plv.setEmptyView(findViewById(R.id.tv_null_tips));

        rp_head_add = (ImageView) findViewById(R.id.rp_head_add);

        cv_head_left = (ImageView) findViewById(R.id.cv_head_left);
        cv_head_right = (ImageView) findViewById(R.id.cv_head_right);

        tv_head_left = (TextView) findViewById(R.id.tv_head_left);
        tv_head_right = (TextView) findViewById(R.id.tv_head_right);

        // The left toggle starts on; getData may change it for an existing curve.
        left = true;
        initDialog();
        initListener();
    }

    private void initDialog() {
        selectDialog = new SelectDialog(this, new SelectDialog.DialogCallBack() {
            @Override
            public void dialogClickCallBack(String textName) {
                // The dialog's tag holds the segment index stored by the list item click.
                int position = (Integer) (selectDialog.getTAG());
                if (UIUtils.getString(R.string.curve_delete_data).equals(textName)) {
                    // 选择删除
                    if (contents.size() <= 1) {
                        // A curve must keep at least one segment, so the last remaining one cannot
                        // be removed here.
                        UIUtils.showToastSafe("该曲线段为最后一个曲线段，无法删除，如要删除，请直接删除整条曲线!");
                        return;
                    }
                    contents.remove(position);
                    dule_position--;
                    selectDialog.setTAG(null);
                    // The adapter is handed the same list again and redrawn.
                    adapter.addDatas(contents);
                    adapter.notifyDataSetChanged();

                }
                else if (UIUtils.getString(R.string.curve_update_data).equals(textName)) {
                    // The segment and its index go to the editor, and onActivityResult reads
                    // Position back from the result to know which entry to replace.
                    isSave = true;

                    Intent newIntent = new Intent(CurveUpdateActivity.this, CurveEditActivity.class);
                    newIntent.putExtra(Curve_Type, CurveUpdateActivity.Curve_Update);
                    newIntent.putExtra("ObjectData", (Serializable) contents.get(position));
                    newIntent.putExtra("Position", position);
                    startActivityForResult(newIntent, CurveUpdateActivity.Curve_Update);
                }

            }

        }, new int[] { R.string.curve_delete_data, R.string.curve_update_data });

    }

    @Override
    protected void initData() {
        getData();
    }

    private void initListener() {
        rp_head_add.setOnClickListener(this);
        cv_head_left.setOnClickListener(this);
        cv_head_right.setOnClickListener(this);

        ttv_intelligent_details.setCallback(new CallBackListener() {
            @Override
            public void onImageViewLeftClick(View v) {
                // finishResult sets the result before the activity finishes.
                finishResult();
                if (validate()) {
                    finish();
                }
                else {
                    finish();
                }
            }

            @Override
            public void onTextRightClick(View v) {

                // Nothing is saved while the curve has no segments.
                if (contents == null || contents.size() <= 0) {
                    UIUtils.showToastSafe("没有添加任何曲线段!");

                }
                else {
                    String curveName = ttv_intelligent_details.bt_title_middle.getText().toString();
                    // The model type is sent as a decimal string, for example "3" when both
                    // toggles are on.
                    String modletype = getModleType() + "";
                    if (userBean == null) {
                        userBean = new UserCurveBean();
                    }
                    userBean.curve_name = curveName;
                    userBean.model_type = modletype;
                    // Segments are stored as Base64 of their JSON, the same form getData decodes.
                    userBean.curve_content = StringUtils.base64Encode(StringUtils.ObjectToJson(contents));
                    userBean.boss_user_id = BaseApplication.user.boss_user_id;
                    // Creation time is sent as the current epoch milliseconds in string form.
                    userBean.create_time = System.currentTimeMillis() + "";
                    if (type == Curve_Add) {
                        addCurve(userBean);
                    }
                    else if (type == Curve_Update) {
                        updateCurve(userBean);
                    }
                }

            }
        });
        plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row position is reduced by one before use as the segment index, so
                // row 1 maps to contents index 0.
                selectDialog.setTAG(position - 1);
                selectDialog.show();
            }
        });
    }

    /**
     * 添加曲线到服务器
     * 
     * @param curve
     */
    public void addCurve(final UserCurveBean curve) {

        DishesDao.getSingleton().addUserCurve(curve, new MyRequestCallBack(true) {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);
                // Only the first element of the returned id array becomes the new curve's id;
                // without ids curve_id keeps its prior value.
                ResultBean result = StringUtils.JsonToObject(responseInfo.result, ResultBean.class);
                if (result.id != null) {
                    curve.curve_id = result.id[0];
                }

                // The local insert is queued only when the server reports success.
                if ("success".equals(result.result))
                post(new Runnable() {
                    @Override
                    public void run() {
                        DBHelper.getInstance().insertUserCurve(curve);
                    }
                });
                // On success the result is set and the screen closes; otherwise the server's error
                // reason is shown and the user stays on the screen.
                if ("success".equals(result.result)) {
                    UIUtils.showToastSafe("新增曲线成功");
                    finishResult();
                    finish();
                }
                else {
                    UIUtils.showToastSafe("新增曲线失败, " + result.getErrorReason());
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                // 弹吐司
                UIUtils.showToastSafe("网络不稳定,正在尝试重新连接");
            }
        });

    }

    /**
     * 更新曲线到服务器
     * 
     * @param curve
     */
    private void updateCurve(UserCurveBean curve) {
        // The curve is addressed on the server by the curve_id it arrived with.
        DishesDao.getSingleton().updateUserCurve(curve.curve_id, curve, new MyRequestCallBack(true) {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);
                ResultBean result = StringUtils.JsonToObject(responseInfo.result, ResultBean.class);
                if ("success".equals(result.result)) {
                    UIUtils.showToastSafe("修改曲线成功");
                    finishResult();
                    finish();
                }
                else {
                    UIUtils.showToastSafe(result.getErrorReason());
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                // 弹吐司
                UIUtils.showToastSafe("网络不稳定,正在尝试重新连接");
            }
        });
    }

    /**
     * Writes into the title and toggle views, so it relies on the views found in initView.
     */
    private void getData() {
        intent = getIntent();
        if (intent != null) {

            type = intent.getIntExtra(Curve_Type, 0);
            curve_position = intent.getIntExtra("Position", -1);
            ovenFunctions = intent.getIntArrayExtra(CurveRecipesActivity.Oven_Function);
            setFunctionView();
            // An existing curve carries its bean under ObjectData, and the decoded JSON list
            // becomes contents.
            if (curve_position != -1) {
                userBean = (UserCurveBean) intent.getSerializableExtra("ObjectData");
                String datas = new String(StringUtils.base64Decode(userBean.curve_content));
                contents = StringUtils.JsonToObject(datas, new TypeToken<List<CurveContent>>() {
                });
                LogUtils.i("data:" + datas);
            }
            if (type == Curve_Add) {
                if (userBean == null) {
                    userBean = new UserCurveBean();
                }
                // For a new curve the name comes from the EditString extra and is shown as the
                // title, which is read back as curve_name on save.
                userBean.curve_name = intent.getStringExtra("EditString");
                ttv_intelligent_details.bt_title_middle.setText(userBean.curve_name);
            }
            else if (type == Curve_Update) {
                ttv_intelligent_details.bt_title_middle.setText(userBean.curve_name);
                // Model type 1 turns on only the left toggle, 2 only the right, and 3 both; any
                // other value leaves the initial state of left on and right off.
                switch (userBean.getModelType()) {
                case 1:
                    left = true;
                    cv_head_left.setImageResource(R.drawable.curve_fan_open);
                    tv_head_left.setTextColor(getResources().getColor(R.color.white));
                    break;
                case 2:
                    left = false;
                    cv_head_right.setImageResource(R.drawable.curve_rotating_fork_open);
                    tv_head_right.setTextColor(getResources().getColor(R.color.white));
                    right = true;
                    break;
                case 3:
                    left = true;
                    right = true;
                    cv_head_left.setImageResource(R.drawable.curve_fan_open);
                    tv_head_left.setTextColor(getResources().getColor(R.color.white));
                    cv_head_right.setImageResource(R.drawable.curve_rotating_fork_open);
                    tv_head_right.setTextColor(getResources().getColor(R.color.white));
                    break;
                }
                tv_head_left.invalidate();
                tv_head_right.invalidate();
            }
        }

        // An empty list is used when nothing was decoded, so later size checks and adds never see
        // null.
        if (contents == null) {
            contents = new ArrayList<CurveContent>();
        }
        // The first call binds a new adapter over contents; later calls pass the list to the
        // existing adapter.
        if (adapter == null) {
            adapter = new CurveAddAdapter(this, contents);
            plv.setAdapter(adapter);
        }
        else {
            adapter.addDatas(contents);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 设置界面的功能状态,暂未实现
     */
    private void setFunctionView() {

    }

    /**
     * 返回之前数据是否整理
     * 
     * @return
     */
    public boolean validate() {
        // True only when there are no segments and an add or edit was started; with even one
        // segment present the result is false whatever isSave holds.
        boolean isTrue = true;
        isTrue = contents.size() <= 0 ? true : false;

        return isTrue && isSave ? true : false;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.cv_head_left:
            // Each tap flips the toggle and swaps its image and label colour to match.
            left = !left;
            if (left) {// 打开
                cv_head_left.setImageResource(R.drawable.curve_fan_open);
                tv_head_left.setTextColor(getResources().getColor(R.color.white));
            }
            else {// 关闭
                cv_head_left.setImageResource(R.drawable.curve_fan);
                tv_head_left.setTextColor(getResources().getColor(R.color.write_ffffff_transparent));
            }
            break;
        case R.id.cv_head_right:
            right = !right;
            if (right) {// 打开
                cv_head_right.setImageResource(R.drawable.curve_rotating_fork_open);
                tv_head_right.setTextColor(getResources().getColor(R.color.white));
            }
            else {// 关闭
                cv_head_right.setImageResource(R.drawable.curve_rotating_fork);
                tv_head_right.setTextColor(getResources().getColor(R.color.write_ffffff_transparent));
            }
            break;
        case R.id.rp_head_add:// 新增烤箱曲线线段的新增

            // At 8 segments the editor is not opened, so this path cannot add a ninth.
            if (contents.size() >= 8) {
                UIUtils.showToastSafe("曲线烘焙段最高不能超过8段!");
                return;
            }
            isSave = true;
            Intent newIntent = new Intent(this, CurveEditActivity.class);
            newIntent.putExtra(Curve_Type, Curve_Add);
            startActivityForResult(newIntent, Curve_Add);
            break;

        }
    }

    private int getModleType() {
        // Encodes the toggles as 0 (neither), 1 (left only), 2 (right only) or 3 (both).
        int modletype = 0;
        if (left || right) {
            if (left && !right) {
                modletype = 1;
            }
            else if (!left && right) {
                modletype = 2;
            }
            else if (left && right) {
                modletype = 3;
            }
        }
        return modletype;
    }

    @Override
    public void onBackPressed() {
        // Sets the result before the default back handling finishes the activity.
        finishResult();
        super.onBackPressed();
    }

    private void finishResult() {
        // Reuses the launching intent when there is one, so its original extras go back alongside
        // ObjectData; setResult uses type as the result code.
        if (this.intent == null) {
            intent = new Intent();
        }

        if (type == Curve_Add) {
            intent.putExtra("ObjectData", userBean);

        }
        else if (type == Curve_Update) {
            intent.putExtra("ObjectData", userBean);

        }
        setResult(type, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are dispatched on the result code, not the request code; without data nothing
        // happens.
        if (data != null) {
            CurveContent curvecontent = (CurveContent) data.getSerializableExtra("ObjectData");

            switch (resultCode) {
            case Curve_Add:
                // Sums the existing bake times plus the new one; for example 30 and 50 minutes
                // plus a new 45 gives 125, which is over 120, so the segment is rejected.
                total_time = 0;
                for (int i = 0; i < contents.size(); i++) {
                    total_time += Integer.parseInt(contents.get(i).bake_time);
                }
                total_time += Integer.parseInt(curvecontent.bake_time);
                if (total_time > 120) {
                    Toast.makeText(CurveUpdateActivity.this, "新增烘焙段失败,烘焙总时间不能超过120分钟!", Toast.LENGTH_SHORT).show();
                    return;
                }

                contents.add(curvecontent);
                adapter.notifyDataSetChanged();
                break;
            case Curve_Update:
                int position = data.getIntExtra("Position", -1);
                // Without a Position the edited segment is dropped.
                if (position == -1) {
                    return;
                }
                total_time = 0;
                // Recomputes the total with the edited segment's time in place of the old one; for
                // example segments of 60 and 40 with index 1 changed to 70 give 130, so the change
                // is rejected.
                for (int i = 0; i < contents.size(); i++) {
                    if (i == position) {
                        total_time += Integer.parseInt(curvecontent.bake_time);
                    }
                    else {
                        total_time += Integer.parseInt(contents.get(i).bake_time);
                    }

                }
                if (total_time > 120) {
                    Toast.makeText(CurveUpdateActivity.this, "修改烘焙段失败,烘焙总时间不能超过120分钟!", Toast.LENGTH_SHORT).show();
                    return;
                }
                contents.set(position, curvecontent);
                adapter.notifyDataSetChanged();
                break;
            }

        }
    }

}
