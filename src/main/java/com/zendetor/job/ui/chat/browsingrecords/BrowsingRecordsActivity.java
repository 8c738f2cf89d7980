/*
 * Paged browsing history: loadData fetches page mPageIndex at 20 items, handleRecords replaces or
 * appends depending on the page, and load-more moves to the next page. Deleting a record resets to
 * page 1 and reloads everything. Tapping a row opens the company, and a child click on ll_job
 * opens a job.
 */
package com.zendetor.job.ui.chat.browsingrecords;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.BrowseListBean;
import com.zendetor.job.base.Resource;
import com.zendetor.job.databinding.ActivityBrowsingRecordsBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.person.company.details.CompanyDetailActivity;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;
import com.zendetor.job.utils.click.AdapterItemClickBean;
import com.zendetor.job.utils.click.ClickUtils;

public class BrowsingRecordsActivity extends BaseActivity<MainViewModel, ActivityBrowsingRecordsBinding> {

    private BinderAdapter mBinderAdapter;
    /**
     * Pages start at 1; values of 1 or less mean the list is replaced rather than extended.
     */
    private int mPageIndex = 1;

    @Override
    public ActivityBrowsingRecordsBinding getViewBinding() {
        return ActivityBrowsingRecordsBinding.inflate(getLayoutInflater());
    }

    public static void skipTo(BaseFragment fragment) {
        fragment.skipIntent(BrowsingRecordsActivity.class);
    }

    @Override
    public void initData(Bundle bundle) {
        ((ActivityBrowsingRecordsBinding) this.binding).titleBrowsingRecords.tvTitle.setText("浏览记录");
        mBinderAdapter = new BinderAdapter();
        mBinderAdapter.addItemBinder(BrowseListBean.ItemsBean.class, new BrowsingRecordFollowMeBinder());
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rv.setAdapter(mBinderAdapter);
        mViewModel.getBrowseListLiveData().observe(this, this::handleRecords);
        mViewModel.getDeleteBrowseLiveData().observe(this, resource -> resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Resetting to page 1 makes the next result replace the list, which drops the
                // deleted row.
                mPageIndex = 1;
                loadData();
            }
        }));
        loadData();
    }

    @Override
    public void loadData() {
        mViewModel.getBrowseList(mPageIndex, 20);
    }

    @Override
    public void setListener() {
        ((ActivityBrowsingRecordsBinding) this.binding).titleBrowsingRecords.ivLeft.setOnClickListener((View view) -> finish());
        mBinderAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page is incremented before the request, so the result arrives as an append.
            mPageIndex++;
            loadData();
        });
        // Only these two child views trigger onRecordChildClick; other taps on the row go to the
        // item click.
        mBinderAdapter.addChildClickViewIds(R.id.iv_delete_icon, R.id.ll_job);
        ClickUtils.adapterItemChildClick(mBinderAdapter, this::onRecordChildClick);
        ClickUtils.adapterItemClick(mBinderAdapter, click -> CompanyDetailActivity.Companion.skipTo(this, record(click).getCompany().getId(), 0));
    }

    /**
     * Casts the clicked adapter item; ItemsBean is the only type bound in this adapter.
     */
    private BrowseListBean.ItemsBean record(AdapterItemClickBean click) {
        return (BrowseListBean.ItemsBean) click.adapter.getItem(click.position);
    }

    private void onRecordChildClick(AdapterItemClickBean click) {
        if (click.view.getId() == R.id.iv_delete_icon) {
            mViewModel.deleteBrowse(record(click).getId());
        } else {
            // Opens the first job in the record's company info list.
            JobDetailActivity.Companion.skipTo(this, record(click).getCompany().getInfoList().get(0).getId(), 0);
        }
    }

    private void handleRecords(Resource<BrowseListBean> resource) {
        resource.handler(new OnCallback<BrowseListBean>() {
            @Override
            public void onSuccess(BrowseListBean data) {
                if (mPageIndex <= 1) {
                    mBinderAdapter.setList(data.getItems());
                } else {
                    mBinderAdapter.addData(data.getItems());
                }
                // With a total of 45, for example, pages 1 and 2 give 40 rows and loading
                // continues; page 3 reaches 45 and load-more is ended.
                if (mBinderAdapter.getData().size() >= data.getTotal()) {
                    mBinderAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mBinderAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }
}
