/*
 * Routes LiveData updates to ShieldCompanyActivity by type. SHIELD_COMPANY results go to
 * onShieldListChanged, and anything else goes to onUnblockResult.
 */
package com.zendetor.job.ui.my.person.shield;

import androidx.lifecycle.Observer;

import com.zendetor.job.base.Resource;

/**
 * 按类型分发屏蔽企业页的数据回调
 */
public final class ShieldObserver implements Observer {

    public static final int SHIELD_COMPANY=0;
    public static final int UNBLOCK=1;

    public final int type;
    public final ShieldCompanyActivity activity;

    public ShieldObserver(ShieldCompanyActivity activity,int type) {
        this.type = type;
        this.activity=activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type){
            case SHIELD_COMPANY:
                // Every value is cast to Resource, so each observed stream must carry Resource
                // objects.
                activity.onShieldListChanged((Resource) o);
                break;
            // Covers UNBLOCK and any unrecognised type.
            default:
                activity.onUnblockResult((Resource) o);
                break;
        }
    }
}
