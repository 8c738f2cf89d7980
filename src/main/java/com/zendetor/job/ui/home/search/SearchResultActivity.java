package com.zendetor.job.ui.home.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.databinding.ActivitySearchResultBinding;
import com.zendetor.job.databinding.ItemJobDetailInterestBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;

public class SearchResultActivity extends BaseActivity<MainViewModel, ActivitySearchResultBinding> {

    private static final String KEY_WORD = "keyWord";

    private BinderAdapter mJobAdapter;
    private String mKeyWord;

    public static void skipTo(Context context, String keyWord) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(KEY_WORD, keyWord);
        context.startActivity(intent);
    }

    @Override
    public ActivitySearchResultBinding getViewBinding() {
        return ActivitySearchResultBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mKeyWord = getIntent().getStringExtra(KEY_WORD);
        binding.title.tvTitle.setText(mKeyWord);
        mJobAdapter = new BinderAdapter();
        mJobAdapter.addItemBinder(JobBean.Items.class, new QuickViewBindingItemBinder<JobBean.Items, ItemJobDetailInterestBinding>() {
            @Override
            public ItemJobDetailInterestBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
                return ItemJobDetailInterestBinding.inflate(layoutInflater, parent, false);
            }

            @Override
            public void convert(BinderVBHolder<ItemJobDetailInterestBinding> holder, JobBean.Items data) {
                holder.getViewBinding().tvTitle.setText(data.getTitle());
                holder.getViewBinding().tvSalary.setText(data.getSalary_display());
                holder.getViewBinding().tvCompany.setText(data.getCompany_name());
            }
        });
        binding.rl.setLayoutManager(new LinearLayoutManager(this));
        binding.rl.setAdapter(mJobAdapter);
        mViewModel.getSearchJobLiveData().observe(this, resource -> resource.handler(new OnCallback<JobBean>() {
            @Override
            public void onSuccess(JobBean data) {
                mJobAdapter.setList(data.getItems());
            }
        }));
    }

    @Override
    public void loadData() {
        mViewModel.searchJob(1, 20, mKeyWord);
    }

    @Override
    public void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        mJobAdapter.setOnItemClickListener((adapter, view, position) ->
                JobDetailActivity.skipTo(this, ((JobBean.Items) adapter.getItem(position)).getId()));
    }
}
