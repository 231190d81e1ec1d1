/*
 * Holds one page of MediaDetailsInfo items and whether it is the last page; both fields have
 * getters only.
 */
package com.hh.tippaster.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a paged list.
 */
public class ListData implements Serializable {
	private ArrayList<MediaDetailsInfo> list;
	private boolean lastPage;

	public ArrayList<MediaDetailsInfo> getList() {
		return list;
	}

	public boolean isLastPage() {
		return lastPage;
	}
}
