/*
 * A serializable category. id and name are read through getters; type is set only by the
 * three-argument constructor and otherwise stays 0.
 */
package com.hh.tippaster.bean;

import java.io.Serializable;

/**
 * A wallpaper category tab.
 */
public class CategoryBean implements Serializable {
	private int id;
	private String name;
	private int type;

	public CategoryBean(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public CategoryBean(int id, String name, int type) {
		this(id, name);
		this.type = type;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
