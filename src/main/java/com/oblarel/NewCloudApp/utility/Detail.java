/*
 * Process-wide static list of maps. setCache appends each map in call order, and getCache ignores
 * its key and returns the whole live list.
 */
package com.oblarel.NewCloudApp.utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * 全局缓存：第一项是 newstring 的配置，其后是底部菜单的角标
 */
public class Detail {

    private static List<Map<String, String>> cache = new ArrayList<Map<String, String>>();

    public static void setCache(Map<String, String> map) {
        cache.add(map);
    }

    public static List<Map<String, String>> getCache(String key) {
        return cache;
    }
}
