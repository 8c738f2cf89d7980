/*
 * Handles the result of a chat-with-job request on the resume detail screen. When the returned
 * conversation has needUpdate equal to 1, it shows a two-button dialog that names the new job's
 * title. The static chatWithNewJob forwards to a private method that repeats chatWithJob with the
 * activity's current job id, the resume id as a string, and a final argument of 1.
 */
package com.zendetor.job.ui.company.resumes.details;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.IMChatConvBean;
import com.zendetor.job.databinding.ActivityCompanyResumeDetailBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.DialogUtils;

class ChatWithJobCallback extends BaseActivity<MainViewModel, ActivityCompanyResumeDetailBinding>.OnCallback<IMChatConvBean> {
    final CompanyResumeDetailActivity outer;

    public ChatWithJobCallback(CompanyResumeDetailActivity outer) {
        // The qualified superclass call binds this inner OnCallback to the given activity
        // instance, and it has to run before the field is assigned.
        outer.super();
        this.outer = outer;
    }

    @Override public void onSuccess(IMChatConvBean data) {
        // A null result, or any needUpdate other than 1, returns without showing a dialog.
        if (data != null) {
            if (data.getNeedUpdate() == 1) {
                DialogUtils.INSTANCE.showMessage(outer, "提示", "您与该企业已沟通过，是否就新职位【" + data.getJobInfo().getTitle() + "】继续聊？", "沟通新职位", "取消", new ResumeDetailCallbackDialogListener(this, 0));
            }
        }

    }

    private void doChatWithNewJob() {
        outer.mViewModel.chatWithJob(outer.mJobId, (CompanyResumeDetailActivity.getResumeBean(outer).getId() + ""), 1);
    }

    static void chatWithNewJob(ChatWithJobCallback closure) {
        closure.doChatWithNewJob();
    }
}
