/*
 * Lets the user build and reorder the preparation steps of a draft dish. initData copies the steps
 * from the "DiyCreateDish" draft into a local list, which the grid shows. Each add, edit or delete
 * goes through ProductionStepActivity under DISHSTEP_REQUEST, and onActivityResult applies the
 * outcome to the list. The draft and the list are saved to, and restored from, the instance state
 * as JSON. finish() writes the list back into the draft and returns the draft as the result.
 */
package com.dorvadex.coolshow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dorvadex.coolshow.bean.DishProcessBean;
import com.dorvadex.coolshow.bean.DraftBoxDishDetail;
import com.dorvadex.coolshow.callback.CallBackListener;
import com.dorvadex.coolshow.ui.activity.ProductionStepActivity;
import com.dorvadex.coolshow.ui.adapter.ProductionStepTableAdapter;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.view.DragGridView;
import com.dorvadex.coolshow.ui.view.TitleView;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义制作步骤
 */
public class DiyStepActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private TitleView ttv_diy_step;
	private DragGridView gv_show_step;
	private TextView tv_edit;
	private ProductionStepTableAdapter stepTableAdapter;
	/**
	 * Result codes from ProductionStepActivity. onActivityResult handles ADD_DISH, UPDATE_DISH and
	 * DELETE_DISH only for DISHSTEP_REQUEST, and SET_PREIMAGE only for DIYCREATE_REQUEST.
	 */
	public static final int ADD_DISH = 10;
	public static final int UPDATE_DISH = 11;
	public static final int DELETE_DISH = 12;
	public static final int SET_PREIMAGE = 13;
	public static final int DISHSTEP_REQUEST = 101;
	public static final int DIYCREATE_REQUEST = 102;
	public static final String DiyStepDish = "DiyStepDish";

	/**
	 * Grid position of the step last opened for editing. UPDATE_DISH and DELETE_DISH results
	 * replace or remove this index, so onItemClick must set it before those results arrive.
	 */
	private int onclickItem = -1;
	private List<DishProcessBean> dishprocesses;// 菜肴的制作步骤
	private DraftBoxDishDetail draftboxDish;
	private Intent intent;
	/**
	 * True while the grid is in drag-to-reorder mode; in that mode item clicks do not open a step.
	 */
	private boolean isEdit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 恢复保存数据
		if (savedInstanceState != null) {
			// Both values are JSON strings written by onSaveInstanceState, and the TypeToken keeps
			// the list's element type when parsing.
			String draftboxDishJson = savedInstanceState.getString("draftboxDish");
			String dishprocessesJson = savedInstanceState.getString("dishprocesses");
			draftboxDish = StringUtils.JsonToObject(draftboxDishJson, DraftBoxDishDetail.class);
			dishprocesses = StringUtils.JsonToObject(dishprocessesJson, new TypeToken<List<DishProcessBean>>() {
			});
		}
	}

	protected void initView() {
		setContentView(R.layout.activity_diy_step);
		ttv_diy_step = (TitleView) findViewById(R.id.ttv_diy_step);
		gv_show_step = (DragGridView) findViewById(R.id.gv_show_step);
		tv_edit = (TextView) findViewById(R.id.tv_edit);

		findViewById(R.id.tv_edit).setOnClickListener(this);

		initListener();
	}

	protected void initData() {
		intent = getIntent();
		if (intent != null) {
			// Expects the extra to hold a draft whose dishdetail is set, because both are
			// dereferenced below without a check.
			draftboxDish = (DraftBoxDishDetail) intent.getSerializableExtra("DiyCreateDish");
		}

		// 菜肴制作数据
		dishprocesses = new ArrayList<DishProcessBean>();
		// Steps are copied into a fresh list, so the draft's own list is replaced only when
		// finish() or the next-step action assigns it back.
		if (draftboxDish.dishdetail.process != null) {
			dishprocesses.addAll(draftboxDish.dishdetail.process);
		}
		refreshGridView();
	}

	private void initListener() {
		ttv_diy_step.setCallback(new CallBackListener() {
			@Override
			public void onImageViewLeftClick(View v) {
				// 返回
				finish();
			}

			// Proceeds only when at least one step exists; it stores the current list in the draft
			// and sends the whole draft on under DIYCREATE_REQUEST.
			@Override
			public void onTextRightClick(View v) {
				// 下一步
				if (dishprocesses.size() <= 0) {
					UIUtils.showToastSafe("请添加步骤");
				} else {
					Intent intent = new Intent(DiyStepActivity.this, ProductionStepActivity.class);
					draftboxDish.dishdetail.process = dishprocesses;
					intent.putExtra("draftboxDishObject", draftboxDish);// 保存步骤
					setStartAnim(R.anim.activity_open_enter, R.anim.activity_open_exit);
					startActivityForResult(intent, DIYCREATE_REQUEST);
				}
			}
		});

		findViewById(R.id.bt_add_step).setOnClickListener(this);
		gv_show_step.setOnItemClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_add_step:
			Intent intent = new Intent(this, ProductionStepActivity.class);
			// A new step is tagged with the current count; with three steps it gets steptag 3, the
			// next zero-based position.
			intent.putExtra("steptag", dishprocesses.size());
			startActivityForResult(intent, DISHSTEP_REQUEST);
			break;
		case R.id.tv_edit:
			// Switches dragging on the grid, greys the title's right text while editing and sets
			// it back to red afterwards, then rebuilds the adapter so it picks up the new mode.
			isEdit = !isEdit;
			gv_show_step.setIsDrag(isEdit);
			if (isEdit) {
				ttv_diy_step.setRTColor(this.getResources().getColor(R.color.gray), false);
				tv_edit.setText(R.string.complete);
			} else {
				ttv_diy_step.setRTColor(this.getResources().getColor(R.color.red), true);
				tv_edit.setText(R.string.edit_step);
			}
			refreshGridView();
			break;
		default:
			break;
		}
	}

	/** 刷新网格视图 */
	private void refreshGridView() {
		// 加载数据
		stepTableAdapter = new ProductionStepTableAdapter(dishprocesses, this, isEdit);
		// A new adapter is built on every refresh, so both the edit flag and any newly assigned
		// list reference take effect.
		gv_show_step.setAdapter(stepTableAdapter);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == DISHSTEP_REQUEST) {
			switch (resultCode) {
			case ADD_DISH:
				// Appended at the end, which matches the steptag of list size sent by the add
				// button.
				DishProcessBean stepdish = (DishProcessBean) data.getSerializableExtra("stepdish");
				dishprocesses.add(stepdish);
				break;
			case UPDATE_DISH:
				DishProcessBean updatestepdish = (DishProcessBean) data.getSerializableExtra("stepdish");
				dishprocesses.set(onclickItem, updatestepdish);
				break;
			case DELETE_DISH:
				dishprocesses.remove(onclickItem);
				break;
			}
			// 刷新数据
			refreshGridView();
		} 
		else if (requestCode == DIYCREATE_REQUEST) {
			switch (resultCode) {
			case SET_PREIMAGE:
				// Replaces the whole draft with the one returned; dishprocesses is left as it is.
				draftboxDish = (DraftBoxDishDetail) data.getSerializableExtra("ProductionDish");//上一步设置步骤预览图
				break;
			}
		}
	}

	protected void onSaveInstanceState(Bundle outState) {
		// 保存数据
		outState.putString("draftboxDish", StringUtils.ObjectToJson(draftboxDish));
		outState.putString("dishprocesses", StringUtils.ObjectToJson(dishprocesses));

		super.onSaveInstanceState(outState);
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Parses the same JSON as onCreate, then rebuilds the grid with the restored list.
		String draftboxDishJson = savedInstanceState.getString("draftboxDish");
		String dishprocessesJson = savedInstanceState.getString("dishprocesses");
		draftboxDish = StringUtils.JsonToObject(draftboxDishJson, DraftBoxDishDetail.class);
		dishprocesses = StringUtils.JsonToObject(dishprocessesJson, new TypeToken<List<DishProcessBean>>() {
		});
		refreshGridView();
		super.onRestoreInstanceState(savedInstanceState);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!isEdit) {
			onclickItem = position;
			Intent intent = new Intent(this, ProductionStepActivity.class);
			intent.putExtra("stepdish", dishprocesses.get(position));
			intent.putExtra("steptag", position);
			setStartAnim(R.anim.activity_open_enter, R.anim.activity_open_exit);
			startActivityForResult(intent, DISHSTEP_REQUEST);
		}
	}
	
	public void finish() {
		// On every call to finish, the current step list goes into the draft, which is returned
		// with result code 107.
		draftboxDish.dishdetail.process=dishprocesses;
		Intent intent = new Intent();
		intent.putExtra(DiyStepActivity.DiyStepDish, draftboxDish);
		setResult(107, intent);
		super.finish();
	}

}
