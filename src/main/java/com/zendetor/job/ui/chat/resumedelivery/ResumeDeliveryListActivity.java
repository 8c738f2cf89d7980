package com.zendetor.job.ui.chat.resumedelivery;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.ResumeDeliveryBean;
import com.zendetor.job.databinding.ActivityResumeDeliveryListBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;
import com.zendetor.job.utils.click.AdapterItemClickBean;
import com.zendetor.job.utils.click.ClickUtils;

import java.util.Collection;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

public class ResumeDeliveryListActivity extends BaseActivity<MainViewModel, ActivityResumeDeliveryListBinding> implements OnRefreshListener, OnLoadMoreListener {
    private BinderAdapter mBinderAdapter;
    private int mPageIndex = 1;
    private int mPageSize = 10;

    @Override
    public ActivityResumeDeliveryListBinding getViewBinding() {
        return ActivityResumeDeliveryListBinding.inflate(getLayoutInflater());
    }

    private void handleListResult(Resource result) {
        result.handler(new BaseActivity<MainViewModel, ActivityResumeDeliveryListBinding>.OnCallback<ResumeDeliveryBean>() {
            @Override
            public void onSuccess(ResumeDeliveryBean data) {
                ResumeDeliveryListActivity.this.mPageIndex = data.getPageIndex();
                if (ResumeDeliveryListActivity.this.mPageIndex == 1) {
                    ResumeDeliveryListActivity.this.mBinderAdapter.setList(data.getItems());
                    if (data.getItems().size() == 0) {
                        ResumeDeliveryListActivity.this.mBinderAdapter.setEmptyView(R.layout.empty);
                    }
                } else {
                    ResumeDeliveryListActivity.this.mBinderAdapter.addData((Collection) data.getItems());
                }
                if (data.getItems().size() < ResumeDeliveryListActivity.this.mPageSize) {
                    ResumeDeliveryListActivity.this.mBinderAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    ResumeDeliveryListActivity.this.mBinderAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    private void handleJobDetailClick(AdapterItemClickBean adapterItemClickBean) {
        ResumeDeliveryBean.Items items = (ResumeDeliveryBean.Items) adapterItemClickBean.adapter.getItem(adapterItemClickBean.position);
        JobDetailActivity.Companion.skipTo(getContext(), items.getInfo_id());
    }

    public static void skipTo(BaseFragment fragment, int requestCode) {
        fragment.skipIntentForResult(ResumeDeliveryListActivity.class, requestCode);
    }

    @Override
    public void initData(Bundle bundle) {
        ((ActivityResumeDeliveryListBinding) this.binding).titleResumeDelivery.tvTitle.setText("我的投递");
        this.mSwipeRefreshLayout = ((ActivityResumeDeliveryListBinding) this.binding).srl;
        this.mBinderAdapter = new BinderAdapter();
        this.mBinderAdapter.addItemBinder(ResumeDeliveryBean.Items.class, new ResumeDeliveryBinder());
        ((ActivityResumeDeliveryListBinding) this.binding).rl.setLayoutManager(new LinearLayoutManager(getContext()));
        ((ActivityResumeDeliveryListBinding) this.binding).rl.setAdapter(this.mBinderAdapter);
        this.mBinderAdapter.getLoadMoreModule().setEnableLoadMore(true);
        ((MainViewModel) this.mViewModel).getDeliveryListLiveData().observe(this, this::handleListResult);
        loadData();
    }

    @Override
    public void loadData() {
        ((MainViewModel) this.mViewModel).getDeliveryList(this.mPageIndex, this.mPageSize);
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
        ((ActivityResumeDeliveryListBinding) this.binding).titleResumeDelivery.ivLeft.setOnClickListener((View view) -> finish());
        this.mSwipeRefreshLayout.setOnRefreshListener(this);
        this.mBinderAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        ClickUtils.adapterItemClick(this.mBinderAdapter, this::handleJobDetailClick);
    }
}
