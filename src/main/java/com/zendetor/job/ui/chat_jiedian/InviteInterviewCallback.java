/*
 * Decides what happens once the company info for an interview invitation arrives. The user goes
 * straight to adding an offline interview, first picks offline or video, or gets a prompt to buy
 * VIP.
 */
package com.zendetor.job.ui.chat_jiedian;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.CompanyInfoBean;
import com.zendetor.job.databinding.ActivityChatBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.widget.popup.InterviewType;

class InviteInterviewCallback extends BaseActivity<MainViewModel, ActivityChatBinding>.OnCallback<CompanyInfoBean> {
    final ChatJieDianActivity activity;

    public InviteInterviewCallback(ChatJieDianActivity chatJieDianActivity) {
        chatJieDianActivity.super();
        this.activity = chatJieDianActivity;
    }

    /**
     * Called from the type popup with the type the user picked and the bean received in onSuccess.
     */
    void onInterviewTypeSelected(CompanyInfoBean companyInfoBean, InterviewType interviewType) {
        ChatJieDianActivity.goToAddInterview(this.activity, companyInfoBean, interviewType);
    }

    @Override
    public void onSuccess(CompanyInfoBean companyInfoBean) {
        // Allowed when is_service is 1, or when it is 0 and the company is VIP. Any other
        // is_service value, such as 2, always gets the VIP prompt.
        if (companyInfoBean.getIs_service() == 1 || (companyInfoBean.getIs_service() == 0 && companyInfoBean.isIs_vip())) {
            // The video flag is read from the company info stored on the activity, not from the
            // bean just received.
            if (ChatJieDianActivity.getCompanyInfoBean(activity).isVip_company_video_interview_enable_flag()) {
                DialogUtils.INSTANCE.showSelectInterviewTypePopup(activity, type -> onInterviewTypeSelected(companyInfoBean, type));
            } else {
                ChatJieDianActivity.goToAddInterview(activity, companyInfoBean, InterviewType.offline);
            }
        } else {
            DialogUtils.INSTANCE.showBuyVipPromptDialog(activity);
        }
    }
}
