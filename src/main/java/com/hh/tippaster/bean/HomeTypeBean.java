/*
 * Holds a name and an image resource id, both set once in the constructor and read through
 * getters; there are no setters.
 */
package com.hh.tippaster.bean;

import java.io.Serializable;

/**
 * A home entry: its name and icon.
 */
public class HomeTypeBean implements Serializable {
	private String name;
	private int imageResourceId;

	public HomeTypeBean(String name, int imageResourceId) {
		this.name = name;
		this.imageResourceId = imageResourceId;
	}

	public String getName() {
		return name;
	}

	public int getImageResourceId() {
		return imageResourceId;
	}
}
