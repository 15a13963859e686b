/*
 * Vertical LinearLayout that holds repeated input rows for a recipe's ingredients, tools or tips.
 * The add_type read from XML decides which row layout every addNewView inflates and which of the
 * three value getters returns anything. Each new row is appended both to lists and to the
 * children, so list index and child index match as long as only addNewView adds children.
 * deleteViewAndValue removes a row from both and renumbers the integer tags that click listeners
 * receive as row positions.
 */
package com.dorvadex.coolshow.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.DishMaterialBean;
import com.dorvadex.coolshow.bean.DishTipsBean;
import com.dorvadex.coolshow.bean.DishToolBean;

import java.util.ArrayList;
import java.util.List;

/**
 * LinearLayout，添加自定义输入框的View(菜谱制作中用到的食材、工具和小贴士)
 *
 */
public class AddEditView extends LinearLayout {
	private Context context;
	/**
	 * Row kind taken from attribute index 0 of add_edit_type; defaults to Type_Material when
	 * absent.
	 */
	private int add_type;
	/**
	 * Rows in insertion order, kept parallel to the child views so one position addresses both.
	 */
	private List<View> lists;
	public final static int Type_Material=1;
	public final static int Type_Tool=2;
	public final static int Type_Tips=3;
	
	public AddEditView(Context context) {
		super(context);
		this.context=context;
		init(null);
	}
	
	public AddEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		init(attrs);
	}

	public AddEditView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context=context;
		init(attrs);
	}
	
	private void init(AttributeSet attrs) {
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		setOrientation(LinearLayout.VERTICAL);
		// The one-argument constructor passes null attrs here, so its view always gets the default
		// Type_Material.
		TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.add_edit_type);
		add_type=typedArray.getInt(0, Type_Material);
		typedArray.recycle();
		lists=new ArrayList<View>();
	}
	
	/**
	 * LinearLayout添加每项的layout
	 * 不带参数
	 */
	public void addNewView(){
		View v=null;
		// If add_type matches no case, v stays null and setTag below throws a
		// NullPointerException.
		switch (add_type) {
		case Type_Material:
			v=inflate(context, R.layout.item_add_ingredients, null);
			break;
		case Type_Tool:
			v=inflate(context, R.layout.item_add_tools, null);
			break;
		case Type_Tips:
			v=inflate(context, R.layout.item_add_tips, null);
			break;
		default:
			break;
		}
		// Every blank row is tagged 0, not its index, so for tool and tip rows shiftTag never
		// lowers it.
		v.setTag(0);
		lists.add(v);
		addView(v);
	}
	
	/**
	 * LinearLayout添加每项的layout，并填入内容
	 * @param value
	 */
	public void addNewView(String...value){
		// Ingredient rows need two values (name, amount); tool and tip rows use only value[0].
		// TYPE_NULL keeps the soft keyboard from editing the filled-in text.
		View v=null;
		switch (add_type) {
		case Type_Material:
			v=inflate(context, R.layout.item_add_ingredients, null);
			TextView et_diy_ingredients=(TextView)v.findViewById(R.id.et_diy_ingredients);
			TextView et_diy_dosage=(TextView)v.findViewById(R.id.et_diy_dosage);
			et_diy_ingredients.setText(value[0]);
			et_diy_dosage.setText(value[1]);
			break;
		case Type_Tool:
			v=inflate(context, R.layout.item_add_tools, null);
			((TextView)v).setInputType(InputType.TYPE_NULL);
			((TextView)v).setText(value[0]);
			break;
		case Type_Tips:
			v=inflate(context, R.layout.item_add_tips, null);
			((TextView)v).setInputType(InputType.TYPE_NULL);
			((TextView)v).setText(value[0]);
			break;
		default:
			break;
		}
		lists.add(v);
		addView(v);
	}
	
	/**
	 * LinearLayout添加每项的layout，填入内容并设置点击事件
	 * @param textViewOnclick
	 * @param value
	 */
	public void addNewView(View.OnClickListener textViewOnclick,String...value){
		View v=null;
		switch (add_type) {
		case Type_Material:
			v=inflate(context, R.layout.item_add_ingredients, null);
			TextView et_diy_ingredients=(TextView)v.findViewById(R.id.et_diy_ingredients);
			TextView et_diy_dosage=(TextView)v.findViewById(R.id.et_diy_dosage);
			et_diy_ingredients.setText(value[0]);
			et_diy_dosage.setText(value[1]);
			et_diy_ingredients.setOnClickListener(textViewOnclick);
			et_diy_dosage.setOnClickListener(textViewOnclick);
			// The tag is lists.size() before the add, which is the new row's index; the listener
			// can read it with getTag() to know which row was tapped.
			et_diy_ingredients.setTag(lists.size());
			et_diy_dosage.setTag(lists.size());
			break;
		case Type_Tool:
			v=inflate(context, R.layout.item_add_tools, null);
			((TextView)v).setInputType(InputType.TYPE_NULL);
			((TextView)v).setText(value[0]);
			v.setOnClickListener(textViewOnclick);
			v.setTag(lists.size());
			break;
		case Type_Tips:
			v=inflate(context, R.layout.item_add_tips, null);
			((TextView)v).setInputType(InputType.TYPE_NULL);
			// The first tip keeps empty text; each later one is prefixed with the count of rows
			// before it, e.g. with one row present "Stir" becomes "1.Stir".
			if(lists.size()!=0)
			((TextView)v).setText(lists.size()+"."+value[0]);
			v.setOnClickListener(textViewOnclick);
			v.setTag(lists.size());
			break;
		default:
			break;
		}
		lists.add(v);
		addView(v);
	}
	
	

	public abstract class TextViewOnclick implements android.view.View.OnClickListener{
	}
	
	/**
	 * 查询添加view的其中键值对
	 * @return
	 */
	public List<DishMaterialBean> getMaterialsValue(){
		List<DishMaterialBean> values=new ArrayList<DishMaterialBean>();
		for (View v : lists) {
			switch (add_type) {
			case Type_Material:
				DishMaterialBean material=new DishMaterialBean();
				TextView et_diy_ingredients=(TextView)v.findViewById(R.id.et_diy_ingredients);
				TextView et_diy_dosage=(TextView)v.findViewById(R.id.et_diy_dosage);
				String ingredients=et_diy_ingredients.getText().toString();
				String dosage=et_diy_dosage.getText().toString();
				// A row with either field empty is skipped, so half-filled ingredients are not
				// returned.
				if(TextUtils.isEmpty(ingredients)||TextUtils.isEmpty(dosage))
				{
				
				}else{
					material.material_name=ingredients;
					material.material_quantity=dosage;
					values.add(material);
				}
				break;
			default:
				break;
			}
		}
		return values;
	}
	
	/**
	 * 查询添加view的其中键值对
	 * @return
	 */
	public List<DishToolBean> getToolsValue(){
		List<DishToolBean> values=new ArrayList<DishToolBean>();
		for (View v : lists) {
			switch (add_type) {
			case Type_Tool:
				DishToolBean tool=new DishToolBean();
				TextView item_add_tools=(TextView)v;
				String tools=item_add_tools.getText().toString();
				if(TextUtils.isEmpty(tools))
				{
				
				}else{
					tool.tool_name=tools;
					values.add(tool);
				}
				break;
			default:
				break;
			}
		}
		return values;
	}
	
	/**
	 * 查询添加view的其中键值对
	 * @return
	 */
	public List<DishTipsBean> getTipsValue(){
		List<DishTipsBean> values=new ArrayList<DishTipsBean>();
		/***第一个以1.开头***/
		int count=1;
		for (View v : lists) {
			switch (add_type) {
			case Type_Tips:
				DishTipsBean tips=new DishTipsBean();
				// count rises only for kept tips, so non-empty tips are numbered 1, 2, 3 in order,
				// e.g. tips "a", "", "b" get 1 and 2.
				tips.sort=""+count;
				tips.tip_flag=""+count;
				TextView item_add_tools=(TextView)v;
				String tipcontent=item_add_tools.getText().toString();
				if(TextUtils.isEmpty(tipcontent))
				{
					
				}else{
					// Drops everything up to the first dot, so "2.Add salt" yields "Add salt";
					// text with no dot is kept whole.
					if(tipcontent.contains("."))
					tips.tip_content=tipcontent.split("[.]",2)[1];
					else 
						tips.tip_content=tipcontent;
					values.add(tips);
					count++;
				}
				break;
			default:
				break;
			}
		}
		return values;
	}
	/**
	 * 删除item的View和键值对
	 * @param position
	 */
	public void  deleteViewAndValue(int position){
		// Removes the row from lists and children at the same index; an out-of-range position
		// throws from lists.remove before any view is touched.
		lists.remove(position);
		removeViewAt(position);
		// Tags above the removed position drop by one to match the new indices, e.g. deleting 1
		// from tags 0, 1, 2 leaves 0 and 1.
		for (View v : lists) {
			if(add_type==Type_Material){
				shiftTag(v.findViewById(R.id.et_diy_ingredients),position);
				shiftTag(v.findViewById(R.id.et_diy_dosage),position);
			}else
				shiftTag(v,position);
		}
	}

	private void shiftTag(View v,int position){
		// Views that are null or carry a non-Integer tag are left alone.
		if(v!=null&&v.getTag() instanceof Integer&&(Integer)v.getTag()>position)
			v.setTag((Integer)v.getTag()-1);
	}
	/**
	 * 返回当前单列的集合
	 * @return
	 */
	public List<View> getLists() {
		// Returns the live list, so changes made by the caller affect this view's bookkeeping.
		return lists;
	}

	public void setLists(List<View> lists) {
		this.lists = lists;
	}
	/**
	 * 通过位置查找该view键值对
	 * @param index
	 * @return
	 */
	public String[] getTextString(int index){
		// An ingredient row's root is a LinearLayout and gets two slots; any other root gets one.
		// Only ingredient rows are filled in, so a tool or tip row gives a one-element array
		// holding null.
		View view=lists.get(index);
		String[] str =null;
		if(view instanceof LinearLayout)
		str=new String[2];
		else 
		str=new String[1];
		
		switch (add_type) {
		case Type_Material:
			TextView et_diy_ingredients=(TextView)view.findViewById(R.id.et_diy_ingredients);
			TextView et_diy_dosage=(TextView)view.findViewById(R.id.et_diy_dosage);
			str[0]=et_diy_ingredients.getText().toString();
			str[1]=et_diy_dosage.getText().toString();
			break;
		case Type_Tool:
			
			break;
		case Type_Tips:
			
			break;
		default:
			break;
		}
		return str;
	}
}
