/*
 * Edits one cooking step or, when a draft dish is passed in, shows the finished-dish page used to
 * publish that draft. initMData reads the extras, initMView picks the layout mode from them, and
 * the title bar's right button either returns the step to the caller with result code 10 for a new
 * step or 11 for an edited one, or starts publishing. Publishing uploads the finished photo, then
 * each step photo in turn by setImagePaht calling itself from its success callback, and only then
 * posts the dish through uploadFinalData; a failed post stores the draft locally again. Photos
 * come from PhotoBusiness camera and crop results, and curves from ChooseCurveActivity.
 */
package com.dorvadex.coolshow.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.CurveContent;
import com.dorvadex.coolshow.bean.DishProcessBean;
import com.dorvadex.coolshow.bean.DraftBoxDishDetail;
import com.dorvadex.coolshow.bean.ResultBean;
import com.dorvadex.coolshow.bean.UploadResultBean;
import com.dorvadex.coolshow.bean.UserCurveBean;
import com.dorvadex.coolshow.bean.business.DishDetailsSelect;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.business.PhotoBusiness;
import com.dorvadex.coolshow.callback.CallBackListener;
import com.dorvadex.coolshow.dao.DishesDao;
import com.dorvadex.coolshow.dao.db.DBHelper;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.base.BaseApplication;
import com.dorvadex.coolshow.ui.dialog.TipsDialog;
import com.dorvadex.coolshow.ui.view.TitleView;
import com.dorvadex.coolshow.utils.DrawableUtils;
import com.dorvadex.coolshow.utils.FileUtils;
import com.dorvadex.coolshow.utils.LogUtils;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.UIUtils;
import com.dorvadex.coolshow.utils.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.util.Date;
import java.util.List;

/**
 * 发布作品中的制作步骤根据进入不同会显示不同的布局
 */
public class ProductionStepActivity extends BaseActivity implements View.OnClickListener {
	public static final int CHOOSE_CURSE = 101;
	private static final String TAG = "ProductionStepActivity";
	private EditText et_detail_step_description;
	private TextView tv_production_steptag;
	private Button bt_choose_curve,bt_preview_step;
	private View final_step_bar;

	private TextView tv_name, tv_one, tv_two, tv_three;
	private ImageView iv_productdetail_step;
	/**
	 * Bitmap decoded from an existing image path; it is recycled when a step is returned, after
	 * the image view has been cleared.
	 */
	Bitmap selectPhotoBitmap;
	private ImageView img_delete;
	private RelativeLayout curve, rlv_choose_curse;
	private PhotoBusiness photoBusiness;
	private TipsDialog tipsDialog;
	private Uri mOutPutFileUri = null;
	private TitleView ttv_diy_step;
	private  TextView tv_add_photo;
	/**
	 * Step being edited, or null when a new step is added; its presence decides between result
	 * codes 11 and 10.
	 */
	private DishProcessBean dishprocess;
	/**
	 * Local path of the current photo; volatile because the crop handler writes it from a
	 * background thread after saving the file, and the UI thread reads it when returning or
	 * publishing.
	 */
	private volatile String imagePathfinal = null;
	/**
	 * Step index from the caller, shown as steptag + 1 and returned as process_sort; for example
	 * steptag 2 shows 3 and returns "2".
	 */
	private int steptag = 1;
	UserCurveBean userCurveBean;
	/**
	 * When non-null the screen is in finished-dish mode: the description is hidden, a curve can be
	 * attached, and the right button publishes.
	 */
	private DraftBoxDishDetail draftboxDish;
	private DishDetailsSelect dishdetail ;
	private static final int CHOOSE_CURSE_REQUSTCODE = 0x3e8;
	/**
	 * Index of the next step whose photo setImagePaht uploads; it only moves forward during one
	 * publishing chain.
	 */
	int processPosition = 0;

	private View view_line_bottom;

	/**
	 * Intent extra key under which finish returns the edited draft with result code 13.
	 */
	public static final String ProductionDish =  "ProductionDish";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_productionstep_new);
		// Runs the curve query later through post and only records whether the logged-in user has
		// at least one saved curve; with no user it does nothing.
		post(new Runnable() {
			@Override
			public void run() {
				if(BaseApplication.user == null)
					return;
				List<UserCurveBean> lists = DBHelper.getInstance().queryUserCurves(BaseApplication.user.boss_user_id,0,1);
				if(lists.size()>0){
					isHavaCurves = true;
				}
			}

		});
		// Data must be read before the views are set up, because initMView branches on dishprocess
		// and draftboxDish.
		initMData();
		initMView();
		initListener();
	}
	private void initMData() {
		Intent intent = getIntent();
		if (intent != null) {
			dishprocess = (DishProcessBean) intent.getSerializableExtra("stepdish");
			steptag = intent.getIntExtra("steptag", 1);
			draftboxDish = (DraftBoxDishDetail) intent.getSerializableExtra("draftboxDishObject");
			// dishdetail is only ever taken from the draft, so it is null in step mode.
			if(draftboxDish!= null)
				dishdetail = draftboxDish.dishdetail;
		}
	}
	private void initMView() {
		ttv_diy_step = (TitleView) findViewById(R.id.ttv_diy_step);
		iv_productdetail_step = (ImageView) findViewById(R.id.iv_productdetail_step);
		et_detail_step_description = (EditText) findViewById(R.id.et_detail_step_description);
		tv_production_steptag = (TextView) findViewById(R.id.tv_production_steptag);
		final_step_bar = findViewById(R.id.final_step_bar);
		bt_choose_curve = (Button) findViewById(R.id.bt_choose_curve);
		bt_preview_step = (Button) findViewById(R.id.bt_preview_step);
		// Adding 1 to the int before the string turns it into text, so the label shows steptag + 1
		// rather than the two numbers side by side.
		tv_production_steptag.setText(steptag + 1 + "");
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_one = (TextView) findViewById(R.id.tv_one);
		tv_two = (TextView) findViewById(R.id.tv_two);
		tv_three = (TextView) findViewById(R.id.tv_three);
		curve = (RelativeLayout) findViewById(R.id.curve);
		rlv_choose_curse = (RelativeLayout) findViewById(R.id.rlv_choose_curse);
		img_delete = (ImageView) findViewById(R.id.img_delete);
		tv_add_photo = (TextView) findViewById(R.id.tv_add_photo);
		view_line_bottom = findViewById(R.id.view_line_bottom);
		ViewUtils.setViewVisible(view_line_bottom, View.GONE);
		
		// Editing an existing step: show its saved photo if the file decodes, restore its text and
		// keep its path so it is returned unchanged when no new photo is taken.
		if(dishprocess!=null){
			selectPhotoBitmap = BitmapFactory.decodeFile(dishprocess.img_path);
			if(selectPhotoBitmap != null){
				iv_productdetail_step.setImageBitmap(selectPhotoBitmap);
				tv_add_photo.setVisibility(View.GONE);
			}
			
			et_detail_step_description.setText(dishprocess.process_content);
			
			// Moves the cursor to the end of the restored description so typing continues after
			// it.
			CharSequence charSequence = et_detail_step_description.getText();
			if (charSequence instanceof Spannable) {
				Spannable spanText =(Spannable)charSequence;
				Selection.setSelection(spanText, charSequence.length());
			} 
			imagePathfinal = dishprocess.img_path;
		}
		
		// Finished-dish mode reuses the step layout, turning it into a read-only page with the
		// final-step bar and publish title.
		if(draftboxDish != null){
			if(draftboxDish.dishPreImage != null){
				selectPhotoBitmap = BitmapFactory.decodeFile(draftboxDish.dishPreImage);
				if(selectPhotoBitmap != null){
					iv_productdetail_step.setImageBitmap(selectPhotoBitmap);
					tv_add_photo.setVisibility(View.GONE);
				}
				imagePathfinal = draftboxDish.dishPreImage;
			}
			/** 设置成不可编辑 */
			et_detail_step_description.setVisibility(View.GONE);
			tv_add_photo.setText(R.string.add_finished_photo);
			final_step_bar.setVisibility(View.VISIBLE);
			// A curve already attached to the draft is shown at once and the choose button is
			// hidden.
			if(draftboxDish.dishdetail.user_curve != null){
				getUserCurveBean(draftboxDish.dishdetail.user_curve);
				rlv_choose_curse.setVisibility(View.VISIBLE);
				bt_choose_curve.setVisibility(View.GONE);
			}

			tv_production_steptag.setVisibility(View.GONE);
			et_detail_step_description.setInputType(InputType.TYPE_NULL);
			et_detail_step_description.setHint("");
			ttv_diy_step.bt_title_right.setText("发布");
			ttv_diy_step.bt_title_middle.setText("成品发布");
			et_detail_step_description.setGravity(Gravity.CENTER_HORIZONTAL);
			et_detail_step_description.setTextSize(15);
		}
	}

	private void initListener() {

		ttv_diy_step.setCallback(new CallBackListener() {
			@Override
			public void onImageViewLeftClick(View v) {
				finish();
			}

			@Override
			public void onTextRightClick(View v) {
				Intent intent = new Intent();
				DishProcessBean process = new DishProcessBean();
				process.img_path = imagePathfinal;
				process.process_content = et_detail_step_description.getText().toString();
				// Both modes build the same step result, but in finished-dish mode it is never
				// sent back; finish replaces the result with the draft.
				process.process_sort = "" + steptag;
				intent.putExtra("stepdish", process);
				if(draftboxDish != null){ //成品核心界面
					if(BaseApplication.user == null){
						UIUtils.showlogin(ProductionStepActivity.this);
						return;
					}
					// Publishing needs both a finished photo and a curve; loading is made
					// non-cancelable so the upload chain is not interrupted by the user.
					if(imagePathfinal == null || draftboxDish.dishdetail.user_curve == null){
						UIUtils.showToastSafe(R.string.please_complete);
					}else{
						showLoadingDialog(); 
						setLoadingIsCancle(false);
						setImagePaht(imagePathfinal,"BIG");
					}
				}else{
					if(dishprocess != null){
						setResult(11, intent); //修改
					}else{
						// A new step must have non-blank text; an edited step is returned even if
						// its text is empty.
						String name = et_detail_step_description.getText().toString().trim();
						if("".equals(name)){
							UIUtils.showToastSafe(R.string.please_complete_sure);
							return; 
						}else{
							setResult(10, intent); //添加
						}
					}
					// The image view is cleared before recycling so it never draws a recycled
					// bitmap.
					if (selectPhotoBitmap != null) {
						iv_productdetail_step.setImageBitmap(null);
						selectPhotoBitmap.recycle();
					}
					finish();
				}
			}
		});

		iv_productdetail_step.setOnClickListener(this);
		bt_preview_step.setOnClickListener(this);
		bt_choose_curve.setOnClickListener(this);
		curve.setOnClickListener(this);
		img_delete.setOnClickListener(this);
	}

	
	
	
	/**
	 * 上传图片：先上传成品图，再依次上传各步骤图，全部完成后提交数据
	 */
	public void setImagePaht(String localPath,final String Imagetype) {
		DishesDao.getSingleton().uploadImageByImagePath(localPath, new MyRequestCallBack(){
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				super.onSuccess(responseInfo);
			// A null parse result stops the chain with a failure toast; the draft is not saved
			// locally in that case.
			UploadResultBean result = 	StringUtils.JsonToObject(  responseInfo.result, UploadResultBean.class);
			if(result!= null){
				String desurl = result.path;
			    LogUtils.d(TAG, "localPath=" + localPath+"  \n desurl="+desurl);
			// The "BIG" upload fills the dish image and leaves processPosition where it is, so the
			// first step photo is uploaded next.
			if(Imagetype.equals("BIG")){
				draftboxDish.dishdetail.dishes.dishes_image = desurl;
			}else{
				draftboxDish.dishdetail.process.get(processPosition).img_path = desurl;
				processPosition ++;
			}
			// Steps without a photo get an empty path and are skipped. For steps with paths a,
			// empty, c: after the finished photo, a is uploaded and the position becomes 1, step 1
			// is set to "" and skipped, c is uploaded, the position reaches 3 and uploadFinalData
			// runs.
			while(processPosition<(draftboxDish.dishdetail.process.size())&&StringUtils.isEmpty(draftboxDish.dishdetail.process.get(processPosition).img_path)){//如果下一个为空，直接过滤掉
				draftboxDish.dishdetail.process.get(processPosition).img_path = "";
				processPosition ++;
			};
			if(processPosition<(draftboxDish.dishdetail.process.size())){
				setImagePaht(draftboxDish.dishdetail.process.get(processPosition).img_path,"process");
			}else{
				uploadFinalData();
			}
			}else{
				dismissLoadingDialog();
				UIUtils.showToastSafe(R.string.please_faild);
			}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				dismissLoadingDialog();
				super.onFailure(error, msg);
				UIUtils.showToastSafe(R.string.please_faild);
			}
		});
	}
	public void uploadFinalData(){
		//发布成品的数据处理
		DishesDao.getSingleton().postDiyData2Server(draftboxDish.dishdetail, new MyRequestCallBack(){

			@Override
			public void onSuccess(
					ResponseInfo<String> responseInfo) {
				super.onSuccess(responseInfo);
				dismissLoadingDialog();
				ResultBean result = StringUtils.JsonToObject(responseInfo.result, ResultBean.class);
				// Success needs the response's result field to be exactly "success"; anything else
				// counts as a failure.
				if(result != null && "success".equals(result.result)){
					UIUtils.showToastSafe(R.string.please_success);

					// On success the stored draft, if it had one, is deleted, and CLEAR_TOP
					// returns to the existing MainActivity instance above which the publishing
					// screens sit.
					if(draftboxDish.id != null)
						DBHelper.getInstance().deleteDraftBoxDataById(draftboxDish.id);

					Intent intent = new Intent();
					intent.setClass(ProductionStepActivity.this, MainActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				}else{
					dismissLoadingDialog();
					failedPlease();
				}
			}

			@Override
			public void onFailure(HttpException error,
					String msg) {
				dismissLoadingDialog();
				super.onFailure(error, msg);
				failedPlease();
			}
		});
	}

	private void failedPlease(){
		// The draft keeps its own id when it has one, so saving again replaces that entry; a new
		// draft is keyed by the current time in milliseconds.
		String time = String.valueOf(System.currentTimeMillis());
		if(draftboxDish.id != null)
			time = draftboxDish.id;

		// The whole draft, including any URLs already uploaded, is stored as JSON together with
		// the user id and the finished photo path.
		DBHelper.getInstance().insertDraftBox(time,
				BaseApplication.user.boss_user_id,  StringUtils.ObjectToJson(draftboxDish),draftboxDish.dishPreImage
				, String.valueOf(System.currentTimeMillis()));
		UIUtils.showToastSafe(R.string.please_faild);
	}
	@Override
	public void finish() {
	    // In finished-dish mode every exit, including back, returns the draft with result code 13
	    // and the latest photo path copied into dishPreImage.
	    if(draftboxDish != null){ //成品核心界面
	    	if(imagePathfinal != null)
	    		draftboxDish.dishPreImage = imagePathfinal;
	    	Intent intent = new Intent();
	    	intent.putExtra(ProductionDish, draftboxDish);
			setResult(13, intent); //编辑
	    }
		super.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.iv_productdetail_step:
			// PhotoBusiness is created on first use and kept, because onActivityResult needs the
			// same instance for cropping and for its photo URI and image path.
			if (photoBusiness == null) {
				photoBusiness = new PhotoBusiness(this);
			}
			photoBusiness.callCamera("", "");
			break;
		// The curve panel requires login, while the choose button below opens the chooser without
		// that check.
		case R.id.curve:
			if (BaseApplication.user == null) {
				UIUtils.showlogin(this);
			}else{
				Intent choseitent = new Intent(this, ChooseCurveActivity.class);
				startActivityForResult(choseitent, CHOOSE_CURSE_REQUSTCODE);
			}
			break;

		// Removing the curve also clears it on the draft, so publishing again asks for one.
		case R.id.img_delete:
			userCurveBean = null;
			if(draftboxDish != null)
				draftboxDish.dishdetail.user_curve = null;
			rlv_choose_curse.setVisibility(View.GONE);
			bt_choose_curve.setVisibility(View.VISIBLE);
			break;

		case R.id.bt_choose_curve:
			Intent choseIntent = new Intent(this, ChooseCurveActivity.class);
			startActivityForResult(choseIntent, CHOOSE_CURSE_REQUSTCODE);
			break;

		case R.id.bt_preview_step:
			Intent intent = new Intent(this,PreViewDetailsActivity.class);
			// The preview shows the newest photo, falling back to the draft's saved image, and the
			// current user when the dish has none.
			if(imagePathfinal == null)
				imagePathfinal = draftboxDish.dishPreImage;
			dishdetail.dishes.dishes_image = imagePathfinal;
			if(dishdetail.user == null)
			dishdetail.user = BaseApplication.user;
			intent.putExtra(PreViewDetailsActivity.PreViewDish, dishdetail);
			startActivity(intent);
			break;
		}
	}
	
	/**
	 * Set to true when the query posted from onCreate finds a saved curve.
	 */
	private volatile boolean isHavaCurves = false;
	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are handled; a cancelled camera, crop or chooser leaves every
		// field as it was.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Camera capture: the photo is cropped from PhotoBusiness's own output, hence the null
			// URI.
			case 200:
				if (resultCode == 0) {
					mOutPutFileUri = null;
				} else {
					photoBusiness.startPhotoZoom( null,750, 750, true);
				}
				break;

			// Gallery pick: the chosen image URI is cropped to 750 by 750.
			case 201:
				photoBusiness.startPhotoZoom( data.getData(),  750, 750, true);
				break;
			case 202:
				Bundle extras = data.getExtras();
				// The cropped image is read back from PhotoBusiness's URI rather than from the
				// returned extras.
				mOutPutFileUri = photoBusiness.getPhotoUri();
				if (extras != null) {
					Bitmap photo = DrawableUtils.getBitmapFromUri(mOutPutFileUri, this);
					final ByteArrayOutputStream stream = new ByteArrayOutputStream();
					photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);

					int options = 100;
					// Quality drops by 10 until the JPEG is at most 100 KB by integer division;
					// for example a 250 KB image at quality 100 is encoded again at 90, 80 and so
					// on until it fits.
					while (stream.toByteArray().length / 1024 > 100) {
						stream.reset();
						options -= 10;
						photo.compress(Bitmap.CompressFormat.JPEG, options, stream);
					}
					tv_add_photo.setVisibility(View.GONE);
					// The view shows the uncompressed bitmap; only the saved file uses the reduced
					// quality.
					iv_productdetail_step.setImageBitmap(photo);
					iv_productdetail_step.setScaleType(ImageView.ScaleType.FIT_CENTER);
					// The JPEG is written on a background thread, and imagePathfinal is set only
					// after the write, so the path never points at a file that has not been
					// written yet.
					new Thread(new Runnable() {
						@Override
						public void run() {
							String filePath = null;
							if (mOutPutFileUri == null) {
								filePath = FileUtils.getImageDir()+BaseApplication.user.boss_user_id+"_headimg.jpg";
							} else {
								filePath = photoBusiness.getImagePath();
							}
							FileUtils.writeBitMapToFile(stream, filePath);
							imagePathfinal = filePath;
						}
					}).start();
				}
				break;
			// The chosen curve is stored on the draft and displayed.
			case CHOOSE_CURSE_REQUSTCODE:
				userCurveBean = (UserCurveBean) data.getSerializableExtra("ObjectData");
				draftboxDish.dishdetail.user_curve = userCurveBean;
				getUserCurveBean(userCurveBean);
				break;
			default:
				break;
			}
		}
	}

	private void getUserCurveBean(UserCurveBean userbean){
		rlv_choose_curse.setVisibility(View.VISIBLE);
		bt_choose_curve.setVisibility(View.GONE);

		tv_name.setText(userbean.curve_name);
		// curve_content is Base64-encoded JSON holding a list of CurveContent segments.
		String datas = new String(StringUtils.base64Decode(userbean.curve_content));
		List<CurveContent> list = StringUtils.JsonToObject(datas, new TypeToken<List<CurveContent>>() {
		});
		// Total bake time is the sum of each segment's minutes; for example segments of 10, 15 and
		// 5 minutes show 3 segments and 30 minutes.
		int bakeTime = 0;
		for(CurveContent c :list){
			bakeTime += c.getBakeTimeByMin();
		}

		tv_one.setText(list.size() + UIUtils.getString(R.string.curve_duan));
		tv_two.setText(UIUtils.getString(R.string.timeout)+" "  + bakeTime + UIUtils.getString(R.string.minute));
		tv_three.setText(StringUtils.formatDataDIY(new Date(userbean.getCreateTime()), "yyyy-MM-dd"));
	}

}
