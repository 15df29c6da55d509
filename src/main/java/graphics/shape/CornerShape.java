/*
 * Declares the corner-shape contract: ShapeAppearance holds four of these, and each fills a
 * CornerPath supplied by the caller rather than returning a new path.
 */
package graphics.shape;

/**
 * The shape of one corner (cut, rounded ...). getCornerPath writes into out the corner drawn with
 * the given size at the given interpolation, starting on the corner's incoming side at (0, y) and
 * ending on its outgoing side, with the corner itself at (0, 0).
 */
public interface CornerShape {

  void getCornerPath(float interpolation, float size, CornerPath out);

}
