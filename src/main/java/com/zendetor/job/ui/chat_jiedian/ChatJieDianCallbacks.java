package com.zendetor.job.ui.chat_jiedian;

import android.view.View;

import selection.SelectionCallback;

import java.util.ArrayList;

public final class ChatJieDianCallbacks implements callback.ItemSelectCallback, listener.MediaSelectedCallback, SelectionCallback {

    public final ChatJieDianActivity activity;

    public ChatJieDianCallbacks(ChatJieDianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(boolean b, ArrayList arrayList, ArrayList arrayList2) {
        ChatJieDianActivity.onItemSelected$lambda$33$lambda$32(this.activity, b, arrayList, arrayList2);
    }

    @Override
    public void onItemClick(recycler.RecyclerItem recyclerItem, View view, int n) {
        ChatJieDianActivity.onItemClick$lambda$33(this.activity, recyclerItem, view, n);
    }

    @Override
    public void onSelect(int n, String string) {
        ChatJieDianActivity.onSelect$lambda$55(this.activity, n, string);
    }
}
