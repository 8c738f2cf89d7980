/*
 * Shows an update dialog when a server-given version is newer than the installed app's version
 * name. Versions are compared part by part after stripping non-digits. The update button opens the
 * given url with ACTION_VIEW. A forced update cannot be cancelled and has no cancel button.
 */
package com.zendetor.job.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.AppUtils;

public class AppUpdateUtils {

    public static void showUpdateDialog(Activity activity, String version, boolean forced, String url) {
        // A null activity, an empty version, or one that is equal or older returns without any
        // dialog.
        if (activity == null || TextUtils.isEmpty(version) || !isNewer(version, AppUtils.getAppVersionName())) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage("新版本 " + version)
                .setCancelable(!forced)
                .setPositiveButton("立即更新", (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        if (!forced) {
            builder.setNegativeButton("取消", null);
        }
        AlertDialog dialog = builder.show();
        // Replacing the positive button's listener after show() drops AlertDialog's automatic
        // dismiss, so a forced dialog stays up after the url is opened.
        if (forced) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v ->
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        }
    }

    /**
     * Compares up to the longer part count, treating missing parts as 0. "1.2.10" against "1.2.9"
     * gives 10 > 9, so true, and "1.2" against "1.2.0" ends equal, so false. An empty current name
     * counts as all zeros.
     */
    private static boolean isNewer(String version, String current) {
        String[] newParts = version.split("\\.");
        String[] curParts = TextUtils.isEmpty(current) ? new String[0] : current.split("\\.");
        for (int i = 0; i < Math.max(newParts.length, curParts.length); i++) {
            int n = i < newParts.length ? parse(newParts[i]) : 0;
            int c = i < curParts.length ? parse(curParts[i]) : 0;
            if (n != c) {
                return n > c;
            }
        }
        return false;
    }

    private static int parse(String part) {
        try {
            // Non-digits are removed first, so "3beta" reads as 3. A part with no digits becomes
            // "" and, like a value too large for int, throws and yields 0.
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
