package com.milerio.bean;

/**
 * RSSI数据对象
 */
public class CalculationRSSI {
}
