/*
 * Collects a job seeker's basic profile during registration: avatar, name, gender, birth date,
 * work experience and highest education. At start it asks the view model for the saved resume and
 * fills every row from it. Each row then opens a picker, a date picker or the name editor, and
 * each of these writes both a member field and the row's text. The submit button checks the inputs
 * in a fixed order, builds a ResumeRequest from the fields and sends it; success opens
 * FindWorkTypeActivity. The avatar path runs from the storage permission to album choice, upload
 * and the stored image id, and a registration-end event closes the screen.
 */
package com.zendetor.job.ui.my.person.guide_register;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.MediaBean;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.bean.UploadImageBean;
import com.zendetor.job.bean.event.PersonalRegisterSuccessEndProcessEvent;
import com.zendetor.job.bean.request.ResumeRequest;
import com.zendetor.job.databinding.ActivityInputBaseInfoBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.my.EditContentActivity;
import com.zendetor.job.utils.FormatDateUtils;
import com.zendetor.job.utils.PopuViewTips;
import com.zendetor.job.utils.photo.SelectPhotoUtils;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.DatePicker;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.OptionPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 基础资料页面
 */
public class InputBasicInfoActivity extends BaseActivity<MainViewModel, ActivityInputBaseInfoBinding> {

    // 上传头像后返回的图片 id
    private String mAvatarId;

    // 性别 code
    private String mGenderCode;

    // 生日
    private String mBirthday;

    // 学历 code
    private String mEduCode;

    // 工作经验 code
    private String mWorkExpsCode;

    // 姓名
    private String mName;

    // 提交的基础资料
    private ResumeRequest mResumeRequest;


    @Override
    public ActivityInputBaseInfoBinding getViewBinding() {
        return ActivityInputBaseInfoBinding.inflate(getLayoutInflater());
    }

    /**
     * Starts this screen with no extras, since all of its data is loaded through the view model
     * afterwards.
     */
    public static void show(Context activity) {
        Intent intent = new Intent(activity, InputBasicInfoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The rows reuse shared included layouts, so each row's label and hint are set here in
        // code.
        binding.includeTitle.tvInfoTitle.setText("填写基本信息");
        binding.includeTitle.tvInfoTitle2.setText("介绍一下自己吧");

        binding.avatar.tvInfoAvatar.setText("头像");
        binding.avatar.tvInfoAvatarTips.setText("真实照片更容易提升求职成功率");

        binding.name.tvInfoName.setText("姓名");
        binding.name.tvInfoValue.setHint("请输入姓名");

        binding.sex.tvInfoName.setText("性别");
        binding.sex.tvInfoValue.setHint("请选择性别");

        binding.birthday.tvInfoName.setText("出生日期");
        binding.birthday.tvInfoValue.setHint("请选择出生日期");

        binding.experience.tvInfoName.setText("工作经验");
        binding.experience.tvInfoValue.setHint("请选择工作经验");

        binding.highestDegree.tvInfoName.setText("最高学历");
        binding.highestDegree.tvInfoValue.setHint("请选择最高学历");

        // The resume is requested before the observers are added; LiveData still hands the newest
        // value to an observer once it becomes active, so the order does not lose the result.
        mViewModel.getResume();
        mViewModel.getResumeLiveData().observe(this, this::onResumeLoaded);
        mViewModel.getChangeResumeLiveData().observe(this, this::onResumeChanged);
        mViewModel.getUploadImageLiveData().observe(this, this::onAvatarUploaded);
        // loadData only asks for user info, and this class registers no observer for that result.
        loadData();
    }

    @Override
    public void loadData() {
        mViewModel.getUserInfo();
    }

    /**
     * 加载简历后
     */
    private void onResumeLoaded(Resource<ResumeBean> resumeBean) {
        // On success, every member field and row text is replaced by the server values, so any
        // earlier picks are overwritten.
        resumeBean.handler(new OnCallback<ResumeBean>() {
            @Override
            public void onSuccess(ResumeBean data) {
                binding.avatar.ivInfoAvatar.setVisibility(View.VISIBLE);
                Glide.with(getContext())
                        .load(data.getUser_photo().getUrl())
                        .apply(new RequestOptions().circleCrop())
                        .into(binding.avatar.ivInfoAvatar);

                mName = data.getName();
                binding.name.tvInfoValue.setText(data.getName());

                // Codes are kept as strings through String.valueOf, for example gender 1 becomes
                // "1", so getSelectIndex can match them against the picker lists' codes.
                mGenderCode = String.valueOf(data.getGender());
                binding.sex.tvInfoValue.setText(SystemConst.getGenderName(data.getGender()));

                mBirthday = data.getBirthday();
                binding.birthday.tvInfoValue.setText(mBirthday);

                mWorkExpsCode = String.valueOf(data.getWork_exp());
                binding.experience.tvInfoValue.setText(data.getWork_exp_value());

                mEduCode = String.valueOf(data.getEdu());
                binding.highestDegree.tvInfoValue.setText(data.getEdu_value());
            }
        });
    }

    @Override
    public void setListener() {
        // The title bar's left icon just closes the screen.
        binding.titleInfo.ivLeft.setOnClickListener(view -> finish());

        // Checks run in this order and stop at the first failure with a toast: name, gender, birth
        // date, education, then experience.
        binding.button.setOnClickListener(view -> {
            // 检验姓名是否正确
            if (TextUtils.isEmpty(mName)) {
                ToastUtils.showShort("请输入姓名");
                return;
            }
            // Length counts UTF-16 chars, so a one-character name or a 21-character name fails,
            // while a three-character Chinese name passes.
            if (mName.length() < 2 || mName.length() > 20) {
                ToastUtils.showShort("姓名需为2-20个字符");
                return;
            }
            // Runs after the length check, so verifyName only ever sees names of 2 to 20 chars.
            if (!EditContentActivity.verifyName(mName)) {
                ToastUtils.showShort("姓名需为汉字或者" + "\"" + "·" + "\"");
                return;
            }

            // 检验性别是否正确
            if (TextUtils.isEmpty(getStringByUI(binding.sex.tvInfoValue))) {
                ToastUtils.showShort("请选择性别");
                return;
            }

            // 检验出生日期是否正确
            if (TextUtils.isEmpty(mBirthday)) {
                ToastUtils.showShort("请选择出生日期");
                return;
            }

            // 检验最高学历是否正确
            if (TextUtils.isEmpty(getStringByUI(binding.highestDegree.tvInfoValue))) {
                ToastUtils.showShort("请选择最高学历");
                return;
            }

            // 检验工作经验是否正确
            if (TextUtils.isEmpty(getStringByUI(binding.experience.tvInfoValue))) {
                ToastUtils.showShort("请选择工作经验");
                return;
            }

            // mAvatarId is only set by a successful upload in onAvatarUploaded, so without one the
            // request gets whatever value the field holds.
            mResumeRequest = new ResumeRequest(mName,
                    mGenderCode,
                    mBirthday,
                    mEduCode,
                    mWorkExpsCode,
                    mAvatarId);
            mViewModel.changeResume(mResumeRequest);
            // The loading view appears after the request is sent and is closed by onResumeChanged
            // in onCompleted, whatever the outcome.
            showLoading();
        });

        // 头像
        binding.avatar.cslInfoAvatar.setOnClickListener(this::onAvatarClick);

        // 姓名
        binding.name.cslMenu.setOnClickListener(this::onNameClick);
        // 性别
        binding.sex.cslMenu.setOnClickListener(this::onGenderClick);
        // 出生日期
        binding.birthday.cslMenu.setOnClickListener(this::onBirthdayClick);
        // 工作经验
        binding.experience.cslMenu.setOnClickListener(v -> {
            // Follows the same picker pattern as gender and education: fill the list, write the
            // code and text on pick, preselect the current code.
            List<CodeValueBean> data = SystemConst.getWorkExpList(true);
            OptionPicker picker = getOptionPicker("工作经验");
            picker.setData(data);
            picker.setOnOptionPickedListener((position, item) -> {
                CodeValueBean workExp = (CodeValueBean) item;
                mWorkExpsCode = workExp.getCode();
                binding.experience.tvInfoValue.setText(workExp.getValue());
            });
            picker.setDefaultPosition(getSelectIndex(mWorkExpsCode, data));
            picker.show();
        });
        // 最高学历
        binding.highestDegree.cslMenu.setOnClickListener(this::onEduClick);

        // 注册流程结束
        LiveEventBus.get(PersonalRegisterSuccessEndProcessEvent.class).observe(this, this::onRegisterSuccess);
    }

    /**
     * 基础资料提交结果
     */
    private void onResumeChanged(Resource<Object> data) {
        // Goes on to the work-type step only when the submission succeeds; the completion hook
        // closes the loading view started by the submit button.
        data.handler(new OnCallback() {
            @Override
            public void onSuccess(Object data) {
                FindWorkTypeActivity.show(getContext());
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoading();
            }
        });
    }

    /**
     * Finds the position of a code in a list to preselect it in a picker, for any code list, not
     * only gender. It returns 0 when nothing matches, including a null code, so an empty field
     * preselects the first entry.
     */
    public int getSelectIndex(String genderCode, List<CodeValueBean> data) {
        int pos = 0;
        for (int i = 0; i < data.size(); i++) {
            // The loop does not stop at a match, so with duplicate codes the last one wins; for
            // codes ["1","2","1"] and "1" the result is 2.
            if (data.get(i).getCode().equals(genderCode)) {
                pos = i;
            }
        }
        return pos;
    }

    /**
     * Request code 4 ties this editor to onActivityResult, which reads the edited name back.
     */
    private void onNameClick(View v) {
        EditContentActivity.skipTo(this,
                "您的姓名",
                "请输入2-20个汉字或者" + "\"" + "·" + "\"",
                mName,
                "请输入姓名",
                4);
    }

    /**
     * Builds the gender list, stores the picked code and shows its label, and preselects the entry
     * matching mGenderCode.
     */
    private void onGenderClick(View v) {
        List<CodeValueBean> data = SystemConst.getGenderList(true);
        OptionPicker picker = getOptionPicker("选择性别");
        picker.setData(data);
        picker.setOnOptionPickedListener((position, item) -> {
            CodeValueBean genderBean = (CodeValueBean) item;
            mGenderCode = genderBean.getCode();
            binding.sex.tvInfoValue.setText(genderBean.getValue());
        });
        picker.setDefaultPosition(getSelectIndex(mGenderCode, data));
        picker.show();
    }

    /**
     * Same steps as the gender picker, but for the education list, writing mEduCode.
     */
    private void onEduClick(View v) {
        List<CodeValueBean> eduList = SystemConst.getEduList(true);
        OptionPicker picker = getOptionPicker("最高学历");
        picker.setData(eduList);
        picker.setOnOptionPickedListener((position, item) -> {
            CodeValueBean degreeCodeValueBean = (CodeValueBean) item;
            mEduCode = degreeCodeValueBean.getCode();
            binding.highestDegree.tvInfoValue.setText(degreeCodeValueBean.getValue());
        });
        picker.setDefaultPosition(getSelectIndex(mEduCode, eduList));
        picker.show();
    }

    /**
     * The picker is seeded with the current birth date; the picked date is formatted once and used
     * both as the stored value and the shown text.
     */
    private void onBirthdayClick(View v) {
        DatePicker picker = getBirthdayPicker("出生日期", mBirthday);
        picker.setOnDatePickedListener((year, month, day) -> {
            mBirthday = FormatDateUtils.getTime(year, month, day);
            binding.birthday.tvInfoValue.setText(mBirthday);
        });
        picker.show();
    }

    /**
     * 修改头像
     */
    private void onAvatarClick(View v) {
        // Both read and write storage permissions must already be granted to go straight to the
        // album; if either is missing, the request path runs.
        if (PermissionX.isGranted(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) && PermissionX.isGranted(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            selectAlbumPicture();
        } else {
            // 显示PopupWindow
            PopuViewTips.getInstance(getContext()).showDialog("申请获取存储权限",
                    "选择允许同意后，你可以查看并选择相册里的图片设置头像，" +
                            "你还可以在其他场景访问设备里的照片视频和文件，以及保存内容到设备");
            // The tips popup shown just above stays open during the request and is closed only in
            // onStoragePermissionResult.
            PermissionBuilder permissionRequest = PermissionX.init(this)
                    .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // 请求前先说明原因
            permissionRequest.explainReasonBeforeRequest = true;
            // Denials are handled by two static helpers: one explains the reason and one points
            // the user to the system settings.
            permissionRequest.explainReasonCallback = InputBasicInfoActivity::showStorageRationale;
            permissionRequest.forwardToSettingsCallback = InputBasicInfoActivity::showSettingsPermissionDialog;
            permissionRequest.request(this::onStoragePermissionResult);
        }
    }

    /**
     * 说明需要存储权限的原因
     */
    private static void showStorageRationale(ExplainScope scope, List<String> deniedList) {
        // Shown by PermissionX for denied permissions when it explains the reason before asking
        // again.
        String message = "修改头像需要获取相册的读取权限，请允许获取相册的读取权限";
        scope.showRequestReasonDialog(deniedList, message, "确定");
    }

    /**
     * 显示存储权限设置的弹窗
     */
    private static void showSettingsPermissionDialog(ForwardScope scope, List<String> deniedList) {
        // Shown when PermissionX needs to send the user to the settings screen for permissions it
        // can no longer request.
        String message = "修改头像需要获取相册的读取权限，请前往设置打开读取权限";
        scope.showForwardToSettingsDialog(deniedList, message, "确定");
    }

    /**
     * Closes the tips popup on every outcome; the album opens only when all permissions were
     * granted, and a partial denial ends here.
     */
    private void onStoragePermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        // 关闭PopupWindow
        PopuViewTips.getInstance(getContext()).dismissDialog();
        if (allGranted) {
            selectAlbumPicture();
        }
    }

    /**
     * 选择相册图片
     */
    private void selectAlbumPicture() {
        // The chosen items come back through onAlbumPicked.
        SelectPhotoUtils.selectPicture(this, this::onAlbumPicked);
    }

    /**
     * 选择相册图片后上传
     */
    private void onAlbumPicked(ArrayList mediaList) {
        // An empty pick does nothing; otherwise only the first item is uploaded, cast from the raw
        // list to MediaBean.
        if (mediaList.size() > 0) {
            MediaBean mediaBean = (MediaBean) mediaList.get(0);
            File file = new File(mediaBean.getAvailablePath());
            mViewModel.uploadImage(false, file);
        }
    }

    /**
     * 头像上传结果
     */
    private void onAvatarUploaded(Resource<UploadImageBean> imageBeanResource) {
        imageBeanResource.handler(new OnCallback<UploadImageBean>() {
            @Override
            public void onSuccess(UploadImageBean data) {
                // Shows the uploaded image from its URL and keeps its id, which the next submit
                // sends as the avatar.
                Glide.with(getContext())
                        .load(data.getUrl())
                        .apply(new RequestOptions().circleCrop())
                        .into(binding.avatar.ivInfoAvatar);
                mAvatarId = data.getId();
            }
        });
    }

    /**
     * 注册成功后，退出注册
     */
    private void onRegisterSuccess(PersonalRegisterSuccessEndProcessEvent event) {
        // Fired through LiveEventBus when registration ends, so this screen leaves the stack as
        // well.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 修改姓名
        if (requestCode == 4 && resultCode == RESULT_OK) {
            mName = data.getStringExtra("content");
            binding.name.tvInfoValue.setText(mName);
        }
    }

    /**
     * Static forwarders take the activity as an explicit first argument and call the matching
     * instance method unchanged.
     */
    static void onAvatarClick(InputBasicInfoActivity activity, View v) {
        activity.onAvatarClick(v);
    }

    static void onNameClick(InputBasicInfoActivity activity, View v) {
        activity.onNameClick(v);
    }

    static void onGenderClick(InputBasicInfoActivity activity, View v) {
        activity.onGenderClick(v);
    }

    static void onBirthdayClick(InputBasicInfoActivity activity, View v) {
        activity.onBirthdayClick(v);
    }

    static void onEduClick(InputBasicInfoActivity activity, View v) {
        activity.onEduClick(v);
    }

    /**
     * Passes a raw Resource through to the typed handler, so its element type is not checked at
     * this point.
     */
    static void onResumeLoaded(InputBasicInfoActivity activity, Resource resource) {
        activity.onResumeLoaded(resource);
    }

    static void onResumeChanged(InputBasicInfoActivity activity, Resource resource) {
        activity.onResumeChanged(resource);
    }

    static void onAvatarUploaded(InputBasicInfoActivity activity, Resource resource) {
        activity.onAvatarUploaded(resource);
    }

    static void onRegisterSuccess(InputBasicInfoActivity activity, PersonalRegisterSuccessEndProcessEvent event) {
        activity.onRegisterSuccess(event);
    }

    static void onStoragePermissionResult(InputBasicInfoActivity activity, boolean allGranted, List<String> grantedList, List<String> deniedList) {
        activity.onStoragePermissionResult(allGranted, grantedList, deniedList);
    }

    static void onAlbumPicked(InputBasicInfoActivity activity, ArrayList mediaList) {
        activity.onAlbumPicked(mediaList);
    }

    /**
     * Does the birthday listener's work on the given activity: formats the date, stores it and
     * shows it.
     */
    static void onBirthdayPicked(InputBasicInfoActivity activity, int year, int month, int day) {
        activity.mBirthday = FormatDateUtils.getTime(year, month, day);
        activity.binding.birthday.tvInfoValue.setText(activity.mBirthday);
    }

    /**
     * Does the gender listener's work on the given activity, storing the picked code and showing
     * its label; the position is not used.
     */
    static void onGenderPicked(InputBasicInfoActivity activity, int position, Object item) {
        activity.mGenderCode = ((CodeValueBean) item).getCode();
        activity.binding.sex.tvInfoValue.setText(((CodeValueBean) item).getValue());
    }

    /**
     * Does the education listener's work on the given activity, writing mEduCode and the row text;
     * the position is not used.
     */
    static void onEduPicked(InputBasicInfoActivity activity, int position, Object item) {
        activity.mEduCode = ((CodeValueBean) item).getCode();
        activity.binding.highestDegree.tvInfoValue.setText(((CodeValueBean) item).getValue());
    }
}
