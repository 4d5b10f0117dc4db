/*
 * Draws a horizontal rounded track with a rounded fill whose width follows a percent value,
 * optionally animated. Sizes, colors and radii come from styled attributes read once in the
 * constructor. onSizeChanged centres both bars vertically, and updateRect recomputes the fill from
 * the current size and stores the percent. setProgress either applies the change at once or,
 * before the view has a size, posts it to run after layout, and an animation feeds each frame's
 * value back into updateRect.
 */
package com.norretia.video.laikan.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.norretia.video.laikan.R;

/**
 * 播放进度条
 */
public class ProgressView extends View {

  public int barHeight;
  public int backgroundColor;
  public int backgroundRadius;
  public int progressHeight;
  public int progressColor;
  public int progressRadius;
  public int paddingStart;

  public Paint backgroundPaint = new Paint();
  public Paint progressPaint = new Paint();

  public RectF backgroundRect = new RectF();
  public RectF progressRect = new RectF();

  /**
   * Last fraction applied, expected between 0 and 1; animations start from it.
   */
  public float percent;

  public ProgressView(Context context) {
        this(context, null);
  }

  public ProgressView(Context context, AttributeSet atts) {
        this(context, atts, 0);
  }

  public ProgressView(Context context, AttributeSet atts, int defStyle) {
    super(context, atts, defStyle);

    readAttributes(context, atts);

    initPaint(backgroundPaint, backgroundColor );
    initPaint(progressPaint, progressColor);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawRoundRect(backgroundRect, backgroundRadius, backgroundRadius, backgroundPaint);
    canvas.drawRoundRect(progressRect, progressRadius, progressRadius, progressPaint);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int width = getMeasuredWidth();
    // The height is never smaller than barHeight, whatever the parent offers.
    int height = Math.max(getMeasuredHeight(), barHeight);
    setMeasuredDimension(width, height);
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    backgroundRect.set(0, (h - barHeight) / 2.f, w, barHeight + (h - barHeight) / 2.f);
    // The fill starts with zero width at paddingStart, then updateRect widens it to the stored
    // percent.
    progressRect.set(paddingStart, (h - progressHeight) / 2.f, paddingStart, progressHeight + (h - progressHeight) / 2.f);
    updateRect(percent);
  }

  public void setCurrentPercent(float percent) {
    setPercent(percent, false);
  }
  
  public final void animateProgress(boolean animate, float percent, int duration) {
    if (animate) {
      // Animates from the last applied percent, so a new request continues from where the fill
      // currently is.
      ValueAnimator anim = ValueAnimator.ofFloat(this.percent, percent).setDuration(duration);
      anim.addUpdateListener(new ProgressView.UpdateListener(this));
      anim.start();
    } else {
      updateRect(percent);
    }
  }
  
  public final void initPaint(Paint paint, int color) {
    paint.setColor(color);
    paint.setStyle(Paint.Style.FILL);
    paint.setAntiAlias(true);
  }
  
  public final void updateRect(float percent) {
    this.percent = percent;
    int start = paddingStart;
    float left = start;
    float top = (getHeight() - progressHeight) / 2;
    // Example: width 500, paddingStart 20 and percent 0.5 give right = 460 * 0.5 + 20 = 250.
    float right = (getWidth() - start * 2) * percent + start;
    // Integer division here: height 61 and progressHeight 36 give top 12 and bottom 48.
    float bottom = (getHeight() - progressHeight) / 2 + progressHeight;
    
    progressRect.set(left, top, right, bottom);
    invalidate();
  }
  
  public final void readAttributes(Context context, AttributeSet attrs) {
    // Attributes are read by position in the ProgressView styleable array, with defaults in pixels
    // when a value is absent.
    TypedArray tds = context.obtainStyledAttributes(attrs, R.styleable.ProgressView);
    barHeight = tds.getDimensionPixelSize(1, 36);
    backgroundColor = tds.getColor(0, 0xFFF6F6F6);
    backgroundRadius = tds.getDimensionPixelSize(2, 18);
    progressHeight = tds.getDimensionPixelSize(5, 36);
    progressColor = tds.getColor(4, 0xFFFF630E);
    progressRadius = tds.getDimensionPixelSize(6, 18);
    paddingStart = tds.getDimensionPixelSize(3, 0);
    tds.recycle();
  }

   public void setProgress(float percent, boolean animate, int duration) {
     // Before layout the width is 0 and the fill would be computed from it, so the request waits
     // in the message queue until after layout.
     if (getWidth() > 0 && getHeight() > 0) {
       animateProgress(animate, percent, duration);
     } else {
       post(new ProgressView.DelayedUpdate(this, animate, percent, duration));
     }
  }
  
  public void setPercent(float percent, boolean animate) {
    Log.d("progress","into 8255");
    // Uses a fixed duration of 750 ms.
    this.setProgress(percent, animate, 750);
  }

  /**
   * 内部类
   */
  public  class UpdateListener implements ValueAnimator.AnimatorUpdateListener{
    public ProgressView progressView;

    public UpdateListener(ProgressView paramProgressView) {
      this.progressView = paramProgressView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
      ProgressView.applyAnimatedValue(this.progressView, ((Float)paramValueAnimator.getAnimatedValue()).floatValue());
    }
  }

  /**
   * 内部类
   */
  public class DelayedUpdate implements Runnable {
    public ProgressView progressView;

    public DelayedUpdate(ProgressView paramProgressView, boolean animte, float percent, int paramInt)  {
      this.progressView = paramProgressView;
      this.animate = animte;
      this.percent = percent;
      this.duration = paramInt;
    }

    public boolean animate;
    public float percent;
    public int duration;

    @Override
    public void run() {
        ProgressView.animateProgressOn(this.progressView, this.animate, this.percent, this.duration);
    }
  }

  public static void applyAnimatedValue(ProgressView progressView, float paramFloat) {
    progressView.updateRect(paramFloat);
  }

  public static void animateProgressOn(ProgressView progressView,    boolean paramBoolean, float paramFloat, int paramInt) {
    progressView.animateProgress(paramBoolean, paramFloat, paramInt);
  }
}
