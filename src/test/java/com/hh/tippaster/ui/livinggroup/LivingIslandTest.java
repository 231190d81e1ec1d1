/*
 * Tests the living group screens under Robolectric: the group activity with its pet grid and
 * notify tabs, the pet details editor, its preview, the overlay permission screen and the charging
 * screen. Each setting is read back either from the JUZHEN_Account_DATA preferences or through
 * AccountPrefs. Each switch is also checked by the action of the last broadcast the application
 * recorded. Overlay permission is set through ShadowSettings before an activity is built, because
 * the screens read it when they start or save.
 */
package com.hh.tippaster.ui.livinggroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.hh.tippaster.R;
import com.hh.tippaster.bean.ChargeHistoryInfo;
import com.hh.tippaster.bean.PetHistoryInfo;
import com.hh.tippaster.bean.SkinInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.common.util.AccountPrefs;
import helper.ApiHelper;

@RunWith(RobolectricTestRunner.class)
public class LivingIslandTest {
    Application app = RuntimeEnvironment.getApplication();

    /**
     * This is the file the screens write to, so raw keys such as petStatus and
     * ChargeAnimationHistory can be read or seeded directly. Mode 0 is MODE_PRIVATE.
     */
    SharedPreferences prefs() {
        return app.getSharedPreferences("JUZHEN_Account_DATA", 0);
    }

    /**
     * Idling after the click runs the work it posted, so preference writes, broadcasts and label
     * changes are visible to the next assertion.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when nothing was broadcast, which lets the permission test prove that a refused
     * save sent nothing.
     */
    Intent lastBroadcast() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    @Test
    public void groupShowsTabsAndPetGridAndMasterSwitchPersistsAndBroadcasts() {
        LivingGroupActivity a = Robolectric.buildActivity(LivingGroupActivity.class).setup().get();
        assertEquals(2, a.tabLayout.getTabCount());
        TextView second = a.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tv_tab_title);
        assertEquals("灵动通知", second.getText().toString());
        PetFragment pets = (PetFragment) a.adapter.getItem(0);
        // performItemClick passes position 4 and id 4, and the details intent must carry that
        // position as resourceIndex. The default -9 exposes a missing extra.
        assertEquals(12, pets.gv_pet.getAdapter().getCount());
        pets.gv_pet.performItemClick(null, 4, 4);
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(PetDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(4, details.getIntExtra("resourceIndex", -9));

        // The first click stores true and broadcasts PET_SHOW, and the second stores false and
        // broadcasts PET_HIND. Each getBoolean uses the opposite default, so the check fails if
        // the key was never written.
        click(a.img_switch);
        assertTrue(prefs().getBoolean("petStatus", false));
        assertEquals("PET_SHOW", lastBroadcast().getAction());
        click(a.img_switch);
        assertFalse(prefs().getBoolean("petStatus", true));
        assertEquals("PET_HIND", lastBroadcast().getAction());
    }

    @Test
    public void notifySwitchesPersistAndBroadcast() {
        LivingGroupActivity a = Robolectric.buildActivity(LivingGroupActivity.class).setup().get();
        NotifyFragment notify = (NotifyFragment) a.adapter.getItem(1);
        // The listener switch starts off, so one click turns it on and changes its label. The
        // charge switch is then toggled on and off, and each change is broadcast with its own
        // action.
        assertEquals("去开启", notify.tv_listenerSwitch.getText().toString());
        click(notify.tv_listenerSwitch);
        assertTrue(AccountPrefs.isListenerNotifyEnabled(app));
        assertEquals("已开启", notify.tv_listenerSwitch.getText().toString());
        assertEquals("LISTENER_NOTIFY_SHOW", lastBroadcast().getAction());
        click(notify.tv_chargeSwitch);
        assertTrue(AccountPrefs.isChargeNotifyEnabled(app));
        assertEquals("CHARGE_NOTIFY_SHOW", lastBroadcast().getAction());
        click(notify.tv_chargeSwitch);
        assertFalse(AccountPrefs.isChargeNotifyEnabled(app));
        assertEquals("CHARGE_NOTIFY_HIDE", lastBroadcast().getAction());
    }

    @Test
    public void detailsSaveStoresGeometryAndBroadcastsIt() {
        // Permission is granted first so that save goes on to store and broadcast instead of
        // asking for permission.
        ShadowSettings.setCanDrawOverlays(true);
        PetDetailsActivity a = Robolectric.buildActivity(PetDetailsActivity.class,
                new Intent().putExtra("resourceIndex", 3)).setup().get();
        // resourceIndex 3 is the fourth pet, so the title shows 4.
        assertEquals("宠物 4", a.tv_title.getText().toString());
        // With the seek bar at 100, tv_right sets locationWidth to 204 dp in pixels and leftMargin
        // to horizontalRange. That margin is also written into locationView's layout params.
        a.sb_width.setProgress(100);
        click(a.findViewById(R.id.tv_right));
        assertEquals(ApiHelper.dp2px(a, 204), a.locationWidth);
        assertEquals(a.horizontalRange, a.leftMargin);
        assertEquals(a.leftMargin, ((ConstraintLayout.LayoutParams) a.locationView.getLayoutParams()).leftMargin);

        // Save stores resource, width and leftMargin through AccountPrefs, then broadcasts
        // PET_SHOW with topMargin as an extra.
        click(a.findViewById(R.id.tv_save));
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        PetHistoryInfo saved = AccountPrefs.getPetHistory(app);
        assertEquals(3, saved.resource);
        assertEquals(a.locationWidth, saved.width);
        assertEquals(a.leftMargin, saved.leftMargin);
        Intent sent = lastBroadcast();
        assertEquals("PET_SHOW", sent.getAction());
        assertEquals(a.topMargin, sent.getIntExtra("LIVING_VIEW_TOP_MARGIN", -1));

        // Preview and help each start an activity: preview receives the chosen width, and help
        // receives isPet true.
        click(a.findViewById(R.id.tv_preview));
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(PreViewPetActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(a.locationWidth, preview.getIntExtra("width", 0));
        click(a.findViewById(R.id.tv_help));
        assertTrue(shadowOf(a).getNextStartedActivity().getBooleanExtra("isPet", false));
    }

    @Test
    public void saveWithoutOverlayPermissionRequestsItAndStoresNothing() {
        ShadowSettings.setCanDrawOverlays(false);
        // Even with resourceIndex -1, locationView is built with one child.
        PetDetailsActivity a = Robolectric.buildActivity(PetDetailsActivity.class,
                new Intent().putExtra("resourceIndex", -1)).setup().get();
        assertEquals(1, a.locationView.getChildCount());
        // Without permission, save shows a toast and opens the overlay permission settings, and no
        // broadcast is sent.
        click(a.findViewById(R.id.tv_save));
        assertEquals("请开启悬浮窗权限", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(a).getNextStartedActivity().getAction());
        assertNull(AccountPrefs.getListenerHistory(app));
        assertNull(lastBroadcast());
    }

    @Test
    public void previewShowsPetAtChosenPlaceAndPlaysItsGif() throws Exception {
        // Preview takes its geometry from the extras: the margins go on myPetView's layout params
        // and the width on its inner container.
        Intent extras = new Intent().putExtra("resourceIndex", 3).putExtra("width", 300).putExtra("height", 80)
                .putExtra("leftMargin", 40).putExtra("topMargin", 120);
        PreViewPetActivity a = Robolectric.buildActivity(PreViewPetActivity.class, extras).setup().get();
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) a.myPetView.getLayoutParams();
        assertEquals(40, lp.leftMargin);
        assertEquals(120, lp.topMargin);
        assertEquals(300, a.myPetView.container.getLayoutParams().width);
        Drawable shown = null;
        // The GIF loads off the main thread, so the loop sleeps 20 ms and idles up to 100 times
        // until petImage shows a GifDrawable.
        for (int i = 0; i < 100 && !(shown instanceof GifDrawable); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            shown = a.myPetView.petImage.getDrawable();
        }
        assertTrue(shown instanceof GifDrawable);
        // Robolectric leaves the window GONE, so show the drawable as a visible window would.
        // One loop, then the still pet_3 takes its place.
        shown.setVisible(true, true);
        // With the drawable visible the GIF plays. Advancing the clock 100 ms per round lets it
        // finish and be replaced by a BitmapDrawable.
        for (int i = 0; i < 100 && !(shown instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shown = a.myPetView.petImage.getDrawable();
        }
        assertTrue(shown instanceof BitmapDrawable);
    }

    @Test
    public void permissionScreenShowsStateAndRequestsIt() {
        ShadowSettings.setCanDrawOverlays(false);
        RequestPermissionActivity a = Robolectric.buildActivity(RequestPermissionActivity.class,
                new Intent().putExtra("isPet", true)).setup().get();
        assertEquals("去开启", a.tv_floatPermission.getText().toString());
        // With isPet true, rl_lock stays hidden.
        assertEquals(View.GONE, a.rl_lock.getVisibility());
        click(a.tv_floatPermission);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(a).getNextStartedActivity().getAction());
        // Granting permission and calling onResume directly shows the screen rereads the state
        // when it returns to the front.
        ShadowSettings.setCanDrawOverlays(true);
        a.onResume();
        assertEquals("已开启", a.tv_floatPermission.getText().toString());
    }

    @Test
    public void chargingScreenPlaysStoredAnimationAndClosesOnDisconnect() {
        // The animation is stored as JSON under ChargeAnimationHistory before the activity starts,
        // because ChargingActivity reads it during setup and hands the path to its VideoView.
        ChargeHistoryInfo info = new ChargeHistoryInfo();
        info.skinInfo = new SkinInfo();
        info.skinInfo.setMovUrl("/sdcard/charge.mp4");
        prefs().edit().putString("ChargeAnimationHistory", ApiHelper.toJson(info)).commit();
        ChargingActivity a = Robolectric.buildActivity(ChargingActivity.class).setup().get();
        assertEquals("/sdcard/charge.mp4", shadowOf(a.videoView).getVideoPath());
        // The disconnect broadcast is delivered on idle and must finish the activity.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}
