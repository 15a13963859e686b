/*
 * Serves as a shared text-entry screen whose title, hints, extra dosage field and delete button
 * are chosen by the pageType extra. The title bar's right action checks the input and then
 * branches on pageType. Type 0 checks the name against the user's curves and opens
 * CurveUpdateActivity. Type 110 renames a curve on the server. Every other type returns the text
 * with its pageType as the result code. Results are written onto the activity's own launching
 * intent, which is then returned or forwarded. The delete button returns code 106, and a result
 * from CurveUpdateActivity is passed back as code 100.
 */
package com.dorvadex.coolshow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorvadex.coolshow.CurveUpdateActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.BaseBean;
import com.dorvadex.coolshow.bean.UserCurveBean;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.callback.CallBackListener;
import com.dorvadex.coolshow.dao.DishesDao;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.view.TitleView;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.UIUtils;

/**
 * 描述 : 所有需要输入的界面在这一个界面实现
 */
public class InputEditTextActivity extends BaseActivity {
    private TitleView ttv_input_create;//标题布局

    private EditText etInput1;      //默认只有这一个输入框
    private ImageView iv_delete_item;//这个是清楚或者删除按钮
    private EditText etInput2;      //只有在添加原料的时候才显示
    private View line_input;      //只有在添加原料的时候才显示

    private int pageType;            //添加界面的类型
    private String titleName;       //标题界面要显示的
    private String editString;                //输入框需回显的内容

    /**
     * Intent extra keys that callers use to pass the page type, the title and the text to prefill.
     */
    public static final String StartPagetype="StartPagetype";
    public static final String TitleName="TitleName";
    public static final String EditString="EditString";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inputedit);
        // Must run before initMView, because the layout switch reads pageType, titleName and
        // editString.
        initMData();
        initMView();
        initListener();
    }

    /**
     * 初始化数据
     */
    private void initMData() {
        pageType=getIntent().getIntExtra(StartPagetype,-1);
        titleName=getIntent().getStringExtra(TitleName);
        editString=getIntent().getStringExtra(EditString);
    }

    /**
     * 初始化各个控件
     * 并且根据传过来的标题名称的类型去判别显示那个界面
     */
    private void initMView() {
        ttv_input_create=(TitleView)findViewById(R.id.ttv_input_create);
        etInput1=(EditText)findViewById(R.id.et_input1);
        etInput2=(EditText)findViewById(R.id.et_input2);
        iv_delete_item=(ImageView)findViewById(R.id.iv_delete_item);
        line_input=findViewById(R.id.line_input);
        // A missing pageType arrives as -1 and falls to the default branch, which behaves like
        // case 0.
        switch (pageType){
            case 0:
                ttv_input_create.bt_title_middle.setText(titleName);
                etInput1.setHint(titleName);
                if(!StringUtils.isEmpty(editString)){
                    etInput1.setText(editString);
                }
                iv_delete_item.setVisibility(View.GONE);
                break;
            case 110:
                ttv_input_create.bt_title_middle.setText(titleName);
                etInput1.setHint(titleName);
                // Prefills from the "ObjectData" extra. A non-empty editString then overrides it.
                etInput1.setText(getIntent().getStringExtra("ObjectData"));
                if(!StringUtils.isEmpty(editString)){
                    etInput1.setText(editString);
                }
                iv_delete_item.setVisibility(View.GONE);
                break;
            case 101:
                ttv_input_create.bt_title_middle.setText("菜谱名称");
                etInput1.setHint(R.string.dish_name);
                // Only null is tested, so an empty string still reveals the delete button.
                if(editString!=null){
                    etInput1.setText(editString);
                    iv_delete_item.setVisibility(View.VISIBLE);
                }
                break;
            case 102:
                ttv_input_create.bt_title_middle.setText("简单说明");
                etInput1.setHint(R.string.simple_explain);
                if(editString!=null){
                    etInput1.setText(editString);
                    iv_delete_item.setVisibility(View.VISIBLE);
                }
                break;
            case 103:
                ttv_input_create.bt_title_middle.setText("食材添加");

                etInput1.setHint(R.string.ingredients);
                etInput2.setHint(R.string.dosage);
                etInput2.setVisibility(View.VISIBLE);
                line_input.setVisibility(View.VISIBLE);
                if(editString!=null){
                    // Here editString has the form "ingredient|dosage". The character class "[|]"
                    // splits on a literal bar, because a bare | is regex alternation. For example,
                    // "flour|200g" puts "200g" in etInput2 and "flour" in etInput1. The text
                    // therefore must contain a bar.
                    etInput2.setText((editString.split("[|]")[1]));
                    editString=editString.split("[|]")[0];
                }
                if(editString!=null){
                    etInput1.setText(editString);
                    iv_delete_item.setVisibility(View.VISIBLE);
                }
                break;
            case 104:
                ttv_input_create.bt_title_middle.setText("工具添加");
                etInput1.setHint(R.string.tools);
                if(editString!=null){
                    etInput1.setText(editString);
                    iv_delete_item.setVisibility(View.VISIBLE);
                }
                break;
            case 105:
                ttv_input_create.bt_title_middle.setText(R.string.tips);
                // The tips field is made taller (165 dp), starts its text at the top and is capped
                // at 180 characters.
                etInput1.setHeight(UIUtils.dip2px(165));
                etInput1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(180)});
                etInput1.setGravity(Gravity.TOP);
                etInput1.setHint(R.string.tips_notifition);
                if(editString!=null){
                    etInput1.setText(editString);
                }
                break;
            default:
                ttv_input_create.bt_title_middle.setText(titleName);
                etInput1.setHint(titleName);
                if(!StringUtils.isEmpty(editString)){
                    etInput1.setText(editString);
                }
                iv_delete_item.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * 初始化所有的界面监听器
     */
    private void initListener() {
        //标题监听
        ttv_input_create.setCallback(new CallBackListener(){
            @Override
            public void onImageViewLeftClick(View v) {
                super.onImageViewLeftClick(v);
                finish();
            }
            @Override
            public void onTextRightClick(View v) {
                super.onTextRightClick(v);
                // Empty input is rejected below with a toast, and nothing is returned.
                if(!TextUtils.isEmpty(etInput1.getText())){
                    if(pageType!=103){
                        // The text is stored on the activity's own intent, which later branches
                        // either return or forward.
                        getIntent().putExtra("resultData",etInput1.getText().toString());
                    }else{
                        // Ingredients need both a name and a dosage before anything is returned.
                        if(etInput2.getText()==null|| "".equals(etInput2.getText().toString())){
                            UIUtils.showToastSafe("请输入食材用量");
                            return ;
                        }
                        // Joined with "|", the same format case 103 splits when the screen is
                        // reopened for editing.
                        getIntent().putExtra("resultData",etInput1.getText().toString()+"|"+etInput2.getText().toString());
                    }

                    /**
                     * 去搜索曲线
                     */
                    if(pageType==0){
                        final String name=etInput1.getText().toString();
                        DishesDao.getSingleton().searchUserCurveByName(name, new MyRequestCallBack(true){
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                super.onSuccess(responseInfo);
                                UserCurveBean bean= StringUtils.JsonToObject(responseInfo.result, UserCurveBean.class);
                                // The name is blocked only when the server returns a curve whose
                                // name is exactly equal. A null bean or a different name lets the
                                // flow continue.
                                if(bean!=null&&name.equals(bean.curve_name)){
                                    UIUtils.showToastSafe("该曲线名称已经存在你的食谱中,请换个名字!");
                                }else{
                                    // The same intent is retargeted so its extras, including
                                    // resultData, reach CurveUpdateActivity. Request code 0 is
                                    // handled in onActivityResult.
                                    getIntent().setClass(InputEditTextActivity.this, CurveUpdateActivity.class);
                                    getIntent().putExtra(EditString,name);
                                    startActivityForResult(getIntent(),0);
                                }

                            }
                        });
                    }else if(110 == pageType){
                    /*保存曲线名字*/
                        final String name=etInput1.getText().toString();
                        UserCurveBean bean=new UserCurveBean();
                        bean.curve_name=name;
                        // The curve to rename is identified by the "ID" extra from the launching
                        // intent.
                        DishesDao.getSingleton().updateCurveName(getIntent().getStringExtra("ID"),bean,new MyRequestCallBack(true,"正在保存曲线名...") {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                super.onSuccess(responseInfo);
                                BaseBean bean1=StringUtils.JsonToObject(responseInfo.result,BaseBean.class);
                                if("success".equals(bean1.result)){
                                    UIUtils.showToastSafe("修改曲线名称成功!");
                                    Intent intent=getIntent();
                                    intent.putExtra("ObjectData",name);
                                    // Result code 110 tells the caller a rename succeeded, and the
                                    // new name travels in "ObjectData".
                                    setResult(110,intent);
                                    finish();
                                }else{
                                    UIUtils.showToastSafe("修改曲线名称失败!");
                                }
                            }

                            @Override
                            public void onFailure(HttpException error, String msg) {
                                super.onFailure(error, msg);
                                UIUtils.showToastSafe("网络连接异常");
                            }
                        });
                    }else{
                        // For other page types the text is returned under EditString as well as
                        // resultData, and the result code equals pageType.
                        getIntent().putExtra(EditString,etInput1.getText().toString());
                        setResult(pageType,getIntent());
                        finish();
                    }

                }else{
                    UIUtils.showToastSafe("数据不能为空,请输入相应内容!");
                }

            }
        });
        //删除按钮点击
        iv_delete_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除数据后的返回值
                Intent intent=new Intent();
                intent.putExtra("pageType",pageType);
                // Code 106 signals deletion, and the pageType extra tells the caller which kind of
                // item was removed.
                setResult(106,intent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         // Only request 0 (CurveUpdateActivity) is handled. Its data is passed on with code 100
         // whatever result code it came back with, and this screen closes.
         switch (requestCode){
             case 0:
                 setResult(100,data);
                 finish();
                 break;
         }
    }
}
