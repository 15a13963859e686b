/*
 * Opens the screen that a tapped message points to. The target is chosen first from the list type
 * in activity.msgType and then from the message's msg_type. A labelled block holds the
 * list-specific rules, and leaving it with break listSpecific is the only way to reach the shared
 * type table at the end. Every path inside the block either returns or falls into the 102/151
 * switch, which returns. Ids go out as Intent extras, under "recipe_id" for dish details and under
 * "ID" for most other screens.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorvadex.coolshow.community.SubjectDetailsActivity;
import com.dorvadex.coolshow.custom.bean.SnsMsgBean;
import com.dorvadex.coolshow.dishes.DishDetailsActivity;
import com.dorvadex.coolshow.dishes.OtherAuthorActivity;
import com.dorvadex.coolshow.dishes.TopicDetailActivity;
import com.dorvadex.coolshow.dishes.WorkInfoActivity;
import com.dorvadex.yibaker.util.AppUtils;

class MsgInfoItemClickListener implements AdapterView.OnItemClickListener{

    final MsgInfoActivity activity;

    MsgInfoItemClickListener(MsgInfoActivity activity){
        this.activity=activity;
    }
	@Override
	public void onItemClick(AdapterView<?> parent,View view,int position,long id){
		SnsMsgBean item=(SnsMsgBean) parent.getAdapter().getItem(position);
		
		// A null item ends the click with no navigation.
		if(null==item)
			return;
		
		Intent intent = new Intent();
		// List types 1, 3 and 5 then only go on for message types 102 and 151,
		// list type 4 always opens the sender, other list types go straight to the shared message types
		listSpecific:
		{
		switch(activity.msgType){
		case 1:
			break;
		case 3:
		case 5:
			// For list types 3 and 5 this switch opens at most one screen. The break after it
			// still runs the 102/151 switch below, which cannot match the same item again, so no
			// second screen opens.
			switch(item.msg_type){
			case 301:
			case 501:
			case 502:
                intent.setClass(activity, DishDetailsActivity.class);
                intent.putExtra("recipe_id", item.src_id);
                activity.startActivity(intent);
				break;
			case 302:
                intent.setClass(activity, WorkInfoActivity.class);
                intent.putExtra("ID", item.src_id);
                activity.startActivity(intent);
				break;
			case 303:
                intent.setClass(activity, SubjectDetailsActivity.class);
                // Type 303 passes src_id under the "type" extra and sends no "ID", while type 304
                // sends a fixed type of 2 and puts the id under "ID".
                intent.putExtra("type", item.src_id);//待确定
                activity.startActivity(intent);
				break;
            case 304:
                intent.setClass(activity, SubjectDetailsActivity.class);
                intent.putExtra("type", 2);//待确定
                intent.putExtra("ID", item.src_id);
                activity.startActivity(intent);
                break;
			default:
				break;
			}
			break;
		case 4:
            // List type 4 opens the sender's profile from from_user_id, whatever the message type.
            intent.setClass(activity, OtherAuthorActivity.class);
            intent.putExtra("ID", item.from_user_id);
            activity.startActivity(intent);
			return;
		default:
			break listSpecific;
		}
		
		// Reached by list types 1, 3 and 5. For list type 1 these two are the only clickable
		// message types, and any other type does nothing, without the not-supported toast.
		switch(item.msg_type){
		case 102:
            intent.setClass(activity, OtherAuthorActivity.class);
            intent.putExtra("ID", item.src_id);
            activity.startActivity(intent);
			return;
		case 151:
            intent.setClass(activity, DishDetailsActivity.class);
            intent.putExtra("recipe_id", item.src_id);
            activity.startActivity(intent);
			return;
		default:
			return;
		}
		}
		
		// Only list types other than 1, 3, 4 and 5 arrive here. For example, list type 2 with
		// msg_type 203 opens SubjectDetailsActivity with ID src_id and type 2, type 601 opens the
		// sender from from_user_id, and an unlisted type such as 999 shows the not-supported
		// toast.
		switch(item.msg_type){
		case 201:
		case 204:
            intent.setClass(activity, DishDetailsActivity.class);
            intent.putExtra("recipe_id", item.src_id);
            activity.startActivity(intent);
			break;
		case 202:
		case 205:
            intent.setClass(activity, WorkInfoActivity.class);
            intent.putExtra("ID", item.src_id);
            activity.startActivity(intent);
			break;
		case 203:
		case 206:
            intent.setClass(activity, SubjectDetailsActivity.class);
            intent.putExtra("ID", item.src_id);
            intent.putExtra("type", 2);
            activity.startActivity(intent);
			break;
		case 207:
            intent.setClass(activity, TopicDetailActivity.class);
            intent.putExtra("ID", item.src_id);
            activity.startActivity(intent);
			break;
		case 601:
			intent.setClass(activity, OtherAuthorActivity.class);
			intent.putExtra("ID", item.from_user_id);
			activity.startActivity(intent);
			break;
		default:
			AppUtils.showToastFromRes(R.string.msg_type_not_support);
			break;
		}
	}
}
