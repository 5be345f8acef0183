/*
 * Holds the parsed reply of the version check: CheckVersionTask fills it with Gson from the
 * response JSON and reads hasNewVersion and downLoadUrl to choose the message it sends to its
 * handler.
 */
package com.mellevia.ninesell.bean;

import java.io.Serializable;

/**
 * 检查版本，返回bean
 *
 */
public class CheckVersionResponseBean implements Serializable {

    private static final long serialVersionUID = -537978239255933928L;
    private String method;
    /**
     * Compared against the string "1". Any other value, including null, counts as no new version.
     */
    private String hasNewVersion;
    private String version;
    private String downLoadUrl;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getHasNewVersion() {
        return hasNewVersion;
    }

    public void setHasNewVersion(String hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }


}
