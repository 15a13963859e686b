/*
 * Opens DishTypeActivity for a tapped cell in a hot-list group's grid. position is the group index
 * captured at bind time, and childPosition is the cell index.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HotListGridClickListener implements AdapterView.OnItemClickListener {
    final HotListExpandableAdapter adapter ;
    final int position ;

    HotListGridClickListener(HotListExpandableAdapter adapter, int position){
        this.adapter = adapter;
        this.position =position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int childPosition, long id) {
        Intent intent =new Intent(adapter.activity, DishTypeActivity.class);
        // The first cell of every grid opens a type listing (dish_data_type 5 with an ID). Every
        // other cell searches by its own label (dish_data_type 6).
        if(childPosition==0){
            // 分组1与分组3的类型值互换
            int typePosition = position+1;
            // Worked through: group 0 sends ID 3, group 1 sends 2, group 2 sends 1, and group 3
            // sends 4.
            if(typePosition==1){
                typePosition = 3;
            }else if(typePosition==3){
                typePosition=1;
            }
            intent.putExtra("dish_data_type", 5);
            intent.putExtra("ID", typePosition);
        }else{
            intent.putExtra("dish_data_type", 6);
            // The keyword is childNames[group][cell], read through the adapter's getChild.
            String keyword =(String)adapter.getChild(position, childPosition);
            intent.putExtra("search", keyword);
        }
        adapter.activity.startActivity(intent);
    }
}
