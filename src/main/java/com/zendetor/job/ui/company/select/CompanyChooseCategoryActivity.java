/*
 * Two-level industry category picker, with top-level categories on the left and their children on
 * the right. loadData requests the dictionary, and showCategories fills the left list and
 * pre-selects the parent that contains the child whose id matches the rightId extra, or else the
 * first parent. selectLeft highlights that parent and puts its children in the right list. Tapping
 * a right item returns a MultiChooseRightBean holding the parent and child ids and names. Both
 * lists use CategoryAdapter, which colors the item whose id equals mSelectedId.
 */
package com.zendetor.job.ui.company.select;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.DictBean;
import com.zendetor.job.bean.MultiChooseRightBean;
import com.zendetor.job.databinding.ActivityCompanyChooseCategoryBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.MyThemeUtils;

import java.util.List;

/**
 * 选择行业类别：左侧大类，右侧小类
 */
public class CompanyChooseCategoryActivity extends BaseActivity<MainViewModel, ActivityCompanyChooseCategoryBinding> {

    private final CategoryAdapter mLeftAdapter = new CategoryAdapter();
    private final CategoryAdapter mRightAdapter = new CategoryAdapter();
    /**
     * Set only by selectLeft; right-side items exist only after selectLeft has run, so a tap on
     * the right always has a parent to report.
     */
    private DictBean.TreeItem mLeft;

    public static void skipTo(Activity activity, int type, String rightId, int requestCode) {
        Intent intent = new Intent(activity, CompanyChooseCategoryActivity.class);
        intent.putExtra("rightId", rightId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public ActivityCompanyChooseCategoryBinding getViewBinding() {
        return ActivityCompanyChooseCategoryBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.title.tvTitle.setText("选择行业类别");
        binding.rvLeft.setLayoutManager(new LinearLayoutManager(this));
        binding.rvLeft.setAdapter(mLeftAdapter);
        binding.rvRight.setLayoutManager(new LinearLayoutManager(this));
        binding.rvRight.setAdapter(mRightAdapter);
        mViewModel.getDictBeanLiveData().observe(this, this::showCategories);
    }

    private void showCategories(Resource resource) {
        resource.handler(new OnCallback<DictBean>() {
            @Override
            public void onSuccess(DictBean data) {
                List<DictBean.TreeItem> lefts = data.getCATEGORY_LIST();
                mLeftAdapter.setList(lefts);
                String rightId = getIntent().getStringExtra("rightId");
                // The first parent is the default when no child matches the rightId extra; an
                // empty list leaves it null.
                DictBean.TreeItem left = lefts.isEmpty() ? null : lefts.get(0);
                // Every child of every parent is checked, comparing the id's string form with the
                // extra. Example: rightId "12" under parent 3 selects parent 3 and highlights
                // child 12. If several children match, the last one wins, and a null extra never
                // matches.
                for (DictBean.TreeItem item : lefts) {
                    for (DictBean.TreeItem child : item.getChildren()) {
                        if (String.valueOf(child.getId()).equals(rightId)) {
                            left = item;
                            // The right highlight is set before selectLeft loads the children, so
                            // the first time the right list draws it already shows the selection.
                            mRightAdapter.mSelectedId = child.getId();
                        }
                    }
                }
                // With no categories at all nothing is selected and the right list stays empty.
                if (left != null) {
                    selectLeft(left);
                }
            }
        });
    }

    private void selectLeft(DictBean.TreeItem left) {
        mLeft = left;
        mLeftAdapter.mSelectedId = left.getId();
        // The left list's data is unchanged, so it has to be redrawn explicitly to move the
        // highlight.
        mLeftAdapter.notifyDataSetChanged();
        // setList replaces the right items and redraws them, which applies the current
        // mSelectedId.
        mRightAdapter.setList(left.getChildren());
    }

    @Override
    public void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        // Tapping a parent replaces the right list but leaves the right highlight id as it was.
        mLeftAdapter.setOnItemClickListener((adapter, view, position) -> selectLeft(mLeftAdapter.getItem(position)));
        mRightAdapter.setOnItemClickListener((adapter, view, position) -> {
            DictBean.TreeItem right = mRightAdapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("result", new MultiChooseRightBean(mLeft.getId(), mLeft.getName(), right.getId(), right.getName()));
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void loadData() {
        mViewModel.getDict();
    }

    private static class CategoryAdapter extends BaseQuickAdapter<DictBean.TreeItem, BaseViewHolder> {
        /**
         * -1 means nothing is highlighted, on the assumption that no category uses -1 as its id.
         */
        private int mSelectedId = -1;

        CategoryAdapter() {
            super(R.layout.item_company_choose_category);
        }

        @Override
        protected void convert(BaseViewHolder holder, DictBean.TreeItem item) {
            holder.setText(R.id.tv_name, item.getName());
            // The selected item gets the theme's main color and every other item the fixed dark
            // gray, set on every bind so recycled rows lose old highlights.
            holder.setTextColor(R.id.tv_name, item.getId() == mSelectedId ? MyThemeUtils.mMainColorRes : Color.parseColor("#333333"));
        }
    }
}
