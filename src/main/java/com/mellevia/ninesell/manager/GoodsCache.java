package com.mellevia.ninesell.manager;

import com.mellevia.ninesell.bean.GoodsBean;
import com.mellevia.ninesell.bean.GoodsResponseBean;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 商品缓存
 *
 */
public final class GoodsCache {

    /**
     * 用于缓存从服务端加载的所有数据
     */
    public static Map<String, GoodsResponseBean> responseCache = Collections
            .synchronizedMap(new HashMap<String, GoodsResponseBean>());

    /**
     * 用于缓存从服务端加载的所有商品数据,其id可以唯一确定一个商品
     */
    public static Map<String, GoodsBean> goodsCache = Collections
            .synchronizedMap(new HashMap<String, GoodsBean>());


    /**
     * Sum of response sizes put since the last clear(). remove() takes the removed response's size
     * off it.
     */
    public static int count = 0;

    /**
     * 当responseCache中加载过多内容，调用clear会清空缓存
     */
    public static void clear() {
        responseCache.clear();
        count = 0;
    }

    public static void remove(String key) {
        GoodsResponseBean removed = responseCache.remove(key);
        if (removed != null)
            count -= removed.getResponse().size();
    }

    /**
     * 将GoodsResponseBean加入responseCache
     *
     * @param key 作为本次加入缓存的key
     * @param response 期望被加入的GoodsResponseBean对象
     */
    public static void put(String key, GoodsResponseBean response) {
        // Throws if response or its list is null. Example: put 60 then 50 gives 110 ≥ 100.
        // clear() empties the map, count becomes 0, and this entry is stored without its 50 being
        // counted.
        count += response.getResponse().size();
        if (count >= 100) {
            clear();
        }
        responseCache.put(key, response);
    }

}
