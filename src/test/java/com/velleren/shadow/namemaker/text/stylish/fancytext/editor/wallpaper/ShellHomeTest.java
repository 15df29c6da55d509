/*
 * Drives the app's home screen under Robolectric, moving the main looper's clock by hand through
 * idle(). home() builds MainActivity, checks the media permission it asks for at start, and drains
 * whatever it started. After that, each later clicked() call sees only the intent its own click
 * produced. The back-press, drawer and consent checks depend on this hand-driven time. The tests
 * cover the home buttons, a double back press, the drawer items, the consent form, the enter-text
 * dialog that leads to DisplayActivity, and where ads are placed.
 */
package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.StandInConsent;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.directChat.ChatDirect;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.DisplayActivity;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.MainActivity;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.MyCreationActivity;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.SpleshScreenActivity;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.statusSaver.Activity.WhatzRecentStatusGBActivity;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.statusSaver.Activity.WhatzSavedStatusActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ads.AdManager;

/** App start (the splash itself is AppStartTest), home, drawer, consent, enter-text dialog, ads. */
@RunWith(RobolectricTestRunner.class)
public class ShellHomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Advances the main looper's clock by millis and runs every task that falls due, so delayed
     * posts such as a back-press timeout can be reached; idle(0) only runs what is already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(927, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals("android.permission.READ_MEDIA_IMAGES", shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // Discards any activity the home screen started during setup, so the next
        // getNextStartedActivity belongs to a click.
        shadowOf(home).getNextStartedActivity();
        return home;
    }

    /** The drawer slides as it is drawn; Robolectric draws nothing, so scroll it by hand. */
    private static void slide(DrawerLayout drawer) {
        // Lets the drawer animation's time pass before computeScroll moves the drawer to where
        // that time puts it; the second idle(0) runs any callbacks the scroll step posted.
        idle(1000);
        drawer.computeScroll();
        idle(0);
    }

    private Intent clicked(MainActivity home, View view) {
        view.performClick();
        idle(0);
        // Null when the click started nothing; the cancel check in the dialog test relies on this.
        return shadowOf(home).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void homeButtonsOpenTheirScreensAndBackTwiceWithinTwoSecondsExits() {
        MainActivity home = home();
        assertEquals(WhatzSavedStatusActivity.class.getName(), target(clicked(home, home.instaStoryButton)));
        assertEquals(WhatzRecentStatusGBActivity.class.getName(), target(clicked(home, home.whatsappButton)));
        assertEquals(ChatDirect.class.getName(), target(clicked(home, home.moreFeatureButton)));
        assertEquals(MyCreationActivity.class.getName(), target(clicked(home, home.myCreationButton)));

        // Back-press timing: the first press at t=0 only shows the toast. The press at t=2100
        // comes after the 2 s window, so it counts as a new first press. The press at t=4000 is
        // 1900 ms after that one, inside the window, so the activity finishes.
        home.onBackPressed();
        assertEquals(app.getString(R.string.pls_bck_again), ShadowToast.getTextOfLatestToast());
        idle(2100);
        home.onBackPressed();
        assertFalse("the first press expired after 2 s", home.isFinishing());
        idle(1900);
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void drawerOpensAndItsItemsDoTheirParts() {
        MainActivity home = home();
        DrawerLayout drawer = home.drawerLayout;
        home.drawerIcon.performClick();
        slide(drawer);
        // 3 is Gravity.LEFT, the drawer's edge.
        assertTrue(drawer.isDrawerOpen(3));
        home.drawerView.findViewById(R.id.lvHome).performClick();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(3));
        // the icon closes the drawer it opened
        home.drawerIcon.performClick();
        slide(drawer);
        home.drawerIcon.performClick();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(3));

        // Rate, privacy and share each start an intent. Rate opens a market details link for this
        // package, privacy a VIEW of an https page, and share a chooser whose EXTRA_INTENT is a
        // SEND carrying the store link as text.
        Intent rate = clicked(home, home.drawerView.findViewById(R.id.lvRateApp));
        assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());
        Intent privacy = clicked(home, home.drawerView.findViewById(R.id.lvPrivacy));
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getDataString().startsWith("https://"));
        Intent share = clicked(home, home.drawerView.findViewById(R.id.lvShare));
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));

        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves. The market link therefore fails, and the screen must fall back to
        // its toast.
        shadowOf(app).checkActivities(true);
        home.drawerView.findViewById(R.id.lvRateApp).performClick();
        assertEquals("unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void requiredConsentFormIsShownAndLoadedAgainOnDismissal() {
        home();
        idle(0);
        assertEquals("no form is loaded when none is available", 0, StandInConsent.formLoads(app));

        // Marks a form as required for this app. A fresh home screen then loads it, shows it, and
        // on dismissal loads one again, which gives two loads and an OBTAINED status.
        StandInConsent.requireForm(app);
        MainActivity home = home();
        idle(0);
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, home.consentInfo.getConsentStatus());
        assertEquals("loaded, shown, dismissed, loaded again", 2, StandInConsent.formLoads(app));
    }

    /**
     * The dialog has its own window, so it is taken from ShadowDialog rather than from the
     * activity's views.
     */
    private Dialog openDialog(MainActivity home) {
        home.createButton.performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void typedNameTrimmedOrEmptyOpensTheEditorAndCancelCloses() {
        MainActivity home = home();
        // Each pair is the typed text and the real_txt extra expected. Surrounding spaces are
        // trimmed, and text made only of spaces still opens the editor with an empty string.
        for (String[] typed : new String[][] {{"  Ravi Kumar ", "Ravi Kumar"}, {"   ", ""}}) {
            Dialog dialog = openDialog(home);
            ((EditText) dialog.findViewById(R.id.inputtext)).setText(typed[0]);
            Intent editor = clicked(home, dialog.findViewById(R.id.btnnext));
            assertEquals(DisplayActivity.class.getName(), target(editor));
            assertEquals(typed[1], editor.getStringExtra("real_txt"));
            assertFalse(dialog.isShowing());
        }
        Dialog dialog = openDialog(home);
        assertTrue(dialog.isShowing());
        // Cancel starts nothing, so clicked returns null, and it still closes the dialog.
        assertNull(clicked(home, dialog.findViewById(R.id.btncanceled)));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void adsFillNoSlotAndBlockNoScreen() {
        // Running the splash screen first fills the static AdManager.interstitialAd, which stays
        // set for the home screen built next.
        Robolectric.buildActivity(SpleshScreenActivity.class).setup();
        idle(0);
        assertNotNull(AdManager.interstitialAd);
        MainActivity home = home();
        // Banner slots: the first child of the home template frame, and of the dialog's
        // adContainer1, must be a MaxAdView.
        assertTrue(((FrameLayout) home.findViewById(R.id.my_template)).getChildAt(0) instanceof MaxAdView);
        Dialog dialog = openDialog(home);
        assertTrue(((FrameLayout) dialog.findViewById(R.id.adContainer1)).getChildAt(0) instanceof MaxAdView);
        dialog.dismiss();
        // Even with an interstitial loaded, the feature button starts ChatDirect at once.
        assertEquals(ChatDirect.class.getName(), target(clicked(home, home.moreFeatureButton)));
    }
}
