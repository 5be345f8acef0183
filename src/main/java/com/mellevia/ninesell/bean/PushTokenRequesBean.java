/*
 * Serializable request body that carries only the push token to upload, set through setToken.
 */
package com.mellevia.ninesell.bean;

import java.io.Serializable;

/**
 * 推送token上传请求bean
 *
 */
public class PushTokenRequesBean implements Serializable {

    private static final long serialVersionUID = -7714380217338152690L;
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
