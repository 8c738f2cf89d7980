/*
 * Interview invitation list built on the resume-delivery list screen: it replaces the title, item
 * binder and data source, passes each page to showPage, and opens the linked job when a job detail
 * click arrives.
 */
package com.zendetor.job.ui.chat.receiveinterview;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.InterviewBean;
import com.zendetor.job.databinding.ActivityResumeDeliveryListBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.chat.resumedelivery.ResumeDeliveryListActivity;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;
import com.zendetor.job.utils.click.AdapterItemClickBean;

public class ReceiveInterviewActivity extends ResumeDeliveryListActivity {

    public static void skipTo(BaseFragment fragment) {
        fragment.skipIntent(ReceiveInterviewActivity.class);
    }

    @Override
    protected void initList() {
        this.binding.titleResumeDelivery.tvTitle.setText("面试邀请");
        this.mBinderAdapter.addItemBinder(InterviewBean.Items.class, new ReceiveInterviewBinder());
        // Each result carries its own page index, which showPage receives along with the items.
        this.mViewModel.getReceiveInterviewsLiveData().observe(this, this::handleListResult);
    }

    private void handleListResult(Resource result) {
        result.handler(new BaseActivity<MainViewModel, ActivityResumeDeliveryListBinding>.OnCallback<InterviewBean>() {
            @Override
            public void onSuccess(InterviewBean data) {
                showPage(data.getPageIndex(), data.getItems());
            }
        });
    }

    @Override
    protected void handleJobDetailClick(AdapterItemClickBean adapterItemClickBean) {
        InterviewBean.Items items = (InterviewBean.Items) adapterItemClickBean.adapter.getItem(adapterItemClickBean.position);
        // Uses the invitation's info_id as the job id.
        JobDetailActivity.Companion.skipTo(getContext(), items.getInfo_id());
    }

    @Override
    public void loadData() {
        // The page index and page size come from the parent class's fields.
        this.mViewModel.getReceiveInterviews(this.mPageIndex, this.mPageSize);
    }
}
