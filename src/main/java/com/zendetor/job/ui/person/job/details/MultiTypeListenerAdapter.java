package com.zendetor.job.ui.person.job.details;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.donkingliang.labels.LabelsView;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.ui.person.job.list.JobBinder2;
import com.zendetor.job.ui.person.job.list.JobBinder2Top;
import com.zendetor.job.ui.person.job.list.JobBinder3;
import com.zendetor.job.ui.person.job.list.JobBinder3Top;
import com.zendetor.job.ui.person.report.ReportActivity;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.OnCancelListener;
import com.zendetor.job.utils.OnSelectPickedListener;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnDatePickedListener;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnOptionPickedListener;
import com.zendetor.job.widget.popup.ResumeLabelEditPopup;


public final class MultiTypeListenerAdapter implements OnOptionPickedListener, OnDatePickedListener, LabelsView.LabelTextProvider, OnItemClickListener, com.lxj.xpopup.interfaces.OnCancelListener {
    public final int listenerType;
    public final Object target;

    public MultiTypeListenerAdapter(int i, Object obj) {
        this.listenerType = i;
        this.target = obj;
    }

    @Override // com.donkingliang.labels.LabelsView.LabelTextProvider
    public CharSequence getLabelText(TextView textView, int i, Object obj) {
        switch (this.listenerType) {
            case 4:
                return JobBinder2.getLabelText((JobBinder2) this.target, textView, i, (CodeValueBean) obj);
            case 5:
                return JobBinder2Top.getLabelText((JobBinder2Top) this.target, textView, i, (CodeValueBean) obj);
            case 6:
                return JobBinder3.getLabelText((JobBinder3) this.target, textView, i, (CodeValueBean) obj);
            default:
                return JobBinder3Top.getLabelText((JobBinder3Top) this.target, textView, i, (CodeValueBean) obj);
        }
    }

    @Override // confirm.CancelConfirmCallback
    public void onCancel() {
        DialogUtils.notifyCancel((OnCancelListener) this.target);
    }

    @Override // com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnDatePickedListener
    public void onDatePicked(int i, int i2, int i3) {
        PerfectResumeInfoEditUtils.onBirthdayPicked((PerfectResumeInfoEditUtils.SelectBirthdayCallBack) this.target, i, i2, i3);
    }

    @Override // listener.SelectionCallback
    public void onItemClick(BaseQuickAdapter recyclerItem, View view, int i) {
        switch (this.listenerType) {
            case 9:
                ReportActivity.handleItemClick((ReportActivity) this.target, recyclerItem, view, i);
                return;
            case 10:
            case 11:
            case 13:
            default:
                ResumeLabelEditPopup.handleItemClick((ResumeLabelEditPopup) this.target, recyclerItem, view, i);
                return;
        }
    }

    @Override // com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnOptionPickedListener
    public void onOptionPicked(int i, Object obj) {
        switch (this.listenerType) {
            case 0:
                PerfectResumeInfoEditUtils.onGenderPicked((PerfectResumeInfoEditUtils.GenderSelectCallBack) this.target, i, obj);
                return;
            case 1:
                PerfectResumeInfoEditUtils.onWorkExperiencePicked((PerfectResumeInfoEditUtils.WorkExperienceCallBack) this.target, i, obj);
                return;
            case 2:
            default:
                DialogUtils.notifySelectPicked((OnSelectPickedListener) this.target, i, obj);
                return;
            case 3:
                PerfectResumeInfoEditUtils.onCustomInfoPicked((PerfectResumeInfoEditUtils.CustomInfoCallBack) this.target, i, obj);
                return;
        }
    }
}
