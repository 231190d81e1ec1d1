/*
 * Adapter that shows one menu entry per string in the home_pet_function_labels array. Each entry
 * shows its label and an icon found by position. Rows are recycled through a ViewHolder kept in
 * the view's tag, and every bind hides the content area and the badge.
 */
package com.hh.tippaster.ui.pet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hh.tippaster.R;

public class PetListAdapter extends BaseAdapter {

    public Context context;
    public String[] labels;

    public PetListAdapter(Context context) {
        this.context = context;
        // The labels are loaded once here; getCount and getView both index this array, so its
        // length fixes the number of entries.
        labels = context.getResources().getStringArray(R.array.home_pet_function_labels);
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent the item root's layout_* attributes are not applied from a
            // parent.
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_home_pet_function, null);
            holder.icon = convertView.findViewById(R.id.image);
            holder.label = convertView.findViewById(R.id.name);
            holder.container = convertView.findViewById(R.id.content);
            holder.badge = convertView.findViewById(R.id.badge);

            // Storing the holder in the tag lets a recycled view skip the findViewById lookups on
            // later binds.
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        holder.label.setText(labels[position]);
        // The icon is found by name, so position 0 uses ic_home_pet_0 and position 3 uses
        // ic_home_pet_3. getIdentifier returns 0 when no such drawable exists, so each label needs
        // a matching numbered icon.
        holder.icon.setImageResource(context.getResources()
                .getIdentifier("ic_home_pet_" + position, "drawable", context
                        .getPackageName()));

        // Both views are hidden on every bind, recycled views included, so no earlier visibility
        // carries over.
        holder.container.setVisibility(View.GONE);
        holder.badge.setVisibility(View.GONE);

        return convertView;

    }

    /**
     * Caches the four child views of one inflated item so a recycled row can be rebound without
     * looking them up again.
     */
    public class ViewHolder {
        public ImageView icon;
        public TextView label;
        public RelativeLayout container;
        public ImageView badge;
    }

}
