/*
 * Declares the per-corner size contract; ShapeAppearance holds one of these for each of its four
 * corners.
 */
package graphics.shape;

import android.graphics.RectF;

/**
 * The size of one corner for given bounds.
 */
public interface CornerTreatment {

  float getCornerLength(RectF bounds);

}
