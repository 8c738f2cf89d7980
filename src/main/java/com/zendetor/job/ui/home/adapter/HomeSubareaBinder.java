/*
 * Binds the home list's subarea row by emptying llContent and adding one clickable text per entry
 * of data.list. Taps are not handled here; they are posted on LiveEventBus, keyed by the bean
 * class, for any observer to pick up.
 */
package com.zendetor.job.ui.home.adapter;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.bean.HomeSubareaAddBean;
import com.zendetor.job.bean.HomeSubareaBean;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.databinding.ItemHomeListBinding;

public class HomeSubareaBinder extends HomeListBinder<HomeData.Subarea> {
    @Override
    public void convert(BinderVBHolder<ItemHomeListBinding> holder, HomeData.Subarea data) {
        holder.getViewBinding().llContent.removeAllViews();
        for (Object item : data.list) {
            if (item instanceof HomeSubareaBean) {
                addText(holder, ((HomeSubareaBean) item).getName()).setOnClickListener(v -> LiveEventBus.get(HomeSubareaBean.class).post((HomeSubareaBean) item));
            } else {
                // An entry that is not a HomeSubareaBean is shown as "+" and is posted as a
                // HomeSubareaAddBean when tapped.
                addText(holder, "+").setOnClickListener(v -> LiveEventBus.get(HomeSubareaAddBean.class).post((HomeSubareaAddBean) item));
            }
        }
    }
}
