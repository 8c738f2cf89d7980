/*
 * Small UI helpers: a color parser with a transparent fallback, keyboard hide and show, a
 * phone-call pass-through and a file download. The download sends one OkHttp request
 * asynchronously and writes the body into the app's external downloads folder. The result reaches
 * a DownloadFileListener on the UI thread, with a toast before each listener call.
 */
package com.zendetor.job.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyUtils {

    /**
     * Bad or null input returns Color.TRANSPARENT (0) instead of throwing, as with "#GGG" or null.
     */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException | NullPointerException e) {
            return Color.TRANSPARENT;
        }
    }

    public static void hideSoftKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The hide uses the view's window token, so it only acts on a view attached to a window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    public static void callPhone(Context context, String phone) {
        CallPhoneUtils.callDict(context, phone);
    }

    /**
     * downloadResumeFile invokes both methods on the UI thread. onFailure gets the failing call
     * and its exception, and onResponse gets the saved file's path.
     */
    public interface DownloadFileListener {
        void onFailure(Call call, IOException e);

        void onResponse(String path);
    }

    public static void downloadResumeFile(Activity activity, String url, String title, String fileName, DownloadFileListener listener) {
        // The title is only shown as a toast when the download starts.
        ToastUtils.showShort(title);
        // A new client is built per download, and enqueue runs the request off the caller's
        // thread, with the callbacks arriving on OkHttp's threads.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(() -> {
                    ToastUtils.showShort("下载失败");
                    listener.onFailure(call, e);
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The file name is joined to the app-specific external downloads directory.
                File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
                try {
                    // A non-2xx status and a failed write both become an IOException carrying the
                    // status, so a 404 reports "HTTP 404" and a failed write after 200 reports
                    // "HTTP 200".
                    if (!response.isSuccessful() || !FileIOUtils.writeFileFromBytesByStream(file, response.body().bytes())) {
                        throw new IOException("HTTP " + response.code());
                    }
                } catch (IOException e) {
                    // Routing through this callback's own onFailure gives status and disk errors
                    // the same toast and UI-thread listener call as network errors.
                    onFailure(call, e);
                    return;
                }
                activity.runOnUiThread(() -> {
                    ToastUtils.showShort("已下载到 " + file.getPath());
                    listener.onResponse(file.getPath());
                });
            }
        });
    }
}
