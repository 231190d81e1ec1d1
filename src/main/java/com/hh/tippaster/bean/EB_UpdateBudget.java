/*
 * Carries one boolean flag saying whether the budget was updated.
 */
package com.hh.tippaster.bean;

/**
 * 预算更新
 */
public class EB_UpdateBudget  {
	public boolean update;

	public EB_UpdateBudget(boolean update) {
		this.update = update;
	}
}
