/*
 * Binds one report-reason row: the reason text comes from the item's value and the checkbox from
 * its select flag. The checkbox only mirrors item state here, so a changed selection appears once
 * the item is updated and the row is rebound.
 */
package com.zendetor.job.ui.person.report;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.databinding.ItemReportBinding;

/**
 * 举报原因
 */
public class ReportBinder extends QuickViewBindingItemBinder<CodeValueBean, ItemReportBinding> {

    @NonNull
    @Override
    public ItemReportBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int viewType) {
        return ItemReportBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void convert(@NonNull BinderVBHolder<ItemReportBinding> holder, CodeValueBean item) {
        holder.getViewBinding().tvReportReason.setText(item.getValue());
        holder.getViewBinding().cbReport.setChecked(item.isSelect());
    }
}
