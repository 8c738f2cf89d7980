/*
 * Lists the user's resume deliveries page by page, with pull-to-refresh and load-more. initData
 * builds the adapter, registers the row binder and the LiveData observer in initList, then
 * requests the current page. onRefresh resets to page 1 and onLoadMore moves to the next page
 * before calling loadData, and every response comes back through handleListResult into showPage.
 * showPage either replaces or appends rows and tells the load-more module whether more pages
 * exist. Tapping a row opens the job detail for that delivery's info_id.
 */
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
import java.util.List;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

public class ResumeDeliveryListActivity extends BaseActivity<MainViewModel, ActivityResumeDeliveryListBinding> implements OnRefreshListener, OnLoadMoreListener {
    protected BinderAdapter mBinderAdapter;
    /**
     * One-based page number; showPage overwrites it with the page index the server reports.
     */
    protected int mPageIndex = 1;
    /**
     * Page size sent with each request and also the threshold showPage uses to decide that the
     * last page has arrived.
     */
    protected int mPageSize = 10;

    @Override
    public ActivityResumeDeliveryListBinding getViewBinding() {
        return ActivityResumeDeliveryListBinding.inflate(getLayoutInflater());
    }

    private void handleListResult(Resource result) {
        result.handler(new BaseActivity<MainViewModel, ActivityResumeDeliveryListBinding>.OnCallback<ResumeDeliveryBean>() {
            @Override
            public void onSuccess(ResumeDeliveryBean data) {
                showPage(data.getPageIndex(), data.getItems());
            }
        });
    }

    /**
     * Page 1 replaces the whole list and any later page is appended. Example with mPageSize 10:
     * page 2 returns 7 items, so they are added after the existing rows and loadMoreEnd stops
     * further load-more; a full page of 10 calls loadMoreComplete so scrolling can ask for page 3.
     */
    protected void showPage(int pageIndex, List<?> items) {
        // The server's page number is used instead of the local counter, so the list follows what
        // was actually returned.
        this.mPageIndex = pageIndex;
        if (this.mPageIndex == 1) {
            this.mBinderAdapter.setList((Collection) items);
            // The empty layout is set only when the first page comes back with no items.
            if (items.size() == 0) {
                this.mBinderAdapter.setEmptyView(R.layout.empty);
            }
        } else {
            this.mBinderAdapter.addData((Collection) items);
        }
        if (items.size() < this.mPageSize) {
            this.mBinderAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            this.mBinderAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    protected void handleJobDetailClick(AdapterItemClickBean adapterItemClickBean) {
        // The cast holds because ResumeDeliveryBean.Items is the only type with a binder
        // registered in initList.
        ResumeDeliveryBean.Items items = (ResumeDeliveryBean.Items) adapterItemClickBean.adapter.getItem(adapterItemClickBean.position);
        JobDetailActivity.Companion.skipTo(getContext(), items.getInfo_id());
    }

    public static void skipTo(BaseFragment fragment, int requestCode) {
        fragment.skipIntentForResult(ResumeDeliveryListActivity.class, requestCode);
    }

    @Override
    public void initData(Bundle bundle) {
        // setListener reads this field to attach the refresh listener, so initData has to run
        // before setListener.
        this.mSwipeRefreshLayout = ((ActivityResumeDeliveryListBinding) this.binding).srl;
        this.mBinderAdapter = new BinderAdapter();
        ((ActivityResumeDeliveryListBinding) this.binding).rl.setLayoutManager(new LinearLayoutManager(getContext()));
        ((ActivityResumeDeliveryListBinding) this.binding).rl.setAdapter(this.mBinderAdapter);
        // Load-more is switched on before any data arrives so that showPage can later end or
        // complete it.
        this.mBinderAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // The binder and the observer are set up before the first request, so the first response
        // has a row type to render.
        initList();
        loadData();
    }

    protected void initList() {
        ((ActivityResumeDeliveryListBinding) this.binding).titleResumeDelivery.tvTitle.setText("我的投递");
        this.mBinderAdapter.addItemBinder(ResumeDeliveryBean.Items.class, new ResumeDeliveryBinder());
        ((MainViewModel) this.mViewModel).getDeliveryListLiveData().observe(this, this::handleListResult);
    }

    @Override
    public void loadData() {
        ((MainViewModel) this.mViewModel).getDeliveryList(this.mPageIndex, this.mPageSize);
    }

    @Override
    public void onLoadMore() {
        // The page counter moves forward before the request, so the next response is handled as an
        // appended page.
        this.mPageIndex++;
        loadData();
    }

    @Override
    public void onRefresh() {
        // Returning to page 1 makes showPage replace the list instead of appending to it.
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
