/*
 * Lets the user pick a licence photo, upload it, preview it and submit the returned image id for
 * the company, then ends the registration flow. Picking a photo calls uploadImage. The upload
 * result stores the id in mLicenceIds and shows the image, and the bottom button sends that id
 * through changeCompanyLicence. Its success, like the right title action, goes through
 * endCompanyRegisterProcess, which posts CompanyRegisterSuccessEndProcessEvent so observing
 * screens such as CompanyBasicInfoActivity finish.
 */
package com.zendetor.job.ui.company.guide_register;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.CompanyBean;
import com.zendetor.job.bean.MediaBean;
import com.zendetor.job.bean.UploadImageBean;
import com.zendetor.job.bean.event.CompanyRegisterSuccessEndProcessEvent;
import com.zendetor.job.databinding.ActivityCompanyAuthenticationBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.LogUtils;
import com.zendetor.job.utils.photo.SelectPhotoUtils;

import java.io.File;
import java.util.ArrayList;

public class CompanyAuthenticationActivity extends BaseActivity<MainViewModel, ActivityCompanyAuthenticationBinding> {

    /**
     * Photos from the last picker callback; the whole list is replaced on each pick, and only its
     * first entry is uploaded.
     */
    private ArrayList<MediaBean> mPreUploadPhotoList = new ArrayList<>();
    /**
     * Id of the most recently uploaded licence image; null until an upload succeeds, and each
     * later upload overwrites it, so the button submits the latest one.
     */
    private String mLicenceIds;

    @Override
    public ActivityCompanyAuthenticationBinding getViewBinding() {
        return ActivityCompanyAuthenticationBinding.inflate(getLayoutInflater());
    }

    public static void show(Context context) {
        Intent intent = new Intent(context, CompanyAuthenticationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void loadData() {
        mViewModel.getMyCompany();
    }

    /**
     * Reloading on every resume keeps the shown company name current after returning from another
     * screen; the result reaches companyNameResult through the observer set up in initData.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Shows the right title action, whose click ends the flow without any licence being
        // submitted.
        binding.titleInfo.tvRight1.setVisibility(View.VISIBLE);
        binding.includeTitle.tvInfoTitle.setText("企业认证");
        binding.includeTitle.tvInfoTitle2.setText("请上传公司的营业执照");

        binding.companyAllName.tvInfoName.setText("您的公司的全称");

        mViewModel.getUploadImageLiveData().observe(this, this::uploadImageResult);
        mViewModel.getChangeCompanyLicenceLiveData().observe(this, this::licenceChangedResult);
        mViewModel.getMyCompanyLiveData().observe(this, this::companyNameResult);

        // Bound to this activity's lifecycle; any post of the event, including this screen's own,
        // closes it.
        LiveEventBus.get(CompanyRegisterSuccessEndProcessEvent.class).observe(this, this::registerSuccessResult);

    }

    private void registerSuccessResult(CompanyRegisterSuccessEndProcessEvent event) {
        LogUtils.v("------3333333---------");
        finish();
    }

    private void companyNameResult(Resource resource) {
        resource.handler(new OnCallback<CompanyBean>() {
            @Override
            public void onSuccess(CompanyBean data) {
                binding.companyAllName.tvInfoValue.setText(data.getName());
            }
        });
    }

    private void licenceChangedResult(Resource resource) {
        resource.handler(new OnCallback() {
            @Override
            public void onSuccess(Object data) {
                endCompanyRegisterProcess();
            }
        });
    }

    private void uploadImageResult(Resource resource) {
        resource.handler(new OnCallback<UploadImageBean>() {
            @Override
            public void onSuccess(UploadImageBean data) {
                // Hides the centred prompt so it does not sit over the preview.
                binding.tvCenterTips.setVisibility(View.INVISIBLE);
                mLicenceIds = data.getId();
                // The preview is centre-cropped first and then given 4dp rounded corners,
                // converted to pixels for the current screen density.
                RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(getContext()).load(data.getUrl());
                drawableRequestBuilder.apply(new RequestOptions()
                        .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(getContext(), 4.0f)))))
                        .into(binding.ivCompanyLicense);
            }
        });
    }

    @Override
    public void setListener() {
        binding.titleInfo.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.titleInfo.tvRight1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endCompanyRegisterProcess();
            }
        });

        binding.rlUploadLicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback only stores the selection and starts the upload; the preview and id
                // arrive later in uploadImageResult.
                SelectPhotoUtils.selectPicture(CompanyAuthenticationActivity.this, photoList -> {
                    mPreUploadPhotoList = photoList;
                    uploadImage();
                });
            }
        });

        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before a successful upload the tap does nothing and shows no message.
                if (!TextUtils.isEmpty(mLicenceIds)) {
                    mViewModel.changeCompanyLicence(mLicenceIds);
                }
            }
        });

    }

    private void uploadImage() {
        // An empty selection sends no request.
        if (mPreUploadPhotoList.size() > 0) {
            MediaBean mediaBean = mPreUploadPhotoList.get(0);
            File file = new File(mediaBean.getAvailablePath());
            mViewModel.uploadImage(false, file);
        }
    }

    /**
     * Posting before finishing lets the other observing screens of the flow close as well.
     */
    private void endCompanyRegisterProcess() {
        LiveEventBus.get(CompanyRegisterSuccessEndProcessEvent.class).post(new CompanyRegisterSuccessEndProcessEvent());
        finish();
    }
}
