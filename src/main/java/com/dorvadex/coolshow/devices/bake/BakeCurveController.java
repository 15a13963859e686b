/*
 * Drives the curve section of the bake control screen. bindViews looks up the list, hint and
 * button views on the activity and must run before setContent, which reads them. setContent fills
 * the list through a CurveAdapter. setCurve stores the chosen curve and forwards it to
 * activity.applyCurve. The three buttons all call activity.openCurveEditor, each with its own
 * code.
 */
package com.dorvadex.coolshow.devices.bake;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.devices.BakeControlActivity;
import com.dorvadex.coolshow.devices.adapter.CurveAdapter;
import com.dorvadex.coolshow.devices.bean.CurveBean;
import com.dorvadex.coolshow.devices.bean.CurveContent;

import java.util.List;

/**
 * 烘焙曲线部分的操作类
 * 1，设置listview
 * 2，设置按钮的点击响应
 * 3，暴露出接口给外部调用操作函数
 */

public class BakeCurveController implements View.OnClickListener {

    private BakeControlActivity activity;
    private CurveBean curve;
    private ListView listView;
    private CurveAdapter adapter;
    /**
     * Holds the mode passed to the constructor.
     */
    int pageIndex;

    private TextView hintView;
    private ImageView nextButton;
    TextView emptyView;

    public BakeCurveController(BakeControlActivity bakeControlActivity, int mode) {
        activity = bakeControlActivity;
        pageIndex = mode;
    }

    /**
     * 设置controller类绑定的view
     */
    public void bindViews() {
        listView = (ListView) activity.findViewById(R.id.lv_content);
        // The message text is shown in a header TextView; it is added here, before setContent sets
        // the adapter, which older Android versions require for addHeaderView.
        emptyView = new TextView(activity);
        emptyView.setGravity(Gravity.CENTER);
        listView.addHeaderView(emptyView);

        activity.findViewById(R.id.ll_diy_create).setOnClickListener(this);
        activity.findViewById(R.id.ll_diy_history).setOnClickListener(this);
        hintView = (TextView) activity.findViewById(R.id.tv_no_diy_tag);
        nextButton = (ImageView) activity.findViewById(R.id.iv_diy_update);
        nextButton.setOnClickListener(this);
    }

    /**
     * 设置当前曲线，并交给activity处理
     *
     * @param curveBean 内容
     */

    public void setCurve(CurveBean curveBean) {
        this.curve = curveBean;
        activity.applyCurve(curveBean);
    }

    /**
     * 设置当前曲线的步骤数据， listView的内容
     *
     * @param data 设置内容
     * @param message 列表头部显示的文字
     */

    public void setContent(List<CurveContent> data, String message) {
        // The adapter is created on the first call only; later calls swap its data and notify, so
        // the ListView keeps one adapter.
        if (adapter == null) {
            adapter = new CurveAdapter(activity, data);
            listView.setAdapter(adapter);
        } else {
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        }
        emptyView.setText(message);
        // A null list leaves the hint and update button as they were; any non-null list, even an
        // empty one, hides the hint and shows the button.
        if (data != null) {
            hintView.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 返回当前曲线
     */

    public CurveBean getCurve() {
        return curve;
    }

    @Override
    public void onClick(View v) {
        // Create, history and update map to editor codes 1, 2 and 3.
        if (v.getId() == R.id.ll_diy_create) {
            activity.openCurveEditor(1);
        } else if (v.getId() == R.id.ll_diy_history) {
            activity.openCurveEditor(2);
        } else if (v.getId() == R.id.iv_diy_update) {
            activity.openCurveEditor(3);
        }
    }

    /**
     * 当前的步骤Item发生过变化,更新一下ListView的UI显示
     */

    public void refreshAdapter() {
        // Does nothing until setContent has created the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
