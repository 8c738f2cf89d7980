/*
 * Binds one company card per list item: logo, name, a scale-and-area line, and a nested row for
 * each job in the item's info list. Each nested row gets three listener objects, for the whole
 * row, the title and the salary tag, built with positions 0, 1 and 2. The three static click
 * handlers each open JobDetailActivity with the job's id. Implementing LoadMoreModule adds the
 * adapter library's load-more support to this list.
 */
package com.zendetor.job.ui.person.company.list;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.CompanyListBean;
import com.zendetor.job.databinding.ItemCompanyListBinding;
import com.zendetor.job.databinding.ItemCompanyListInfoBinding;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;
import com.zendetor.job.utils.ImgUtils;

public class CompanyListAdapter extends BaseQuickAdapter<CompanyListBean.ItemsBean, BaseViewHolder> implements LoadMoreModule {

    public CompanyListAdapter() {
        super(R.layout.item_company_list);
    }

    public static void onInfoClick(CompanyListAdapter adapter, CompanyListBean.ItemsBean.InfoListBean info, View view) {
        JobDetailActivity.Companion.skipTo(adapter.getContext(), info.getId());
    }

    public static void onInfoTitleClick(CompanyListAdapter adapter, CompanyListBean.ItemsBean.InfoListBean info, View view) {
        JobDetailActivity.Companion.skipTo(adapter.getContext(), info.getId());
    }

    public static void onInfoTagClick(CompanyListAdapter adapter, CompanyListBean.ItemsBean.InfoListBean info, View view) {
        JobDetailActivity.Companion.skipTo(adapter.getContext(), info.getId());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CompanyListBean.ItemsBean item) {
        ItemCompanyListBinding binding = ItemCompanyListBinding.bind(holder.itemView);
        ImgUtils.load(getContext(), item.getLogo(), binding.ivLogo, R.drawable.avatat_default_company);
        binding.tvCompanyName.setText(item.getName());
        // The scale prefix is dropped when empty, so scale "50-99人" with area "X" shows "50-99人 ·
        // X", while a company without a scale shows only "X".
        binding.tvCompanyInfo.setText((TextUtils.isEmpty(item.getScale_value()) ? "" : item.getScale_value() + " · ")
                + item.getSubarea_name());
        // Rows are recycled, so the previous company's job rows must be removed before this item's
        // rows are added, or they would pile up.
        binding.llInfoList.removeAllViews();
        for (CompanyListBean.ItemsBean.InfoListBean info : item.getInfo_list()) {
            // Passing false for attachToParent gives the row layout params from llInfoList without
            // attaching it; addView below does the single attach.
            ItemCompanyListInfoBinding infoBinding = ItemCompanyListInfoBinding.inflate(LayoutInflater.from(getContext()), binding.llInfoList, false);
            infoBinding.tvInfoTitle.setText(info.getTitle());
            infoBinding.tvInfoTag.setText(info.getSalary_display());
            infoBinding.getRoot().setOnClickListener(new CompanyListItemClickListener(this, info, 0));
            infoBinding.tvInfoTitle.setOnClickListener(new CompanyListItemClickListener(this, info, 1));
            infoBinding.tvInfoTag.setOnClickListener(new CompanyListItemClickListener(this, info, 2));
            binding.llInfoList.addView(infoBinding.getRoot());
        }
    }
}
