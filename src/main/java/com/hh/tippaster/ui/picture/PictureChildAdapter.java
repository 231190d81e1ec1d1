/*
 * Shows one horizontal row of pictures inside an atlas category. Each item loads its image URL
 * into the imageView, and a click on the layout view goes to a PictureItemClickListener that holds
 * this adapter and the item's position.
 */
package com.hh.tippaster.ui.picture;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.tippaster.R;
import com.hh.tippaster.bean.MediaDetailsInfo;
import com.svkj.basemvvm.adapter.quickadapter.BaseQuickAdapter;
import com.svkj.basemvvm.adapter.quickadapter.holder.BaseViewHolder;

import java.util.List;

import app.ui.listener.SelectListener;
import app.picture.callback.PictureItemClickListener;
import app.common.util.AdStatistics;

public class PictureChildAdapter extends BaseQuickAdapter {

	/**
	 * Supplied by whoever creates the adapter and kept as a public field.
	 */
	public SelectListener clickListener;

	public PictureChildAdapter(RecyclerView recyclerView, List<MediaDetailsInfo> pictureList, SelectListener clickListener) {
		super(recyclerView, R.layout.item_picture, pictureList);
		this.clickListener = clickListener;
	}

	@Override
	public void convert(BaseViewHolder viewHolder, Object itemData, int position, boolean isSelected) {
		// itemData arrives as Object from the base adapter and is cast, so the list given to the
		// constructor must hold only MediaDetailsInfo.
		bindImage(viewHolder, ((MediaDetailsInfo) itemData), position);
	}


	public void bindImage(BaseViewHolder holder, MediaDetailsInfo mediaDetailsInfo, int position) {
		ImageView imageView = holder.getView(R.id.imageView);
		AdStatistics.loadImage(context, 6, mediaDetailsInfo.getImgUrl(), imageView);

		//点击事件
		holder.getView(R.id.layout).setOnClickListener(new PictureItemClickListener(this, position));
	}
}
