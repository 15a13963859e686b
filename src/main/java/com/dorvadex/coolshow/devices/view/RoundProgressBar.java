/*
 * Draws a circular countdown ring and runs a timer that ticks once a second on a background
 * thread. RoundProgressTask raises progress and posts codes to RoundProgressHandler on the main
 * looper. The handler swaps the centre image, notifies the listener and invalidates, and onDraw
 * then renders the ring, image, text and arc from the shared fields. startWithText, pauseWithText,
 * resumeWithText and stopWithText flip stopped and post the matching code.
 */
package com.dorvadex.coolshow.devices.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dorvadex.coolshow.R;

public class RoundProgressBar extends View {
	/**
	 * Log tag shared with RoundProgressHandler and RoundProgressTask.
	 */
	String logTag = RoundProgressBar.class.getSimpleName();
	//字符显示模式，1表示上方主文案，下方进度时间(形如30:00)；2表示进度百分比
	private int textMode;
	//进度显示模式，0:仅进度圆弧显示；1:圆弧+内部区域；
	private int progressMode;

	//进度时常显示字符串
	CharSequence textProgress;
	/**
	 * 画笔对象
	 */
	private Paint paint;

	/**
	 * 画笔圆环的颜色
	 */
	private int cricleColor;

	/**
	 * 画笔圆环进度的颜色
	 */
	private int cricleProgressColor;

	/**
	 * 中间进度百分比的字符串的颜色
	 */
	private int textColor;

	/**
	 * 中间进度百分比的字符串的字体
	 */
	private float textSize;

	/**
	 * 圆环的宽度
	 */
	private float roundWidth;

	/**
	 * 圆环的最大进度值
	 */
	int max;

	/**
	 * 圆环的当前进度
	 */
	int progress;

	/**
	 * 最中间的显示文案
	 */
	private CharSequence text;

	/**
	 * 显示的图片资源，-1表示不显示
	 */
	private int image = -1;

	/**
	 * Called only from RoundProgressHandler, so on the main looper. It may be null, and each call
	 * checks for that.
	 */
	RoundProgressListener progressListener;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
		progress = 0;
		// Attributes are read by position index 0 to 10, so these indices must match the attribute
		// order in the round_progressbar styleable. A size or width of 1.0f serves as the unset
		// marker that onDraw later replaces.
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.round_progressbar);

		// 获取自定义属性和默认值
		cricleColor = mTypedArray.getColor(0, android.graphics.Color.RED);
		cricleProgressColor = mTypedArray.getColor(1,
				android.graphics.Color.GREEN);
		textColor = mTypedArray.getColor(3, android.graphics.Color.GREEN);
		textSize = mTypedArray.getDimension(4, 1.0f);
		roundWidth = mTypedArray.getDimension(2, 1.0f);
		max = mTypedArray.getInteger(8, 100);
		textMode = mTypedArray.getInt(9, 0);
		progressMode = mTypedArray.getInt(10, 0);
		text = mTypedArray.getText(6);
		textProgress = mTypedArray.getText(7);
		int imageId = mTypedArray.getResourceId(5, -1);
		setImage(imageId);
		mTypedArray.recycle();
		// Bound to the main looper, so codes posted from the timer thread are handled on the UI
		// thread.
		handler = new RoundProgressHandler(this, Looper.getMainLooper());
	}
	public void setCricleColor(int cricleColor) {
		this.cricleColor = cricleColor;
	}
	public void setCricleProgressColor(int cricleProgressColor) {
		this.cricleProgressColor = cricleProgressColor;
	}
	public int getCricleColor() {
		return cricleColor;
	}
	public int getCricleProgressColor() {
		return cricleProgressColor;
	}
	public int getImage() {
		return image;
	}
	public synchronized int getMax() {
		return max;
	}
	public synchronized int getProgress() {
		return progress;
	}
	public RoundProgressListener getProgressListener() {
		return progressListener;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public CharSequence getText() {
		return text;
	}
	public int getTextColor() {
		return textColor;
	}

	public CharSequence getTextProgress() {
		return textProgress;
	}

	public float getTextSize() {
		return textSize;
	}

	@SuppressLint("DrawAllocation") @Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		int centre = getWidth()/2; //获取圆心的x坐标
		int centreY = getHeight()/2;
		int min = Math.min(getWidth(), getHeight());
		// The radius is half the shorter side; for a 200×300 view, radius is 100 and the centre is
		// (100, 150).
		int radius = min/2;
		int cricleRadius = radius;
		// An unset width becomes 15% of the radius, for example 15 for radius 100. It is stored in
		// the field, so later draws keep it.
		if (roundWidth==1.0f) {
			roundWidth = (float) (2*radius*0.075);
		}
		// The ring is inset by three stroke widths, so 100 minus 45 gives 55.
		cricleRadius = (int) (cricleRadius - roundWidth*3); //计算圆环半径
		paint.setStrokeCap(Paint.Cap.ROUND);
		/**
		 * 画最外层的大圆环
		 */
		paint.setColor(cricleColor); //设置圆环的颜色
		paint.setStyle(Paint.Style.STROKE); //设置空心
		paint.setStrokeWidth(roundWidth); //设置圆环的宽度
		paint.setAntiAlias(true);  //消除锯齿
		canvas.drawCircle(centre, centreY, cricleRadius, paint); //画出圆环

		int rectBottomy = centreY;
        if(getImage() != -1){
        	int height = 0;
			paint.setColor(getResources().getColor(R.color.white));
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first decode reads only the image's size, so the rectangle can be laid out
            // without loading pixels.
            options.inJustDecodeBounds = true; 
            BitmapFactory.decodeResource(getResources(), getImage(), options);
            int width1 = options.outWidth;
            int height1 = options.outHeight;
    		float scale = (float)radius/(float)Math.sqrt(width1*width1/4+height1*height1/4);
            
			float width = width1;
			height = height1;
			
			if (width1 < width) {
				height = height1;
				width = width1;
			}
			int rectTopY = 0;
			// In a view taller than it is wide, the image top sits 0.44 radius below the circle's
			// top; for 200×300, that is 150−100+44=94. Otherwise the top is 0.44*radius.
			if (centreY>radius) {
				rectTopY = (int) (centreY-radius+ 0.44*radius);
			}else {
				rectTopY = (int) (+ 0.44*radius);
			}
			int rectLeftx = (int) (centre-width/2+1);
			// The bottom edge of the image anchors the percent text in mode 2; it stays centreY
			// when no image is set.
			rectBottomy = rectTopY+(int)height;

			Rect mRect = new Rect(rectLeftx, rectTopY, rectLeftx+(int)width, rectTopY+(int)height);
            options.inJustDecodeBounds = false;
            // Full decode each frame, drawn at the image's natural size in the rectangle, centred
            // horizontally.
            canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), getImage(), options), null, mRect, paint);
            }

		
		/**
		 * 画字符串
		 */
		paint.setStrokeWidth(0);
		paint.setStyle(Paint.Style.STROKE); //设置空心
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		// An unset text size becomes 14.4% of the radius, for example 14.4 for radius 100. The
		// setTextSize call below applies it before any text is drawn, but the measurement of
		// textProgress just after this still uses the earlier size on the first frame.
		if (textSize == 1.0f) {
			textSize  = 0.072f*radius*2;
		}
		float textWidth = 0;
		// textWidth centres the time text in mode 1 and stays 0 when no time text is set.
		if (!TextUtils.isEmpty(textProgress)) {
			textWidth = paint.measureText(textProgress.toString());   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间

			paint.setStrokeWidth(textSize);
			paint.setColor(getResources().getColor(R.color.cancel_color));
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStyle(Paint.Style.FILL_AND_STROKE);

			RectF rect = new RectF( centre - textWidth/2 ,
					centreY + radius*0.2f + textSize/6+ radius*0.3f ,
					centre + textWidth/2 ,
					centreY + radius*0.2f + textSize/6+ radius*0.3f );
		}

		// Resets the paint to the text style after the changes above.
		paint.setStrokeWidth(0);
		paint.setStyle(Paint.Style.STROKE); //设置空心
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setColor(textColor);
		paint.setTextSize(textSize);

		// Mode 1 draws the main text just below centre and the time text 0.3 radius further down.
		// Mode 2 draws a percentage, and any other mode draws no text.
		switch (textMode) {
		case 1:
			if (!TextUtils.isEmpty(text)) {
				canvas.drawText(text.toString(), centre - paint.measureText(text.toString()) / 2,
						centreY + radius * 0.1f + textSize / 2, paint);
			}
			if (!TextUtils.isEmpty(textProgress)) {
				canvas.drawText(textProgress.toString(), centre - textWidth/2,
						centreY + radius * 0.1f + textSize / 2 + radius * 0.3f, paint);
			}
			break;
		case 2:
			// For example, progress 45 with max 180 gives 25. The percentage is skipped at 0 and
			// in filled mode, and it sits half a text size below the image bottom.
			int percent = (int)(((float)progress / (float)max) * 100);  //中间的进度百分比，先转换成float在进行除法运算，不然都为0
			float textWidthPercent = paint.measureText(percent + "%");
			if (percent != 0&&progressMode==0) {
				canvas.drawText(percent + "%", centre - textWidthPercent/2, rectBottomy+textSize/2, paint); //画进度百分比
			}
			break;

		default:
			break;
		}

		/**
		 * 画圆弧 ，画圆环的进度
		 */
		//设置进度是实心还是空心
		paint.setStrokeWidth(roundWidth); //设置圆环的宽度
		paint.setColor(cricleProgressColor);  //设置进度的颜色
		RectF oval = new RectF(centre - cricleRadius, centreY - cricleRadius, centre+cricleRadius, centreY+cricleRadius);  //用于定义的圆弧的形状和大小的界限
                
		// Rewrites the field so the integer division below cannot divide by zero; setMaxTime
		// accepts 0, so this can happen.
		if (max<=0) {
			max = 1;
		}
		// Integer math truncates before the value becomes a float: progress 45 with max 180 gives
		// 90°, and 1 of 7 gives 51°. progress*360 overflows int above about 5.96 million.
		float openning = progress*360/max;
		// Both modes start at 270°, which is 12 o'clock in Canvas angles, and sweep clockwise.
		// Mode 1 fills a wedge from the centre and skips it at progress 0.
		switch (progressMode) {
		case 0:
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawArc(oval, 270, openning, false, paint);   //根据进度画圆弧
			break;
		case 1:
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			if (progress!=0) {
				canvas.drawArc(oval, 270, openning, true, paint);  //根据进度画圆弧
			}
			break;
		default:
			break;
		}
		//画圆点
		float cosx = (float) (cricleRadius*Math.sin(openning* Math.PI/180));  //角度值转化为弧度值
		float cosy = (float) (cricleRadius*Math.cos(openning* Math.PI/180));

		if (progress>0) {
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			paint.setColor(cricleProgressColor);
			paint.setStrokeWidth(roundWidth*1.5f);
			canvas.drawCircle(centre + cosx, centreY - cosy,roundWidth*1.5f,paint);
		}
	}

	public RoundProgressBar setImage(int image) {
		this.image = image;
		return this;
	}

	/**
	 * Leaves the current progress and time text as they are; the new max shows on the next tick or
	 * redraw.
	 */
	public synchronized RoundProgressBar setMaxTime(int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
		return this;
	}

	public RoundProgressBar setCallback(RoundProgressListener progressListener) {
		this.progressListener = progressListener;
		return this;
	}

	/**
	 * Values above max are clamped; with max 100, setProgress(150) stores 100 and the text becomes
	 * 00:00. It does not redraw, so the caller must invalidate.
	 */
	public synchronized RoundProgressBar setProgress(int progress) {
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		if (progress>max) {
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
		}
		textProgress = formatTime(progress);
		return this;
	}

	public RoundProgressBar setText(CharSequence text) {
		this.text = text;
		return this;
	}

	/**
	 * If the resource lookup fails, text is left unchanged.
	 */
	public RoundProgressBar setStateText(int resid) {
		try {
			text = this.getResources().getText(resid);
		}catch (Exception e){
		}

		return this;
	}

	public RoundProgressBar setProgressText(CharSequence textProgress) {
		this.textProgress = textProgress;
		return this;
	}

	Thread progressThread;
	/**
	 * Read by the timer thread on every tick: while it is true, the thread sleeps without
	 * advancing.
	 */
	boolean stopped;
	Handler handler;

	/**
	 * Formats the remaining seconds, max minus progress, as mm:ss. With max 1800 and progress 15,
	 * diff is 1785, which gives 29:45. Minutes are not capped, so 6000 seconds gives 100:00.
	 */
	final String formatTime(int progress){
		String result = "00:00";
		if(progress >= max){
			return result;
		}

		int diff = max - progress;
		int m = diff/60;
		int s = diff %60;
		String ms = "" + m;
		String ss = "" + s;
		if(m < 10)
			ms = "0" + ms;

		if(s < 10)
			ss = "0" + ss;
		result = ms + ":" + ss;
		return result;
	}

	/**
	 * The thread stays alive and just stops advancing, so resume continues from the same progress.
	 */
	public void pauseWithText(String text){
		this.text = text;
		stopped = true;
		handler.sendEmptyMessage(201);
	}

	public void resumeWithText(String text){
		this.text = text;
		stopped = false;
		// A thread is started again only when none is alive, for example after finish ended one or
		// stop interrupted one.
		if(progressThread == null || (!progressThread.isAlive()))
			startThread();
		handler.sendEmptyMessage(202);
	}

	public void stopWithText(String text){
		// An empty argument keeps the current main text.
		if(!TextUtils.isEmpty(text)){
			this.text = text;
		}

		stopped = true;
		// Code 203 makes the handler rewind progress to 0. The interrupt breaks the thread's
		// sleep, which ends its run.
		handler.sendEmptyMessage(203);
		if(progressThread!=null && progressThread.isAlive()){
			try{
				progressThread.interrupt();
			}
			catch(Exception e){
			}
		}
	}

	public void startWithText(String text){
		this.text = text;
		stopped = false;
		// If a thread is already running, this only clears stopped and posts no start code.
		// Progress is not reset here, since only stop rewinds it.
		if(progressThread==null || progressThread.isInterrupted() || (!progressThread.isAlive())){
			handler.sendEmptyMessage(200);
			startThread();
		}
	}

	/**
	 * Does not check for a running thread, so callers must guard against starting a second one.
	 */
	public void startThread (){
		progressThread = new Thread(new RoundProgressTask(RoundProgressBar.this), "round_progress");
		progressThread.start();
	}
}
