package app.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.hh.tippaster.bean.MyAppServerConfigInfo;
import com.hh.tippaster.bean.PetHistoryInfo;

import helper.ApiHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stored server config and living-island histories. */
@RunWith(RobolectricTestRunner.class)
public class AccountPrefsTest {

  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void configDefaultsWhenMissingAndRoundTrips() {
    MyAppServerConfigInfo fresh = AccountPrefs.getAppConfigInfo(context);
    assertNotNull(fresh);
    assertFalse(fresh.canShowInnerAD());

    MyAppServerConfigInfo config = ApiHelper.fromJson("{\"value\":\"0\",\"insertScreenAd\":\"1\",\"insertScreenAdTime\":300}", MyAppServerConfigInfo.class);
    AccountPrefs.saveAppConfigInfo(context, config);
    MyAppServerConfigInfo read = AccountPrefs.getAppConfigInfo(context);
    assertTrue(read.canShowInnerAD());
    assertEquals(300, read.getInsertScreenAdTime());

    // the ad SDKs stay off under value 1 whatever the switches say
    read.setValue("1");
    assertFalse(read.canShowInnerAD());

    AccountPrefs.saveAppConfigInfo(context, null);
    assertFalse(AccountPrefs.getAppConfigInfo(context).canShowInnerAD());
  }

  @Test
  public void historiesAreKeptPerKind() {
    assertNull(AccountPrefs.getPetHistory(context));
    assertNull(AccountPrefs.getChargeAnimationHistory(context));

    PetHistoryInfo pet = new PetHistoryInfo();
    pet.resource = 3;
    pet.width = 240;
    pet.topMargin = 90;
    AccountPrefs.savePetHistory(context, pet);
    PetHistoryInfo charge = new PetHistoryInfo();
    charge.resource = 5;
    AccountPrefs.saveChargeHistory(context, charge);

    PetHistoryInfo readPet = AccountPrefs.getPetHistory(context);
    assertEquals(3, readPet.resource);
    assertEquals(240, readPet.width);
    assertEquals(90, readPet.topMargin);
    assertEquals(5, AccountPrefs.getChargeHistory(context).resource);
  }
}
