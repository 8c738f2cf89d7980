/*
 * Main screen with a bottom tab bar whose tabs and routes depend on the type extra: 1002 builds
 * the two company tabs, and any other value builds the five personal tabs. Each tab maps to a
 * route string that doubles as the fragment tag, so selectTab reuses an existing fragment or
 * creates one through createTab. Start-up also uploads leftover crash logs and, for personal
 * users, requests location and broadcasts the result. In-app jumps arrive as InnerJumpBean events
 * and switch tabs by route.
 */
package com.zendetor.job.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.amap.api.location.AMapLocationClient;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.permissionx.guolindev.PermissionX;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ChangeSiteNameEvent;
import com.zendetor.job.bean.InnerJumpBean;
import com.zendetor.job.bean.LatLngBean;
import com.zendetor.job.R;
import com.zendetor.job.databinding.ActivityMainBinding;
import com.zendetor.job.ui.chat.ChatConvListFragment;
import com.zendetor.job.ui.company.resumes.CompanyResumesFragment;
import com.zendetor.job.ui.home.HomeFragment;
import com.zendetor.job.ui.my.MyFragment;
import com.zendetor.job.ui.person.company.list.CompanyFragment;
import com.zendetor.job.ui.person.job.list.JobFragment;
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

    /**
     * Tab labels and routes are parallel arrays: index i of a labels array pairs with index i of
     * the matching routes array.
     */
    private static final String[] PERSON_TABS = {"首页", "职位", "企业", "消息", "我的"};
    private static final String[] PERSON_ROUTES = {"/", "/job", "/company", "/personMsg", "/mine"};
    private static final String[] COMPANY_TABS = {"简历", "我的"};
    private static final String[] COMPANY_ROUTES = {"/companyResume", "/companyMine"};

    public int mCurrentTab;
    public int mMyUnReadCount;
    public int mMainTabIconTypeSetting;

    /**
     * 关闭所有页面，重新打开首页
     */
    public static void skipTo(Context context, String route, int type) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("route", route);
        intent.putExtra("type", type);
        // NEW_TASK together with CLEAR_TASK drops every activity in the task, so this instance
        // becomes the only one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void skipToNoNewTask(Context context, int type) {
        // Starts on top of the current stack without clearing it and without a route, so the first
        // tab opens.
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
        // A missing type extra falls back to 1001, the personal layout.
        boolean company = getIntent().getIntExtra("type", 1001) == 1002;
        String[] tabs = company ? COMPANY_TABS : PERSON_TABS;
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = new TextView(this);
            tab.setText(tabs[i]);
            tab.setGravity(Gravity.CENTER);
            final int index = i;
            tab.setOnClickListener(v -> selectTab(index));
            // Width 0 with weight 1 shares the bar equally between the tabs.
            binding.llTab.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        String route = getIntent().getStringExtra("route");
        // An unknown or missing route gives indexOf -1, which is clamped to 0; for example, route
        // "/company" in personal mode gives tab 2.
        selectTab(Math.max(0, Arrays.asList(company ? COMPANY_ROUTES : PERSON_ROUTES).indexOf(route)));
        uploadCrashLog();
        if (!company) {
            startLocation();
        }
    }

    /**
     * 定位，附近职位和按定位切换站点用
     */
    private void startLocation() {
        // Either permission is enough here; the request below asks for both, and any grant
        // re-enters this method to start locating.
        if (PermissionX.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                || PermissionX.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (isLocEnable()) {
                new AMapLocationClient(this).startLocation(this::onLocated);
            }
        } else {
            PermissionX.init(this).permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .request((allGranted, grantedList, deniedList) -> {
                        if (!grantedList.isEmpty()) {
                            startLocation();
                        }
                    });
        }
    }

    private void onLocated(LatLngBean location) {
        // Publishes the location, then a site-change event, on LiveEventBus.
        LiveEventBus.get(LatLngBean.class).post(location);
        LiveEventBus.get(ChangeSiteNameEvent.class).post(new ChangeSiteNameEvent());
    }

    private void selectTab(int index) {
        mCurrentTab = index;
        boolean company = getIntent().getIntExtra("type", 1001) == 1002;
        String route = (company ? COMPANY_ROUTES : PERSON_ROUTES)[index];
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hides every attached fragment, then shows or adds only the chosen one, so the other tabs
        // keep their state.
        for (Fragment shown : getSupportFragmentManager().getFragments()) {
            transaction.hide(shown);
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(route);
        if (fragment != null) {
            transaction.show(fragment);
        } else if ((fragment = createTab(route)) != null) {
            // If createTab returns null for an unknown route, nothing is added and the content
            // area stays empty.
            transaction.add(R.id.fl_content, fragment, route);
        }
        // commitNow applies the change before returning, so the fragment is already shown when the
        // tab colors update.
        transaction.commitNow();
        // Only the selected tab gets the theme color; the others turn gray.
        for (int i = 0; i < binding.llTab.getChildCount(); i++) {
            ((TextView) binding.llTab.getChildAt(i)).setTextColor(i == index ? MyThemeUtils.mMainColorRes : Color.GRAY);
        }
    }

    private Fragment createTab(String route) {
        switch (route) {
            case "/":
                return new HomeFragment();
            case "/job":
                return new JobFragment();
            case "/company":
                return new CompanyFragment();
            case "/personMsg":
                return new ChatConvListFragment();
            case "/companyResume":
                return new CompanyResumesFragment();
            case "/mine":
            // Both modes share MyFragment for their mine tab, under different tags.
            case "/companyMine":
                return new MyFragment();
            default:
                return null;
        }
    }

    /**
     * 上传上次崩溃留下的日志，成功后删除
     */
    private void uploadCrashLog() {
        List<File> files = FileUtils.listFilesInDir(SystemConst.getCrashDir());
        // With nothing to upload, no observer is registered and no request is made.
        if (files.isEmpty()) {
            return;
        }
        // All files are concatenated into one text body with no separator between them.
        StringBuilder log = new StringBuilder();
        for (File file : files) {
            log.append(FileIOUtils.readFile2String(file));
        }
        // Files are deleted only on SUCCESS, so a failed upload keeps them for the next start.
        mViewModel.getCrashLiveData().observe(this, resource -> {
            if (resource.state == Resource.SUCCESS) {
                for (File file : files) {
                    FileUtils.delete(file);
                }
            }
        });
        mViewModel.uploadCrashLog(RequestBody.create(log.toString(), MediaType.get("text/plain; charset=utf-8")));
    }

    public void setMyUnReadCount(int count) {
        mMyUnReadCount = count;
    }

    public boolean isCompanyMainLayout() {
        return getIntent().getIntExtra("type", 1001) == 1002;
    }

    @Override
    public void setListener() {
        LiveEventBus.get(InnerJumpBean.class).observe(this, this::onInnerJump);
    }

    private void onInnerJump(InnerJumpBean bean) {
        boolean company = getIntent().getIntExtra("type", 1001) == 1002;
        // Routes outside the current mode's list give -1, and the jump is ignored.
        int index = Arrays.asList(company ? COMPANY_ROUTES : PERSON_ROUTES).indexOf(bean.getRoute());
        if (index >= 0) {
            selectTab(index);
        }
    }

    @Override
    public void loadData() {
    }
}
