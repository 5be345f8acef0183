/*
 * Serializable request body that carries only the id of the goods whose view is counted.
 */
package com.mellevia.ninesell.bean;

import java.io.Serializable;

/**
 * 商品浏览计数请求bean
 *
 */
public class GoodsTakeCountRequestBean implements Serializable {

    private static final long serialVersionUID = 5183920365547108720L;
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
