/*
 * Draws a filled circle in the colour taken from layout attributes or from setColor, optionally
 * outlined with a grey ring, with a bitmap resource centred inside it. Every constructor runs
 * initAttrs, which fills the fields that onDraw later reads. None of the shown setters call
 * invalidate, so a change appears only on the next redraw. onDraw fits the image to the circle by
 * comparing the radius with half of the image's diagonal.
 */
package com.dorvadex.yibaker.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dorvadex.coolshow.R;

@SuppressLint("DrawAllocation")
public class CircleView extends View {
    //圆环的颜色
    private int color;
    //中间图片的资源路径
    private int imageRes;
    //画笔
    private Paint paint;
    //画笔大小
    private float strokeWidth = 1f;
    //是否拉伸图片
    private boolean tensile = false;
    //是否被选择
    private boolean checked = false;
    //是否有边框
    private boolean cylindrical = false;

    public CircleView(Context context) {
        super(context, null);
        initAttrs(null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs);
    }

    /**
     * 初始化布局属性
     */
    private void initAttrs(AttributeSet attrs) {
        // The stroke width matters only for the STROKE pass; onDraw switches the style back to
        // FILL before each fill.
        paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // With null attrs, as passed by the one-argument constructor, every read below falls back
        // to its default value.
        TypedArray mTypedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.circle);

        // The plain indexes are positions within R.styleable.circle, so they depend on the order
        // of attributes declared there.
        imageRes = mTypedArray.getResourceId(0, -1);

        color = mTypedArray.getColor(1, -1);

        tensile = mTypedArray.getBoolean(2, false);

        cylindrical = mTypedArray.getBoolean(3,
                false);

        // The values are already copied into fields, so the TypedArray can be released here and
        // must not be read afterwards.
        mTypedArray.recycle();
    }

    /**
     * 设置圆环颜色
     *
     * @param color
     */
    public boolean setColor(int color) {
        // The return value tells the caller whether anything changed; neither path redraws the
        // view.
        if (this.color == color)
            return false;

        this.color = color;

        return true;
    }

    /**
     * 获取圆环颜色
     */
    public int getColor() {
        return color;
    }

    /**
     * 获取块内的图片资源
     */
    public int getImage() {
        return this.imageRes;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Example: a 200x120 view gives min 120, half is 60, minus the 1f stroke gives a radius of
        // 59.
        float radius = Math.min(getWidth(), getHeight()) / 2.0F - strokeWidth;

        // This is integer division, so an odd width such as 101 puts the centre at 50, not 50.5.
        float circleX = getWidth() / 2;

        float circleY = getHeight() / 2;

        paint.setStyle(Paint.Style.FILL);

        // The resolved colour is written back into the field, so later draws skip the lookup.
        if (color == -1)
            color = getResources().getColor(R.color.write_ffffff);

        paint.setColor(color);

        canvas.drawCircle(circleX, circleY, radius, paint);

        if (cylindrical) {

            paint.setStyle(Paint.Style.STROKE);

            paint.setColor(getResources().getColor(R.color.gray));

            canvas.drawCircle(circleX, circleY, radius, paint);
        }

        if (imageRes != -1) {

            Bitmap bitmap = null;

            BitmapFactory.Options options = new BitmapFactory.Options();

            // A bounds-only decode fills outWidth and outHeight without allocating pixels, which
            // is all the layout maths below needs.
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeResource(getResources(), imageRes, options);

            int bitmapWidth = options.outWidth;

            int bitmapHeight = options.outHeight;

            // 勾股定理 算一下图像长度/2的平方，加上，高度/2的平方，开平方根，就是图像对角线的一半，

            float bitmapHalfDiagonalLength = (float) Math.sqrt((bitmapWidth * bitmapWidth / 4)
                    + (bitmapHeight * bitmapHeight / 4));

            // Example: a 120x90 image has half-diagonal sqrt(3600 + 2025) = 75; with radius 59 the
            // else branch scales by 0.787 to about 94x70, so the image corners land on the circle.
            Rect rect = null;

            // 如果圆圈半径大于图像对角线的一半，说明圆圈大，那么图像的长宽，将拉伸
            if (radius > bitmapHalfDiagonalLength) {

                if (tensile) {

                    // Greater than 1 here, so the image grows until its diagonal equals the
                    // circle's diameter.
                    float proportion = radius / bitmapHalfDiagonalLength;

                    float left = circleX - (bitmapWidth * proportion) / 2 + 1;

                    float top = circleY - (bitmapHeight * proportion) / 2 + 1;

                    // Right and bottom are the truncated scaled size added to the truncated
                    // origin, so the rectangle always has the truncated scaled size.
                    rect = new Rect((int) left, (int) top,
                            (int) (bitmapWidth * proportion) + (int) left,
                            (int) (bitmapHeight * proportion) + (int) top);
                } else {

                    // The image is drawn at its own size and centred; its half-diagonal is shorter
                    // than the radius, so all of it lies inside the circle.
                    int left = (int) (circleX - bitmapWidth / 2);

                    int top = (int) (circleY - bitmapHeight / 2);

                    rect = new Rect(left, top, left + bitmapWidth, top
                            + bitmapHeight);
                }
            }
            // 图像大，缩小比例，

            else {

                float proportion = radius / bitmapHalfDiagonalLength;

                float left = circleX - (bitmapWidth * proportion) / 2 + 1;

                float top = circleY - (bitmapHeight * proportion) / 2 + 1;

                rect = new Rect((int) left, (int) top,
                        (int) (bitmapWidth * proportion) + (int) left,
                        (int) (bitmapHeight * proportion) + (int) top);
            }
            // 解码得到bitmap

            options.inJustDecodeBounds = false;

            // The same options are reused with bounds-only turned off, so this call returns the
            // real bitmap; the null source rect below draws the whole bitmap scaled into rect.
            bitmap = BitmapFactory.decodeResource(getResources(), imageRes,
                    options);

            // /根据上面找到的位置进行绘制

            canvas.drawBitmap(bitmap, null, rect, paint);

        }

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a minimum of 0, getDefaultSize takes the size from both EXACTLY and AT_MOST specs,
        // so wrap_content fills the space on offer, and an UNSPECIFIED spec gives 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
    }

    /**
     * 设置是否被选中
     *
     * @param checked
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * 设置是否有边框
     *
     * @param cylindrical
     */
    public void setCylindrical(boolean cylindrical) {
        this.cylindrical = cylindrical;
    }

    /**
     * 设置中间图片的资源id
     *
     * @param resImage
     */
    public void setImage(int resImage) {
        this.imageRes = resImage;
    }

    /**
     * 设置是否拉伸中间图片资源
     *
     * @param tensile
     */
    public void setTensile(boolean tensile) {
        this.tensile = tensile;
    }
}
