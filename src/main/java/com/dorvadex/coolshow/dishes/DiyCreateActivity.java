/*
 * Edits a user-made recipe draft: name, brief, type, difficulty, time range, ingredients and a
 * tip. onCreate builds the views, then setListeners creates the ingredient adapter over the shared
 * ingredients list. Only after that does fillFromDraft copy a DraftBoxDishDetail from the
 * "ObjectData" extra into the fields, so the adapter exists before the draft's ingredients are
 * added. Choices made on other screens come back through onActivityResult under request codes
 * 1001, 1002 and 1003, and the result code selects which field changes. buildDishDetail turns the
 * on-screen labels back into numeric codes in the draft, and saveDraft stores the draft as JSON
 * when back is pressed with any field filled.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.custom.bean.business.DraftBoxDishDetail;
import com.dorvadex.coolshow.dishes.bean.IngredientBean;
import com.dorvadex.coolshow.dishes.bean.RecipeBean;
import com.dorvadex.coolshow.dishes.bean.TipsBean;
import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.database.DatabaseHelper;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.MyListView;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.dialog.ListDialog;

import java.util.ArrayList;
import java.util.List;

public class DiyCreateActivity extends BaseActivity implements View.OnClickListener {

	EditText nameEdit;
	EditText briefEdit;
	TextView typeText;
	TextView degreeText;
	TextView durationText;
	private LinearLayout durationLayout;
	private LinearLayout degreeLayout;
	private LinearLayout typeLayout;
	private TextView ingredientAddText;
	private MyListView ingredientListView;
	private TitleView titleView;
	private LinearLayout emptyIngredientLayout;
	List<IngredientBean> ingredients;
	private BaseListAdapter<IngredientBean> ingredientAdapter;
	private TextView tipText;
	/**
	 * Index and bean of the ingredient row being edited. Both must identify the tapped row before
	 * a request-1002 result arrives.
	 */
	int position;
	IngredientBean ingredient;
	DraftBoxDishDetail draft;
	private Intent intent ;

	/**
	 * The intent argument is ignored. A new intent opens InputEditTextActivity with page type 101,
	 * and its answer comes back under request 1001, where result code 101 adds an ingredient.
	 */
	private void startChooseIngredient(Intent intent) {
    	Intent ingre = new Intent(this,InputEditTextActivity.class);
		ingre.putExtra("StartPagetype",101);
		startActivityForResult(ingre,1001);
	}

	/**
	 * When the intent carries no draft, an empty DraftBoxDishDetail is created, and its dishdetail
	 * is built later by buildDishDetail. When there is no intent at all, draft stays null, which
	 * buildDishDetail also handles.
	 */
	private void fillFromDraft() {

		intent = getIntent();
		if (intent != null) {
			draft = (DraftBoxDishDetail) intent.getSerializableExtra("ObjectData");
			if (draft == null) {
				draft = new DraftBoxDishDetail();
			} else {

				nameEdit.setText(draft.dishdetail.recipe.recipe_name);
				nameEdit.setSelection(nameEdit.getText().length());
				briefEdit.setText(draft.dishdetail.recipe.recipe_brief);
				if (draft.dishdetail.ingredientlist.size()>0) {
					emptyIngredientLayout.setVisibility(View.GONE);
					// Appending to the list the adapter already wraps lets notifyDataSetChanged
					// show the draft's ingredients without creating a new adapter.
					ingredients.addAll(draft.dishdetail.ingredientlist);
					ingredientAdapter.notifyDataSetChanged();
				}
				if (draft.dishdetail.recipe_type != null) {
					typeText.setText(draft.dishdetail.getRecipeType());
				}
				tipText.setText(draft.dishdetail.tip.tip_content);

				// Degree and duration are only copied when non-empty. Otherwise the text views are
				// left untouched.
				if (!StringUtils.isEmpty(draft.dishdetail.recipe.getDegree())) {
					degreeText.setText(draft.dishdetail.recipe.getDegree());
				}
				if (!StringUtils.isEmpty(draft.dishdetail.recipe.getDurationTime())) {
					durationText.setText(draft.dishdetail.recipe.getDurationTime());
				}

			}
		}

	}

	private void initViews() {

		ingredients = new ArrayList<IngredientBean>();

		titleView = (TitleView) findViewById(R.id.title_view);
		nameEdit = (EditText) findViewById(R.id.diy_create_name_edt);
		briefEdit = (EditText) findViewById(R.id.diy_create_brief_edt);

		typeText = (TextView) findViewById(R.id.diy_create_type_text);
		degreeText = (TextView) findViewById(R.id.diy_create_degree_text);
		durationText = (TextView) findViewById(R.id.diy_create_duration_text);

		ingredientAddText = (TextView) findViewById(R.id.diy_create_ing_add_text);
		tipText = (TextView) findViewById(R.id.diy_create_tip_add_text);

		emptyIngredientLayout = (LinearLayout) findViewById(R.id.diy_create_ing_empty_layout);
		typeLayout = (LinearLayout) findViewById(R.id.diy_create_type_layout);
		durationLayout = (LinearLayout) findViewById(R.id.diy_create_duration_layout);
		degreeLayout = (LinearLayout) findViewById(R.id.diy_create_degree_layout);
		ingredientListView = (MyListView) findViewById(R.id.diy_create_ing_list);

	}

	private void setListeners() {

		degreeLayout.setOnClickListener(this);
		durationLayout.setOnClickListener(this);
		emptyIngredientLayout.setOnClickListener(this);
		ingredientAddText.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		tipText.setOnClickListener(this);
		titleView.setCallback(new DiyCreateClickListener(this));
		ingredientAdapter = new IngredientAdapter(this,this,R.layout.p_diy_ing_item,ingredients);
		ingredientListView.setAdapter(ingredientAdapter);
		ingredientListView.setOnItemClickListener(new IngredientItemClickListener(this));
	}

	/**
	 * Creates the draft, its dishdetail, recipe and tip on first use, then overwrites them from
	 * the current screen. recipe_content is a copy of the brief. The ingredients list is stored by
	 * reference, so later changes to it also change the draft. processlist is left as it was, for
	 * example as set by the step screen.
	 */
	final RecipeDetailsInfo buildDishDetail() {

		if (draft == null) {
			draft = new DraftBoxDishDetail();
		}
		if (draft.dishdetail == null) {
			draft.dishdetail = new RecipeDetailsInfo();
			draft.dishdetail.recipe = new RecipeBean();
			draft.dishdetail.tip = new TipsBean();
		}
		draft.dishdetail.recipe.recipe_name = nameEdit.getText().toString();
		draft.dishdetail.recipe.recipe_brief = briefEdit.getText().toString();
		draft.dishdetail.recipe.recipe_content = draft.dishdetail.recipe.recipe_brief;
		// The user id is only copied when the current user has one. Otherwise any id already in
		// the recipe is kept.
		if (BaseApplication.currentUser.yb_user_id != null) {
			draft.dishdetail.recipe.yb_user_id = BaseApplication.currentUser.yb_user_id;
		}
		draft.dishdetail.recipe_type = getDishType();
		draft.dishdetail.recipe.degree = getDegree();
		draft.dishdetail.recipe.time_range = getTimeRange();
		draft.dishdetail.ingredientlist = ingredients;
		draft.dishdetail.tip.tip_content = tipText.getText().toString();
		return draft.dishdetail;
	}

	private void saveDraft() {

		// Nothing is saved unless at least one text field or the ingredient list holds something.
		if (!StringUtils.isEmpty(nameEdit.getText().toString())
				|| !StringUtils.isEmpty(briefEdit.getText().toString())
				|| !StringUtils.isEmpty(typeText.getText().toString())
				|| !StringUtils.isEmpty(degreeText.getText().toString())
				|| !StringUtils.isEmpty(durationText.getText().toString())
				|| (ingredients.size() != 0)
				|| !StringUtils.isEmpty(tipText.getText().toString())) {

			buildDishDetail();
			// A fresh timestamp id is used only when the draft has none, so a resaved draft keeps
			// its id. The timestamp is still passed as the last argument on every save.
			String dishID = String.valueOf(System.currentTimeMillis());
			String id = (draft.id == null) ? dishID : draft.id;

			AppUtils.showToastFromRes(R.string.save_draft_tip);
			DatabaseHelper.getInstance().saveDraft(id,
					BaseApplication.currentUser.yb_user_id,
					StringUtils.toJson(draft),
					draft.dishPreImage,
					dishID);

		}
	}

	/**
	 * Maps the displayed label back to a code: low is 1, middle is 2, high is 3. Any other text,
	 * including empty, gives 0.
	 */
	public int getDegree() {

		String degree = degreeText.getText().toString();
		if (getString(R.string.diy_degree_low).equals(degree)) {
			return 1;
		} else if (getString(R.string.diy_degree_middle).equals(degree)) {
			return 2;
		} else if (getString(R.string.diy_degree_high).equals(degree)) {
			return 3;
		}

		return 0;
	}

	/**
	 * Short is 1, middle is 2, long is 3 and super is 4. Unmatched or empty text gives 0.
	 */
	public int getTimeRange() {

		String times = durationText.getText().toString();
		if (getString(R.string.make_time_short).equals(times)) {
			return 1;
		} else if (getString(R.string.make_time_middle).equals(times)) {
			return 2;
		} else if (getString(R.string.make_time_long).equals(times)) {
			return 3;
		}else if (getString(R.string.make_time_super).equals(times)) {
			return 4;
		}
		return 0;
	}

	/**
	 * Uses the same numbering as DishTypeActivity.getTypeTitle. Text that matches no label,
	 * including an empty type, is saved as 9, which that method shows as the "others" title.
	 */
	public int getDishType() {

		String type = typeText.getText().toString();
		if (getString(R.string.menutype_fish).equals(type)) {
			return 3;
		} else if (getString(R.string.menutype_beef).equals(type)) {
			return 2;
		} else if (getString(R.string.menutype_chicken).equals(type)) {
			return 1;
		} else if (getString(R.string.menutype_cake).equals(type)) {
			return 4;
		} else if (getString(R.string.menutype_bread).equals(type)) {
			return 5;
		} else if (getString(R.string.menutype_lot).equals(type)) {
			return 6;
		} else if (getString(R.string.menutype_pastry).equals(type)) {
			return 7;
		} else if (getString(R.string.menutype_unsugary).equals(type)) {
			return 8;
		}
		return 9;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Result codes below 101 are ignored, including the standard cancel (0) and OK (-1) codes,
		// so data is only read when the other screen set a code of 101 or more.
		if (requestCode == 1001
				&& resultCode >= 101) {
			String result = data.getStringExtra("resultData");
			switch (resultCode) {
				case 105:
					typeText.setText(result);
					break;
				case 101:
					if (emptyIngredientLayout.getVisibility() == View.VISIBLE)
						emptyIngredientLayout.setVisibility(View.GONE);
					// The ingredient comes back as "name&&quantity". For example, "flour&&200g"
					// gives the name "flour" and the quantity "200g".
					String[] arrFood = result.split("&&");
					IngredientBean ingredient = new IngredientBean();
					ingredient.ingredient_name = arrFood[0];
					ingredient.ingredient_quantity = arrFood[1];
					ingredients.add(ingredient);
					ingredientAdapter.notifyDataSetChanged();
					break;
				case 102:
					tipText.setText(result);
					break;
			}
		} else if (requestCode == 1002
				&& resultCode >= 101) {
			String result = data.getStringExtra("resultData");
			switch (resultCode) {
				case 101:
					String[] arrFood = result.split("&&");
					ingredient.ingredient_name = arrFood[0];
					ingredient.ingredient_quantity = arrFood[1];
					ingredients.set(position, ingredient);
					ingredientAdapter.notifyDataSetChanged();
					break;
				case 102:
					tipText.setText(result);
					break;
				case 103: {
					// After the last ingredient is removed, the empty placeholder is shown again
					// so the user can tap it to add one.
					ingredients.remove(position);
					if (ingredients.size() == 0)
						emptyIngredientLayout.setVisibility(View.VISIBLE);
					ingredientAdapter.notifyDataSetChanged();
				}
				break;
			}
		} else if (requestCode == 1003
				&& resultCode >= 101) {
			// Replaces the whole draft with the one the step screen returns under "DiyStepDish",
			// which carries its edited process list.
			draft = (DraftBoxDishDetail) data.getSerializableExtra("DiyStepDish");
		}
	}

	@Override
	public void onBackPressed() {

		// The draft is saved before the activity closes.
		saveDraft();
		super.onBackPressed();
	}

    @Override
	public void onClick(View v) {

		// Focus is cleared from both edit texts before any click is handled.
		if (nameEdit.hasFocus())
			nameEdit.clearFocus();
		if (briefEdit.hasFocus())
			briefEdit.clearFocus();
		switch (v.getId()) {
			case R.id.diy_create_type_layout:
				Intent intent = new Intent(this,SelectTypeActivity.class);
				// The type chooser answers under request 1001, and result code 105 puts the chosen
				// label in typeText.
				startActivityForResult(intent, 1001);
				break;
			case R.id.diy_create_duration_layout:
				new ListDialog(this,new DiyCreateDescriptionCallback(this),
						new String[] {getString(R.string.make_time_super),getString(R.string.make_time_long),getString(R.string.make_time_middle),getString(R.string.make_time_short)}).show();
				break;
			case R.id.diy_create_degree_layout:
				new ListDialog(this, new DiyCreateTitleCallback(this), new String[] {
						getString(R.string.diy_degree_high), getString(R.string.diy_degree_middle),
						getString(R.string.diy_degree_low) }).show();
				break;
			case R.id.diy_create_ing_empty_layout:
				startChooseIngredient(null);
				break;
			case R.id.diy_create_tip_add_text:
				// The tip editor is opened with the current tip text and page type 102, and its
				// answer under request 1001 with code 102 replaces the tip.
				Intent intentTip = new Intent(this,InputEditTextActivity.class);
				intentTip.putExtra("StartPagetype",102);
				intentTip.putExtra("EditString", tipText.getText().toString());
				startActivityForResult(intentTip,1001);
				break;
			case R.id.diy_create_ing_add_text:
				startChooseIngredient(null);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diy_create);

		initViews();
		setListeners();
		fillFromDraft();
	
	}

	@Override
	protected void onDestroy() {
		// Hides the soft keyboard for the focused view before the window goes away.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		if (focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		}
		super.onDestroy();
	}

}
