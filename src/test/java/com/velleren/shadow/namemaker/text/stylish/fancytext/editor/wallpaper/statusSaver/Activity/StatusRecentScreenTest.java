/*
 * Drives the recent-status screens under Robolectric against StatusRecentDocsProvider, which
 * serves a temporary folder holding two JPEGs, two small ".mp4" files and a ".nomedia" file. Each
 * test either stores the tree URI in shared preferences as an earlier grant, or presses the grant
 * button and feeds a picker result back. It then checks which panel shows, how many cells each
 * tab's grid has, the viewers the cells open, and what saving copies. Activities are started
 * through a helper that idles the main looper so work posted during setup has run, and grids are
 * laid out before cells are looked up.
 */
package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.statusSaver.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import model.AppConstants;
import status.saver.video.SavedMediaFragmentBase;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

@RunWith(RobolectricTestRunner.class)
public class StatusRecentScreenTest {
    /**
     * ROOT is encoded into one path segment, so DocumentsContract.getDocumentId on child URIs
     * yields the ids the provider maps back to files.
     */
    static final String TREE = "content://" + StatusRecentDocsProvider.AUTHORITY + "/tree/" + Uri.encode(StatusRecentDocsProvider.ROOT);

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void statusFolderWithTwoImagesAndTwoVideos() throws Exception {
        File folder = tmp.newFolder(".Statuses");
        for (String name : new String[]{"st-image-1.jpg", "st-image-2.jpg"}) {
            // Real JPEG bytes, so the image viewer can decode one; the videos only need distinct
            // bytes for listing and the copy comparison.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", new File(folder, name));
        }
        Files.write(new File(folder, "st-video-1.mp4").toPath(), "video one".getBytes());
        Files.write(new File(folder, "st-video-2.mp4").toPath(), "video two".getBytes());
        // The provider reports this file as image/jpeg, so the image tabs' count of 2 holds only
        // if the screens leave it out.
        Files.write(new File(folder, ".nomedia").toPath(), new byte[0]);
        StatusRecentDocsProvider.folder = folder;
        // Registered under the external storage authority so that TREE and its child URIs resolve
        // to this provider; folder must already be set.
        Robolectric.setupContentProvider(StatusRecentDocsProvider.class, StatusRecentDocsProvider.AUTHORITY);
    }

    private void storeGrant() {
        // commit writes synchronously, so the activity started next already finds the grant under
        // this file and key.
        context.getSharedPreferences("whatsapp_pref", 0).edit().putString("whatsapp", TREE).commit();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs what setup posted to the main looper, such as the grid loads, before the test
        // inspects views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** The grid of a tab, laid out so that its cells exist. */
    private static RecyclerView grid(Activity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // getView must be non-null here, so this relies on getItem returning the tab fragment the
        // pager already shows.
        RecyclerView grid = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.recycler_view);
        // Without an exact measure and a layout the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 640, 1200);
        return grid;
    }

    private static View cell(Activity activity, int tab) {
        // Position 0 is the first item in the provider's sorted listing, e.g. st-image-1.jpg on
        // tab 0.
        return grid(activity, tab).findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void withoutGrantThePanelShowsAndThePickedFolderShowsTheTabs() {
        // Adds a mounted, primary, emulated volume named "primary" at the external storage
        // directory, matching the volume id in the expected initial URIs below.
        shadowOf(context.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                Environment.getExternalStorageDirectory(), "Internal", UserHandle.getUserHandleForUid(0), "mounted")
                .setIsPrimary(true).setIsEmulated(true).build());
        WhatzRecentStatusGBActivity activity = start(WhatzRecentStatusGBActivity.class, null);
        assertEquals(View.VISIBLE, visibility(activity, R.id.permisstion_ly));
        assertEquals(View.VISIBLE, visibility(activity, R.id.btn_grant));
        assertEquals(View.GONE, visibility(activity, R.id.status_ly));

        activity.findViewById(R.id.btn_grant).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The result is later delivered with this same request code through receiveResult on
        // picker.intent.
        assertEquals(1011, picker.requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // The initial URI is a document URI on the primary volume whose id is the percent-encoded
        // relative folder path.
        assertEquals("content://com.android.externalstorage.documents/document/primary%3AGBWhatsApp%2FMedia%2F.Statuses",
                picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString());
        // the Business screen's picker starts in its own folder, the one under Android/media once that exists
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses").mkdirs());
        WhatzRecentStatusBusinessActivity business = start(WhatzRecentStatusBusinessActivity.class, null);
        business.findViewById(R.id.btn_grant).performClick();
        assertEquals("content://com.android.externalstorage.documents/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2F.Statuses",
                shadowOf(business).getNextStartedActivityForResult().intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString());

        // The picker's answer is TREE itself; the screen must store it, hide the panel and list
        // the folder without restarting.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(TREE)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, visibility(activity, R.id.permisstion_ly));
        assertEquals(View.VISIBLE, visibility(activity, R.id.status_ly));
        assertEquals(TREE, context.getSharedPreferences("whatsapp_pref", 0).getString("whatsapp", ""));
        // Two cells on the image tab, so ".nomedia" and the videos are not counted there.
        assertEquals(2, grid(activity, 0).getAdapter().getItemCount());
    }

    @Test
    public void grantedTreeShowsTwoImagesAndTwoVideosInTheirTabs() {
        // The documents carry no write flags: a read grant must be enough to list them.
        storeGrant();
        WhatzRecentStatusGBActivity activity = start(WhatzRecentStatusGBActivity.class, null);
        assertEquals(View.VISIBLE, visibility(activity, R.id.status_ly));
        assertEquals(View.GONE, visibility(activity, R.id.permisstion_ly));
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals("Images", pager.getAdapter().getPageTitle(0));
        assertEquals("Videos", pager.getAdapter().getPageTitle(1));
        assertEquals(2, grid(activity, 0).getAdapter().getItemCount());
        assertEquals(2, grid(activity, 1).getAdapter().getItemCount());
        // The second video cell shows the play overlay, proving video cells are bound as videos.
        assertEquals(View.VISIBLE, grid(activity, 1).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_play_video).getVisibility());

        // recreated by the system, as on rotation, both tabs list them again
        ActivityController<WhatzRecentStatusGBActivity> controller = Robolectric.buildActivity(WhatzRecentStatusGBActivity.class).setup();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int tabs = 0;
        for (Fragment tab : controller.get().getSupportFragmentManager().getFragments()) {
            if (tab instanceof SavedMediaFragmentBase) {
                tabs++;
                assertEquals(2, ((RecyclerView) tab.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
            }
        }
        assertEquals(2, tabs);
    }

    @Test
    public void aStoredGrantWhoseFolderIsGoneShowsThePanelAgain() {
        storeGrant();
        // The folder does not exist, so the provider returns no row for the stored tree and the
        // screen must fall back to asking for a grant.
        StatusRecentDocsProvider.folder = new File(tmp.getRoot(), "gone");
        WhatzRecentStatusGBActivity activity = start(WhatzRecentStatusGBActivity.class, null);
        assertEquals(View.VISIBLE, visibility(activity, R.id.permisstion_ly));
        assertEquals(View.GONE, visibility(activity, R.id.status_ly));
    }

    @Test
    public void thePlainAndBusinessScreensListTheGrantedTree() {
        storeGrant();
        // One stored grant serves both screens, so they read the same preference key as
        // WhatzRecentStatusGBActivity.
        for (Activity activity : new Activity[]{start(WhatzRecentStatusActivity.class, null),
                start(WhatzRecentStatusBusinessActivity.class, null)}) {
            assertEquals(View.VISIBLE, visibility(activity, R.id.status_ly));
            assertEquals(2, grid(activity, 0).getAdapter().getItemCount());
            assertEquals(2, grid(activity, 1).getAdapter().getItemCount());
        }
    }

    @Test
    public void anImageOpensInTheImageViewer() throws Exception {
        storeGrant();
        WhatzRecentStatusGBActivity activity = start(WhatzRecentStatusGBActivity.class, null);
        cell(activity, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WhatzImageViewerActivity.class.getName(), intent.getComponent().getClassName());
        // The extra is a document URI string under TREE, not a file path.
        assertTrue(intent.getStringExtra("image").startsWith(TREE + "/document/") && intent.getStringExtra("image").endsWith(".jpg"));

        WhatzImageViewerActivity viewer = start(WhatzImageViewerActivity.class, intent);
        ImageView image = viewer.findViewById(R.id.imageView);
        // Glide decodes on its own threads and posts the result to the main looper.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(image.getDrawable());
        viewer.findViewById(R.id.iv_back).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aVideoPlaysInTheVideoViewer() {
        storeGrant();
        WhatzRecentStatusGBActivity activity = start(WhatzRecentStatusGBActivity.class, null);
        cell(activity, 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WhatzVIdeoViewerActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("video").endsWith(".mp4"));

        WhatzVIdeoViewerActivity viewer = start(WhatzVIdeoViewerActivity.class, intent);
        VideoView video = viewer.findViewById(R.id.video_view);
        // The viewer passes the extra to the VideoView unchanged.
        assertEquals(intent.getStringExtra("video"), shadowOf(video).getVideoURIString());
        viewer.findViewById(R.id.iv_back).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void savingAnImageAndAVideoCopiesThemUnderTheirNames() throws Exception {
        storeGrant();
        WhatzRecentStatusGBActivity activity = start(WhatzRecentStatusGBActivity.class, null);
        // The test makes what is missing of the save folder's path and removes it again.
        List<File> made = new ArrayList<>();
        // Collects the missing ancestors deepest first, so deleting in list order later removes
        // each child before its parent.
        for (File dir = AppConstants.saveFolder; dir != null && !dir.exists(); dir = dir.getParentFile()) {
            made.add(dir);
        }
        // Whatever the saves add to the folder goes again, whether the test passes or not.
        String[] before = AppConstants.saveFolder.list();
        // Names present before the test; only files beyond these are removed afterwards.
        List<String> kept = before == null ? new ArrayList<>() : Arrays.asList(before);
        try {
            for (int tab = 0; tab < 2; tab++) {
                View cell = cell(activity, tab);
                // Tab 0's first cell is an image and tab 1's a video, so one of each is saved.
                cell.findViewById(R.id.downloadID).performClick();
                assertEquals("Saved...", ShadowToast.getTextOfLatestToast());
            }
            // API 30+: the item's name is the document id; the copy takes the part after its last '/'.
            for (String name : new String[]{"st-image-1.jpg", "st-video-1.mp4"}) {
                File copy = new File(AppConstants.saveFolder, name);
                assertTrue(name, copy.isFile());
                // The copy must match the provider's file byte for byte.
                assertArrayEquals(Files.readAllBytes(new File(StatusRecentDocsProvider.folder, name).toPath()), Files.readAllBytes(copy.toPath()));
                // Each copy's absolute path must have been handed to the media scanner.
                assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(copy.getAbsolutePath()));
            }
            // statuses gone from their folder by the time they are saved are not reported saved
            for (File status : StatusRecentDocsProvider.folder.listFiles()) {
                status.delete();
            }
            ShadowToast.reset();
            for (int tab = 0; tab < 2; tab++) {
                cell(activity, tab).findViewById(R.id.downloadID).performClick();
            }
            // No toast at all, so neither save is reported, not even as a failure.
            assertEquals(0, ShadowToast.shownToastCount());
        } finally {
            // listFiles returns null when the folder is missing, handled as no files.
            File[] now = AppConstants.saveFolder.listFiles();
            for (File file : now == null ? new File[0] : now) {
                if (!kept.contains(file.getName())) {
                    file.delete();
                }
            }
            for (File dir : made) {
                dir.delete();
            }
        }
    }
}
