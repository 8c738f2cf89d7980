// Stand-in for the text-row item delegate of XPopup's EasyAdapter (XPopup is not served): the row layout of the list popups.
package com.lxj.easyadapter;

import com.zendetor.job.R;

public class ItemDelegate {
    private final EasyAdapter adapter;

    public ItemDelegate(EasyAdapter adapter) {
        this.adapter = adapter;
    }

    public int getLayoutId() {
        return R.layout._xpopup_adapter_text;
    }

    @SuppressWarnings("unchecked")
    public void convert(ViewHolder holder, Object item, int position) {
        adapter.bind(holder, item, position);
    }
}
