/*
 * Shared static store of discrete-reader tags: an insertion-ordered map keyed by string suffix,
 * plus counters and a default limit.
 */
package com.milerio.util;

import com.milerio.bean.TagData;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReaderDiscreteUtil {

	//后缀与标签值得映射关系
	public static Map<String,TagData> mapTagData = new LinkedHashMap<String,TagData>();
	
	// 标签唯一个数
	public static long tagCount = 0;

	// 标签总数
	public static long tagTime = 0;

	// 默认标签最大数
	public static long MAX = 10000;

	
}
