package com.zendetor.job.ui.company.resumes;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.view.View;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnOptionPickedListener;

public final class CompanyResumesPickerListener implements OnItemClickListener, OnOptionPickedListener {
    public final CompanyResumesFragment fragment;

    public CompanyResumesPickerListener(CompanyResumesFragment companyResumesFragment) {
        this.fragment = companyResumesFragment;
    }

    @Override // com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnOptionPickedListener
    public void onOptionPicked(int i, Object obj) {
        CompanyResumesFragment.handleOptionPicked(this.fragment, i, obj);
    }

    @Override // OnItemClickListener
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        CompanyResumesFragment.handleItemClick(this.fragment, adapter, view, i);
    }
}
