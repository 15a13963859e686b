/*
 * Wraps one bitmap in a BitmapShader and paints it as a rounded rectangle or an oval filling the
 * drawable's bounds, then strokes a border over it. The shader's matrix is recomputed from the
 * bounds and scale type whenever either changes, so the bitmap moves with the bounds. Border
 * colour comes from a ColorStateList and follows the drawable's state. The setters return this so
 * callers can chain them.
 */
package com.dorvadex.yibaker.view;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView.ScaleType;

/**
 * A bitmap drawn with rounded corners or as an oval, with a border, scaled into its bounds as the
 * scale type says (RoundedImageView's image and background).
 */
public class RoundedDrawable extends Drawable {

    /**
     * Never null: fromBitmap and fromDrawable only construct with a non-null bitmap, and
     * updateMatrix and the intrinsic sizes depend on it.
     */
    private final Bitmap bitmap;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final RectF rect = new RectF();
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private float cornerRadius;
    private float borderWidth;
    /**
     * Black until setBorderColor replaces it.
     */
    private ColorStateList borderColors = ColorStateList.valueOf(0xFF000000);
    private boolean oval;

    public RoundedDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        // The shader is created once here; later changes only replace its local matrix.
        bitmapPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public static RoundedDrawable fromBitmap(Bitmap bitmap) {
        // A null bitmap gives null rather than a drawable.
        return bitmap == null ? null : new RoundedDrawable(bitmap);
    }

    /** A bitmap drawable becomes a RoundedDrawable; any other drawable stays as it is. */
    public static Drawable fromDrawable(Drawable drawable) {
        // A BitmapDrawable with no bitmap falls through and is returned unchanged.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return new RoundedDrawable(((BitmapDrawable) drawable).getBitmap());
        }
        return drawable;
    }

    public RoundedDrawable setScaleType(ScaleType scaleType) {
        // A null scale type keeps the current one, but the matrix is still recomputed.
        if (scaleType != null) this.scaleType = scaleType;
        updateMatrix();
        return this;
    }

    public RoundedDrawable setCornerRadius(float radius) {
        cornerRadius = radius;
        return this;
    }

    public RoundedDrawable setBorderWidth(float width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        return this;
    }

    public RoundedDrawable setBorderColor(ColorStateList colors) {
        // Null becomes a fully transparent colour, so the border is drawn invisibly rather than
        // failing.
        borderColors = colors != null ? colors : ColorStateList.valueOf(0);
        return this;
    }

    public RoundedDrawable setOval(boolean oval) {
        this.oval = oval;
        return this;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateMatrix();
    }

    private void updateMatrix() {
        Rect b = getBounds();
        // Worked case: bounds 100x50 over a 200x200 bitmap give sx 0.5 and sy 0.25.
        float sx = b.width() / (float) bitmap.getWidth(), sy = b.height() / (float) bitmap.getHeight();
        matrix.reset();
        if (scaleType == ScaleType.FIT_XY) {
            matrix.setScale(sx, sy);
        } else {
            // CENTER_CROP takes the larger factor (0.5: a 100x100 image shifted by (0, -25), cut
            // top and bottom); every other type except FIT_XY takes the smaller (0.25: 50x50
            // shifted by (25, 0)).
            float s = scaleType == ScaleType.CENTER_CROP ? Math.max(sx, sy) : Math.min(sx, sy);
            matrix.setScale(s, s);
            matrix.postTranslate((b.width() - bitmap.getWidth() * s) / 2, (b.height() - bitmap.getHeight() * s) / 2);
        }
        // The shader draws in canvas coordinates, so the image is moved to the bounds' own origin
        // last.
        matrix.postTranslate(b.left, b.top);
        bitmapPaint.getShader().setLocalMatrix(matrix);
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(getBounds());
        // Insetting by half the border keeps the whole stroke inside the bounds; the image is
        // clipped to the same shape.
        rect.inset(borderWidth / 2, borderWidth / 2);
        borderPaint.setColor(borderColors.getColorForState(getState(), borderColors.getDefaultColor()));
        if (oval) {
            canvas.drawOval(rect, bitmapPaint);
            if (borderWidth > 0) canvas.drawOval(rect, borderPaint);
        } else {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bitmapPaint);
            if (borderWidth > 0) canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
        }
    }

    @Override
    public boolean isStateful() {
        // The framework only delivers state changes to stateful drawables, so plain border colours
        // never reach onStateChange.
        return borderColors.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        int color = borderColors.getColorForState(state, borderColors.getDefaultColor());
        // True asks for a redraw only when the state actually changes the border colour.
        if (borderPaint.getColor() != color) {
            borderPaint.setColor(color);
            return true;
        }
        return super.onStateChange(state);
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        bitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bitmapPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Rounded corners and ovals leave transparent pixels, so the drawable is never opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
