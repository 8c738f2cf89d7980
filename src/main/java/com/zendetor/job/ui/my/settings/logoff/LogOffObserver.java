/*
 * Routes each LiveData update from the log-off screen to one LogOffActivity handler, chosen by the
 * index given when it was registered. The value is cast to the type that handler expects, so an
 * index paired with the wrong stream would fail with a ClassCastException.
 */
package com.zendetor.job.ui.my.settings.logoff;

import androidx.lifecycle.Observer;

import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.CountDownBean;

public final class LogOffObserver implements Observer {
    public final int index;
    public final LogOffActivity activity;

    public LogOffObserver(LogOffActivity logOffActivity, int index) {
        this.index = index;
        this.activity = logOffActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch(index) {
            case 0:
                this.activity.handleCaptchaResult((Resource) obj);
                break;
            case 1:
                this.activity.handleSmsSent((Resource) obj);
                break;
            case 2:
                this.activity.handleCountDown((CountDownBean) obj);
                break;
            case 3:
                this.activity.handleLogOffResult((Resource) obj);
                break;
            case 4:
                this.activity.handlePicVerify((Resource) obj);
                break;
            case 5:
                this.activity.handleUserInfo((Resource) obj);
                break;
            // Index 6, or any index other than 0 to 5, goes to handleExistPhone.
            default:
                this.activity.handleExistPhone((Resource) obj); //6
                break;
        }
    }
}
