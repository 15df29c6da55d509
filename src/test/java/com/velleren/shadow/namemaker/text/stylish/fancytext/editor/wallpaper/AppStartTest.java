package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Start program: opens the app as a launcher would (under Robolectric, with the manifest's
 * Application), lets the 5 s splash run and prints the screen it reaches.
 * Run: mvn -B -ntp test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    @SuppressWarnings("unchecked")
    public void startsTheAppAndReachesHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Launcher:    " + launcher.getName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity reached = Robolectric.buildActivity(screen, next).setup().get();
        System.out.println("Reached:     " + reached.getClass().getName());
        assertEquals(MainActivity.class, reached.getClass());
    }
}
