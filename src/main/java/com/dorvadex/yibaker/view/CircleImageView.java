/*
 * Draws the view's drawable as a disc centred in the view, scaled to fill it and cropped, then
 * strokes an optional ring around it. The border settings are read once from the layout attributes
 * in the constructor; each onDraw rebuilds a BitmapShader from the current drawable, turning
 * non-bitmap drawables into a bitmap first.
 */
package com.dorvadex.yibaker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorvadex.coolshow.R;

/**
 * An ImageView that shows its image cropped to a circle, with an optional border
 * (CircleImageView attributes border_width, border_color, border_overlay).
 */
public class CircleImageView extends ImageView {

    /**
     * Both paints and the matrix are reused on every draw, so onDraw allocates only the shader.
     */
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private int borderWidth;
    private boolean borderOverlay;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A layout with none of these attributes gets no border (width 0), black colour and no
        // overlay.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, 0, 0);
        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
        borderPaint.setColor(a.getColor(R.styleable.CircleImageView_border_color, 0xFF000000));
        borderOverlay = a.getBoolean(R.styleable.CircleImageView_border_overlay, false);
        a.recycle();
        // A stroke is centred on its path, which is why onDraw draws the ring at half the border
        // width inside the radius.
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = toBitmap(getDrawable());
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Worked case: a 200x100 view gives centre (100, 50) and radius 50; a 4 px border without
        // overlay leaves an image circle of 46.
        float radius = Math.min(cx, cy);
        float inner = borderOverlay ? radius : radius - borderWidth;
        // A view or border that leaves no room (inner at or below 0) draws only the border.
        if (bitmap != null && inner > 0) {
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // Centre-crops the image into the circle.
            float scale = Math.max(2 * inner / bitmap.getWidth(), 2 * inner / bitmap.getHeight());
            // Worked case: a 400x300 bitmap into inner 46 scales by max(92/400, 92/300) ≈ 0.307 to
            // about 123x92, then shifts by (38.7, 4) so its centre meets (100, 50).
            matrix.setScale(scale, scale);
            matrix.postTranslate(cx - bitmap.getWidth() * scale / 2, cy - bitmap.getHeight() * scale / 2);
            shader.setLocalMatrix(matrix);
            bitmapPaint.setShader(shader);
            canvas.drawCircle(cx, cy, inner, bitmapPaint);
        }
        if (borderWidth > 0) canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) return null;
        if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();
        // Drawables without an intrinsic size report -1, so each side is raised to at least 1 px
        // to keep createBitmap valid.
        int w = Math.max(1, drawable.getIntrinsicWidth()), h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
