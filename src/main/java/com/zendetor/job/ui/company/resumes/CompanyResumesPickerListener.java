package com.zendetor.job.ui.company.resumes;

import X0.l_2;

import android.view.View;

import c1.d_2;

import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnOptionPickedListener;

public final class CompanyResumesPickerListener implements d_2, OnOptionPickedListener {
    public final CompanyResumesFragment fragment;

    public CompanyResumesPickerListener(CompanyResumesFragment companyResumesFragment) {
        this.fragment = companyResumesFragment;
    }

    @Override // com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnOptionPickedListener
    public void onOptionPicked(int i, Object obj) {
        CompanyResumesFragment.handleOptionPicked(this.fragment, i, obj);
    }

    @Override // c1.d_2
    public void onItemClick(l_2 adapter, View view, int i) {
        CompanyResumesFragment.handleItemClick(this.fragment, adapter, view, i);
    }
}
