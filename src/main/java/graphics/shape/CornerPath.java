/*
 * Records a polyline in local coordinates. set resets it, and lineTo appends a point and moves the
 * end. addToPath maps each stored point through a matrix and appends it to a Path. addToPath never
 * adds the start point, so the caller's path must already be there.
 */
package graphics.shape;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * A corner or side outline in its own coordinates: a start point and the points lines go to.
 * Treatments write it; ShapePathBuilder places it with a matrix.
 */
public final class CornerPath {
  public float startX;
  public float startY;
  public float endX;
  public float endY;
  public float shadowStartAngle;
  public float shadowSweepAngle;
  /**
   * Each entry is one {x, y} pair in the order lineTo received it.
   */
  private final List<float[]> points = new ArrayList<>();

  /**
   * Clears the lines and starts again at (0, startY), angles in degrees.
   */
  public void set(float startY, float shadowStartAngle, float shadowSweepAngle) {
    startX = 0;
    this.startY = startY;
    endX = 0;
    endY = startY;
    this.shadowStartAngle = shadowStartAngle;
    this.shadowSweepAngle = shadowSweepAngle;
    points.clear();
  }

  public void lineTo(float x, float y) {
    points.add(new float[] {x, y});
    // The end always tracks the last point, so the next piece can begin where this one stops.
    endX = x;
    endY = y;
  }

  /**
   * Continues path's current contour with the lines, each point mapped through transform.
   */
  public void addToPath(Matrix transform, Path path) {
    // One scratch array serves every point, because path.lineTo takes the coordinates by value.
    float[] mapped = new float[2];
    for (float[] point : points) {
      transform.mapPoints(mapped, point);
      path.lineTo(mapped[0], mapped[1]);
    }
  }
}
