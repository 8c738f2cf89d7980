/*
 * Shows a short toast asking the user to complete the resume, then always runs next, so the
 * caller's follow-up step still happens.
 */
package com.zendetor.job.design_patterns;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 简历不完善：先完善简历
 */
public class UnPerfectResumeStatus implements ResumeStatus {

    @Override
    public void execute(Fragment fragment, int score, Runnable next) {
        ToastUtils.showShort("请先完善简历");
        next.run();
    }
}
