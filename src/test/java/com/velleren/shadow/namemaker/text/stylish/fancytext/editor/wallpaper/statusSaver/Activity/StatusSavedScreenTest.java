/*
 * Exercises the saved-status screen over the app's real save folder: each test writes named files
 * there, starts WhatzSavedStatusActivity, and checks the image and video tabs, the viewer, delete
 * and share. hold and settle rely on the screen's list loads running on AsyncTask.SERIAL_EXECUTOR:
 * hold queues a blocking task ahead of them, settle queues a marker behind them and then idles the
 * main looper so results are delivered. The @Before notes the topmost folder it had to create, and
 * the @After deletes the written files and then those folders, bottom up.
 */
package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.statusSaver.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import app.statussaver.ui.SavedMediaAdapter;
import model.AppConstants;
import model.MediaItem;
import status.saver.video.SavedImagesFragment;
import status.saver.video.SavedVideosFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowVideoView;

/** Saved statuses, over the real save folder; the test removes what it writes. */
@RunWith(RobolectricTestRunner.class)
public class StatusSavedScreenTest {
    /**
     * Same folder the app saves to, so files written here are what the screen lists.
     */
    static final File FOLDER = AppConstants.saveFolder;
    /**
     * Files to delete after each test, whether it passed or not.
     */
    private final List<File> written = new ArrayList<>();
    /**
     * Topmost folder the test created; stays null when the save folder already existed, and then
     * no folder is deleted.
     */
    private File createdTop;

    @Before
    public void saveFolder() {
        // Ends on the highest missing ancestor: if the save folder and its parent are both
        // missing, createdTop is the parent.
        for (File dir = FOLDER; dir != null && !dir.exists(); dir = dir.getParentFile()) {
            createdTop = dir;
        }
        assertTrue(FOLDER.isDirectory() || FOLDER.mkdirs());
    }

    @After
    public void removeWhatWasWritten() {
        for (File file : written) {
            file.delete();
        }
        // Deletes upward from FOLDER, stopping after createdTop or as soon as a delete fails, such
        // as on a folder still holding files.
        for (File dir = FOLDER; createdTop != null && dir.delete() && !dir.equals(createdTop); ) {
            dir = dir.getParentFile();
        }
    }

    private File write(String name) throws Exception {
        File file = new File(FOLDER, name);
        // JPEGs get decodable image bytes; other files get their own name as content, so each
        // file's bytes differ.
        if (name.endsWith(".jpg")) {
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
        } else {
            Files.write(file.toPath(), name.getBytes());
        }
        written.add(file);
        return file;
    }

    /** Lets every queued list load finish and its result reach the main thread. */
    private static void settle() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs tasks one at a time in order, so this count-down runs only
        // after every task queued before it; the ten-second limit fails the test instead of
        // hanging it.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // onPostExecute results are posted to the main looper, so idling delivers them to the
        // lists.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Keeps the list loads queued until the latch is counted down. */
    private static CountDownLatch hold() {
        CountDownLatch hold = new CountDownLatch(1);
        // This task blocks the serial executor, so every task queued after it waits; an interrupt
        // is swallowed and just lets the queue move on.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException ignored) {
            }
        });
        return hold;
    }

    /** Starts the screen as home does; the loads it asks for all wait until it is up. */
    private static WhatzSavedStatusActivity start() throws Exception {
        // Queued before setup, so loads the activity asks for while creating its tabs wait until
        // the views exist.
        CountDownLatch hold = hold();
        WhatzSavedStatusActivity activity = Robolectric.buildActivity(WhatzSavedStatusActivity.class).setup().get();
        hold.countDown();
        settle();
        return activity;
    }

    private static SavedImagesFragment images(WhatzSavedStatusActivity activity) {
        // Item 0 of the pager adapter is the image tab, item 1 the video tab.
        return (SavedImagesFragment) ((WhatzSavedStatusActivity.SavedStatusPagerAdapter) activity.viewPager.getAdapter()).getItem(0);
    }

    private static SavedVideosFragment videos(WhatzSavedStatusActivity activity) {
        return (SavedVideosFragment) ((WhatzSavedStatusActivity.SavedStatusPagerAdapter) activity.viewPager.getAdapter()).getItem(1);
    }

    private static Set<String> paths(RecyclerView list) {
        Set<String> paths = new HashSet<>();
        for (MediaItem item : ((SavedMediaAdapter) list.getAdapter()).items) {
            paths.add(item.path);
        }
        // Equal sizes mean no path appears in two rows.
        assertEquals("rows", list.getAdapter().getItemCount(), paths.size());
        return paths;
    }

    private static Set<String> pathsOf(File... files) {
        Set<String> paths = new HashSet<>();
        for (File file : files) {
            paths.add(file.getPath());
        }
        return paths;
    }

    private static View row(RecyclerView list, int position) {
        // Measures and lays out at a fixed size so view holders exist for
        // findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void eachTabListsItsTwoInATwoColumnGridAndASwipeReloadsWithoutDoubling() throws Exception {
        File a = write("ssv-a.jpg");
        File b = write("ssv-b.jpg");
        File c = write("ssv-c.mp4");
        File d = write("ssv-d.mp4");
        WhatzSavedStatusActivity activity = start();

        SavedImagesFragment images = images(activity);
        SavedVideosFragment videos = videos(activity);
        assertEquals(pathsOf(a, b), paths(images.recyclerView));
        assertEquals(pathsOf(c, d), paths(videos.recyclerView));
        assertEquals(View.GONE, images.emptyView.getVisibility());
        // Every item spans one column.
        assertEquals(1, ((GridLayoutManager) images.recyclerView.getLayoutManager()).getSpanSizeLookup().getSpanSize(0));
        // Video rows show the play overlay and image rows hide it.
        assertEquals(View.VISIBLE, row(videos.recyclerView, 0).findViewById(R.id.saved_play).getVisibility());
        assertEquals(View.GONE, row(images.recyclerView, 0).findViewById(R.id.saved_play).getVisibility());

        assertEquals("Videos", activity.tabLayout.getTabAt(1).getText().toString());
        activity.tabLayout.getTabAt(1).select();
        assertEquals(1, activity.viewPager.getCurrentItem());

        File e = write("ssv-e.jpg");
        // onRefresh is the swipe-refresh callback; the reload picks up the newly written file.
        images.onRefresh();
        settle();
        assertEquals(pathsOf(a, b, e), paths(images.recyclerView));

        // a second swipe while the first reload still waits to scan lists each file once
        CountDownLatch hold = hold();
        // Two reloads per tab queue behind the held task, so both run after the release; paths
        // would fail on a duplicated path.
        images.onRefresh();
        images.onRefresh();
        videos.onRefresh();
        videos.onRefresh();
        hold.countDown();
        settle();
        assertEquals(pathsOf(a, b, e), paths(images.recyclerView));
        assertEquals(pathsOf(c, d), paths(videos.recyclerView));
    }

    @Test
    public void withNoneTheEmptyImageShowsAndGoesOnceFilesAreThere() throws Exception {
        WhatzSavedStatusActivity activity = start();
        SavedImagesFragment images = images(activity);
        // With no files, both tabs show their empty view.
        assertEquals(View.VISIBLE, images.emptyView.getVisibility());
        assertEquals(View.VISIBLE, videos(activity).emptyView.getVisibility());

        File a = write("ssv-a.jpg");
        images.onRefresh();
        settle();
        assertEquals(View.GONE, images.emptyView.getVisibility());
        assertEquals(pathsOf(a), paths(images.recyclerView));
    }

    @Test
    public void tappingAnImageShowsItAndAVideoPlaysIt() throws Exception {
        File a = write("ssv-a.jpg");
        File c = write("ssv-c.mp4");
        WhatzSavedStatusActivity activity = start();

        row(images(activity).recyclerView, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WhatzSavedViewer.class.getName(), intent.getComponent().getClassName());
        WhatzSavedViewer viewer = Robolectric.buildActivity(WhatzSavedViewer.class, intent).setup().get();
        ImageView image = viewer.findViewById(R.id.saved_image);
        // Image decoding finishes asynchronously, so this polls up to about five seconds.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the image is shown", image.getDrawable());
        assertEquals(View.GONE, viewer.findViewById(R.id.saved_video).getVisibility());
        assertEquals(a.getPath(), viewer.path);

        row(videos(activity).recyclerView, 0).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        // The video row marks its intent with type "video", which switches the viewer to the
        // VideoView.
        assertEquals("video", intent.getStringExtra("type"));
        viewer = Robolectric.buildActivity(WhatzSavedViewer.class, intent).setup().get();
        VideoView video = viewer.findViewById(R.id.saved_video);
        ShadowVideoView player = shadowOf(video);
        assertEquals(c.getPath(), player.getVideoURIString());
        assertEquals(View.GONE, viewer.findViewById(R.id.saved_image).getVisibility());
        // Registers a 1000 ms duration for the path so the shadow player can prepare; the test's
        // own prepared player goes to the view's listener to check the viewer starts playback
        // there.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(c.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(c.getPath());
        mediaPlayer.prepare();
        player.getOnPreparedListener().onPrepared(mediaPlayer);
        assertTrue("the video plays", mediaPlayer.isPlaying());

        viewer.findViewById(R.id.iv_back).performClick();
        // Leaving through the back button pauses the video before the viewer finishes.
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void deleteRemovesTheFileAndTheRow() throws Exception {
        write("ssv-a.jpg");
        write("ssv-b.jpg");
        WhatzSavedStatusActivity activity = start();
        SavedImagesFragment images = images(activity);
        // Item 0 of savedFiles is the item bound to row 0, whose delete button is pressed next.
        String first = images.savedFiles.get(0).path;

        row(images.recyclerView, 0).findViewById(R.id.saved_delete).performClick();
        // Lets any queued delete work and posted list updates finish before the file and list are
        // checked.
        settle();
        assertFalse(new File(first).exists());
        assertEquals(1, images.recyclerView.getAdapter().getItemCount());
        assertFalse(paths(images.recyclerView).contains(first));
        assertEquals("Delete Success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsAContentUriWithTheReadGrantAndTheType() throws Exception {
        File a = write("ssv-a.jpg");
        write("ssv-c.mp4");
        WhatzSavedStatusActivity activity = start();
        // The share URI's authority is the package name plus ".provider".
        String authority = activity.getPackageName() + ".provider";

        row(images(activity).recyclerView, 0).findViewById(R.id.saved_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The read grant lets the receiving app open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(authority, uri.getAuthority());
        // Creates the FileProvider from its manifest entry so the resolver can open the shared
        // URI; the bytes read must equal the written file.
        Robolectric.buildContentProvider(FileProvider.class).create(activity.getPackageManager().resolveContentProvider(authority, 0));
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(a.toPath()), in.readAllBytes());
        }

        row(videos(activity).recyclerView, 0).findViewById(R.id.saved_share).performClick();
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing a video row sets a video type instead of an image one.
        assertEquals("video/*", send.getType());
    }
}
