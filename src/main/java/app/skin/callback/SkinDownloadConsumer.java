/*
 * Receives the result of a permission request and, when it is granted, opens a download dialog for
 * the given skin image, whose callback then saves it as the active skin.
 */
package app.skin.callback;

import com.hh.tippaster.bean.MediaDetailsInfo;
import com.hh.tippaster.ui.skin.SkinDetailsActivity;

import io.reactivex.functions.Consumer;

import app.ui.dialog.DownloadDialog;

public final class SkinDownloadConsumer implements Consumer {
    public final SkinDetailsActivity activity;
    public final MediaDetailsInfo mediaInfo;

    public SkinDownloadConsumer(SkinDetailsActivity skinDetailsActivity, MediaDetailsInfo mediaDetailsInfo) {
        activity = skinDetailsActivity;
        mediaInfo = mediaDetailsInfo;
    }

    @Override
    public final void accept(Object obj) {
        // A denied permission does nothing; the value must be a non-null Boolean to unbox.
        Boolean granted = (Boolean) obj;
        if (granted) {
            new DownloadDialog(activity, mediaInfo.getImgUrl(), new SkinSetCallback(activity));
        }
    }
}
