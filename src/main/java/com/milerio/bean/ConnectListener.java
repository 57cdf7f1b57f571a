package com.milerio.bean;

/**
 * 连接状态监听
 */
public interface ConnectListener {
}
