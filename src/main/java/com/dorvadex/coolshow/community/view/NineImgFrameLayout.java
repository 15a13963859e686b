/*
 * Keeps the image list and the adapter, and rebuilds the child image views whenever either one
 * changes. It then sizes and places those children itself. Measuring and layout both take the
 * column count and the square cell size from the current child count, so the two passes agree on
 * the grid.
 */
package com.dorvadex.coolshow.community.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a post or reply: up to nine images laid out in a grid of three columns (four
 * images in two rows of two; a single image at two cells' size). The adapter makes each image view
 * and loads its picture; the data and the adapter may be set in either order.
 */
public class NineImgFrameLayout extends FrameLayout {
    private static final int MAX_IMAGES = 9;

    private ImageLoaderAdapter adapter;
    /**
     * Never null, because setDatas swaps a null list for an empty one. The list passed in is kept
     * as is, and fill reads it only when a setter runs.
     */
    private List<String> datas = new ArrayList<String>();
    private final int gap;

    public NineImgFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A gap of 4 dp in pixels, truncated; at density 2.0 this gives 8 px between cells.
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(ImageLoaderAdapter adapter) {
        this.adapter = adapter;
        fill();
    }

    public void setDatas(List<String> datas) {
        this.datas = datas == null ? new ArrayList<String>() : datas;
        fill();
    }

    private void fill() {
        // Clearing first makes every call start from an empty grid. With no adapter set, the grid
        // stays empty until setAdapter runs.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        // Entries past the ninth are ignored, and the index i passed to loadImage is the entry's
        // 0-based position in datas.
        int count = Math.min(MAX_IMAGES, datas.size());
        for (int i = 0; i < count; i++) {
            ImageView imageView = adapter.createImageView(getContext());
            addView(imageView);
            adapter.loadImage(getContext(), imageView, i, datas.get(i));
        }
    }

    private int columns() {
        int count = getChildCount();
        // Gives 1, 2 or 3 columns for 1, 2 or 3 images, 2 columns for exactly 4, and 3 columns for
        // 5 to 9.
        return count == 4 ? 2 : Math.min(count, 3);
    }

    private int cellSize(int width) {
        // Three cells and two gaps fill the width. For example, width 308 with gap 8 gives 292 / 3
        // = 97, and a lone image gets 2 * 97 + 8 = 202.
        int cell = (width - 2 * gap) / 3;
        return getChildCount() == 1 ? 2 * cell + gap : cell;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        // With no images or no usable width, the height is 0 and no child is measured.
        if (count == 0 || width <= 0) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
            return;
        }
        int cell = cellSize(width);
        // Rows are rounded up: 5 images in 3 columns give (5 + 2) / 3 = 2 rows, and 4 images in 2
        // columns also give 2 rows.
        int rows = (count + columns() - 1) / columns();
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int cell = cellSize(right - left - getPaddingLeft() - getPaddingRight());
        int columns = columns();
        for (int i = 0; i < count; i++) {
            // Image i goes to column i % columns and row i / columns. For example, i = 4 with 3
            // columns lands at column 1, row 1, one cell plus one gap in from each padded edge.
            int x = getPaddingLeft() + (i % columns) * (cell + gap);
            int y = getPaddingTop() + (i / columns) * (cell + gap);
            getChildAt(i).layout(x, y, x + cell, y + cell);
        }
    }
}
