// Stand-in for the text-row item delegate of XPopup's EasyAdapter (XPopup is not served): the row layout of the list popups.
package com.lxj.easyadapter;

import com.zendetor.job.R;

public class a_2 {
    private final c_2 adapter;

    public a_2(c_2 adapter) {
        this.adapter = adapter;
    }

    public int getLayoutId() {
        return R.layout._xpopup_adapter_text;
    }

    @SuppressWarnings("unchecked")
    public void convert(d_2 holder, Object item, int position) {
        adapter.c(holder, item, position);
    }
}
