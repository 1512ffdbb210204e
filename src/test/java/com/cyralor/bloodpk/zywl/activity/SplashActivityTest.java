/*
 * Starts the app as the launcher would and checks that the splash shows a white screen, then,
 * after its delay, opens GameActivity and finishes itself.
 */
package com.cyralor.bloodpk.zywl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.cyralor.bloodpk.zywl.GameApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherShowsSplashThenOpensGame() throws Exception {
        // The manifest's application class must be the app's GameApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.cyralor.bloodpk.zywl");
        // The launcher activity is looked up from the package's launch intent rather than named,
        // so the test follows the manifest.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        ViewGroup content = splash.findViewById(android.R.id.content);
        // Child 0 of the content frame is the plain View that GameSplashActivity sets, coloured by
        // getBackgroundColor.
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());

        // Three seconds passes the 2000 ms delay that GameSplashActivity posts before calling
        // onSplashStop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent game = shadowOf(splash).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Checks that GameActivity can be created from the exact intent the splash sent.
        Robolectric.buildActivity(GameActivity.class, game).setup();
    }
}
