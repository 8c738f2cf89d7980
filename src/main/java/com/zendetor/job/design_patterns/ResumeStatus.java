/*
 * One method per state, given the fragment, a score and a next step to run.
 */
package com.zendetor.job.design_patterns;

import androidx.fragment.app.Fragment;

/**
 * 刷新简历时简历所处的状态
 */
public interface ResumeStatus {

    void execute(Fragment fragment, int score, Runnable next);
}
