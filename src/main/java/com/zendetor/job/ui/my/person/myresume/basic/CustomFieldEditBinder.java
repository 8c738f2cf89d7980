/*
 * Renders one custom resume field as a label and value row from a CustomerFieldBean, using the
 * shared info item layout.
 */
package com.zendetor.job.ui.my.person.myresume.basic;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.CustomerFieldBean;
import com.zendetor.job.databinding.IncludeInfoItemBinding;

public class CustomFieldEditBinder extends QuickViewBindingItemBinder<CustomerFieldBean, IncludeInfoItemBinding> {
    @Override
    public void convert(@NonNull QuickViewBindingItemBinder.BinderVBHolder<IncludeInfoItemBinding> holder, @NonNull CustomerFieldBean bean) {
        holder.getViewBinding().tvInfoName.setText(bean.getLabel());
        // The hint prefix follows the field kind: text fields read 请输入 plus the label, other
        // fields 请选择 plus the label, and it shows only while the value is empty.
        holder.getViewBinding().tvInfoValue.setHint((bean.isText() ? "请输入" : "请选择") + bean.getLabel());
        holder.getViewBinding().tvInfoValue.setText(bean.getValue());
    }

    @NonNull
    @Override
    public IncludeInfoItemBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return IncludeInfoItemBinding.inflate(inflater, parent, false);
    }
}
