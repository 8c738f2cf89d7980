/*
 * Shows the paged list of urgent-hiring jobs. initData registers a row binder for
 * ImmediateJobBean.Items and observes the view model's result LiveData. loadData requests the page
 * held in mPageIndex. The load-more listener set in setListener increments that index and calls
 * loadData again. The observer then replaces or appends rows, depending on whether the page is the
 * first.
 */
package com.zendetor.job.ui.home.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.ImmediateJobBean;
import com.zendetor.job.databinding.ActivityImmediateJobListBinding;
import com.zendetor.job.databinding.ItemJobDetailInterestBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;

public class ImmediateJobListActivity extends BaseActivity<MainViewModel, ActivityImmediateJobListBinding> {

    private BinderAdapter mJobAdapter;
    /**
     * Page number starting at 1; onSuccess treats 1 as a fresh list and any higher value as a page
     * to append.
     */
    private int mPageIndex = 1;
    /**
     * Sent as the request size and also used as the threshold that detects the last page.
     */
    private final int mPageSize = 20;

    @Override
    public ActivityImmediateJobListBinding getViewBinding() {
        return ActivityImmediateJobListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.title.tvTitle.setText("急聘职位");
        mJobAdapter = new BinderAdapter();
        mJobAdapter.addItemBinder(ImmediateJobBean.Items.class, new QuickViewBindingItemBinder<ImmediateJobBean.Items, ItemJobDetailInterestBinding>() {
            @Override
            public ItemJobDetailInterestBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
                return ItemJobDetailInterestBinding.inflate(layoutInflater, parent, false);
            }

            @Override
            public void convert(BinderVBHolder<ItemJobDetailInterestBinding> holder, ImmediateJobBean.Items data) {
                holder.getViewBinding().tvTitle.setText(data.getJobInfo().getTitle());
                holder.getViewBinding().tvSalary.setText(data.getJobInfo().getSalary_display());
                holder.getViewBinding().tvCompany.setText(data.getJobInfo().getCompany_name());
            }
        });
        binding.rl.setLayoutManager(new LinearLayoutManager(this));
        binding.rl.setAdapter(mJobAdapter);
        mViewModel.getImmediateJobLiveData().observe(this, resource -> resource.handler(new OnCallback<ImmediateJobBean>() {
            @Override
            public void onSuccess(ImmediateJobBean data) {
                // Page 1 replaces the whole list so a reload drops old rows; later pages are
                // appended after them.
                if (mPageIndex == 1) {
                    mJobAdapter.setList(data.getItems());
                } else {
                    mJobAdapter.addData(data.getItems());
                }
                // A short page marks the end. With mPageSize 20, a page of 12 items calls
                // loadMoreEnd so no further page is requested, while a full page of 20 calls
                // loadMoreComplete so the next one can load.
                if (data.getItems().size() < mPageSize) {
                    mJobAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mJobAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        }));
    }

    @Override
    public void loadData() {
        mViewModel.getImmediateJob(mPageIndex, mPageSize);
    }

    @Override
    public void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        // The cast relies on every row being an ImmediateJobBean.Items, the only class given a
        // binder in initData; its info_id selects the detail page.
        mJobAdapter.setOnItemClickListener((adapter, view, position) ->
                JobDetailActivity.skipTo(this, ((ImmediateJobBean.Items) adapter.getItem(position)).getInfo_id()));
        // The index is advanced before fetching, so both the request and the observer's page-1
        // check see the new page.
        mJobAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            mPageIndex++;
            loadData();
        });
    }
}
