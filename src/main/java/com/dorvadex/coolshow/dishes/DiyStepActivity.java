/*
 * Edits the ordered cooking steps of a draft passed in as "ObjectData" and hands the draft back
 * when the screen closes. initData copies the draft's processlist into the steps list behind a
 * DiyStepAdapter shown in a DragGridView. Adding a step opens ProductionStepActivity, and its
 * results under request 101 add, replace or remove steps. A toggle switches the grid in and out of
 * drag-sorting. finish() always writes steps back into the draft and returns it with result code
 * 104 under "DiyStepDish", the extra DiyCreateActivity reads for request 1003.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.dorvadex.coolshow.custom.bean.business.DraftBoxDishDetail;
import com.dorvadex.coolshow.dishes.adapter.DiyStepAdapter;
import com.dorvadex.coolshow.dishes.bean.ProcessBean;
import com.dorvadex.coolshow.dishes.view.DragGridView;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class DiyStepActivity extends BaseActivity implements View.OnClickListener
		{

	private TextView addStepText;
	private TextView sortToggleText;
	private TitleView titleView;
	private TextView emptyHint;

	DraftBoxDishDetail draft;
	DragGridView gridView;
	List<ProcessBean> steps;
	boolean dragMode;
	private DiyStepAdapter stepAdapter;
	/**
	 * Index of the step being edited. It stays -1 until set, and result codes 11 and 12 use it as
	 * a list index.
	 */
	int editPosition = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diy_step);
		initViews();
		setListeners();
		initData();
		startHintAnimation();
	}

	private void setListeners() {

		addStepText.setOnClickListener(this);
		sortToggleText.setOnClickListener(this);
		titleView.setCallback(new DiyStepClickListener(this));
		gridView.setOnItemClickListener(new DiyStepItemClickListener(this));
	}

	private void initData() {

		Intent intent = getIntent();
		if (intent != null) {
			draft = (DraftBoxDishDetail) intent.getSerializableExtra("ObjectData");
		}
		steps = new ArrayList<ProcessBean>();
		stepAdapter = new DiyStepAdapter(steps,this);
		gridView.setAdapter(stepAdapter);
		// Precondition: the "ObjectData" extra must carry a draft whose dishdetail is present,
		// since both are read here without a check.
		if (draft.dishdetail.processlist != null) {
			steps.addAll(draft.dishdetail.processlist);
			refreshSteps();
		}
	}

	/**
	 * Passes dragMode to the adapter and redraws. Once any step exists, the empty hint is hidden
	 * and its animation stopped. This method only ever hides it.
	 */
	private void refreshSteps() {

		stepAdapter.setEditable(dragMode);
		stepAdapter.notifyDataSetChanged();
		if (steps.size() > 0) {
			emptyHint.setVisibility(View.GONE);
			emptyHint.clearAnimation();
		}
	}

	private void initViews() {

		titleView = (TitleView) findViewById(R.id.title_view);
		gridView = (DragGridView) findViewById(R.id.diy_step_grid);
		addStepText = (TextView) findViewById(R.id.diy_step_add_step_text);
		sortToggleText = (TextView) findViewById(R.id.diy_step_sort_button);
		emptyHint = (TextView) findViewById(R.id.diy_step_empty_text);
	}

	private void startHintAnimation() {

		// Moves the hint from its place upward by 1% of the parent's height over 300 ms, then
		// reverses, repeating forever as a small bob.
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,0f,
				Animation.RELATIVE_TO_PARENT,0f
				,Animation.RELATIVE_TO_PARENT,0f
				,Animation.RELATIVE_TO_PARENT,-0.01f );

		animation.setDuration(300);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.REVERSE);

		emptyHint.startAnimation(animation);
	}

	@Override
	public void finish() {

		// The steps list, in its current dragged order, replaces the draft's process list by
		// reference.
		draft.dishdetail.processlist = steps;

		Intent intent = new Intent();
		intent.putExtra("DiyStepDish",draft);
		setResult(104,intent);
		super.finish();
	}

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 101) {
			switch (resultCode) {
				case 10://添加
					ProcessBean newStep = (ProcessBean) data.getSerializableExtra("step_dish");
					steps.add(newStep);
					break;
				case 11://修改
					ProcessBean step = (ProcessBean) data.getSerializableExtra("step_dish");
					steps.set(editPosition, step);
					break;
				case 12://删除
					steps.remove(editPosition);
					break;
			}
			// The grid is refreshed after any request-101 result, even when the result code
			// matched no case.
			refreshSteps();
		} else if (requestCode == 102) {
			switch (resultCode) {
				case 13:
					draft = (DraftBoxDishDetail) data.getSerializableExtra("ProductionDish");
					break;
			}
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.diy_step_add_step_text:
				Intent intent = new Intent(this,ProductionStepActivity.class);
				// step_tag is the new step's 1-based number. For example, with 3 steps already,
				// the new step is 4.
				intent.putExtra("step_tag",steps.size()+1);
				intent.putExtra("photo_type",301);
				startActivityForResult(intent,101);
				break;
			case R.id.diy_step_sort_button:
				// Each tap flips sorting on or off. The title's right text state and the button
				// label follow the mode, showing the save text while sorting.
				dragMode = !dragMode;

				gridView.setIsDrag(dragMode);
				if (dragMode) {
					titleView.setRightTextState(getResources().getColor(R.color.g_red),false);
					sortToggleText.setText(R.string.save_text);
				} else {
					titleView.setRightTextState(getResources().getColor(R.color.g_color_red),true);
					sortToggleText.setText(R.string.edit_sort_text);
				}
				refreshSteps();
				break;
		}
	}

}
