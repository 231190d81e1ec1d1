/*
 * Exercises three library helpers through the app's wrappers: JSON parsing through
 * ApiHelper.fromJson, the status-bar colour arithmetic and its setter, and system-property reads
 * through ApiHelper.getSystemProperty under Robolectric's property shadow.
 */
package app.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Color;

import com.hh.tippaster.bean.LoginInfo;
import com.jaeger.library.StatusBarUtil;

import helper.ApiHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

/** GsonHolder's null rule, the status-bar tint (StatusBarUtil) and system properties (SystemPropertyReflector). */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

  @Test
  public void gsonReadsNullStringsAsEmpty() {
    // A JSON null in a String field is expected to read as "", and the number 12 as the text "12".
    // An absent field such as the phone number stays null, so only explicit nulls are replaced.
    LoginInfo info = ApiHelper.fromJson("{\"authorization\":null,\"userId\":12}", LoginInfo.class);
    assertEquals("", info.getAuthorization());
    assertEquals("12", info.getUserId());
    assertNull(info.getPhoneNum());
  }

  @Test
  public void statusBarTintDarkensTheColourByAlpha() {
    // With alpha 128, each channel is expected to scale by about (255-128)/255: 0x80 becomes 0x40,
    // 0xFF becomes 0x7F, and the result is opaque. With alpha 0, the colour comes back untouched,
    // including its own 0x12 alpha.
    assertEquals(0xFF00407F, StatusBarUtil.calculateStatusColor(0x0080FF, 128));
    assertEquals(0x120080FF, StatusBarUtil.calculateStatusColor(0x120080FF, 0));

    Activity activity = Robolectric.buildActivity(Activity.class).create().get();
    // Alpha 255 is full darkening, so a white status bar is expected to turn black.
    StatusBarUtil.setColor(activity, Color.WHITE, 255);
    assertEquals(Color.BLACK, activity.getWindow().getStatusBarColor());
  }

  @Test
  public void systemPropertiesAreReadThroughTheReflector() {
    ShadowSystemProperties.override("persist.sys.identifierid.supported", "1");
    assertEquals("1", ApiHelper.getSystemProperty("persist.sys.identifierid.supported", "0"));
    // A key with no value yields the supplied default.
    assertEquals("none", ApiHelper.getSystemProperty("tippaster.no.such.property", "none"));
  }
}
