/*
 * Pairs a skin id with an integer operation type; the constructor overwrites the default 0.
 */
package com.hh.tippaster.bean;

import java.io.Serializable;

/**
 * 皮肤操作
 */
public class EB_SkinOperation implements Serializable {
	public String id;
	public int operationType = 0;

	public EB_SkinOperation(String id, int operationType) {
		this.id = id;
		this.operationType = operationType;
	}
}
