// Stand-in for XPopup (not served): the body that its list popups share: background, title, rows through
// app.popup.ListPopupAdapter, taps through app.popup.AppUtils2.
package com.lxj.xpopup.impl;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.zendetor.job.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.popup.AppUtils2;
import app.popup.ListPopupAdapter;

final class ListRows {

    private ListRows() {
    }

    static void bind(BasePopupView popup, float[] radii, CharSequence title, String[] data, int checked, int type) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadii(radii);
        popup.getPopupContentView().setBackground(background);
        TextView tvTitle = popup.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        RecyclerView recyclerView = popup.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(popup.getContext()));
        ListPopupAdapter adapter = new ListPopupAdapter(popup, new ArrayList<>(Arrays.asList(data)), checked, type);
        adapter.setOnItemClickListener(new AppUtils2(popup, adapter, type));
        recyclerView.setAdapter(adapter);
    }

    static float[] corners(float r) {
        return new float[]{r, r, r, r, r, r, r, r};
    }
}
