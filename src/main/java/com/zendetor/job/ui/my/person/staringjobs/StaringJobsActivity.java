/*
 * Shows the user's starred jobs as a paged list with pull-to-refresh and load-more, and lets an
 * entry be unstarred after a confirmation prompt or opened in job detail. initData sets up the
 * adapter and observers and then loads the first page. onRefresh resets the page to 1 and
 * onLoadMore advances it, and both request through loadData. handleStaringJobsResult replaces or
 * appends rows depending on the page index in the response. A successful unstar, or a RESULT_OK
 * returned from job detail, reloads from page 1. A successful unstar also sets RESULT_OK for
 * whoever opened this screen.
 */
package com.zendetor.job.ui.my.person.staringjobs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.ResumeDeliveryBean;
import com.zendetor.job.bean.ResumeDeliveryDeleteBean;
import com.zendetor.job.databinding.ActivityStaringJobsBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.click.AdapterItemClickBean;
import com.zendetor.job.utils.click.ClickUtils;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

public class StaringJobsActivity extends BaseActivity<MainViewModel, ActivityStaringJobsBinding> implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Created in initData; setListener and both result handlers dereference it, so they depend on
     * initData having run first.
     */
    private BinderAdapter mBinderAdapter;
    /**
     * 1-based page to request next; onRefresh resets it to 1, onLoadMore increments it, and each
     * successful response overwrites it with the page index the server returns.
     */
    private int mPageIndex = 1;
    /**
     * Rows per request, and also the threshold for telling that the last page has arrived.
     */
    private int mPageSize = 10;
    /**
     * Request code used when opening job detail; onActivityResult refreshes only for this code.
     */
    public static final int REQUEST_STARING = 1;

    @Override
    public ActivityStaringJobsBinding getViewBinding() {
        return ActivityStaringJobsBinding.inflate(getLayoutInflater());
    }

    /**
     * Only onSuccess is overridden, so on success the loading indicator is cleared and the list is
     * updated from the response.
     */
    private void handleStaringJobsResult(Resource result) {
        result.handler(new BaseActivity<MainViewModel, ActivityStaringJobsBinding>.OnCallback<ResumeDeliveryBean>() {
            @Override
            public void onSuccess(ResumeDeliveryBean data) {
                StaringJobsActivity.this.cancelLoading();
                // Taking the index from the response keeps the local counter matched to the page
                // actually shown.
                StaringJobsActivity.this.mPageIndex = data.getPageIndex();
                if (StaringJobsActivity.this.mPageIndex == 1) {
                    StaringJobsActivity.this.mBinderAdapter.setList(data.getItems());
                    // The empty placeholder is set only when the first page comes back with no
                    // rows.
                    if (data.getItems().size() == 0) {
                        StaringJobsActivity.this.mBinderAdapter.setEmptyView(R.layout.empty);
                    }
                } else {
                    StaringJobsActivity.this.mBinderAdapter.addData(data.getItems());
                }
                // A short page means there is nothing more to load
                if (data.getItems().size() < StaringJobsActivity.this.mPageSize) {
                    StaringJobsActivity.this.mBinderAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    StaringJobsActivity.this.mBinderAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    /**
     * Acts only when the delete reports ok. It reloads from page 1 so the removed job disappears,
     * and sets RESULT_OK so the opener sees that the starred list changed.
     */
    private void handleUnstarResult(Resource result) {
        result.handler(new BaseActivity<MainViewModel, ActivityStaringJobsBinding>.OnCallback<ResumeDeliveryDeleteBean>() {
            @Override
            public void onSuccess(ResumeDeliveryDeleteBean data) {
                if (data.isOk()) {
                    StaringJobsActivity.this.onRefresh();
                    StaringJobsActivity.this.setResult(RESULT_OK);
                }
            }
        });
    }

    private void handleBackClick(View view) {
        finish();
    }

    /**
     * Looks up the row at the clicked position and asks the view model to unstar it by its info
     * id; handleUnstarResult receives the outcome.
     */
    private void handleUnstarClick(AdapterItemClickBean adapterItemClickBean) {
        ResumeDeliveryBean.Items items = (ResumeDeliveryBean.Items) adapterItemClickBean.adapter.getItem(adapterItemClickBean.position);
        this.mViewModel.unStarJob(items.getInfo_id());
    }

    /**
     * The unstar runs only if the user confirms; cancelling the prompt leaves the list untouched.
     */
    private void showUnstarDialog(AdapterItemClickBean adapterItemClickBean) {
        DialogUtils.INSTANCE.showMessage(getContext(), "提示", "确认撤销对该职位的收藏吗？", "确认", "取消", () -> handleUnstarClick(adapterItemClickBean));
    }

    /**
     * Opens job detail for a result with REQUEST_STARING, so a RESULT_OK coming back triggers a
     * refresh.
     */
    private void handleJobDetailClick(AdapterItemClickBean adapterItemClickBean) {
        ResumeDeliveryBean.Items items = (ResumeDeliveryBean.Items) adapterItemClickBean.adapter.getItem(adapterItemClickBean.position);
        JobDetailActivity.Companion.skipTo(this, items.getInfo_id(), REQUEST_STARING);
    }

    /**
     * Starts this screen for a result from a fragment; within this class RESULT_OK is set only
     * after a successful unstar.
     */
    public static void skipTo(BaseFragment fragment, int requestCode) {
        fragment.skipIntentForResult(StaringJobsActivity.class, requestCode);
    }

    @Override
    public void initData(Bundle bundle) {
        this.binding.titleStaringJobs.tvTitle.setText("收藏的职位");
        this.mSwipeRefreshLayout = this.binding.srl;
        this.mBinderAdapter = new BinderAdapter();
        this.mBinderAdapter.addItemBinder(ResumeDeliveryBean.Items.class, new StaringJobsBinder());
        this.binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        this.binding.rl.setAdapter(this.mBinderAdapter);
        // Without enabling the module, the load-more listener registered in setListener would not
        // be called.
        this.mBinderAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Both observers are registered before the first request, so its response has a handler
        // when it arrives.
        this.mViewModel.getStaringJobsLiveData().observe(this, this::handleStaringJobsResult);
        this.mViewModel.getUnStarJobLiveData().observe(this, this::handleUnstarResult);
        // The spinner shown here is cleared by cancelLoading in the success handler.
        showLoading();
        loadData();
    }

    @Override
    public void loadData() {
        // Requests whichever page mPageIndex currently holds, so callers set the index before
        // calling this.
        this.mViewModel.getStaringJobs(this.mPageIndex, this.mPageSize);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Other request codes and cancelled results are ignored.
        if (requestCode == REQUEST_STARING && resultCode == RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        this.mPageIndex++;
        loadData();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the result handler replace the list rather than append to it.
        this.mPageIndex = 1;
        loadData();
    }

    @Override
    public void setListener() {
        this.binding.titleStaringJobs.ivLeft.setOnClickListener(this::handleBackClick);
        this.mSwipeRefreshLayout.setOnRefreshListener(this);
        this.mBinderAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // The delete icon must be registered as a child click view for adapterItemChildClick to
        // fire on it; clicks elsewhere on a row go to job detail.
        this.mBinderAdapter.addChildClickViewIds(R.id.iv_position_delete);
        ClickUtils.adapterItemChildClick(this.mBinderAdapter, this::showUnstarDialog);
        ClickUtils.adapterItemClick(this.mBinderAdapter, this::handleJobDetailClick);
    }
}
