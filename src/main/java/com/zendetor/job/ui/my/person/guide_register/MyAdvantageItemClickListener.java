/*
 * Forwards adapter item clicks on the advantage screen to MyAdvantageActivity, where mode picks
 * between the tag-list handler and the selected-tag handler.
 */
package com.zendetor.job.ui.my.person.guide_register;

import com.zendetor.job.utils.click.AdapterItemClickBean;

// AdapterItemClickBean.OnAdapterItemClickBeanListener method references, selected by mode.
public final class MyAdvantageItemClickListener implements AdapterItemClickBean.OnAdapterItemClickBeanListener {
    public final int mode;
    public final MyAdvantageActivity activity;

    public MyAdvantageItemClickListener(MyAdvantageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAdapterItemClick(AdapterItemClickBean clickBean) {
        switch (mode) {
            case 0:
                MyAdvantageActivity.onTagItemClick(activity, clickBean);
                return;
            // Every mode except 0 reaches the selected-tag handler, and the clickBean is passed on
            // untouched.
            default:
                MyAdvantageActivity.onSelectedTagClick(activity, clickBean);
        }
    }
}
