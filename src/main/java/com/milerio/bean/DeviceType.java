/*
 * Enumerates the three reader kinds: R2000, Discrete and Dev2Point4G.
 */
package com.milerio.bean;

/**
 * 阅读器类型
 */
public enum DeviceType {
    R2000, Discrete, Dev2Point4G
}
