package com.zendetor.job.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.InnerJumpBean;
import com.zendetor.job.databinding.ActivityMainBinding;
import com.zendetor.job.utils.MyThemeUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 首页，type 1001 个人 1002 企业
 */
public class MainActivity extends BaseActivity<MainActivityViewModel, ActivityMainBinding> {

    private static final String[] PERSON_TABS = {"首页", "职位", "企业", "我的"};
    private static final String[] PERSON_ROUTES = {"/", "/job", "/company", "/mine"};
    private static final String[] COMPANY_TABS = {"简历", "我的"};
    private static final String[] COMPANY_ROUTES = {"/companyResume", "/companyMine"};

    public int mCurrentTab;

    /**
     * 关闭所有页面，重新打开首页
     */
    public static void skipTo(Context context, String route, int type) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("route", route);
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void skipToNoNewTask(Context context, int type) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public ActivityMainBinding getViewBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        boolean company = getIntent().getIntExtra("type", 1001) == 1002;
        String[] tabs = company ? COMPANY_TABS : PERSON_TABS;
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = new TextView(this);
            tab.setText(tabs[i]);
            tab.setGravity(Gravity.CENTER);
            final int index = i;
            tab.setOnClickListener(v -> selectTab(index));
            binding.llTab.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        String route = getIntent().getStringExtra("route");
        selectTab(Math.max(0, Arrays.asList(company ? COMPANY_ROUTES : PERSON_ROUTES).indexOf(route)));
        uploadCrashLog();
    }

    private void selectTab(int index) {
        mCurrentTab = index;
        for (int i = 0; i < binding.llTab.getChildCount(); i++) {
            ((TextView) binding.llTab.getChildAt(i)).setTextColor(i == index ? MyThemeUtils.mMainColorRes : Color.GRAY);
        }
    }

    /**
     * 上传上次崩溃留下的日志，成功后删除
     */
    private void uploadCrashLog() {
        List<File> files = FileUtils.listFilesInDir(SystemConst.getCrashDir());
        if (files.isEmpty()) {
            return;
        }
        StringBuilder log = new StringBuilder();
        for (File file : files) {
            log.append(FileIOUtils.readFile2String(file));
        }
        mViewModel.getCrashLiveData().observe(this, resource -> {
            if (resource.state == Resource.SUCCESS) {
                for (File file : files) {
                    FileUtils.delete(file);
                }
            }
        });
        mViewModel.uploadCrashLog(RequestBody.create(log.toString(), MediaType.get("text/plain; charset=utf-8")));
    }

    @Override
    public void setListener() {
        LiveEventBus.get(InnerJumpBean.class).observe(this, this::onInnerJump);
    }

    private void onInnerJump(InnerJumpBean bean) {
        boolean company = getIntent().getIntExtra("type", 1001) == 1002;
        int index = Arrays.asList(company ? COMPANY_ROUTES : PERSON_ROUTES).indexOf(bean.getRoute());
        if (index >= 0) {
            selectTab(index);
        }
    }

    @Override
    public void loadData() {
    }
}
