/*
 * Holds only the EdgeCallback interface, which path building reports each placed corner and side
 * to, together with the Matrix that positions it.
 */
package graphics.shape;

import android.graphics.Matrix;

public final class ShadowDrawable {

  /**
   * Told of each corner and side path as ShapePathBuilder places it, with its transform and index.
   */
  public interface EdgeCallback {

    void onCornerPathCreated(CornerPath cornerPath, Matrix transform, int index);

    void onEdgePathCreated(CornerPath cornerPath, Matrix transform, int index);

  }
}
