/*
 * Lays out a recipe's details as one list: ingredient rows first, then one header row built in
 * code, then a row for each cooking step. getItemViewType picks the row kind from the position's
 * place relative to ingredientCount, and getItem and getView use the same split, so the three must
 * agree. Row counts are taken once in the constructor, so getCount does not follow later changes
 * to the lists. Step images load as given, or as local files when imageSource is non-zero.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.dishes.bean.IngredientBean;
import com.dorvadex.coolshow.dishes.bean.ProcessBean;
import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.view.RoundedImageView;

import java.util.ArrayList;

public class RecipeDetailsAdapter extends BaseAdapter {
    /**
     * The three row kinds; their values 0 to 2 must stay below the 3 returned by getViewTypeCount.
     */
    private final int dividerType = 1;

    private final int ingredientType = 0;

    private final int processType = 2;

    RecipeDetailsInfo details;

    /**
     * Number of ingredient rows, which is also the position of the header row.
     */
    int ingredientCount;

    int imageSource;


    /**
     * Number of step rows, cached at construction.
     */
    private int processCount;

    Context context;

    public RecipeDetailsAdapter(Context context, RecipeDetailsInfo details) {
        this(context, details, 0);
    }

    public RecipeDetailsAdapter(Context context, RecipeDetailsInfo details, int imageSource) {
        this.details = details;
        this.context = context;
        // A null ingredient list sets both lists to empty; a null step list alone sets only the step list.
        if (details.ingredientlist == null) {
            details.ingredientlist = new ArrayList();
            details.processlist = new ArrayList();
        }
        if (details.processlist == null) {
            details.processlist = new ArrayList();
        }
        this.ingredientCount = details.ingredientlist.size();
        this.processCount = details.processlist.size();
        this.imageSource = imageSource;
    }

    @Override
    public int getCount() {
        // Ingredients, one header row, then the steps; empty unless both lists have items
        int count = 0;
        if (this.ingredientCount != 0)
            if (this.processCount != 0) {
                count = this.ingredientCount;
                // Example: 4 ingredients and 3 steps give 8 rows: ingredients at 0 to 3, the
                // header at 4 and steps at 5 to 7.
                count = this.processCount + count + 1;
            }
        return count;
    }

    @Override
    public Object getItem(int position) {
        if (position < this.ingredientCount)
            return this.details.ingredientlist.get(position);
        // The header position falls through to null. Step positions subtract ingredientCount plus
        // 1, so with 4 ingredients position 5 gives step 0.
        if (position > this.ingredientCount && position < getCount())
            return this.details.processlist.get(position - this.ingredientCount - 1);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < this.ingredientCount)
            return ingredientType;
        if (position == this.ingredientCount)
            return dividerType;
        return processType;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Each branch builds its layout only when view is null; the list returns recycled views of
        // the same type, so the tag cast matches the branch.
        switch (getItemViewType(position)) {
            case ingredientType: {
                TitleViewHolder titleHolder;
                if (view == null) {
                    titleHolder = new TitleViewHolder();
                    view = View.inflate(this.context, R.layout.item_dish_detail_need_ingredients, null);
                    titleHolder.titleView = (TextView) view.findViewById(R.id.tv_ingredients);
                    titleHolder.subtitleView = (TextView) view.findViewById(R.id.tv_quantity);
                    view.setTag(titleHolder);
                } else {
                    titleHolder = (TitleViewHolder) view.getTag();
                }
                // getItem gives null only outside the ingredient and step ranges, and then the row
                // keeps its old text.
                IngredientBean item = (IngredientBean) getItem(position);
                if (item != null) {
                    titleHolder.titleView.setText(item.ingredient_name);
                    titleHolder.subtitleView.setText(item.ingredient_quantity);
                }
                break;
            }
            case dividerType: {
                TextViewHolder textViewHolder;
                if (view == null) {
                    textViewHolder = new TextViewHolder();
                    // The header row is built in code: a vertical LinearLayout with a colored
                    // strip and a padded label.
                    LinearLayout linearLayout = new LinearLayout(this.context);
                    view = linearLayout;
                    // The divider sits above the label.
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    View divider = new View(this.context);
                    divider.setBackgroundColor(AppUtils.getColorRes(R.color.white));
                    // The divider spans the row width.
                    linearLayout.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.getDimenPx(R.dimen.d10)));
                    textViewHolder.textView = new TextView(this.context);
                    // Padding of d10 on the left, top and bottom, none on the right.
                    textViewHolder.textView.setPadding(AppUtils.getDimenPx(R.dimen.d10), AppUtils.getDimenPx(R.dimen.d10), 0, AppUtils.getDimenPx(R.dimen.d10));
                    textViewHolder.textView.setTextAppearance(this.context, R.style.text_small_gray);
                    linearLayout.addView(textViewHolder.textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    view.setTag(textViewHolder);
                } else {
                    textViewHolder = (TextViewHolder) view.getTag();
                }
                textViewHolder.textView.setText(AppUtils.getStringRes(R.string.recipe_steps_title));
                break;
            }
            case processType: {
                UserViewHolder stepHolder;
                if (view == null) {
                    stepHolder = new UserViewHolder();
                    view = View.inflate(this.context, R.layout.item_dish_detail_step, null);
                    stepHolder.imageView = (RoundedImageView) view.findViewById(R.id.iv_dish_step);
                    stepHolder.contentView = (TextView) view.findViewById(R.id.tv_step_content);
                    stepHolder.indexView = (TextView) view.findViewById(R.id.tv_dish_step_position);
                    view.setTag(stepHolder);
                } else {
                    stepHolder = (UserViewHolder) view.getTag();
                }
                ProcessBean item = (ProcessBean) getItem(position);
                if (item != null) {
                    stepHolder.contentView.setText(item.process_content);
                    // Numbering starts at 1: with 4 ingredients, position 5 is labeled "1.".
                    stepHolder.indexView.setText(position - this.ingredientCount + ".");
                    // A non-zero image source means the step images are local files
                    if (imageSource == 0) {
                        ImageLoader.displayImage(item.image_path, stepHolder.imageView);
                    } else {
                        ImageLoader.displayImage("file://" + item.image_path, stepHolder.imageView, 4);
                    }
                    // The listener gets the adapter position, not the step index.
                    stepHolder.imageView.setOnClickListener(new ImagePreviewClickListener(this, position));
                }
                break;
            }
            default:
                break;
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }
}
