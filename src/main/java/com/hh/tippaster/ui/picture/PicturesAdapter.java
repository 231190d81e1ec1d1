/*
 * Binds each atlas category row: it sets the category name and gives the row's inner RecyclerView
 * a horizontal layout and a new PictureChildAdapter over that category's pictures.
 */
package com.hh.tippaster.ui.picture;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.tippaster.R;
import com.hh.tippaster.bean.AtlasData;
import com.svkj.basemvvm.adapter.quickadapter.BaseQuickAdapter;
import com.svkj.basemvvm.adapter.quickadapter.holder.BaseViewHolder;

import java.util.List;

import app.picture.callback.PictureAtlasItemListener;

public class PicturesAdapter extends BaseQuickAdapter {

	public PicturesAdapter(RecyclerView recyclerView, List<AtlasData> atlasList) {
		super(recyclerView, R.layout.item_pictures, atlasList);
	}

	@Override
	public void convert(BaseViewHolder viewHolder, Object itemData, int position, boolean isSelected) {
		bindCategory(viewHolder, (AtlasData) itemData);
	}

	public void bindCategory(BaseViewHolder viewHolder, AtlasData data) {
		// A fresh child adapter and layout manager are made on every bind, including when a row is
		// recycled, so the inner list always shows this row's data. The PictureAtlasItemListener
		// receives both the outer adapter and this category, so a click is handled with both at
		// hand.
		PictureChildAdapter adapter = new PictureChildAdapter((RecyclerView) viewHolder.getView(R.id.recyclerView), data.getList(), new PictureAtlasItemListener(this, data));
		String name = data.getCategoryName();
		TextView categoryName = viewHolder.getView(R.id.tv_pictures_category);
		categoryName.setText(name);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
		((RecyclerView) viewHolder.getView(R.id.recyclerView)).setLayoutManager(linearLayoutManager);
		((RecyclerView) viewHolder.getView(R.id.recyclerView)).setAdapter(adapter);
	}
}
