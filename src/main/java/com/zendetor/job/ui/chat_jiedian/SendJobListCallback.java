/*
 * Turns the company's job list into a single-select popup so the user can pick a job to send in
 * the chat. The picked position is mapped back to that job's id, which is passed to sendJob.
 */
package com.zendetor.job.ui.chat_jiedian;

import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.databinding.ActivityChatBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

class SendJobListCallback extends BaseActivity<MainViewModel, ActivityChatBinding>.OnCallback<JobBean> {
    final ChatJieDianActivity activity;

    public SendJobListCallback(ChatJieDianActivity chatJieDianActivity) {
        chatJieDianActivity.super();
        this.activity = chatJieDianActivity;
    }

    /**
     * The popup position indexes the same items list that built the options, so position 0 is the
     * first job.
     */
    static void onJobPicked(SendJobListCallback callback, List<JobBean.Items> items, int position) {
        ChatJieDianActivity.sendJob(callback.activity, items.get(position).getId());
    }

    @Override
    public void onSuccess(JobBean jobBean) {
        // A null bean, null items or an empty list all end with a toast and no popup.
        if (jobBean == null || jobBean.getItems() == null || jobBean.getItems().isEmpty()) {
            ToastUtils.showShort("您当前没有在招职位");
            return;
        }
        List<CodeValueBean> list = new ArrayList<>();
        // Each option uses the job id as its code and the title as its label.
        for (JobBean.Items item : jobBean.getItems()) {
            list.add(new CodeValueBean(String.valueOf(item.getId()), item.getTitle()));
        }
        // The items go to the popup listener so it can look up the job by position. The popup
        // preselects index 0.
        DialogUtils.INSTANCE.showCustomSingleSelectPopup(activity, "选择沟通职位", list, 0, new ChatJieDianPopupListener(this, jobBean.getItems()));
    }
}
