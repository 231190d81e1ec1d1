/*
 * Checks that FloatWindowService adds its pet and notify overlays to the window manager from
 * stored state and from broadcasts, updates the charge view from battery broadcasts, and adds
 * nothing without overlay permission. send idles the main looper after each broadcast so the
 * service's receiver has run before the asserts. windows reads the views added through the
 * service's windowManager field from Robolectric's window-manager shadow.
 */
package com.hh.tippaster.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.hh.tippaster.bean.PetHistoryInfo;
import com.hh.tippaster.widget.MyPetView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import app.common.util.AccountPrefs;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowServiceTest {
    Application app = RuntimeEnvironment.getApplication();

    /**
     * r, w, h, l and t fill the resource-index, width, height, left-margin and top-margin extras,
     * in that order.
     */
    static Intent show(String action, int r, int w, int h, int l, int t) {
        return new Intent(action).putExtra("LIVING_VIEW_RESOURCE_INDEX", r).putExtra("LIVING_VIEW_WIDTH", w)
                .putExtra("LIVING_VIEW_HEIGHT", h).putExtra("LIVING_VIEW_LEFT_MARGIN", l).putExtra("LIVING_VIEW_TOP_MARGIN", t);
    }

    void send(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    List<View> windows(FloatWindowService service) {
        return ((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews();
    }

    /**
     * Stores petStatus true and a pet with resource 3, size 300 by 80, at (10, 20). It then
     * creates the service and delivers one start command with flags 0 and start id 1, so the pet
     * is expected to be shown at start.
     */
    ServiceController<FloatWindowService> startWithStoredPet() {
        app.getSharedPreferences("JUZHEN_Account_DATA", 0).edit().putBoolean("petStatus", true).commit();
        PetHistoryInfo pet = new PetHistoryInfo();
        pet.resource = 3;
        pet.width = 300;
        pet.height = 80;
        pet.leftMargin = 10;
        pet.topMargin = 20;
        AccountPrefs.savePetHistory(app, pet);
        return Robolectric.buildService(FloatWindowService.class).create().startCommand(0, 1);
    }

    @Test
    public void overlaysFollowStoredStateAndBroadcasts() {
        ShadowSettings.setCanDrawOverlays(true);
        ServiceController<FloatWindowService> controller = startWithStoredPet();
        FloatWindowService service = controller.get();
        MyPetView pet = service.views.get("PET");
        assertEquals(1, windows(service).size());
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) pet.getLayoutParams();
        // The stored margins become the window position: left margin 10 becomes x, top margin 20
        // becomes y.
        assertEquals(10, lp.x);
        assertEquals(20, lp.y);
        assertEquals(3, pet.resourceIndex);
        assertEquals(300, pet.petWidth);

        send(show("LISTENER_NOTIFY_SHOW", -1, 400, 90, 30, 40));
        send(show("CHARGE_NOTIFY_SHOW", -2, 400, 90, 30, 200));
        send(show("PET_SHOW", 5, 300, 80, 50, 60));
        // Three windows in all. PET_SHOW still leaves a single pet window, now with resource 5 and
        // x 50, while the two notify broadcasts add one window each.
        assertEquals(3, windows(service).size());
        pet = service.views.get("PET");
        assertEquals(5, pet.resourceIndex);
        assertEquals(50, ((WindowManager.LayoutParams) pet.getLayoutParams()).x);
        assertEquals(-1, service.views.get("LISTENER_NOTIFY").resourceIndex);

        send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // A level of 40 on a scale of 100 is expected to show as the text 40%.
        assertEquals("40%", service.views.get("CHARGE_NOTIFY").chargeText.getText().toString());

        send(new Intent("PET_HIND"));
        send(new Intent("CHARGE_NOTIFY_HIDE"));
        // Hiding the pet and the charge view leaves only the listener view, and destroying the
        // service removes that one too.
        assertEquals(1, windows(service).size());
        assertSame(service.views.get("LISTENER_NOTIFY"), windows(service).get(0));
        controller.destroy();
        assertTrue(windows(service).isEmpty());
    }

    @Test
    public void nothingIsShownWithoutOverlayPermission() {
        ShadowSettings.setCanDrawOverlays(false);
        FloatWindowService service = startWithStoredPet().get();
        send(show("LISTENER_NOTIFY_SHOW", -1, 400, 90, 30, 40));
        assertTrue(windows(service).isEmpty());
    }
}
