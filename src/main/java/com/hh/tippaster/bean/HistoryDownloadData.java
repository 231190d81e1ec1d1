/*
 * Holds a public list of MediaDetailsInfo items, which is null until assigned.
 */
package com.hh.tippaster.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 历史下载数据
 */
public class HistoryDownloadData implements Serializable {
	public ArrayList<MediaDetailsInfo> mediaDetailsInfos;

}
