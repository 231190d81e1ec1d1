/*
 * Reads the OAID from a system content provider on devices that advertise support. isOaidSupported
 * needs API 28 (Android 9) or later and the property persist.sys.identifierid.supported equal to
 * "1". getOaid queries the provider URI and reads the "value" column of the first row. A non-empty
 * value goes to onOAIDGetComplete; every failure goes to onOAIDGetError.
 */
package oaid.vivo;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import java.util.Objects;

import oaid.OaidCallback;
import oaid.OaidException;
import oaid.OaidSupplier;
import helper.ApiHelper;

public class VivoOaidProvider implements OaidSupplier {

    public final Context context;

    public VivoOaidProvider(Context context) {
        this.context = context;
    }

    @Override
    public boolean isOaidSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && ApiHelper.getSystemProperty("persist.sys.identifierid.supported", "0").equals("1");
    }

    @Override
    public void getOaid(final OaidCallback callback) {
        // With a null context or callback the method returns at once, and no callback is ever
        // invoked.
        if (context == null || callback == null) return;
        Uri uri=Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
        // Try-with-resources closes the cursor on every path. A null cursor makes requireNonNull
        // throw, and the catch reports that error.
        try(Cursor cursor=context.getContentResolver().query(uri, null, null, null, null)) {
            Objects.requireNonNull(cursor);
            // The result of moveToFirst is ignored. An empty cursor or a missing value column
            // makes getString throw, and the catch below reports it.
            cursor.moveToFirst();
            String oaid=cursor.getString(cursor.getColumnIndex("value"));
            if (oaid==null || oaid.length()==0) {
                // An empty or null value throws OaidException, which the catch passes to
                // onOAIDGetError, so the callback gets an error instead of an empty id.
                throw new OaidException("OAID query failed");
            } else {
                callback.onOAIDGetComplete(oaid);
            }
        } catch (Exception e) {
            callback.onOAIDGetError(e);
        }
    }
}
