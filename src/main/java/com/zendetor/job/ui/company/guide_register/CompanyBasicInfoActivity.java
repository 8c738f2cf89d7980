/*
 * Collects a company's description, industry category, size and address, checks them and submits
 * them with the company id through changeCompanyInfo. The record from getMyCompany supplies that
 * id and the read-only name. The category comes back from CompanyChooseCategoryActivity in
 * onActivityResult, the size from a SinglePicker over Config.COMPANYSIZE, and description and
 * address from edit fields read at submit time. A successful save clears the loading state and
 * opens CompanyContractActivity, and this screen stays open until
 * CompanyRegisterSuccessEndProcessEvent arrives.
 */
package com.zendetor.job.ui.company.guide_register;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.qqtheme.framework.picker.SinglePicker;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.CompanyBean;
import com.zendetor.job.bean.MultiChooseRightBean;
import com.zendetor.job.bean.event.CompanyRegisterSuccessEndProcessEvent;
import com.zendetor.job.databinding.ActivityCompanyBasicInfoBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.company.select.CompanyChooseCategoryActivity;
import com.zendetor.job.utils.Config;
import com.zendetor.job.utils.LogUtils;

import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class CompanyBasicInfoActivity extends BaseActivity<MainViewModel, ActivityCompanyBasicInfoBinding> {
    /**
     * Request code for a result carrying a "content" extra, handled in onActivityResult.
     */
    public static final int REQUEST_DESC = 6;
    /**
     * Request code used when opening the category chooser.
     */
    public static final int REQUEST_TYPE = 8;
    /**
     * These four fields hold the two levels of the chosen category; both ids must be set before
     * submit, and the right id is passed back to the chooser as the current selection.
     */
    private String mCompanyTypeLeftId;
    private String mCompanyTypeRightId;
    private String mCompanyTypeLeftName;
    private String mCompanyTypeRightName;


    /**
     * Overwritten at submit time with the introduce edit field text, so the value sent is what
     * that field holds at the moment of the tap.
     */
    private String mDesc;

    @Override
    public ActivityCompanyBasicInfoBinding getViewBinding() {
        return ActivityCompanyBasicInfoBinding.inflate(getLayoutInflater());
    }

    public static void show(Context context) {
        Intent intent = new Intent(context, CompanyBasicInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Position picked in the size list, or -1 while nothing is chosen; submit refuses to send
     * while it is -1 and otherwise sends this position as "scale".
     */
    private int mScale = -1;
    /**
     * Loaded company; its id is required for the update, so submit does nothing until getMyCompany
     * has succeeded.
     */
    private CompanyBean mCompanyBean;

    /**
     * Scans the whole list and keeps the last position whose code equals scale, returning 0 when
     * none matches; e.g. scale "2" with codes "1","2","3" gives 1.
     */
    public int getSelectIndex(String scale, List<CodeValueBean> list) {
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            CodeValueBean codeValueBean = list.get(i);
            if (codeValueBean.getCode().equals(scale)) {
                index = i;
            }
        }
        return index;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.includeTitle.tvInfoTitle.setText("基本资料");
        binding.includeTitle.tvInfoTitle2.setText("请填写公司的基本资料");

        binding.includeCompanyName.tvInfoName.setText("公司名称");
        // The name is shown in the text view with the edit field and arrow hidden, so it is
        // display-only and filled from the loaded company.
        binding.includeCompanyName.tvInfoValue.setVisibility(View.VISIBLE);
        binding.includeCompanyName.edtInfoValue.setVisibility(View.INVISIBLE);
        binding.includeCompanyName.tvInfoValue.setHint("请输入公司名称");
        binding.includeCompanyName.tvInfoEdit.setVisibility(View.GONE);
        binding.includeCompanyName.ivInfoMore.setVisibility(View.INVISIBLE);

        binding.includeCompanyType.tvInfoName.setText("行业类别");
        binding.includeCompanyType.tvInfoValue.setHint("请选择行业类别");
        binding.includeCompanyType.tvInfoEdit.setVisibility(View.GONE);

        binding.includeCompanySize.tvInfoName.setText("公司规模");
        binding.includeCompanySize.tvInfoValue.setHint("请选择公司规模");
        binding.includeCompanySize.tvInfoEdit.setVisibility(View.GONE);

        binding.includeCompanyIntroduce.tvInfoName.setText("公司介绍");
        binding.includeCompanyIntroduce.tvInfoValue.setVisibility(View.INVISIBLE);
        binding.includeCompanyIntroduce.edtInfoValue.setVisibility(View.VISIBLE);
        binding.includeCompanyIntroduce.edtInfoValue.setHint("请输入公司介绍");
        binding.includeCompanyIntroduce.tvInfoEdit.setVisibility(View.GONE);
        binding.includeCompanyIntroduce.ivInfoMore.setVisibility(View.INVISIBLE);

        binding.includeCompanyAddress.tvInfoName.setText("公司地址");
        binding.includeCompanyAddress.tvInfoValue.setVisibility(View.INVISIBLE);
        binding.includeCompanyAddress.edtInfoValue.setVisibility(View.VISIBLE);
        binding.includeCompanyAddress.edtInfoValue.setHint("请填写公司详细地址");
        binding.includeCompanyAddress.tvInfoEdit.setVisibility(View.GONE);
        binding.includeCompanyAddress.ivInfoMore.setVisibility(View.GONE);

        mViewModel.getMyCompanyLiveData().observe(this, this::loadCompanyInfo);
        mViewModel.getChangeCompanyInfoLiveData().observe(this, this::handleContractResult);

        // Runs once per creation here rather than on each resume.
        loadData();
    }

    @Override
    public void loadData() {
        mViewModel.getMyCompany();
    }

    private void loadCompanyInfo(Resource resource) {
        resource.handler(new OnCallback<CompanyBean>() {
            @Override
            public void onSuccess(CompanyBean data) {
                mCompanyBean = data;
                binding.includeCompanyName.tvInfoValue.setText(data.getName());
            }
        });
    }

    private void handleContractResult(Resource resource) {
        resource.handler(new OnCallback() {
            @Override
            public void onSuccess(Object data) {
                // Clears the loading state started at submit before moving on to the contract
                // step.
                cancelLoading();
                CompanyContractActivity.show(getContext());
            }
        });
    }

    private void chooseCategory() {
        // The current right id, null before any choice, is passed as the preselected item; the
        // result arrives under REQUEST_TYPE.
        CompanyChooseCategoryActivity.skipTo(this, 1, mCompanyTypeRightId, REQUEST_TYPE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes or a non-OK result code are ignored and keep the
        // previous selection.
        if (requestCode == REQUEST_TYPE && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            // The chooser returns a MultiChooseRightBean under "result"; the ids are kept as
            // strings, e.g. left id 3 becomes "3", and the label reads "left name-right name".
            MultiChooseRightBean bean = (MultiChooseRightBean) bundle.getSerializable("result");
            mCompanyTypeLeftName = bean.getLeftName();
            mCompanyTypeLeftId = String.valueOf(bean.getLeftId());
            mCompanyTypeRightName = bean.getName();
            mCompanyTypeRightId = String.valueOf(bean.getId());
            binding.includeCompanyType.tvInfoValue.setText(mCompanyTypeLeftName + "-" + mCompanyTypeRightName);
        }
        if (requestCode == REQUEST_DESC && resultCode == RESULT_OK) {
            mDesc = data.getStringExtra("content");
            binding.includeCompanyIntroduce.tvInfoValue.setText(mDesc);
        }
    }

    @Override
    public void setListener() {
        binding.titleInfo.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.includeCompanyType.cslMenu.setOnClickListener(v -> chooseCategory());

        binding.includeCompanySize.cslMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored position is turned into a string so getSelectIndex can match it
                // against the codes; before any choice the empty string is used, which lands on
                // position 0 unless an entry has an empty code.
                String scale;
                if (mScale != -1) {
                    scale = String.valueOf(mScale);
                } else {
                    scale = "";
                }
                List<CodeValueBean> list = Config.COMPANYSIZE;
                SinglePicker<CodeValueBean> picker = new SinglePicker<>(CompanyBasicInfoActivity.this, list);
                picker.setSelectedIndex(getSelectIndex(scale, list));
                picker.setTitleText("选择公司规模");
                picker.setCancelTextColor(Color.parseColor("#A3A3A3"));
                picker.setSubmitTextColor(Color.parseColor("#999999"));

                picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<CodeValueBean>() {
                    @Override
                    public void onItemPicked(int index, CodeValueBean item) {
                        // Keeps the position in the list, not the item's code, while the label
                        // shows the item's value.
                        mScale = index;
                        binding.includeCompanySize.tvInfoValue.setText(item.getValue());
                    }
                });
                picker.show();
            }
        });

        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until the company has loaded, since the update needs its id.
                if (mCompanyBean == null) return;

                HashMap<String, Object> map = new HashMap<>();
                map.put("id", mCompanyBean.getId());

                // Checks run in a fixed order (description, category, size, address); the first
                // failure shows a toast and stops, so nothing is sent until all pass.
                mDesc = binding.includeCompanyIntroduce.edtInfoValue.getText().toString();
                if (TextUtils.isEmpty(mDesc)) {
                    ToastUtils.showShort("请填写公司介绍");
                    return;
                } else if (mDesc.length() > 20000) {
                    ToastUtils.showShort("公司介绍不能超过20000个字");
                    return;
                }
                if (!TextUtils.isEmpty(mDesc)) {
                    map.put("intro", mDesc);
                }
                if (TextUtils.isEmpty(mCompanyTypeLeftId)) {
                    ToastUtils.showShort("请选择公司类型");
                    return;
                } else if (TextUtils.isEmpty(mCompanyTypeRightId)) {
                    ToastUtils.showShort("请选择公司类型");
                    return;
                } else {
                    if (!TextUtils.isEmpty(mCompanyTypeLeftId)) {
                        map.put("subarea_id", mCompanyTypeLeftId);
                    }
                    if (!TextUtils.isEmpty(mCompanyTypeRightId)) {
                        map.put("category_id", mCompanyTypeRightId);
                    }
                }
                if (mScale == -1) {
                    ToastUtils.showShort("请选择公司的规模");
                    return;
                } else {
                    // Sends the picked position as a string, e.g. the third entry gives "2".
                    map.put("scale", String.valueOf(mScale));

                    String address = binding.includeCompanyAddress.edtInfoValue.getText().toString();
                    if (TextUtils.isEmpty(address)) {
                        ToastUtils.showShort("请填写公司地址");
                        return;
                    } else if (address.length() > 200) {
                        ToastUtils.showShort("公司地址不能超过200个字");
                        return;
                    } else {
                        map.put("address", address);
                    }
                }

                // The loading state shown here is cleared by handleContractResult on success.
                mViewModel.changeCompanyInfo(map);
                showLoading();
            }
        });

        // The event posted from CompanyAuthenticationActivity closes this screen, so the user does
        // not come back to it once the flow ends.
        LiveEventBus.get(CompanyRegisterSuccessEndProcessEvent.class).observe(this, this::finishOnRegisterSuccess);
    }

    private void finishOnRegisterSuccess(CompanyRegisterSuccessEndProcessEvent event) {
        LogUtils.v("------3333333---------");
        finish();
    }
}
