/*
 * Static shared state: one service handler built at class load, a device cap of 50 and the
 * selected device number, initially 0.
 */
package com.milerio.util;

import com.milerio.service.ZLDMService;
import com.milerio.service.impl.ZLDMServiceImpl;

public class ZLTool {
	
	public static final int MAX_DEVICE_NUM = 50;
	
	public static ZLDMService handler = new ZLDMServiceImpl();//DeviceManagement handler
	public static byte selectedDevNo;//selected device number
}
