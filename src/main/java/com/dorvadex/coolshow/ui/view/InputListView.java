/*
 * Builds the overlay on demand: searchInputView lays a search bar over srcview's on-screen
 * position, fades the overlay in, and when the fade ends toggles the soft keyboard and starts
 * GetSearchHistoryThread. A message to handler builds a keyword list just below the edit box. A
 * search can come from the button, the keyboard's search action or a tap on a list row; the first
 * two go through searchProduct, which checks the key first. Each close path also toggles the soft
 * keyboard through showorhideInput.
 */
package com.dorvadex.coolshow.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.dishes.SearchResultsActivity;
import com.dorvadex.yibaker.util.AppUtils;

/**
 * Dimmed full-screen search overlay laid over the activity content. Submitting or picking a
 * keyword opens SearchResultsActivity with "TagPage" = "SearchPage" and the key as
 * "search_string". Every close path removes the overlay from android.R.id.content.
 */
public class InputListView {
    /**
     * Slide-in and slide-out animations, created anew by initViewAnimation each time the keyword
     * list is built; the slide-in reveals the list when it ends.
     */
    private TranslateAnimation mShowAction, mHiddenAction;
    ListView listView;
    LinearLayout listViewLayout;
    private EditText edt_search_key;

    /**
     * Keywords for the list adapter, which takes its length as the row count and hides blank
     * entries; it must be non-null before the list is laid out.
     */
    String[] historyKey;
    private RelativeLayout mainlayout;
    private Activity context;
    private View srcview;
    private String[] materials = new String[] { "面粉", "鸡蛋", "鱼", "羊", "牛" ,"盐","糖"  };
    /**
     * Any message it receives builds the keyword list, on the thread whose Looper was current when
     * this object was created.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            initSearchHistoryListView();
        };
    };
    /**
     * Screen y of the bottom edge of the edit box, where the keyword list is placed; set each time
     * the list is built.
     */
    private int yposition = 0;

    /**
     * srcview supplies the position and width of the search bar; context is the activity whose
     * content receives the overlay and which starts the search.
     */
    public InputListView(View srcview,Activity context) {
        this.srcview=srcview;
        this.context=context;
    }

    /**
     * Each call adds a new overlay on top of the activity content, black at alpha 150 of 255. The
     * bar sits at srcview's screen coordinates with srcview's width, the edit box taking all width
     * the button leaves. Focus goes to the edit box before the fade-in starts.
     */
    public void searchInputView() {
        mainlayout = new RelativeLayout(context);
        mainlayout.setBackgroundColor(Color.argb(150, 0, 0, 0));
        edt_search_key = new EditText(context);
        listenSearChKey(edt_search_key);
        Button btn = new Button(context);

        btn.setText("搜索");

        int[] location = new int[2];
        srcview.getLocationOnScreen(location);
        LinearLayout searchBar = new LinearLayout(context);
        searchBar.setOrientation(LinearLayout.HORIZONTAL);
        searchBar.addView(edt_search_key, new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        searchBar.addView(btn, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(
                srcview.getWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
        barParams.setMargins(location[0], location[1], 0, 0);
        mainlayout.addView(searchBar, barParams);
        context.addContentView(mainlayout, new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));

        // Tapping the dimmed area around the bar closes the overlay without searching.
        mainlayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showorhideInput(context);
                ((FrameLayout) context.getWindow().getDecorView()
                        .findViewById(android.R.id.content))
                        .removeView(mainlayout);
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                searchProduct();

            }
        });

        edt_search_key.setFocusable(true);
        edt_search_key.setFocusableInTouchMode(true);
        edt_search_key.requestFocus();
        initAlphaAnimation(mainlayout);

    }

    /**
     * The intent is built before the checks but started only for a non-empty key without a comma:
     * "egg" starts the search, while "" or "egg,salt" only shows a toast and leaves the overlay
     * open.
     */
    private void searchProduct() {
        String searchKey = edt_search_key.getText().toString();
        Intent searchIntent = new Intent(context, SearchResultsActivity.class);
        searchIntent.putExtra("TagPage",
                "SearchPage");
        searchIntent.putExtra("search_string", searchKey);
        if (searchKey.length() > 0) {
            if (!searchKey.contains(",")) {
                showorhideInput(context);
                context.startActivity(searchIntent);
                ((FrameLayout) context.getWindow().getDecorView()
                        .findViewById(android.R.id.content))
                        .removeView(mainlayout);
            } else {
                AppUtils.showToast("请输入关键字");
            }

        } else {
            AppUtils.showToast("请输入关键字");
        }
    }

    /**
     * toggleSoftInput flips the keyboard, showing it when hidden and hiding it when shown, so the
     * result depends on its state at the time of the call.
     */
    public void showorhideInput(Activity activity) {

        ((InputMethodManager) activity
                .getSystemService(activity.INPUT_METHOD_SERVICE))
                .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);// 显示、隐藏输入法
    }

    /**
     * The list is placed from the edit box: for a box at screen (20, 100), 300 wide and 48 high,
     * it gets left margin 21, top margin 148 and width 298, with a fixed height of 200 px. It
     * starts INVISIBLE.
     */
    private void initSearchHistoryListView() {

        int[] location = new int[2];
        edt_search_key.getLocationOnScreen(location);

        int x = location[0];
        int y = location[1];
        RelativeLayout.LayoutParams rll;
        listViewLayout = new LinearLayout(context);
        listView = new ListView(context);
        listView.setVisibility(View.INVISIBLE);
        listView.setBackgroundColor(Color.argb(150, 255, 255, 255));
        rll = new RelativeLayout.LayoutParams(edt_search_key.getWidth() - 2,
                200);
        yposition = edt_search_key.getHeight() + y;
        rll.setMargins(1 + x, yposition, 0, 0);

        mainlayout.addView(listViewLayout, rll);

        listViewLayout.addView(listView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        initViewAnimation();
        listView.setAnimation(mShowAction);
        TextView item_tv = new TextView(context);
        item_tv.setGravity(Gravity.CENTER);
        item_tv.setText("清空历史记录");
        item_tv.setPadding(5, 10, 5, 10);

        // The footer row closes the overlay the same way a tap on the dimmed background does.
        item_tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showorhideInput(context);
                ((FrameLayout) context.getWindow().getDecorView()
                        .findViewById(android.R.id.content))
                        .removeView(mainlayout);
            }
        });
        listView.addFooterView(item_tv);
        // A new TextView is made for each row; an empty keyword gives a GONE row that takes no
        // space but still counts in getCount.
        listView.setAdapter(new BaseAdapter() {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView item_tv = new TextView(context);
                if (historyKey[position].length() == 0) {
                    item_tv.setVisibility(View.GONE);
                } else {
                    item_tv.setText(historyKey[position]);
                    item_tv.setPadding(5, 10, 5, 10);
                    item_tv.setGravity(Gravity.CENTER);
                }
                return item_tv;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public int getCount() {

                return historyKey.length;
            }
        });
        // The search key is the tapped row's text, and the overlay is removed before the results
        // activity starts.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent searchIntent = new Intent(context, SearchResultsActivity.class);
                searchIntent.putExtra("TagPage",
                        "SearchPage");
                searchIntent.putExtra("search_string",
                        ((TextView) view).getText().toString());
                showorhideInput(context);
                ((FrameLayout) context.getWindow().getDecorView()
                        .findViewById(android.R.id.content))
                        .removeView(mainlayout);
                context.startActivity(searchIntent);

            }
        });

    }

    /**
     * mShowAction slides the list from one of its own heights above its place down into it in 200
     * ms, and mHiddenAction does the reverse; the list stays INVISIBLE until the slide-in listener
     * sets it VISIBLE.
     */
    private void initViewAnimation() {
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(200);
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(200);
        mShowAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listView.setVisibility(View.VISIBLE);

                listView.invalidate();
            }
        });

    }

    /**
     * Only IME_ACTION_SEARCH is consumed; other actions return false, so the EditText keeps its
     * default handling. The keyboard is hidden first while the input method is active, then the
     * key goes through the same checks as the button.
     */
    public void listenSearChKey(EditText edittext) {

        edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 获取InputMethodManager
                    InputMethodManager imm = (InputMethodManager) v
                            .getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        // 隐藏输入法
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    searchProduct();
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Fades the view from transparent to opaque over 400 ms; the keyboard toggle and the start of
     * GetSearchHistoryThread wait for the end of the fade.
     */
    public void initAlphaAnimation(View view) {
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(400);

        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showorhideInput(context);
                new GetSearchHistoryThread().start();

            }
        });
        mainlayout.startAnimation(alpha);
    }

    class GetSearchHistoryThread extends Thread {


        @Override
        public void run() {
        }

    }


}
