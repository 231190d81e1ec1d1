/*
 * Checks three things about AccountPrefs: it returns a non-null default config when nothing is
 * stored, a saved config reads back, and saving null brings the default back. At each step the
 * test probes canShowInnerAD.
 */
package app.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.hh.tippaster.bean.MyAppServerConfigInfo;

import helper.ApiHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stored server config. */
@RunWith(RobolectricTestRunner.class)
public class AccountPrefsTest {

  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void configDefaultsWhenMissingAndRoundTrips() {
    // A fresh Robolectric application has no stored config, so this read exercises the default.
    MyAppServerConfigInfo fresh = AccountPrefs.getAppConfigInfo(context);
    assertNotNull(fresh);
    assertFalse(fresh.canShowInnerAD());

    // With value "0" and insertScreenAd "1", the inner ad is expected to be allowed, and
    // insertScreenAdTime comes back as the int 300.
    MyAppServerConfigInfo config = ApiHelper.fromJson("{\"value\":\"0\",\"insertScreenAd\":\"1\",\"insertScreenAdTime\":300}", MyAppServerConfigInfo.class);
    AccountPrefs.saveAppConfigInfo(context, config);
    MyAppServerConfigInfo read = AccountPrefs.getAppConfigInfo(context);
    assertTrue(read.canShowInnerAD());
    assertEquals(300, read.getInsertScreenAdTime());

    // the ad SDKs stay off under value 1 whatever the switches say
    read.setValue("1");
    assertFalse(read.canShowInnerAD());

    // Saving null is expected to act like clearing, so the next read gives the default again, with
    // canShowInnerAD false.
    AccountPrefs.saveAppConfigInfo(context, null);
    assertFalse(AccountPrefs.getAppConfigInfo(context).canShowInnerAD());
  }
}
