/*
 * Builds one outline Path for a rectangle from a ShapeAppearance, made of four corner pieces and
 * four side pieces. Each piece is drawn in its own local frame and placed with a matrix. buildPath
 * first works out every CornerPath and its two matrices, then walks indices 0 to 3, drawing each
 * corner and then the side that follows it. A side that overlaps a neighboring corner goes into
 * edgeClipPath instead and is unioned in at the end. The scratch paths, matrices and point arrays
 * are fields reused on each call, so calls on one instance, including the shared InstanceHolder
 * instance, must not overlap.
 */
package graphics.shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

public final class ShapePathBuilder {
  /**
   * Entry i places the side that follows corner i, with its origin at the mapped end of that
   * corner.
   */
  public final Matrix[] cornerTransforms;
  /**
   * Entry i places cornerPaths[i] at its corner of the bounds.
   */
  public final Matrix[] edgeTransforms;
  public final CornerPath[] cornerPaths;
  public final PointF tempPoint = new PointF();
  public final Path edgeClipPath = new Path();
  public final Path fullRectPath = new Path();
  public final CornerPath tempCornerPath = new CornerPath();
  public final float[] tempPoints = new float[2];
  public final float[] tempPoints2 = new float[2];
  public final Path cornerClipPath = new Path();
  public final Path boundsPath = new Path();
  /**
   * When false, every side is drawn straight into path and no overlap test is made.
   */
  public boolean clipEnabled = true;

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first accessed, and shared by everyone who uses it.
     */
    public static final ShapePathBuilder instance = new ShapePathBuilder();
  }

  public ShapePathBuilder() {
    cornerPaths = new CornerPath[4];
    edgeTransforms = new Matrix[4];
    cornerTransforms = new Matrix[4];

    for (int i = 0; i < 4; i++) {
      cornerPaths[i] = new CornerPath();
      edgeTransforms[i] = new Matrix();
      cornerTransforms[i] = new Matrix();
    }
  }

  /**
   * path is rewound first, so anything the caller had in it is lost. edgeCallback may be null, in
   * which case no callbacks are made.
   */
  public final void buildPath(ShapeAppearance carrier, float interpolation, RectF bounds, ShadowDrawable.EdgeCallback edgeCallback, Path path) {
    path.rewind();
    edgeClipPath.rewind();
    fullRectPath.rewind();
    fullRectPath.addRect(bounds, Path.Direction.CW);

    for (int i = 0; i < 4; i++) {
      CornerTreatment cornerTreatment = getCornerTreatment(carrier, i);
      CornerShape edgeTreatment = getEdgeTreatmentForIndex(carrier, i);
      CornerPath cornerPath = cornerPaths[i];
      // The CornerTreatment gives the corner size for these bounds, and the matching CornerShape
      // fills cornerPaths[i] in place at that size.
      edgeTreatment.getCornerPath(interpolation, cornerTreatment.getCornerLength(bounds), cornerPath);
      // Corner 0 gets 90 degrees, 1 gets 180, 2 gets 270 and 3 gets 0.
      int edgeAngle = (i + 1) % 4 * 90;
      edgeTransforms[i].reset();
      float edgeX;
      float edgeY;
      switch (i) {
        case 1:
          edgeX = bounds.right;
          edgeY = bounds.bottom;
          break;
        case 2:
          edgeX = bounds.left;
          edgeY = bounds.bottom;
          break;
        case 3:
          edgeX = bounds.left;
          edgeY = bounds.top;
          break;
        case 0:
        default:
          edgeX = bounds.right;
          edgeY = bounds.top;
      }
      tempPoint.set(edgeX, edgeY);
      edgeTransforms[i].setTranslate(tempPoint.x, tempPoint.y);
      // Rotating before translating maps a local point (x, y) at 90 degrees to (right - y, top +
      // x), so corner 0 is turned into the top-right.
      edgeTransforms[i].preRotate(edgeAngle);
      // The corner's end, mapped into bounds space, becomes where the following side starts.
      tempPoints[0] = cornerPaths[i].endX;
      tempPoints[1] = cornerPaths[i].endY;
      edgeTransforms[i].mapPoints(tempPoints);
      float tempTranslateX = tempPoints[0];
      float tempTranslateY = tempPoints[1];
      cornerTransforms[i].reset();
      cornerTransforms[i].setTranslate(tempTranslateX, tempTranslateY);
      cornerTransforms[i].preRotate(edgeAngle);
    }

    // All four corners must exist before drawing, because side i runs from the end of corner i to
    // the start of corner i+1.
    for (int i = 0; i < 4; i++) {
      setCornerPathAndTransform(carrier, interpolation, bounds, path, edgeCallback, i);
    }
    // Closing joins the last side back to the start of corner 0.
    path.close();
    edgeClipPath.close();
    if (!edgeClipPath.isEmpty()) {
      path.op(edgeClipPath, Path.Op.UNION);
    }
  }

  private void setCornerPathAndTransform(ShapeAppearance carrier, float interpolation, RectF bounds, Path path, ShadowDrawable.EdgeCallback edgeCallback, int index) {
    tempPoints[0] = cornerPaths[index].startX;
    tempPoints[1] = cornerPaths[index].startY;
    edgeTransforms[index].mapPoints(tempPoints);
    // Only corner 0 starts a new subpath; each later corner is joined by a line from the end of
    // the previous side.
    if (index == 0) {
      path.moveTo(tempPoints[0], tempPoints[1]);
    } else {
      path.lineTo(tempPoints[0], tempPoints[1]);
    }
    cornerPaths[index].addToPath(edgeTransforms[index], path);
    if (edgeCallback != null) {
      CornerPath corner = cornerPaths[index];
      Matrix transform = edgeTransforms[index];
      edgeCallback.onCornerPathCreated(corner, transform, index);
    }
    int nextIndex = (index + 1) % 4;
    tempPoints[0] = cornerPaths[index].endX;
    tempPoints[1] = cornerPaths[index].endY;
    edgeTransforms[index].mapPoints(tempPoints);
    tempPoints2[0] = cornerPaths[nextIndex].startX;
    tempPoints2[1] = cornerPaths[nextIndex].startY;
    edgeTransforms[nextIndex].mapPoints(tempPoints2);
    // The side length is the gap between this corner's end and the next corner's start, minus
    // 0.001 and floored at 0; ends at (100,10) and (100,90) give 79.999.
    float sideLength = (float) Math.hypot(tempPoints[0] - tempPoints2[0], tempPoints[1] - tempPoints2[1]);
    float edgeLength = Math.max(sideLength - 0.001f, 0.0f);
    tempPoints[0] = cornerPaths[index].endX;
    tempPoints[1] = cornerPaths[index].endY;
    edgeTransforms[index].mapPoints(tempPoints);
    // For sides 1 and 3 this is the horizontal distance from the bounds center to the corner's
    // end; for sides 0 and 2 it is the vertical distance.
    float straightBottomLineY = index == 1 || index == 3 ? Math.abs(bounds.centerX() - tempPoints[0]) : Math.abs(bounds.centerY() - tempPoints[1]);
    // This is reset for each side before the treatment writes into it. Side order is 0 right, 1
    // bottom, 2 left, 3 top.
    tempCornerPath.set(0.0f, 270.0f, 0.0f);
    (index != 1 ? index != 2 ? index != 3 ? carrier.rightSide : carrier.topSide : carrier.leftSide : carrier.bottomSide)
        .getEdgePath(edgeLength, straightBottomLineY, interpolation, tempCornerPath);
    cornerClipPath.reset();
    // cornerClipPath holds only this side in bounds space, for the overlap tests.
    tempCornerPath.addToPath(cornerTransforms[index], cornerClipPath);
    // A side that overlaps this corner or the next one goes into edgeClipPath as its own subpath,
    // starting with moveTo at the side's mapped start.
    if (clipEnabled && (intersects(cornerClipPath, index) || intersects(cornerClipPath, nextIndex))) {
      cornerClipPath.op(cornerClipPath, fullRectPath, Path.Op.DIFFERENCE);
      tempPoints[0] = tempCornerPath.startX;
      tempPoints[1] = tempCornerPath.startY;
      cornerTransforms[index].mapPoints(tempPoints);
      edgeClipPath.moveTo(tempPoints[0], tempPoints[1]);
      tempCornerPath.addToPath(cornerTransforms[index], edgeClipPath);
    } else {
      // Otherwise the side carries on in path from the end of the corner.
      tempCornerPath.addToPath(cornerTransforms[index], path);
    }
    // The same tempCornerPath object is refilled for every side, so a callback must copy it if it
    // needs to keep it.
    if (edgeCallback != null) {
      CornerPath corner = tempCornerPath;
      Matrix transform = cornerTransforms[index];
      edgeCallback.onEdgePathCreated(corner, transform, index);
    }
  }

  /**
   * Places corner edgeIndex in bounds space, intersects it with the given path and reports whether
   * the result's bounding box has positive width and height. The argument is overwritten with that
   * intersection.
   */
  public final boolean intersects(Path cornerClipPath, int edgeIndex) {
    boundsPath.reset();
    cornerPaths[edgeIndex].addToPath(edgeTransforms[edgeIndex], boundsPath);
    RectF bounds = new RectF();
    cornerClipPath.computeBounds(bounds, true);
    boundsPath.computeBounds(bounds, true);
    cornerClipPath.op(boundsPath, Path.Op.INTERSECT);
    cornerClipPath.computeBounds(bounds, true);
    return !bounds.isEmpty() || bounds.width() > 1.0f && bounds.height() > 1.0f;
  }

  /**
   * 0 right, 1 bottom, 2 left, 3 top; any other index falls back to right.
   */
  private CornerShape getEdgeTreatmentForIndex(ShapeAppearance carrier, int index) {
    switch (index) {
      case 1:
        return carrier.bottomEdge;
      case 2:
        return carrier.leftEdge;
      case 3:
        return carrier.topEdge;
      case 0:
      default:
        return carrier.rightEdge;
    }
  }
  
  /**
   * 0 top-right, 1 bottom-right, 2 bottom-left, 3 top-left; any other index falls back to
   * top-right.
   */
  private CornerTreatment getCornerTreatment(ShapeAppearance carrier, int index) {
    switch (index) {
      case 1:
        return carrier.bottomRightCorner;
      case 2:
        return carrier.bottomLeftCorner;
      case 3:
        return carrier.topLeftCorner;
      case 0:
      default:
        return carrier.topRightCorner;
    }
  }
}
