/*
 * Checks four screens, each built directly by Robolectric with the intent or files it reads.
 * MyCreationActivity lists PNGs in the app's DCIM folder and opens SaveActivity with a
 * picture_path extra. SaveActivity shares that picture through a FileProvider content URI,
 * WebActivity loads the policy page, and ChatDirect validates a message and a number before
 * opening a chat link. png() writes real image files for the first two. next() flushes the main
 * looper before reading the started intent, so clicks that post their work are still counted.
 */
package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxAdView;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.directChat.ChatDirect;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.MyCreationActivity;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.SaveActivity;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.WebActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** My creations, share screen, web page, direct chat. */
@RunWith(RobolectricTestRunner.class)
public class ShellScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes an 8x8 PNG filled with Color.RED into dir, creating dir first; an existing file of
     * that name is overwritten.
     */
    private static File png(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void idle() {
        // Runs every task due now without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity activity) {
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void myCreationsListsTheAppFolderInTwoColumnsAndOpensTheShareScreen() throws Exception {
        // The folder the editor saves into: DCIM/<app name>/ on public external storage.
        File folder = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM + "/" + app.getString(R.string.app_name) + "/");
        Set<String> files = new HashSet<>();
        files.add(png(folder, "IMG_1.png").getAbsolutePath());
        files.add(png(folder, "IMG_2.png").getAbsolutePath());

        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        RecyclerView grid = creations.findViewById(R.id.rvCreation);
        assertEquals(View.GONE, creations.findViewById(R.id.tvNoRecord).getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());
        // Measuring and laying out the grid at 720x1280 creates its row views; without this,
        // getChildAt would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1280);
        // Equal tops mean the two items share a row, so the grid has two columns.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());
        assertTrue(((FrameLayout) creations.findViewById(R.id.my_template)).getChildAt(0) instanceof MaxAdView);

        // Collected as a set, because the test does not fix the order in which the files are
        // listed.
        Set<String> opened = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            grid.getChildAt(i).performClick();
            Intent share = next(creations);
            assertEquals(SaveActivity.class.getName(), share.getComponent().getClassName());
            opened.add(share.getStringExtra("picture_path"));
        }
        assertEquals(files, opened);

        // With the folder emptied, a new screen shows the no-record text and hides the grid.
        for (String path : files) {
            new File(path).delete();
        }
        MyCreationActivity empty = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tvNoRecord).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.rvCreation).getVisibility());
    }

    @Test
    public void shareScreenShowsThePictureAndSendsItThroughTheFileProvider() throws Exception {
        // FileProvider keeps its roots per authority for the whole process, while Robolectric gives
        // each test new folders: forget the roots an earlier test resolved.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // The picture's path goes in as the picture_path extra, the same way MyCreationActivity
        // passes it.
        File picture = png(app.getCacheDir(), "IMG_3.png");
        Intent start = new Intent(app, SaveActivity.class).putExtra("picture_path", picture.getAbsolutePath());
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, start).setup().get();
        assertNotNull(((ImageView) save.findViewById(R.id.picture)).getDrawable());

        save.findViewById(R.id.ivOther).performClick();
        Intent chooser = next(save);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://" + app.getPackageName() + ".provider/my_images/image.png", uri.toString());
        // That URI names a copy the screen writes to my_images/image.png in the external cache,
        // and the copy must not be empty.
        assertTrue(new File(save.getExternalCacheDir(), "my_images/image.png").length() > 0);

        save.findViewById(R.id.backthome).performClick();
        assertTrue(save.isFinishing());
    }

    @Test
    public void webPageLoadsThePolicyInItsWebViewAndGoesBack() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        WebView view = web.findViewById(R.id.webView1);
        // The page address is read from the WebView shadow, which records the load request.
        assertEquals("https://policy.example/privacy", shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        web.findViewById(R.id.back_arr).performClick();
        assertTrue(web.isFinishing());
    }

    private String sendAndToast(ChatDirect chat, String message, String number) {
        ((EditText) chat.findViewById(R.id.msg)).setText(message);
        ((EditText) chat.findViewById(R.id.input_text)).setText(number);
        // Clearing toasts first means a null result shows that this press raised no toast.
        ShadowToast.reset();
        chat.findViewById(R.id.go).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void directChatChecksMessageAndNumberThenOpensTheChatWithTheCountryCode() {
        // Network country gb: for a valid number the link's phone gets 44 in front, so 7700900
        // becomes 447700900.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("gb");
        ChatDirect chat = Robolectric.buildActivity(ChatDirect.class).setup().get();
        // Checks in order: an empty message is refused first, then an empty number; a six-digit
        // number gives the number error, while a seven-digit one passes without a toast.
        assertEquals("Please enter message", sendAndToast(chat, "", "7700900123"));
        assertEquals(app.getString(R.string.message_number_empty), sendAndToast(chat, "Hi there", ""));
        assertEquals(app.getString(R.string.message_number_error), sendAndToast(chat, "Hi there", "770090"));

        assertNull(sendAndToast(chat, "Hi there", "7700900"));
        Intent open = next(chat);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The chat opens as a VIEW of the send link, pinned to the package com.whatsapp, with the
        // message URL-encoded (a space becomes %20).
        assertEquals("com.whatsapp", open.getPackage());
        assertEquals("https://api.whatsapp.com/send?phone=447700900&text=Hi%20there", open.getDataString());

        chat.findViewById(R.id.iv_back).performClick();
        assertTrue(chat.isFinishing());
    }
}
