/*
 * Packs an adapter, the clicked view and its position into one value, so item clicks reach
 * OnAdapterItemClickBeanListener as a single argument.
 */
package com.zendetor.job.utils.click;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class AdapterItemClickBean {

    public final BaseQuickAdapter adapter;
    public final View view;
    public final int position;

    public AdapterItemClickBean(BaseQuickAdapter adapter, View view, int position) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
    }

    public interface OnAdapterItemClickBeanListener {
        void onAdapterItemClick(AdapterItemClickBean bean);
    }
}
