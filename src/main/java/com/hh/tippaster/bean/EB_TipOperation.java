/*
 * Pairs an item id with an integer operation type; the constructor overwrites the default 0.
 */
package com.hh.tippaster.bean;

import java.io.Serializable;

/**
 * 栏目操作刷新
 */
public class EB_TipOperation implements Serializable {
	public String id;
	public int operationType = 0;

	public EB_TipOperation(String id, int operationType) {
		this.id = id;
		this.operationType = operationType;
	}
}
