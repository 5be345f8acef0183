/*
 * Packs the arguments GetGoodImageTask expects into a map with fixed keys. Both caches are read
 * from the adapter at construction time, so caches set on the adapter afterwards are not seen by a
 * task already built.
 */
package com.mellevia.ninesell.api;

import java.util.HashMap;

/**
 * 装配加载商品列表图片所需的参数。其中存放四个参数"IMAGE_URL"、"IMAGE_VIEW_HOLDER"、"FILE_CACHE"、"MEMORY_CACHE"。
 */
final class ImageLoadParams extends HashMap<String, Object> {

    /** 依附的 adapter */
    final GoodsAdapter adapter;

    ImageLoadParams(GoodsAdapter adapter, String url, GoodsViewHolder holder) {
        this.adapter = adapter;

        /**将列表项目的子列表项目控件持有者和子列表项目控件图片地址，放入Map类型的图片添加*/
        put("IMAGE_URL", url);
        put("IMAGE_VIEW_HOLDER", holder);
        put("FILE_CACHE", adapter.fileCache);
        put("MEMORY_CACHE", adapter.memoryCache);
    }

}
