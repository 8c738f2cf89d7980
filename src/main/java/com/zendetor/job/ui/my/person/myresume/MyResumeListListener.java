/*
 * Handles item clicks in the resume's work, education and project experience lists, and also
 * pull-to-refresh, on behalf of MyResumeActivity.
 */
package com.zendetor.job.ui.my.person.myresume;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zendetor.job.utils.click.AdapterItemClickBean;

// AdapterItemClickBean.OnAdapterItemClickBeanListener method references selected by mode, plus the refresh callback.
public final class MyResumeListListener implements AdapterItemClickBean.OnAdapterItemClickBeanListener, SwipeRefreshLayout.OnRefreshListener {
    public final int mode;
    public final MyResumeActivity activity;

    public MyResumeListListener(MyResumeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onAdapterItemClick(AdapterItemClickBean clickBean) {
        // Mode 0 is a work item and 1 an education item; any other value is treated as a project
        // item.
        switch (mode) {
            case 0:
                MyResumeActivity.onWorkExpItemClick(activity, clickBean);
                return;
            case 1:
                MyResumeActivity.onEduExpItemClick(activity, clickBean);
                return;
            default:
                MyResumeActivity.onProjectExpItemClick(activity, clickBean);
        }
    }

    /**
     * Mode is ignored here, so an instance built for any list can act as the refresh listener; it
     * calls the activity's instance method loadData rather than a static handler.
     */
    @Override
    public void onRefresh() {
        activity.loadData();
    }
}
