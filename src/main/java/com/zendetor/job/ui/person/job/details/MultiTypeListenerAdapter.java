/*
 * Implements five listener interfaces in one object and routes each callback to a static handler,
 * passing the stored target cast to the type that handler expects. Three of the callbacks branch
 * on listenerType, while onCancel and onDatePicked ignore it. The caller must pair each
 * listenerType with a target of the matching class, because every branch casts target without
 * checking. A mismatch fails with a ClassCastException only when the callback fires, not at
 * construction.
 */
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

    public MultiTypeListenerAdapter(int listenerType, Object target) {
        this.listenerType = listenerType;
        this.target = target;
    }

    /**
     * Types 4, 5 and 6 go to JobBinder2, JobBinder2Top and JobBinder3, and every other value goes
     * to JobBinder3Top. The label data must be a CodeValueBean; JobBinder2, for example, builds
     * its welfare labels that way and passes type 4 with itself as the target.
     */
    @Override // com.donkingliang.labels.LabelsView.LabelTextProvider
    public CharSequence getLabelText(TextView textView, int position, Object data) {
        switch (this.listenerType) {
            case 4:
                return JobBinder2.getLabelText((JobBinder2) this.target, textView, position, (CodeValueBean) data);
            case 5:
                return JobBinder2Top.getLabelText((JobBinder2Top) this.target, textView, position, (CodeValueBean) data);
            case 6:
                return JobBinder3.getLabelText((JobBinder3) this.target, textView, position, (CodeValueBean) data);
            default:
                return JobBinder3Top.getLabelText((JobBinder3Top) this.target, textView, position, (CodeValueBean) data);
        }
    }

    /**
     * Does not look at listenerType, so any instance registered for cancel must hold an
     * OnCancelListener as its target.
     */
    @Override // com.lxj.xpopup.interfaces.OnCancelListener
    public void onCancel() {
        DialogUtils.notifyCancel((OnCancelListener) this.target);
    }

    /**
     * Also ignores listenerType, so any instance used as a date listener treats its target as a
     * birthday callback.
     */
    @Override // com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnDatePickedListener
    public void onDatePicked(int year, int month, int day) {
        PerfectResumeInfoEditUtils.onBirthdayPicked((PerfectResumeInfoEditUtils.SelectBirthdayCallBack) this.target, year, month, day);
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only type 9 reaches ReportActivity; 10, 11, 13 and every unlisted value share the
        // ResumeLabelEditPopup branch.
        switch (this.listenerType) {
            case 9:
                ReportActivity.handleItemClick((ReportActivity) this.target, adapter, view, position);
                return;
            case 10:
            case 11:
            case 13:
            default:
                ResumeLabelEditPopup.handleItemClick((ResumeLabelEditPopup) this.target, adapter, view, position);
                return;
        }
    }

    @Override // com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnOptionPickedListener
    public void onOptionPicked(int position, Object item) {
        // Types 0, 1 and 3 reach their own PerfectResumeInfoEditUtils handlers. Type 2 and any
        // unlisted value fall to DialogUtils.notifySelectPicked, even though the default label is
        // written before case 3.
        switch (this.listenerType) {
            case 0:
                PerfectResumeInfoEditUtils.onGenderPicked((PerfectResumeInfoEditUtils.GenderSelectCallBack) this.target, position, item);
                return;
            case 1:
                PerfectResumeInfoEditUtils.onWorkExperiencePicked((PerfectResumeInfoEditUtils.WorkExperienceCallBack) this.target, position, item);
                return;
            case 2:
            default:
                DialogUtils.notifySelectPicked((OnSelectPickedListener) this.target, position, item);
                return;
            case 3:
                PerfectResumeInfoEditUtils.onCustomInfoPicked((PerfectResumeInfoEditUtils.CustomInfoCallBack) this.target, position, item);
                return;
        }
    }
}
