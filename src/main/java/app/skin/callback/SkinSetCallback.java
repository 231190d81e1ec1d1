/*
 * Completes setting a downloaded skin. Errors are shown as a toast. On success it runs on the UI
 * thread, saves the file path and the activity's transparency in shared preferences, broadcasts
 * both values, and confirms with a toast.
 */
package app.skin.callback;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.hh.tippaster.ui.skin.SkinDetailsActivity;

import app.ui.dialog.DownloadDialog;
import app.common.util.AdStatistics;

public class SkinSetCallback implements DownloadDialog.DownloadCallback {
    public final SkinDetailsActivity activity;

    public SkinSetCallback(SkinDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMsg) {
        // An empty-string prefix makes a null message show as "null" instead of throwing.
        AdStatistics.showToast(activity, "" + errorMsg);
    }

    @Override
    public void onSuccess(String path) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // commit writes synchronously, so both values are stored before the broadcast is
                // sent, and a receiver that reads these preferences sees them.
                SharedPreferences.Editor editor = activity.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
                editor.putString("skinPath", path);
                editor.commit();
                SharedPreferences.Editor transparencyEditor = activity.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
                transparencyEditor.putInt("transparent", activity.transparency);
                transparencyEditor.commit();
                // Tell the accessibility service to apply the new skin
                Intent intent = new Intent();
                // The path and transparency also travel as extras, so the receiver does not have
                // to read the preferences.
                intent.setAction("ACCESSIBILITY_ACTION");
                intent.putExtra("SKIN_PATH_EXTRA", path);
                intent.putExtra("SKIN_TRANSPARENT_EXTRA", activity.transparency);
                activity.sendBroadcast(intent);
                AdStatistics.showToast(activity, "设置成功！");
            }
        });
    }
}
