/*
 * Passes a click on one skin list item to the adapter's listener with that item's position, and
 * does nothing when no listener is set.
 */
package app.skin.callback;

import android.view.View;

import com.hh.tippaster.ui.skin.SkinListAdapter;

public class SkinItemClickListener implements View.OnClickListener {
    public final SkinListAdapter adapter;
    public final int position;

    public SkinItemClickListener(SkinListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onSelected(position);
        }
    }
}
