/*
 * Draws a circular progress indicator: a background ring, an optional image scaled into the
 * centre, optional labels, a progress arc that starts at twelve o'clock and runs clockwise, and a
 * dot at the arc's end. The constructor reads colours, sizes, limits and texts from the
 * round_progressbar attributes, and onDraw works out every position from the view's current width
 * and height on each pass. setProgress clamps the value and calls postInvalidate, so progress can
 * be pushed from any thread. The other setters only store values, which show up on the next
 * redraw.
 */
package com.dorvadex.coolshow.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dorvadex.coolshow.R;

public class RoundProgressBar extends View{
	private int image=-1; // 显示的图

    private int roundColor; //圆环的颜色
    
    private int roundProgressColor; //圆圈进度颜色
    
    private int textColor; //中间圆里面的字的颜色
    
    private float textSize; //中间圆里面的字的大小
    
    private float roundWidth; // 圆环的宽度
    
    private int max; //最大进度
    
    private int progress=0; //当前进度
    /**
     * 1 draws text and text_progress, 2 draws the whole-number percentage, and any other value
     * draws no label.
     */
    private int textIsDisplayable; //是否显示中间的进度
    
    /**
     * STROKE draws progress as an arc along the ring. FILL draws a pie slice and also hides the
     * percentage label.
     */
    private int style; //设置进度的样式  实心或者空心
    
    public static final int STROKE = 0;
    public static final int FILL = 1;
    
    private  CharSequence text;
    private  CharSequence text_progress;
     
    private  Paint paint= new Paint();
    
    public RoundProgressBar(Context context) {
        this(context, null);
    }    
    
public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

/**
	 * 从自定义风格文件中获取属性
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        // Attributes are read by position, so each index below must match the entry order in the
        // round_progressbar styleable, or values land in the wrong fields.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.round_progressbar);
        
        //获取自定义属性和默认值
        roundColor = mTypedArray.getColor(0, Color.RED);
        roundProgressColor = mTypedArray.getColor(1, Color.GREEN);
        textColor = mTypedArray.getColor(3, Color.GREEN);
        // The 1f defaults for textSize and roundWidth mark "unset"; onDraw replaces them with
        // sizes proportional to the view.
        textSize = mTypedArray.getDimension(4, 1f);
        roundWidth = mTypedArray.getDimension(2, 1f);
        this.max = mTypedArray.getInteger(8, 100);
        this.textIsDisplayable = mTypedArray.getInt(9, 0);
        this.style = mTypedArray.getInt(10, 0);
        text = mTypedArray.getText(6);
        text_progress = mTypedArray.getText(7);
        // -1 means no image, and onDraw then skips the image step.
        setImage(mTypedArray.getResourceId(5, -1));
        
        mTypedArray.recycle();//回收TypeArray对象
    }
    
    @SuppressLint("DrawAllocation")
	@Override
    protected void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
		// For a 200x300 view, centre is 100, the default ring width becomes 15 and the radius 85,
		// so the stroke, which spreads half its width to each side of the radius, stays inside the
		// shorter side.
		int centre = Math.min(getWidth(),getHeight())/2; //较短边的一半
		int cx=getWidth()/2;
		int cy=getHeight()/2;
		// A ring width set explicitly to 1px is also treated as unset. Once replaced, the width is
		// kept, so later size changes do not recompute it.
		if(roundWidth==1f){//如果没有获取到属性的值，自己设置进去
			roundWidth = (float) ((centre*2)*0.075);  //圆环的宽度
		}
		int radius = (int) (centre - roundWidth); //半径
		
		
		/**
		 * 画圆
		 */
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setColor(roundColor); //设置画笔颜色
		paint.setStyle(Paint.Style.STROKE); //设置空心
		paint.setStrokeWidth(roundWidth); //设置画笔宽度
		paint.setAntiAlias(true); // 消除锯齿
		canvas.drawCircle(cx, cy, radius, paint); //画出圆环
		
		int imageH = cy;
		
		/**
		 * 画图片
		 */
		if(getImage()!=-1){//设置了图片时才画
			paint.setColor(getResources().getColor(R.color.white));//设置要画的颜色
			BitmapFactory.Options options=new BitmapFactory.Options();//设置属性
			options.inJustDecodeBounds=true; //设为true不去真正的解析位图，返回的Bitmap为空 
			BitmapFactory.decodeResource(getResources(), getImage(), options);
			int w =options.outWidth;
			int h =options.outHeight;
			// Half the image diagonal, computed with integer division. For centre 100 and an 80x60
			// image: sqrt(1600+900)=50, temp=2, and the drawn size is 48x36.
			float sqrt=(float) Math.sqrt(w*w/4+ h*h/4);
			float temp=centre/sqrt; //这里是用来调整图片尺寸的，根据所需求进行调整
			float newx=w*temp*0.3f,newy=h*temp*0.3f;
			// Keeps the natural size when the scaled size would be larger than the image.
			if(w<newx){
				newx = w;
				newy = h;
			}
			int beginx = (int)( cx-newx/2f+1);
			int beginy = (int)( cy-newy/2f+1);
			// Bottom edge of the image. Case 2 uses it as the percent baseline. It stays cy when no
			// image is set, so the percent then sits at the centre.
			imageH = beginy + (int)newy;
			Rect rect=new Rect(beginx,beginy,beginx+(int)newx, beginy+(int)newy);
			options.inJustDecodeBounds=false; //设为false时解析的将是位图，并将解析封装成Bitmap对象返回。
			// The first decode only read the bounds; this second decode produces the bitmap that
			// is drawn.
			Bitmap  bitmaps= BitmapFactory.decodeResource(getResources(), getImage(), options);
			canvas.drawBitmap(bitmaps, null, rect, paint);
		}
        
		
		paint.setStrokeWidth(0);
		paint.setStyle(Paint.Style.STROKE);  //设置画笔样式
		paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(textColor);  //设置画笔颜色
        paint.setTextSize(textSize);  //设置文字大小
		// The replaced size only takes effect at the second setTextSize call below; any
		// measureText before that uses the size set at that point.
		if(textSize==1f){
			textSize=0.072f*centre*2f;
		}
		float textWidth=0;
        if(!TextUtils.isEmpty(text_progress)){
        	textWidth = paint.measureText(text_progress.toString());
        	paint.setStrokeWidth(textSize);
        	paint.setColor(getResources().getColor(R.color.red));//设置要画的颜色
        	paint.setStrokeJoin(Paint.Join.ROUND);
        	paint.setStrokeCap(Paint.Cap.ROUND);
        	paint.setStyle(Paint.Style.FILL_AND_STROKE);
    		// The oval has zero height, so the arc stroked textSize wide with round caps becomes a
    		// horizontal red bar behind the progress label.
    		RectF rfs=new RectF(cx-textWidth/2f,cy*1.5f+textSize/6f,cx+textWidth/2f,cy*1.5f+textSize/6f);
            canvas.drawArc(rfs, 0, 180, false, paint);
        }
		paint.setStrokeWidth(0);
		paint.setStyle(Paint.Style.STROKE);  //设置画笔样式
		paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(textColor);  //设置画笔颜色
        paint.setTextSize(textSize);  //设置文字大小
		int percent;
		 //根据textIsDisplayable决定在圆圈中显示的文字内容
         switch (textIsDisplayable) {
             case 1:
            	 if(!TextUtils.isEmpty(text)){
	                 canvas.drawText(text.toString()
	                		 , cx-paint.measureText(text.toString())/2  //获取字符长度
	                		 , cy*1.34f+textSize/2f, paint);
            	 }
            	 if(!TextUtils.isEmpty(text_progress)){
	                 canvas.drawText(text_progress.toString()
	                		 , cx-textWidth/2
	                		 , cy*1.5f+textSize/2f, paint);
            	 }
                 break;
             case 2:
	                 // Truncates toward zero: progress 33 of max 200 gives 16%.
	                 percent = (int)(((float)progress / (float)max) * 100);  //获取百分比
	                 textWidth = paint.measureText(percent+"%");  //获取字符长度
	                 // 0% is never drawn, and in FILL style no percentage is drawn at all.
	                 if(percent!=0 && this.style==STROKE){//不为0且为空心样式时显示文字
	                     canvas.drawText(percent+"%", cx-textWidth/2f, imageH+textSize/2f, paint);
	                 }
                 break;
             default:
            	 break;
	     }
		
		paint.setStrokeWidth(roundWidth);  //设置画笔宽度
		paint.setColor(roundProgressColor); //设置画笔颜色
		RectF oval = new RectF(cx -radius,cy-radius,cx +radius,cy +radius);  //用于定义的圆弧的形状和大小的界限
		// Guards the integer division below. A max of 0 can come from setMax, which accepts it.
		if(this.max<=0){
			this.max=1;
		}
		// Integer arithmetic before the cast: 33*360/200 gives 59, not 59.4. The product stays in
		// int range only while progress is below about 5.96 million.
		float centralAngle=(float)(this.progress*360/this.max); //求出圆心角
        switch (this.style){
	        case STROKE:
	            paint.setStyle(Paint.Style.STROKE);  //设置画笔样式
	            // 270 degrees is the top of the oval, and the positive sweep runs clockwise.
	            canvas.drawArc(oval, 270, centralAngle, false, paint);  //根据进度画圆弧
	            break;
	        case FILL:
		        paint.setStyle(Paint.Style.FILL_AND_STROKE);
		        if(progress!=0){
		        	// useCenter=true joins the arc to the centre, which gives a filled sector.
		        	canvas.drawArc(oval, 270, centralAngle, true, paint);
		        }
	            break;
		}
        // Endpoint of the arc measured from the top: x grows with sin and y shrinks with cos. 90
        // degrees gives (cx+radius, cy).
        float newX=(float) (Math.sin(centralAngle*Math.PI/180)*radius);
        float newY=(float) (Math.cos(centralAngle*Math.PI/180)*radius);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(roundProgressColor); //设置画笔颜色
        paint.setStrokeWidth(roundWidth);  //设置画笔宽度
        // The dot is drawn even at zero progress, where it sits at the top. Its stroke adds half
        // of roundWidth to its radius.
        canvas.drawCircle(cx+newX, cy-newY, roundWidth, paint);
    }
    
    public synchronized int getMax() {
        return max;
    }
    
    /**
     * 设置进度的最大值
     * @param max
     */
    public synchronized void setMax(int max) {
        // 0 is accepted here and raised to 1 in onDraw. Neither the current progress nor the view
        // is updated.
        if(max < 0){
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }


    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
     * 刷新界面调用postInvalidate()能在非UI线程刷新
     * @param progress
     */
    public synchronized void setProgress(int progress) {
        if(progress < 0){
            throw new IllegalArgumentException("progress not less than 0");
        }
        // With max 100, a call with 150 stores 100 and redraws.
        if(progress > max){
            progress = max;
        }
        if(progress <= max){
            this.progress = progress;
            // postInvalidate schedules a redraw from any thread, which is why no UI-thread check
            // is needed.
            postInvalidate();
        }
    }
	
	public int getCricleColor() {
		return roundColor;
	}

	/**
	 * Does not redraw; the colour appears on the next invalidate.
	 */
	public void setCricleColor(int cricleColor) {
		this.roundColor = cricleColor;
	}
	
	public int getCricleProgressColor() {
		return roundProgressColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.roundProgressColor = cricleProgressColor;
	}
	
	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}



	public CharSequence getText() {
		return text;
	}

	public void setText(CharSequence text) {
		this.text = text;
	}
	public void setText(int rText) {
		try
		{
			// If the resource lookup throws, the exception is swallowed and the previous text
			// stays.
			this.text = getResources().getText(rText);
		}
		catch(Exception e)
		{
		}
	}

	public int getImage() {
		return image;
	}

	public void setImage(int image) {
		this.image = image;
	}

	public CharSequence getTextProgress() {
		return text_progress;
	}

	public void setTextProgress(CharSequence text) {
		this.text_progress = text;
	}
}
