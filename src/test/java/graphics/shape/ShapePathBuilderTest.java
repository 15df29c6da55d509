/*
 * Checks that ShapePathBuilder.buildPath turns a ShapeAppearance into one closed outline inside a
 * 100 by 100 square. cutCorners builds appearances with straight corner cuts of chosen sizes and
 * straight sides. region turns the built path into a Region so that single points can be probed.
 * The tests check the bounds, the callback counts and that old path contents are replaced. They
 * also check that each corner size and each side treatment acts where its field name says.
 */
package graphics.shape;

import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode runs Android's real Path and Region code, which the bounds and hit tests
 * here depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapePathBuilderTest {
    private static final RectF BOUNDS = new RectF(0, 0, 100, 100);

    /** Cut corners and straight sides; sizes in the order top-left, top-right, bottom-right, bottom-left. */
    private static ShapeAppearance cutCorners(float... sizes) {
        ShapeAppearance shape = new ShapeAppearance();
        // Sizes are read from the array each time the builder asks, and the bounds argument is
        // ignored, so callers must pass at least four.
        shape.topLeftCorner = bounds -> sizes[0];
        shape.topRightCorner = bounds -> sizes[1];
        shape.bottomRightCorner = bounds -> sizes[2];
        shape.bottomLeftCorner = bounds -> sizes[3];
        CornerShape cut = (interpolation, size, out) -> {
            out.set(size * interpolation, 180, 90);
            // The cut scales with interpolation. At 1f a size of 20 gives a 20-unit cut, while a
            // size of 0 leaves the square the first test expects.
            out.lineTo(size * interpolation, 0);
        };
        shape.topEdge = shape.rightEdge = shape.bottomEdge = shape.leftEdge = cut;
        SideTreatment straight = (length, center, interpolation, out) -> out.lineTo(length, 0);
        shape.topSide = shape.rightSide = shape.bottomSide = shape.leftSide = straight;
        return shape;
    }

    private static Region region(Path path) {
        Region region = new Region();
        region.setPath(path, new Region(0, 0, 100, 100));
        return region;
    }

    @Test
    public void squareOutlineWithOneCallbackPerCornerAndSide() {
        int[] calls = new int[2];
        Path path = new Path();
        // This circle lies far outside BOUNDS. Had buildPath appended to the path instead of
        // replacing it, the computed bounds would stretch to (505, 505).
        path.addCircle(500, 500, 5, Path.Direction.CW);
        new ShapePathBuilder().buildPath(cutCorners(0, 0, 0, 0), 1f, BOUNDS, new ShadowDrawable.EdgeCallback() {
            public void onCornerPathCreated(CornerPath cornerPath, Matrix transform, int index) { calls[0]++; }
            public void onEdgePathCreated(CornerPath cornerPath, Matrix transform, int index) { calls[1]++; }
        }, path);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        assertEquals(BOUNDS, bounds);
        assertEquals(4, calls[0]);
        assertEquals(4, calls[1]);
        assertEquals(true, region(path).contains(50, 50));
    }

    @Test
    public void eachCornerSizeAndSideActsWhereItsNameSays() {
        int[][] cornerPoints = {{2, 2}, {97, 2}, {97, 97}, {2, 97}};
        for (int named = 0; named < 4; named++) {
            float[] sizes = new float[4];
            // Only the named corner is cut, by 20 units, so only its probe point should fall
            // outside the shape.
            sizes[named] = 20;
            Path path = new Path();
            new ShapePathBuilder().buildPath(cutCorners(sizes), 1f, BOUNDS, null, path);
            Region region = region(path);
            for (int corner = 0; corner < 4; corner++) {
                assertEquals("size " + named + " at corner " + corner, corner != named,
                        region.contains(cornerPoints[corner][0], cornerPoints[corner][1]));
            }
        }
        // Dips 10 units at the middle and comes back. The test expects this to remove the point 3
        // units in from that side's middle, so the dip points into the shape.
        SideTreatment notch = (length, center, interpolation, out) -> {
            out.lineTo(length / 2, 10);
            out.lineTo(length, 0);
        };
        int[][] sidePoints = {{50, 3}, {97, 50}, {50, 97}, {3, 50}};
        for (int named = 0; named < 4; named++) {
            ShapeAppearance shape = cutCorners(0, 0, 0, 0);
            shape.topSide = named == 0 ? notch : shape.topSide;
            shape.rightSide = named == 1 ? notch : shape.rightSide;
            shape.bottomSide = named == 2 ? notch : shape.bottomSide;
            shape.leftSide = named == 3 ? notch : shape.leftSide;
            Path path = new Path();
            new ShapePathBuilder().buildPath(shape, 1f, BOUNDS, null, path);
            Region region = region(path);
            for (int side = 0; side < 4; side++) {
                assertEquals("notch " + named + " at side " + side, side != named,
                        region.contains(sidePoints[side][0], sidePoints[side][1]));
            }
        }
    }
}
