/*
 * Shows an expandable list of eight recipe categories, each with sub-item names from string-array
 * resources. initData loads the group names and fills childNames slot by slot, in the same order
 * as groupIcons: fish, beef, chicken, cake, bread, lot, pastry and others. onCreate runs initData
 * before attaching HotListExpandableAdapter, so the arrays are filled when the adapter is built.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.R;
import android.os.Bundle;
import android.widget.ExpandableListView;

import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.view.TitleView;

public class HotListActivity extends BaseActivity {

    private ExpandableListView expandableList = null;
    private TitleView titleView;
    /**
     * The group order is fish, beef, chicken, cake, bread, lot, pastry, others. Entry i here
     * belongs with childNames[i].
     */
    int[] groupIcons = new int[] {R.drawable.menu_fish_icon,R.drawable.menu_beef_icon, R.drawable.menu_chicken_icon,
    		R.drawable.menu_cake_icon, R.drawable.menu_bread_icon,R.drawable.menu_lot_icon,
    		R.drawable.menu_pastry_icon, R.drawable.menu_others_icon};
    	
    String[] groupNames;
    
    String[][] childNames = new String[8][];
    
    private String[] getStringArrayRes(int id) {
    	
    	return getResources().getStringArray(id);
    }
    
	public void initData() {
		groupNames = getResources().getStringArray(R.array.main_menu_item);
		String[] fish = getStringArrayRes(R.array.fish_list);
		String[] beef = getStringArrayRes(R.array.beef_list);
		String[] chi = getStringArrayRes(R.array.chicken_list);
		String[] cakeTitles = getStringArrayRes(R.array.dessert_cake_list);
		String[] bread = getStringArrayRes(R.array.dessert_bread_list);
		String[] lot = getStringArrayRes(R.array.lot_list);
		String[] pastry = getStringArrayRes(R.array.pastry_list);
		String[] others = getStringArrayRes(R.array.others_list);
		
		// The slots are assigned out of textual order, but the result is index 0 for fish, 1 for
		// beef and 2 for chicken, matching groupIcons. This differs from the numeric type codes in
		// DiyCreateActivity, where chicken is 1, beef 2 and fish 3.
		childNames[2] = chi;
		childNames[1] = beef;
		childNames[0] = fish;
		childNames[3] = cakeTitles;
		childNames[4] = bread;
		childNames[5] = lot;
		childNames[6] = pastry;
		childNames[7] = others;
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_expandable_list);
		titleView = (TitleView) findViewById(R.id.elist_title);
		expandableList = (ExpandableListView) findViewById(R.id.elist);
		// The data must be loaded before the adapter is created, so the group and child arrays are
		// ready.
		initData();
		expandableList.setAdapter(new HotListExpandableAdapter(this,this));
		titleView.setCallback(new HotListClickListener(this));

	}
}
