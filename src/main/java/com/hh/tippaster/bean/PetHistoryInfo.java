/*
 * A plain serializable record of five public ints, read and written directly with no getters or
 * checks.
 */
package com.hh.tippaster.bean;

import java.io.Serializable;

/**
 * A saved living-island view: its pet resource and its size and place in pixels.
 */
public class PetHistoryInfo implements Serializable {
	public int resource;
	public int width;
	public int height;
	public int leftMargin;
	public int topMargin;
}
