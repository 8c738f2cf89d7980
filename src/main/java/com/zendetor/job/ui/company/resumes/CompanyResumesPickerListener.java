/*
 * Adapts a wheel picker's option-picked callback and a list adapter's item-click callback onto
 * static handlers of CompanyResumesFragment, passing the held fragment with the callback arguments
 * unchanged.
 */
package com.zendetor.job.ui.company.resumes;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.view.View;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnOptionPickedListener;

public final class CompanyResumesPickerListener implements OnItemClickListener, OnOptionPickedListener {
    public final CompanyResumesFragment fragment;

    public CompanyResumesPickerListener(CompanyResumesFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnOptionPickedListener
    public void onOptionPicked(int position, Object item) {
        CompanyResumesFragment.handleOptionPicked(this.fragment, position, item);
    }

    @Override // OnItemClickListener
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CompanyResumesFragment.handleItemClick(this.fragment, adapter, view, position);
    }
}
