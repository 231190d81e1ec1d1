/*
 * Binds skin items to the item_wallpaper_child grid cell. convert casts each row to
 * MediaDetailsInfo and hands it to bindItem, which loads the picture, attaches a click handler and
 * toggles tip_img. The type given by the child fragment decides which URL is loaded and whether
 * tip_img shows.
 */
package com.hh.tippaster.ui.skin;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.tippaster.R;
import com.hh.tippaster.bean.MediaDetailsInfo;
import com.svkj.basemvvm.adapter.quickadapter.BaseQuickAdapter;
import com.svkj.basemvvm.adapter.quickadapter.holder.BaseViewHolder;

import java.util.List;

import app.ui.listener.SelectListener;
import app.skin.callback.SkinItemClickListener;
import app.common.util.AdStatistics;

public class SkinListAdapter extends BaseQuickAdapter {

    public int type = 0;
    public SelectListener listener;

    public SkinListAdapter(RecyclerView recyclerView, int type, List dataList, SelectListener listener) {
        super(recyclerView, R.layout.item_wallpaper_child, dataList);
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position, boolean isSelected) {
        MediaDetailsInfo mediaDetailsInfo = (MediaDetailsInfo) item;
        bindItem(holder, mediaDetailsInfo, position);
    }

    public void bindItem(BaseViewHolder holder, MediaDetailsInfo item, int position) {
        // Type 0 loads getVisitUrl and shows tip_img; any other type loads getImgUrl and hides it.
        if (type == 0) {
            AdStatistics.loadImage(context, 16, item.getVisitUrl(), (ImageView) holder.getView(R.id.img));
        } else {
            AdStatistics.loadImage(context, 16, item.getImgUrl(), (ImageView) holder.getView(R.id.img));
        }
        // A new handler is made on each bind with this adapter and the current position, so a
        // recycled holder reports the row it now shows.
        holder.getView(R.id.item_layout).setOnClickListener(new SkinItemClickListener(this,position));
        holder.setVisible(R.id.tip_img, type == 0);
    }
}
