/*
 * Receives the result of a permission request and, when it is granted, downloads the picture
 * currently selected in the details view model through a download dialog whose callback records
 * the result.
 */
package app.picture.callback;

import com.hh.tippaster.ui.picture.PictureDetailsActivity;

import io.reactivex.functions.Consumer;

import app.ui.dialog.DownloadDialog;

public final class PictureDownloadConsumer implements Consumer {
    public final PictureDetailsActivity activity;

    public PictureDownloadConsumer(PictureDetailsActivity pictureDetailsActivity) {
        activity = pictureDetailsActivity;
    }

    @Override
    public final void accept(Object obj) {
        // A denied permission does nothing; unboxing needs a non-null Boolean.
        Boolean granted = (Boolean) obj;
        if (granted) {
            int position = activity.getViewModel().currentPosition.getValue().intValue();
            String imgUrl = activity.mediaList.get(position).getImgUrl();
            new DownloadDialog(activity, imgUrl, new PictureDownloadCallback(activity, position));
        }
    }
}
