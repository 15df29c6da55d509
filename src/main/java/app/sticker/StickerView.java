/*
 * Keeps one Matrix as the whole state of the sticker's position, size and angle. setBitmap clears
 * the placed flag, and place fits and centres the bitmap, retried from onSizeChanged while the
 * view has no size. corners maps the bitmap's corners and centre through the matrix. onDraw uses
 * those points for the frame and handles, and onTouchEvent uses them for hit tests and pivots, so
 * the two always agree. Gestures change the matrix with post calls, which act in screen
 * coordinates.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;

/**
 * An image sticker laid over the whole sticker container. The bitmap is drawn through a matrix,
 * centred at first. In edit mode a frame is drawn round it with three handles: delete (top left),
 * bring to front (top right) and scale/rotate (bottom right). One finger drags the sticker, a pinch
 * scales it. Touches that hit neither the bitmap nor a handle return false, so the views below
 * still get them.
 */
public class StickerView extends View {
    /**
     * The mode set on ACTION_DOWN, ACTION_POINTER_DOWN or ACTION_POINTER_UP decides what each
     * ACTION_MOVE does to the matrix.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int PINCH = 2;
    private static final int SCALE_ROTATE = 3;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    /**
     * Once this is true, place returns at once, so later size changes never undo the user's moves;
     * setBitmap clears it.
     */
    private boolean placed;
    private boolean inEdit;
    private StickerViewListener listener;
    private final Bitmap deleteIcon;
    private final Bitmap frontIcon;
    private final Bitmap scaleIcon;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode = NONE;
    private float lastX;
    private float lastY;
    /**
     * Holds the last finger spacing in PINCH, or the last finger distance from the centre in
     * SCALE_ROTATE; lastAngle is that finger's last angle round the centre, in degrees.
     */
    private float lastDistance;
    private float lastAngle;

    /**
     * Told what the handles and touches do; the editor keeps its sticker list in step with it.
     */
    public interface StickerViewListener {
        void onDelete();

        void onBringToFront(StickerView stickerView);

        void onEdit(StickerView stickerView);
    }

    public StickerView(Context context) {
        super(context);
        deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sticker_delete);
        frontIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sticker_front);
        scaleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sticker_scale);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2f);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // If the view has no size yet, place does nothing here and onSizeChanged places the bitmap
        // later.
        placed = false;
        place();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(StickerViewListener listener) {
        this.listener = listener;
    }

    // Centres the bitmap once the view has a size, shrunk to at most half of it.
    private void place() {
        if (placed || bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fits the bitmap into half the view and never enlarges it. For example, a 400x600 bitmap
        // in a 1000x800 view gives min(1.25, 0.667), then min(1, 0.667) = 0.667, so it is drawn at
        // 267x400, and the translate centres it at (367, 200).
        float scale = Math.min(1f, Math.min(getWidth() / 2f / bitmap.getWidth(), getHeight() / 2f / bitmap.getHeight()));
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    // The bitmap's corners (top left, top right, bottom right, bottom left) and centre on screen.
    private float[] corners() {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        // The pairs come in order: top left at indices 0-1, top right at 2-3, bottom right at 4-5,
        // bottom left at 6-7 and the centre at 8-9. mapPoints overwrites them in place.
        float[] points = {0, 0, w, 0, w, h, 0, h, w / 2f, h / 2f};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] p = corners();
            for (int i = 0; i < 4; i++) {
                // j wraps 3 back to 0 so the last line closes the frame. Joining the mapped
                // corners makes the frame turn with the sticker.
                int j = (i + 1) % 4;
                canvas.drawLine(p[2 * i], p[2 * i + 1], p[2 * j], p[2 * j + 1], framePaint);
            }
            drawHandle(canvas, deleteIcon, p[0], p[1]);
            drawHandle(canvas, frontIcon, p[2], p[3]);
            drawHandle(canvas, scaleIcon, p[4], p[5]);
        }
    }

    private void drawHandle(Canvas canvas, Bitmap icon, float x, float y) {
        canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight() / 2f, null);
    }

    private boolean onHandle(Bitmap icon, float hx, float hy, float x, float y) {
        // The hit box is an icon-sized square centred on the corner, which stays upright even when
        // the sticker is rotated.
        return Math.abs(x - hx) <= icon.getWidth() / 2f && Math.abs(y - hy) <= icon.getHeight() / 2f;
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // Mapping the touch back through the inverse turns it into bitmap coordinates, so a plain
        // bounds test stays exact however the sticker has been moved, scaled or rotated.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        float[] p = corners();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = NONE;
                // Delete is tested first, so where the handles overlap on a tiny sticker, delete
                // wins.
                if (inEdit && onHandle(deleteIcon, p[0], p[1], x, y)) {
                    if (listener != null) {
                        listener.onDelete();
                    }
                    return true;
                }
                if (inEdit && onHandle(frontIcon, p[2], p[3], x, y)) {
                    // View.bringToFront reorders this view within its parent, and the listener
                    // then moves the sticker to the end of the editor's list to match.
                    bringToFront();
                    if (listener != null) {
                        listener.onBringToFront(this);
                    }
                    return true;
                }
                if (inEdit && onHandle(scaleIcon, p[4], p[5], x, y)) {
                    mode = SCALE_ROTATE;
                    lastDistance = (float) Math.hypot(x - p[8], y - p[9]);
                    lastAngle = (float) Math.toDegrees(Math.atan2(y - p[9], x - p[8]));
                    return true;
                }
                if (!onBitmap(x, y)) {
                    // Declining ACTION_DOWN leaves mode at NONE, and the rest of this gesture is
                    // not delivered to this view.
                    return false;
                }
                mode = DRAG;
                lastX = x;
                lastY = y;
                if (listener != null) {
                    // Any tap on the bitmap selects the sticker through onEdit, even when it is
                    // not in edit mode.
                    listener.onEdit(this);
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch; a third finger leaves the mode as it is.
                if (event.getPointerCount() == 2) {
                    mode = PINCH;
                    lastDistance = distance(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                } else if (mode == PINCH && event.getPointerCount() >= 2) {
                    float d = distance(event);
                    if (lastDistance > 0 && d > 0) {
                        // Scales by the change in finger spacing, pivoting on the sticker centre.
                        // For example, fingers 200 apart that move to 300 give a factor of 1.5.
                        // The zero checks keep the ratio finite.
                        matrix.postScale(d / lastDistance, d / lastDistance, p[8], p[9]);
                    }
                    lastDistance = d;
                } else if (mode == SCALE_ROTATE) {
                    float d = (float) Math.hypot(x - p[8], y - p[9]);
                    float angle = (float) Math.toDegrees(Math.atan2(y - p[9], x - p[8]));
                    if (lastDistance > 0 && d > 0) {
                        matrix.postScale(d / lastDistance, d / lastDistance, p[8], p[9]);
                    }
                    // Rotates by the change of angle round the centre, even when the scale step
                    // was skipped. A jump across the atan2 seam, such as 179 to -179 degrees,
                    // gives -358, the same turn as +2.
                    matrix.postRotate(angle - lastAngle, p[8], p[9]);
                    lastDistance = d;
                    lastAngle = angle;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the screen goes on dragging from where it is.
                int left = event.getActionIndex() == 0 ? 1 : 0;
                // With two fingers down, resetting lastX and lastY to the remaining finger stops
                // the sticker jumping. In later events that finger is index 0, the one ACTION_MOVE
                // reads through getX().
                mode = DRAG;
                lastX = event.getX(left);
                lastY = event.getY(left);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
            default:
                return true;
        }
    }
}
