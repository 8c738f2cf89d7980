/*
 * A centered popup for adding or editing a resume label's name and color; an id of 0 means a new
 * label. A one-row grid of six color cells marks the cell matching mColor, and handleItemClick
 * moves the mark and updates mColor. Both buttons post a ResumeLabelEditEvent on LiveEventBus
 * carrying id, name, color, sort and a close flag. Cancel sends the original name with close true;
 * confirm sends the trimmed entered name with close false. Neither button calls dismiss here.
 */
package com.zendetor.job.widget.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.CenterPopupView;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.adapter.ResumeLabelPopupColorBinder;
import com.zendetor.job.bean.ResumeLabelColorBean;
import com.zendetor.job.bean.ResumeLabelEditEvent;
import com.zendetor.job.databinding.PopupResumeLabelEditBinding;
import com.zendetor.job.ui.person.job.details.MultiTypeListenerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 简历标签的名称与颜色
 */
@SuppressLint("ViewConstructor")
public class ResumeLabelEditPopup extends CenterPopupView {

    /**
     * Color strings in #RRGGBB form; the first one is the default for a new label.
     */
    private static final String[] COLORS = {"#FF6000", "#00B389", "#0078FF", "#FFB800", "#8E5CF7", "#F54A45"};

    private final int mId;
    private final String mName;
    private String mColor;
    private final int mSort;
    private PopupResumeLabelEditBinding binding;

    public ResumeLabelEditPopup(@NonNull Context context) {
        // A new label: id 0, empty name, first color, sort 0.
        this(context, 0, "", COLORS[0], 0);
    }

    public ResumeLabelEditPopup(@NonNull Context context, int id, String name, String color, int sort) {
        super(context);
        mId = id;
        mName = name;
        mColor = color;
        mSort = sort;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_resume_label_edit;
    }

    @Override
    protected void onCreate() {
        binding = PopupResumeLabelEditBinding.bind(getPopupContentView());
        binding.tvTitle.setText(mId == 0 ? "添加标签" : "编辑标签");
        binding.etName.setText(mName);

        List<ResumeLabelColorBean> colors = new ArrayList<>();
        for (String color : COLORS) {
            ResumeLabelColorBean bean = new ResumeLabelColorBean(color);
            // Matched ignoring case. If mColor matches none, no cell is marked, but mColor is
            // still sent unchanged.
            bean.setSelect(color.equalsIgnoreCase(mColor));
            colors.add(bean);
        }
        BinderAdapter adapter = new BinderAdapter();
        adapter.addItemBinder(ResumeLabelColorBean.class, new ResumeLabelPopupColorBinder());
        adapter.setOnItemClickListener(new MultiTypeListenerAdapter(10, this));
        // The span count equals the color count, so all cells fit in one row.
        binding.rvColor.setLayoutManager(new GridLayoutManager(getContext(), COLORS.length));
        binding.rvColor.setAdapter(adapter);
        adapter.setList(colors);

        binding.tvCancel.setOnClickListener(v -> post(true, mName));
        binding.tvConfirm.setOnClickListener(v -> onConfirm());
    }

    /**
     * Assumes every adapter item is a ResumeLabelColorBean. Clears all marks, marks the tapped
     * item, stores its color on the popup, then redraws the whole list.
     */
    public static void handleItemClick(ResumeLabelEditPopup popup, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        for (Object item : adapter.getData()) {
            ((ResumeLabelColorBean) item).setSelect(false);
        }
        ResumeLabelColorBean bean = (ResumeLabelColorBean) adapter.getItem(position);
        bean.setSelect(true);
        popup.mColor = bean.getColor();
        adapter.notifyDataSetChanged();
    }

    private void onConfirm() {
        String name = binding.etName.getText().toString().trim();
        // A blank or whitespace-only name shows a toast and posts nothing.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入标签名称");
            return;
        }
        post(false, name);
    }

    private void post(boolean close, String name) {
        LiveEventBus.get(ResumeLabelEditEvent.class).post(new ResumeLabelEditEvent(mId, name, mColor, mSort, close));
    }
}
