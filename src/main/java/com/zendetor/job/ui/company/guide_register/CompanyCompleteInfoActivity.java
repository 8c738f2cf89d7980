/*
 * Registration step where a company uploads a logo and enters its short name. Picking a photo
 * uploads only the first picture chosen; the upload result keeps the returned id in mLogoId and
 * shows a round preview. The submit button checks the short name, sends it with logo_id when a
 * logo was uploaded, and shows a loading dialog that both result branches dismiss; on success the
 * company authentication screen opens. The top-right action posts
 * CompanyRegisterSuccessEndProcessEvent, and any such event that arrives while this screen is
 * alive opens MainActivity and closes it.
 */
package com.zendetor.job.ui.company.guide_register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.MediaBean;
import com.zendetor.job.bean.UploadImageBean;
import com.zendetor.job.bean.event.CompanyRegisterSuccessEndProcessEvent;
import com.zendetor.job.databinding.ActivityCompanyCompleteInfoBinding;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.photo.SelectPhotoUtils;

import java.io.File;
import java.util.HashMap;

/**
 * 企业注册引导 -> 完善资料
 */
public class CompanyCompleteInfoActivity extends BaseActivity<MainViewModel, ActivityCompanyCompleteInfoBinding> {

    /**
     * Null until an upload succeeds; a later upload replaces it, so only the most recent logo is
     * submitted.
     */
    private String mLogoId;

    public static void show(Context context) {
        context.startActivity(new Intent(context, CompanyCompleteInfoActivity.class));
    }

    @Override
    public ActivityCompanyCompleteInfoBinding getViewBinding() {
        return ActivityCompanyCompleteInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The shared info-row layouts are reconfigured here: the logo row shows an image, and the
        // short-name row swaps its text value for an editable field.
        binding.titleInfo.tvRight1.setVisibility(View.VISIBLE);
        binding.includeTitle.tvInfoTitle.setText("完善资料");
        binding.includeTitle.tvInfoTitle2.setText("请上传公司Logo并填写公司简称");

        binding.includeLogo.tvInfoName.setText("公司Logo");
        binding.includeLogo.ivInfoAvatar.setVisibility(View.VISIBLE);

        binding.includeShortName.tvInfoName.setText("公司简称");
        // INVISIBLE rather than GONE keeps the value view's space in the row while the edit field
        // is shown.
        binding.includeShortName.tvInfoValue.setVisibility(View.INVISIBLE);
        binding.includeShortName.edtInfoValue.setVisibility(View.VISIBLE);
        binding.includeShortName.edtInfoValue.setHint("请输入公司简称");
        binding.includeShortName.tvInfoEdit.setVisibility(View.GONE);
        binding.includeShortName.ivInfoMore.setVisibility(View.INVISIBLE);

        mViewModel.getUploadImageLiveData().observe(this, this::handleLogoUploaded);
        mViewModel.getChangeCompanyInfoLiveData().observe(this, this::handleInfoSaved);
        // The bus observer is tied to this screen's lifecycle, so the event posted from the
        // top-right action, or from anywhere else while the screen is alive, ends the process
        // here.
        LiveEventBus.get(CompanyRegisterSuccessEndProcessEvent.class).observe(this, this::handleRegisterEnd);
    }

    private void handleLogoUploaded(Resource resource) {
        resource.handler(new OnCallback<UploadImageBean>() {
            @Override
            public void onSuccess(UploadImageBean data) {
                mLogoId = data.getId();
                // The preview is loaded from the returned URL with a circular crop, matching the
                // round avatar view.
                Glide.with(getContext()).load(data.getUrl()).apply(new RequestOptions().circleCrop())
                        .into(binding.includeLogo.ivInfoAvatar);
            }
        });
    }

    private void handleInfoSaved(Resource resource) {
        resource.handler(new OnCallback() {
            @Override
            public void onSuccess(Object data) {
                // The loading dialog is closed before moving to the authentication screen.
                cancelLoading();
                CompanyAuthenticationActivity.show(getContext());
            }

            @Override
            public void onFailure(String code, String msg) {
                // The dialog is closed before the default failure handling runs, so it does not
                // stay on screen after an error.
                cancelLoading();
                super.onFailure(code, msg);
            }
        });
    }

    private void handleRegisterEnd(CompanyRegisterSuccessEndProcessEvent event) {
        MainActivity.skipToNoNewTask(getContext(), 1002);
        finish();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        binding.titleInfo.ivLeft.setOnClickListener(v -> finish());
        // The top-right action only posts the event; the actual navigation and finish happen in
        // handleRegisterEnd.
        binding.titleInfo.tvRight1.setOnClickListener(v ->
                LiveEventBus.get(CompanyRegisterSuccessEndProcessEvent.class).post(new CompanyRegisterSuccessEndProcessEvent()));
        binding.includeLogo.cslMenu.setOnClickListener(v ->
                SelectPhotoUtils.selectPicture(CompanyCompleteInfoActivity.this, photoList -> {
                    // An empty selection is ignored, and only the first picked photo is uploaded.
                    if (photoList.size() > 0) {
                        MediaBean mediaBean = photoList.get(0);
                        mViewModel.uploadImage(false, new File(mediaBean.getAvailablePath()));
                    }
                }));
        binding.button.setOnClickListener(v -> {
            // The input is trimmed, so a name made only of spaces counts as empty and is rejected.
            String shortName = binding.includeShortName.edtInfoValue.getText().toString().trim();
            if (TextUtils.isEmpty(shortName)) {
                ToastUtils.showShort("请填写公司简称");
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("short_name", shortName);
            // The logo is optional; the request contains only short_name when no upload has
            // succeeded.
            if (!TextUtils.isEmpty(mLogoId)) {
                params.put("logo_id", mLogoId);
            }
            mViewModel.changeCompanyInfo(params);
            // The loading dialog is shown after the request starts, and handleInfoSaved closes it
            // on both success and failure.
            showLoading();
        });
    }
}
