/*
 * Drives an editor screen where text stickers, picked images and decorations are arranged over a
 * background and saved as a picture. onCreate binds the layout, registers one onClick switch for
 * most icons and category tabs, and adds a first text sticker from the real_txt extra. That
 * sticker becomes selectedView, which the gradient, pattern, rotation, opacity and shadow controls
 * edit. Tool clicks swap which bottom panel shows and load category adapters, and gallery picks
 * pass through a crop activity back into onActivityResult and handlePickedImage. Saving checks
 * permissions, clears the editing chrome, draws mainSaveLayout into a bitmap and hands the written
 * PNG to SaveActivity.
 */
package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.other.MyApplication;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.editor.BackgroundAdapter;
import app.editor.ColorAdapter;
import app.editor.DecorationAdapter;
import app.editor.EmojiAdapter;
import app.editor.FontAdapter;
import app.editor.GradientAdapter;
import app.editor.ShaderAdapter;
import app.editor.StickerAdapter;

import app.ui.ActivityClickListener;
import app.ui.AnimalClickListener;
import app.ui.BackButtonListener;
import app.ui.BaseActivity;
import app.ui.CelebrationClickListener;
import app.ui.EditViewListener;
import app.ui.EmotionClickListener;
import app.ui.FinishClickListener;
import app.ui.FoodClickListener;
import app.ui.GestureClickListener;
import app.ui.NatureClickListener;
import app.ui.RemoveViewClickListener;
import app.ui.SmileysClickListener;
import app.ui.SymbolsClickListener;

import ads.AdManager;
import app.sticker.StickerView;
import touch.ViewTouchListener;

/**
 * Implements View.OnClickListener so that one onClick switch can serve the icons and category tabs
 * registered in onCreate. A view registered with this listener but lacking a case in that switch
 * makes the default branch throw IllegalStateException.
 */
public class DisplayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static container for picked-image stickers; handlePickedImage adds each StickerView here at
     * full size. Like the other static view fields, it is reassigned in each onCreate, so it
     * refers to the views of the most recently created instance.
     */
    public static RelativeLayout main_layout_call;
    public static ArrayList<View> addedViews;
    /**
     * Image stickers added by handlePickedImage, in the order they were picked; the list is
     * replaced with a new empty one on every onCreate.
     */
    public static ArrayList<View> stickerViews;
    /**
     * The region captured on save. Its current width and height set the size of the output bitmap,
     * and a tap on it takes all stickers out of edit mode.
     */
    public static RelativeLayout mainSaveLayout;
    /**
     * Static lists, each given a grid LayoutManager in onCreate. The column count comes from
     * calculateFontSpanCount for the gradient and font grids and from calculateColorSpanCount for
     * the others.
     */
    public static RecyclerView background_recycleview;
    public static RecyclerView color_Recycleview;
    public static RecyclerView decoration_Recycler;
    /**
     * Bound to recycle_emoji and filled with EmojiAdapter, whatever the field name suggests.
     */
    public static RecyclerView RecycleFont;
    public static RecyclerView fontRecycler;
    public static RecyclerView gradientRecycler;
    public static RecyclerView sticker_Recycler;
    public ImageView fontStyleIcon;
    /**
     * The picked-image sticker currently in edit mode. handlePickedImage switches the previous one
     * off before replacing it, and the deselect and save paths switch it off.
     */
    public StickerView stickerEdit;
    public ImageView fontAddIcon;
    public SeekBar opacitySeek;
    public ImageView gradientIcon;
    public RecyclerView shaderRecycler;
    public ImageView lineDecoreIcon;
    /**
     * Crop result location read by handlePickedImage; it becomes null when a returned intent lacks
     * the OutputUri extra.
     */
    public Uri outputUri;
    public ImageView patternIcon;
    public SeekBar x_rotateSeek;
    public ImageView typographyIcon;
    public SeekBar y_rotateSeek;
    public LinearLayout mainMenuLayout;
    /**
     * Which tool group is open, set by the matching onClick cases: 0 background, 1 text style, 2
     * stickers, 3 decorations.
     */
    public int editMode;
    public LinearLayout angleCategory;
    public LinearLayout shaderLayout;
    public LinearLayout butterflyCategory;
    /**
     * Shadow settings panel. It is hidden when a text tool other than shadow opens and also when a
     * picked image becomes the background.
     */
    public ScrollView shadowContent;
    public LinearLayout cityCategory;
    public SeekBar shadowOpacitySeek;
    public LinearLayout devilCategory;
    public LinearLayout stickerCategoryLayout;
    public LinearLayout earCategory;
    public LinearLayout stickerEmojiLayout;
    public LinearLayout flowerCategory;
    public LinearLayout contentLayout;
    public LinearLayout hipsterCategory;
    /**
     * The xxxMarker views are bars under the sticker category tabs. selectedViewvisible colours
     * the one passed to it and clears the rest.
     */
    public View diwaliMarker;
    public LinearLayout kingCategory;
    public View lionMarker;
    public LinearLayout lionCategory;
    public View flowerMarker;
    public LinearLayout mickeyCategory;
    public View butterflyMarker;
    public LinearLayout pandaCategory;
    public View starMarker;
    public LinearLayout smileyCategory;
    public View pandaMarker;
    public LinearLayout starCategory;
    public View mickyMouseMarker;
    public LinearLayout diwaliCategory;
    public View earMarker;
    public LinearLayout featherCategory;
    public View cityMarker;
    public LinearLayout linesCategory;
    public View kingMarker;
    public LinearLayout loveCategory;
    public View hipsterMarker;
    public LinearLayout activityCategory;
    public View loveMarker;
    public LinearLayout adjust3dLayout;
    public View linesMarker;
    public View featherMarker;
    public View angleMarker;
    public LinearLayout backgroundLayout;
    public View devilMarker;
    public LinearLayout backgroundRecycleLayout;
    public View smilyMarker;
    public ImageView backgroundImage;
    public LinearLayout decorationViewLayout;
    public TextView saveButton;
    public FrameLayout stickerFrame;
    public LinearLayout fontColorLayout;
    public LinearLayout fontStyleLayout;
    public LinearLayout gradientLayout;
    public LinearLayout fireLayout;
    public ImageView text3dIcon;
    public ImageView addBgIcon;
    public ImageView addTextIcon;
    public LinearLayout animalCategory;
    public ImageView artDecoreIcon;
    public LinearLayout backBgLayout;
    public ImageView bgGalleryIcon;
    public LinearLayout backBgSecondLayout;
    public ImageView colorPaletteIcon;
    public LinearLayout backEmojiLayout;
    public ImageView decorIcon;
    public LinearLayout celebrationCategory;
    public ImageView placeImageIcon;
    public LinearLayout emotionCategory;
    public ImageView shadowIcon;
    public LinearLayout foodCategory;
    public ImageView stickerIcon;
    public LinearLayout gestureCategory;
    public ImageView templateIcon;
    public LinearLayout natureCategory;
    public ImageView textColorIcon;
    public LinearLayout smileyEmojiCategory;
    public ImageView shadowSwitch;
    public LinearLayout symbolsCategory;
    public ImageView borderDecoreIcon;
    /**
     * Last image decoded from a crop result, used either as the new sticker's bitmap or as the
     * background, depending on pickMode. If decoding fails, it keeps its previous value and that
     * older image is used.
     */
    public Bitmap backgroundBitmap;
    /**
     * Initial shadow visibility for each new text sticker. The shadow switch changes only the
     * selected sticker and leaves this flag unchanged.
     */
    public boolean shadowHidden = false;
    /**
     * Gates the menu-hiding and list-loading steps in several onClick cases; when it is false,
     * those cases only show their panel.
     */
    public boolean animationEnabled = true;
    public boolean diwaliExpanded = true;
    /**
     * Text sticker that the gradient, pattern, rotation, opacity and shadow controls edit. The
     * seek bar, switch and pattern listeners dereference it directly, so it must be set before
     * they fire.
     */
    public View selectedView = null;
    /**
     * Holds "1" when the last pick was for an image sticker and "2" when it was for a background.
     * It is set in onActivityResult before cropping, because the crop result arrives in a later
     * call and handlePickedImage reads it then. While it is still empty, handlePickedImage only
     * decodes the bitmap.
     */
    public String pickMode = "";

    /**
     * Turns a crop result into canvas content. It does nothing unless the intent carries the
     * OutputUri extra; otherwise it decodes that URI through the content resolver and either adds
     * an image sticker (pickMode "1") or replaces the background (pickMode "2"). A null intent
     * throws here, and onActivityResult catches that.
     */
    public final void handlePickedImage(Intent data) {
        if ((outputUri = data.getParcelableExtra("com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.OutputUri"))
                != null) {
            try {
                backgroundBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), outputUri);
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
            if (this.pickMode.equals("1")) {
                StickerView stickerView = new StickerView(this);
                stickerView.setBitmap(backgroundBitmap);
                stickerView.setOperationListener(new EditViewListener(this, stickerView));
                // -1 by -1 is MATCH_PARENT in both directions, so the sticker view spans the whole
                // container.
                main_layout_call.addView(stickerView, new RelativeLayout.LayoutParams(-1, -1));
                stickerViews.add(stickerView);
                // One image sticker is in edit mode at a time: the previous one is switched off
                // before the new one takes over.
                if (stickerEdit != null) {
                    stickerEdit.setInEdit(false);
                }
                stickerEdit = stickerView;
                stickerView.setInEdit(true);
            } else if (this.pickMode.equals("2")) {
                // 8 is View.GONE, so the shadow panel closes when a new background is applied.
                shadowContent.setVisibility(8);
                backgroundImage.setImageBitmap(backgroundBitmap);
            }
        }
    }

    /**
     * Writes the bitmap as a PNG into a folder named after the app under the public DCIM directory
     * and registers it with the media scanner. It then opens SaveActivity with the path, finishes
     * this screen, and shows an interstitial if one is ready. Any exception is only logged; a
     * failure before startActivity leaves the user on the editor with nothing saved.
     */
    public final void saveBitmap(Bitmap bitmap) {
        try {
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/" + getResources().getString(R.string.app_name) + "/");
            if (!file.exists()) {
                // The mkdirs result is not checked. If the folder cannot be created, the
                // FileOutputStream below throws and the catch logs it.
                file.mkdirs();
            }
            // The name is IMG_ plus the current epoch milliseconds and the .png extension.
            File imageFile = new File(file, "IMG_" + Calendar.getInstance().getTimeInMillis() + ".png");
            // If a file with the same millisecond name exists, the older one is replaced rather
            // than the save failing.
            if (imageFile.exists()) {
                imageFile.delete();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            Log.d("editorlog", "clickTobitmap::" + bitmap);
            fileOutputStream.flush();
            fileOutputStream.close();
            // Scanning makes the new file visible to gallery apps straight away. The null MIME
            // type array lets the scanner infer the type from the extension.
            MediaScannerConnection.scanFile(this, new String[]{imageFile.getAbsolutePath()}, null, null);
            Intent intent = new Intent(this, SaveActivity.class);
            Log.d("editorlog", "clickTosave::" + intent);
            intent.putExtra("picture_path", imageFile.getAbsolutePath());
            // Both the path string and the File object are passed; File is Serializable, so
            // putExtra stores it that way.
            intent.putExtra("picture_file", imageFile);
            startActivity(intent);
            finish();
            MaxInterstitialAd interstitialAd = AdManager.interstitialAd;
            // Nothing ad-related runs when AdManager holds no interstitial. Otherwise loadAd runs
            // after any showAd, whether or not an ad was ready.
            if (interstitialAd != null) {
                if (interstitialAd.isReady()) {
                    AdManager.interstitialAd.showAd();
                }
                AdManager.interstitialAd.loadAd();
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("editorlog", "catch1::");
        }
    }

    /**
     * Tints each toolbar icon with un_selected_color; SRC_IN keeps each icon's shape and replaces
     * its colour. Most onClick cases call this first, and calling it twice has the same effect as
     * calling it once.
     */
    public final void resetIconColors() {
        int color = ContextCompat.getColor(this, R.color.un_selected_color);
        addBgIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        fontStyleIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        addTextIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        placeImageIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        decorIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        stickerIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        bgGalleryIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        colorPaletteIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        templateIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        gradientIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        patternIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        fontAddIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        shadowIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        text3dIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        textColorIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        borderDecoreIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        lineDecoreIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        typographyIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        artDecoreIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Shown when a permission is permanently denied. The positive button cancels the dialog and
     * opens this app's system details page, addressed by a package: URI built from the package
     * name; the negative button only cancels.
     */
    public final void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.cancel();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", DisplayActivity.this.getPackageName(), null);
                intent.setData(uri);
                // Request code 101 has no branch in onActivityResult. Returning from settings
                // therefore reaches only the shared handlePickedImage call, whose errors are
                // caught there.
                startActivityForResult(intent, 101);
            }
        };
        builder.setPositiveButton("GOTO SETTINGS", clickListener);
        DialogCancelListener clickListenerNegative = new DialogCancelListener();
        builder.setNegativeButton("Cancel", clickListenerNegative);
        builder.create().show();
    }

    /**
     * Launches the cropper on a sticker image with request code 69. The output always goes to the
     * same cache file, SampleCropImage.png, so each crop overwrites the previous one. The extras
     * ask for PNG at quality 100 and set no aspect ratio, unlike the background path in
     * onActivityResult, which fixes 1:1.
     */
    public final void startCrop(Uri sourceUri) {
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "SampleCropImage.png"));
        Intent cropIntent = new Intent();
        Bundle options = new Bundle();
        options.putParcelable("com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.InputUri", sourceUri);
        options.putParcelable("com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.OutputUri", destinationUri);
        Bundle compression = new Bundle();
        compression.putString("com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.CompressionFormatName", Bitmap.CompressFormat.PNG.name());
        compression.putInt("com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.CompressionQuality", 100);
        // putAll merges the compression keys into the same bundle, so the cropper receives one
        // flat set of extras.
        options.putAll(compression);
        cropIntent.setClass(this, UCropActivity.class);
        cropIntent.putExtras(options);
        startActivityForResult(cropIntent, 69);
    }

    // Request 1 picks a sticker image, request 2 a background; both go through the cropper (request 69).
    @SuppressLint("Range")
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // resultCode is never checked. A cancelled pick normally arrives with a null intent, and
        // the NullPointerException from getData lands in the catch below.
        if (requestCode == 1) {
            try {
                // pickMode is stored before cropping, because the crop result (request 69) comes
                // back in a separate call where handlePickedImage needs it.
                this.pickMode = "1";
                Uri uri = intent.getData();
                String[] projection = new String[]{"_data"};
                // The _data lookup is read only when the provider has it. A null cursor, an empty
                // one or a provider without the column still starts the crop, and the cursor is
                // closed either way.
                try (Cursor cursor = getContentResolver().query(uri, projection, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(projection[0]) >= 0) {
                        cursor.getString(cursor.getColumnIndex(projection[0]));
                    }
                }
                startCrop(uri);
            } catch (Exception exception) {
                exception.printStackTrace();
                // Returning here skips the handlePickedImage call at the end of the method when a
                // sticker pick fails.
                return;
            }
        } else if (requestCode == 2) {
            // Background picks crop at a fixed 1:1 aspect ratio. Otherwise these extras match
            // startCrop, including the shared cache output file.
            this.pickMode = "2";
            try {
                Uri uri = intent.getData();
                Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "SampleCropImage.png"));
                Intent cropIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.InputUri", uri);
                bundle.putParcelable("com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.OutputUri", destinationUri);
                Bundle compression = new Bundle();
                compression.putString("com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.CompressionFormatName", Bitmap.CompressFormat.PNG.name());
                compression.putInt("com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.CompressionQuality", 100);
                bundle.putAll(compression);
                bundle.putFloat("com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.AspectRatioX", 1.0f);
                bundle.putFloat("com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.AspectRatioY", 1.0f);
                cropIntent.setClass(this, UCropActivity.class);
                cropIntent.putExtras(bundle);
                startActivityForResult(cropIntent, 69);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

        }
        // Runs for every request code, not just 69. An intent without the OutputUri extra is
        // ignored there, so only a crop result carrying it changes the canvas; a null intent
        // throws and is logged.
        try {
            handlePickedImage(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Back first hides the back bar. From the main menu (0 is View.VISIBLE) it asks before
     * closing; from any tool panel it returns to the main menu without a dialog.
     */
    @SuppressLint("WrongConstant")
    @Override
    public final void onBackPressed() {
        backBgLayout.setVisibility(8);
        if (this.mainMenuLayout.getVisibility() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setTitle("Close activity");
            builder.setMessage("Are you sure you want to close this activity?");
            FinishClickListener clickListenerPositive = new FinishClickListener(this);
            builder.setPositiveButton("Yes", clickListenerPositive);
            // A null listener on No just dismisses the dialog.
            builder.setNegativeButton("No", null);
            builder.create().show();
        } else {
            // setCustomeTextLayout hides every panel before sliding the main menu back in.
            this.setCustomeTextLayout(this.mainMenuLayout);
        }
    }

    /**
     * Dispatches on the clicked view's id. The six text-tool cases (3D, shadow, text colour, font,
     * gradient, pattern) each show one text panel and hide the other five. Category cases swap the
     * sticker or decoration adapter and move the highlight. The default branch throws, so any view
     * given this listener needs its own case.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv3Dtext:
                this.resetIconColors();
                // setFinishOnTouchOutside(false) stops a touch outside the window from finishing
                // the activity when it is shown as a dialog.
                this.setFinishOnTouchOutside(false);
                this.gradientLayout.setVisibility(View.GONE);
                this.shaderLayout.setVisibility(View.GONE);
                this.fontStyleLayout.setVisibility(View.GONE);
                this.fontColorLayout.setVisibility(View.GONE);
                this.backBgLayout.setVisibility(View.VISIBLE);
                this.adjust3dLayout.setVisibility(View.VISIBLE);
                this.shadowContent.setVisibility(View.GONE);
                // SlideInUp over 500 ms; repeat(0) plays it once with no extra repetitions.
                YoYo.with(Techniques.SlideInUp).duration(500L).repeat(0).playOn(this.adjust3dLayout);
                return;
            case R.id.ivAddbg:
                this.resetIconColors();
                this.editMode = 0;
                this.backgroundLayout.setVisibility(View.VISIBLE);
                this.backBgLayout.setVisibility(View.VISIBLE);
                this.backgroundRecycleLayout.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.SlideInUp).duration(500L).repeat(0).playOn(this.backgroundLayout);
                // With animationEnabled, the background list opens on the template category "bg"
                // and the main menu is hidden. The background panel itself is shown either way.
                if (this.animationEnabled) {
                    this.resetIconColors();
                    this.loadBackgroundCategory("bg");
                    this.mainMenuLayout.setVisibility(View.GONE);
                }
                return;
            case R.id.ivAddtext:
                this.resetIconColors();
                this.resetIconColors();
                try {
                    Dialog dialog = new Dialog(this);
                    // Feature 1 is Window.FEATURE_NO_TITLE, and ColorDrawable(0) is fully
                    // transparent, so only the dialog layout's own background shows.
                    dialog.requestWindowFeature(1);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.edit_text_dialog);
                    EditText editText = (EditText) dialog.findViewById(R.id.txtmsg);
                    // Focus is requested before the forced keyboard toggle (SHOW_FORCED is 2) so
                    // that typing goes straight into the field.
                    editText.requestFocus();
                    ((InputMethodManager) getSystemService("input_method")).toggleSoftInput(2, 0);
                    ((Button) dialog.findViewById(R.id.btncancel)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View button) {
                            // toggleSoftInput toggles rather than hides, so this closes the
                            // keyboard only while it is still open from the forced show above.
                            dialog.dismiss();
                            ((InputMethodManager) getSystemService("input_method")).toggleSoftInput(1, 0);
                        }
                    });
                    ((Button) dialog.findViewById(R.id.btnok)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View button) {
                            // An empty field keeps the dialog open and shows a toast. Otherwise
                            // the text becomes a new sticker through addTextSticker before the
                            // dialog closes.
                            if (TextUtils.isEmpty(editText.getText())) {
                                Toast.makeText(getApplicationContext(), "Please Enter Text !", Toast.LENGTH_LONG).show();
                            } else {
                                addTextSticker(editText.getText().toString());
                                dialog.dismiss();
                                ((InputMethodManager) getSystemService("input_method")).toggleSoftInput(1, 0);
                            }
                        }
                    });
                    dialog.show();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            case R.id.ivArtdecore:
                this.resetIconColors();
                try {
                    // DecorationAdapter's constructor declares IOException, which the compiler
                    // makes these cases catch. On failure the old adapter stays, and here the main
                    // menu also stays visible.
                    decoration_Recycler.setAdapter(new DecorationAdapter(this, "art"));
                    this.mainMenuLayout.setVisibility(View.GONE);
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                return;
            case R.id.ivBgGallery:
                this.resetIconColors();
                this.resetIconColors();
                // Request 2 marks this pick as a background; onActivityResult then crops it at
                // 1:1. The background list is hidden while the gallery is open.
                startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
                this.backgroundRecycleLayout.setVisibility(View.GONE);
                return;
            case R.id.ivColorPalatte:
                this.resetIconColors();
                this.resetIconColors();
                // Switches the background list to plain colours and slides it in.
                this.loadBackgroundCategory("color");
                YoYo.with(Techniques.SlideInUp).duration(500L).repeat(0).playOn(this.backgroundRecycleLayout);
                this.backgroundRecycleLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.ivDecore:
                this.resetIconColors();
                // Decoration mode. The border set loads and the main menu hides only when
                // animationEnabled is set; the panel becomes visible either way.
                this.editMode = 3;
                this.decorationViewLayout.setVisibility(View.VISIBLE);
                this.backBgLayout.setVisibility(View.VISIBLE);
                this.setFinishOnTouchOutside(false);
                if (this.animationEnabled) {
                    this.resetIconColors();
                    YoYo.with(Techniques.SlideInUp).duration(500L).repeat(0).playOn(this.decorationViewLayout);
                    this.mainMenuLayout.setVisibility(View.GONE);
                    try {
                        decoration_Recycler.setAdapter(new DecorationAdapter(this, "border"));
                    } catch (IOException exception) {
                        exception.printStackTrace();
                    }
                }
                return;
            case R.id.ivEmoji:
                // Opens the emoji panel through setCustomeTextLayout, which hides the main menu
                // and other panels. The emoji category tabs have their own listeners set in
                // onCreate.
                this.setCustomeTextLayout(this.stickerEmojiLayout);
                return;
            case R.id.ivPlaceImg:
                this.resetIconColors();
                this.resetIconColors();
                // Clears the highlight on text tools and sticker tabs before going to the gallery.
                // Request 1 marks the pick as an image sticker.
                this.selectedViewBackground(null);
                startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                return;
            case R.id.ivShadowText:
                this.resetIconColors();
                this.setFinishOnTouchOutside(false);
                this.gradientLayout.setVisibility(View.GONE);
                this.shaderLayout.setVisibility(View.GONE);
                this.fontStyleLayout.setVisibility(View.GONE);
                this.fontColorLayout.setVisibility(View.GONE);
                this.backBgLayout.setVisibility(View.VISIBLE);
                this.adjust3dLayout.setVisibility(View.GONE);
                this.shadowContent.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.SlideInUp).duration(500L).repeat(0).playOn(this.shadowContent);
                return;
            case R.id.ivSticker:
                this.resetIconColors();
                // Sticker mode. The list is loaded outside the animationEnabled check, so it opens
                // on "diwali" with its marker highlighted regardless of the category last viewed.
                this.editMode = 2;
                this.stickerCategoryLayout.setVisibility(View.VISIBLE);
                this.backBgLayout.setVisibility(View.VISIBLE);
                if (this.animationEnabled) {
                    this.mainMenuLayout.setVisibility(View.GONE);
                    YoYo.with(Techniques.SlideInUp).duration(500L).repeat(0).playOn(this.stickerCategoryLayout);
                }
                try {
                    sticker_Recycler.setAdapter(new StickerAdapter(this, "diwali"));
                    this.selectedViewvisible(this.diwaliMarker);
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                return;
            case R.id.ivTemplateBg:
                this.resetIconColors();
                this.resetIconColors();
                this.loadBackgroundCategory("bg");
                YoYo.with(Techniques.SlideInUp).duration(500L).repeat(0).playOn(this.backgroundRecycleLayout);
                this.backgroundRecycleLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.ivTextcolor:
                this.resetIconColors();
                this.gradientLayout.setVisibility(View.GONE);
                this.shaderLayout.setVisibility(View.GONE);
                this.fontStyleLayout.setVisibility(View.GONE);
                this.fontColorLayout.setVisibility(View.VISIBLE);
                this.backBgLayout.setVisibility(View.VISIBLE);
                this.adjust3dLayout.setVisibility(View.GONE);
                this.shadowContent.setVisibility(View.GONE);
                YoYo.with(Techniques.SlideInUp).duration(500L).repeat(0).playOn(this.fontColorLayout);
                return;
            case R.id.ivborderdecore:
                this.resetIconColors();
                try {
                    decoration_Recycler.setAdapter(new DecorationAdapter(this, "border"));
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                return;
            case R.id.ivtypography:
                this.resetIconColors();
                try {
                    decoration_Recycler.setAdapter(new DecorationAdapter(this, "typo"));
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                return;
            case R.id.llCatdiwali:
                // The marker's visibility follows diwaliExpanded, which starts true. The diwali
                // adapter and highlight are then reloaded in both branches.
                if (this.diwaliExpanded) {
                    this.diwaliMarker.setVisibility(View.VISIBLE);
                    this.diwaliExpanded = true;
                } else {
                    this.diwaliMarker.setVisibility(View.GONE);
                    this.diwaliExpanded = false;
                }
                try {
                    sticker_Recycler.setAdapter(new StickerAdapter(this, "diwali"));
                    this.selectedViewvisible(this.diwaliMarker);
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                return;
            case R.id.ll_back_bg:
            case R.id.ll_back_bgsecound:
                this.resetIconColors();
                if (this.editMode == 0 || this.editMode == 1 || this.editMode == 2 || this.editMode == 3) {
                    this.resetIconColors();
                }
                // Closes the background, text, decoration and sticker panels. With
                // animationEnabled, the main menu then slides back in and the back bar is hidden
                // again.
                this.backgroundLayout.setVisibility(View.GONE);
                this.backBgLayout.setVisibility(View.GONE);
                this.contentLayout.setVisibility(View.GONE);
                this.decorationViewLayout.setVisibility(View.GONE);
                this.stickerCategoryLayout.setVisibility(View.GONE);
                if (this.animationEnabled) {
                    this.mainMenuLayout.setVisibility(View.VISIBLE);
                    YoYo.with(Techniques.SlideInUp).duration(500L).repeat(0).playOn(this.mainMenuLayout);
                    this.backBgLayout.setVisibility(View.GONE);
                }
                return;
            case R.id.ivfontStyle:
                this.resetIconColors();
                // Text styling opens on the gradient panel with the other five text panels hidden,
                // but only when animationEnabled is set; otherwise only the container and back bar
                // appear.
                this.editMode = 1;
                this.contentLayout.setVisibility(View.VISIBLE);
                this.backBgLayout.setVisibility(View.VISIBLE);
                this.setFinishOnTouchOutside(false);
                if (this.animationEnabled) {
                    this.resetIconColors();
                    this.gradientLayout.setVisibility(View.VISIBLE);
                    YoYo.with(Techniques.SlideInUp).duration(500L).repeat(0).playOn(this.gradientLayout);
                    this.shaderLayout.setVisibility(View.GONE);
                    this.fontStyleLayout.setVisibility(View.GONE);
                    this.fontColorLayout.setVisibility(View.GONE);
                    this.adjust3dLayout.setVisibility(View.GONE);
                    this.shadowContent.setVisibility(View.GONE);
                    this.mainMenuLayout.setVisibility(View.GONE);
                }
                return;
            case R.id.ivfontadd:
                this.resetIconColors();
                this.gradientLayout.setVisibility(View.GONE);
                this.shaderLayout.setVisibility(View.GONE);
                this.fontStyleLayout.setVisibility(View.VISIBLE);
                this.fontColorLayout.setVisibility(View.GONE);
                this.backBgLayout.setVisibility(View.VISIBLE);
                this.adjust3dLayout.setVisibility(View.GONE);
                this.shadowContent.setVisibility(View.GONE);
                YoYo.with(Techniques.SlideInUp).duration(500L).repeat(0).playOn(this.fontStyleLayout);
                return;
            case R.id.ivgradientpallate:
                this.resetIconColors();
                this.gradientLayout.setVisibility(View.VISIBLE);
                this.shaderLayout.setVisibility(View.GONE);
                this.fontStyleLayout.setVisibility(View.GONE);
                this.fontColorLayout.setVisibility(View.GONE);
                this.adjust3dLayout.setVisibility(View.GONE);
                this.shadowContent.setVisibility(View.GONE);
                this.backBgLayout.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.SlideInUp).duration(500L).repeat(0).playOn(this.gradientLayout);
                return;
            case R.id.ivlinedecore:
                this.resetIconColors();
                try {
                    decoration_Recycler.setAdapter(new DecorationAdapter(this, "line"));
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                return;
            case R.id.ivpattern:
                this.resetIconColors();
                this.gradientLayout.setVisibility(View.GONE);
                this.shaderLayout.setVisibility(View.VISIBLE);
                this.fontStyleLayout.setVisibility(View.GONE);
                this.fontColorLayout.setVisibility(View.GONE);
                this.backBgLayout.setVisibility(View.VISIBLE);
                this.adjust3dLayout.setVisibility(View.GONE);
                this.shadowContent.setVisibility(View.GONE);
                YoYo.with(Techniques.SlideInUp).duration(500L).repeat(0).playOn(this.shaderLayout);
                // The adapter hands back a chosen pattern bitmap, and this host applies it to
                // selectedView's two text views. A pattern choice with no sticker selected
                // therefore throws NullPointerException.
                shaderRecycler.setAdapter(new ShaderAdapter(this, new ShaderAdapter.ShaderHost() {
                    @Override
                    public final void setImage(Bitmap bitmap) {
                        // The pattern repeats across both text views of the selected sticker.
                        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                        TextView realText = selectedView.findViewById(R.id.realtext);
                        TextView flippedText = selectedView.findViewById(R.id.flipedtext);
                        realText.getPaint().setShader(shader);
                        flippedText.getPaint().setShader(shader);
                        // Changing a Paint's shader does not schedule a redraw by itself, so both
                        // views are invalidated.
                        realText.invalidate();
                        flippedText.invalidate();
                    }
                }));
                return;
            // Each category case below swaps in a StickerAdapter for its asset group and
            // highlights the matching marker. On IOException the previous list and marker stay.
            case R.id.ll_cat_angle:
                try {
                    sticker_Recycler.setAdapter(new StickerAdapter(this, "angle"));
                    this.selectedViewvisible(this.angleMarker);
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
                return;
            case R.id.ll_cat_butterfly:
                try {
                    sticker_Recycler.setAdapter(new StickerAdapter(this, "butterfly"));
                    this.selectedViewvisible(this.butterflyMarker);
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                return;
            case R.id.ll_cat_city:
                try {
                    sticker_Recycler.setAdapter(new StickerAdapter(this, "city"));
                    this.selectedViewvisible(this.cityMarker);
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                return;
            case R.id.ll_cat_devil:
                try {
                    sticker_Recycler.setAdapter(new StickerAdapter(this, "devil"));
                    this.selectedViewvisible(this.devilMarker);
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                return;
            case R.id.ll_cat_ear:
                try {
                    sticker_Recycler.setAdapter(new StickerAdapter(this, "ear"));
                    this.selectedViewvisible(this.earMarker);
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                return;
            case R.id.ll_cat_feather:
                try {
                    sticker_Recycler.setAdapter(new StickerAdapter(this, "feather"));
                    this.selectedViewvisible(this.featherMarker);
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                return;
            case R.id.ll_cat_flower:
                try {
                    sticker_Recycler.setAdapter(new StickerAdapter(this, "flower"));
                    this.selectedViewvisible(this.flowerMarker);
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                return;
            case R.id.ll_cat_hipster:
                try {
                    sticker_Recycler.setAdapter(new StickerAdapter(this, "hipster"));
                    this.selectedViewvisible(this.hipsterMarker);
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                return;
            case R.id.ll_cat_king:
                try {
                    sticker_Recycler.setAdapter(new StickerAdapter(this, "king"));
                    this.selectedViewvisible(this.kingMarker);
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                return;
            case R.id.ll_cat_lines:
                try {
                    sticker_Recycler.setAdapter(new StickerAdapter(this, "lines"));
                    this.selectedViewvisible(this.linesMarker);
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                return;
            case R.id.ll_cat_lion:
                try {
                    sticker_Recycler.setAdapter(new StickerAdapter(this, "lion"));
                    this.selectedViewvisible(this.lionMarker);
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                return;
            case R.id.ll_cat_love:
                try {
                    sticker_Recycler.setAdapter(new StickerAdapter(this, "love"));
                    this.selectedViewvisible(this.loveMarker);
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                return;
            case R.id.ll_cat_micky_mouse:
                try {
                    sticker_Recycler.setAdapter(new StickerAdapter(this, "micky_mouse"));
                    this.selectedViewvisible(this.mickyMouseMarker);
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                return;
            case R.id.ll_cat_panda:
                try {
                    sticker_Recycler.setAdapter(new StickerAdapter(this, "panda"));
                    this.selectedViewvisible(this.pandaMarker);
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                return;
            case R.id.ll_cat_smily:
                try {
                    sticker_Recycler.setAdapter(new StickerAdapter(this, "smily"));
                    this.selectedViewvisible(this.smilyMarker);
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                return;
            case R.id.ll_cat_star:
                try {
                    sticker_Recycler.setAdapter(new StickerAdapter(this, "star"));
                    this.selectedViewvisible(this.starMarker);
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                return;
            // Reached by any clicked view whose id has no case above, for example a newly wired
            // icon.
            default:
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }

    /**
     * Builds the screen in a fixed order. The layout is set first, because every findViewById
     * depends on it; views and listeners come next; then the real_txt sticker is created; only
     * after that come the adapters that read selectedView's text.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_display_demo);
        // Loads a banner into the adContainerBanner frame.
        AdManager.instance.loadBanner(this, (FrameLayout) this.findViewById(R.id.adContainerBanner));
        ((ImageView) this.findViewById(R.id.ivbackpress)).setOnClickListener(new BackButtonListener(this));
        this.stickerFrame = this.findViewById(R.id.dynamicStickerFrame);
        adjust3dLayout = this.findViewById(R.id.ll_adjust_3d_text);
        x_rotateSeek = this.findViewById(R.id.rotate_seek_x);
        y_rotateSeek = this.findViewById(R.id.rotate_seek_y);
        opacitySeek = this.findViewById(R.id.opacity_seek);
        shadowOpacitySeek = this.findViewById(R.id.shadow_opacity_seek);
        shadowSwitch = this.findViewById(R.id.iv_shadow_switch);
        shadowContent = this.findViewById(R.id.shadow_content_layout);
        addedViews = new ArrayList<>();
        stickerViews = new ArrayList<>();
        gradientRecycler = (RecyclerView) this.findViewById(R.id.recycle_gradient);
        // The gradient and font grids size their columns from the font row layout; the others use
        // the colour row layout.
        gradientRecycler.setLayoutManager(new GridLayoutManager(this, this.calculateFontSpanCount()));
        fontRecycler = this.findViewById(R.id.recycle_font);
        fontRecycler.setLayoutManager(new GridLayoutManager(this, this.calculateFontSpanCount()));
        sticker_Recycler = (RecyclerView) this.findViewById(R.id.recycle_sticker);
        decoration_Recycler = (RecyclerView) this.findViewById(R.id.recycle_decoration);
        decoration_Recycler.setLayoutManager(new GridLayoutManager(this, this.calculateColorSpanCount()));
        RecycleFont = (RecyclerView) this.findViewById(R.id.recycle_emoji);
        RecycleFont.setLayoutManager(new GridLayoutManager(this, this.calculateColorSpanCount()));
        color_Recycleview = (RecyclerView) this.findViewById(R.id.recycle_color);
        color_Recycleview.setLayoutManager(new GridLayoutManager(this, this.calculateColorSpanCount()));
        background_recycleview = (RecyclerView) this.findViewById(R.id.recycle_bg);
        background_recycleview.setLayoutManager(new GridLayoutManager(this, this.calculateColorSpanCount()));
        this.contentLayout = this.findViewById(R.id.text_edit_ll);
        backgroundImage = this.findViewById(R.id.bg_img);
        shaderRecycler = this.findViewById(R.id.recycle_imgShader);
        stickerCategoryLayout = this.findViewById(R.id.sticker_category_ll);
        fireLayout = this.findViewById(R.id.grediant_ll);
        backEmojiLayout = this.findViewById(R.id.ll_back_emoji);
        gradientLayout = this.findViewById(R.id.gradient_ll);
        shaderLayout = this.findViewById(R.id.shader_ll);
        fontStyleLayout = this.findViewById(R.id.font_style_ll);
        fontColorLayout = this.findViewById(R.id.font_color_ll);
        stickerEmojiLayout = this.findViewById(R.id.sticker_emoji_ll);
        backgroundRecycleLayout = this.findViewById(R.id.background_recycle_ll);
        smileyEmojiCategory = this.findViewById(R.id.ll_smily);
        gestureCategory = this.findViewById(R.id.ll_gesture);
        emotionCategory = this.findViewById(R.id.ll_emotion);
        celebrationCategory = this.findViewById(R.id.ll_celebration);
        activityCategory = this.findViewById(R.id.ll_activity);
        animalCategory = this.findViewById(R.id.ll_animal);
        foodCategory = this.findViewById(R.id.ll_food);
        natureCategory = this.findViewById(R.id.ll_nature);
        symbolsCategory = this.findViewById(R.id.ll_symbols);
        try {
            // The emoji panel starts on the "smileys" set. If the adapter cannot load, the list
            // stays empty and the error is only printed.
            RecycleFont.setAdapter(new EmojiAdapter(this, "smileys"));

        } catch (IOException iOException) {
            iOException.printStackTrace();
        }
        // Each emoji category tab gets its own listener object with this activity, instead of
        // going through onClick.
        this.smileyEmojiCategory.setOnClickListener(new SmileysClickListener(this));
        gestureCategory.setOnClickListener(new GestureClickListener(this));
        emotionCategory.setOnClickListener(new EmotionClickListener(this));
        celebrationCategory.setOnClickListener(new CelebrationClickListener(this));
        activityCategory.setOnClickListener(new ActivityClickListener(this));
        animalCategory.setOnClickListener(new AnimalClickListener(this));
        foodCategory.setOnClickListener(new FoodClickListener(this));
        natureCategory.setOnClickListener(new NatureClickListener(this));
        symbolsCategory.setOnClickListener(new SymbolsClickListener(this));
        saveButton = this.findViewById(R.id.savetofile);
        backBgLayout = this.findViewById(R.id.ll_back_bg);
        backBgSecondLayout = this.findViewById(R.id.ll_back_bgsecound);
        mainMenuLayout = this.findViewById(R.id.linearLayout);
        addBgIcon = this.findViewById(R.id.ivAddbg);
        fontStyleIcon = this.findViewById(R.id.ivfontStyle);
        addTextIcon = this.findViewById(R.id.ivAddtext);
        placeImageIcon = this.findViewById(R.id.ivPlaceImg);
        decorIcon = this.findViewById(R.id.ivDecore);
        stickerIcon = this.findViewById(R.id.ivSticker);
        this.backgroundLayout = this.findViewById(R.id.background_ll);
        bgGalleryIcon = this.findViewById(R.id.ivBgGallery);
        colorPaletteIcon = this.findViewById(R.id.ivColorPalatte);
        templateIcon = this.findViewById(R.id.ivTemplateBg);
        gradientIcon = this.findViewById(R.id.ivgradientpallate);
        patternIcon = this.findViewById(R.id.ivpattern);
        fontAddIcon = this.findViewById(R.id.ivfontadd);
        shadowIcon = this.findViewById(R.id.ivShadowText);
        text3dIcon = this.findViewById(R.id.iv3Dtext);
        textColorIcon = this.findViewById(R.id.ivTextcolor);
        decorationViewLayout = (LinearLayout) this.findViewById(R.id.decoration_view_ll);
        borderDecoreIcon = (ImageView) this.findViewById(R.id.ivborderdecore);
        lineDecoreIcon = (ImageView) this.findViewById(R.id.ivlinedecore);
        typographyIcon = (ImageView) this.findViewById(R.id.ivtypography);
        artDecoreIcon = (ImageView) this.findViewById(R.id.ivArtdecore);
        diwaliMarker = this.findViewById(R.id.view_1);
        kingMarker = this.findViewById(R.id.view_2);
        hipsterMarker = this.findViewById(R.id.view_3);
        loveMarker = this.findViewById(R.id.view_4);
        linesMarker = this.findViewById(R.id.view_5);
        featherMarker = this.findViewById(R.id.view_6);
        angleMarker = this.findViewById(R.id.view_7);
        devilMarker = this.findViewById(R.id.view_8);
        smilyMarker = this.findViewById(R.id.view_9);
        lionMarker = this.findViewById(R.id.view_10);
        flowerMarker = this.findViewById(R.id.view_11);
        butterflyMarker = this.findViewById(R.id.view_12);
        starMarker = this.findViewById(R.id.view_13);
        pandaMarker = this.findViewById(R.id.view_14);
        mickyMouseMarker = this.findViewById(R.id.view_15);
        earMarker = this.findViewById(R.id.view_16);
        cityMarker = this.findViewById(R.id.view_17);


        kingCategory = (LinearLayout) this.findViewById(R.id.ll_cat_king);
        hipsterCategory = (LinearLayout) this.findViewById(R.id.ll_cat_hipster);
        loveCategory = (LinearLayout) this.findViewById(R.id.ll_cat_love);
        linesCategory = (LinearLayout) this.findViewById(R.id.ll_cat_lines);
        featherCategory = (LinearLayout) this.findViewById(R.id.ll_cat_feather);
        angleCategory = (LinearLayout) this.findViewById(R.id.ll_cat_angle);
        devilCategory = (LinearLayout) this.findViewById(R.id.ll_cat_devil);
        smileyCategory = (LinearLayout) this.findViewById(R.id.ll_cat_smily);
        lionCategory = (LinearLayout) this.findViewById(R.id.ll_cat_lion);
        flowerCategory = (LinearLayout) this.findViewById(R.id.ll_cat_flower);
        butterflyCategory = (LinearLayout) this.findViewById(R.id.ll_cat_butterfly);
        starCategory = (LinearLayout) this.findViewById(R.id.ll_cat_star);
        pandaCategory = (LinearLayout) this.findViewById(R.id.ll_cat_panda);
        mickeyCategory = (LinearLayout) this.findViewById(R.id.ll_cat_micky_mouse);
        earCategory = (LinearLayout) this.findViewById(R.id.ll_cat_ear);
        cityCategory = (LinearLayout) this.findViewById(R.id.ll_cat_city);
        diwaliCategory = (LinearLayout) this.findViewById(R.id.llCatdiwali);
        kingCategory.setOnClickListener(this);
        hipsterCategory.setOnClickListener(this);
        loveCategory.setOnClickListener(this);
        linesCategory.setOnClickListener(this);
        featherCategory.setOnClickListener(this);
        angleCategory.setOnClickListener(this);
        devilCategory.setOnClickListener(this);
        smileyCategory.setOnClickListener(this);
        lionCategory.setOnClickListener(this);
        flowerCategory.setOnClickListener(this);
        butterflyCategory.setOnClickListener(this);
        starCategory.setOnClickListener(this);
        pandaCategory.setOnClickListener(this);
        mickeyCategory.setOnClickListener(this);
        earCategory.setOnClickListener(this);
        cityCategory.setOnClickListener(this);
        diwaliCategory.setOnClickListener(this);
        backBgLayout.setOnClickListener(this);
        backBgSecondLayout.setOnClickListener(this);
        addBgIcon.setOnClickListener(this);
        fontStyleIcon.setOnClickListener(this);
        addTextIcon.setOnClickListener(this);
        placeImageIcon.setOnClickListener(this);
        decorIcon.setOnClickListener(this);
        stickerIcon.setOnClickListener(this);
        bgGalleryIcon.setOnClickListener(this);
        colorPaletteIcon.setOnClickListener(this);
        templateIcon.setOnClickListener(this);
        gradientIcon.setOnClickListener(this);
        patternIcon.setOnClickListener(this);
        fontAddIcon.setOnClickListener(this);
        shadowIcon.setOnClickListener(this);
        text3dIcon.setOnClickListener(this);
        textColorIcon.setOnClickListener(this);
        borderDecoreIcon.setOnClickListener(this);
        lineDecoreIcon.setOnClickListener(this);
        typographyIcon.setOnClickListener(this);
        artDecoreIcon.setOnClickListener(this);
        this.findViewById(R.id.ivEmoji).setOnClickListener(this);
        // contain_sticker is the container for picked-image stickers, separate from stickerFrame,
        // which holds the text stickers.
        main_layout_call = (RelativeLayout) this.findViewById(R.id.contain_sticker);
        mainSaveLayout = (RelativeLayout) this.findViewById(R.id.main_save_layout);
        try {
            // Falls back to a newly constructed MyApplication when the static instance is unset,
            // so that the preference write below has a Context.
            if (MyApplication.instance == null) {
                MyApplication.instance = new MyApplication();
            }
            Context context = MyApplication.instance;
            // Mode 0 is Context.MODE_PRIVATE. FONT_STYLE is written as f14.otf on every creation,
            // overwriting any earlier value.
            SharedPreferences sharedPreferences = context.getSharedPreferences("myappnew", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("FONT_STYLE", "f14.otf");
            editor.apply();
            // Text handed over by the launching screen. Without it, no sticker is added and
            // selectedView stays null.
            String realText = getIntent().getStringExtra("real_txt");

            if (realText != null) {
                this.addTextSticker(realText);
                // Each child of stickerFrame is visited and becomes selectedView in turn, so with
                // several children the last one is selected. Each child also loses its ll_view1
                // background and shows its delete icon.
                for (int i = 0; i < stickerFrame.getChildCount(); ++i) {
                    this.selectedView = stickerFrame.getChildAt(i);
                    stickerFrame.getChildAt(i).findViewById(R.id.ll_view1).setBackground(null);
                    ImageView deleteIcon = stickerFrame.getChildAt(i).findViewById(R.id.delete_text);
                    deleteIcon.setVisibility(View.VISIBLE);
                }
            }
            // Reads selectedView's realtext. Without a real_txt extra this throws, and the catch
            // leaves the gradient list without an adapter.
            gradientRecycler.setAdapter(new GradientAdapter(this, ((TextView) selectedView.findViewById(R.id.realtext)).getText().toString(), new GradientCallback(this)));
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        sticker_Recycler.setLayoutManager(new GridLayoutManager(this, this.calculateColorSpanCount()));
        shaderRecycler.setLayoutManager(new GridLayoutManager(this, this.calculateColorSpanCount()));
        x_rotateSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int new_value, boolean b) {
                // Progress maps directly to degrees; for example, 45 tilts the sticker 45 degrees
                // about its horizontal axis.
                selectedView.setRotationX((float) new_value);
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        y_rotateSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int int_progess, boolean b) {
                // Same direct mapping, here about the vertical axis.
                selectedView.setRotationY((float) int_progess);
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        opacitySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progess_int, boolean b) {
                // Progress is scaled by 1/255; for example, 255 gives 1.0 and 128 gives about
                // 0.50. The text and the shadow layer fade together.
                float alpha = ((float) progess_int / 255.0F);
                selectedView.findViewById(R.id.realtext).setAlpha(alpha);
                selectedView.findViewById(R.id.shadowlayout1).setAlpha(alpha);
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        shadowOpacitySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progess_int, boolean b) {

                View shadowLayout = selectedView.findViewById(R.id.shadowlayout1);
                // Uses the same 1/255 scale on the shadow layer only. Both this bar and
                // opacitySeek write the shadow's alpha, so whichever bar moved last sets it.
                shadowLayout.setAlpha((float) progess_int / 255.0F);
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        shadowSwitch.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public final void onClick(View view) {
                // Toggles the selected sticker's shadow layer between VISIBLE (0) and GONE (8) and
                // swaps the icon to match. shadowHidden is not changed, so stickers added later
                // are unaffected.
                ConstraintLayout layout = selectedView.findViewById(R.id.shadowlayout1);
                int visibility;
                if (layout.getVisibility() == 0) {
                    shadowSwitch.setImageResource(R.drawable.ic_shadow_off);
                    visibility = 8;
                } else {
                    shadowSwitch.setImageResource(R.drawable.ic_shadow_on);
                    visibility = 0;
                }
                layout.setVisibility(visibility);
            }
        });
        // Tapping the canvas deselects everything. The selected stickers held by the three
        // adapters, and stickerEdit, leave edit mode; the highlight on tool icons and tabs is
        // cleared; each text sticker loses its frame background and its delete icon.
        mainSaveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                try {
                    StickerView stickerView = StickerAdapter.selectedSticker;
                    if (stickerView != null) {
                        stickerView.setInEdit(false);
                    }
                    StickerView stickerView2 = stickerEdit;
                    if (stickerView2 != null) {
                        stickerView2.setInEdit(false);
                    }
                    StickerView stickerView3 = DecorationAdapter.selectedSticker;
                    if (stickerView3 != null) {
                        stickerView3.setInEdit(false);
                    }
                    if (EmojiAdapter.selectedStickerView != null) {
                        EmojiAdapter.selectedStickerView.setInEdit(false);
                    }
                    showSelectedRecycle(null);
                    selectedViewBackground(null);
                    for (int i = 0; i < stickerFrame.getChildCount(); ++i) {
                        View view3 = stickerFrame.getChildAt(i);
                        view3.findViewById(R.id.ll_view1).setBackground(null);
                        ImageView view4 = stickerFrame.getChildAt(i).findViewById(R.id.delete_text);
                        view4.setVisibility(View.INVISIBLE);
                        showSelectedRecycle(null);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
        // Loads the "fire" backgrounds and toggles the background list. It is shown if hidden;
        // otherwise every panel closes, main menu included, because setCustomeTextLayout(null)
        // shows nothing.
        fireLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public final void onClick(View view) {
                loadBackgroundCategory("fire");
                try {
                    if (backgroundRecycleLayout.getVisibility() != View.VISIBLE) {
                        setCustomeTextLayout(backgroundRecycleLayout);
                    } else {
                        setCustomeTextLayout(null);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
        // Unlike the gradient adapter, this line is outside any try. onCreate therefore throws
        // unless the real_txt extra set selectedView above.
        fontRecycler.setAdapter(new FontAdapter(this, ((TextView) selectedView.findViewById(R.id.realtext)).getText().toString(), new FontCallback(this)));
        color_Recycleview.setAdapter(new ColorAdapter(this, new TextColorCallback(this)));
        // Leaves the emoji panel for the main menu.
        backEmojiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                setCustomeTextLayout(mainMenuLayout);
            }
        });
        // Capture happens only after every requested permission is granted. On API 33 and later
        // the request is for READ_MEDIA_IMAGES and READ_MEDIA_VIDEO; below that it is the legacy
        // read and write external storage pair. Both branches then run the same capture.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String masterCategory = "android.permission.READ_EXTERNAL_STORAGE";
                String secondCategory = "android.permission.WRITE_EXTERNAL_STORAGE";

                int first_Category = Build.VERSION.SDK_INT;
                try {
                    if (first_Category >= 33) {
                        Dexter.withActivity(DisplayActivity.this).withPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO").withListener(new MultiplePermissionsListener() {
                            @Override
                            public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                // Before drawing, every sticker leaves edit mode, and text
                                // stickers lose their frame background and delete icon, so no
                                // editing controls end up in the picture.
                                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                    try {
                                        StickerView stickerView = StickerAdapter.selectedSticker;
                                        if (stickerView != null) {
                                            stickerView.setInEdit(false);
                                        }
                                        StickerView stickerView2 = stickerEdit;
                                        if (stickerView2 != null) {
                                            stickerView2.setInEdit(false);
                                        }
                                        if (DecorationAdapter.selectedSticker != null) {
                                            DecorationAdapter.selectedSticker.setInEdit(false);
                                        }
                                        if (EmojiAdapter.selectedStickerView != null) {
                                            EmojiAdapter.selectedStickerView.setInEdit(false);
                                        }
                                        for (int i = 0; i < stickerFrame.getChildCount(); ++i) {
                                            View view2 = stickerFrame.getChildAt(i);
                                            view2.findViewById(R.id.ll_view1).setBackground(null);
                                            ImageView imageView = stickerFrame.getChildAt(i).findViewById(R.id.delete_text);
                                            imageView.setVisibility(View.INVISIBLE);
                                            showSelectedRecycle(null);
                                        }
                                        RelativeLayout saveLayout = mainSaveLayout;
                                        // The bitmap matches the layout's current size. A layout
                                        // with zero width or height makes createBitmap throw
                                        // IllegalArgumentException, which the catch logs.
                                        Bitmap bitmap = Bitmap.createBitmap(saveLayout.getWidth(), saveLayout.getHeight(), Bitmap.Config.ARGB_8888);
                                        Canvas canvas = new Canvas(bitmap);
                                        Drawable background = saveLayout.getBackground();
                                        if (background != null) {
                                            background.draw(canvas);
                                        }

                                        // The background drawable was painted first; draw then
                                        // paints the view's own background again, followed by its
                                        // children on top.
                                        saveLayout.draw(canvas);
                                        saveBitmap(bitmap);
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                }
                                // Checked separately from the grant branch. A permanent denial
                                // sends the user to the settings dialog, while a plain denial does
                                // nothing.
                                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                    showPermissionDialog();
                                }
                            }

                            @Override
                            public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                // The request continues straight away, with no rationale shown.
                                permissionToken.continuePermissionRequest();
                            }
                        }).withErrorListener(new PermissionRequestErrorListener() {
                            @Override
                            public final void onError(DexterError dexterError) {
                                // Reports a permission-request error with a toast; nothing is
                                // saved.
                                Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                            }
                        }).onSameThread().check();
                    } else {
                        // Same flow as the branch above, using the pre-33 storage permissions.
                        Dexter.withActivity(DisplayActivity.this).withPermissions(masterCategory, secondCategory).withListener(new MultiplePermissionsListener() {
                            @Override
                            public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                    try {
                                        StickerView stickerView = StickerAdapter.selectedSticker;
                                        if (stickerView != null) {
                                            stickerView.setInEdit(false);
                                        }
                                        StickerView stickerView2 = stickerEdit;
                                        if (stickerView2 != null) {
                                            stickerView2.setInEdit(false);
                                        }
                                        if (DecorationAdapter.selectedSticker != null) {
                                            DecorationAdapter.selectedSticker.setInEdit(false);
                                        }
                                        if (EmojiAdapter.selectedStickerView != null) {
                                            EmojiAdapter.selectedStickerView.setInEdit(false);
                                        }
                                        for (int i = 0; i < stickerFrame.getChildCount(); ++i) {
                                            View child = stickerFrame.getChildAt(i);
                                            View childView = child.findViewById(R.id.ll_view1);
                                            childView.setBackground(null);
                                            childView = stickerFrame.getChildAt(i).findViewById(R.id.delete_text);
                                            childView.setVisibility(View.INVISIBLE);
                                            showSelectedRecycle(null);
                                        }
                                        RelativeLayout saveLayout = mainSaveLayout;
                                        Bitmap bitmap = Bitmap.createBitmap(saveLayout.getWidth(), saveLayout.getHeight(), Bitmap.Config.ARGB_8888);
                                        Canvas canvas = new Canvas(bitmap);
                                        Drawable background = saveLayout.getBackground();
                                        if (background != null) {
                                            background.draw(canvas);
                                        }
                                        saveLayout.draw(canvas);
                                        saveBitmap(bitmap);
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                }
                                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                    showPermissionDialog();
                                }
                            }

                            @Override
                            public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                permissionToken.continuePermissionRequest();
                            }
                        }).withErrorListener(new PermissionRequestErrorListener() {
                            @Override
                            public final void onError(DexterError dexterError) {
                                Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                            }
                        }).onSameThread().check();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
    }

    /**
     * Inflates one text sticker. realtext and flipedtext get the same string, the shadow layer
     * starts according to shadowHidden, the delete icon removes this sticker, and touches go to a
     * ViewTouchListener keyed by the sticker's tag.
     */
    @SuppressLint("WrongConstant")
    public final void addTextSticker(String string) {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService("layout_inflater");
        // Inflated with no parent, so the layout root's own params are dropped; the FrameLayout
        // params set below replace them.
        View textSticker = inflater.inflate(R.layout.shadow_view_child, null, false);
        TextView realText = textSticker.findViewById(R.id.realtext);
        TextView flippedText = textSticker.findViewById(R.id.flipedtext);
        ImageView deleteIcon = textSticker.findViewById(R.id.delete_text);
        ConstraintLayout shadowLayout = textSticker.findViewById(R.id.shadowlayout1);
        shadowLayout.setVisibility(this.shadowHidden ? 8 : 0);
        deleteIcon.setOnClickListener(new RemoveViewClickListener(this, textSticker));

        realText.setText(string);
        flippedText.setText(string);
        // The tag is the epoch time in tenths of a second; for example, 12345 ms gives "123". Two
        // stickers added within the same 100 ms share a tag.
        textSticker.setTag("" + System.currentTimeMillis() / 100L);
        textSticker.setOnTouchListener(new ViewTouchListener(this, textSticker.getTag().toString()));
        // -2 is WRAP_CONTENT in both directions.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        // The first text sticker is centered in the frame.
        if (this.stickerFrame.getChildCount() == 0) {
            // 17 is Gravity.CENTER. Later stickers get no gravity, so they start at the frame's
            // top-left.
            params.gravity = 17;
        }

        textSticker.setLayoutParams(params);
        this.stickerFrame.addView(textSticker);
    }

    // Number of grid columns for the color rows; a nearly fitting extra column is counted too.
    public final int calculateColorSpanCount() {
        View rowView = View.inflate(this, R.layout.row_color_adapter, null);
        // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the row's natural
        // width.
        rowView.measure(0, 0);
        int measuredWidth = rowView.getMeasuredWidth();


        int columns = this.getResources().getDisplayMetrics().widthPixels / measuredWidth;

        // Example: on a 1080 px screen with 217 px rows, 1080 / 217 is 4, leaving 1080 − 868 =
        // 212; since 212 > 202 (217 − 15), it returns 5. With 200 px rows the leftover 80 is not
        // above 185, so it stays 5. A row measuring 0 px makes the division above throw
        // ArithmeticException.
        return this.getResources().getDisplayMetrics().widthPixels - measuredWidth * columns > measuredWidth - 15 ? columns + 1 : columns;
    }

    // Number of grid columns for the font rows; a nearly fitting extra column is counted too.
    public final int calculateFontSpanCount() {
        View rowView = View.inflate(this, R.layout.row_font_adapter, null);
        rowView.measure(0, 0);
        int measuredWidth = rowView.getMeasuredWidth();
        int columns = this.getResources().getDisplayMetrics().widthPixels / measuredWidth;
        // Same rule for font rows; for example, with 1080 px and 300 px rows, 3 columns leave 180,
        // which is not above 285, so it returns 3.
        return this.getResources().getDisplayMetrics().widthPixels - measuredWidth * columns > measuredWidth - 15 ? columns + 1 : columns;
    }

    /**
     * Builds a new BackgroundAdapter and ColorPickerCallback on each call, both given the same
     * category string, and replaces the list's current adapter.
     */
    public final void loadBackgroundCategory(String string) {
        background_recycleview.setAdapter(new BackgroundAdapter(this, string, new ColorPickerCallback(this, string)));
    }

    /**
     * Public with a single View parameter, the shape needed for a method named by android:onClick
     * in a layout. It opens a fixed web address with ACTION_VIEW, which throws
     * ActivityNotFoundException if no app can handle it.
     */
    public void open_instagram(View view) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.instagram.com"));
        this.startActivity(intent);
    }

    /**
     * Clears the highlight from five text-tool icons and every sticker category tab, then gives
     * the passed view the actionbar_bg drawable; null only clears.
     */
    public void selectedViewBackground(View view) {

        fontAddIcon.setBackgroundColor(0);
        textColorIcon.setBackgroundColor(0);
        patternIcon.setBackgroundColor(0);
        shadowIcon.setBackgroundColor(0);
        text3dIcon.setBackgroundColor(0);
        kingCategory.setBackgroundColor(0);
        hipsterCategory.setBackgroundColor(0);
        loveCategory.setBackgroundColor(0);
        linesCategory.setBackgroundColor(0);
        featherCategory.setBackgroundColor(0);
        angleCategory.setBackgroundColor(0);
        devilCategory.setBackgroundColor(0);
        smileyCategory.setBackgroundColor(0);
        lionCategory.setBackgroundColor(0);
        flowerCategory.setBackgroundColor(0);
        butterflyCategory.setBackgroundColor(0);
        starCategory.setBackgroundColor(0);
        pandaCategory.setBackgroundColor(0);
        mickeyCategory.setBackgroundColor(0);
        earCategory.setBackgroundColor(0);

        cityCategory.setBackgroundColor(0);
        diwaliCategory.setBackgroundColor(0);
        diwaliCategory.setBackgroundColor(0);
        diwaliCategory.setBackgroundColor(0);
        if (view != null) {
            view.setBackgroundResource(R.drawable.actionbar_bg);
        }
    }

    /**
     * Same clear-then-highlight pattern for the nine emoji category tabs; null only clears.
     */
    public void selectedViewEmojiBackground(View view) {
        smileyEmojiCategory.setBackgroundColor(0);
        gestureCategory.setBackgroundColor(0);
        emotionCategory.setBackgroundColor(0);
        celebrationCategory.setBackgroundColor(0);
        activityCategory.setBackgroundColor(0);
        animalCategory.setBackgroundColor(0);
        foodCategory.setBackgroundColor(0);
        natureCategory.setBackgroundColor(0);
        symbolsCategory.setBackgroundColor(0);

        if (view != null) {
            view.setBackgroundResource(R.drawable.actionbar_bg);
        }
    }

    /**
     * Clears all 17 category markers and colours the given one with text_main_color; null leaves
     * them all cleared.
     */
    public void selectedViewvisible(View view) {

        this.diwaliMarker.setBackgroundColor(0);
        this.kingMarker.setBackgroundColor(0);
        this.hipsterMarker.setBackgroundColor(0);
        this.loveMarker.setBackgroundColor(0);
        this.linesMarker.setBackgroundColor(0);
        this.featherMarker.setBackgroundColor(0);
        this.angleMarker.setBackgroundColor(0);
        this.devilMarker.setBackgroundColor(0);
        this.smilyMarker.setBackgroundColor(0);
        this.lionMarker.setBackgroundColor(0);
        this.flowerMarker.setBackgroundColor(0);
        this.butterflyMarker.setBackgroundColor(0);
        this.starMarker.setBackgroundColor(0);
        this.pandaMarker.setBackgroundColor(0);
        this.mickyMouseMarker.setBackgroundColor(0);
        this.earMarker.setBackgroundColor(0);
        this.cityMarker.setBackgroundColor(0);

        if (view != null) {
            view.setBackgroundColor(getResources().getColor(R.color.text_main_color));
        }
    }

    /**
     * Hides all twelve panels, the main menu among them, then slides in and shows the given view.
     * null leaves everything hidden, so callers pass mainMenuLayout to return to the menu.
     */
    @SuppressLint("WrongConstant")
    public void setCustomeTextLayout(View view) {
        this.contentLayout.setVisibility(8);
        this.gradientLayout.setVisibility(8);
        this.shaderLayout.setVisibility(8);
        this.fontStyleLayout.setVisibility(8);
        this.fontColorLayout.setVisibility(8);
        this.adjust3dLayout.setVisibility(8);
        this.shadowContent.setVisibility(8);
        this.mainMenuLayout.setVisibility(8);
        this.backgroundLayout.setVisibility(8);
        this.backgroundRecycleLayout.setVisibility(8);
        this.stickerCategoryLayout.setVisibility(8);
        this.stickerEmojiLayout.setVisibility(8);
        if (view != null) {
            YoYo.with(Techniques.SlideInUp).duration(500L).repeat(0).playOn(view);
            view.setVisibility(View.VISIBLE);
        }
    }

    public void showSelectedRecycle(View view) {

    }

    /**
     * Passed to ColorAdapter in onCreate for the text colour list; it holds only the activity
     * reference.
     */
    public static final class TextColorCallback implements ColorAdapter.ColorAdapterListener {
        public final DisplayActivity activity;

        public TextColorCallback(DisplayActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Passed to FontAdapter in onCreate along with the selected sticker's text; it holds only the
     * activity reference.
     */
    public static final class FontCallback implements FontAdapter.FontListener {
        public final DisplayActivity activity;

        public FontCallback(DisplayActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Passed to GradientAdapter in onCreate along with the selected sticker's text; it holds only
     * the activity reference.
     */
    public static final class GradientCallback implements GradientAdapter.GradientListener {
        public final DisplayActivity activity;

        public GradientCallback(DisplayActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * type is the background category the list was loaded with: "bg" and "fire" are images, "color"
     * plain colours.
     */
    public static final class ColorPickerCallback implements BackgroundAdapter.BackgroundListener {
        public final DisplayActivity activity;
        public final String type;

        public ColorPickerCallback(DisplayActivity activity, String type) {
            this.activity = activity;
            this.type = type;
        }
    }
}
