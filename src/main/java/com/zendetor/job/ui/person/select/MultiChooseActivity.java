/*
 * Two-pane multi-select over the dictionary tree: parents (regions for type 2, categories
 * otherwise) on the left, the current parent's children on the right. After the dictionary loads,
 * children whose ids appear in the comma-separated rightIds extra are preselected. Tapping a left
 * row switches the right list; tapping a right row toggles that child. mChosen and mChosenParents
 * are parallel lists kept in step by index, and confirm turns them into comma-joined ids and names
 * that are both returned as the activity result and posted on LiveEventBus.
 */
package com.zendetor.job.ui.person.select;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.DictBean;
import com.zendetor.job.bean.event.SelectExpectationPositionEvent;
import com.zendetor.job.bean.event.SelectExpectationWorkAddressEvent;
import com.zendetor.job.databinding.ActivityMultiChooseBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.MyThemeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 两级多选：type 2 为工作地点（地区），其余为职位分类
 */
public class MultiChooseActivity extends BaseActivity<MainViewModel, ActivityMultiChooseBinding> {

    /**
     * Read with a default of 1; 2 selects regions, and 3 changes only the title.
     */
    private int mType;
    /**
     * Parallel to mChosenParents: every add and remove touches both lists at the same index, so
     * entry i of one pairs with entry i of the other.
     */
    private final List<DictBean.TreeItem> mChosen = new ArrayList<>();
    private final List<DictBean.TreeItem> mChosenParents = new ArrayList<>();
    /**
     * The parent whose children are on the right; toggle records it as the parent of a newly
     * chosen child, and the left pane highlights it.
     */
    private DictBean.TreeItem mCurrentParent;
    private ItemAdapter mLeftAdapter;
    private ItemAdapter mRightAdapter;

    /**
     * The new screen reads type and rightIds; a null rightIds preselects nothing.
     */
    public static void skipTo(Activity activity, int type, String leftIds, String rightIds, int requestCode) {
        Intent intent = new Intent(activity, MultiChooseActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("rightIds", rightIds);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void skipTo(Activity activity, int type, String rightIds, int requestCode) {
        skipTo(activity, type, "", rightIds, requestCode);
    }

    @Override
    public ActivityMultiChooseBinding getViewBinding() {
        return ActivityMultiChooseBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mType = getIntent().getIntExtra("type", 1);
        binding.titleMultiChoose.tvTitle.setText(mType == 2 ? "工作地点" : mType == 3 ? "职位分类" : "期望职位");
        mLeftAdapter = new ItemAdapter();
        mRightAdapter = new ItemAdapter();
        binding.rvLeft.setLayoutManager(new LinearLayoutManager(this));
        binding.rvLeft.setAdapter(mLeftAdapter);
        binding.rvRight.setLayoutManager(new LinearLayoutManager(this));
        binding.rvRight.setAdapter(mRightAdapter);
        mViewModel.getDictBeanLiveData().observe(this, this::onDictLoaded);
    }

    @Override
    public void setListener() {
        binding.titleMultiChoose.title.ivLeft.setOnClickListener(v -> finish());
        mLeftAdapter.setOnItemClickListener((adapter, view, position) -> showChildren(mLeftAdapter.getItem(position)));
        mRightAdapter.setOnItemClickListener((adapter, view, position) -> toggle(mRightAdapter.getItem(position)));
        binding.btConfirm.setOnClickListener(v -> confirm());
    }

    @Override
    public void loadData() {
        mViewModel.getDict();
    }

    private void onDictLoaded(Resource<DictBean> resource) {
        resource.handler(new OnCallback<DictBean>() {
            @Override
            public void onSuccess(DictBean data) {
                SystemConst.setDict(data);
                List<DictBean.TreeItem> parents = mType == 2 ? data.getREGION_LIST() : data.getCATEGORY_LIST();
                // A null extra becomes an empty list and ids are compared as strings, so "12,34"
                // preselects the children whose ids print as 12 and 34, while " 34" with a space
                // would not match.
                List<String> chosenIds = Arrays.asList(getIntent().getStringExtra("rightIds") == null ? new String[0]
                        : getIntent().getStringExtra("rightIds").split(","));
                for (DictBean.TreeItem parent : parents) {
                    for (DictBean.TreeItem child : parent.getChildren()) {
                        if (chosenIds.contains(String.valueOf(child.getId()))) {
                            mChosen.add(child);
                            mChosenParents.add(parent);
                        }
                    }
                }
                mLeftAdapter.setList(parents);
                if (!parents.isEmpty()) {
                    showChildren(parents.get(0));
                }
            }
        });
    }

    private void showChildren(DictBean.TreeItem parent) {
        mCurrentParent = parent;
        // Left rows are redrawn so the highlight moves to the new parent, then the right pane is
        // replaced with its children.
        mLeftAdapter.notifyDataSetChanged();
        mRightAdapter.setList(parent.getChildren());
    }

    private void toggle(DictBean.TreeItem child) {
        // indexOf uses the item's equals; a second tap on a chosen child removes it together with
        // its parent entry at the same index.
        int index = mChosen.indexOf(child);
        if (index >= 0) {
            mChosen.remove(index);
            mChosenParents.remove(index);
        } else {
            mChosen.add(child);
            mChosenParents.add(mCurrentParent);
        }
        mRightAdapter.notifyDataSetChanged();
    }

    private void confirm() {
        List<String> leftIds = new ArrayList<>();
        List<String> rightIds = new ArrayList<>();
        List<String> rightNames = new ArrayList<>();
        for (int i = 0; i < mChosen.size(); i++) {
            // Parents are deduplicated while children keep their selection order: choosing 11 and
            // 12 under parent 1 and 21 under parent 2 gives selectLeftIds "1,2" and selectRightIds
            // "11,12,21".
            String parentId = String.valueOf(mChosenParents.get(i).getId());
            if (!leftIds.contains(parentId)) {
                leftIds.add(parentId);
            }
            rightIds.add(String.valueOf(mChosen.get(i).getId()));
            rightNames.add(mChosen.get(i).getName());
        }
        Intent intent = new Intent();
        intent.putExtra("selectLeftIds", TextUtils.join(",", leftIds));
        intent.putExtra("selectRightIds", TextUtils.join(",", rightIds));
        intent.putExtra("selectRightNames", TextUtils.join(",", rightNames));
        // Type 2 posts only child ids and names; other types also send the parent ids.
        if (mType == 2) {
            LiveEventBus.get(SelectExpectationWorkAddressEvent.class).post(new SelectExpectationWorkAddressEvent(
                    intent.getStringExtra("selectRightIds"), intent.getStringExtra("selectRightNames")));
        } else {
            LiveEventBus.get(SelectExpectationPositionEvent.class).post(new SelectExpectationPositionEvent(
                    intent.getStringExtra("selectLeftIds"), intent.getStringExtra("selectRightIds"), intent.getStringExtra("selectRightNames")));
        }
        // The same intent is returned as the result, so bus listeners and the
        // startActivityForResult caller get identical strings.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shared by both panes: a row gets the theme colour when it is the current parent or a chosen
     * child, and dark grey otherwise.
     */
    private class ItemAdapter extends BaseQuickAdapter<DictBean.TreeItem, BaseViewHolder> {

        ItemAdapter() {
            super(R.layout.item_choose_text);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, DictBean.TreeItem item) {
            boolean marked = item == mCurrentParent || mChosen.contains(item);
            holder.setText(R.id.tv_name, item.getName());
            holder.setTextColor(R.id.tv_name, marked ? MyThemeUtils.mMainColorRes : Color.DKGRAY);
        }
    }
}
