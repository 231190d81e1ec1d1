/*
 * Click handler for one row of a HomeDetailsAdapter: it keeps the row position it was built with
 * and passes it to the adapter's item listener on each click.
 */
package com.hh.tippaster.ui.home.callbacks;

import android.view.View;

import com.hh.tippaster.ui.home.HomeDetailsAdapter;

public class HomeDetailsClickListener implements View.OnClickListener {
    public final HomeDetailsAdapter adapter;
    public final int position;

    public HomeDetailsClickListener(HomeDetailsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one assigned after binding still gets the click;
        // with none set the click is ignored.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onSelected(position);
        }
    }
}
