/*
 * Final registration guide step, where the user picks advantage tags. Tags from the advantage_tags
 * string array show in a three-column grid; tapping one adds it to the selected grid unless
 * already there, and tapping a selected tag removes it. A saved skill string from the resume
 * prefills the selection. Saving joins the tags with "|" into the skill field, and a successful
 * save or a skip posts PersonalRegisterSuccessEndProcessEvent and finishes, which also closes
 * earlier guide screens observing that event.
 */
package com.zendetor.job.ui.my.person.guide_register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.bean.event.PersonalRegisterSuccessEndProcessEvent;
import com.zendetor.job.databinding.ActivityMyAdvantageBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.click.AdapterItemClickBean;
import com.zendetor.job.utils.click.ClickUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 我的优势，注册引导的最后一步
 */
public class MyAdvantageActivity extends BaseActivity<MainViewModel, ActivityMyAdvantageBinding> {

    /**
     * Passed as the data list of mSelectedAdapter, so adding or removing through that adapter is
     * what changes the selection read by onSaveClick and onTagItemClick.
     */
    private final List<String> mSelected = new ArrayList<>();
    private TagAdapter mTagAdapter;
    private TagAdapter mSelectedAdapter;

    public static void show(Context context) {
        context.startActivity(new Intent(context, MyAdvantageActivity.class));
    }

    @Override
    public ActivityMyAdvantageBinding getViewBinding() {
        return ActivityMyAdvantageBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.titleInfo.tvRight1.setVisibility(View.VISIBLE);
        binding.includeTitle.tvInfoTitle.setText("我的优势");
        binding.includeTitle.tvInfoTitle2.setText("选择您的优势，让企业更快发现您");
        // The resource array is copied into an ArrayList so the adapter holds a list that can grow
        // or shrink.
        mTagAdapter = new TagAdapter(new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.advantage_tags))));
        mSelectedAdapter = new TagAdapter(mSelected);
        binding.rvTags.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvTags.setAdapter(mTagAdapter);
        binding.rvSelected.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvSelected.setAdapter(mSelectedAdapter);
        mViewModel.getResumeLiveData().observe(this, new MyAdvantageObserver(this, 0));
        mViewModel.getChangeResumeLiveData().observe(this, new MyAdvantageObserver(this, 1));
    }

    @Override
    public void setListener() {
        binding.titleInfo.tvRight1.setOnClickListener(new MyAdvantageClickListener(this, 0));
        binding.button.setOnClickListener(new MyAdvantageClickListener(this, 1));
        binding.titleInfo.ivLeft.setOnClickListener(new MyAdvantageClickListener(this, 2));
        ClickUtils.adapterItemClick(mTagAdapter, new MyAdvantageItemClickListener(this, 0));
        ClickUtils.adapterItemClick(mSelectedAdapter, new MyAdvantageItemClickListener(this, 1));
    }

    @Override
    public void loadData() {
        mViewModel.getResume();
    }

    private void endRegisterGuide() {
        // Posting the event lets FindWorkTypeActivity, which observes it, close as well.
        LiveEventBus.get(PersonalRegisterSuccessEndProcessEvent.class).post(new PersonalRegisterSuccessEndProcessEvent());
        finish();
    }

    static void onSkipClick(MyAdvantageActivity activity, View v) {
        activity.endRegisterGuide();
    }

    static void onSaveClick(MyAdvantageActivity activity, View v) {
        // An empty selection is rejected with a toast and no request is made.
        if (activity.mSelected.isEmpty()) {
            ToastUtils.showShort("请选择您的优势");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // Tags are joined with "|", so a selection of "A" and "B" is sent as "A|B".
        map.put("skill", TextUtils.join("|", activity.mSelected));
        activity.mViewModel.changeResume(map);
        // The loading is cancelled in onAdvantageSaved's onCompleted.
        activity.showLoading();
    }

    static void onBackClick(MyAdvantageActivity activity, View v) {
        activity.finish();
    }

    static void onTagItemClick(MyAdvantageActivity activity, AdapterItemClickBean clickBean) {
        String tag = activity.mTagAdapter.getItem(clickBean.position);
        // The contains check keeps a tag from being selected twice.
        if (!activity.mSelected.contains(tag)) {
            activity.mSelectedAdapter.addData(tag);
        }
    }

    static void onSelectedTagClick(MyAdvantageActivity activity, AdapterItemClickBean clickBean) {
        // Removal is by position in the selected grid, after which the same tag can be added again
        // from the full grid.
        activity.mSelectedAdapter.removeAt(clickBean.position);
    }

    static void onAdvantageLoaded(MyAdvantageActivity activity, Resource<ResumeBean> resource) {
        resource.handler(activity.new OnCallback<ResumeBean>() {
            @Override
            public void onSuccess(ResumeBean data) {
                if (!TextUtils.isEmpty(data.getSkill())) {
                    // split takes a regex, so the pipe is escaped; an unescaped "|" would match
                    // the empty string and split between every character. "A|B" gives "A" and "B".
                    activity.mSelectedAdapter.setList(Arrays.asList(data.getSkill().split("\\|")));
                }
            }
        });
    }

    static void onAdvantageSaved(MyAdvantageActivity activity, Resource<Object> resource) {
        resource.handler(activity.new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // A successful save ends the guide exactly as the skip button does.
                activity.endRegisterGuide();
            }

            @Override
            public void onCompleted() {
                activity.cancelLoading();
            }
        });
    }

    /**
     * Plain text adapter used for both grids, showing each tag in item_choose_text.
     */
    private static class TagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        TagAdapter(List<String> data) {
            super(R.layout.item_choose_text, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String tag) {
            holder.setText(R.id.tv_name, tag);
        }
    }
}
