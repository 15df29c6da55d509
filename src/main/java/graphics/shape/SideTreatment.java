/*
 * Declares the side-shape contract; like CornerShape, it fills a CornerPath supplied by the caller
 * instead of returning a path.
 */
package graphics.shape;

/**
 * The shape of one side. getEdgePath writes into out a side of the given length running along
 * the x axis from (0, 0); center is the distance from the side to the bounds' center.
 */
public interface SideTreatment {

  void getEdgePath(float length, float center, float interpolation, CornerPath out);

}
