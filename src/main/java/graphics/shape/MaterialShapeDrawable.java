/*
 * Draws a ShapeAppearance as one filled, anti-aliased path fitted to the drawable's bounds. The
 * path is cached. onBoundsChange only marks it dirty, and draw rebuilds it through the shared
 * ShapePathBuilder from the current bounds and DrawableState.interpolation. Alpha and color filter
 * go straight to the fill paint and only ask for a redraw, because they do not change the outline.
 */
package graphics.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Fills the outline of a ShapeAppearance in its bounds. The outline is rebuilt on the next draw
 * after dirty is set (by a bounds change or an interpolation change).
 */
public final class MaterialShapeDrawable extends Drawable {
  public final DrawableState drawableState;
  /**
   * Starts true so the first draw builds the path. Writing drawableState.interpolation does not
   * set it, so that write must be paired with setting this, or draw keeps the old outline.
   */
  public boolean dirty = true;
  private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Path path = new Path();
  private final RectF rect = new RectF();

  public MaterialShapeDrawable(ShapeAppearance shapeAppearance, int fillColor) {
    drawableState = new DrawableState(shapeAppearance);
    fillPaint.setColor(fillColor);
  }

  /**
   * interpolation runs from 0 (corners drawn at no size) to 1 (full size).
   */
  public static final class DrawableState {
    public final ShapeAppearance shapeAppearance;
    public float interpolation = 1f;

    DrawableState(ShapeAppearance shapeAppearance) {
      this.shapeAppearance = shapeAppearance;
    }
  }

  @Override
  public void draw(Canvas canvas) {
    if (dirty) {
      rect.set(getBounds());
      // The integer bounds are first copied into the float rect that the builder reads, and the
      // outline is written into path; no EdgeCallback is wanted here.
      ShapePathBuilder.InstanceHolder.instance.buildPath(drawableState.shapeAppearance, drawableState.interpolation, rect, null, path);
      dirty = false;
    }
    canvas.drawPath(path, fillPaint);
  }

  @Override
  protected void onBoundsChange(Rect bounds) {
    // Only marks the path stale. The rebuild waits for the next draw, so several bound changes
    // between frames cost a single rebuild.
    dirty = true;
    super.onBoundsChange(bounds);
  }

  @Override
  public void setAlpha(int alpha) {
    fillPaint.setAlpha(alpha);
    // The outline is unchanged, so dirty is left as it is and only a redraw is requested.
    invalidateSelf();
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    fillPaint.setColorFilter(colorFilter);
    invalidateSelf();
  }

  @Override
  public int getOpacity() {
    // Reported translucent whatever the color or alpha, because the area outside the path is never
    // painted and anti-aliased edges blend with what lies beneath.
    return PixelFormat.TRANSLUCENT;
  }
}
