/*
 * Builds one screen that runs in three modes, chosen by the "photo_type" extra: 301 edits a single
 * recipe step (photo plus text), 302 finishes a draft dish (cover photo plus an optional baking
 * curve) for publishing, and 303 writes a work for a recipe. onCreate calls readIntent, initViews
 * and bindListeners in that order, because the view setup branches on the mode and objects that
 * readIntent stores. Photos come back through onActivityResult and update imagePath, and a chosen
 * curve is written into the draft dish. Leaving the screen depends on the mode: 302 hands the
 * draft back with result 13, and 303 asks for confirmation when unsaved input exists. Uploads go
 * through DishApi with callback objects, and runInBackground starts an ImageUploadTask thread.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.R;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.custom.bean.business.DraftBoxDishDetail;
import com.dorvadex.coolshow.devices.bean.CurveBean;
import com.dorvadex.coolshow.devices.bean.CurveContent;
import com.dorvadex.coolshow.dishes.bean.ProcessBean;
import com.dorvadex.coolshow.dishes.bean.WorkBean;
import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;
import com.dorvadex.coolshow.dishes.common.DishApi;
import com.dorvadex.coolshow.dishes.view.dialog.SelectionDialog;
import com.dorvadex.coolshow.general.gallery.GalleryImage;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.ImageUtils;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.ViewUtils;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.dialog.InputDialog;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity shared by the step, draft-dish and work modes. Every listener and callback object
 * receives this instance and calls back into its package-private fields and methods.
 */
@TargetApi(16)
public class ProductionStepActivity extends BaseActivity implements
		View.OnClickListener {

	TitleView titleView;
	InputDialog exitDialog;
	EditText stepEdit;
	String titleText;
	private TextView stepIndex;

	private ImageView previewImage;
	private TextView previewText;
	private TextView addCurveText;
	private View detailContainer;
	/**
	 * Mode code read from "photo_type". It is 301, 302 or 303, and defaults to 0 when the extra is
	 * missing. With any other value no mode-specific setup runs, and back simply finishes.
	 */
	int photoType;
	ProcessBean step;
	DraftBoxDishDetail draftDish;
	/**
	 * Read only by the exit check in onBackPressed for mode 303.
	 */
	boolean edited;
	Bitmap previewBitmap;
	private ImageView coverImage;
	private View hintView;
	private RecipeDetailsInfo recipeDetails;
	private Uri imageUri = null;
	String imagePath = null;// 图片的路径
	private TextView photoHint;
	private TextView curveName;
	private TextView curveCount;
	private TextView curveDuration;
	private TextView curveDate;
	private CurveBean curve;
	private RelativeLayout curveLayout;
	private RelativeLayout curveInfoLayout;
	private ImageView removeCurveButton;
	SelectionDialog priceDialog;
	LoadStateView loadingDialog;
	/**
	 * Step number shown in stepIndex. It stays 1 unless mode 301 supplies "step_tag".
	 */
	int stepTag = 1;

	/**
	 * Shows the curve card in place of the "add curve" text. curve_content holds the steps as a
	 * plain JSON list, as devices' CurveEditListActivity uploads them. A null parse result becomes
	 * an empty list, so the card shows count 0 and duration 0.
	 */
	private void showCurve(CurveBean curveData) {
		curveInfoLayout.setVisibility(View.VISIBLE);
		addCurveText.setVisibility(View.GONE);

		curveName.setText(curveData.curve_name);

		String curveContentJson = null;
		try {
			curveContentJson = curveData.curve_content;
		} catch (Exception ex) {

		}

		// Parses the steps through a Gson-style type token into a list of CurveContent. A null
		// result falls back to an empty list.
		List<CurveContent> curveContents = StringUtils.fromJson(
				curveContentJson, new CurveListTypeToken(
						ProductionStepActivity.this));
		if (curveContents == null) {
			curveContents = new ArrayList<>();
		}

		// Total bake time in minutes is the sum over all steps. For example, steps of 10 and 25
		// minutes show 35.
		int bakeTime = 0;
		for (CurveContent item : curveContents) {
			bakeTime += item.getBakeTimeByMin();
		}

		curveCount.setText(String.format(AppUtils.getStringRes(R.string.count),
				curveContents.size()));
		curveDuration.setText(String.format(
				AppUtils.getStringRes(R.string.profile_time), bakeTime));

		// createTime is read as epoch milliseconds by java.sql.Date and shown as a date only, for
		// example 2-digit month and day after the year.
		curveDate.setText(StringUtils.formatDate(new Date(
				curveData.getCreateTime()), "yyyy-MM-dd"));

	}

	/**
	 * Finishes a mode-303 upload once the cover image is available, so it relies on work and
	 * recipeId set by readIntent. Without a logged-in user it closes the loading dialog and shows
	 * the login prompt instead of sending. The result is handled by RecipeSubmitCallback.
	 */
	void uploadWork(String coverImage) {
		if (BaseApplication.currentUser == null) {
			loadingDialog.dismiss();
			AppUtils.showLoginDialog(this);
			return;
		}
		work.yb_user_id = BaseApplication.currentUser.yb_user_id;
		work.recipe_id = recipeId;
		work.work_content = stepEdit.getText().toString();
		work.work_image = coverImage;
		DishApi.getInstance().uploadWork(
				new RecipeSubmitCallback(ProductionStepActivity.this), work,
				"workUpload");
	}

	boolean submitted = false;// 是否已经提交菜单

	int pendingCount = 0;

	/**
	 * Copies the mode-specific extras into fields before any view is built. In mode 303 it creates
	 * the WorkBean that uploadWork fills in later.
	 */
	private void readIntent() {
		titleText = getString(R.string.next_step);
		Intent intent = getIntent();
		if (intent != null) {
			photoType = intent.getIntExtra("photo_type", 0);
			switch (photoType) {
			case 301:
				step = (ProcessBean) intent.getSerializableExtra("step_dish");
				stepTag = intent.getIntExtra("step_tag", 1);
				break;
			case 302:
				draftDish = (DraftBoxDishDetail) intent
						.getSerializableExtra("ObjectData");
				if (draftDish != null) {
					recipeDetails = draftDish.dishdetail;
				}
				break;
			case 303:
				// Falls back to -1 when no "ID" extra is present.
				recipeId = intent.getLongExtra("ID", -1);
				work = new WorkBean();
				break;
			}
		}
	}

	private long recipeId;
	WorkBean work;

	/**
	 * Binds the views and then adjusts them per mode, so it must run after readIntent.
	 */
	private void initViews() {
		titleView = (TitleView) findViewById(R.id.recipe_title_view);
		previewImage = (ImageView) findViewById(R.id.dish_step_preview);
		stepEdit = (EditText) findViewById(R.id.step_edit);
		stepIndex = (TextView) findViewById(R.id.dish_step_tag);
		detailContainer = findViewById(R.id.contianer_container);
		addCurveText = (TextView) findViewById(R.id.add_curve);
		previewText = (TextView) findViewById(R.id.preview_text);
		// Shows stepTag, so it depends on readIntent having run first.
		stepIndex.setText(stepTag + "");
		coverImage = (ImageView) findViewById(R.id.cover_image);
		photoHint = (TextView) findViewById(R.id.photo_hint);
		curveName = (TextView) findViewById(R.id.recipe_curve_name);
		curveCount = (TextView) findViewById(R.id.recipe_curve_count);
		curveDuration = (TextView) findViewById(R.id.recipe_curve_duration);
		curveDate = (TextView) findViewById(R.id.recipe_curve_date);
		curveLayout = (RelativeLayout) findViewById(R.id.curve_item_one);
		curveInfoLayout = (RelativeLayout) findViewById(R.id.layout_recipe_cover);
		removeCurveButton = (ImageView) findViewById(R.id.titlebar_btn_right_image);
		hintView = findViewById(R.id.known_hint);
		ViewUtils.setVisibility(hintView, View.GONE);
		// The loading dialog cannot be closed by tapping outside or by pressing back. A cancel is
		// routed to UploadCancelListener.
		loadingDialog = new LoadStateView(this);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setBackCancelable(false);
		loadingDialog.setOnCancelListener(new UploadCancelListener(this));

		switch (photoType) {
		case 301:
			if (step != null) {
				// decodeFile returns null for an unreadable path, and in that case the preview
				// keeps its layout default.
				previewBitmap = BitmapFactory
						.decodeFile(step.image_path);
				if (previewBitmap != null) {
					previewImage.setScaleType(ScaleType.CENTER_CROP);
					previewImage.setImageBitmap(previewBitmap);
				}
				stepEdit.setText(step.process_content);
				// Moves the cursor to the end of the restored step text.
				CharSequence text = stepEdit.getText();
				if (text instanceof Spannable) {
					Spannable spanText = (Spannable) text;
					Selection.setSelection(spanText, text.length());
				}
				// Keeps the existing path, so going back without picking a new photo still carries
				// the step's image.
				imagePath = step.image_path;
			}
			break;
		case 302:
			if (draftDish != null) {
				if (draftDish.dishPreImage != null) {
					previewBitmap = BitmapFactory
							.decodeFile(draftDish.dishPreImage);
					if (previewBitmap != null) {
						previewImage.setScaleType(ScaleType.CENTER_CROP);
						previewImage.setImageBitmap(previewBitmap);
					}
					// 上个页面获取到的图片路径
					imagePath = draftDish.dishPreImage;
				}
				// In draft mode the text box is replaced by the dish detail panel, and the title
				// bar switches to a preview icon and a publish action.
				stepEdit.setVisibility(View.GONE);
				detailContainer.setVisibility(View.VISIBLE);
				if (draftDish.dishdetail.curve != null) {
					showCurve(draftDish.dishdetail.curve);
					curveInfoLayout.setVisibility(View.VISIBLE);
					addCurveText.setVisibility(View.GONE);
				}

				stepIndex.setVisibility(View.GONE);
				titleView.leftTextView.setVisibility(View.GONE);
				titleView.leftImageButton.setVisibility(View.VISIBLE);
				photoHint.setVisibility(View.VISIBLE);
				titleView.leftImageButton
						.setImageResource(R.drawable.ic_preview);
				titleView.rightTextView.setText(R.string.publish);
				titleView.titleTextView.setText(R.string.photo_dish);
			}
			break;
		case 303:
			stepIndex.setVisibility(View.GONE);
			titleView.rightTextView.setText(R.string.publish);
			titleView.setTitle(getString(R.string.my_work));
			stepEdit.setHint(R.string.discuss_dishes);
			break;
		}
	}

	/**
	 * Title bar actions go to StepActionListener, and the other clickable views go to onClick.
	 */
	private void bindListeners() {
		titleView.setCallback(new StepActionListener(this));
		previewImage.setOnClickListener(this);
		previewText.setOnClickListener(this);
		addCurveText.setOnClickListener(this);
		curveLayout.setOnClickListener(this);
		removeCurveButton.setOnClickListener(this);

	}

	final void showLoading() {
		loadingDialog.show();
	};

	/**
	 * Runs ImageUploadTask on a new thread so the image upload stays off the UI thread.
	 */
	protected void runInBackground() {
		Thread thread = new Thread(new ImageUploadTask(this));
		thread.start();
	}

	/**
	 * Publishes the draft's dish detail under its recipe_type, so it needs the mode-302 draftDish.
	 * The result goes to RecipeSaveCallback.
	 */
	public void submitDish() {
		titleText = getString(R.string.sending);
		DishApi.getInstance().uploadRecipe(
				draftDish.dishdetail.recipe_type.intValue(),
				new RecipeSaveCallback(ProductionStepActivity.this),
				draftDish.dishdetail, "uploadDish");
	}

	/**
	 * Request 1001 returns a curve from ChooseCurveActivity. Request 1002 returns a photo from the
	 * chooser.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1001:
			if (resultCode == RESULT_OK) {
				curve = (CurveBean) data
						.getSerializableExtra("ObjectData");
				// The curve is stored in the draft as well, so publishing and the returned draft
				// both carry it.
				draftDish.dishdetail.curve = curve;
				showCurve(this.curve);
			}
			break;
		case 1002:
			// 根据返回码判断图片是否返回
			if (resultCode == 1000) {
				GalleryImage col = (GalleryImage) data
						.getParcelableExtra("result_data");
				// When a result list is present, its first entry replaces the single "result_data"
				// image.
				List<GalleryImage> colList = (List<GalleryImage>) data
						.getSerializableExtra("result_list_data");
				if (colList != null) {
					col = colList.get(0);
				}
				// 设置imageView的资源
				previewImage.setScaleType(ScaleType.CENTER_CROP);
				// Caps the preview at deviceInfo[0] divided by 1.4, truncated to an int. For
				// example, 1080 gives 771.
				int imageSize = (int) (BaseApplication.deviceInfo[0] / 1.4);
				AppUtils.setMaxSize(previewImage, imageSize, imageSize);
				ImageLoader.displayImage("file:///" + col.getPath(), previewImage, 4);
				// 图片的路径
				imagePath = col.getPath();

			}
			break;
		}
	}

	/**
	 * In mode 302 any chosen photo is written into both the draft and its recipe image. The draft
	 * is then returned under "ProductionDish" with result code 13.
	 */
	@Override
	public void onBackPressed() {
		Intent dataIntent = new Intent();
		switch (photoType) {
		case 301:
			finish();
			break;
		case 302:
			if (imagePath != null) {
				draftDish.dishPreImage = imagePath;
				draftDish.dishdetail.recipe.recipe_image = imagePath;
			}
			dataIntent.putExtra("ProductionDish", draftDish);
			setResult(13, dataIntent);
			finish();
			break;
		case 303:
			// 有未提交的图片或文字时确认是否退出
			if ((!edited && imagePath != null)
					|| !StringUtils.isEmpty(stepEdit.getText().toString())) {
				exitDialog = new InputDialog(this,
						new ActivityFinishCallback(this));
				exitDialog.setTextResources(-1, R.string.exit_hint,
						R.string.cancel, R.string.exit);
				exitDialog.show();
			} else {
				finish();
			}
			break;
		default:
			finish();
			break;
		}
	}

	/**
	 * Curve selection requires a logged-in user. Removing the curve clears it from the draft as
	 * well as hiding the card.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.curve_item_one:
		case R.id.add_curve:
			if (BaseApplication.currentUser == null) {
				AppUtils.showLoginDialog(this);
			} else {
				Intent intent = new Intent(this, ChooseCurveActivity.class);
				startActivityForResult(intent, 1001);
			}
			break;
		case R.id.titlebar_btn_right_image:
			curveInfoLayout.setVisibility(View.GONE);
			addCurveText.setVisibility(View.VISIBLE);
			draftDish.dishdetail.curve = null;
			break;
		case R.id.dish_step_preview:
			ImageUtils.showPhotoChooser(this, true, 1);
			break;
		case R.id.preview_text:
			// Copies the current photo path into the recipe before the preview screen receives the
			// dish detail.
			draftDish.dishdetail.recipe.recipe_image = imagePath;
			Intent preview = new Intent(this, PreviewRecipeActivity.class);
			preview.putExtra("ObjectData", draftDish.dishdetail);
			startActivity(preview);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_step);
		readIntent();
		initViews();
		bindListeners();
	}

	/**
	 * Frees only the bitmap decoded in initViews. Images shown through ImageLoader are not held in
	 * previewBitmap.
	 */
	@Override
	protected void onDestroy() {
		if (previewBitmap != null) {
			previewBitmap.recycle();
		}
		super.onDestroy();
	}

}
