/*
 * Drives OaidHelper.request on a simulated device, once with an id service and once without. The
 * supported case needs both the system-property override and a provider registered under the
 * expected authority; the other test sets neither and expects an OaidException. Both tests read
 * the results right after request returns, so under Robolectric either outcome must reach the
 * listener before request returns.
 */
package app.ext.device.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import oaid.OaidException;
import oaid.helper.OaidResultListener;

@RunWith(RobolectricTestRunner.class)
public class OaidHelperTest {

    /**
     * Keeps the last value passed to each callback. A field stays null when its callback never
     * fires, which is how the tests check that only one outcome was reported.
     */
    static class Result implements OaidResultListener {
        String oaid;
        Exception error;

        @Override
        public void onOAIDGetComplete(String oaid) {
            this.oaid = oaid;
        }

        @Override
        public void onOAIDGetError(Exception exception) {
            this.error = exception;
        }
    }

    /** What a vivo phone's id service answers. */
    public static class VivoIdProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The uri, projection and selection are ignored: every query gets one row with one
            // "value" column, so any query the helper makes reads the same id.
            MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
            cursor.addRow(new Object[]{"vivo-oaid-42"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void vivoDeviceReportsTheIdFromItsIdService() {
        ShadowSystemProperties.override("persist.sys.identifierid.supported", "1");
        // Registering under the authority com.vivo.vms.IdProvider routes content-resolver queries
        // for that authority to VivoIdProvider.query.
        Robolectric.buildContentProvider(VivoIdProvider.class).create("com.vivo.vms.IdProvider");
        Result result = new Result();
        OaidHelper.request(RuntimeEnvironment.getApplication(), result);
        assertEquals("vivo-oaid-42", result.oaid);
        assertNull(result.error);
    }

    @Test
    public void otherDeviceIsToldTheIdIsUnavailable() {
        Result result = new Result();
        OaidHelper.request(RuntimeEnvironment.getApplication(), result);
        assertNull(result.oaid);
        assertTrue(result.error instanceof OaidException);
    }
}
