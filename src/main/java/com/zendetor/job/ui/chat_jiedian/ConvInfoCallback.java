/*
 * Acts on conversation info from the initial load or from chatWithJob. When needUpdate is 1, it
 * asks whether to continue on the new job and calls chatWithJob if confirmed. When newUpdated or
 * updated is 1, it stores the job info, shows its title and sets the action bar from the
 * activity's current conversation.
 */
package com.zendetor.job.ui.chat_jiedian;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.IMChatConvBean;
import com.zendetor.job.databinding.ActivityChatBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.DialogUtils;

import helper.ChatConvHelper;

class ConvInfoCallback extends BaseActivity<MainViewModel, ActivityChatBinding>.OnCallback<IMChatConvBean> {
    final ChatJieDianActivity activity;

    public ConvInfoCallback(ChatJieDianActivity chatJieDianActivity) {
        chatJieDianActivity.super();
        this.activity = chatJieDianActivity;
    }

    @Override
    public void onSuccess(IMChatConvBean iMChatConvBean) {
        if (iMChatConvBean != null) {
            // needUpdate takes precedence, and this branch does not store job info, so the title
            // stays unset until chatWithJob replies with updated == 1.
            if (iMChatConvBean.getNeedUpdate() == 1) {
                DialogUtils.INSTANCE.showMessage(this.activity,
                        "提示",
                        "您与该企业已沟通过，是否就新职位【" + iMChatConvBean.getJobInfo().getTitle() + "】继续聊？",
                        "沟通新职位", "取消", () -> chatWithNewJob());
            } else if (iMChatConvBean.getNewUpdated() == 1 || iMChatConvBean.getUpdated() == 1) {
                ChatJieDianActivity.setCompany(activity, iMChatConvBean.getJobInfo());
                activity.binding.tvJobTitle.setText(ChatJieDianActivity.getCompany(activity).getTitle());
                // This reads the activity's mConv, not the bean passed in. onChatWithJobResource
                // refreshes mConv first only when updated is 1; with just newUpdated set, the
                // older conversation is used.
                IMChatConvBean updatedJobInfo = ChatJieDianActivity.getUpdatedJobInfo(activity);
                ChatJieDianActivity.setupViewsState(activity, ChatConvHelper.getViewsState(updatedJobInfo));
            }
        }
    }

    void chatWithNewJob() {
        activity.mViewModel.chatWithJob(ChatJieDianActivity.getUid(activity), ChatJieDianActivity.getCompanyUid(activity), 1);
    }
}
