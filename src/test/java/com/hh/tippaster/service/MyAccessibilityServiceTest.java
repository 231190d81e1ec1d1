/*
 * Each test feeds window-change events built by event, which sets the package in front and whether
 * a keyboard window is on screen. It then checks service.floatView, the overlay the service adds
 * to the window manager. The skin comes from an ACCESSIBILITY_ACTION broadcast or, when none was
 * sent, from the stored skinPath and transparent preferences. The overlay's image and video
 * drawing is also run directly.
 */
package com.hh.tippaster.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.provider.Settings;
import android.view.Surface;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityWindowInfo;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAccessibilityService;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;
import java.util.List;

/** MyAccessibilityService driven with accessibility events, as the system would once the user enables it. */
@RunWith(RobolectricTestRunner.class)
public class MyAccessibilityServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MyAccessibilityService service;
    private ShadowAccessibilityService shadow;

    @Before
    public void setUp() {
        // Marks the service as enabled in secure settings and grants overlay permission.
        // onServiceConnected is then called by hand, because create only runs onCreate.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + MyAccessibilityService.class.getName());
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        ShadowSettings.setCanDrawOverlays(true);
        ServiceController<MyAccessibilityService> controller = Robolectric.buildService(MyAccessibilityService.class).create();
        service = controller.get();
        service.onServiceConnected();
        shadow = shadowOf(service);
    }

    private void event(String packageName, boolean keyboardUp) {
        // The root node's package name stands for the app in front.
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        root.setPackageName(packageName);
        shadow.setRootInActiveWindow(root);
        AccessibilityWindowInfo keyboard = AccessibilityWindowInfo.obtain();
        shadowOf(keyboard).setType(AccessibilityWindowInfo.TYPE_INPUT_METHOD);
        // The keyboard spans 1080 by 800 pixels (2200 - 1400 = 800), and the overlay is later
        // expected to take exactly this size.
        shadowOf(keyboard).setBoundsInScreen(new Rect(0, 1400, 1080, 2200));
        // The keyboard window is listed only when keyboardUp is true. After the event is sent, the
        // main looper is idled so any work the service posted has finished.
        shadow.setWindows(keyboardUp ? Collections.singletonList(keyboard) : Collections.emptyList());
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOWS_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes files as a device does
    public void showsTheSavedSkinOverWeChatsKeyboard() {
        assertSame(service, MyAccessibilityService.instance);
        Intent skin = new Intent("ACCESSIBILITY_ACTION");
        skin.putExtra("SKIN_PATH_EXTRA", "/sdcard/DCIM/Camera/ss-1.png");
        // A transparency of 55 is expected as alpha 0.55, that is, the value divided by 100.
        skin.putExtra("SKIN_TRANSPARENT_EXTRA", 55);
        service.sendBroadcast(skin);
        shadowOf(Looper.getMainLooper()).idle();

        // our own app in front: the details screen is told the service runs
        event(app.getPackageName(), false);
        assertNull(service.floatView);
        boolean told = false;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            told |= "BROADCAST_OF_ACCESSIBILITY".equals(intent.getAction());
        }
        assertTrue(told);

        // Package com.tencent.mm with the keyboard up creates the overlay. A .png path is expected
        // as sourceType 1.
        event("com.tencent.mm", true);
        assertNotNull(service.floatView);
        assertEquals("/sdcard/DCIM/Camera/ss-1.png", service.floatView.videoPath);
        assertEquals(1, service.floatView.sourceType);
        assertEquals(0.55f, service.floatView.rootView.getAlpha(), 0.001f);
        assertEquals(1080, service.width);
        assertEquals(800, service.height);
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews().contains(service.floatView.rootView));

        // Hiding the keyboard or leaving the app sets the overlay to GONE without removing it; the
        // keyboard coming back in the same app makes it VISIBLE again.
        event("com.tencent.mm", false);
        assertEquals(View.GONE, service.floatView.rootView.getVisibility());
        event("com.tencent.mm", true);
        assertEquals(View.VISIBLE, service.floatView.rootView.getVisibility());
        event("com.android.launcher", false);
        assertEquals(View.GONE, service.floatView.rootView.getVisibility());
        // a keyboard in another app does not bring the skin up
        event("com.android.launcher", true);
        assertEquals(View.GONE, service.floatView.rootView.getVisibility());

        // the saved image is not on this device: drawing it does nothing
        service.floatView.surface = new Surface(new SurfaceTexture(0));
        // A Surface over a fresh SurfaceTexture lets FrameDrawTask run on the test thread. With
        // the file absent, no message 0 may be left queued on the overlay's handler.
        service.floatView.new FrameDrawTask().run();
        assertFalse(service.floatView.handler.hasMessages(0));
    }

    @Test
    public void storedSkinIsUsedWhenNoneWasBroadcast() {
        // Only preferences are set here, with no broadcast. The .mp4 path is expected as
        // sourceType 0 and transparency 30 as alpha 0.3.
        app.getSharedPreferences("JUZHEN_Account_DATA", 0).edit()
                .putString("skinPath", "/sdcard/DCIM/Camera/sd-2.mp4").putInt("transparent", 30).commit();
        event("com.tencent.mm", true);
        assertEquals("/sdcard/DCIM/Camera/sd-2.mp4", service.floatView.videoPath);
        assertEquals(0, service.floatView.sourceType);
        assertEquals(0.3f, service.floatView.rootView.getAlpha(), 0.001f);
        assertFalse(service.floatView.rootView.getVisibility() == View.GONE);
        // the prepared video starts through the message that fits it to the view
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/DCIM/Camera/sd-2.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The media info registered for the path (1000 ms long, no preparation delay) lets the
        // shadow player prepare it. VideoPlayerThread then runs on the test thread, and idling
        // runs the fitting message it posted. The player should end up STARTED, with a
        // non-identity texture transform.
        service.floatView.surface = new Surface(new SurfaceTexture(0));
        service.floatView.new VideoPlayerThread().run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(service.floatView.mediaPlayer).getState());
        assertFalse(service.floatView.textureView.getTransform(null).isIdentity());

        // a newly saved skin replaces the overlay the next time the keyboard comes up
        View old = service.floatView.rootView;
        Intent skin = new Intent("ACCESSIBILITY_ACTION");
        skin.putExtra("SKIN_PATH_EXTRA", "/sdcard/DCIM/Camera/ss-4.png");
        // This broadcast is not idled on its own; the first event call below idles the looper, so
        // the receiver runs before the keyboard goes down. Without a transparency extra the new
        // overlay is expected at alpha 0.4, not the stored 0.3.
        service.sendBroadcast(skin);
        event("com.tencent.mm", false);
        event("com.tencent.mm", true);
        assertEquals("/sdcard/DCIM/Camera/ss-4.png", service.floatView.videoPath);
        assertEquals(0.4f, service.floatView.rootView.getAlpha(), 0.001f);
        // The old root view must have left the window manager and the new one must be in it.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        assertFalse(views.contains(old));
        assertTrue(views.contains(service.floatView.rootView));
    }
}
