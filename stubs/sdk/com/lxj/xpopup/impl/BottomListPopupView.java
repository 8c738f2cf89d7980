// Stand-in for XPopup (not served): a list of texts along the bottom of the screen; rows through app.popup.ListPopupAdapter,
// taps through app.popup.AppUtils2.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zendetor.job.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.popup.AppUtils2;
import app.popup.ListPopupAdapter;

public class BottomListPopupView extends BottomPopupView {
    /** title */
    public CharSequence e;
    /** items */
    public String[] f;
    /** select listener */
    public OnSelectListener g;
    /** checked position, -1 for none */
    public int h = -1;

    public BottomListPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_bottom_list;
    }

    @Override
    protected void onCreate() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadii(new float[]{popupInfo.d, popupInfo.d, popupInfo.d, popupInfo.d, 0, 0, 0, 0});
        getPopupContentView().setBackground(background);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(e);
        tvTitle.setVisibility(TextUtils.isEmpty(e) ? View.GONE : View.VISIBLE);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ListPopupAdapter adapter = new ListPopupAdapter(this, new ArrayList<>(Arrays.asList(f)), h, 1);
        adapter.setOnItemClickListener(new AppUtils2(this, adapter, 1));
        recyclerView.setAdapter(adapter);
    }

    public void onItemClick(ListPopupAdapter adapter, int position) {
        if (g != null) {
            g.onSelect(position, f[position]);
        }
        if (h != -1) {
            h = position;
            adapter.notifyDataSetChanged();
        }
        dismiss();
    }
}
