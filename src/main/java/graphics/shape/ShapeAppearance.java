/*
 * A plain mutable holder of four CornerTreatment sizes, four CornerShape forms and four
 * SideTreatment sides. All twelve fields are public, start null and are never checked here.
 */
package graphics.shape;

/**
 * Corner sizes, corner shapes and side shapes of an outline, one of each per corner or side.
 */
public final class ShapeAppearance {
  public CornerTreatment topLeftCorner;
  public CornerTreatment topRightCorner;
  public CornerTreatment bottomRightCorner;
  public CornerTreatment bottomLeftCorner;
  public CornerShape topEdge;
  public CornerShape rightEdge;
  public CornerShape bottomEdge;
  public CornerShape leftEdge;
  public SideTreatment topSide;
  public SideTreatment rightSide;
  public SideTreatment bottomSide;
  public SideTreatment leftSide;
}
