/*
 * Single-choice list of company subareas loaded through MainViewModel, headed by a 全部 entry built
 * locally. Tapping a row returns its id as a string and its name, then closes the screen. The row
 * whose id matches the id extra is highlighted.
 */
package com.zendetor.job.ui.person.select;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.HomeSubareaBean;
import com.zendetor.job.databinding.ActivitySingleLabelBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.MyThemeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选：type 1003 为行业分类，带回 id 与 name（"全部"为不筛选）
 */
public class SingleLabelActivity extends BaseActivity<MainViewModel, ActivitySingleLabelBinding> {

    private ItemAdapter mAdapter;

    /**
     * id is the current selection; the adapter compares it as a string to highlight that row.
     */
    public static void skipTo(Activity activity, int type, String id, int requestCode) {
        Intent intent = new Intent(activity, SingleLabelActivity.class).putExtra("type", type).putExtra("id", id);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public ActivitySingleLabelBinding getViewBinding() {
        return ActivitySingleLabelBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.titleSingleLabel.tvTitle.setText("行业分类");
        mAdapter = new ItemAdapter();
        binding.rl.setLayoutManager(new LinearLayoutManager(this));
        binding.rl.setAdapter(mAdapter);
        mViewModel.getCompanySubareaListLiveData().observe(this, resource -> resource.handler(new OnCallback<List<HomeSubareaBean>>() {
            @Override
            public void onSuccess(List<HomeSubareaBean> data) {
                List<HomeSubareaBean> items = new ArrayList<>();
                // No id is set on this entry; the click handler maps an id of 0 to an empty
                // string.
                HomeSubareaBean all = new HomeSubareaBean();
                all.setName("全部");
                items.add(all);
                items.addAll(data);
                // The list is replaced on each delivery, so 全部 appears only once.
                mAdapter.setList(items);
            }
        }));
    }

    @Override
    public void setListener() {
        binding.titleSingleLabel.title.ivLeft.setOnClickListener(v -> finish());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeSubareaBean item = mAdapter.getItem(position);
            // An id of 7 is returned as "7", and an id of 0 as "".
            setResult(RESULT_OK, new Intent().putExtra("id", item.getId() == 0 ? "" : String.valueOf(item.getId()))
                    .putExtra("name", item.getName()));
            finish();
        });
    }

    @Override
    public void loadData() {
        mViewModel.getCompanySubareaList();
    }

    private class ItemAdapter extends BaseQuickAdapter<HomeSubareaBean, BaseViewHolder> {

        ItemAdapter() {
            super(R.layout.item_choose_text);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, HomeSubareaBean item) {
            // Compares the printed id with the id extra; a null extra highlights no row.
            boolean selected = String.valueOf(item.getId()).equals(getIntent().getStringExtra("id"));
            holder.setText(R.id.tv_name, item.getName());
            holder.setTextColor(R.id.tv_name, selected ? MyThemeUtils.mMainColorRes : Color.DKGRAY);
        }
    }
}
