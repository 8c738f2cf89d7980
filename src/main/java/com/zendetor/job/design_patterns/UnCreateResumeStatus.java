/*
 * Shows a short toast asking the user to create a resume, then always runs next, so the caller's
 * follow-up step still happens.
 */
package com.zendetor.job.design_patterns;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 未创建简历：先填写基本信息
 */
public class UnCreateResumeStatus implements ResumeStatus {

    @Override
    public void execute(Fragment fragment, int score, Runnable next) {
        ToastUtils.showShort("请先创建简历");
        next.run();
    }
}
