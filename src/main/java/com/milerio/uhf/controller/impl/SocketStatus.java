/*
 * Heartbeat task: run sends one urgent byte on the socket every two seconds until stop(false)
 * clears the volatile flag or a send throws, and a throw is logged and ends the loop as a dropped
 * connection.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.util.LoggerUtil;

import java.net.Socket;

import org.apache.log4j.Logger;

class SocketStatus implements Runnable {
	private Socket socket;
	private volatile boolean isKeep = true;
	public SocketStatus(Socket socket) {
		this.socket = socket;
	}
	
	public void stop(boolean isKeep) {
		this.isKeep = isKeep;
	}

	@Override
	public void run() {
		isKeep = true;
		try {
			//每2秒发送一次紧急数据，发送失败即表示连接已断开
			while(isKeep) {
				socket.setOOBInline(true);
				socket.sendUrgentData(0xFF);
				Thread.sleep(2000);
			}
		} catch (Exception e) {
			isKeep = false;
			LoggerUtil.error(Logger.getLogger(SocketStatus.class), e, e.getMessage());
			e.printStackTrace();
		}		
	}

}
