/*
 * Binds the grid items of a home category. convert casts each item to MediaDetailsInfo, loads its
 * image into the item's image view, and gives the item's clickable view a HomeDetailsClickListener
 * carrying this adapter and the item's position.
 */
package com.hh.tippaster.ui.home;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.tippaster.bean.MediaDetailsInfo;
import com.svkj.basemvvm.adapter.quickadapter.BaseQuickAdapter;
import com.svkj.basemvvm.adapter.quickadapter.holder.BaseViewHolder;

import java.util.List;

import app.ui.listener.SelectListener;
import com.hh.tippaster.ui.home.callbacks.HomeDetailsClickListener;
import app.common.util.AdStatistics;

/**
* @desc 首页集合列表适配器
*/
public class HomeDetailsAdapter extends BaseQuickAdapter {

    /**
     * Supplied by the creator, which handles a tapped position.
     */
    public SelectListener itemClickListener;


    public HomeDetailsAdapter(RecyclerView recyclerView, List<MediaDetailsInfo> list, SelectListener itemClickListener) {
        super(recyclerView, 2131493121, list);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item, int i, boolean payload) {
        // Every item is cast to MediaDetailsInfo, so the list must hold only that type; the
        // payload flag is not used.
        bindMediaItem(baseViewHolder, (MediaDetailsInfo) item, i);
    }


    /**
     * @desc 处理媒体view 的点击事件并显示图片
     */
    public void bindMediaItem(final BaseViewHolder holder, MediaDetailsInfo data, final int position) {
        AdStatistics.loadImage(context, 16, data.getImgUrl(), (ImageView) holder.getView(2131296459));
        // A new listener is made on each bind and keeps the position as it was at that bind.
        holder.getView(2131297192).setOnClickListener(new HomeDetailsClickListener(this, position));
    }


}
