/*
 * Copies a map's entries into a new list sorted by key in String natural order, ascending or
 * descending by flag.
 */
package com.milerio.util;

import com.milerio.bean.TagData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class HashLinedMapSort {

    /**
     *根据map的key值进行排序
     * @param map
     * @param ascOrDesc true为ASC, false为DESC
     */
    public static List<Map.Entry<String, TagData>> orderAscOrDesc(Map<String, TagData> map, boolean ascOrDesc){
        List<Map.Entry<String,TagData>> list = new ArrayList<>(map.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<String,TagData>>() {
            @Override
            public int compare(Map.Entry<String,TagData> o1, Map.Entry<String,TagData> o2) {
                if(ascOrDesc){
                    // Keys compare character by character, so ascending order sorts "10", "9", "2"
                    // into "10", "2", "9"; a null key throws NullPointerException.
                    return o1.getKey().compareTo(o2.getKey());
                }
                return o2.getKey().compareTo(o1.getKey());
            }
        });
        return list;
    }

}
