/*
 * Handles the save-image button in SkinProgressPopup. When a callback is present, it takes the
 * SkinDetailsActivity from it and picks the media entry at the activity's current position. It
 * then requests read and write external storage permissions and passes the result to a
 * SkinDownloadConsumer built with that entry. The popup is dismissed on every click, with or
 * without a callback, and does not wait for the permission result.
 */
package app.ui.dialog;

import android.view.View;

import app.skin.callback.SkinDetailsCallback;
import app.skin.callback.SkinDownloadConsumer;
import app.base.core.rx.permission.PermissionRequester;
import com.hh.tippaster.bean.MediaDetailsInfo;
import com.hh.tippaster.ui.skin.SkinDetailsActivity;

/**
 * 保存图片按钮点击监听器：
 * 1、申请存储权限，并下载当前图片
 */
public class SaveImageClickListener implements View.OnClickListener {
    public final SkinProgressPopup popup;

    public SaveImageClickListener(SkinProgressPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.callback != null) {
            // 下载
            SkinDetailsActivity activity = ((SkinDetailsCallback) popup.callback).activity;
            // The entry is chosen when the button is tapped, so it is the page being viewed at
            // that moment; currentPosition must be a valid index into mediaList.
            MediaDetailsInfo info = activity.mediaList.get(activity.currentPosition);
            new PermissionRequester(activity)
                    .request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                    .subscribe(new SkinDownloadConsumer(activity, info));
        }
        // Dismissing here runs the popup's EmptyDismissListener, which does nothing.
        popup.popupWindow.dismiss();
    }
}
