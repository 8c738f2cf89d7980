/*
 * Shows the user's subscribed companies in a paged list under a header, and a tap on a row's
 * delete icon cancels that subscription. initData wires the adapter, the header and three LiveData
 * observers on the shared view model, then loadData requests the subscribed positions and one page
 * of companies together. Company pages arrive in handleCompanies, which replaces or appends rows
 * depending on mPageIndex, so every path that changes the page (onLoadMore, refresh) sets
 * mPageIndex before calling loadData. A successful unsubscribe, or an OK result from the company
 * detail screen, resets paging to page 1.
 */
package com.zendetor.job.ui.chat.subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.SubscribeCompanyBean;
import com.zendetor.job.bean.SubscribePositionBean;
import com.zendetor.job.bean.request.SubscribeCompanyRequest;
import com.zendetor.job.databinding.ActivitySubscribeBinding;
import com.zendetor.job.databinding.HeaderSubscribeBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.person.company.details.CompanyDetailActivity;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.click.AdapterItemClickBean;
import com.zendetor.job.utils.click.ClickUtils;

import java.util.List;

import com.blankj.utilcode.util.ToastUtils;

/**
 * <pre>
 *     des  : 订阅
 * </pre>
 */
public class SubscribeActivity extends BaseActivity<MainViewModel, ActivitySubscribeBinding> implements OnLoadMoreListener {

    /**
     * 请求参数
     */
    public static final int REQUEST_POSITION = 1;
    /**
     * Request code passed to the company detail screen; an OK result from it reloads the list from
     * page 1.
     */
    public static final int REQUEST_COMPANY = 2;

    /**
     * 数据和布局
     */
    private HeaderSubscribeBinding mHeaderSubscribeBinding;

    /**
     * 数据
     */
    private BinderAdapter mBinderAdapter;
    /**
     * One-based page of companies last requested; handleCompanies reads it to choose between
     * replacing and appending rows.
     */
    private int mPageIndex = 1;
    private int mPageSize = 20;
    /**
     * Comma-joined ids of the subscribed positions, rebuilt on each successful positions response,
     * e.g. ids 3 and 7 give "3,7".
     */
    private String mSelectRightIds;

    public static void skipTo(BaseActivity context) {
        context.skipIntent(SubscribeActivity.class);
    }

    public static void skipTo(BaseFragment context) {
        context.skipIntent(SubscribeActivity.class);
    }

    @Override
    public ActivitySubscribeBinding getViewBinding() {
        return ActivitySubscribeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mBinderAdapter = new BinderAdapter();
        // Only the company item type is registered, so every row the adapter holds must be a
        // SubscribeCompanyBean.Items.
        mBinderAdapter.addItemBinder(SubscribeCompanyBean.Items.class, new SubscribeCompanyBinder());

        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mBinderAdapter);

        mHeaderSubscribeBinding = HeaderSubscribeBinding.inflate(getLayoutInflater());
        MyThemeUtils.setViewBackground(mHeaderSubscribeBinding.tvSubscribeEdit);

        // Keeps the header visible even when the company list is empty.
        mBinderAdapter.setHeaderWithEmptyEnable(true);
        mBinderAdapter.setHeaderView(mHeaderSubscribeBinding.getRoot());

        mViewModel.getSubscribePositionLiveData().observe(this, this::handlePositions);
        mViewModel.getSubscribeCompanyLiveData().observe(this, this::handleCompanies);
        mViewModel.getSubscribeCompanyResultLiveData().observe(this, this::handleUnsubscribeResult);

        loadData();
    }

    @Override
    public void loadData() {
        // Positions are fetched again on every call, including each load-more page, alongside the
        // company page at the current index.
        mViewModel.getSubscribePosition();
        mViewModel.getSubscribeCompany(mPageIndex, mPageSize);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either request code with RESULT_OK restarts paging from page 1.
        if (requestCode == REQUEST_POSITION && resultCode == RESULT_OK) refresh();
        if (requestCode == REQUEST_COMPANY && resultCode == RESULT_OK) refresh();
    }

    @Override
    public void onLoadMore() {
        // Incremented before loading so handleCompanies sees a page above 1 and appends; e.g. the
        // second load-more requests page 3 of 20 rows.
        mPageIndex++;
        loadData();
    }

    public void refresh() {
        mPageIndex = 1;
        loadData();
    }

    /**
     * Uses mBinderAdapter, so it depends on initData having created the adapter first.
     */
    @Override
    public void setListener() {
        binding.titleSubscribe.ivLeft.setOnClickListener(this::handleBack);
        mBinderAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mBinderAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // Registering iv_job_more lets child clicks on it reach unsubscribeCompany, while a click
        // on the row itself opens the company detail.
        mBinderAdapter.addChildClickViewIds(R.id.iv_job_more);
        ClickUtils.adapterItemChildClick(mBinderAdapter, this::unsubscribeCompany);
        ClickUtils.adapterItemClick(mBinderAdapter, this::openCompanyDetail);
    }

    private void handleBack(View view) {
        finish();
    }

    private void handlePositions(Resource<List<SubscribePositionBean>> resource) {
        resource.handler(new OnCallback<List<SubscribePositionBean>>() {
            @Override
            public void onSuccess(List<SubscribePositionBean> data) {
                // Reset first so ids from an earlier response never carry over; an empty list
                // leaves an empty string.
                mSelectRightIds = "";
                if (data.size() != 0) {
                    for (SubscribePositionBean position : data) {
                        if (TextUtils.isEmpty(mSelectRightIds)) {
                            mSelectRightIds = mSelectRightIds + position.getId();
                        } else {
                            mSelectRightIds = mSelectRightIds + "," + position.getId();
                        }
                    }
                }
            }
        });
    }

    private void handleCompanies(Resource<SubscribeCompanyBean> resource) {
        resource.handler(new OnCallback<SubscribeCompanyBean>() {
            @Override
            public void onSuccess(SubscribeCompanyBean data) {
                // Page 1 replaces the list, so a refresh drops stale rows; later pages append.
                if (mPageIndex <= 1) {
                    mBinderAdapter.setList(data.getItems());
                } else {
                    mBinderAdapter.addData(data.getItems());
                }
                // Paging stops once the adapter holds at least the reported total: with a total of
                // 45 and 20 per page, page 3 brings the count to 45 and calls loadMoreEnd, while
                // pages 1 and 2 re-enable loading.
                if (mBinderAdapter.getData().size() >= data.getTotal()) {
                    mBinderAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mBinderAdapter.getLoadMoreModule().loadMoreComplete();
                    mBinderAdapter.getLoadMoreModule().setEnableLoadMore(true);
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                // Only a failed later page ends load-more, with the true argument hiding its end
                // view; a failed first page changes no paging state.
                if (mPageIndex > 1) {
                    mBinderAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }
        });
    }

    private void handleUnsubscribeResult(Resource<Object> resource) {
        resource.handler(new OnCallback() {
            @Override
            public void onSuccess(Object data) {
                // Reloads from page 1 so the cancelled company disappears from the list.
                refresh();
                ToastUtils.showShort("已取消订阅");
            }
        });
    }

    /**
     * 取消订阅
     */
    private void unsubscribeCompany(AdapterItemClickBean itemClickBean) {
        // Child clicks are filtered by view id, so any other child view that is registered is
        // ignored here.
        if (itemClickBean.view.getId() == R.id.iv_job_more) {
            SubscribeCompanyBean.Items item = (SubscribeCompanyBean.Items) itemClickBean.adapter.getItem(itemClickBean.position);

            SubscribeCompanyRequest request = new SubscribeCompanyRequest();
            request.setCompany_id(item.getCompany_id());
            // Setting subscribe to false turns the subscribe request into a cancellation for this
            // company; the reply comes back through handleUnsubscribeResult.
            request.setSubscribe(false);

            mViewModel.subscribeCompany(request);
        }
    }

    /**
     * 进入详情
     */
    private void openCompanyDetail(AdapterItemClickBean itemClickBean) {
        SubscribeCompanyBean.Items item = (SubscribeCompanyBean.Items) itemClickBean.adapter.getItem(itemClickBean.position);
        // Opened for a result, so returning with RESULT_OK triggers refresh in onActivityResult.
        CompanyDetailActivity.Companion.skipTo(this, item.getCompany_id(), REQUEST_COMPANY);
    }

}
