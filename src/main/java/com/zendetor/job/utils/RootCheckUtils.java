/*
 * Looks for signs of root access in two ways: checkRootPathSU tests whether an su binary exists at
 * any of a fixed list of paths, and checkRootWhichSU runs which su and treats any output line as
 * found.
 */
package com.zendetor.job.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Root 检测
 */
public class RootCheckUtils {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/system/sbin/su", "/sbin/su",
            "/vendor/bin/su", "/su/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su",
            "/data/local/bin/su", "/data/local/xbin/su"};

    public static boolean checkRootPathSU() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkRootWhichSU() {
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                // Any exception, such as a missing which binary, counts as not found.
                return in.readLine() != null;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
