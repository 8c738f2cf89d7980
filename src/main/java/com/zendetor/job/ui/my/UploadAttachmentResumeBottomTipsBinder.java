/*
 * Binds the tips footer shown below the attachment resumes. convert sets nothing, so the row shows
 * only what its inflated layout contains, whatever bean is passed.
 */
package com.zendetor.job.ui.my;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.UploadAttachmentResumeTipsBean;
import com.zendetor.job.databinding.ItemUploadAttachmentResumeTipsBinding;

/**
 * 附件简历底部提示
 */
public class UploadAttachmentResumeBottomTipsBinder extends QuickViewBindingItemBinder<UploadAttachmentResumeTipsBean, ItemUploadAttachmentResumeTipsBinding> {
    @Override
    public ItemUploadAttachmentResumeTipsBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemUploadAttachmentResumeTipsBinding.inflate(inflater, parent, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemUploadAttachmentResumeTipsBinding> holder, UploadAttachmentResumeTipsBean data) {
    }
}
