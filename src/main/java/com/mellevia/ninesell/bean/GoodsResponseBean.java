/*
 * Serializable result of a goods list request. It has no setter, so response stays null until a
 * deserializer fills it.
 */
package com.mellevia.ninesell.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品列表请求的返回bean
 *
 */
public class GoodsResponseBean implements Serializable {

    private static final long serialVersionUID = 2907236130411866094L;
    /**
     * The goods of the requested category, under the JSON key "response".
     */
    private List<GoodsBean> response;

    public List<GoodsBean> getResponse() {
        return response;
    }
}
