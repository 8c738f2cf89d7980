/*
 * Binds one subscribed-company row by inflating the row layout and filling logo, name, scale, area
 * and job summary from a SubscribeCompanyBean.Items. The untyped convert called by the library
 * casts the holder and the item and hands them to the typed overload, so the adapter must give it
 * only that item type. Sections of the row layout that this list does not use are hidden on every
 * bind.
 */
package com.zendetor.job.ui.chat.subscribe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.SubscribeCompanyBean;
import com.zendetor.job.databinding.ItemRecordFollowMeBinding;
import com.zendetor.job.utils.MyThemeUtils;

/**
 * <pre>
 *     des  : 公司订阅
 * </pre>
 */
public class SubscribeCompanyBinder extends QuickViewBindingItemBinder {

    @Override
    public ItemRecordFollowMeBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the view itself.
        return ItemRecordFollowMeBinding.inflate(inflater, parent, false);
    }

    @Override
    public void convert(BaseViewHolder holder, Object data) {
        convert((QuickViewBindingItemBinder.BinderVBHolder<ItemRecordFollowMeBinding>) holder, (SubscribeCompanyBean.Items) data);
    }

    public void convert(@NonNull QuickViewBindingItemBinder.BinderVBHolder<ItemRecordFollowMeBinding> holder, SubscribeCompanyBean.Items data) {
        // A missing logo becomes an empty URL rather than null, and the company placeholder is set
        // to show while the image loads.
        String logo = data.getCompany().getLogo() != null ? data.getCompany().getLogo().getUrl() : "";
        ((RequestBuilder) Glide.with(getContext()).load(logo).placeholder(R.drawable.avatat_default_company)).into(holder.getViewBinding().ivLogo);

        holder.getViewBinding().tvCompanyName.setText(data.getCompany_name());
        holder.getViewBinding().service.cslService.setVisibility(View.GONE);
        holder.getViewBinding().auth.cslAuth.setVisibility(View.GONE);
        holder.getViewBinding().label.cslCompany.setVisibility(View.GONE);
        holder.getViewBinding().tvScale.setText(data.getCompany().getScale_value());
        String subarea = data.getCompany().getSubarea() != null ? data.getCompany().getSubarea().getName() : "";
        holder.getViewBinding().tvSubarea.setText(subarea);

        // Rows are recycled, so the branch without info clears the title. After a title the count
        // reads "and N positions", e.g. 5 gives 等5个职位; without a title it is plain "N positions".
        if (data.getCompany().getInfo() != null) {
            MyThemeUtils.setTextViewColor(holder.getViewBinding().tvJobTitle);
            holder.getViewBinding().tvJobTitle.setText(data.getCompany().getInfo().getTitle());
            holder.getViewBinding().tvJobCount.setText("等" + data.getCompany().getEffective_jobs() + "个职位");
        } else {
            holder.getViewBinding().tvJobTitle.setText("");
            holder.getViewBinding().tvJobCount.setText(data.getCompany().getEffective_jobs() + "个职位");
        }

        // This icon is the child view the activity listens on to cancel the subscription.
        Glide.with(getContext()).load(R.drawable.address_delete).into(holder.getViewBinding().ivJobMore);
    }
}
