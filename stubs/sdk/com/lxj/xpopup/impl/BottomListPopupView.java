// Stand-in for XPopup (not served): a list of texts along the bottom of the screen.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zendetor.job.R;

import theme.ThemeConfig;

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
        LinearLayout llItems = findViewById(R.id.ll_items);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        for (int position = 0; position < (f == null ? 0 : f.length); position++) {
            TextView item = new TextView(getContext());
            item.setText(f[position]);
            item.setTextSize(16);
            item.setPadding(padding, padding, padding, padding);
            item.setGravity(h == -1 ? Gravity.CENTER : Gravity.START);
            item.setTextColor(position == h ? ThemeConfig.mainColorRes : Color.parseColor("#333333"));
            int index = position;
            item.setOnClickListener(v -> onItemClick(index));
            llItems.addView(item, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    private void onItemClick(int position) {
        if (g != null) {
            g.onSelect(position, f[position]);
        }
        if (h != -1) {
            h = position;
        }
        dismiss();
    }
}
