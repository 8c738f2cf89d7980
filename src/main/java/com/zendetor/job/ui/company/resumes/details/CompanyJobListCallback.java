/*
 * Turns the company's job list into a single-select popup for choosing which job to chat about.
 * Each item becomes a code/value pair of its id as a string and its title, and an empty list shows
 * a short toast instead. The static selectJob forwards to a private method that stores the chosen
 * job's id on the activity and then requests chat creation from the resume. mJobId must be set
 * before that request.
 */
package com.zendetor.job.ui.company.resumes.details;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.databinding.ActivityCompanyResumeDetailBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.ToastUtils;

class CompanyJobListCallback extends BaseActivity<MainViewModel, ActivityCompanyResumeDetailBinding>.OnCallback<JobBean> {
    final CompanyResumeDetailActivity outer;

    public CompanyJobListCallback(CompanyResumeDetailActivity outer) {
        outer.super();
        this.outer = outer;
    }

    @Override public void onSuccess(JobBean data) {
        List<JobBean.Items> selectList = data.getItems();
        ArrayList<CodeValueBean> list = new ArrayList<>();
        for (JobBean.Items items : selectList) {
            list.add(new CodeValueBean(String.valueOf(items.getId()), items.getTitle()));
        }
        if (list.size() > 0) {
            // The listener receives selectList, which is in the same order the list was built
            // from, so a chosen position indexes both. For example, position 2 gives the third
            // job's id.
            DialogUtils.INSTANCE.showCustomSingleSelectPopup(outer, "选择沟通职位", list, 0, new ResumeDetailInviteListener(this, selectList));
        } else {
            ToastUtils.showShort("您当前没有在招职位");
        }
    }

    private void doSelectJob(List<JobBean.Items> selectList, int position) {
        // position must lie in 0..size-1 of selectList, or get throws.
        JobBean.Items items = selectList.get(position);
        outer.mJobId = String.valueOf(items.getId());
        CompanyResumeDetailActivity.requestCreateChatByResume(outer);
    }

    static void selectJob(CompanyJobListCallback closure, List<JobBean.Items> selectList, int position) {
        closure.doSelectJob(selectList, position);
    }
}
