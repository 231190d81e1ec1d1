/*
 * Handles the transparency SeekBar in SkinProgressPopup. Every change, whether from the user or
 * from code, is stored in the popup's progress field and shown as a percentage. When the popup has
 * a callback, the same value is written to the SkinDetailsActivity, to its pager adapter, and to
 * every page fragment in the adapter's cache through applyTransparency. Only fragments already in
 * the cache are updated directly.
 */
package app.ui.dialog;

import android.widget.SeekBar;
import android.widget.TextView;

import app.skin.callback.SkinDetailsCallback;
import com.hh.tippaster.ui.skin.SkinDetailsActivity;
import com.hh.tippaster.ui.skin.SkinDetailsFragmentAdapter;
import com.hh.tippaster.ui.skin.SkinDetailsPageFragment;

import java.util.HashMap;

/**
 * 透明度进度条监听器：
 * 1、更新进度文本
 * 2、更新皮肤详情
 */
public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SkinProgressPopup skinProgressPopup;
    public final TextView textView;

    public ProgressSeekListener(SkinProgressPopup popup, TextView textView) {
        this.skinProgressPopup = popup;
        this.textView = textView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The bar's max is 100, so the value is 0 to 100; for example, 35 is stored and shown as
        // "35%".
        skinProgressPopup.progress = progress;
        textView.setText(skinProgressPopup.progress + "%");

        if (skinProgressPopup.callback != null) {
            // 更新透明度
            int transparency = skinProgressPopup.progress;
            // The callback must be a SkinDetailsCallback, or this cast throws.
            SkinDetailsActivity activity = ((SkinDetailsCallback) skinProgressPopup.callback).activity;
            activity.transparency = transparency;
            SkinDetailsFragmentAdapter adapter = activity.pagerAdapter;
            adapter.transparency = transparency;
            HashMap<Integer, SkinDetailsPageFragment> fragments = adapter.fragmentCache;
            // A null cache, or a null entry in it, is skipped; only live fragments get
            // applyTransparency.
            if (fragments != null) {
                for (Integer position : fragments.keySet()) {
                    if (adapter.fragmentCache.get(position) != null) {
                        adapter.fragmentCache.get(position).applyTransparency(transparency);
                    }
                }
            }
        }
    }

    /**
     * Only changes of value matter here; touch start and stop need no handling.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
