/*
 * Groups MediaDetailsInfo items under one category name for a gallery section.
 */
package com.hh.tippaster.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AtlasData implements Serializable {
	/**
	 * Gson reads this field from the JSON key category_name instead of the Java field name.
	 */
	@SerializedName("category_name")
	private String categoryName;
	private ArrayList<MediaDetailsInfo> list;

	public String getCategoryName() {
		return categoryName;
	}

	public ArrayList<MediaDetailsInfo> getList() {
		return list;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setList(ArrayList<MediaDetailsInfo> list) {
		this.list = list;
	}
}
