/*
 * Reacts to the end of a picture download started from the details screen. Errors are shown as a
 * toast. On success it moves to the UI thread, turns off the download option, and records the
 * picture in a JSON download history kept in shared preferences before confirming with a toast.
 */
package app.picture.callback;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hh.tippaster.bean.HistoryDownloadData;
import com.hh.tippaster.bean.MediaDetailsInfo;
import com.hh.tippaster.ui.picture.PictureDetailsActivity;

import java.util.ArrayList;

import app.ui.dialog.DownloadDialog;
import app.common.util.AdStatistics;
import helper.ApiHelper;

public class PictureDownloadCallback implements DownloadDialog.DownloadCallback {
    public final PictureDetailsActivity activity;
    public final int position;

    public PictureDownloadCallback(PictureDetailsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onError(String errorMsg) {
        // Concatenating with an empty string turns a null message into the text "null" rather than
        // throwing.
        AdStatistics.showToast(activity, "" + errorMsg);
    }

    @Override
    public void onSuccess(String path) {
        // LiveData setValue must run on the main thread, so the whole success path is posted
        // there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.getViewModel().downloadable.setValue(false);
                // position was fixed at construction, so the recorded entry is the picture that
                // was current when the download began.
                MediaDetailsInfo mediaInfo = activity.mediaList.get(position);
                SharedPreferences preferences = activity.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
                String historyDownload = preferences.getString("historyDownloadData_v", null);
                HistoryDownloadData downloadData;
                ArrayList<MediaDetailsInfo> infos = null;
                // An empty or missing history starts a fresh object, and a stored one whose list
                // is null falls through to the new list below.
                if (TextUtils.isEmpty(historyDownload)) {
                    downloadData = new HistoryDownloadData();
                } else {
                    downloadData = ApiHelper.fromJson(historyDownload, HistoryDownloadData.class);
                    infos = downloadData.mediaDetailsInfos;
                }
                if (infos == null) {
                    infos = new ArrayList<>();
                }
                // Replace an existing history entry of the same item, otherwise append it
                boolean isFound = false;
                for (int i = 0; i < infos.size(); i++) {
                    // The loop does not stop at the first match, so every entry with the same type
                    // and id is overwritten.
                    if (infos.get(i).getType() == mediaInfo.getType() && infos.get(i).getId().equals(mediaInfo.getId())) {
                        infos.set(i, mediaInfo);
                        isFound = true;
                    }
                }
                if (!isFound) {
                    infos.add(mediaInfo);
                }
                downloadData.mediaDetailsInfos = infos;
                // commit writes synchronously, so the history is stored before the success toast
                // appears.
                SharedPreferences.Editor editor = activity.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
                editor.putString("historyDownloadData_v", ApiHelper.toJson(downloadData));
                editor.commit();
                AdStatistics.showToast(activity, "下载成功！");
            }
        });
    }
}
