/*
 * Tests DisplayActivity's text side. The activity is started with the typed name in real_txt,
 * which becomes the first text sticker in stickerFrame; more text stickers come from the add-text
 * dialog. Each text sticker holds two TextViews, realtext and flipedtext, which the style tools
 * must change together. Selection marks one sticker with a background on ll_view1 and a visible
 * delete_text. Image stickers are reached through static fields on EmojiAdapter and
 * DecorationAdapter. The tests put a watched StickerView there, check that setInEdit(false)
 * reached it, then reset the field to null. Saving needs the media permissions and goes through
 * Dexter when they are missing.
 */
package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.LinearGradient;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.karumi.dexter.DexterActivity;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.editor.DecorationAdapter;
import app.editor.EmojiAdapter;
import app.sticker.StickerView;

/** Editor: text stickers, their styling, back/close and save. */
@RunWith(RobolectricTestRunner.class)
public class EditorTextTest {
  /**
   * The permissions that saving checks; the save test grants them up front and the last test
   * denies them.
   */
  private static final String[] MEDIA = {"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};

  /** Started as MainActivity starts it: the typed name as extra real_txt. */
  private DisplayActivity open(String name) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayActivity.class).putExtra("real_txt", name);
    DisplayActivity a = Robolectric.buildActivity(DisplayActivity.class, intent).setup().get();
    // Runs whatever creation posted before the test reads the views.
    idle();
    return a;
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void click(DisplayActivity a, int id) {
    a.findViewById(id).performClick();
    idle();
  }

  /** The add-text dialog: types the text and presses OK; returns the dialog. */
  private static Dialog addText(DisplayActivity a, String text) {
    click(a, R.id.ivAddtext);
    // The dialog is returned because empty text keeps it open, and the caller checks that.
    Dialog d = ShadowDialog.getLatestDialog();
    ((EditText) d.findViewById(R.id.txtmsg)).setText(text);
    d.findViewById(R.id.btnok).performClick();
    idle();
    return d;
  }

  private static void touch(View v, int action, float x, float y) {
    // Both times are taken from the uptime clock, as real events carry.
    long t = SystemClock.uptimeMillis();
    MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
    v.dispatchTouchEvent(e);
    e.recycle();
  }

  private static String title(AlertDialog dialog) {
    // The title view of an AppCompat AlertDialog.
    return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
  }

  /** An image sticker that records its last setInEdit in inEdit[0]. */
  private static StickerView watched(DisplayActivity a, boolean[] inEdit) {
    return new StickerView(a) {
      @Override
      public void setInEdit(boolean edit) {
        // Keeps the real behaviour and records the last value passed in.
        super.setInEdit(edit);
        inEdit[0] = edit;
      }
    };
  }

  private static TextView text(View sticker, int id) {
    return sticker.findViewById(id);
  }

  /** Taps the middle of row position of a grid of the text panel, as the window lays it out. */
  private static void clickRow(RecyclerView grid, int position) {
    // Lets the window lay the grid out instead of measuring it by hand; a missing holder means the
    // position is not laid out.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
    assertNotNull("no row " + position, holder);
    View row = holder.itemView;
    float x = (row.getLeft() + row.getRight()) / 2f, y = (row.getTop() + row.getBottom()) / 2f;
    // DOWN and UP go to the RecyclerView at the row's centre, not to the row itself, so the grid's
    // own touch handling picks the row.
    touch(grid, MotionEvent.ACTION_DOWN, x, y);
    touch(grid, MotionEvent.ACTION_UP, x, y);
    idle();
  }

  @Test
  public void nameBecomesStickerAndTextStickersAreAddedSelectedDraggedAndDeleted() {
    DisplayActivity a = open("Rose");
    // The name sticker is the only child, and it starts selected.
    assertEquals(1, a.stickerFrame.getChildCount());
    View rose = a.stickerFrame.getChildAt(0);
    assertEquals("Rose", text(rose, R.id.realtext).getText().toString());
    assertEquals("Rose", text(rose, R.id.flipedtext).getText().toString());
    assertEquals(rose, a.selectedView);
    assertTrue("the sticker spans the canvas", rose.getWidth() < a.stickerFrame.getWidth());
    // Its centre is within 1 px of the frame's centre.
    assertEquals(a.stickerFrame.getWidth() / 2f, rose.getX() + rose.getWidth() / 2f, 1);

    Dialog d = addText(a, "Lily");
    assertFalse(d.isShowing());
    assertEquals(2, a.stickerFrame.getChildCount());
    View lily = a.stickerFrame.getChildAt(1);

    // Dragging from (10,10) to (40,50) moves the sticker by 30 px in x, and the drag also selects
    // it.
    float x = lily.getX();
    touch(lily, MotionEvent.ACTION_DOWN, 10, 10);
    touch(lily, MotionEvent.ACTION_MOVE, 40, 50);
    touch(lily, MotionEvent.ACTION_UP, 40, 50);
    assertEquals(lily, a.selectedView);
    assertEquals(x + 30, lily.getX(), 0.01);
    // Selection shows the outline background and the delete icon on this sticker and clears both
    // on the other one.
    assertNotNull(lily.findViewById(R.id.ll_view1).getBackground());
    assertEquals(View.VISIBLE, lily.findViewById(R.id.delete_text).getVisibility());
    assertNull(rose.findViewById(R.id.ll_view1).getBackground());
    assertEquals(View.INVISIBLE, rose.findViewById(R.id.delete_text).getVisibility());

    boolean[] emojiEdit = {true};
    // Set only around the canvas tap and cleared right after, because the static field would
    // outlive this test.
    EmojiAdapter.selectedStickerView = watched(a, emojiEdit);
    click(a, R.id.main_save_layout); // a tap on the canvas deselects all
    EmojiAdapter.selectedStickerView = null;
    assertFalse(emojiEdit[0]);
    assertNull(lily.findViewById(R.id.ll_view1).getBackground());
    assertEquals(View.INVISIBLE, lily.findViewById(R.id.delete_text).getVisibility());

    // performClick runs the listener even though the icon is INVISIBLE; this sticker is removed
    // and the name sticker stays.
    lily.findViewById(R.id.delete_text).performClick();
    assertEquals(1, a.stickerFrame.getChildCount());
    assertEquals(rose, a.stickerFrame.getChildAt(0));
  }

  @Test
  public void emptyTextGivesToastAndKeepsDialog_touchTakesImageStickersOutOfEdit() {
    // An empty name still produces one sticker.
    DisplayActivity a = open("");
    Dialog d = addText(a, "");
    // Empty text shows a toast, keeps the dialog, and adds no sticker.
    assertEquals("Please Enter Text !", ShadowToast.getTextOfLatestToast());
    assertTrue(d.isShowing());
    assertEquals(1, a.stickerFrame.getChildCount());

    boolean[] inEdit = {true};
    EmojiAdapter.selectedStickerView = watched(a, inEdit);
    View empty = a.stickerFrame.getChildAt(0);
    // A DOWN near the bottom-left of the text sticker, away from its delete icon, takes the
    // watched image sticker out of edit.
    touch(empty, MotionEvent.ACTION_DOWN, 5, empty.getHeight() - 5); // below the delete icon
    assertFalse(inEdit[0]);
    EmojiAdapter.selectedStickerView = null;
  }

  @Test
  @Config(qualifiers = "w360dp-h640dp")
  public void eachStyleToolChangesOnlyTheSelectedSticker() {
    DisplayActivity a = open("Rose");
    addText(a, "Lily");
    View rose = a.stickerFrame.getChildAt(0);
    View lily = a.stickerFrame.getChildAt(1);
    // The DOWN selects the second sticker, so the tools that follow act on it alone.
    touch(lily, MotionEvent.ACTION_DOWN, 5, 5);
    click(a, R.id.ivfontStyle);
    assertEquals(View.VISIBLE, a.findViewById(R.id.text_edit_ll).getVisibility());

    click(a, R.id.ivTextcolor);
    clickRow(a.findViewById(R.id.recycle_color), 2);
    // Entry 2 of allcolors, the colour set by row 2.
    int red = a.getResources().getIntArray(R.array.allcolors)[2];
    assertEquals(red, text(lily, R.id.realtext).getCurrentTextColor());
    assertEquals(red, text(lily, R.id.flipedtext).getCurrentTextColor());
    assertNotEquals(red, text(rose, R.id.realtext).getCurrentTextColor());

    click(a, R.id.ivgradientpallate);
    RecyclerView gradients = a.findViewById(R.id.recycle_gradient);
    // Row 1 is remembered as selectedPosition and applied as a LinearGradient on both text views.
    clickRow(gradients, 1);
    assertEquals(1, ((app.editor.GradientAdapter) gradients.getAdapter()).selectedPosition);
    assertTrue(text(lily, R.id.realtext).getPaint().getShader() instanceof LinearGradient);
    assertTrue(text(lily, R.id.flipedtext).getPaint().getShader() instanceof LinearGradient);

    click(a, R.id.ivpattern);
    // A pattern row replaces the gradient with a BitmapShader; the name sticker has no shader.
    clickRow(a.findViewById(R.id.recycle_imgShader), 0);
    assertTrue(text(lily, R.id.realtext).getPaint().getShader() instanceof BitmapShader);
    assertTrue(text(lily, R.id.flipedtext).getPaint().getShader() instanceof BitmapShader);
    assertNull(text(rose, R.id.realtext).getPaint().getShader());

    click(a, R.id.ivfontadd);
    RecyclerView fonts = a.findViewById(R.id.recycle_font);
    assertEquals(2, fonts.getAdapter().getItemCount());
    clickRow(fonts, 0);
    // The chosen font's name is stored under FONT_STYLE in the prefs file myappnew. Only the
    // selected sticker's typeface changes, on both of its views.
    String font = ((app.editor.FontAdapter) fonts.getAdapter()).fonts.get(0);
    assertEquals(font, a.getSharedPreferences("myappnew", 0).getString("FONT_STYLE", null));
    assertNotEquals(text(rose, R.id.realtext).getTypeface(), text(lily, R.id.realtext).getTypeface());
    assertEquals(text(lily, R.id.realtext).getTypeface(), text(lily, R.id.flipedtext).getTypeface());

    click(a, R.id.ivShadowText);
    View shadow = lily.findViewById(R.id.shadowlayout1);
    // The switch toggles the shadow layout to GONE and back to VISIBLE.
    click(a, R.id.iv_shadow_switch);
    assertEquals(View.GONE, shadow.getVisibility());
    click(a, R.id.iv_shadow_switch);
    assertEquals(View.VISIBLE, shadow.getVisibility());
    ((SeekBar) a.findViewById(R.id.shadow_opacity_seek)).setProgress(51);
    // Progress is read against 255: 51/255 = 0.2.
    assertEquals(0.2f, shadow.getAlpha(), 0.001);

    click(a, R.id.iv3Dtext);
    ((SeekBar) a.findViewById(R.id.rotate_seek_x)).setProgress(30);
    ((SeekBar) a.findViewById(R.id.rotate_seek_y)).setProgress(45);
    // Rotation seek progress is applied as degrees.
    assertEquals(30f, lily.getRotationX(), 0.001);
    assertEquals(45f, lily.getRotationY(), 0.001);
    ((SeekBar) a.findViewById(R.id.opacity_seek)).setProgress(102);
    // 102/255 = 0.4, set on both the text and the shadow layout.
    assertEquals(0.4f, lily.findViewById(R.id.realtext).getAlpha(), 0.001);
    assertEquals(0.4f, shadow.getAlpha(), 0.001);

    // The name sticker keeps its rotation, alpha and shadow.
    assertEquals(0f, rose.getRotationX(), 0.001);
    assertEquals(1f, rose.findViewById(R.id.realtext).getAlpha(), 0.001);
    assertEquals(View.VISIBLE, rose.findViewById(R.id.shadowlayout1).getVisibility());
  }

  @Test
  public void backReturnsToMenuAndCloseDialogFinishes() {
    DisplayActivity a = open("Rose");
    View menu = a.findViewById(R.id.linearLayout);
    click(a, R.id.ivfontStyle);
    // Opening the font panel hides the main menu; ivbackpress then closes the panel and brings the
    // menu back.
    assertEquals(View.GONE, menu.getVisibility());
    click(a, R.id.ivbackpress);
    assertEquals(View.VISIBLE, menu.getVisibility());
    assertEquals(View.GONE, a.findViewById(R.id.text_edit_ll).getVisibility());

    click(a, R.id.ivAddbg);
    assertTrue(a.findViewById(R.id.ll_back_bgsecound).isShown());
    click(a, R.id.ll_back_bgsecound); // registered for clicks: it must not reach the throwing default
    assertEquals(View.VISIBLE, menu.getVisibility());
    assertEquals(View.GONE, a.findViewById(R.id.background_ll).getVisibility());

    // Pressed with no panel open, back asks before closing, and the activity finishes only on the
    // positive button.
    click(a, R.id.ivbackpress);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Close activity", title(dialog));
    assertFalse(a.isFinishing());
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    assertTrue(a.isFinishing());
  }

  @Test
  public void saveWritesCanvasPngAndOpensShareScreen() {
    // With both media permissions granted, save goes straight through without Dexter.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MEDIA);
    DisplayActivity a = open("Rose");
    java.util.ArrayList<View> instagram = new java.util.ArrayList<>();
    a.getWindow().getDecorView().findViewsWithText(instagram, "Instagram", View.FIND_VIEWS_WITH_TEXT);
    instagram.get(0).performClick(); // android:onClick="open_instagram"
    assertEquals("https://www.instagram.com", shadowOf(a).getNextStartedActivity().getDataString());
    boolean[] inEdit = {true};
    boolean[] decorationEdit = {true};
    EmojiAdapter.selectedStickerView = watched(a, inEdit);
    // Save must take both statics out of edit; they are cleared afterwards because they outlive
    // the test.
    DecorationAdapter.selectedSticker = watched(a, decorationEdit);
    File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), a.getString(R.string.app_name));
    click(a, R.id.savetofile);
    EmojiAdapter.selectedStickerView = null;
    DecorationAdapter.selectedSticker = null;
    assertFalse("an emoji sticker was saved in edit mode", inEdit[0]);
    assertFalse("a decoration was saved in edit mode", decorationEdit[0]);

    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
    File saved = new File(next.getStringExtra("picture_path"));
    // The file lands at DCIM/<app name>/IMG_<digits>.png, sized like the main_save_layout view.
    // SaveActivity is then started with its path, and the editor finishes.
    assertEquals(dir, saved.getParentFile());
    assertTrue(saved.getName().matches("IMG_\\d+\\.png"));
    Bitmap png = BitmapFactory.decodeFile(saved.getPath());
    View canvas = a.findViewById(R.id.main_save_layout);
    assertEquals(canvas.getWidth(), png.getWidth());
    assertEquals(canvas.getHeight(), png.getHeight());
    assertTrue(a.isFinishing());
  }

  @Test
  public void deniedPermissionsGiveSettingsDialog_secondRequestMeanwhileGivesErrorToast() {
    DisplayActivity a = open("Rose");
    click(a, R.id.savetofile);
    // Without the permissions, save starts DexterActivity to ask for them.
    Intent dexter = shadowOf(a).getNextStartedActivity();
    assertEquals(DexterActivity.class.getName(), dexter.getComponent().getClassName());
    // A second save while that request is still pending fails with this toast.
    click(a, R.id.savetofile);
    assertEquals("Error occurred! ", ShadowToast.getTextOfLatestToast());

    DexterActivity permissions = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
    idle();
    // Denies both permissions; -1 is PERMISSION_DENIED.
    permissions.onRequestPermissionsResult(42, MEDIA, new int[]{-1, -1});
    idle();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Need Permissions", title(dialog));
    // The positive button opens the app-details settings page for this package, and the editor
    // stays open.
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    Intent settings = shadowOf(a).getNextStartedActivity();
    assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
    assertEquals("package:" + a.getPackageName(), settings.getData().toString());
    assertFalse(a.isFinishing());
  }
}
