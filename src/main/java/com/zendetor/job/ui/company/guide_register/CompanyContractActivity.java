/*
 * Collects a company's contact details as one step of company registration. initData labels four
 * reusable input rows, and the user-info response fills in the mobile and name rows. The save
 * button checks the fields, sends them through MainViewModel.changeCompanyInfo and shows a loading
 * state; a successful save opens CompanyCompleteInfoActivity. The screen closes itself when a
 * CompanyRegisterSuccessEndProcessEvent is posted on LiveEventBus. Observers are attached before
 * getUserInfo is called, so its result reaches handleUserInfo.
 */
package com.zendetor.job.ui.company.guide_register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.bean.event.CompanyRegisterSuccessEndProcessEvent;
import com.zendetor.job.databinding.ActivityCompanyContractBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.LogUtils;

import java.util.HashMap;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 企业注册引导 -> 联系人信息
 */
public class CompanyContractActivity extends BaseActivity<MainViewModel, ActivityCompanyContractBinding> {




    /**
     * Starts the screen with no extras, because all of its data comes from the view model.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, CompanyContractActivity.class));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.includeTitle.tvInfoTitle.setText("联系人");
        binding.includeTitle.tvInfoTitle2.setText("请填写联系方式");

        // Each row hides its read-only value view and shows the edit field instead.
        binding.includeContractName.tvInfoName.setText("联系人姓名");
        binding.includeContractName.tvInfoValue.setVisibility(View.INVISIBLE);
        binding.includeContractName.edtInfoValue.setVisibility(View.VISIBLE);
        binding.includeContractName.edtInfoValue.setHint("请输入联系人姓名");
        binding.includeContractName.tvInfoEdit.setVisibility(View.GONE);
        binding.includeContractName.ivInfoMore.setVisibility(View.INVISIBLE);

        binding.includePhone.tvInfoName.setText("手机号");
        binding.includePhone.tvInfoValue.setVisibility(View.INVISIBLE);
        binding.includePhone.edtInfoValue.setVisibility(View.VISIBLE);
        binding.includePhone.edtInfoValue.setHint("请输入手机号");
        binding.includePhone.tvInfoEdit.setVisibility(View.GONE);
        binding.includePhone.ivInfoMore.setVisibility(View.INVISIBLE);

        binding.includeLandline.tvInfoName.setText("固定电话");
        binding.includeLandline.tvInfoValue.setVisibility(View.INVISIBLE);
        binding.includeLandline.edtInfoValue.setVisibility(View.VISIBLE);
        // tvInfoNeed is hidden only on the landline and email rows. The name and phone rows keep
        // it, and those are the two fields the save handler rejects when empty.
        binding.includeLandline.tvInfoNeed.setVisibility(View.INVISIBLE);
        binding.includeLandline.edtInfoValue.setHint("请输入固定电话号码");
        binding.includeLandline.tvInfoEdit.setVisibility(View.GONE);
        binding.includeLandline.ivInfoMore.setVisibility(View.INVISIBLE);

        binding.includeEmail.tvInfoName.setText("电子邮箱");
        binding.includeEmail.tvInfoValue.setVisibility(View.INVISIBLE);
        binding.includeEmail.edtInfoValue.setVisibility(View.VISIBLE);
        binding.includeEmail.tvInfoNeed.setVisibility(View.INVISIBLE);
        binding.includeEmail.edtInfoValue.setHint("请输入电子邮箱");
        binding.includeEmail.tvInfoEdit.setVisibility(View.GONE);
        binding.includeEmail.ivInfoMore.setVisibility(View.INVISIBLE);

        // Both observers are tied to this activity's lifecycle, so they stop when it is destroyed.
        mViewModel.getChangeCompanyInfoLiveData().observe(this, this::handleContractSaved);
        LiveEventBus.get(CompanyRegisterSuccessEndProcessEvent.class).observe(this, this::handleRegisterSuccessEvent);

        mViewModel.getUserInfoLiveData().observe(this, this::handleUserInfo);
        mViewModel.getUserInfo();
    }

    /**
     * Only the success path is overridden here: it clears the loading state set by the save click
     * and then moves to the next step.
     */
    private void handleContractSaved(Resource resource) {
        resource.handler(new OnCallback() {
            @Override
            public void onSuccess(Object data) {
                cancelLoading();
                //跳转完善资料
                CompanyCompleteInfoActivity.show(getContext());
            }
        });
    }

    /**
     * Fires when the registration flow ends on a later screen, so this step is removed from the
     * back stack.
     */
    private void handleRegisterSuccessEvent(CompanyRegisterSuccessEndProcessEvent event) {
        LogUtils.v("------3333333---------");
        finish();
    }

    /**
     * Runs when user info arrives and prefills the form; this overwrites anything already typed in
     * those two fields.
     */
    private void handleUserInfo(Resource resource) {
        resource.handler(new OnCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                // 裝載數據
                if (TextUtils.isEmpty(data.getToken())) {
                    // An empty token on the bean is filled in from SystemConst.
                    data.setToken(SystemConst.getToken());
                }

                binding.includePhone.edtInfoValue.setText(data.getPhone());
                binding.includeContractName.edtInfoValue.setText(data.getUsername());
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        binding.titleInfo.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Fields are checked in order: name, then mobile. The first empty one shows a toast and
        // returns without a request. The optional fields are added only when they are non-empty.
        // For example, with name "A", mobile "M", landline empty and email " e@x " the map is
        // {contact_name=A, mobile=M, email=e@x}.
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存信息
                HashMap<String, Object> params = new HashMap<>();
                // The name is not trimmed, so input of only spaces passes the check.
                String contactName = binding.includeContractName.edtInfoValue.getText().toString();
                if (TextUtils.isEmpty(contactName)) {
                    ToastUtils.showShort("请输入联系人姓名");
                    return;
                }
                params.put("contact_name", contactName);

                String phone = binding.includePhone.edtInfoValue.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                params.put("mobile", phone);

                String landline = binding.includeLandline.edtInfoValue.getText().toString();
                if (!TextUtils.isEmpty(landline)) {
                    // The landline is sent under the key "phone", while the mobile is sent under
                    // "mobile".
                    params.put("phone", landline);
                }

                // The email is trimmed, so input of only spaces is left out.
                String email = binding.includeEmail.edtInfoValue.getText().toString().trim();
                if (!TextUtils.isEmpty(email)) {
                    params.put("email", email);
                }

                mViewModel.changeCompanyInfo(params);

                // Loading is shown after the request is sent, and handleContractSaved dismisses it
                // on success.
                showLoading();
            }
        });
    }

    @Override
    public ActivityCompanyContractBinding getViewBinding() {
        // The inflated binding is the one initData and setListener use as binding.
        return ActivityCompanyContractBinding.inflate(getLayoutInflater());
    }

}
