/*
 * Click handler for one row of OperationListAdapter: it keeps the position it was created with and
 * reports it to the adapter's item listener.
 */
package com.hh.tippaster.ui.mine.actions;

import android.view.View;

import com.hh.tippaster.ui.mine.OperationListAdapter;

public class OperationItemClickListener implements View.OnClickListener {
    public final OperationListAdapter adapter;
    public final int position;

    public OperationItemClickListener(OperationListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is looked up on each click, so one set after the row was bound still works;
        // with none set the click does nothing.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onSelected(position);
        }
    }
}
