/*
 * Renders the announcement module as one text line per announcement title, and makes the whole row
 * open the announcement list.
 */
package com.zendetor.job.ui.home.adapter;

import com.zendetor.job.bean.AnnouncementBean;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.databinding.ItemHomeListBinding;
import com.zendetor.job.ui.home.announcement.list.AnnouncementListActivity;

public class HomeNoticeBinder extends HomeListBinder<HomeData.Notice> {
    @Override
    public void convert(BinderVBHolder<ItemHomeListBinding> holder, HomeData.Notice data) {
        holder.getViewBinding().llContent.removeAllViews();
        for (AnnouncementBean.Items item : data.list) {
            addText(holder, item.getTitle());
        }
        // The click target is the whole row and is reassigned on each bind, so it never depends on
        // which announcement was tapped.
        holder.itemView.setOnClickListener(v -> AnnouncementListActivity.skipTo(v.getContext()));
    }
}
