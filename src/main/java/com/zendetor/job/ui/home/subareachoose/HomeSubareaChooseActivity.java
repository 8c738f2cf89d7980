/*
 * Lets the user choose which subareas to follow. loadData fetches the list using the user id and
 * the locally stored ids. The observer seeds mSelectIds from each bean's isSelect flag and then
 * shows the list, and each checkbox row edits mSelectIds. The save button joins the ids and either
 * sends them to the server when logged in or stores them locally. Both paths end with RESULT_OK,
 * but the server path only does so after setCustomSubarea succeeds.
 */
package com.zendetor.job.ui.home.subareachoose;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.HomeSubareaBean;
import com.zendetor.job.databinding.ActivityHomeSubareaChooseBinding;
import com.zendetor.job.databinding.ItemHomeSubareaChooseBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.ArrayList;
import java.util.List;

public class HomeSubareaChooseActivity extends BaseActivity<MainViewModel, ActivityHomeSubareaChooseBinding> {

    /**
     * Checked subarea ids as strings; convert reads this list to set each checkbox, so recycled
     * rows show the state of the item they now hold.
     */
    private final List<String> mSelectIds = new ArrayList<>();
    private BinderAdapter mSubareaAdapter;

    @Override
    public ActivityHomeSubareaChooseBinding getViewBinding() {
        return ActivityHomeSubareaChooseBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.title.tvTitle.setText("选择关注分类");
        mSubareaAdapter = new BinderAdapter();
        mSubareaAdapter.addItemBinder(HomeSubareaBean.class, new QuickViewBindingItemBinder<HomeSubareaBean, ItemHomeSubareaChooseBinding>() {
            @Override
            public ItemHomeSubareaChooseBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
                return ItemHomeSubareaChooseBinding.inflate(layoutInflater, parent, false);
            }

            @Override
            public void convert(BinderVBHolder<ItemHomeSubareaChooseBinding> holder, HomeSubareaBean data) {
                String id = String.valueOf(data.getId());
                // The listener is detached before setChecked; otherwise a recycled row's old
                // listener would fire for the previous item's id and add it to or drop it from
                // mSelectIds.
                holder.getViewBinding().cbName.setOnCheckedChangeListener(null);
                holder.getViewBinding().cbName.setText(data.getName());
                holder.getViewBinding().cbName.setChecked(mSelectIds.contains(id));
                holder.getViewBinding().cbName.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // Removing first and adding only when checked keeps each id in the list at
                    // most once: checking an id already listed leaves one copy, and unchecking
                    // removes it.
                    mSelectIds.remove(id);
                    if (isChecked) {
                        mSelectIds.add(id);
                    }
                });
            }
        });
        binding.rl.setLayoutManager(new LinearLayoutManager(this));
        binding.rl.setAdapter(mSubareaAdapter);
        mViewModel.getHomeSubareaLiveData().observe(this, resource -> resource.handler(new OnCallback<List<HomeSubareaBean>>() {
            @Override
            public void onSuccess(List<HomeSubareaBean> data) {
                // Cleared before reseeding so that a repeated response does not stack ids from an
                // earlier one.
                mSelectIds.clear();
                for (HomeSubareaBean bean : data) {
                    if (bean.isSelect()) {
                        mSelectIds.add(String.valueOf(bean.getId()));
                    }
                }
                mSubareaAdapter.setList(data);
            }
        }));
        mViewModel.getSetCustomSubareaLiveData().observe(this, resource -> resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                setResult(RESULT_OK);
                finish();
            }
        }));
    }

    @Override
    public void loadData() {
        mViewModel.getHomeSubarea(SystemConst.getUserId(), SystemConst.getLocalSubareaIdsStr());
    }

    @Override
    public void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        binding.btnSave.setOnClickListener(v -> {
            // Ids are joined in list order; for example, "3" and "12" give "3,12", and an empty
            // selection gives an empty string.
            String ids = TextUtils.join(",", mSelectIds);
            if (isLogin()) {
                // The screen stays open here; the setCustomSubarea observer finishes it only after
                // the server reports success.
                mViewModel.setCustomSubarea(ids);
            } else {
                SystemConst.setLocalSubareaIds(ids);
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
