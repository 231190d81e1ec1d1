/*
 * Forwards a click on one child item to the adapter's selection listener with that item's fixed
 * position; if no listener is set, the click is ignored.
 */
package app.picture.callback;

import android.view.View;

import com.hh.tippaster.ui.picture.PictureChildAdapter;

public class PictureItemClickListener implements View.OnClickListener {
    public final PictureChildAdapter adapter;
    public final int position;

    public PictureItemClickListener(PictureChildAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onSelected(position);
        }
    }
}
