/*
 * Adapts three library callbacks to static handlers on one ChatJieDianActivity: PermissionX
 * permission results, BaseQuickAdapter item clicks and XPopup list selection. The held activity is
 * passed as the first argument, so the handlers can act on it.
 */
package com.zendetor.job.ui.chat_jiedian;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

public final class ChatJieDianCallbacks implements OnSelectListener, RequestCallback, OnItemClickListener {

    public final ChatJieDianActivity activity;

    public ChatJieDianCallbacks(ChatJieDianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean b, List arrayList, List arrayList2) {
        // The all-granted flag and the granted and denied lists go through unchanged.
        ChatJieDianActivity.onFilePermissionResult(this.activity, b, arrayList, arrayList2);
    }

    @Override
    public void onItemClick(BaseQuickAdapter recyclerItem, View view, int n) {
        ChatJieDianActivity.onMessageItemClick(this.activity, recyclerItem, view, n);
    }

    @Override
    public void onSelect(int n, String string) {
        // n is the picked row's index and string its text, as XPopup reports them.
        ChatJieDianActivity.onMoreItemSelect(this.activity, n, string);
    }
}
