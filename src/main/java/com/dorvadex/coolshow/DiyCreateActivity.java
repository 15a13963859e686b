/*
 * Edits a recipe draft: name, description, difficulty, time, tools, tips and a list of ingredient
 * rows. Fields start empty or are filled from a DraftBoxDishDetail passed in the Intent. Tips and
 * ingredients are typed in InputEditTextActivity and come back through onActivityResult, where the
 * request code separates new entries from edits of an existing ingredient row. getSelect copies
 * the views into the shared draftboxDish, which goes to DiyStepActivity once the required fields
 * are filled and is written to the draft box database on back press.
 */
package com.dorvadex.coolshow;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.bean.DishListBean;
import com.dorvadex.coolshow.bean.DishMaterialBean;
import com.dorvadex.coolshow.bean.DishTipsBean;
import com.dorvadex.coolshow.bean.DishToolBean;
import com.dorvadex.coolshow.bean.DraftBoxDishDetail;
import com.dorvadex.coolshow.bean.business.DishDetailsSelect;
import com.dorvadex.coolshow.callback.CallBackListener;
import com.dorvadex.coolshow.dao.db.DBHelper;
import com.dorvadex.coolshow.ui.activity.InputEditTextActivity;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.base.BaseApplication;
import com.dorvadex.coolshow.ui.dialog.SelectDialog;
import com.dorvadex.coolshow.ui.view.AddEditView;
import com.dorvadex.coolshow.ui.view.TitleView;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.UIUtils;

import java.util.ArrayList;

/**
 * 编辑菜谱页面Activity
 */
public class DiyCreateActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Result codes that InputEditTextActivity returns to say which field the returned text belongs
     * to; all of them are at least DISH_NAME (101), which onActivityResult checks.
     */
    public static final int DISH_NAME=101;
    public static final int DISH_INTRO=102;
    public static final int DISH_MATERIAL=103;
    public static final int DISH_TOOLS=104;
    public static final int DISH_TIPS=105;
    public static final int DISH_DELETE=106;
    public static final int DISH_STEP=107;
    private  Intent intent=null;
   /**
    * The ingredient row view last tapped; its tag holds the row index that the update and delete
    * results act on.
    */
   private TextView onclickView=null;
    /**
     * Request codes: a new entry, an edit of an existing ingredient row, and the step page.
     */
    public static final int DISH_INPUT_REQUSTCODE=1001;
    public static final int DISH_INPUT_REQUSTCODE_UPDATE=1002;
    public static final int DISH_SETP_REQUSTCODE=1003;
    public static final String RESULTDATA="resultData";
    public static final String DiyCreateDish="DiyCreateDish";
    public static final String Data="DiyCreateActivity";
    private TitleView ttv_diy_create;
    private EditText et_diy_dishname;
    private EditText et_diy_explain;
    private TextView  et_diy_level;
    private TextView et_diy_time;
    private EditText et_diy_tools;
    private TextView et_diy_tips;
    private AddEditView aev_ingredients;
    private TextView tv_add_ingredients;
    private LinearLayout llv_item_add;
    private TextView et_diy_ingredients;
    private TextView et_diy_dosage;
    /**
     * The draft being edited; getSelect writes into it, and the same object is sent to the step
     * page and saved to the draft box.
     */
    private DraftBoxDishDetail draftboxDish;
    /**
     * Makes the first added ingredient hide the empty placeholder row.
     */
    private boolean isFirstToAdd=true;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_diy_create);
        ttv_diy_create=(TitleView)findViewById(R.id.ttv_diy_create);
        et_diy_dishname=(EditText)findViewById(R.id.et_diy_dishname);
        et_diy_explain=(EditText)findViewById(R.id.et_diy_explain);
        et_diy_level=(TextView)findViewById(R.id.et_diy_level);
        et_diy_time=(TextView)findViewById(R.id.et_diy_time);
        et_diy_tools=(EditText)findViewById(R.id.et_diy_tools);
        et_diy_tips=(TextView)findViewById(R.id.et_diy_tips);
        aev_ingredients=(AddEditView)findViewById(R.id.aev_ingredients);
        tv_add_ingredients=(TextView)findViewById(R.id.tv_add_ingredients);
        llv_item_add=(LinearLayout)findViewById(R.id.llv_item_add);
        et_diy_ingredients=(TextView) findViewById(R.id.et_diy_ingredients);
        et_diy_dosage=(TextView)findViewById(R.id.et_diy_dosage);
        initListener();
    }
    private void initListener() {
        ttv_diy_create.setCallback(new CallBackListener() {
            @Override
            public void onImageViewLeftClick(View v) {
                // Goes through onBackPressed so the draft is saved before the page closes.
                onBackPressed();
                finish();
            }
            @Override
            public void onTextRightClick(View v) {
                // Checks fields in a fixed order and shows a toast only for the first empty one;
                // the description and tips are not required.
                if (StringUtils.isEmpty(et_diy_dishname.getText().toString())){
                    UIUtils.showToastSafe("菜谱名不能为空!");
                }else if (StringUtils.isEmpty(et_diy_level.getText().toString())){
                    UIUtils.showToastSafe("制作难度不能为空!");
                }else if (StringUtils.isEmpty(et_diy_time.getText().toString())){
                    UIUtils.showToastSafe("制作时间不能为空!");
                }else if (StringUtils.isEmpty(et_diy_tools.getText().toString())){
                    UIUtils.showToastSafe("用具不能为空!");
                }
                else if(aev_ingredients.getLists().size()<1) {
                    UIUtils.showToastSafe("食材不能为空!");
                }else{
                    Intent intent=new Intent(DiyCreateActivity.this,DiyStepActivity.class);
                   // Copies the views into draftboxDish before the draft is put into the Intent.
                   getSelect();
                    intent.putExtra("DATA",Data);
                    intent.putExtra(DiyCreateDish,draftboxDish);
                    startActivityForResult(intent,DISH_SETP_REQUSTCODE);
                }
            }
        });
        tv_add_ingredients.setOnClickListener(this);
        et_diy_level.setOnClickListener(this);
        et_diy_time.setOnClickListener(this);
        et_diy_tips.setOnClickListener(this);
        et_diy_dosage.setOnClickListener(this);
        et_diy_ingredients.setOnClickListener(this);
    }

    /**
     * Creates dishdetail and its dishes bean if they are missing, then overwrites them from the
     * views; tools and tips become one entry each, taken from their text fields, and the filled
     * detail is returned.
     */
    public DishDetailsSelect getSelect(){
        if (draftboxDish.dishdetail==null){
            draftboxDish.dishdetail=new DishDetailsSelect();
            draftboxDish.dishdetail.dishes= new DishListBean();
        }
        draftboxDish.dishdetail.dishes.dishes_name=et_diy_dishname.getText().toString();
        draftboxDish.dishdetail.dishes.dishes_content=et_diy_explain.getText().toString();
        draftboxDish.dishdetail.dishes.degree=et_diy_level.getText().toString();
        draftboxDish.dishdetail.dishes.duration=et_diy_time.getText().toString();
        draftboxDish.dishdetail.dishes.setSDegree(et_diy_level.getText().toString());
        draftboxDish.dishdetail.dishes.setDurationTime(et_diy_time.getText().toString());
        // The ingredient list comes wholly from the AddEditView rows, so removed rows disappear
        // from the draft too.
        draftboxDish.dishdetail.materials = aev_ingredients.getMaterialsValue();
        if(draftboxDish.dishdetail.tools==null){
            draftboxDish.dishdetail.tools=new ArrayList<>();
        }
        if(draftboxDish.dishdetail.tips==null){
            draftboxDish.dishdetail.tips=new ArrayList<>();
        }
        // Clearing first keeps exactly one tool and one tip entry, however many times getSelect
        // runs.
        draftboxDish.dishdetail.tools.clear();
        draftboxDish.dishdetail.tips.clear();
        DishToolBean dBean=new DishToolBean();
        dBean.tool_name=et_diy_tools.getText().toString();
        draftboxDish.dishdetail.tools.add(dBean);
        DishTipsBean dTipsBean=new DishTipsBean();
        dTipsBean.tip_content=et_diy_tips.getText().toString();
        draftboxDish.dishdetail.tips.add(dTipsBean);
       return draftboxDish.dishdetail;
    }


    @Override
    protected void initData() {
        intent=getIntent();
        if(intent!=null){
            draftboxDish=(DraftBoxDishDetail)intent.getSerializableExtra("DraftboxDish");
        }
        if(draftboxDish==null){
            draftboxDish=new DraftBoxDishDetail();
        }else{
            // A passed draft must carry dishdetail and its dishes bean, because they are read here
            // without checks.
            et_diy_dishname.setText(draftboxDish.dishdetail.dishes.dishes_name);
            et_diy_explain.setText(draftboxDish.dishdetail.dishes.dishes_content);
            if(draftboxDish.dishdetail.materials!=null&&draftboxDish.dishdetail.materials.size()>0){
                llv_item_add.setVisibility(View.GONE);
            }
            // Rebuilds one ingredient row for each saved material from its name and quantity.
            for (DishMaterialBean material:draftboxDish.dishdetail.materials){
                addMetrailViewandData(new String[]{material.material_name, material.material_quantity});
            }
            // Puts the cursor at the end of the restored name.
            et_diy_dishname.setSelection(et_diy_dishname.getText().length());
            et_diy_tools.setText(draftboxDish.dishdetail.getToolsValue());
            et_diy_tips.setText(draftboxDish.dishdetail.getTipsValue());
            et_diy_level.setText(draftboxDish.dishdetail.dishes.getSDegree());
            et_diy_time.setText(draftboxDish.dishdetail.dishes.getDurationTime());
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent=null;
        switch (v.getId()){
           case R.id.et_diy_level:
                // Difficulty and time are picked from fixed options, and the chosen text is
                // written into the field.
                new SelectDialog(this, new SelectDialog.DialogCallBack() {
                    @Override
                    public void dialogClickCallBack(String textName) {
                        et_diy_level.setText(textName);
                    }
                },new String[]{"高级","中级","初级"}).show();
                break;
            case R.id.et_diy_time:
                new SelectDialog(this, new SelectDialog.DialogCallBack() {
                    @Override
                    public void dialogClickCallBack(String textName) {
                        et_diy_time.setText(textName);
                    }
                },new String[]{"1小时以上","30~60分钟","10~30分钟","10分钟左右"}).show();
                break;
            case R.id.tv_add_ingredients:
               // The add button and the placeholder fields all open the input page for a new
               // ingredient; the result arrives with DISH_INPUT_REQUSTCODE and DISH_MATERIAL.
               startIntent(intent);
                break;
            case R.id.et_diy_tips:
                intent=new Intent(this,InputEditTextActivity.class);
                intent.putExtra("StartPagetype",DISH_TIPS);
                intent.putExtra("EditString",et_diy_tips.getText().toString());
                startActivityForResult(intent,DISH_INPUT_REQUSTCODE);
                break;
            case R.id.et_diy_ingredients:
                startIntent(intent);
                isFirstToAdd=false;
                break;
            case R.id.et_diy_dosage:
                startIntent(intent);
                isFirstToAdd=false;
                break;
        }
    }
    private void startIntent(Intent intent) {
        Intent inputIntent=new Intent(this,InputEditTextActivity.class);
        inputIntent.putExtra("StartPagetype",DISH_MATERIAL);
        startActivityForResult(inputIntent,DISH_INPUT_REQUSTCODE);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String resultdata=null;
        // Only result codes of 101 or more are handled, so the standard OK and cancel codes are
        // ignored; in handled cases the returned data is read without a null check.
        if(requestCode==DISH_INPUT_REQUSTCODE &&resultCode>=DISH_NAME){
             resultdata=data.getStringExtra(RESULTDATA);
        switch (resultCode){
            case DISH_NAME:
                et_diy_dishname.setText(resultdata);
                break;
            case DISH_INTRO:
                et_diy_explain.setText(resultdata);
                break;
            case DISH_MATERIAL:
                // The placeholder is hidden here directly, because tapping a placeholder field has
                // already cleared isFirstToAdd.
                if(llv_item_add.getVisibility()==View.VISIBLE){
                    llv_item_add.setVisibility(View.GONE);
                }
                // The input page returns an ingredient as "name|quantity"; the regex [|] matches a
                // literal pipe, so "salt|5g" splits into ["salt", "5g"], and the rows use indexes
                // 0 and 1.
                String[] values=resultdata.split("[|]");
                addMetrailViewandData(values);
                break;
            case DISH_TOOLS:
                et_diy_tools.setText(resultdata);
                break;
            case DISH_TIPS:
                et_diy_tips.setText(resultdata);
                break;
                    }
        }else if(requestCode==DISH_INPUT_REQUSTCODE_UPDATE&&resultCode>=DISH_NAME) {
            resultdata = data.getStringExtra(RESULTDATA);
            switch (resultCode) {
                case DISH_NAME:
                    et_diy_dishname.setText(resultdata);
                    break;
                case DISH_INTRO:
                    et_diy_explain.setText(resultdata);
                    break;
                case DISH_MATERIAL:
                    // The tapped view's tag gives the row index, and that row's name and quantity
                    // fields are overwritten in place.
                    int i = Integer.parseInt(onclickView.getTag().toString());
                    String[] value=resultdata.split("[|]");
                    ((TextView) ((LinearLayout) aev_ingredients.getLists().get(i)).findViewById(R.id.et_diy_ingredients)).setText(value[0]);
                    ((TextView) ((LinearLayout) aev_ingredients.getLists().get(i)).findViewById(R.id.et_diy_dosage)).setText(value[1]);
                    break;
                case DISH_TOOLS:
                    et_diy_tools.setText(resultdata);
                    break;
                case DISH_TIPS:
                    et_diy_tips.setText(resultdata);
                    break;
                case DISH_DELETE:
                    // Only an ingredient delete is acted on; removing the last row brings the
                    // placeholder back.
                    int j = Integer.parseInt(onclickView.getTag().toString());
                    int pageType=data.getIntExtra("pageType",0);
                    switch (pageType){
                        case DISH_MATERIAL:
                            aev_ingredients.deleteViewAndValue(j);
                            if(aev_ingredients.getLists().size()<1){
                                llv_item_add.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                    break;
            }
        }else if(requestCode==DISH_SETP_REQUSTCODE&&resultCode>=DISH_NAME){
            // The step page returns its updated draft, which replaces the local one so later saves
            // include the steps.
            draftboxDish=(DraftBoxDishDetail)data.getSerializableExtra("DiyStepDish");
        }
    }
    @Override
    public void onBackPressed() {
        replaceDraft();
        super.onBackPressed();
    }

    /**
     * Saves only when the name is filled in. It reuses the draft's id if it has one and otherwise
     * uses the current time in milliseconds; that timestamp is also passed as the save time, with
     * the draft stored as JSON.
     */
    private void replaceDraft() {
        if (!StringUtils.isEmpty(et_diy_dishname.getText().toString())){
            getSelect();
            final String time=String.valueOf(System.currentTimeMillis());
            String id=draftboxDish.id==null?time:draftboxDish.id;
            UIUtils.showToastSafe("已保存到草稿箱！");
            DBHelper.getInstance().insertDraftBox(id,BaseApplication.user.boss_user_id, StringUtils.ObjectToJson(draftboxDish),draftboxDish.dishPreImage,time);
        }
    }
    /**
     * values must hold at least a name and a quantity. The new row's click handler opens the input
     * page prefilled with that row's "name|quantity", found by the index in its tag, and uses the
     * update request code so the result edits that row.
     */
    private void addMetrailViewandData( String[]values) {
        // Only the first added row hides the placeholder and flips the flag.
        if(isFirstToAdd){
            llv_item_add.setVisibility(View.GONE);
            isFirstToAdd=!isFirstToAdd;
        }
        aev_ingredients.addNewView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickView=(TextView)v;
                Intent intent = new Intent(DiyCreateActivity.this, InputEditTextActivity.class);
                intent.putExtra("StartPagetype",DISH_MATERIAL);
                String[] volumn=aev_ingredients.getTextString(Integer.parseInt(onclickView.getTag().toString()));
                intent.putExtra("EditString",volumn[0]+"|"+volumn[1]);
                startActivityForResult(intent, DISH_INPUT_REQUSTCODE_UPDATE);
            }
        }, values[0], values[1]);
    }
}
