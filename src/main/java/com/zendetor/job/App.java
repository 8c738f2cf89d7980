/*
 * Initializes the shared utility library with this application, then installs a crash handler that
 * writes crash logs into the directory returned by SystemConst.getCrashDir().
 */
package com.zendetor.job;

import android.app.Application;

import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.Utils;
import com.zendetor.job.base.SystemConst;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        // 崩溃日志写入 crash 目录，下次启动时由 MainActivity 上传
        CrashUtils.init(SystemConst.getCrashDir());
    }
}
