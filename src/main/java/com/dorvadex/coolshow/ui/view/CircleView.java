/*
 * Draws a circle centred in the view, an optional gray outline, and an optional drawable resource
 * centred inside it. The image, fill color, tensile and cylindrical flags come from the circle
 * styleable and can be changed through setters, none of which redraw the view. An image whose
 * half-diagonal is at least the circle's radius is shrunk so that diagonal matches the diameter. A
 * smaller one is drawn at its own size, or enlarged the same way when tensile is set.
 */
package com.dorvadex.coolshow.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dorvadex.coolshow.R;

@SuppressLint("DrawAllocation") 
public class CircleView extends View {
	/**
	 * Used both as the stroke width and as the inset of the radius from the view's edge.
	 */
	private float ringWidth = 1;
	/**
	 * -1 means no image is drawn.
	 */
	private int image;
	/**
	 * -1 means unset; onDraw swaps it for the white resource color on first draw.
	 */
	private int color;
	private Paint paint;
	private boolean tensile=false;//是否延伸
	private boolean checked=false;
	private boolean cylindrical=false;//是否绘制圆环
	
	public CircleView(Context context) {
		super(context, null);
		init(null);
	}
	public CircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}
	public CircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		paint = new Paint();
		paint.setStrokeWidth(ringWidth);
		paint.setStyle(Style.FILL);
		paint.setAntiAlias(true);
		TypedArray mTypedArray = getContext().obtainStyledAttributes(attrs,
				R.styleable.circle);
		image = mTypedArray.getResourceId(0, -1);
		color = mTypedArray.getColor(1, -1);
		tensile=mTypedArray.getBoolean(2, false);
		cylindrical=mTypedArray.getBoolean(3, false);
		mTypedArray.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Radius is half the shorter side minus the ring width, e.g. a 100x80 view gives 40 - 1 =
		// 39 centred at (50, 40).
		float size = Math.min(getWidth(), getHeight());
		float outerRadius = size / 2 - ringWidth;// 提公因子后的半径长度
		float cx = getWidth() / 2; // 圆心x坐标
		float cy = getHeight() / 2; // 圆心y坐标
		// 画圆
		paint.setStyle(Style.FILL);
		// The resolved color is written back into the field, so setColor later compares against
		// it.
		if(color==-1)
			color=getResources().getColor(R.color.write_ffffff);
		paint.setColor(color);
		canvas.drawCircle(cx, cy, outerRadius, paint);
		if(cylindrical){
			//画圆环
			paint.setStyle(Style.STROKE);
			paint.setColor(getResources().getColor(R.color.gray));
			canvas.drawCircle(cx, cy, outerRadius,  paint);
		}
		//画图片
		if (image!=-1) {
			Options options = new Options();
			options.inJustDecodeBounds = true;// 只判断图片大小，不加载图片
			BitmapFactory.decodeResource(getResources(), image, options);
			int w1 = options.outWidth;
			int h1 = options.outHeight;
			// 图片对角线的一半
			float r = (float) Math.sqrt(w1 * w1 / 4 + (h1 * h1) / 4);
			 float newx, newy;//新图像的大小
			 int beginx;
			 int beginy;
			Rect rect;
			// When the half-diagonal is below the radius, the image's corners already lie inside
			// the circle.
			if (outerRadius > r) {// 圆的半径比图片对角线的一半长
				if(tensile){
					float ratio = outerRadius / r;
					newx = w1 * ratio;// 按比例拉伸后的图像宽
					newy = h1 * ratio;// 按比例拉伸后的图像高
					beginx = (int) (cx - (newx) / 2 + 1);// 拉伸后所有图像填充到矩形中的起始位置x坐标（左上角）
					beginy = (int) (cy - (newy) / 2 + 1);// 拉伸后所有图像填充到矩形中的起始位置y坐标
					rect = new Rect(beginx, beginy, beginx + (int) newx, beginy + (int) newy);
				}else{
					beginx = (int) (cx - (w1) / 2);// 原图居中绘制的起始位置x坐标（左上角）
					beginy = (int) (cy - (h1) / 2);// 原图居中绘制的起始位置y坐标
					rect = new Rect(beginx, beginy, beginx + w1, beginy + h1);
				}
			} else {
			 // Scales so the diagonal equals the diameter, e.g. r = 50 and radius 39 give ratio
			 // 0.78 and a 46.8x62.4 rectangle.
			 float ratio = outerRadius / r;
			 newx = w1 *ratio;//按比例缩放后的图像宽
			 newy = h1 * ratio;//按比例缩放后的图像高
			 beginx = (int) (cx - (newx) / 2 + 1);//缩放后所有图像填充到矩形中的起始位置x坐标（左上角）
			 beginy = (int) (cy - (newy) / 2 + 1);//缩放后所有图像填充到矩形中的起始位置y坐标
			 rect = new Rect(beginx, beginy, beginx + (int) newx, beginy + (int) newy);
			}
			options.inJustDecodeBounds = false;// 加载图片
			// The resource is decoded again on every draw.
			Bitmap bitmaps = BitmapFactory.decodeResource(getResources(), image, options);// 取得图片
			canvas.drawBitmap(bitmaps, null, rect, paint);
		}
		super.onDraw(canvas);
	}

	public void setImage(int Rid) {
		this.image = Rid;
	}

	public int getImage() {
		return this.image;
	}
	public boolean isTensile() {
		return tensile;
	}
	public void setTensile(boolean tensile) {
		this.tensile = tensile;
	}
	public int getColor() {
		return this.color;
	}

	/**
	 * Returns true only when the color actually changed.
	 */
	public boolean setColor(int color) {
		boolean flag=false;
		if (this.color==color) {
			flag=false;
		}else{
			this.color=color;
			flag=true;
		}
		return flag;
	}

	/**
	 * @param checked the checked to set
	 */
	public void setChecked(boolean checked) {
	this.checked = checked;
	}

	/**
	 * @return the checked
	 */
	public  boolean isChecked() {
		return checked;
	}
	public boolean isCylindrical() {
		return cylindrical;
	}
	public void setCylindrical(boolean cylindrical) {
		this.cylindrical = cylindrical;
	}
}
