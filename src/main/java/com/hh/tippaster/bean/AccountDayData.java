/*
 * Describes one billing day: its time label, that day's spending and income totals as doubles, and
 * the HomeTicketBean entries recorded on it, with no logic beyond storing and returning them.
 */
package com.hh.tippaster.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AccountDayData implements Serializable {
	private String billTime;
	private double expendAmount;
	private double incomeAmount;
	/**
	 * getList hands back this same list object, so changes a caller makes to it show up in this
	 * instance.
	 */
	private ArrayList<HomeTicketBean> list;

	public String getBillTime() {
		return billTime;
	}

	public double getExpendAmount() {
		return expendAmount;
	}

	public double getIncomeAmount() {
		return incomeAmount;
	}

	public ArrayList<HomeTicketBean> getList() {
		return list;
	}

	public void setBillTime(String billTime) {
		this.billTime = billTime;
	}

	public void setExpendAmount(double expendAmount) {
		this.expendAmount = expendAmount;
	}

	public void setIncomeAmount(double incomeAmount) {
		this.incomeAmount = incomeAmount;
	}

	public void setList(ArrayList<HomeTicketBean> list) {
		this.list = list;
	}
}
