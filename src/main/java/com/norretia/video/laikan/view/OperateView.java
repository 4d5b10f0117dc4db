/*
 * Draws a background bitmap with a stack of sticker items over it, and turns touches into
 * selecting, dragging, rotating, scaling, flipping, deleting or add-requests on the top item hit.
 * onTouchEvent sends one-pointer events to handleSingleTouch and two-or-more-pointer events to
 * handleMultiTouch, then redraws. The items list is ordered bottom to top, and a touched item is
 * moved to its end. ACTION_DOWN records a baseline of distance, angle, scale and rotation, and
 * each ACTION_MOVE compares against it. Callers must supply items, paint and lastPoint, and call
 * setBg before the first draw, since onDraw clips to the bounds it sets.
 */
package com.norretia.video.laikan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import editor.sticker.layer.layer.item.DUListenerProxy;
import editor.sticker.layer.layer.item.DUListener;

public class OperateView extends View {
  /**
   * Told on a second touch of an item within 300 ms, if the item is clickable.
   */
  public OnItemListener listener;
  /**
   * Told when the add handle (hit-test code 2) of the selected item is touched.
   */
  public OnAddListener addListener;
  public Bitmap background;

  /**
   * Stickers in paint order: index 0 is drawn first and lies at the bottom, and the last is
   * hit-tested first.
   */
  public List<DUListenerProxy> items;

  public long lastClickTime;

  public boolean dragging;
  public Point lastPoint;

  public boolean rotating;
  /**
   * Pointer distance from the item centre (one finger) or between two fingers, recomputed on every
   * move.
   */
  public float distance;
  public float lastAngle;

  /**
   * Baseline taken on down; scale on move is initialScale times distance over initialDistance.
   */
  public float initialDistance;
  public float initialScale;

  /**
   * Baseline angle in degrees from atan2(dx, dy), so it is measured from the y axis; baseAngle is
   * the item's rotation at that moment.
   */
  public float initialAngle;
  public float baseAngle;
  //bounds of background
  public Rect bounds;

  public Paint paint;

  public OperateView(Context context) {
    super(context);
  }

  public OperateView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private DUListenerProxy getSelected() {
    for (DUListenerProxy listener : items) {
      if (listener.isSelected()) {
        return listener;
      }
    }
    return null;
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Only the background and item bodies are clipped to the background; selected items are drawn
    // again after the restore, so their extra drawing may reach past it.
    int count = canvas.save();
    canvas.clipRect(bounds);
    canvas.drawBitmap(background, 0, 0, paint);
    drawItems(canvas);
    canvas.restoreToCount(count);

    for (DUListenerProxy sticker : items) {
      if (sticker != null && sticker.isSelected()) {
        sticker.draw(canvas);
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getPointerCount() == 1) {
      handleSingleTouch(event);
    } else {
      handleMultiTouch(event);
    }
    this.invalidate();
    super.onTouchEvent(event);
    return true;
  }

  public void setBg(Bitmap bitmap) {
    background = bitmap;
    int w = background.getWidth();
    int h = background.getHeight();

    // The clip and drag rectangle always starts at the view origin and has the bitmap's size.
    bounds = new Rect(0, 0, w, h);
    invalidate();
  }


  public final void handleSingleTouch(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        dragging = false;
        rotating = false;

        // choose the topmost item hit by the touch (body or one of the handles
        // 1 delete, 2 add, 3 rotate/scale, 4 flip), select it and move it to the top
        int iSelected = -1;
        // Walking from the end tests the topmost item first; the match is moved to the end so it
        // also draws on top.
        for (int i = items.size() - 1; i >= 0; i--) {
          DUListenerProxy item = items.get(i);
          if (item.contains(event.getX(), event.getY()) || item.hitTest(event.getX(), event.getY(), 3)
              || item.hitTest(event.getX(), event.getY(), 1)
              || item.hitTest(event.getX(), event.getY(), 2)
              || item.hitTest(event.getX(), event.getY(), 4)) {
            item.setSelected(true);
            items.remove(i);
            items.add(item);
            iSelected = items.size() - 1;

            long now = System.currentTimeMillis();
            // Two downs on items less than 300 ms apart count as a double click.
            if (now - lastClickTime < 300 && listener != null) {
              if (getSelected().isClickable()) {
                listener.onItemSelected((DUListener) getSelected());
              }
            }
            lastClickTime = now;
            break;
          }
        }

        if (iSelected < 0) { // could not choose
          for (int i = items.size() - 1; i >= 0; i--) {
            DUListenerProxy item = items.get(i);
            if (item.contains(event.getX(), event.getY()) || item.hitTest(event.getX(), event.getY(), 3)
                || item.hitTest(event.getX(), event.getY(), 1)
                || item.hitTest(event.getX(), event.getY(), 2)
                || item.hitTest(event.getX(), event.getY(), 4)) {
              item.setSelected(true);
              items.remove(i);
              items.add(item);
              iSelected = items.size() - 1;
              break;
            }
          }
        }

        // Every other item is cleared, and if nothing was hit, iSelected stays -1 and every item
        // is cleared.
        for (int i = 0; i < items.size(); i++) {
          DUListenerProxy item = items.get(i);
          if (i != iSelected) {
            item.setSelected(false);
          }
        }


        // Handles are tried in a fixed order (delete, rotate/scale, add, flip, then body), so a
        // point inside several takes the first.
        final DUListenerProxy selectedSticker = getSelected();
        if (selectedSticker != null) {
          if (selectedSticker.hitTest(event.getX(), event.getY(), 1)) {
            // The item is removed from the list at once, so it is neither drawn nor hit-tested
            // again.
            items.remove(selectedSticker);
          } else if (selectedSticker.hitTest(event.getX(), event.getY(), 3)) {
            rotating = true;
            float x = event.getX();
            float y = event.getY();
            float dx = x - selectedSticker.getCenter().x;
            float dy = y - selectedSticker.getCenter().y;
            distance = (float) Math.sqrt(dx * dx + dy * dy);
            initialDistance = distance;

            // With dx and dy swapped in atan2, a touch straight below the centre gives 0 degrees
            // and one to the right gives 90.
            initialAngle = (float) Math.toDegrees(Math.atan2(dx, dy));

            initialScale = selectedSticker.getScale();
            baseAngle = selectedSticker.getRotation();
          } else if (selectedSticker.hitTest(event.getX(), event.getY(), 2)) {
            if (addListener != null) {
              addListener.onItemAdded(selectedSticker);
            }
          } else if (selectedSticker.hitTest(event.getX(), event.getY(), 4)) {
            selectedSticker.flip();
          } else if (selectedSticker.contains(event.getX(), event.getY())) {
            dragging = true;
            lastPoint.x = (int) event.getX();
            lastPoint.y = (int) event.getY();
          }
        }

        break;
      case MotionEvent.ACTION_UP:
        dragging = false;
        rotating = false;
        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        break;
      case MotionEvent.ACTION_POINTER_UP:
        break;
      case MotionEvent.ACTION_MOVE:

        if (dragging) {
          int newX = (int) event.getX();
          int newY = (int) event.getY();
          int dx = newX - lastPoint.x;
          int dy = newY - lastPoint.y;

          lastPoint.x = newX;
          lastPoint.y = newY;

          final DUListenerProxy selectedItem = getSelected();
          //make sure the sticker within the background
          Point locPoint = selectedItem.getOrigin();
          // The move is allowed only if the new origin stays inside bounds; otherwise the whole
          // step is dropped, and lastPoint has still advanced.
          if (locPoint.x + dx >= bounds.left && locPoint.x + dx <= bounds.right
              && locPoint.y + dy >= bounds.top && locPoint.y + dy <= bounds.bottom) {
            selectedItem.moveBy(dx, dy);
          }
        }

        if (rotating) {
          final DUListenerProxy selectedSticker1 = getSelected();

          //rotating and scaling
          float x = event.getX();
          float y = event.getY();
          float dx = x - selectedSticker1.getCenter().x;
          float dy = y - selectedSticker1.getCenter().y;
          distance = (float) Math.sqrt(dx * dx + dy * dy);

          // Example: initialScale 1, initialDistance 100 and distance 150 give a scale of 1.5.
          float newScaleVal = initialScale * (distance / initialDistance);

          lastAngle = (float) Math.toDegrees(Math.atan2(dx, dy));
          float angleDiff = initialAngle - lastAngle;

          // Scales at or beyond 0.1 and 10 are ignored, so neither scale nor rotation changes on
          // that move.
          if ((newScaleVal < 10.0F)
              && (newScaleVal > 0.1F)) {

            // The division by 1 and the rounding snap the angle to whole degrees.
            float rotationAngle = Math.round((baseAngle + angleDiff) / 1.0F);
            float dangle = Math.abs(2 * (newScaleVal - selectedSticker1.getScale()));
            float dRotationAngle = Math.abs(rotationAngle - selectedSticker1.getRotation());
            // Only one of scale or rotation changes per move: e.g., a scale change from 1.0 to 1.5
            // weighs 1.0, so a 3-degree turn wins and rotation is applied.
            if (dangle > dRotationAngle) {
              selectedSticker1.setScale(newScaleVal);
            } else {
              // Java's remainder keeps the sign, so the rotation stays between -360 and 360
              // exclusive.
              selectedSticker1.setRotation(rotationAngle % 360);
            }
          }
        }
        break;
      default:
    }
    // Stops the view's pending long-press check, so a held finger does not also trigger a long
    // click.
    cancelLongPress();
  }


  public final void drawItems(Canvas canvas) {
    for (DUListenerProxy sticker : items) {
      if (sticker != null)
        sticker.drawOn(canvas);
    }
  }


  public final void handleMultiTouch(MotionEvent event) {
    int action = event.getAction();
    switch (action & MotionEvent.ACTION_MASK)
    {
      //first indicator show up
      case MotionEvent.ACTION_DOWN:
        break;
      //second indecator or more show up
      case MotionEvent.ACTION_POINTER_DOWN:
        // Only pointers 0 and 1 are used; any further fingers are ignored.
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        distance = (float) Math.sqrt(x * x + y * y);
        initialDistance = distance;
        initialAngle = (float) Math.toDegrees(Math.atan2(x, y));
        // The baseline comes from the first selected item; if none is selected, the previous
        // initialScale and baseAngle remain.
        for (DUListenerProxy item : items){
          if (item.isSelected()) {
            initialScale = item.getScale();
            baseAngle = item.getRotation();
            break;
          }
        }

        break;
      case MotionEvent.ACTION_UP:
         break;
      case MotionEvent.ACTION_POINTER_UP:
        break;
      case MotionEvent.ACTION_MOVE:
        x = event.getX(1) - event.getX(0);
        y = event.getY(1) - event.getY(0);
        distance = (float) Math.sqrt(x * x + y * y);
        float newScaleVal = initialScale * (distance / initialDistance);
        lastAngle = (float) Math.toDegrees(Math.atan2(x, y));
        float angleDiff = initialAngle - lastAngle;

        // Same limit and scale-or-rotate choice as the single-finger rotate handle, with the
        // two-finger vector in place of centre-to-finger.
        if ((newScaleVal < 10.0F) && (newScaleVal > 0.1F)) {
          for (DUListenerProxy item : items){
            if (item.isSelected()) {
              float rotationAngle = Math.round((baseAngle + angleDiff) / 1.0F);
              float dangle = Math.abs(2 * (newScaleVal - item.getScale()));
              float dRotationAngle = Math.abs(rotationAngle - item.getRotation());
              if (dangle > dRotationAngle) {
               item.setScale(newScaleVal);
              } else {
                item.setRotation(rotationAngle % 360);
              }
              break;
            }
          }
        }
        break;
    }
  }

  public void setMultiAdd(boolean multiAdd) {
  }

  public void setOnAddListener(OnAddListener lis) {
    this.addListener = lis;
  }

  public void setOnListener(OnItemListener lis) {
    this.listener = lis;
  }

  public void setPicScale(float scale) {
  }


  //选中事件
  public interface OnItemListener {
    public void onItemSelected(DUListener item);
  }

  public interface OnAddListener {
    public void onItemAdded(DUListenerProxy item);
  }
}
