/*
 * Shows the current user's saved dish drafts in a swipeable list, loaded from the local database
 * and reloaded on every resume. refreshData posts a query for drafts matching
 * BaseApplication.user.boss_user_id and hands the resulting list to mHandler. The handler stores
 * it in draftdishs and binds a fresh adapter, so draftdishs is the shared state that the adapter,
 * the delete dialog and item clicks all index by position. A single row is deleted through a swipe
 * menu and all rows through the title bar's right icon, and both go through a TipsDialog
 * confirmation before the database is touched. Tapping a row opens DiyCreateActivity with the
 * chosen draft.
 */
package com.dorvadex.coolshow.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dorvadex.coolshow.DiyCreateActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.DraftBoxDishDetail;
import com.dorvadex.coolshow.bean.business.DishDetailsSelect;
import com.dorvadex.coolshow.callback.CallBackListener;
import com.dorvadex.coolshow.callback.DialogCallBack;
import com.dorvadex.coolshow.dao.db.DBHelper;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.base.BaseApplication;
import com.dorvadex.coolshow.ui.dialog.TipsDialog;
import com.dorvadex.coolshow.ui.view.ImageLoader;
import com.dorvadex.coolshow.ui.view.TitleView;
import com.dorvadex.coolshow.utils.FileUtils;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.UIUtils;

import java.util.List;

/**
 * 功能：草稿箱
 */
public class DraftBoxActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public final String Data= "DraftBoxActivity";
    /**
     * Its empty view is tv_undraft, so the list hides itself when the adapter has no rows, and
     * mHandler reads that visibility.
     */
    private SwipeMenuListView    mListView;
    private DraftBoxAdapter      mAdapter;
    private List<DraftBoxDishDetail> draftdishs ;
    private TitleView ttv_draftbox;
    private TextView  tv_undraft ;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_draftbox_list);
        mListView = (SwipeMenuListView) findViewById(R.id.listView);
        ttv_draftbox = (TitleView) findViewById(R.id.ttv_draftbox);
        tv_undraft = (TextView) findViewById(R.id.tv_undraft);
        // With an empty adapter, AdapterView hides the list and shows tv_undraft instead; the
        // handler below bases the title's right icon on this.
        mListView.setEmptyView(tv_undraft);
        // Every row gets one red delete item, 80dp wide, revealed by swiping.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        DraftBoxActivity.this);
                deleteItem.setBackground(R.color.red);
                // set item width
                deleteItem.setWidth(UIUtils.dip2px(80));
                // set a icon
                deleteItem.setIcon(R.drawable.icon_delete_write);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
// set creator
        mListView.setMenuCreator(creator);
// listener menu item click event
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // index is not used because the menu holds only the delete item. The list is
                // reloaded straight away, and the dialog's sure() reloads it again after the
                // delete is posted.
                deleteDraftData(position);
                refreshData();
            }
        });
        initListener();
    }

    private void initListener() {
        mListView.setOnItemClickListener(this);
        ttv_draftbox.setCallback(new CallBackListener() {
            @Override
            public void onImageViewLeftClick(View v) {
                super.onImageViewLeftClick(v);
                finish();
            }

            @Override
            public void onImageViewRightClick(View v) {
                super.onImageViewRightClick(v);
                // -1 marks the delete-all case: deleteDraftData then shows the all_delete prompt
                // and passes the id "-1" to the database.
                deleteDraftData(-1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up drafts saved or changed in DiyCreateActivity after returning
        // from it.
        refreshData();
    }

    private void refreshData() {
        // A new adapter is made each time, but it is only attached in mHandler once draftdishs has
        // been replaced; the adapter reads draftdishs directly rather than holding its own copy.
        mAdapter = new DraftBoxAdapter();
        post(new Runnable() {
            @Override
            public void run() {
                // Only drafts for the logged-in boss_user_id are listed, so BaseApplication.user
                // must be set before this runs.
                draftdishs = DBHelper.getInstance().queryDraftboxBytype(BaseApplication.user.boss_user_id);
                Message message=Message.obtain();
                message.obj=draftdishs;
                // The result travels through a Message, so the list is bound in mHandler's
                // handleMessage rather than in the posted Runnable.
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that created the activity.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            draftdishs= (List<DraftBoxDishDetail>) msg.obj;
            mListView.setAdapter(mAdapter);
            // This runs after setAdapter, when the empty-view logic has already applied. For
            // example, zero drafts leaves the list GONE and hides the delete-all icon, while one
            // or more drafts shows it.
            if (mListView.getVisibility()==View.GONE){
                ttv_draftbox.setIRisShow(View.GONE);
            }else{
                ttv_draftbox.setIRisShow(View.VISIBLE);
            }
        }
    };

    private void deleteDraftData(final int position) {
        TipsDialog tipsInput = new TipsDialog(this, new DialogCallBack() {
            @Override
            public void sure() {
                // A one-slot array lets the id be chosen in either branch and still be captured by
                // the Runnable below.
                final String[] id=new String[1];
                if (position>=0){
                    // position must be a valid index into draftdishs as it stands when the user
                    // confirms.
                    id[0]=draftdishs.get(position).id;
                }else{
                    id[0]="-1";
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        DBHelper.getInstance().deleteDraftBoxDataById(id[0]);
                    }
                });
                refreshData();
            }
        }).setTips(null);
        // Negative positions get the delete-all wording and others the single-item wording; both
        // use the same cancel and confirm labels.
        if (position<0){
            tipsInput.setMsg(-1,R.string.all_delete,R.string.cancle,R.string.sure);
        }else{
            tipsInput.setMsg(-1,R.string.is_delete,R.string.cancle,R.string.sure);
        }
        tipsInput.show();
    }

    class DraftBoxAdapter extends BaseAdapter {
        /**
         * Each refresh builds a new adapter, and so a new ImageLoader as well.
         */
        ImageLoader imageloader=null;
        public DraftBoxAdapter(){
            imageloader=new ImageLoader(DraftBoxActivity.this, FileUtils.getImageDir(), R.color.bg_defalut);
        }
        @Override
        public int getCount() {
            // The adapter is attached only after mHandler has assigned draftdishs, so the list
            // exists whenever this is called.
            return draftdishs.size();
        }

        @Override
        public Object getItem(int position) {
            return draftdishs.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are plain positions, so the same draft gets a different id after an earlier
            // row is deleted.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DishDetailsSelect dish = draftdishs.get(position).dishdetail;
            ViewHolder viewHolder;
            // Rows are inflated once and their three views cached in a ViewHolder tag, which
            // recycled rows reuse.
            if (convertView == null) {
                viewHolder=new ViewHolder();
                convertView = LayoutInflater.from(DraftBoxActivity.this).inflate(R.layout.item_draftbox, null);
                viewHolder.tv_dish_title=(TextView)convertView.findViewById(R.id.tv_dish_title);
                viewHolder.tv_dish_edittime=(TextView)convertView.findViewById(R.id.tv_dish_edittime);
                viewHolder.iv_draftbox=(ImageView)convertView.findViewById(R.id.iv_draftbox_);
                convertView.setTag(viewHolder);
            }else{
                viewHolder=(ViewHolder)convertView.getTag();
            }
            viewHolder.tv_dish_title.setText(dish.dishes.dishes_name);
            final String draftbox_time = draftdishs.get(position).edittime;
            // edittime must be a decimal number string, otherwise Long.valueOf throws
            // NumberFormatException. The value is shown relative to now, prefixed with 编辑于.
            final String time = StringUtils.formatDataByNow(Long.valueOf(draftbox_time));
            viewHolder.tv_dish_edittime.setText("编辑于"+time);
            // The thumbnail is the last process step's image; with three steps that is
            // process.get(2).img_path. With a null or empty process list an empty path is passed
            // instead.
            if (null!=dish.process&&dish.process.size()>0){
                imageloader.DisplayImage(dish.process.get(dish.process.size()-1).img_path, viewHolder.iv_draftbox, 100);
            }else{
                imageloader.DisplayImage("", viewHolder.iv_draftbox, 100);
            }
            return convertView;
        }
        private class ViewHolder {
            TextView  tv_dish_title;
            TextView  tv_dish_edittime;
            ImageView iv_draftbox;
        }
    }

    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    /**
     * Intent extra key under which onItemClick passes the tapped draft.
     */
    public static final String DraftboxDish="DraftboxDish";
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position comes from the list and indexes draftdishs directly, which holds because the
        // adapter is backed by that same list.
        DraftBoxDishDetail dish=draftdishs.get(position);
        Intent intent = new Intent(this, DiyCreateActivity.class);
        intent.putExtra(DraftboxDish, dish);
        setStartAnim(R.anim.activity_open_enter, R.anim.activity_open_exit);
        startActivity(intent);
    }
}
