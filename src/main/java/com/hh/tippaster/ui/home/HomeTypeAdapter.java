/*
 * Shows the row of home shortcuts, one view per HomeTypeBean with its icon and name. Taps are
 * reported by position to an OnTypeClickListener, and the creator maps each position to a screen.
 */
package com.hh.tippaster.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.tippaster.bean.HomeTypeBean;

import java.util.List;

public class HomeTypeAdapter extends RecyclerView.Adapter {
    public List<HomeTypeBean> items;
    public OnTypeClickListener listener;

    public interface OnTypeClickListener{
        void onTypeClick(int position);
    }
    /**
     * A null items list shows zero rows.
     */
    public HomeTypeAdapter(Context context, List<HomeTypeBean> items, OnTypeClickListener listener){
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TypeViewHolder typeViewHolder = (TypeViewHolder) holder;
        typeViewHolder.icon.setImageResource(items.get(position).getImageResourceId());
        typeViewHolder.nameView.setText(items.get(position).getName());
        // The click reports the position as of this bind, so any change to items must be followed
        // by a rebind for taps to match the right entry.
        typeViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, taps do nothing.
                if (listener != null) {
                    listener.onTypeClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout params on the item layout's root are not applied.
        return new TypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493125, null));
    }

    /**
     * Looks up the three views once per holder, so later binds don't search the view tree again.
     */
    public class TypeViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView icon;
        public TextView nameView;
        public TypeViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(2131296459);
            nameView = itemView.findViewById(2131297417);
            container = itemView.findViewById(2131297192);
        }
    }

}
