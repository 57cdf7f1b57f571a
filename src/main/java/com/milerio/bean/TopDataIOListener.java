/*
 * Callback receiving an integer label and its raw byte value.
 */
package com.milerio.bean;

/**
 * 上层数据回调
 */
public interface TopDataIOListener {

    void OnIOCallBack(int lpszLabelName, byte[] labelValue);

}
