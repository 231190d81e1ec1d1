/*
 * Steps the app's clock in 30 ms passes. Each pass launches any activity started in the previous
 * pass, clicks the agree view on each newly shown dialog, notes the first PlaceholderAdView in the
 * current window and prints one started service. The loop stops after 10 s of app time with no new
 * screen. find performs the depth-first search for the ad view.
 */
package com.hh.tippaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.PlaceholderAdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StickerServer;

/**
 * The start command (README: mvn -B test -Dtest=StartRun). It does the host's part of a start under Robolectric:
 * starts the stub server, launches the manifest's launcher activity, runs the main looper, opens each activity the
 * app starts, agrees to a dialog as the user would, lets the splash ad run out, and prints each screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

    @Test
    public void run() throws Exception {
        // Port 0 lets the server take a free port. Its URL goes into the tippaster.baseUrl
        // property before the app starts, so the app's requests reach it.
        StickerServer server = StickerServer.start(0);
        System.setProperty("tippaster.baseUrl", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        Dialog dialog = null;
        boolean adSeen = false;
        long quiet = 0;
        // Runs until nothing new has happened for 10 s of the app's clock.
        while (quiet < 10_000) {
            // On the first pass this is the launch intent; after that it is whatever the app
            // started in the previous pass. A new screen resets the quiet count.
            if (intent != null) {
                screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
                System.out.println("[start] screen: " + screen.getClass().getSimpleName());
                quiet = 0;
            }
            Dialog latest = ShadowDialog.getLatestDialog();
            // Comparing with the last handled dialog means each dialog is clicked only once,
            // because getLatestDialog keeps returning the same one.
            if (latest != null && latest != dialog && latest.isShowing()) {
                dialog = latest;
                System.out.println("[start] dialog shown; the user agrees");
                dialog.findViewById(R.id.agree_text).performClick();
            }
            if (!adSeen && find(screen.getWindow().getDecorView()) != null) {
                adSeen = true;
                System.out.println("[start] splash ad shown; it runs out");
            }
            // Each pass takes at most one started service from the shadow's queue.
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                System.out.println("[start] service started: " + service.getComponent().getShortClassName());
            }
            // The real sleep gives the server's threads time to reply, and the looper then
            // advances 30 ms of app time. With no new screens the loop ends after 334 passes: 333
            // × 30 = 9 990 is still under 10 000, while 334 × 30 = 10 020 is not.
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            quiet += 30;
            intent = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("[start] settled on " + screen.getClass().getSimpleName()
                + (screen.isFinishing() ? " (finished)" : ""));
        server.stop();
    }

    /**
     * Depth-first, children in index order; returns the first PlaceholderAdView found, or null
     * when none exists.
     */
    private static View find(View view) {
        if (view instanceof PlaceholderAdView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
