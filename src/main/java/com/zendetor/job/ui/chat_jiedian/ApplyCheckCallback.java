/*
 * Second stage of applying for a job from chat, reached from the applyJobIsBan check that
 * ChatJieDianActivity.apply starts. On success it submits the real application for the current
 * job. On failure code 1100 it shows a dialog with the resume remark and a button that opens the
 * resume screen. Any other failure falls back to the default handling.
 */
package com.zendetor.job.ui.chat_jiedian;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.ResumeRemarkBean;
import com.zendetor.job.databinding.ActivityChatBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.my.person.myresume.MyResumeActivity;
import com.zendetor.job.utils.DialogUtils;

class ApplyCheckCallback extends BaseActivity<MainViewModel, ActivityChatBinding>.OnCallback<ResumeRemarkBean> {
    final ChatJieDianActivity activity;

    public ApplyCheckCallback(ChatJieDianActivity chatJieDianActivity) {
        chatJieDianActivity.super();
        this.activity = chatJieDianActivity;
    }

    @Override
    public void onSuccess(ResumeRemarkBean resumeRemarkBean) {
        // getJobId returns 0 when no job info has arrived yet, so in that case the application is
        // sent with job id 0.
        activity.mViewModel.applyJob(ChatJieDianActivity.getJobId(activity), true);
    }

    @Override
    public void onFailureFull(ResumeRemarkBean resumeRemarkBean, String code, String msg) {
        if ("1100".equals(code)) {
            // The reason line stays empty when the failure comes with no remark bean.
            DialogUtils.INSTANCE.showMessage(activity.getContext(), "您的简历未通过审核", resumeRemarkBean != null ? "原因：" + resumeRemarkBean.getRemark() : "", "去修改", "取消", () -> editResume());
        } else {
            super.onFailureFull(resumeRemarkBean, code, msg);
        }
    }

    void editResume() {
        MyResumeActivity.skipTo(activity, 0);
    }
}
