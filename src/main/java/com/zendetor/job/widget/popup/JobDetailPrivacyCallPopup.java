/*
 * A centered XPopup dialog showing a contact number from InfoContactBean along with its expiry
 * time. When the bean has no extension, only the plain number view is shown; otherwise four
 * extension views show the number and the extension. The call button hands post a TaskRunnable
 * carrying the privacy-call action and this popup, and the close icon dismisses.
 */
package com.zendetor.job.widget.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.zendetor.job.R;
import com.zendetor.job.bean.InfoContactBean;
import com.zendetor.job.databinding.DialogJobDetailPrivacyCallBinding;
import com.zendetor.job.utils.FormatDateUtils;

import app.popup.TaskRunnable;

/**
 * 安全号码拨打
 */
@SuppressLint("ViewConstructor")
public class JobDetailPrivacyCallPopup extends CenterPopupView {

    /**
     * Must be non-null, since onCreate reads it directly.
     */
    final InfoContactBean infoContactBean;

    public JobDetailPrivacyCallPopup(@NonNull Context context, InfoContactBean infoContactBean) {
        super(context);
        this.infoContactBean = infoContactBean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_job_detail_privacy_call;
    }

    @Override
    protected void onCreate() {
        // The binding is made from the popup's content view, which is inflated from
        // getImplLayoutId.
        DialogJobDetailPrivacyCallBinding binding = DialogJobDetailPrivacyCallBinding.bind(getPopupContentView());
        String number = infoContactBean.getContact_mobile();
        // isEmpty treats null and "" alike, so both take the plain-number branch.
        if (TextUtils.isEmpty(infoContactBean.getExtension())) {
            binding.tvPrivacyPhone.setVisibility(View.VISIBLE);
            binding.tvPrivacyPhone.setText(number);
        } else {
            binding.tvPrivacyPhoneExtension.setVisibility(View.VISIBLE);
            binding.tvPrivacyTitleExtension.setVisibility(View.VISIBLE);
            binding.tvPrivacyExtension.setVisibility(View.VISIBLE);
            binding.ivPrivacyExtension.setVisibility(View.VISIBLE);
            binding.tvPrivacyPhoneExtension.setText(number);
            binding.tvPrivacyExtension.setText(infoContactBean.getExtension());
        }
        // The expiry text is set in both branches.
        binding.tvPrivacyExpire.setText("有效期至 " + FormatDateUtils.formatExpireTime(infoContactBean.getExpire_time()));
        initListener(binding);
    }

    private void initListener(DialogJobDetailPrivacyCallBinding binding) {
        binding.btDialogCall.setOnClickListener(v -> post(new TaskRunnable<>(TaskRunnable.ACTION_JOB_DETAIL_PRIVACY_CALL_POPUP, this)));
        binding.ivDialogClose.setOnClickListener(v -> dismiss());
    }
}
