/*
 * Lets a company choose which resume sections to ask a candidate to complete. skipTo passes the
 * candidate id, the candidate name and a serializable list of sections. Each row is a checkbox
 * that writes its state straight back into its section bean. The invite button gathers the keys of
 * the selected beans and sends them comma-joined with the id. On success a toast is shown,
 * RESULT_OK goes back to the caller and the screen closes.
 */
package com.zendetor.job.ui.company.resumes.invitecomplete;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.InviteCompleteResumeBean;
import com.zendetor.job.databinding.ActivityInviteCompleteResumeBinding;
import com.zendetor.job.databinding.ItemHomeSubareaChooseBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请完善简历
 */
public class InviteCompleteResumeActivity extends BaseActivity<MainViewModel, ActivityInviteCompleteResumeBinding> {

    /**
     * The same bean objects are shown by the adapter and scanned by the invite button, so checkbox
     * changes in the rows are what the button reads.
     */
    private List<InviteCompleteResumeBean> mItems;

    public static void skipTo(Activity activity, int id, String name, ArrayList<InviteCompleteResumeBean> items, int requestCode) {
        Intent intent = new Intent(activity, InviteCompleteResumeActivity.class).putExtra("id", id).putExtra("name", name);
        // The items travel as a Serializable extra, which is why the parameter is an ArrayList.
        activity.startActivityForResult(intent.putExtra("items", items), requestCode);
    }

    @Override
    public ActivityInviteCompleteResumeBinding getViewBinding() {
        return ActivityInviteCompleteResumeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing name extra would show as "null" inside the title through string concatenation.
        binding.titleInviteComplete.tvTitle.setText("邀请" + getIntent().getStringExtra("name") + "完善简历");
        // Unchecked cast of the list passed in by skipTo.
        mItems = (List<InviteCompleteResumeBean>) getIntent().getSerializableExtra("items");
        BinderAdapter adapter = new BinderAdapter();
        adapter.addItemBinder(InviteCompleteResumeBean.class, new ItemBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(this));
        binding.rl.setAdapter(adapter);
        adapter.setList(mItems);
        // The observer is registered in initData, so it is in place before the invite button can
        // send a request.
        mViewModel.getInviteCompleteResumeLiveData().observe(this, resource -> resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("邀请已发送");
                setResult(RESULT_OK);
                finish();
            }
        }));
    }

    @Override
    public void setListener() {
        binding.titleInviteComplete.title.ivLeft.setOnClickListener(v -> finish());
        binding.btInvite.setOnClickListener(v -> {
            List<String> keys = new ArrayList<>();
            for (InviteCompleteResumeBean item : mItems) {
                if (item.isSelect()) {
                    keys.add(item.getKey());
                }
            }
            // Nothing is sent when no section is selected; the user sees a prompt instead.
            if (keys.isEmpty()) {
                ToastUtils.showShort("请选择需要完善的内容");
                return;
            }
            // Selected keys are joined with commas, for example "edu" and "work" become
            // "edu,work"; the id falls back to 0 if the extra is missing.
            mViewModel.inviteCompleteResume(getIntent().getIntExtra("id", 0), TextUtils.join(",", keys));
        });
    }

    @Override
    public void loadData() {
    }

    private static class ItemBinder extends QuickViewBindingItemBinder<InviteCompleteResumeBean, ItemHomeSubareaChooseBinding> {

        @Override
        public void convert(BinderVBHolder<ItemHomeSubareaChooseBinding> holder, InviteCompleteResumeBean data) {
            // The old listener is removed before setChecked, so filling a reused holder does not
            // write the new row's state into the previously bound bean.
            holder.getViewBinding().cbName.setOnCheckedChangeListener(null);
            // The suffix marks whether the candidate has already filled in that section.
            holder.getViewBinding().cbName.setText(data.getTitle() + (data.isComplete() ? "（已填写）" : "（未填写）"));
            holder.getViewBinding().cbName.setChecked(data.isSelect());
            // The listener is attached only after the checkbox is filled, so later changes come
            // from the user alone.
            holder.getViewBinding().cbName.setOnCheckedChangeListener((button, checked) -> data.setSelect(checked));
        }

        @Override
        public ItemHomeSubareaChooseBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return ItemHomeSubareaChooseBinding.inflate(inflater, parent, false);
        }
    }
}
