/*
 * Handles the reply to starting a chat from a resume. On success it opens the chat screen for the
 * returned conversation, passing the job id and the candidate's name, id and photo. A 105 failure
 * sets a flag on the activity and shows a prompt. Dismissing the prompt clears the flag, and
 * confirming also sends the 105 request again.
 */
package com.zendetor.job.ui.company.resumes.details;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.IMChatConvBean;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.databinding.ActivityCompanyResumeDetailBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.chat_jiedian.ChatJieDianActivity;
import com.zendetor.job.utils.DialogUtils;

class CreateChatByResumeCallback extends BaseActivity<MainViewModel, ActivityCompanyResumeDetailBinding>.OnCallback<IMChatConvBean> {
    final CompanyResumeDetailActivity outer;

    public CreateChatByResumeCallback(CompanyResumeDetailActivity outer) {
        outer.super();
        this.outer = outer;
    }

    @Override
    public void onSuccess(IMChatConvBean data) {
        // Uses the resume that ResumeDetailCallback stored on the activity.
        ResumeBean resume = CompanyResumeDetailActivity.getResumeBean(outer);
        ChatJieDianActivity.skipTo(outer, data.getConv_id(), outer.mJobId, resume.getName(), String.valueOf(resume.getId()),
                resume.getUser_photo() == null ? "" : resume.getUser_photo().getUrl());
    }

    /**
     * Sets the flag before the dialog opens, so it is up while the prompt is on screen.
     */
    @Override
    public void onFailure105(String code, String msg) {
        CompanyResumeDetailActivity.setCreateChatByResume105(outer, true);
        DialogUtils.INSTANCE.responseFailureCode105Dialog(outer.getContext(), msg, new CreateChatByResume105Listener(this));
    }

    static void dismissPrompt(CreateChatByResumeCallback closure) {
        CompanyResumeDetailActivity.setCreateChatByResume105(closure.outer, false);
    }

    /**
     * The flag is cleared before the retry, so a new 105 reply can set it again.
     */
    static void confirmPrompt(CreateChatByResumeCallback closure) {
        CompanyResumeDetailActivity.setCreateChatByResume105(closure.outer, false);
        CompanyResumeDetailActivity.requestCreateChatByResume105(closure.outer);
    }
}
