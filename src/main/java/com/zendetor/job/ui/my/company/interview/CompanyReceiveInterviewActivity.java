/*
 * Lists the interview invitations for the company account. A fragment opens it through skipTo.
 * initData registers CompanyInterviewBinder for InterviewBean.Items and observes the view model's
 * interview LiveData. loadData triggers the fetch, and showInterviews puts the result into the
 * adapter.
 */
package com.zendetor.job.ui.my.company.interview;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.InterviewBean;
import com.zendetor.job.databinding.ActivityCompanyReceiveInterviewBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.List;

/**
 * 面试邀请
 */
public class CompanyReceiveInterviewActivity extends BaseActivity<MainViewModel, ActivityCompanyReceiveInterviewBinding> {
    private BinderAdapter mBinderAdapter;

    public static void skipTo(BaseFragment fragment) {
        fragment.skipIntent(CompanyReceiveInterviewActivity.class);
    }

    @Override
    public ActivityCompanyReceiveInterviewBinding getViewBinding() {
        return ActivityCompanyReceiveInterviewBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.titleReceiveInterview.tvTitle.setText("面试邀请");
        mBinderAdapter = new BinderAdapter();
        mBinderAdapter.addItemBinder(InterviewBean.Items.class, new CompanyInterviewBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mBinderAdapter);
        mViewModel.getCompanyInterviewsLiveData().observe(this, this::showInterviews);
    }

    private void showInterviews(Resource<List<InterviewBean.Items>> resource) {
        resource.handler(new OnCallback<List<InterviewBean.Items>>() {
            @Override
            public void onSuccess(List<InterviewBean.Items> data) {
                // The list is replaced on every success. If the result is empty, the adapter is
                // also given the R.layout.empty view, so the screen does not stay blank.
                mBinderAdapter.setList(data);
                if (data.isEmpty()) {
                    mBinderAdapter.setEmptyView(R.layout.empty);
                }
            }
        });
    }

    @Override
    public void setListener() {
        binding.titleReceiveInterview.ivLeft.setOnClickListener(v -> finish());
    }

    @Override
    public void loadData() {
        mViewModel.getCompanyInterviews();
    }
}
