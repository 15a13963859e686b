/*
 * Base for list item view holders. The constructor builds the row view through the subclass's
 * initView and stores the holder in that view's tag, so an adapter can get the holder back from a
 * recycled view. Callers set the position before setData, which picks the item at that position,
 * and subclasses draw it in refreshView.
 */
package com.dorvadex.coolshow.ui.base;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

public abstract class BaseHolder<T> {

    protected View mRootView;
    protected T data;
    protected int mPosition;
    protected int itemType;

    public BaseHolder() {
        // Runs before any subclass field initializers, so initView must not rely on fields of the
        // subclass.
        mRootView = initView();
        // 加载布局，获取控件
        
        // 优化操作：在view 对象中找一个盒子，保存ViewHolder对象
        mRootView.setTag(this);
    }
    
    /**
     * 加载布局
     * 
     * @return
     */
    protected abstract View initView();

    public View getmRootView() {
        return mRootView;
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    /**
     * 取出当前位置对应的数据
     */
    public void setData(List<T> datas) {
        // Reads the stored mPosition, so setmPosition must come first; a position outside the list
        // throws IndexOutOfBoundsException.
        this.data = datas.get(mPosition);
    }
  
    /**
     * 设置条目类型
     * @param type
     */
    public void setItemType(int type) {
        this.itemType = type;
    }

    /**
     * 刷新控件显示
     */
    protected abstract void refreshView();
    
    /**
     * 获取对应的数据对象
     * @return
     */
    public T getData() {
        return data;
    }
    
    /**
     * getViewType    
     * @return
     */
    public int getItemType() {
        return itemType;
    }
    /**
     * 回收imageview
     */
    public void recycleImageView(ImageView view){
        
    }
    /**
     * 回收资源
     */
    public void recycle() {
        
    }

}
