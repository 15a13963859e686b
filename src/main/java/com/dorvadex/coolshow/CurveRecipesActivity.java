/*
 * Hosts two tabs in one container, a curve list and a recipe list, and switches between them from
 * the header labels. Tab fragments are created on first use and cached in a SparseArray keyed by
 * the tab constants, so switching back reuses the same instance. The oven id and function codes
 * arrive as intent extras in initMData, and the function codes are passed on when the right title
 * button starts InputEditTextActivity. onActivityResult routes returned curves, edits and names
 * into the cached curve fragment.
 */
package com.dorvadex.coolshow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorvadex.coolshow.bean.UserCurveBean;
import com.dorvadex.coolshow.ui.activity.InputEditTextActivity;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.base.BaseFragment;
import com.dorvadex.coolshow.ui.fragment.CurveFragment;
import com.dorvadex.coolshow.ui.fragment.RecipesFragment;
import com.dorvadex.coolshow.utils.SystemUtils;
import com.dorvadex.coolshow.utils.UIUtils;

/**
 * 点击"烹饪",在界面下方点击曲线按钮，查看下方曲线和菜谱
 */
public class CurveRecipesActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys shared with other screens; Oven_Function carries the int[] of function
     * codes and Oven_ID the appliance id as a String.
     */
    public static final String Oven_Function = "Oven_Function";
    public static final String Oven_ID = "oven_id";
    public static final String BAKE_TYPE = "bake_type";
    public static final String BAKE_DATA = "bake_data";
    public static final String Oven_Firmware_Version = "ovenFirmwareVersion";

    /**
     * Tab keys for the fragment cache. Where a variable and a type share a name, Java reads an
     * expression as the variable, so CurveFragment in a case label or a get call is this int,
     * while after new or in a cast it still names the fragment class.
     */
    public static final int CurveFragment = 0;// 曲线碎片界面
    public static final int RecipesFragment = 1;// 菜谱碎片界面

    /**
     * Cache of tab fragments keyed 0 and 1, filled on demand; only getFragment adds to it.
     */
    private SparseArray<BaseFragment> fragments;
    private Intent intent;

    private ImageButton ibt_title_left;
    private ImageButton ibt_title_right;
    private TextView tv_lf_curve;
    private TextView tv_rg_recipes;

    private View view_lf_curve;
    private View view_rg_recipes;
    /**
     * True while the curve tab is shown; onClick checks it so tapping the tab already on screen
     * does nothing.
     */
    private boolean isCurve = true;
    /** 功能码 **/
    private int[] ovenFunction;
    private String applianceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curve_recipes);
        // The cache must exist before initMData runs, because initMData already asks getFragment
        // for the curve tab.
        fragments = new SparseArray<BaseFragment>();

        initMView();
        initMData();
        intListener();
    }

    private void intListener() {
        tv_lf_curve.setOnClickListener(this);
        tv_rg_recipes.setOnClickListener(this);
        ibt_title_left.setOnClickListener(this);
        ibt_title_right.setOnClickListener(this);
    }

    private void initMData() {
        intent = getIntent();
        // 获取id
        if (intent != null) {
            // Without a launching intent, applianceId and ovenFunction stay null, and
            // getOvenFunction then returns null.
            applianceId = intent.getStringExtra(Oven_ID);
            ovenFunction = intent.getIntArrayExtra(Oven_Function);
        }
        // Fragment
        showFragment(R.id.fl_show_curverecipes, getFragment(CurveFragment));
    }

    private void initMView() {
        ibt_title_left = (ImageButton) findViewById(R.id.ibt_title_left);
        ibt_title_right = (ImageButton) findViewById(R.id.ibt_title_right);
        tv_lf_curve = (TextView) findViewById(R.id.tv_lf_curve);
        tv_rg_recipes = (TextView) findViewById(R.id.tv_rg_recipes);
        view_lf_curve = findViewById(R.id.view_lf_curve);
        view_rg_recipes = findViewById(R.id.view_rg_recipes);
    }

    /**
     * Returns the cached fragment for a tab key, creating and storing it on first use; a key other
     * than 0 or 1 yields null.
     */
    public BaseFragment getFragment(int fragmentTag) {
        BaseFragment basefragment = fragments.get(fragmentTag);
        if (basefragment == null) {
            switch (fragmentTag) {
            case CurveFragment:
                basefragment = new CurveFragment();
                fragments.put(CurveFragment, basefragment);
                break;
            case RecipesFragment:
                basefragment = new RecipesFragment();
                fragments.put(RecipesFragment, basefragment);
                break;
            }
        }

        return basefragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ibt_title_left:
            finish();
            break;
        case R.id.ibt_title_right:
            // With no network connection only a toast is shown and no screen is started.
            if (!SystemUtils.isNetworkAvailable(CurveRecipesActivity.this)) {
                UIUtils.showToastSafe(R.string.unline);
                break;
            }
            Intent newintent = new Intent(this, InputEditTextActivity.class);
            newintent.putExtra("TitleName", getString(R.string.hint_curve));
            newintent.putExtra("StartPagetype", 0);
            newintent.putExtra(CurveUpdateActivity.Curve_Type, CurveUpdateActivity.Curve_Add);
            newintent.putExtra(CurveRecipesActivity.Oven_Function, ovenFunction);
            // Request code 100 is the one onActivityResult checks to route the returned curve into
            // the curve fragment.
            startActivityForResult(newintent, 100);
            break;
        case R.id.tv_lf_curve:
            // Returning to the curve tab shows the right title button again, which the recipe tab
            // hides with GONE, so adding a curve is only reachable from the curve tab.
            if (!isCurve) {
                showFragment(R.id.fl_show_curverecipes, getFragment(CurveFragment));
                tv_lf_curve.setTextColor(UIUtils.getColor(R.color.red_title));
                tv_rg_recipes.setTextColor(UIUtils.getColor(R.color.gray_text_color));
                ibt_title_right.setVisibility(View.VISIBLE);
                view_lf_curve.setVisibility(View.VISIBLE);
                view_rg_recipes.setVisibility(View.INVISIBLE);

                isCurve = true;
            }
            break;
        case R.id.tv_rg_recipes:
            if (isCurve) {
                showFragment(R.id.fl_show_curverecipes, getFragment(RecipesFragment));
                tv_lf_curve.setTextColor(UIUtils.getColor(R.color.gray_text_color));
                tv_rg_recipes.setTextColor(UIUtils.getColor(R.color.red_title));
                ibt_title_right.setVisibility(View.GONE);
                view_lf_curve.setVisibility(View.INVISIBLE);
                view_rg_recipes.setVisibility(View.VISIBLE);
                isCurve = false;
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data != null) {
                // Curve_Add appends the returned bean to the fragment's list; Curve_Update
                // replaces the entry at Position, which defaults to 0 when absent; any other or
                // missing type (-1) is ignored.
                int type = data.getIntExtra(CurveUpdateActivity.Curve_Type, -1);
                UserCurveBean bean = (UserCurveBean) data.getSerializableExtra("ObjectData");
                CurveFragment curve = (CurveFragment) getFragment(CurveFragment);
                if (type == CurveUpdateActivity.Curve_Add) {// 新增
                    curve.addCurveToList(bean);
                }
                else if (type == CurveUpdateActivity.Curve_Update) {// 更新
                    int position = data.getIntExtra("Position", 0);
                    curve.updateCureveTolist(position, bean);
                }
            }

        }
        else if (resultCode == 110) {
            // Reached only for request codes other than 100 whose result code is 110; it passes
            // the returned name string and Position (default -1) to the curve fragment.
            CurveFragment curve = (CurveFragment) getFragment(CurveFragment);
            curve.updateNameResultBack(data.getStringExtra("ObjectData"), data.getIntExtra("Position", -1));
        }

    }

    /**
     * 内部定制类
     */
    class CurveRecipesAdapter extends FragmentPagerAdapter {
        public CurveRecipesAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Pager positions map straight to cache keys, so position 0 is the curve tab and 1 the
         * recipe tab; the count covers only fragments created so far.
         */
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    /**
     * 设置Intent和Oven_ID
     * 
     * @param intent
     */
    public void setIntentOvenID(Intent intent) {
        // Copies Oven_ID from this activity's launching intent into the given intent; with no
        // launching intent the given one is left unchanged.
        Intent old_Intent = getIntent();
        if (old_Intent != null) {
            intent.putExtra(Oven_ID, old_Intent.getStringExtra(Oven_ID));
        }

    }

    public String getOvenID() {
        // Reads the extra again on each call rather than using applianceId.
        return getIntent().getStringExtra(Oven_ID);
    }

    public int[] getOvenFunction() {

        return this.ovenFunction;
    }

}
