/* Stand-in for the maker's base-service ConfigManager: the config keys the game asks for, by function, and the base of config classes. */
package com.ralbetec.jalnoren.baseservice.impl;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ConfigManager {
    private static final Map<String, Set<String>> matrix = new LinkedHashMap<>();

    /** The game lists the keys each function reads. */
    public static synchronized void addMatrixConfigKey(String function, String... keys) {
        matrix.computeIfAbsent(function, f -> new LinkedHashSet<>()).addAll(Arrays.asList(keys));
    }

    /** Every function's keys, comma-separated. */
    public static synchronized String getMatrixConfigKeyList() {
        Set<String> all = new LinkedHashSet<>();
        matrix.values().forEach(all::addAll);
        return String.join(",", all);
    }

    public static synchronized String getMatrixConfigKeyList(String function) {
        return String.join(",", matrix.getOrDefault(function, new LinkedHashSet<>()));
    }

    /** Config classes extending this get the served entry's fields filled in. */
    public static class BaseConfigBean {
        public int configID;
        public long startTime;
        public long endTime;
        public String abValue;
        public String dotTag;
    }
}
