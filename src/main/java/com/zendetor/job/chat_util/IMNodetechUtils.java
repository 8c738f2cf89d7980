package com.zendetor.job.chat_util;

public class IMNodetechUtils {

    public static void closeSocket() {
    }
}
