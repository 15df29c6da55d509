/*
 * Starts the app the way a launcher does and checks what start-up leaves behind. It expects the
 * manifest's Application class, crash reporting turned on, and the ad manager bound to the first
 * screen. The splash must wait about five seconds before opening the home screen, and the app-open
 * ad must load again when the app returns to the foreground. The main looper is driven by hand, so
 * delayed steps run only inside idle.
 */
package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.applovin.mediation.ads.MaxAppOpenAd;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.MainActivity;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.other.MyApplication;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import ads.AdManager;

/**
 * The start program: opens the app as a launcher would (under Robolectric, with the
 * manifest's Application), lets the 5 s splash run and prints the screen it reaches.
 * Run: mvn -B -ntp test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Moves the main looper's clock forward by millis and runs every message due by then, so
     * delayed posts fire at predictable points.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void startRunsTheServicesAndTheSplashLeadsHomeAfterFiveSecondsAndEachForegroundLoadsTheAppOpenAd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric starts no provider: lifecycle-process's start-up provider, as the manifest declares it.
        Robolectric.setupContentProvider(InitializationProvider.class);
        // The launcher activity is taken from the manifest rather than named, so the test follows
        // whatever the manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Launcher:    " + launcher.getName());
        // setup() takes the activity through create, start, post-create and resume, and makes it
        // visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        Activity splash = controller.get();
        assertTrue(app instanceof MyApplication);
        // The flag is read through ReflectionHelpers and must equal Boolean true.
        assertEquals(true, ReflectionHelpers.getField(FirebaseCrashlytics.getInstance(), "collectionEnabled"));
        assertSame(splash, AdManager.instance.activity);
        // 4.9 s in, no activity has started yet, but the app-open ad must already exist.
        idle(4900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNotNull("the app-open ad is built once the ad SDK is up", MyApplication.instance.appOpenAd);
        // The next 100 ms passes 5 s, so the splash starts the next screen and finishes.
        idle(100);
        // Robolectric only records the started intent, so the home screen is built and set up by
        // hand from it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        ActivityController<? extends Activity> home = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup();
        Activity reached = home.get();
        System.out.println("Reached:     " + reached.getClass().getName());
        assertEquals(MainActivity.class, reached.getClass());

        int[] loads = {0};
        // Replaced by a subclass that only counts loadAd calls, so no real ad request is made.
        MyApplication.instance.appOpenAd = new MaxAppOpenAd("YOUR_APP_OPEN_AD_UNIT_ID", app) {
            @Override
            public void loadAd() {
                loads[0]++;
            }
        };
        // With both activities stopped, the process lifecycle sees the app go to the background.
        controller.pause().stop();
        home.pause().stop();
        // ProcessLifecycleOwner reports the background only after a short delay, so a full second
        // passes before returning.
        idle(1000);
        // Restarting the home screen brings the app back to the foreground, which should trigger
        // exactly one load.
        home.start();
        assertEquals("back in the foreground, the not-ready ad loads", 1, loads[0]);
    }
}
