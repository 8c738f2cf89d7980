/*
 * Single-choice list of work-experience options taken from the dictionary cached in SystemConst.
 * An extra "全部" entry with code "-1" is added first, before the dictionary items. Tapping any row
 * returns its code as "id" and its text as "name" with RESULT_OK, then closes the screen.
 */
package com.zendetor.job.ui.company.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.databinding.ActivitySingleLabelBinding;
import com.zendetor.job.ui.MainViewModel;

/**
 * 工作经验筛选：带回 id 与 name
 */
public class CompanyLabelFilterActivity extends BaseActivity<MainViewModel, ActivitySingleLabelBinding> {

    private BaseQuickAdapter<CodeValueBean, BaseViewHolder> mAdapter;

    public static void skipTo(Activity activity, int type, String ids, int requestCode) {
        Intent intent = new Intent(activity, CompanyLabelFilterActivity.class).putExtra("type", type).putExtra("id", ids);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public ActivitySingleLabelBinding getViewBinding() {
        return ActivitySingleLabelBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.titleSingleLabel.tvTitle.setText("工作经验");
        mAdapter = new BaseQuickAdapter<CodeValueBean, BaseViewHolder>(R.layout.item_choose_text) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, CodeValueBean item) {
                holder.setText(R.id.tv_name, item.getValue());
            }
        };
        binding.rl.setLayoutManager(new LinearLayoutManager(this));
        binding.rl.setAdapter(mAdapter);
        // Added before the dictionary items so that "全部" is always the top row; a caller gets "-1"
        // as the id when it is chosen.
        mAdapter.addData(new CodeValueBean("-1", "全部"));
        // The options come from the dictionary already held by SystemConst, so nothing is
        // requested here and loadData stays empty.
        mAdapter.addData(SystemConst.getDict().getWORK_EXP_LIST());
    }

    @Override
    public void setListener() {
        binding.titleSingleLabel.title.ivLeft.setOnClickListener(v -> finish());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CodeValueBean item = mAdapter.getItem(position);
            // The result uses the same "id" and "name" keys for every row, including the "-1"
            // entry.
            setResult(RESULT_OK, new Intent().putExtra("id", item.getCode()).putExtra("name", item.getValue()));
            finish();
        });
    }

    @Override
    public void loadData() {
    }
}
