/*
 * Builds a view's background from styled attributes: a rounded shape, optionally stroked or
 * dashed, filled with a solid color or a left-to-right two-color gradient, plus a pressed variant.
 * For a TextView it can also add a pressed text color. The constructor only reads attributes;
 * nothing is drawn until updateBackground runs, which both setters call after changing a field.
 * Unset pressed colors hold Integer.MAX_VALUE, and updateBackground checks for that sentinel to
 * decide whether to add a pressed layer. The two GradientDrawables and the cornerRadii array are
 * reused and rewritten on every update rather than reallocated.
 */
package app.drama.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.norretia.video.laikan.R;

public class RoundBackgroundHelper {
    public View view;
    public Context context;
    public boolean pressedEnabled;
    public boolean stateEnabled;
    /**
     * A color value, not a resource id; 0, which is transparent, is also the default.
     */
    public int solidColor;
    /**
     * A gradient is drawn only when both ends are non-zero, so a fully transparent end color
     * selects the solid path instead.
     */
    public int gradientStartColor;
    public int gradientEndColor;
    public int pressedSolidColor;
    public int pressedStartColor;
    public int pressedEndColor;
    public int strokeWidth;
    public int strokeColor;
    public int pressedStrokeColor;
    public int dashGap;
    public int dashWidth;
    public int pressedTextColor;
    /**
     * Defaults to true. On API 21 and above it turns the solid background into a RippleDrawable.
     */
    public boolean rippleEnabled;
    /**
     * Pixel radius for all corners, used only when every per-corner radius is 0.
     */
    public int cornerRadius;
    public int radiusTopLeft;
    public int radiusTopRight;
    public int radiusBottomLeft;
    public int radiusBottomRight;
    /**
     * Eight floats as x,y pairs in the order top-left, top-right, bottom-right, bottom-left, which
     * is the layout GradientDrawable.setCornerRadii expects.
     */
    public float[] cornerRadii;
    /**
     * Both drawables are mutated in place on each update, so a drawable already set on the view
     * changes along with them.
     */
    public GradientDrawable normalDrawable = new GradientDrawable();
    public GradientDrawable pressedDrawable = new GradientDrawable();

    /**
     * cornerRadii is allocated before the attributes are read. No background is applied here, so
     * the owner must call updateBackground once.
     */
    public RoundBackgroundHelper(View view, Context context, AttributeSet attrs){
        this.cornerRadii = new float[8];
        this.view = view;
        this.context = context;
        initAttributes(context, attrs);
    }

    /**
     * Takes a color value, not a resource id, and redraws at once.
     */
    public void setSolidColor(int  solidColor) {
        this.solidColor = solidColor;
        updateBackground();
    }

    /**
     * Unset pressed colors default to Integer.MAX_VALUE so updateBackground can skip them.
     * Ripple defaults to on.
     */
    public final void initAttributes(Context context, AttributeSet attrs){
        // Values come back already resolved to pixels or colors; the TypedArray must be recycled
        // once read, as done below.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
        this.solidColor = a.getColor(R.styleable.RoundTextView_rtv_solidColor, 0);
        this.gradientStartColor = a.getColor(R.styleable.RoundTextView_rtv_gradientStartColor, 0);
        this.gradientEndColor = a.getColor(R.styleable.RoundTextView_rtv_gradientEndColor, 0);
        this.pressedSolidColor = a.getColor(R.styleable.RoundTextView_rtv_pressedSolidColor, Integer.MAX_VALUE);
        this.pressedStartColor = a.getColor(R.styleable.RoundTextView_rtv_pressedStartColor, Integer.MAX_VALUE);
        this.pressedEndColor = a.getColor(R.styleable.RoundTextView_rtv_pressedEndColor, Integer.MAX_VALUE);
        this.cornerRadius = a.getDimensionPixelSize(R.styleable.RoundTextView_rtv_cornerRadius, 0);
        this.strokeWidth = a.getDimensionPixelSize(R.styleable.RoundTextView_rtv_strokeWidth, 0);
        this.strokeColor = a.getColor(R.styleable.RoundTextView_rtv_strokeColor, 0);
        this.pressedStrokeColor = a.getColor(R.styleable.RoundTextView_rtv_pressedStrokeColor, Integer.MAX_VALUE);
        this.dashGap = a.getDimensionPixelSize(R.styleable.RoundTextView_rtv_dashGap, 0);
        this.dashWidth = a.getDimensionPixelSize(R.styleable.RoundTextView_rtv_dashWidth, 0);
        this.pressedTextColor = a.getColor(R.styleable.RoundTextView_rtv_pressedTextColor, Integer.MAX_VALUE);
        this.stateEnabled = a.getBoolean(R.styleable.RoundTextView_rtv_stateEnabled, false);
        this.pressedEnabled = a.getBoolean(R.styleable.RoundTextView_rtv_pressedEnabled, false);
        this.radiusTopLeft = a.getDimensionPixelSize(R.styleable.RoundTextView_rtv_radiusTopLeft, 0);
        this.radiusTopRight = a.getDimensionPixelSize(R.styleable.RoundTextView_rtv_radiusTopRight, 0);
        this.radiusBottomLeft = a.getDimensionPixelSize(R.styleable.RoundTextView_rtv_radiusBottomLeft, 0);
        this.radiusBottomRight = a.getDimensionPixelSize(R.styleable.RoundTextView_rtv_radiusBottomRight, 0);
        this.rippleEnabled = a.getBoolean(R.styleable.RoundTextView_rtv_rippleEnabled, true);
        a.recycle();
    }

    public boolean isStateEnabled() {
        return stateEnabled;
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, cast to 28.
     */
    public int dpToPx(float dp){
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int px = (int)(dp * metrics.density + 0.5f);
        return px;
    }

    public boolean isPressedEnabled() {
        return pressedEnabled;
    }

    /**
     * Per-corner radii win as soon as any one is positive: radiusTopLeft 12 with the rest 0 gives
     * {12,12,0,0,0,0,0,0}, and cornerRadius is ignored. A stroke width of 0 draws no border, and a
     * dash width of 0 draws a solid line.
     */
    public final void applySolidStyle(GradientDrawable drawable, int color, int strokeColor) {
        drawable.setColor(color);
        if (radiusTopLeft > 0 || radiusTopRight > 0 || radiusBottomRight > 0 || radiusBottomLeft > 0) {
            cornerRadii[0] = radiusTopLeft;
            cornerRadii[1] = radiusTopLeft;
            cornerRadii[2] = radiusTopRight;
            cornerRadii[3] = radiusTopRight;
            cornerRadii[4] = radiusBottomRight;
            cornerRadii[5] = radiusBottomRight;
            cornerRadii[6] = radiusBottomLeft;
            cornerRadii[7] = radiusBottomLeft;
            drawable.setCornerRadii(cornerRadii);
        } else {
            drawable.setCornerRadius(cornerRadius);
        }
        drawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
    }

    @TargetApi(11)
    public final ColorStateList createRippleColors(int solidColor, int pressedSolidColor) {
        return new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_focused},
                new int[]{android.R.attr.state_activated},
                new int[]{}
        }, new int[]{
                pressedSolidColor,
                pressedSolidColor,
                pressedSolidColor,
                solidColor
        });
    }

    /**
     * Unlike the attribute, which is already in pixels, this argument is in dp and gets converted.
     * It has no effect while any per-corner radius is set.
     */
    public void setCornerRadius(int radius) {
        this.cornerRadius = dpToPx(radius);
        updateBackground();
    }

    /**
     * Follows the same corner and stroke rules as applySolidStyle, but fills with a horizontal
     * gradient from startColor on the left to endColor on the right.
     */
    public final void applyGradientStyle(GradientDrawable drawable, int startColor, int endColor, int strokeColor) {
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        drawable.setColors(new int[]{startColor, endColor});
        if (radiusTopLeft > 0 || radiusTopRight > 0 || radiusBottomRight > 0 || radiusBottomLeft > 0) {
            cornerRadii[0] = radiusTopLeft;
            cornerRadii[1] = radiusTopLeft;
            cornerRadii[2] = radiusTopRight;
            cornerRadii[3] = radiusTopRight;
            cornerRadii[4] = radiusBottomRight;
            cornerRadii[5] = radiusBottomRight;
            cornerRadii[6] = radiusBottomLeft;
            cornerRadii[7] = radiusBottomLeft;
            drawable.setCornerRadii(cornerRadii);
        } else {
            drawable.setCornerRadius(cornerRadius);
        }
        drawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
    }

    @SuppressLint("ObsoleteSdkInt")
    public void updateBackground() {
        int gradientStartColor = this.gradientStartColor;
        int gradientEndColor = this.gradientEndColor;

        int pressedStartColor = this.pressedStartColor;
        int pressedEndColor = this.pressedEndColor;
        int pressedStrokeColor = this.pressedStrokeColor;

        StateListDrawable drawable = new StateListDrawable();
        // The ripple path needs API 21 and rippleEnabled. With ripple off, or on older devices,
        // the StateListDrawable path below is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && rippleEnabled) {
            // Lollipop or later version.
            if (gradientStartColor == 0 || gradientEndColor == 0) {
                // Solid background.
                applySolidStyle(normalDrawable, solidColor, strokeColor);
                // The ripple draws over normalDrawable with no mask, so pressedSolidColor acts as
                // the ripple tint rather than as a replacement fill.
                RippleDrawable rippleDrawable = new RippleDrawable(
                        createRippleColors(solidColor, pressedSolidColor),
                        normalDrawable,
                        null
                );
                view.setBackground(rippleDrawable);
            } else {
                // Gradient background.
                applyGradientStyle(normalDrawable, gradientStartColor, gradientEndColor, strokeColor);
                // On this gradient path no ripple is built even with ripple enabled; pressing
                // swaps in pressedDrawable instead.
                drawable.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);
                // A pressed layer is added when both pressed gradient ends are set, or when a
                // pressed stroke color is set.
                if ((pressedStartColor != Integer.MAX_VALUE && pressedEndColor != Integer.MAX_VALUE) || pressedStrokeColor != Integer.MAX_VALUE) {
                    applyGradientStyle(pressedDrawable, pressedStartColor, pressedEndColor, pressedStrokeColor);
                    drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
                }
                view.setBackground(drawable);
            }
        } else {
            if (gradientStartColor == 0 || gradientEndColor == 0) {
                // Solid background.
                applySolidStyle(normalDrawable, solidColor, strokeColor);
                drawable.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);
                if (pressedSolidColor != Integer.MAX_VALUE || pressedStrokeColor != Integer.MAX_VALUE) {
                    // Unset pressed values fall back to the normal ones: with only
                    // pressedSolidColor set, the pressed shape keeps strokeColor.
                    int localPressedSolidColor = (pressedSolidColor == Integer.MAX_VALUE) ? solidColor : pressedSolidColor;
                    int localPressedStrokeColor = (pressedStrokeColor == Integer.MAX_VALUE) ? strokeColor : pressedStrokeColor;
                    applySolidStyle(pressedDrawable, localPressedSolidColor, localPressedStrokeColor);
                    drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
                }
            } else {
                // Gradient background.
                applyGradientStyle(normalDrawable, gradientStartColor, gradientEndColor, strokeColor);
                drawable.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);
                if ((pressedStartColor != Integer.MAX_VALUE && pressedEndColor != Integer.MAX_VALUE) || pressedStrokeColor != Integer.MAX_VALUE) {
                    applyGradientStyle(pressedDrawable, pressedStartColor, pressedEndColor, pressedStrokeColor);
                    drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
                }
            }
            // setBackground exists from API 16; older devices need the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                view.setBackground(drawable);
            } else {
                view.setBackgroundDrawable(drawable);
            }
        }

        // Text color changes only for a TextView or its subclasses, and only when a pressed text
        // color was given.
        if (view instanceof TextView) {
            if (pressedTextColor != Integer.MAX_VALUE) {
                ColorStateList textColorStateList = ((TextView) view).getTextColors();
                // The current default color becomes the not-pressed color, so the text color set
                // before this call is kept for the normal state.
                ColorStateList stateTextColorStateList = new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_pressed},
                                new int[]{android.R.attr.state_pressed}
                        },
                        new int[]{textColorStateList.getDefaultColor(), pressedTextColor});
                ((TextView) view).setTextColor(stateTextColorStateList);
            }
        }
    }
}
