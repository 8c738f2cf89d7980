/*
 * Handles a successful result for ChangeAccountInfoActivity by asking, in a confirm popup, whether
 * the resume's phone number should be changed too. Declining shows a success toast and closes the
 * activity with RESULT_OK. Accepting sends the activity's phone to updateResumePhone. The popup is
 * stored on the activity before it is shown.
 */
package com.zendetor.job.ui.my.settings;

import android.app.Activity;
import android.content.Context;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.utils.DensityUtil;

import com.blankj.utilcode.util.ToastUtils;

class ChangeResumePhoneCallback extends BaseActivity.OnCallback {
    final ChangeAccountInfoActivity activity;

    public ChangeResumePhoneCallback(ChangeAccountInfoActivity changeAccountInfoActivity) {
        // OnCallback is an inner class of BaseActivity, so this qualified super call binds the
        // activity as its enclosing instance.
        changeAccountInfoActivity.super();
        this.activity = changeAccountInfoActivity;
    }

    @Override
    public void onSuccess(Object data) {
        Context context = this.activity.getContext();
        PopupInfo popupInfo = new PopupInfo();
        Boolean disabled = Boolean.FALSE;
        popupInfo.c = null;
        popupInfo.d = 15.0f;
        popupInfo.e = disabled;
        popupInfo.f = null;
        popupInfo.g = true;
        popupInfo.h = false;
        popupInfo.i = true;
        popupInfo.j = false;
        popupInfo.k = false;
        popupInfo.b = disabled;
        popupInfo.a = disabled;
        // d is assigned twice; this value, 8dp converted to pixels, replaces the 15.0f set above.
        popupInfo.d = DensityUtil.dp2px(this.activity.getContext(), 8.0f);
        ConfirmPopupView confirmPopupView = new ConfirmPopupView(context);
        // The title is left empty, so the question text alone makes up the popup.
        confirmPopupView.title = "";
        confirmPopupView.content = "同步修改简历中的号码吗？";
        confirmPopupView.cancelText = "不同步";
        confirmPopupView.confirmText = "同步";
        // Declining leaves the resume number as it is and closes the screen
        confirmPopupView.cancelListener = () -> {
            ToastUtils.showShort("修改成功");
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        };
        // Accepting also updates the number stored in the resume
        confirmPopupView.confirmListener = () -> this.activity.mViewModel.updateResumePhone(ChangeAccountInfoActivity.getPhone(this.activity));
        // The cancel button must stay visible, because it is the only way to reach the decline
        // path.
        confirmPopupView.isHideCancel = false;
        confirmPopupView.popupInfo = popupInfo;
        // Stored on the activity before show is called.
        this.activity.setConfirmPopupView(confirmPopupView);
        confirmPopupView.show();
    }
}
