/*
 * Filter screen built at runtime from the dictionary: each group is a single-choice LabelsView,
 * and most groups start with an empty-code 不限 entry. The form extra picks the groups: area,
 * company, or otherwise welfare, plus the job groups when form is job. addGroup preselects from
 * the extra named by the group key, and confirm writes each key and key_value to the result. For
 * the area form, areaOptions also prebuilds a full result intent per option in mAreaResults, and
 * confirm returns the one for the chosen area id instead.
 */
package com.zendetor.job.ui.person.select;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.google.gson.JsonObject;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.DictBean;
import com.zendetor.job.databinding.ActivityMultiLabelBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.MyThemeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选：每组单选，"不限"为不筛选；area 为工作区域（分站/地区）
 */
public class MultiLabelActivity extends BaseActivity<MainViewModel, ActivityMultiLabelBinding> {

    private static final String FORM_JOB = "job";
    private static final String FORM_COMPANY = "company";
    private static final String FORM_AREA = "area";

    /**
     * Parallel to mGroups: the selection of group i is written under key i.
     */
    private final List<String> mKeys = new ArrayList<>();
    private final List<LabelsView> mGroups = new ArrayList<>();
    /**
     * Keyed by area id and filled only for the area form, so a non-empty map tells confirm that
     * the area form is showing.
     */
    private final Map<String, Intent> mAreaResults = new HashMap<>();

    public static void skipToJob(Activity activity, String welfare, String workExp, String edu, String companyLabel,
                                 String workType, int requestCode) {
        Intent intent = new Intent(activity, MultiLabelActivity.class).putExtra("form", FORM_JOB);
        intent.putExtra("welfare", welfare).putExtra("workExp", workExp).putExtra("edu", edu);
        intent.putExtra("companyLabel", companyLabel).putExtra("workType", workType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Sets no form extra, so showGroups shows only the welfare group.
     */
    public static void skipToType(Activity activity, int type, String welfare, int requestCode) {
        Intent intent = new Intent(activity, MultiLabelActivity.class).putExtra("type", type);
        activity.startActivityForResult(intent.putExtra("welfare", welfare), requestCode);
    }

    public static void skipToCompany(Activity activity, String age, String edu, String photo, String gender,
                                     String instant, String workType, int requestCode) {
        Intent intent = new Intent(activity, MultiLabelActivity.class).putExtra("form", FORM_COMPANY);
        intent.putExtra("age", age).putExtra("edu", edu).putExtra("photo", photo).putExtra("gender", gender);
        activity.startActivityForResult(intent.putExtra("instant", instant).putExtra("workType", workType), requestCode);
    }

    /**
     * Package-private entry used by the area pickers in this package; only the area id is carried,
     * as the preselection for the area group.
     */
    static Intent areaIntent(Context context, String areaId) {
        return new Intent(context, MultiLabelActivity.class).putExtra("form", FORM_AREA).putExtra("area", areaId);
    }

    @Override
    public ActivityMultiLabelBinding getViewBinding() {
        return ActivityMultiLabelBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.titleMultiLabel.tvTitle.setText(FORM_AREA.equals(getIntent().getStringExtra("form")) ? "工作区域" : "筛选");
        mViewModel.getDictBeanLiveData().observe(this, resource -> resource.handler(new OnCallback<DictBean>() {
            @Override
            public void onSuccess(DictBean data) {
                SystemConst.setDict(data);
                // Guard so a repeated dictionary delivery does not add the groups a second time.
                if (mGroups.isEmpty()) {
                    showGroups(data, getIntent().getStringExtra("form"));
                }
            }
        }));
    }

    @Override
    public void setListener() {
        binding.titleMultiLabel.title.ivLeft.setOnClickListener(v -> finish());
        binding.btConfirm.setOnClickListener(v -> confirm());
    }

    @Override
    public void loadData() {
        if (mGroups.isEmpty()) {
            mViewModel.getDict();
        }
    }

    private void showGroups(DictBean data, String form) {
        if (FORM_AREA.equals(form)) {
            addGroup("area", "工作区域", areaOptions(data));
        } else if (FORM_COMPANY.equals(form)) {
            // Inline code/label pairs read two at a time by list(); codes such as "16-25" are what
            // the result carries.
            addGroup("age", "年龄", withUnlimited(list("16-25", "25岁以下", "25-35", "25-35岁", "35-0", "35岁以上")));
            addGroup("edu", "学历", SystemConst.getEduList(false));
            addGroup("photo", "照片", withUnlimited(list("1", "有照片")));
            addGroup("gender", "性别", SystemConst.getGenderList(false));
            addGroup("instant", "求职状态", withUnlimited(SystemConst.getWorkStateList()));
            addGroup("workType", "工作性质", withUnlimited(SystemConst.getWorkTypeList()));
        } else {
            // Copied because withUnlimited inserts into the list it is given, which would
            // otherwise change the dictionary's own welfare list.
            addGroup("welfare", "福利待遇", withUnlimited(new ArrayList<>(data.getWELFARE_LIST())));
            if (FORM_JOB.equals(form)) {
                addGroup("workExp", "工作经验", SystemConst.getWorkExpList(false));
                addGroup("edu", "学历要求", SystemConst.getEduList(false));
                List<CodeValueBean> labels = new ArrayList<>();
                JsonObject labelList = data.getcOMPANY_LABEL_LIST();
                // Company labels arrive as a JSON object mapping code to text, and options follow
                // the object's key order.
                for (String code : labelList.keySet()) {
                    labels.add(new CodeValueBean(code, labelList.get(code).getAsString()));
                }
                addGroup("companyLabel", "企业标签", withUnlimited(labels));
                addGroup("workType", "工作性质", withUnlimited(SystemConst.getWorkTypeList()));
            }
        }
    }

    /**
     * "全部"、各地区及其区县；选中项同时带回分站（selectLeftIds 等）与地区（jobAreaValue 等）两种结果
     */
    private List<CodeValueBean> areaOptions(DictBean data) {
        List<CodeValueBean> options = new ArrayList<>();
        // The 全部 option comes first, so it is the default selection when no area extra matches.
        options.add(area("", "", "", "全部", "", ""));
        for (DictBean.TreeItem region : data.getREGION_LIST()) {
            String siteId = "";
            // The site id is taken from the last site whose name equals the region name; with no
            // match it stays empty.
            for (DictBean.SITELIST site : data.getSITE_LIST()) {
                siteId = site.getName().equals(region.getName()) ? String.valueOf(site.getId()) : siteId;
            }
            String regionId = String.valueOf(region.getId());
            // Region-wide option: no child id, its area id is the region's own id, and its label
            // is the region name.
            options.add(area(siteId, region.getName(), "", region.getName() + "-不限", regionId, region.getName()));
            for (DictBean.TreeItem child : region.getChildren()) {
                CodeValueBean option = area(siteId, region.getName(), String.valueOf(child.getId()),
                        region.getName() + "-" + child.getName(), String.valueOf(child.getId()), child.getName());
                // Only the display text changes, e.g. region A with district B shows "A · B",
                // while the stored jobAreaLabel stays "B".
                option.setValue(region.getName() + " · " + child.getName());
                options.add(option);
            }
        }
        return options;
    }

    private CodeValueBean area(String siteId, String siteName, String rightIds, String rightNames, String areaId,
                               String areaName) {
        Intent intent = new Intent().putExtra("selectLeftIds", siteId).putExtra("selectLeftNames", siteName);
        intent.putExtra("selectRightIds", rightIds).putExtra("selectRightIdsTemp", "").putExtra("selectRightNames", rightNames);
        intent.putExtra("selectRightRightNames", "").putExtra("selectRightRightPids", "").putExtra("filterName", "");
        intent.putExtra("tradeAreaId", "").putExtra("jobAreaValue", areaId).putExtra("jobAreaLabel", areaName);
        // A later option with the same area id replaces the earlier intent in the map.
        mAreaResults.put(areaId, intent.putExtra("lat", "").putExtra("lng", ""));
        return new CodeValueBean(areaId, areaName.isEmpty() ? "全部" : areaName);
    }

    private void addGroup(String key, String title, List<CodeValueBean> options) {
        TextView tvTitle = new TextView(this);
        tvTitle.setText(title);
        tvTitle.setPadding(0, 24, 0, 12);
        binding.llLabels.addView(tvTitle);
        LabelsView labelsView = new LabelsView(this);
        // In this library SINGLE_IRREVOCABLY keeps one label selected, so a tap cannot clear the
        // group.
        labelsView.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);
        labelsView.setLabelTextColor(MyThemeUtils.createColorStateSelectedList(Color.DKGRAY, MyThemeUtils.mMainColorRes));
        labelsView.setLabels(options, (label, position, data) -> data.getValue());
        // Defaults to option 0; otherwise the last option whose code equals this key's extra wins,
        // and a missing extra matches nothing.
        int selected = 0;
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getCode().equals(getIntent().getStringExtra(key))) {
                selected = i;
            }
        }
        labelsView.setSelects(selected);
        binding.llLabels.addView(labelsView);
        mKeys.add(key);
        mGroups.add(labelsView);
    }

    private void confirm() {
        Intent intent = new Intent();
        for (int i = 0; i < mKeys.size(); i++) {
            List<CodeValueBean> selected = mGroups.get(i).getSelectLabelDatas();
            // An empty selection is written as an empty code and value.
            CodeValueBean bean = selected.isEmpty() ? new CodeValueBean("", "") : selected.get(0);
            intent.putExtra(mKeys.get(i), bean.getCode());
            // The display value is dropped for empty-code options, so 不限 yields an empty code and
            // an empty value.
            intent.putExtra(mKeys.get(i) + "_value", bean.getCode().isEmpty() ? "" : bean.getValue());
        }
        if (!mAreaResults.isEmpty()) {
            // For the area form the intent built above is discarded and the one stored for the
            // chosen area id is returned, so only that intent's extras reach the caller.
            intent = mAreaResults.get(intent.getStringExtra("area"));
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    private static List<CodeValueBean> list(String... codeValues) {
        List<CodeValueBean> list = new ArrayList<>();
        // Arguments are read in pairs, so list("1", "有照片") gives one option; an odd count would
        // throw on the last index.
        for (int i = 0; i < codeValues.length; i += 2) {
            list.add(new CodeValueBean(codeValues[i], codeValues[i + 1]));
        }
        return list;
    }

    private static List<CodeValueBean> withUnlimited(List<CodeValueBean> list) {
        // Mutates and returns the same list, inserting 不限 with an empty code at position 0.
        list.add(0, new CodeValueBean("", "不限"));
        return list;
    }
}
