/*
 * Loads the dictionary data that the release form needs for its welfare options. It caches the
 * whole dictionary in SystemConst, keeps the welfare list on the activity, and redraws the welfare
 * labels.
 */
package com.zendetor.job.ui.company.position.release;

import android.widget.TextView;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.DictBean;
import com.zendetor.job.databinding.ActivityCompanyPositionReleaseBinding;
import com.zendetor.job.ui.MainViewModel;

class WelfareDictCallback extends BaseActivity<MainViewModel, ActivityCompanyPositionReleaseBinding>.OnCallback<DictBean> {
    final CompanyPositionReleaseActivity outer;

    public WelfareDictCallback(CompanyPositionReleaseActivity outer) {
        outer.super();
        this.outer = outer;
    }

    public static CharSequence getLabelText(TextView textView, int position, CodeValueBean bean) {
        return bean.getValue();
    }

    @Override
    public void onSuccess(DictBean data) {
        // Stores the dictionary globally so other SystemConst lookups can use it.
        SystemConst.setDict(data);
        outer.mWelfareList = data.getWELFARE_LIST();
        // Draws the current selection, mWelfare, not the full list just loaded.
        outer.binding.lvWelfare.setLabels(outer.mWelfare, new ReleaseLabelProvider(0));
    }
}
