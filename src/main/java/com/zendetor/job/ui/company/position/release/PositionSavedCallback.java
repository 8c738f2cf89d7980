/*
 * Handles the result of publishing or saving a job posting. On success it keeps the returned
 * posting and shows a message dialog. Its confirm path, onDialogConfirm, opens the new job's
 * detail page only after a first release, then returns RESULT_OK and closes the form.
 */
package com.zendetor.job.ui.company.position.release;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.PositionReleaseBean;
import com.zendetor.job.databinding.ActivityCompanyPositionReleaseBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;
import com.zendetor.job.utils.DialogUtils;

class PositionSavedCallback extends BaseActivity<MainViewModel, ActivityCompanyPositionReleaseBinding>.OnCallback<PositionReleaseBean> {
    final CompanyPositionReleaseActivity outer;
    /**
     * Kept from onSuccess so onDialogConfirm can read the new posting's id.
     */
    PositionReleaseBean data;

    public PositionSavedCallback(CompanyPositionReleaseActivity outer) {
        outer.super();
        this.outer = outer;
    }

    public static void onDialogConfirm(PositionSavedCallback closure) {
        CompanyPositionReleaseActivity activity = closure.outer;
        // A null mId means the form created a new posting rather than editing one, so the new
        // job's detail page is opened first.
        if (activity.mId == null) {
            JobDetailActivity.Companion.skipTo(activity, closure.data.getId(), true);
        }
        activity.setResult(CompanyPositionReleaseActivity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onSuccess(PositionReleaseBean data) {
        this.data = data;
        // The message reads "发布成功" for a new release and "保存成功" for an edit; the listener gets
        // this callback so the stored data is reachable.
        DialogUtils.INSTANCE.showMessage(outer, "提示", outer.mId == null ? "发布成功" : "保存成功", new SalaryPickerListener(0, this));
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        outer.cancelLoading();
    }
}
