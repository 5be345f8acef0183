/*
 * Builds the fixed category list once, when the class loads, in the order the left menu shows it.
 */
package com.mellevia.ninesell.data;

import com.mellevia.ninesell.R;
import com.mellevia.ninesell.bean.LeftMenuItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 左边菜单栏的商品分类。id 是商品请求的 type, matching the goods server's categories.
 */
public final class MenuData {

    /**
     * Public and mutable. Entries keep the order of the add calls, so 女装 is at index 0 and 美食 at
     * index 4.
     */
    public static final List<LeftMenuItemBean> items = new ArrayList<LeftMenuItemBean>();

    static {
        add("1", "女装", R.drawable.menu_women);
        add("2", "男装", R.drawable.menu_men);
        add("3", "鞋包", R.drawable.menu_shoes);
        add("4", "居家", R.drawable.menu_home);
        add("5", "美食", R.drawable.menu_food);
    }

    /**
     * Each call creates a new bean, so no two entries share state.
     */
    private static void add(String id, String title, int imageSrc) {
        LeftMenuItemBean item = new LeftMenuItemBean();
        item.setId(id);
        item.setTitle(title);
        item.setImageSrc(imageSrc);
        items.add(item);
    }
}
