/*
 * Serializable holder for a goods list query. Its setters fill it with a sort code and a left-menu
 * category id.
 */
package com.mellevia.ninesell.bean;

import java.io.Serializable;

/**
 * 商品列表请求bean
 *
 */
public class GoodsRequesBean implements Serializable {

    private static final long serialVersionUID = -2630893174652311203L;
    /**
     * The sort code, "1" to "4".
     */
    private String price;
    /**
     * The category id of the left menu.
     */
    private String type;

    public void setPrice(String price) {
        this.price = price;
    }

    public void setType(String type) {
        this.type = type;
    }
}
