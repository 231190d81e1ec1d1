/*
 * Bundles two display flags, a voice flag and a SkinInfo for one charging history record.
 */
package com.hh.tippaster.bean;

import java.io.Serializable;

/**
 * 充电历史记录
 */
public class ChargeHistoryInfo implements Serializable {

    public boolean changeFullShow, changingShow;

    // 是否有语音
    public boolean hasVoice;

    public SkinInfo skinInfo;
}
