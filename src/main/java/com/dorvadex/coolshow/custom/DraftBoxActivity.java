/*
 * Lists saved dish drafts in a swipe-menu list with pull-refresh and pull-load turned off, and
 * reloads them in the background each time the screen resumes. onCreate builds the views, then an
 * adapter over the drafts list, then the listeners. The menu creator, delete listener,
 * clear-dialog callback, title listener and load task each receive this activity. Tapping a row
 * opens DiyCreateActivity with that draft under the "ObjectData" extra.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.dorvadex.coolshow.custom.bean.business.DraftBoxDishDetail;
import com.dorvadex.coolshow.dishes.DiyCreateActivity;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.dialog.InputDialog;
import com.dorvadex.yibaker.view.swipelist.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class DraftBoxActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    TitleView titleView;
    SwipeMenuListView swipeListView;
    /**
     * initAdapter hands this list object to the adapter, so the list has to exist before onCreate
     * reaches initAdapter.
     */
    List<DraftBoxDishDetail> drafts = new ArrayList<DraftBoxDishDetail>();
    BaseListAdapter<DraftBoxDishDetail> draftAdapter;
    private StateView progressHelper;

    private void initView() {
        setContentView(R.layout.activity_draft_box);
        swipeListView = (SwipeMenuListView) findViewById(R.id.draft_list_view);
        swipeListView.setPullRefreshEnable(false);
        swipeListView.setPullLoadEnable(false);
        titleView = (TitleView) findViewById(R.id.title_layout);
        progressHelper = new StateView(this, getString(R.string.loading));
        progressHelper.setStateOnly(2);
        progressHelper.attachToList(swipeListView);
        DraftBoxMenuCreator creator = new DraftBoxMenuCreator(this);
        swipeListView.setMenuCreator(creator);
        swipeListView
                .setOnMenuItemClickListener(new DraftBoxDeleteListener(this));
    }

    /**
     * Shows a confirmation dialog with a null title, with cancel, delete and clear-confirmation
     * texts in the last three slots and -1 in the first. The user's choice goes to
     * DraftBoxClearCallback.
     */
    void showDeleteDialog(final int position) {
        InputDialog dialog = new InputDialog(this, new DraftBoxClearCallback(this))
                .setTitleText(null);
        dialog.setTextResources(-1,
                R.string.cancel, R.string.delete, R.string.affirm_clear);
        dialog.show();

    }

    private void bindListeners() {
        swipeListView.setOnItemClickListener(this);

        titleView.setCallback(new DraftBoxTitleListener(this));
    }

    /**
     * Hands a DraftBoxLoadTask to runInBackground. onResume calls this, so drafts are read again
     * whenever the activity returns to the front, such as after the editor closes.
     */
    final void loadDrafts() {
        DraftBoxLoadTask task = new DraftBoxLoadTask(this);
        runInBackground(task);
    }

    private void initAdapter() {
        draftAdapter = new DraftBoxAdapter(this, this,
                R.layout.item_diy_dish_list, drafts);
        swipeListView.setAdapter(draftAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft_box);
        // initView must run first, because initAdapter and bindListeners use swipeListView and
        // titleView, which it looks up.
        initView();
        initAdapter();
        bindListeners();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        DraftBoxDishDetail draftBean = (DraftBoxDishDetail) parent.getAdapter()
                .getItem(position);
        // Only a non-null item starts the editor, and the draft is passed as an intent extra.
        if(parent.getAdapter().getItem(position) != null){
            Intent intent = new Intent(this, DiyCreateActivity.class);
            Log.i("zcw","Stringu " + StringUtils.toJson(draftBean));
            intent.putExtra("ObjectData", draftBean);
            this.startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadDrafts();
    }
}
