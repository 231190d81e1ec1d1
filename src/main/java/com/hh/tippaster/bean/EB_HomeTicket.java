/*
 * Pairs a HomeTicketBean with a date and an integer operation type, so a bill change can be passed
 * as one object.
 */
package com.hh.tippaster.bean;

import java.io.Serializable;

/**
 * 首页账单操作
 */
public class EB_HomeTicket implements Serializable {
	public String date;
	public HomeTicketBean homeTicketBean;
	public int operationType;

	public EB_HomeTicket(int operationType, String date, HomeTicketBean homeTicketBean) {
		this.operationType = operationType;
		this.homeTicketBean = homeTicketBean;
		this.date = date;
	}
}
