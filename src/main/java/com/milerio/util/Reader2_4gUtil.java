/*
 * Process-wide mutable state for 2.4G tag and GPS readings: two insertion-ordered maps keyed by a
 * string suffix, each with unique and total counters and default limits, all public and static, so
 * every caller shares one copy.
 */
package com.milerio.util;

import com.milerio.bean.GPS_DataInfo;
import com.milerio.bean.TagData;

import java.util.LinkedHashMap;
import java.util.Map;

public class Reader2_4gUtil {

	//后缀与标签值得映射关系
	public static Map<String, TagData> mapTagData = new LinkedHashMap<String, TagData>();

	// 标签唯一个数
	public static long tagCount = 0;

	// 标签总数
	public static long tagTime = 0;

	// 默认标签最大数
	public static long MAX = 10000;

	// 默认标签总数最大数
	public static long tagTimeMAX = 10000000;
	
	//后缀与GPS值得映射关系
	public static Map<String, GPS_DataInfo> mapGPSData = new LinkedHashMap<String, GPS_DataInfo>();

	// GPS唯一个数
	public static long GPSCount = 0;

	// GPS总数
	public static long GPSTime = 0;

	// 默认GPS最大数
	public static long GPSMAX = 10000;

	// 默认GPS总数最大数
	public static long GPSTimeMAX = 10000;

}
