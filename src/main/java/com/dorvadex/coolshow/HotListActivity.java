/*
 * Shows a fixed two-level menu of baking and grilling categories, each opening to a grid of
 * subcategories. initData fills parent with eight group names and map with each group's
 * subcategory list. onCreate calls initData before attaching MyAdapter because the adapter reads
 * both collections. Tapping a grid cell opens HotClassificationActivity with either a numeric
 * channel id for the first cell or the subcategory name as a search term. The title's right image
 * opens SearchActivity.
 */
package com.dorvadex.coolshow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dorvadex.coolshow.callback.CallBackListener;
import com.dorvadex.coolshow.ui.activity.HotClassificationActivity;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.view.MyGridView;
import com.dorvadex.coolshow.ui.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本周热门
 */
public class HotListActivity extends BaseActivity {
	private TitleView ttv_hot_classification;
	
	ExpandableListView mainlistview = null;
	List<String> parent = null;
	Map<String, List<String>> map = null;
	/**
	 * Group icons indexed by group position, so their order and count must match the names added
	 * to parent in initData; both have eight entries.
	 */
	private int[] group_image_array = { R.drawable.hot_cookie, R.drawable.hot_cake, R.drawable.hot_bread,
			R.drawable.hot_western_cakes, R.drawable.hot_chinese_cakes, R.drawable.hot_barbecue,
			R.drawable.hot_seafood, R.drawable.hot_vegetables, };

	/**
	 * Extra key for the subcategory name sent to HotClassificationActivity.
	 */
	public static final String SEARCH = "search";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hot_list);
		ttv_hot_classification = (TitleView) findViewById(R.id.ttv_hot_classification);
		mainlistview = (ExpandableListView) findViewById(R.id.list);

		// Must run before setAdapter, since MyAdapter's counts and views come from parent and map.
		initData();
		mainlistview.setAdapter(new MyAdapter(this)); // 用我们自定义的适配器，为了实现图像和文字的分别设置...

		ttv_hot_classification.setCallback(new CallBackListener() {
			@Override
			public void onImageViewLeftClick(View v) {
				// 退出
				finish();
			}

			@Override
			public void onImageViewRightClick(View v) {
				// 搜索
				startActivity(new Intent(HotListActivity.this, SearchActivity.class));
			}
		});
	}

	public void initData() {
		// Each group name is also its key into map; a group added to parent without a map entry
		// makes getChildrenArray call toArray on a null list.
		parent = new ArrayList<String>();
		parent.add("饼干");
		parent.add("蛋糕");
		parent.add("面包");
		parent.add("西饼");
		parent.add("中式糕点");
		parent.add("烤肉");
		parent.add("烤海鲜");
		parent.add("烤时蔬");

		map = new HashMap<String, List<String>>();
		List<String> list1 = new ArrayList<String>();
		// Every list starts with "所有", which the click handler treats as the whole group rather
		// than a search term.
		list1.add("所有");
		list1.add("曲奇");
		list1.add("苏打");
		list1.add("夹心");
		list1.add("酥饼");
		list1.add("薄脆饼");
		map.put("饼干", list1);

		List<String> list2 = new ArrayList<String>();
		list2.add("所有");
		list2.add("马芬");
		list2.add("布朗尼");
		list2.add("戚风");
		list2.add("蛋糕卷");
		list2.add("提拉米苏");
		map.put("蛋糕", list2);

		List<String> list3 = new ArrayList<String>();
		list3.add("所有");
		list3.add("吐司");
		list3.add("餐包");
		list3.add("三明治");
		list3.add("面包卷");
		list3.add("菠萝包");
		map.put("面包", list3);

		List<String> list4 = new ArrayList<String>();
		list4.add("所有");
		list4.add("泡芙");
		list4.add("蛋挞");
		list4.add("披萨");
		list4.add("派塔");
		map.put("西饼", list4);

		List<String> list5 = new ArrayList<String>();
		list5.add("所有");
		list5.add("月饼");
		list5.add("桃酥");
		map.put("中式糕点", list5);

		List<String> list6 = new ArrayList<String>();
		list6.add("所有");
		list6.add("鸡翅");
		list6.add("五花肉");
		list6.add("鸡腿");
		map.put("烤肉", list6);

		List<String> list7 = new ArrayList<String>();
		list7.add("所有");
		list7.add("烤生蚝");
		list7.add("扇贝");
		list7.add("烤鱼");
		map.put("烤海鲜", list7);

		List<String> list8 = new ArrayList<String>();
		list8.add("所有");
		list8.add("烤茄子");
		list8.add("韭菜");
		list8.add("金针菇");
		list8.add("土豆");
		map.put("烤时蔬", list8);
	}

	/**
	 * Each group has one child row, a grid holding all of that group's subcategories, so grid
	 * positions, not child positions, select a subcategory.
	 */
	class MyAdapter extends BaseExpandableListAdapter {
		Context context = null;
		ArrayAdapter<String> adapter = null;

		public MyAdapter(Context c) {
			context = c;
		}

		public Object getChild(int groupPosition, int childPosition) {
			String key = parent.get(groupPosition);
			return map.get(key).get(childPosition);
		}

		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		public int getChildrenCount(int groupPosition) {
			return 1;// 只有一个

		}

		private class ChildHolder {
			public MyGridView toolbarGrid;
		}

		public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			final ChildHolder childHolder;
			// The grid's column count and spacing are set only when a row is first inflated;
			// recycled rows reuse the holder from their tag.
			if (convertView == null) {
				childHolder = new ChildHolder();
				convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.layout_hot_list_children, null);
				childHolder.toolbarGrid = (MyGridView) convertView.findViewById(R.id.gv_item);
				// 每行显示3列
				childHolder.toolbarGrid.setNumColumns(3);
				childHolder.toolbarGrid.setGravity(Gravity.CENTER);
				childHolder.toolbarGrid.setHorizontalSpacing(10);
				childHolder.toolbarGrid.setVerticalSpacing(30);
				convertView.setTag(childHolder);
			} else {
				childHolder = (ChildHolder) convertView.getTag();
			}
			// The grid adapter and click listener are rebuilt on every call because a recycled row
			// may belong to a different group.
			SimpleAdapter simpleAdapter = this.getMenuAdapter(getChildrenArray(groupPosition));
			childHolder.toolbarGrid.setAdapter(simpleAdapter);
			childHolder.toolbarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> adapterView, View view, int childPosition, long id) {
					Intent intent = new Intent(HotListActivity.this, HotClassificationActivity.class);
					// The first cell sends the group as a one-based channel id, so group position
					// 2 gives "3". Any other cell uses its grid position as the index into that
					// group's list.
					if (childPosition == 0)
						intent.putExtra("cannel_id", "" + (groupPosition + 1));
					else {
						String search = (String) getChild(groupPosition, childPosition);
						Log.i("hotlist", "search " + search);
						intent.putExtra(SEARCH, search);
					}

					startActivity(intent);
				}
			});

			return convertView;
		}

		/**
		 * Wraps each name in a one-key map so SimpleAdapter binds it to the button1 view of
		 * item_hot_list.
		 */
		private SimpleAdapter getMenuAdapter(String[] menuNameArray) {
			ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
			for (int i = 0; i < menuNameArray.length; i++) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("itemText", menuNameArray[i]);
				data.add(map);
			}
			SimpleAdapter simperAdapter = new SimpleAdapter(context, data, R.layout.item_hot_list,
					new String[] { "itemText" }, new int[] { R.id.button1 });
			return simperAdapter;
		}

		/**
		 * Returns the group's list as an array in its original order; the first group gives six
		 * names.
		 */
		public String[] getChildrenArray(int groupPosition) {
			String key = parent.get(groupPosition);
			List<String> mapsMap = map.get(key);
			String[] toBeStored = mapsMap.toArray(new String[mapsMap.size()]);
			return toBeStored;
		}

		public Object getGroup(int groupPosition) {
			return parent.get(groupPosition);
		}

		public int getGroupCount() {
			return parent.size();
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		private class GroupHolder {
			public TextView group_item;
			public ImageView iv_icon;
			public ImageView iv_expand;
		}

		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

			GroupHolder groupHolder;

			if (convertView == null) {
				groupHolder = new GroupHolder();

				LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = mInflater.inflate(R.layout.layout_hot_list_parent, null);

				groupHolder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
				groupHolder.iv_expand = (ImageView) convertView.findViewById(R.id.iv_expand);
				groupHolder.group_item = (TextView) convertView.findViewById(R.id.parent_textview);
				convertView.setTag(groupHolder);

			} else {
				groupHolder = (GroupHolder) convertView.getTag();
			}

			// The method parameter named parent shadows the activity's list, so the names are
			// reached through HotListActivity.this.parent.
			groupHolder.group_item.setText(HotListActivity.this.parent.get(groupPosition));
			groupHolder.iv_icon.setBackgroundResource(group_image_array[groupPosition]);
			
			// The arrow is set from the current expanded state every time the row is bound.
			if (isExpanded) {
				groupHolder.iv_expand.setImageResource(R.drawable.icon_up);
			} else {
				groupHolder.iv_expand.setImageResource(R.drawable.icon_down);
			}
			return convertView;
		}

		/**
		 * Ids are plain positions; parent and map are filled only in initData and are not changed
		 * elsewhere in this class.
		 */
		public boolean hasStableIds() {
			return true;
		}

		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}
}
