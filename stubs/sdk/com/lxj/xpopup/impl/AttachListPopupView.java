// Stand-in for XPopup (not served): a list of texts with optional icons (the real one sits by the view it is attached to);
// rows through app.popup.ListPopupAdapter, taps through app.popup.AppUtils2.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zendetor.job.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.popup.AppUtils2;
import app.popup.ListPopupAdapter;

public class AttachListPopupView extends BasePopupView {
    /** row content gravity */
    public int b = Gravity.CENTER;
    /** row icons, may be null */
    public int[] d;
    private String[] data;
    private OnSelectListener selectListener;

    public AttachListPopupView(@NonNull Context context) {
        super(context);
    }

    public AttachListPopupView setStringData(String[] data, int[] iconIds) {
        this.data = data;
        d = iconIds;
        return this;
    }

    public AttachListPopupView setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_bottom_list;
    }

    @Override
    protected void onCreate() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(popupInfo.d);
        getPopupContentView().setBackground(background);
        findViewById(R.id.tv_title).setVisibility(View.GONE);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ListPopupAdapter adapter = new ListPopupAdapter(this, new ArrayList<>(Arrays.asList(data)), -1, 0);
        adapter.setOnItemClickListener(new AppUtils2(this, adapter, 0));
        recyclerView.setAdapter(adapter);
    }

    public void onItemClick(int position) {
        if (selectListener != null) {
            selectListener.onSelect(position, data[position]);
        }
        dismiss();
    }
}
