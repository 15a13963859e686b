/*
 * An ImageView that wraps its image, and its background when mutateBackground is true, in a
 * RoundedDrawable. Corners, border and oval shape are then drawn by that drawable, not by the
 * view. Setters and attributes update fields, then applyParams copies those fields onto the
 * wrapped drawable, walking each layer of a LayerDrawable. setScaleType keeps the requested type
 * for the drawable and gives ImageView FIT_XY for every type except MATRIX.
 */
package com.dorvadex.yibaker.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;

public class RoundedImageView
        extends ImageView
{
    /**
     * Used when the layout gives no corner radius or a negative one.
     */
    public static final float DEFAULT_CORNER_RADIUS = AppUtils.getDimenPx(R.dimen.d5);

    /**
     * The scaleType attribute's integer is an index into this array: 0 gives MATRIX and 6 gives
     * CENTER_CROP.
     */
    private static final ScaleType[] SCALE_TYPES = {
            ScaleType.MATRIX, ScaleType.FIT_XY, ScaleType.FIT_START, ScaleType.FIT_CENTER, ScaleType.FIT_END,
            ScaleType.CENTER, ScaleType.CENTER_CROP, ScaleType.CENTER_INSIDE
    };

    private float cornerRadius = DEFAULT_CORNER_RADIUS;
    private float borderWidth = 0;

    /**
     * Fallback border colour; the constructor and setBorderColor(null) use the same value.
     */
    private ColorStateList borderColors = ColorStateList.valueOf(-16777216);
    /**
     * Holds the type the caller asked for; ImageView itself may hold FIT_XY instead.
     */
    private ScaleType scaleType;
    private boolean oval = false;
    private boolean mutateBackground = false;

    /**
     * 0 means no resource; setImageResource compares against this to avoid reloading the same id.
     */
    private int imageResource;
    /**
     * The latest wrapped image, and the target of updateDrawableAttrs.
     */
    private Drawable imageDrawable;
    /**
     * The drawable as passed in, or its RoundedDrawable wrapper once mutateBackground has
     * converted it.
     */
    private Drawable backgroundDrawable;

    public RoundedImageView(Context context)
    {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs)
    {
        // Only the three-argument constructor reads attributes; the one-argument constructor keeps
        // the field defaults.
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView,
                defStyle, 0
        );

        // -1 when the attribute is absent, and that case selects FIT_CENTER.
        int index = a.getInt(0, -1);
        if (index >= 0)
        {
            setScaleType(SCALE_TYPES[index]);
        } else
        {
            // default scaletype to FIT_CENTER
            setScaleType(ScaleType.FIT_CENTER);
        }

        // A missing attribute gives -1, which the checks below turn into the default radius and a
        // zero border.
        cornerRadius = a.getDimensionPixelSize(1, -1);
        borderWidth = a.getDimensionPixelSize(2, -1);

        // don't allow negative values for radius and border
        if (cornerRadius < 0)
        {
            cornerRadius = DEFAULT_CORNER_RADIUS;
        }
        if (borderWidth < 0)
        {
            borderWidth = 0;
        }

        // Returns null when the attribute is absent, and the fallback colour below covers that
        // case.
        borderColors = a.getColorStateList(3);
        if (borderColors == null)
        {
            borderColors = ColorStateList.valueOf(-16777216);
        }

        mutateBackground = a.getBoolean(4, false);
        oval = a.getBoolean(5, false);

        // Copies the values just read onto whatever image and background drawables are already
        // held.
        updateDrawableAttrs();
        updateBackgroundDrawableAttrs(true);

        a.recycle();
    }

    private Drawable loadResourceDrawable()
    {
        Resources resources = getResources();
        // Without resources nothing can be loaded, so the caller gets null.
        if (resources == null)
            return null;

        Drawable d = null;

        if (imageResource != 0)
        {
            try
            {
                d = resources.getDrawable(imageResource);
            } catch (Exception e)
            {
                Log.w("RoundedImageView", "Unable to find resource: " + imageResource, e);
                // Don't try again.
                imageResource = 0;
            }
        }

        return RoundedDrawable.fromDrawable(d);
    }

    private void updateDrawableAttrs()
    {
        // Only the image drawable; the background is handled by updateBackgroundDrawableAttrs.
        applyParams(imageDrawable);
    }

    /**
     * convert is true when backgroundDrawable may be a fresh, unwrapped drawable, and false when
     * only attributes changed on one that is already converted.
     */
    private void updateBackgroundDrawableAttrs(boolean convert)
    {
        if (mutateBackground)
        {
            if (convert)
            {
                backgroundDrawable = RoundedDrawable.fromDrawable(backgroundDrawable);
            }
            applyParams(backgroundDrawable);
        }
    }

    private void applyParams(Drawable d)
    {
        if(d != null){
            // Drawables that are neither RoundedDrawable nor LayerDrawable are left unchanged.
            if (d instanceof RoundedDrawable) {
                ((RoundedDrawable) d)
                        .setScaleType(scaleType)
                        .setCornerRadius(cornerRadius)
                        .setBorderWidth(borderWidth)
                        .setBorderColor(borderColors)
                        .setOval(oval);
            } else if (d instanceof LayerDrawable) {
                // Loop thru the layers and apply attributes to them.
                LayerDrawable ld = (LayerDrawable) d;
                int layers = ld.getNumberOfLayers();
                for (int i = 0; i < layers; i++) {
                    // The call recurses, so nested LayerDrawables are handled at any depth.
                    applyParams(ld.getDrawable(i));
                }
            }
        }

    }

    @Override
    protected void drawableStateChanged()
    {
        super.drawableStateChanged();
        // Redraws on every state change, so a state-dependent border colour shows its current
        // entry.
        invalidate();
    }

    /**
     * Return the current border color.
     */
    public int getBorderColor()
    {
        // Returns the list's default colour and ignores the view's current state.
        return borderColors.getDefaultColor();
    }

    /**
     * Return the current border colors.
     */
    public ColorStateList getBorderColors()
    {
        return borderColors;
    }

    /**
     * Return the current border width in pixels.
     */
    public float getBorderWidth()
    {
        return borderWidth;
    }

    /**
     * Return the current corner radius in pixels.
     */
    public float getCornerRadius()
    {
        return cornerRadius;
    }

    /**
     * Return the ScaleType for the image.
     *
     * @return the ScaleType for the image.
     */
    @Override
    public ScaleType getScaleType()
    {
        return scaleType;
    }

    /**
     * Set the background drawable for this View.
     *
     * @param background the background drawable.
     */
    @Override
    public void setBackground(Drawable background)
    {
        // Goes through setBackgroundDrawable, so both entry points wrap and configure the
        // background the same way.
        setBackgroundDrawable(background);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Deprecated
    public void setBackgroundDrawable(Drawable background)
    {
        backgroundDrawable = background;
        updateBackgroundDrawableAttrs(true);
        // The view receives the converted drawable when mutation is on, and otherwise the original
        // one.
        super.setBackgroundDrawable(backgroundDrawable);
    }

    /**
     * Controls the border color.
     */
    public void setBorderColor(int color)
    {
        setBorderColor(ColorStateList.valueOf(color));
    }

    /**
     * Controls the border color.
     */
    public void setBorderColor(ColorStateList colors)
    {
        // Passing null is not equal to the current list, so it falls through and is replaced with
        // the fallback colour.
        if (borderColors.equals(colors))
            return;

        borderColors = (colors != null) ? colors :
                ColorStateList.valueOf(-16777216);
        updateDrawableAttrs();
        updateBackgroundDrawableAttrs(false);
        // A colour change is invisible with no border, so a redraw is requested only when the
        // width is above 0.
        if (borderWidth > 0)
        {
            invalidate();
        }
    }

    /**
     * Set the width in pixels of the border around the image.
     */
    public void setBorderWidth(float width)
    {
        // Float equality: any different value, however small the difference, goes through the full
        // update.
        if (borderWidth == width)
            return;

        this.borderWidth = width;
        updateDrawableAttrs();
        updateBackgroundDrawableAttrs(false);
        invalidate();
    }

    /**
     * Set the width of the border around the image from a dimension resource.
     */
    public void setBorderWidth(int width)
    {
        // This takes a dimension resource id; an int literal such as 5 selects this overload, so
        // pass 5f to mean pixels.
        setBorderWidth(getResources().getDimension(width));
    }

    /**
     * Sets the radius in pixels of the corners.
     */
    public void setCornerRadius(float radius)
    {
        if (cornerRadius == radius)
            return;

        cornerRadius = radius;
        updateDrawableAttrs();
        updateBackgroundDrawableAttrs(false);
    }

    /**
     * Sets the radius of the corners from a dimension resource.
     */
    public void setCornerRadius(int radius)
    {
        // As with setBorderWidth, an int argument is treated as a dimension resource id, not as
        // pixels.
        setCornerRadius(getResources().getDimension(radius));
    }

    /**
     * Controls whether the background drawable is converted and given the rounded attributes.
     */
    public void setMutateBackground(boolean mutate)
    {
        if (mutateBackground == mutate)
            return;

        mutateBackground = mutate;
        // Turning mutation off leaves an already converted background as it is, because the update
        // runs only while mutateBackground is true.
        updateBackgroundDrawableAttrs(true);
        invalidate();
    }

    /**
     * Controls whether the drawable is drawn as an oval.
     *
     * @param oval specifies whether to draw as an oval.
     */
    public void setOval(boolean oval)
    {
        this.oval = oval;
        updateDrawableAttrs();
        updateBackgroundDrawableAttrs(false);
        invalidate();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setScaleType(ScaleType scaleType)
    {
        // assert is checked only when assertions are enabled.
        assert scaleType != null;

        if (this.scaleType != scaleType)
        {
            this.scaleType = scaleType;

            switch (scaleType)
            {
                case CENTER:
                case CENTER_CROP:
                case CENTER_INSIDE:
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                case FIT_XY:
                    // ImageView then stretches the drawable over the whole view, and the type kept
                    // in scaleType reaches the drawable through applyParams.
                    super.setScaleType(ScaleType.FIT_XY);
                    break;
                default:
                    // Only MATRIX gets here, since every other ScaleType is listed above.
                    super.setScaleType(scaleType);
                    break;
            }

            updateDrawableAttrs();
            updateBackgroundDrawableAttrs(false);
            invalidate();
        }
    }
    
    @Override
    public void setImageBitmap(Bitmap bm)
    {
        // Clearing the id means a later setImageResource with the previous id loads it again
        // instead of being skipped.
        imageResource = 0;
        imageDrawable = RoundedDrawable.fromBitmap(bm);
        updateDrawableAttrs();
        super.setImageDrawable(imageDrawable);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setImageDrawable(Drawable drawable)
    {
        imageResource = 0;
        imageDrawable = RoundedDrawable.fromDrawable(drawable);
        updateDrawableAttrs();
        super.setImageDrawable(imageDrawable);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setImageResource(int resId)
    {
        // Calling again with the current id does nothing.
        if (imageResource != resId)
        {
            imageResource = resId;
            imageDrawable = loadResourceDrawable();
            updateDrawableAttrs();
            super.setImageDrawable(imageDrawable);
        }
    }

    @Override
    public void setImageURI(Uri uri)
    {
        super.setImageURI(uri);
        // ImageView loads the URI into a plain drawable; passing it back through setImageDrawable
        // wraps and configures it.
        setImageDrawable(getDrawable());
    }

}
