/*
 * Pages endlessly through a fixed list of recipe views: getCount reports Integer.MAX_VALUE and
 * instantiateItem maps each position onto views by modulo, reusing those same view objects.
 * destroyItem leaves views attached, so instantiateItem detaches a view from any old parent before
 * adding it again.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.dorvadex.coolshow.dishes.bean.business.UserRecipeInfo;

import java.util.List;

public class DishIntroductionAdapter extends PagerAdapter {

	public List<View> views;
	public List<UserRecipeInfo> recipes;
	Context context;
	public DishIntroductionAdapter(Context context, List<View> views,
			List<UserRecipeInfo> recipes) {
		super();
		this.views = views;
		this.recipes = recipes;
		this.context = context;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		int k = position % views.size();
		if (k < 0) {
			k = k + views.size();
		}

		View view = views.get(k);

		ViewParent vp = view.getParent();
		if (vp != null) {
			ViewGroup parent = (ViewGroup) vp;
			parent.removeView(view);
		}

		DishViewHolder pvh = (DishViewHolder) view.getTag();

		// Holder and click listener are made once per view, on its first use; binding happens on
		// every instantiation.
		if (pvh == null) {
			pvh = new DishViewHolder(this, view);
			view.setTag(pvh);
			view.setOnClickListener(new DishClickListener(this, k));
		}
		// Indexes at or past the last recipe all show the last one; with 5 views and 3 recipes,
		// views 2, 3 and 4 show recipe 2.
		if (k >= recipes.size() - 1) {
			pvh.bind(recipes.get(recipes.size() - 1));
		} else {
			pvh.bind(recipes.get(k));
		}

		container.addView(view);
		return view;
	}

	

	
}
