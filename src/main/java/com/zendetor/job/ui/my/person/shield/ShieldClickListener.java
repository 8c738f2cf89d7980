/*
 * Routes a click on the shielded-company screen to ShieldCompanyActivity. BACK goes to
 * onBackClick, and ADD falls through to onAddShieldClick.
 */
package com.zendetor.job.ui.my.person.shield;

import android.view.View;

/**
 * 按类型分发屏蔽企业页的点击事件
 */
public final class ShieldClickListener implements View.OnClickListener {

    public static final int BACK=0;
    public static final int ADD=1;

    public final int type;
    public final ShieldCompanyActivity activity;

    public ShieldClickListener(ShieldCompanyActivity activity,int type) {
        this.type = type;
        this.activity=activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type){
            case BACK:
                activity.onBackClick(v);
                break;
            // Any type other than BACK lands here, not just ADD.
            default:
                activity.onAddShieldClick(v);
                break;
        }
    }
}
