/*
 * Binds an attachment resume row. With an empty file name it shows the upload prompt; otherwise it
 * joins the name and extension with a dot, so "resume" and "pdf" give "resume.pdf".
 */
package com.zendetor.job.ui.my;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.ResumeFileBean;
import com.zendetor.job.databinding.ItemUploadAttachmentResumeBinding;

/**
 * 附件简历
 */
public class UploadAttachmentResumeBinder extends QuickViewBindingItemBinder<ResumeFileBean, ItemUploadAttachmentResumeBinding> {
    @Override
    public ItemUploadAttachmentResumeBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemUploadAttachmentResumeBinding.inflate(inflater, parent, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemUploadAttachmentResumeBinding> holder, ResumeFileBean data) {
        holder.getViewBinding().tvResumeName.setText(TextUtils.isEmpty(data.getFile_name()) ? "上传附件简历" : data.getFile_name() + "." + data.getExt());
    }
}
