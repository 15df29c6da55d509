/*
 * Exercises DisplayActivity's background panel and image stickers through real clicks and touch
 * events, with native graphics so bitmaps hold pixels that can be read back. clickRow lays out a
 * RecyclerView so that a row exists to click. pickAndCrop answers the gallery pick and runs the
 * crop screen on the request the editor starts next. touch, tap, drag and pinch send MotionEvents
 * to a sticker and report whether it took the first one. Stickers are children of the
 * contain_sticker frame and are also tracked in the static DisplayActivity.stickerViews, and the
 * tests compare the order of the two.
 */
package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import app.sticker.StickerView;

/** Backgrounds and image stickers in the editor, through its own views and listeners. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class EditorStickerTest {

    /** The gallery as the editor queries it: one photo with its _data path, or, as a document, with its name only. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before the provider is used; query and openFile both read it.
         */
        static File photo;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            // One column and one row: the path /document gets only _display_name, any other path
            // gets _data, and both hold the file's path.
            MatrixCursor cursor = new MatrixCursor(new String[] {uri.getPath().equals("/document") ? "_display_name" : "_data"});
            cursor.addRow(new Object[] {photo.getPath()});
            return cursor;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Every URI opens the same file, read-only.
            return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static void idle() {
        // Moves the main looper's clock 50 ms and runs what falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static DisplayActivity start() {
        Intent intent = new Intent().putExtra("real_txt", "Name");
        return Robolectric.buildActivity(DisplayActivity.class, intent).setup().get();
    }

    private static File photo(Activity activity, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Every call writes photo.png in the cache dir, so a later call replaces the file an
        // earlier one made.
        bitmap.eraseColor(0xFF00897B);
        File file = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Lays the grid out and clicks the given view of one row. */
    private static void clickRow(Activity activity, int grid, int view, int position) {
        idle();
        RecyclerView recycler = activity.findViewById(grid);
        // Fixed 1000x400 bounds make the layout manager create the row views that
        // findViewByPosition returns; a position outside them gives null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1000, 400);
        recycler.getLayoutManager().findViewByPosition(position).findViewById(view).performClick();
        idle();
    }

    /** Answers the gallery pick with the photo, runs the crop screen on the crop request and answers it with its result. */
    private static void pickAndCrop(DisplayActivity activity, Uri photo) {
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result carries the photo URI as its data, and the editor answers it with the
        // crop request read next.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent crop = shadow.getNextStartedActivity();
        // The crop activity handles the request during setup and must end with RESULT_OK; its
        // result intent is then passed back as the answer to the crop request.
        try (ActivityController<UCropActivity> controller = Robolectric.buildActivity(UCropActivity.class, crop).setup()) {
            ShadowActivity cropShadow = shadowOf(controller.get());
            assertEquals(Activity.RESULT_OK, cropShadow.getResultCode());
            shadow.receiveResult(crop, cropShadow.getResultCode(), cropShadow.getResultIntent());
        }
        idle();
    }

    private static Drawable awaitNewDrawable(ImageView view, Drawable old) throws InterruptedException {
        // Polls up to 100 rounds of a 50 ms looper step plus 20 ms of real sleep, so loading done
        // off the main thread can finish and post back. It returns whatever is shown then, which
        // may still be null or the old drawable.
        for (int i = 0; i < 100 && (view.getDrawable() == null || view.getDrawable() == old); i++) {
            idle();
            Thread.sleep(20);
        }
        return view.getDrawable();
    }

    private static int centrePixel(Drawable drawable) {
        // Draws the drawable scaled into an 8x8 bitmap and reads pixel (4,4), the colour at its
        // middle.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 8, 8);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(4, 4);
    }

    private static boolean touch(View view, int action, float x, float y) {
        // Down time and event time are both 0; the returned value is whether the view consumed the
        // event.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        boolean handled = view.dispatchTouchEvent(event);
        event.recycle();
        return handled;
    }

    private static boolean tap(View view, float x, float y) {
        // Only the DOWN result is returned; the tests use it to tell whether the point landed on
        // the sticker or on one of its handles.
        boolean handled = touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        return handled;
    }

    private static void drag(View view, float x, float y, float dx, float dy) {
        assertTrue(touch(view, MotionEvent.ACTION_DOWN, x, y));
        touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    /** Two fingers on one line through (x, y): the second one moves from x + from to x + to. */
    private static void pinch(View view, float x, float y, float from, float to) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = x;
        at[0].y = at[1].y = y;
        assertTrue(touch(view, MotionEvent.ACTION_DOWN, x, y));
        // A second-pointer down, with pointer index 1 encoded in the action bits.
        int pointerDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        for (int action : new int[] {pointerDown, MotionEvent.ACTION_MOVE}) {
            // The second finger starts at x + from and moves to x + to, so the span between the
            // fingers goes from `from` to `to`; 10 to 20 doubles it.
            at[1].x = x + (action == pointerDown ? from : to);
            // Two pointers, with xPrecision and yPrecision 1 and the other fields 0.
            MotionEvent event = MotionEvent.obtain(0, 0, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        // The gesture ends with an UP for the first finger only; no POINTER_UP is sent.
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void eachBackgroundKindChangesTheCanvas() throws Exception {
        DisplayActivity activity = start();
        ImageView background = activity.findViewById(R.id.bg_img);

        // the fire toggle, from the main menu, shows the fire grid; a tap on it hides the grid again
        activity.findViewById(R.id.grediant_ll).performClick();
        assertTrue(activity.findViewById(R.id.recycle_bg).isShown());
        clickRow(activity, R.id.recycle_bg, R.id.color_img_row, 2);
        // Waits for the first drawable to appear, since the row's image is applied after the click
        // returns.
        Drawable fire = awaitNewDrawable(background, null);
        // The centre pixel must match row 2's image, showing that the clicked row was applied.
        assertEquals(0xFFB71C1C, centrePixel(fire));
        activity.findViewById(R.id.grediant_ll).performClick();
        assertFalse(activity.findViewById(R.id.recycle_bg).isShown());

        activity.findViewById(R.id.ivColorPalatte).performClick();
        clickRow(activity, R.id.recycle_bg, R.id.color_img_row, 2);
        // A plain colour goes on the view's background, not its drawable, and equals entry 2 of
        // allcolors.
        assertEquals(activity.getResources().getIntArray(R.array.allcolors)[2], ((ColorDrawable) background.getBackground()).getColor());

        activity.findViewById(R.id.ivTemplateBg).performClick();
        clickRow(activity, R.id.recycle_bg, R.id.color_img_row, 0);
        // Template row 0 replaces the fire drawable; waiting for something other than fire avoids
        // reading the old one.
        assertEquals(0xFF90CAF9, centrePixel(awaitNewDrawable(background, fire)));

        // a 60x40 gallery photo comes back from the crop screen square, and is shown
        activity.findViewById(R.id.ivBgGallery).performClick();
        pickAndCrop(activity, Uri.fromFile(photo(activity, 60, 40)));
        // The shown bitmap is the very one kept in backgroundBitmap.
        assertSame(activity.backgroundBitmap, ((BitmapDrawable) background.getDrawable()).getBitmap());
        // The crop output is written to SampleCropImage.png in the cache dir. A 60x40 input comes
        // out 40x40, the shorter side, and still has the photo colour at its centre.
        Bitmap cropped = BitmapFactory.decodeFile(new File(activity.getCacheDir(), "SampleCropImage.png").getPath());
        assertEquals(40, cropped.getWidth());
        assertEquals(40, cropped.getHeight());
        assertEquals(0xFF00897B, cropped.getPixel(20, 20));

        // the panel's own back bar closes it
        activity.findViewById(R.id.ivAddbg).performClick();
        assertTrue(activity.findViewById(R.id.background_ll).isShown());
        activity.findViewById(R.id.ll_back_bgsecound).performClick();
        assertFalse(activity.findViewById(R.id.background_ll).isShown());
    }

    @Test
    public void imageStickersAreAddedMovedScaledRaisedSelectedAndDeleted() throws Exception {
        DisplayActivity activity = start();
        ViewGroup box = activity.findViewById(R.id.contain_sticker);

        // a picture sticker (40x40) is added in the centre, then dragged 80 px left
        activity.findViewById(R.id.ivSticker).performClick();
        clickRow(activity, R.id.recycle_sticker, R.id.sticker_img, 0);
        View picture = box.getChildAt(0);
        assertTrue(picture instanceof StickerView);
        // Touch points are in the sticker view's own coordinates, where the picture starts
        // centred; after the drag it answers at ax - 80 and no longer at ax.
        float ax = picture.getWidth() / 2f;
        float ay = picture.getHeight() / 2f;
        drag(picture, ax, ay, -80, 0);
        assertFalse(tap(picture, ax, ay));
        assertTrue(tap(picture, ax - 80, ay));
        // a second one takes the selection
        clickRow(activity, R.id.recycle_sticker, R.id.sticker_img, 1);
        View picture2 = box.getChildAt(1);
        float bx = picture2.getWidth() / 2f;
        float by = picture2.getHeight() / 2f;

        activity.findViewById(R.id.ivEmoji).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sticker_emoji_ll).getVisibility());
        activity.findViewById(R.id.ll_gesture).performClick();
        // With the emoji panel open and ll_gesture chosen, row 0 of the emoji grid adds the third
        // child.
        clickRow(activity, R.id.recycle_emoji, R.id.sticker_img, 0);
        assertEquals(3, box.getChildCount());

        activity.findViewById(R.id.ivDecore).performClick();
        clickRow(activity, R.id.recycle_decoration, R.id.sticker_img, 0);
        View decoration = box.getChildAt(3);
        float dx = decoration.getWidth() / 2f;
        float dy = decoration.getHeight() / 2f;

        // a gallery photo, free crop, becomes the edited sticker; dragged 60 px right
        Gallery.photo = photo(activity, 60, 40);
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        activity.findViewById(R.id.ivPlaceImg).performClick();
        pickAndCrop(activity, Uri.parse("content://gallery/photo"));
        // The cropped photo becomes the fifth child and the activity's stickerEdit.
        assertEquals(5, box.getChildCount());
        View photo = box.getChildAt(4);
        assertSame(photo, activity.stickerEdit);
        float px = photo.getWidth() / 2f;
        float py = photo.getHeight() / 2f;
        drag(photo, px, py, 60, 0);
        // Tracks the moved centre for the later taps.
        px += 60;
        // the sticker's bitmap is what MediaStore.Images.Media.getBitmap gave (Robolectric's own one)
        float hw = activity.backgroundBitmap.getWidth() / 2f;
        float hh = activity.backgroundBitmap.getHeight() / 2f;

        // a pinch doubles it: 1.5 half-widths right of its centre is now on it
        assertFalse(tap(photo, px + 1.5f * hw, py));
        pinch(photo, px, py, 10, 20);
        assertTrue(tap(photo, px + 1.5f * hw, py));

        // selected, the decoration comes to the front with its top-right handle
        assertTrue(tap(decoration, dx, dy));
        assertTrue(tap(decoration, dx + 20, dy - 20));
        assertSame(decoration, box.getChildAt(4));
        assertSame(decoration, DisplayActivity.stickerViews.get(4));
        // and so does the photo, at its doubled corner
        assertTrue(tap(photo, px + 2 * hw, py - 2 * hh));
        assertSame(photo, box.getChildAt(4));
        assertSame(photo, DisplayActivity.stickerViews.get(4));

        // selecting the first picture takes the second out of edit: its delete handle is gone
        assertTrue(tap(picture, ax - 80, ay));
        assertFalse(tap(picture2, bx - 26, by - 26));
        assertSame(picture2, box.getChildAt(1));
        // The first picture's own handle, 26 px up and left of its moved centre, deletes it. The 5
        // children become 4, it leaves stickerViews, and the second picture moves to index 0.
        assertTrue(tap(picture, ax - 106, ay - 26));
        assertEquals(4, box.getChildCount());
        assertFalse(DisplayActivity.stickerViews.contains(picture));
        assertSame(picture2, box.getChildAt(0));

        // a photo whose provider has no _data column is cropped and added too
        activity.findViewById(R.id.ivPlaceImg).performClick();
        pickAndCrop(activity, Uri.parse("content://gallery/document"));
        assertEquals(5, box.getChildCount());
    }
}
