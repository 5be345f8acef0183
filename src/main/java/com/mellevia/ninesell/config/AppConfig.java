package com.mellevia.ninesell.config;

import android.os.Environment;

/**
 * 应用配置
 */
public final class AppConfig {

    /**
     * 更新包的下载目录, on external storage.
     */
    public static String downloadPath = Environment.getExternalStorageDirectory().getPath() + "/ninesell/download";
}
