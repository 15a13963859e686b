/*
 * Binds dish comments to list rows, each showing the commenter's photo, nickname, text, relative
 * time, a like count and a heart icon. The adapter only hands out a new CommentsHolder per
 * position: initView inflates the row and wires the two click targets, and refreshView copies the
 * bound item into the views and reloads the local like state (plus, total) from it. Tapping the
 * like area sends commentPlus for the comment's id; on a "success" result the holder flips its
 * local state, writes it back into the item so a later rebind shows the same values, and updates
 * the icon and count. Tapping the photo opens CustomCenterActivity for the commenter's
 * boss_user_id.
 */
package com.dorvadex.coolshow.ui.adapter.dish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.BaseBean;
import com.dorvadex.coolshow.bean.business.DishComments;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.dao.DishesDao;
import com.dorvadex.coolshow.ui.activity.CustomCenterActivity;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.base.BaseApplication;
import com.dorvadex.coolshow.ui.base.BaseHolder;
import com.dorvadex.coolshow.ui.base.DefaultAdapter;
import com.dorvadex.coolshow.ui.view.CircleImageView;
import com.dorvadex.coolshow.utils.DrawableUtils;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.SystemUtils;
import com.dorvadex.coolshow.utils.UIUtils;

import java.util.List;

public class CommentsAdapter extends DefaultAdapter<DishComments> {

    /**
     * Used to inflate rows, check the network and start activities; the like click also casts it
     * to Activity and BaseActivity, so for that path it has to be one.
     */
    private Context context;

    public CommentsAdapter(Context context, List<DishComments> datas) {
        super(context, datas);
        this.context = context;
    }

    @Override
    protected BaseHolder<DishComments> getHolder(int position) {
        return new CommentsHolder();
    }

    class CommentsHolder extends BaseHolder<DishComments> implements View.OnClickListener {
        public CircleImageView civ_comments_head;
        public TextView tv_comments_name;
        public TextView tv_comments_time;
        public TextView tv_comments_content;
        public TextView tv_comments_counts;
        public LinearLayout ll_comment_good;
        public ImageView iv_love;

        /**
         * 1 when the current user has liked the bound comment, else 0; the like callback reads it
         * to decide between adding and removing a like.
         */
        private int plus = 0;
        /**
         * The like count as a number, kept so the callback can step it by one without parsing the
         * text again.
         */
        private int total = 0;

        @Override
        protected View initView() {
            View v = View.inflate(context, R.layout.item_comments, null);
            civ_comments_head = (CircleImageView) v.findViewById(R.id.civ_comments_head);
            tv_comments_name = (TextView) v.findViewById(R.id.tv_comments_name);
            tv_comments_time = (TextView) v.findViewById(R.id.tv_comments_time);
            tv_comments_content = (TextView) v.findViewById(R.id.tv_comments_content);
            tv_comments_counts = (TextView) v.findViewById(R.id.tv_comment_good_counts);
            ll_comment_good = (LinearLayout) v.findViewById(R.id.ll_comment_good);
            iv_love = (ImageView) v.findViewById(R.id.imagebt_love);
            ll_comment_good.setOnClickListener(this);
            civ_comments_head.setOnClickListener(this);
            return v;
        }

        @Override
        protected void refreshView() {
            DrawableUtils.loadImager(data.user.photo, civ_comments_head, 2);
            tv_comments_name.setText(data.user.nickname);
            tv_comments_content.setText(data.appraise.appraise_content);

            // A count of "0" is shown blank rather than as a zero; any other text is shown as it
            // arrives.
            if ("0".equals(data.appraise.plus)) {
                tv_comments_counts.setText("");
            } else {
                tv_comments_counts.setText(data.appraise.plus);
            }
            // Both values are reset on every bind so counts from an item bound earlier never carry
            // over; a null or empty plus leaves total at 0.
            total = 0;
            plus = 0;
            if (data.appraise.plus != null && !"".equals(data.appraise.plus)) {
                total = Integer.parseInt(data.appraise.plus);
            }
            if (data.appraise.current_user_plus != null) {
                plus = Integer.parseInt(data.appraise.current_user_plus);
            }
            // Only the exact text "1" counts as liked; null or any other value shows the plain
            // heart.
            if ("1".equals(data.appraise.current_user_plus)) {
                iv_love.setImageResource(R.drawable.laud_red_main);
            } else {
                iv_love.setImageResource(R.drawable.laud);
            }
            // appraise_time is epoch text. If it is missing or not numeric, the time text is
            // cleared.
            try {
                tv_comments_time.setText(StringUtils.formatDataByNow(Long.parseLong(data.appraise.appraise_time)));
            } catch (Exception e) {
                tv_comments_time.setText("");
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_comment_good:
                    // The checks run in order: offline shows a toast, no logged-in user opens
                    // login, and only then is the request sent with a loading dialog that both
                    // callbacks dismiss.
                    if (!SystemUtils.isNetworkAvailable(context)) {
                        UIUtils.showToastSafe(R.string.unline);
                    } else if (BaseApplication.user == null) {
                        UIUtils.showlogin((Activity) context);
                    } else {
                        ((BaseActivity) context).showLoadingDialog();
                        DishesDao.getSingleton().commentPlus(data.appraise.appraise_id, new MyRequestCallBack() {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                super.onSuccess(responseInfo);
                                ((BaseActivity) context).dismissLoadingDialog();
                                BaseBean bean = StringUtils.JsonToObject(responseInfo.result, BaseBean.class);
                                // The toggle follows the local plus, not anything in the reply:
                                // with plus 0 and total 4 a success gives total 5 and plus 1, and
                                // a second success brings it back to 4 and 0.
                                if ("success".equals(bean.result)) {
                                    if (plus == 1) {
                                        UIUtils.showToastSafe(R.string.cancel_plus);
                                        iv_love.setImageResource(R.drawable.laud);
                                        total--;
                                        plus = 0;
                                    } else {
                                        UIUtils.showToastSafe(R.string.success_plus);
                                        iv_love.setImageResource(R.drawable.laud_red_main);
                                        total++;
                                        plus = 1;
                                    }
                                    // Writing back into the bound item keeps the change when the
                                    // row is rebound, since refreshView reads these two fields.
                                    data.appraise.current_user_plus = plus + "";
                                    data.appraise.plus = total + "";
                                    // Same rule as in refreshView: a count of zero is shown blank.
                                    if (total == 0) {
                                        tv_comments_counts.setText("");
                                    } else {
                                        tv_comments_counts.setText("" + total);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(HttpException error, String msg) {
                                // On failure the local state, icon and count are left as they
                                // were; the toast carries the exception code and message.
                                super.onFailure(error, msg);
                                ((BaseActivity) context).dismissLoadingDialog();
                                UIUtils.showToastSafe("网络错误!" + error.getExceptionCode() + ",msg" + error.getMessage());
                            }
                        });
                    }
                    break;
                case R.id.civ_comments_head:
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not
                    // an activity.
                    Intent intent = new Intent(context, CustomCenterActivity.class);
                    intent.putExtra("user_id", data.user.boss_user_id);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
            }

        }
    }
}
