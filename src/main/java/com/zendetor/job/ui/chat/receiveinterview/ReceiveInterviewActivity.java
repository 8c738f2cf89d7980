package com.zendetor.job.ui.chat.receiveinterview;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.InterviewBean;
import com.zendetor.job.databinding.ActivityReceiveInterviewBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;
import com.zendetor.job.utils.click.AdapterItemClickBean;
import com.zendetor.job.utils.click.ClickUtils;

import java.util.Collection;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

public class ReceiveInterviewActivity extends BaseActivity<MainViewModel, ActivityReceiveInterviewBinding> implements OnRefreshListener, OnLoadMoreListener {
    private BinderAdapter mBinderAdapter;
    private int mPageIndex = 1;
    private int mPageSize = 10;

    @Override
    public ActivityReceiveInterviewBinding getViewBinding() {
        return ActivityReceiveInterviewBinding.inflate(getLayoutInflater());
    }

    private void handleListResult(Resource result) {
        result.handler(new BaseActivity<MainViewModel, ActivityReceiveInterviewBinding>.OnCallback<InterviewBean>() {
            @Override
            public void onSuccess(InterviewBean data) {
                ReceiveInterviewActivity.this.mPageIndex = data.getPageIndex();
                if (ReceiveInterviewActivity.this.mPageIndex == 1) {
                    ReceiveInterviewActivity.this.mBinderAdapter.setList(data.getItems());
                    if (data.getItems().size() == 0) {
                        ReceiveInterviewActivity.this.mBinderAdapter.setEmptyView(R.layout.empty);
                    }
                } else {
                    ReceiveInterviewActivity.this.mBinderAdapter.addData((Collection) data.getItems());
                }
                if (data.getItems().size() < ReceiveInterviewActivity.this.mPageSize) {
                    ReceiveInterviewActivity.this.mBinderAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    ReceiveInterviewActivity.this.mBinderAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    private void handleJobDetailClick(AdapterItemClickBean adapterItemClickBean) {
        InterviewBean.Items items = (InterviewBean.Items) adapterItemClickBean.adapter.getItem(adapterItemClickBean.position);
        JobDetailActivity.Companion.skipTo(getContext(), items.getInfo_id());
    }

    public static void skipTo(BaseFragment fragment) {
        fragment.skipIntent(ReceiveInterviewActivity.class);
    }

    @Override
    public void initData(Bundle bundle) {
        ((ActivityReceiveInterviewBinding) this.binding).titleReceiveInterview.tvTitle.setText("面试邀请");
        this.mSwipeRefreshLayout = ((ActivityReceiveInterviewBinding) this.binding).srl;
        this.mBinderAdapter = new BinderAdapter();
        this.mBinderAdapter.addItemBinder(InterviewBean.Items.class, new ReceiveInterviewBinder());
        ((ActivityReceiveInterviewBinding) this.binding).rl.setLayoutManager(new LinearLayoutManager(getContext()));
        ((ActivityReceiveInterviewBinding) this.binding).rl.setAdapter(this.mBinderAdapter);
        this.mBinderAdapter.getLoadMoreModule().setEnableLoadMore(true);
        ((MainViewModel) this.mViewModel).getReceiveInterviewsLiveData().observe(this, this::handleListResult);
        loadData();
    }

    @Override
    public void loadData() {
        ((MainViewModel) this.mViewModel).getReceiveInterviews(this.mPageIndex, this.mPageSize);
    }

    @Override
    public void onLoadMore() {
        this.mPageIndex++;
        loadData();
    }

    @Override
    public void onRefresh() {
        this.mPageIndex = 1;
        loadData();
    }

    @Override
    public void setListener() {
        ((ActivityReceiveInterviewBinding) this.binding).titleReceiveInterview.ivLeft.setOnClickListener((View view) -> finish());
        this.mSwipeRefreshLayout.setOnRefreshListener(this);
        this.mBinderAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        ClickUtils.adapterItemClick(this.mBinderAdapter, this::handleJobDetailClick);
    }
}
