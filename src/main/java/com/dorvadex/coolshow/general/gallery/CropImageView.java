/*
 * Crops a photo to a square. setImageBitmap stores the bitmap and empties the frame; onDraw places
 * a frame once the view is laid out and paints the dimmed surround, guides, border and handles;
 * onTouchEvent drags the frame, clamped inside the photo. getCroppedBitmap maps the frame back to
 * bitmap pixels, and the frame is kept in view coordinates.
 */
package com.dorvadex.coolshow.general.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows the photo to crop with a square frame over it, which the finger moves; outside the frame
 * the photo is dimmed. getCroppedBitmap gives the part of the photo inside the frame.
 */
public class CropImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private Bitmap bitmap;
    private int overlayColor = 0xAA1C1C1C, frameColor = 0xFFFFFFFF, handleColor = 0xFFFFFFFF, guideColor = 0xFFFFFFFF;
    /**
     * The previous touch point; each move shifts the frame by the distance from it.
     */
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setOverlayColor(int color) {
        overlayColor = color;
        invalidate();
    }

    public void setFrameColor(int color) {
        frameColor = color;
        invalidate();
    }

    public void setHandleColor(int color) {
        handleColor = color;
        invalidate();
    }

    public void setGuideColor(int color) {
        guideColor = color;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        // Emptying the frame makes the next draw place a fresh one over the new photo.
        frame.setEmpty();
        super.setImageBitmap(bm);
    }

    /** Where the photo lies in the view. */
    private RectF imageRect() {
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The image matrix places the bitmap inside the padded content area, so the padding is
        // added to get view coordinates.
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }

    /** The frame starts as a square of 0.8 of the photo's shorter side, in its middle. */
    private void placeFrame(RectF image) {
        // Waits until the view has a width, since the image rect is not final before layout; a
        // 1000 by 600 photo on screen gets a centred square of 480.
        if (frame.isEmpty() && getWidth() > 0) {
            float side = Math.min(image.width(), image.height()) * 0.8f;
            frame.set(image.centerX() - side / 2, image.centerY() - side / 2, image.centerX() + side / 2, image.centerY() + side / 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF image = imageRect();
        placeFrame(image);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(overlayColor);
        canvas.drawRect(image.left, image.top, image.right, frame.top, paint);
        canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, paint);
        canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(guideColor);
        for (int i = 1; i < 3; i++) {
            float x = frame.left + frame.width() * i / 3, y = frame.top + frame.height() * i / 3;
            canvas.drawLine(x, frame.top, x, frame.bottom, paint);
            canvas.drawLine(frame.left, y, frame.right, y, paint);
        }
        paint.setStrokeWidth(3);
        paint.setColor(frameColor);
        canvas.drawRect(frame, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(handleColor);
        float h = 12;
        for (float x : new float[]{frame.left, frame.right}) {
            for (float y : new float[]{frame.top, frame.bottom}) {
                canvas.drawRect(x - h / 2, y - h / 2, x + h / 2, y + h / 2, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || frame.isEmpty()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            RectF image = imageRect();
            // The step is clamped so the frame stays inside the photo: with the photo spanning 0
            // to 100, the frame at 10 to 90 and a move of -30, min keeps -30 and max raises it to
            // -10.
            float dx = Math.max(image.left - frame.left, Math.min(image.right - frame.right, event.getX() - lastX));
            float dy = Math.max(image.top - frame.top, Math.min(image.bottom - frame.bottom, event.getY() - lastY));
            frame.offset(dx, dy);
            invalidate();
        }
        // Recorded on every event, including the press, so the first move is measured from the
        // point where the finger went down.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    /** The part of the photo inside the frame, at the photo's own scale; null before a photo is shown. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        // Places the frame if no draw has done so yet; if the view is not laid out, the whole
        // photo is returned.
        placeFrame(imageRect());
        if (frame.isEmpty()) {
            return Bitmap.createBitmap(bitmap);
        }
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        RectF crop = new RectF(frame);
        // Padding is removed first, undoing imageRect, and then the inverse matrix takes view
        // coordinates to bitmap pixels; at scale 0.5, a frame from 100 to 500 becomes pixels 200
        // to 1000.
        crop.offset(-getPaddingLeft(), -getPaddingTop());
        inverse.mapRect(crop);
        int left = Math.max(0, Math.round(crop.left)), top = Math.max(0, Math.round(crop.top));
        int width = Math.min(bitmap.getWidth() - left, Math.round(crop.width()));
        int height = Math.min(bitmap.getHeight() - top, Math.round(crop.height()));
        // Left and top are kept at 0 or more, and width and height within the bitmap and at least
        // 1, since createBitmap rejects an empty or outside region.
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, width), Math.max(1, height));
    }
}
