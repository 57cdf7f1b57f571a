/*
 * A test helper that builds a HashMap from alternating String keys and values; with an odd
 * argument count the last key has no value, and the loop throws.
 */
package com.milerio;

import java.util.HashMap;
import java.util.Map;

public class Maps {

    //map("key1", value1, "key2", value2, ...)
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
