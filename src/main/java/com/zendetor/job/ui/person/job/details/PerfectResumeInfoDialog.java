/*
 * A bottom-sheet popup from the XPopup library that asks the user to fill in missing resume data
 * described by a ResumeMissInfoBean. On creation, initData turns that data into a list of
 * PerfectResumeInfoBean rows, or into an avatar picker, and a BinderAdapter shows the rows through
 * a shared PerfectResumeInfoBinder. LiveEventBus events from picker screens write chosen values
 * back into the matching row and into the binder, which keeps the selected ids. On save, one of
 * four paths is chosen by the same rule initData used; it reads stored row values or the visible
 * inputs, checks them, and hands the result to the callback before dismissing.
 */
package com.zendetor.job.ui.person.job.details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BottomPopupView;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CustomResumeInfo;
import com.zendetor.job.bean.EducateExperiencedBean;
import com.zendetor.job.bean.MediaBean;
import com.zendetor.job.bean.PerfectResumeInfoBean;
import com.zendetor.job.bean.ResumeMissInfoBean;
import com.zendetor.job.bean.WorkExperiencedBean;
import com.zendetor.job.bean.event.DialogMasksViewEvent;
import com.zendetor.job.bean.event.DismissKeyboardBoolEvent;
import com.zendetor.job.bean.event.EditWorkContentEvent;
import com.zendetor.job.bean.event.SelectExpectationPositionEvent;
import com.zendetor.job.bean.event.SelectExpectationWorkAddressEvent;
import com.zendetor.job.databinding.DialogPerfectResumeInfoBinding;
import com.zendetor.job.ui.chat.chatdetails.liteav.trtccalling.ui.audiocall.audiolayout.Utils;
import com.zendetor.job.ui.my.EditContentActivity;
import com.zendetor.job.utils.MyUtils;
import com.zendetor.job.utils.photo.SelectPhotoUtils;
import com.zendetor.job.widget.RoundedCornersTransformation;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * The lint check is suppressed because the only constructor takes extra arguments, so this view
 * cannot be inflated from XML. All row building and listener setup wait for onCreate, so the
 * fields below stay empty until the popup is first shown.
 */
@SuppressLint("ViewConstructor")
public class PerfectResumeInfoDialog extends BottomPopupView {

    /**
     * Receives the submitted data; exactly one of its methods is called for each save that passes
     * checks.
     */
    private final PerfectResumeInfoDialogCallBack mDialogCallBack;
    private BinderAdapter mPerfectResumeInfoAdapter;
    /**
     * May be null, in which case initData adds no rows and the list stays empty.
     */
    private final ResumeMissInfoBean mMissInfo;
    /**
     * Rows built by initData before the adapter exists. Save paths index this list and the
     * adapter's data by the same positions, so both must hold the same rows in the same order.
     */
    private final List<PerfectResumeInfoBean> mList = new ArrayList<>();
    /**
     * Header text shown by onCreate; initData and switchUserInfo may overwrite it before it is
     * read.
     */
    private String tipTitle = "完善您的基本信息";
    private String description = "";
    /**
     * Set by initData and read by onSaveClick to choose between the keyed custom-field path and
     * the fixed-form paths.
     */
    private boolean isCustomUserInfo = false;
    /**
     * Stays null until the user picks a photo; the avatar save path refuses to submit while it is
     * null.
     */
    private File mUserAvatarFile;
    /**
     * Besides binding rows, it holds ids and values from pickers (positions, work address, salary,
     * work content) that the save code reads instead of the row text.
     */
    private PerfectResumeInfoBinder perfectResumeInfoBinder;
    /**
     * Assigned in onCreate; every method that touches views needs onCreate to have run first.
     */
    private DialogPerfectResumeInfoBinding binding;

    /**
     * Only stores its arguments; no views exist yet, so rows are built later in onCreate.
     */
    public PerfectResumeInfoDialog(@NonNull Context context, ResumeMissInfoBean missInfo, PerfectResumeInfoDialogCallBack callBack) {
        super(context);
        this.mMissInfo = missInfo;
        this.mDialogCallBack = callBack;
    }

    @Override
    public int getImplLayoutId() {
        // The popup library inflates this layout, and onCreate binds to its content view.
        return R.layout.dialog_perfect_resume_info;
    }

    @Override
    public int getMaxHeight() {
        // Caps the sheet at 60% of the screen height, so a 2000 px tall screen gives at most 1200
        // px.
        return (int) (ScreenUtils.getScreenHeight() * .6f);
    }

    /**
     * The order matters: initData runs first because it fills mList and may change tipTitle and
     * description, which are copied into the header only after it returns. The list is handed to
     * the adapter only once it has been filled. Each observer is registered with this popup as its
     * lifecycle owner, so events only reach it while that lifecycle is active.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate() {
        binding = DialogPerfectResumeInfoBinding.bind(getPopupContentView());
        initData(mMissInfo, binding);
        binding.ivCloseDialog.setOnClickListener(this::closeDialog);
        binding.tvTopTip.setText(tipTitle);
        binding.tvTopDescription.setText(description);
        mPerfectResumeInfoAdapter = new BinderAdapter();
        perfectResumeInfoBinder = new PerfectResumeInfoBinder();
        mPerfectResumeInfoAdapter.addItemBinder(PerfectResumeInfoBean.class, perfectResumeInfoBinder);
        binding.rvPerfectResumeInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvPerfectResumeInfo.setAdapter(mPerfectResumeInfoAdapter);
        // The list already holds every row at this point, so the adapter shows the full form at
        // once.
        mPerfectResumeInfoAdapter.setList(mList);
        binding.tvDialogPerfectResumeInfoSave.setOnClickListener(this::onSaveClick);
        //订阅期望职位选择事件
        LiveEventBus.get(SelectExpectationPositionEvent.class).observe(this, this::applyExpectationPosition);
        // Picked work address ids and names arrive here and fill the 工作地点 row.
        LiveEventBus.get(SelectExpectationWorkAddressEvent.class).observe(this, this::applyWorkAddress);
        // Edited work content comes back from a separate screen and is written into the 工作内容 row.
        LiveEventBus.get(EditWorkContentEvent.class).observe(this, this::applyWorkContent);
        // Lets other screens show or hide the half-transparent overlay on top of the sheet.
        LiveEventBus.get(DialogMasksViewEvent.class).observe(this, this::updateMaskVisibility);
        LiveEventBus.get(DismissKeyboardBoolEvent.class).observe(this, this::hideKeyboardDelayed);
    }

    /**
     * Static forwarders that take the dialog as the first argument and call its matching instance
     * method; they add no logic of their own.
     */
    static void onInitViewClick5(PerfectResumeInfoDialog dialog, View v) { dialog.closeDialog(v); }

    static void onInitViewClick6(PerfectResumeInfoDialog dialog, View v) { dialog.onSaveClick(v); }

    static void onSelectExpectationPositionEvent(PerfectResumeInfoDialog dialog, SelectExpectationPositionEvent event) { dialog.applyExpectationPosition(event); }

    static void onSelectExpectationWorkAddressEvent(PerfectResumeInfoDialog dialog, SelectExpectationWorkAddressEvent event) { dialog.applyWorkAddress(event); }

    static void onEditWorkContentEvent(PerfectResumeInfoDialog dialog, EditWorkContentEvent event) { dialog.applyWorkContent(event); }

    static void onDialogMasksViewEvent(PerfectResumeInfoDialog dialog, DialogMasksViewEvent event) { dialog.updateMaskVisibility(event); }

    static void onDismissKeyboardEvent(PerfectResumeInfoDialog dialog, DismissKeyboardBoolEvent event) { dialog.hideKeyboardDelayed(event); }

    /**
     * Scans every row, and for each one keyed 期望职位 it stores both id lists on the binder, puts the
     * picked names into the row as its value, and redraws only that row. If no row has that key,
     * nothing is stored at all.
     */
    private void applyExpectationPosition(SelectExpectationPositionEvent event) {
        for (int i = 0; i < mPerfectResumeInfoAdapter.getData().size(); i++) {
            if (((PerfectResumeInfoBean) mPerfectResumeInfoAdapter.getData().get(i)).getTipsKey().equals("期望职位")) {
                // The right and left id lists are later sent as info_category and info_subarea.
                perfectResumeInfoBinder.setPositionRightIds(event.getRightIds());
                perfectResumeInfoBinder.setPositionLeftIds(event.getLeftIds());
                ((PerfectResumeInfoBean) mPerfectResumeInfoAdapter.getData().get(i)).setTipsValue(event.getNames());
                mPerfectResumeInfoAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Same scan as above for rows keyed 工作地点. Only the event's right ids are kept, as the job
     * address ids that the base-info map sends as job_region.
     */
    private void applyWorkAddress(SelectExpectationWorkAddressEvent event) {
        for (int i = 0; i < mPerfectResumeInfoAdapter.getData().size(); i++) {
            if (((PerfectResumeInfoBean) mPerfectResumeInfoAdapter.getData().get(i)).getTipsKey().equals("工作地点")) {
                perfectResumeInfoBinder.setJobAddressIds(event.getRightIds());
                ((PerfectResumeInfoBean) mPerfectResumeInfoAdapter.getData().get(i)).setTipsValue(event.getNames());
                mPerfectResumeInfoAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Finds each 工作内容 row and stores the text both on the binder and as the row value. The row
     * value counts as filled in the work-experience checks.
     */
    private void applyWorkContent(EditWorkContentEvent event) {
        for (int i = 0; i < mPerfectResumeInfoAdapter.getData().size(); i++) {
            if (((PerfectResumeInfoBean) mPerfectResumeInfoAdapter.getData().get(i)).getTipsKey().equals("工作内容")) {
                perfectResumeInfoBinder.setWorkContentValue(event.getWorkContent());
                ((PerfectResumeInfoBean) mPerfectResumeInfoAdapter.getData().get(i)).setTipsValue(event.getWorkContent());
                mPerfectResumeInfoAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the overlay's layout space, so hiding it does not shift the
     * rest of the sheet.
     */
    private void updateMaskVisibility(DialogMasksViewEvent event) {
        if (event.isShow()) {
            binding.viewDialogPerfectResumeInfoTransparentHalf.setVisibility(View.VISIBLE);
        } else {
            binding.viewDialogPerfectResumeInfoTransparentHalf.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Waits 10 ms before hiding the keyboard, using the first row's input as the anchor view. When
     * row 0 has no bound view holder, getTipsValueViewById returns a new detached EditText, so
     * that detached view is passed instead.
     */
    private void hideKeyboardDelayed(DismissKeyboardBoolEvent event) {
        postDelayed(() -> {
            if (getFirstTipsValueView() != null) {
                MyUtils.hideSoftKeyboard(getFirstTipsValueView(), getContext());
            }
        }, 10);
    }

    /**
     * Builds the rows in one of three ways. With a non-empty custom list, string error fields
     * become base rows, and each custom item becomes a keyed row. Otherwise, a single error field
     * for education, work or avatar picks a fixed form. Any other set of error fields becomes one
     * base row per known field.
     */
    private void initData(ResumeMissInfoBean mMissInfo, DialogPerfectResumeInfoBinding binding) {
        if (mMissInfo == null) {
            return;
        }
        List<CustomResumeInfo> customResumeInfos = mMissInfo.getCustoms();
        if (customResumeInfos != null && !customResumeInfos.isEmpty()) {
            isCustomUserInfo = true;
            // Only String entries are handed to switchUserInfo here; entries of any other type add
            // no row.
            List<Object> errorFields = mMissInfo.getErrorFields();
            for (Object field : errorFields) {
                if (field instanceof String) {
                    switchUserInfo(field);
                }
            }
            for (CustomResumeInfo customUserInfo : customResumeInfos) {
                // A custom item becomes a row only if it is required, switched on and has a
                // non-empty label; all other items are skipped.
                if (customUserInfo.isRequired() && customUserInfo.isSwitchX() && !StringUtils.isEmpty(customUserInfo.getLabel())) {
                    PerfectResumeInfoBean perfectResumeInfoBean = new PerfectResumeInfoBean();
                    perfectResumeInfoBean.setTipsKey(customUserInfo.getLabel());
                    // Type "1" gives an input hint, so the label 学校 becomes 请输入学校. Any other type
                    // gives 请选择学校.
                    String hint = "请" + (customUserInfo.getType().equals("1") ? "输入" : "选择") + customUserInfo.getLabel();
                    perfectResumeInfoBean.setTipsValueHint(hint);
                    perfectResumeInfoBean.setStartSignVisible(true);
                    // Only type "2" shows the arrow, and only type "1" allows typing. Any other
                    // type gets neither.
                    perfectResumeInfoBean.setRightArrowVisible(customUserInfo.getType().equals("2"));
                    perfectResumeInfoBean.setEditTextEnable(customUserInfo.getType().equals("1"));
                    perfectResumeInfoBean.setOptions(customUserInfo.getOptions());
                    // A non-empty key marks a custom row. onSaveClick sends such a row under this
                    // key; rows without a key are sent as base info.
                    perfectResumeInfoBean.setKey(customUserInfo.getKey());
                    mList.add(perfectResumeInfoBean);
                }
            }
        } else {
            List<Object> errorFields = mMissInfo.getErrorFields();
            if (errorFields != null && !errorFields.isEmpty()) {
                isCustomUserInfo = false;
                // The special forms apply only when the list holds exactly one field and it equals
                // the matching resource string. Two or more fields, even if one is education, all
                // go through switchUserInfo.
                if (errorFields.size() == 1 && errorFields.get(0).equals(getContext().getString(R.string.educate_experience))) {
                    extractedEducateExperience();
                } else if (errorFields.size() == 1 && errorFields.get(0).equals(getContext().getString(R.string.work_experience))) {
                    extractedWorkExperience();
                } else if (errorFields.size() == 1 && errorFields.get(0).equals(getContext().getString(R.string.avatar))) {
                    tipTitle = "完善您的照片";
                    description = "真实的照片可以增加企业信任度";
                    // The avatar form hides the row list and shows the picker, so mList stays
                    // empty on this path.
                    binding.llSelectAvatar.setVisibility(View.VISIBLE);
                    binding.rvPerfectResumeInfo.setVisibility(View.GONE);
                    binding.llSelectAvatar.setOnClickListener(v -> pickAvatar(binding, v));
                } else {
                    // Names that switchUserInfo does not recognise add no row, because its switch
                    // has no default case.
                    for (Object field : errorFields) {
                        switchUserInfo(field);
                    }
                }
            }
        }
    }

    private void pickAvatar(DialogPerfectResumeInfoBinding binding, View v) {
        // The picked media list is handled by showAvatarPreview, which keeps the file and shows a
        // preview.
        SelectPhotoUtils.selectPicture(getContext(), mediaList -> showAvatarPreview(binding, mediaList));
    }

    /**
     * Only the first picked item is used. An empty result keeps any file picked before. The corner
     * radius is 20 dp converted to pixels for the current screen.
     */
    private void showAvatarPreview(DialogPerfectResumeInfoBinding binding, ArrayList<MediaBean> mediaList) {
        if (mediaList.size() > 0) {
            mUserAvatarFile = new File(mediaList.get(0).getAvailablePath());
            RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).as(Drawable.class).load(mUserAvatarFile);
            RoundedCornersTransformation roundedCorners = new RoundedCornersTransformation(Utils.dip2px(getContext(), 20), true);
            requestBuilder.apply(new RequestOptions().transform(roundedCorners)).into(binding.ivUserAvatar);
        }
    }

    /**
     * Adds five rows in a fixed order: company, position, join time, leave time and content.
     * saveWorkExperience reads the inputs at positions 0 to 4, so this order must not change. The
     * time and content rows cannot be typed into; their values come from pickers or events.
     */
    private void extractedWorkExperience() {
        tipTitle = "完善您的工作经历";
        description = "详细的工作经历可以为提高企业招聘几率";
        PerfectResumeInfoBean perfectResumeInfoBean = new PerfectResumeInfoBean();
        perfectResumeInfoBean.setTipsKey("公司名称");
        perfectResumeInfoBean.setTipsValueHint(getContext().getString(R.string.please_input_company_name));
        perfectResumeInfoBean.setStartSignVisible(true);
        perfectResumeInfoBean.setRightArrowVisible(false);
        perfectResumeInfoBean.setEditTextEnable(true);

        mList.add(perfectResumeInfoBean);

        PerfectResumeInfoBean perfectResumeInfoBean2 = new PerfectResumeInfoBean();
        perfectResumeInfoBean2.setTipsKey("职位名称");
        perfectResumeInfoBean2.setTipsValueHint(getContext().getString(R.string.please_input_position_name));
        perfectResumeInfoBean2.setStartSignVisible(true);
        perfectResumeInfoBean2.setRightArrowVisible(false);
        perfectResumeInfoBean2.setEditTextEnable(true);

        mList.add(perfectResumeInfoBean2);

        PerfectResumeInfoBean perfectResumeInfoBean3 = new PerfectResumeInfoBean();
        perfectResumeInfoBean3.setTipsKey("开始时间");
        perfectResumeInfoBean3.setTipsValueHint(getContext().getString(R.string.please_select_join_company_time));
        perfectResumeInfoBean3.setStartSignVisible(true);
        perfectResumeInfoBean3.setRightArrowVisible(true);
        perfectResumeInfoBean3.setEditTextEnable(false);

        mList.add(perfectResumeInfoBean3);

        PerfectResumeInfoBean perfectResumeInfoBean4 = new PerfectResumeInfoBean();
        perfectResumeInfoBean4.setTipsKey("结束时间");
        perfectResumeInfoBean4.setTipsValueHint(getContext().getString(R.string.please_select_leave_company_time));
        perfectResumeInfoBean4.setStartSignVisible(true);
        perfectResumeInfoBean4.setRightArrowVisible(true);
        perfectResumeInfoBean4.setEditTextEnable(false);

        mList.add(perfectResumeInfoBean4);

        PerfectResumeInfoBean perfectResumeInfoBean5 = new PerfectResumeInfoBean();
        perfectResumeInfoBean5.setTipsKey("工作内容");
        perfectResumeInfoBean5.setTipsValueHint(getContext().getString(R.string.please_input_work_contents));
        perfectResumeInfoBean5.setStartSignVisible(true);
        perfectResumeInfoBean5.setRightArrowVisible(true);
        perfectResumeInfoBean5.setEditTextEnable(false);

        mList.add(perfectResumeInfoBean5);
    }

    /**
     * Adds four rows: school, degree, join time and graduation time. The time row keys come from
     * the same resource strings that saveEducateExperience compares against. There is no major
     * row, which is why that method falls back to a search by hint.
     */
    private void extractedEducateExperience() {
        tipTitle = "完善您的教育经历";
        description = "详细的教育经历可以为您的简历加分";
        PerfectResumeInfoBean perfectResumeInfoBean = new PerfectResumeInfoBean();
        perfectResumeInfoBean.setTipsKey("学校名称");
        perfectResumeInfoBean.setTipsValueHint(getContext().getString(R.string.please_input_school_name));
        perfectResumeInfoBean.setStartSignVisible(true);
        perfectResumeInfoBean.setRightArrowVisible(false);
        perfectResumeInfoBean.setEditTextEnable(true);

        mList.add(perfectResumeInfoBean);

        PerfectResumeInfoBean perfectResumeInfoBean2 = new PerfectResumeInfoBean();
        perfectResumeInfoBean2.setTipsKey("学历");
        perfectResumeInfoBean2.setTipsValueHint(getContext().getString(R.string.please_select_edu));
        perfectResumeInfoBean2.setStartSignVisible(true);
        perfectResumeInfoBean2.setRightArrowVisible(true);
        perfectResumeInfoBean2.setEditTextEnable(false);

        mList.add(perfectResumeInfoBean2);

        PerfectResumeInfoBean perfectResumeInfoBean3 = new PerfectResumeInfoBean();
        perfectResumeInfoBean3.setTipsKey(getContext().getString(R.string.str_join_school_time));
        perfectResumeInfoBean3.setTipsValueHint(getContext().getString(R.string.please_select_matriculation_time));
        perfectResumeInfoBean3.setStartSignVisible(true);
        perfectResumeInfoBean3.setRightArrowVisible(true);
        perfectResumeInfoBean3.setEditTextEnable(false);

        mList.add(perfectResumeInfoBean3);

        PerfectResumeInfoBean perfectResumeInfoBean4 = new PerfectResumeInfoBean();
        perfectResumeInfoBean4.setTipsKey(getContext().getString(R.string.str_end_education_time));
        perfectResumeInfoBean4.setTipsValueHint(getContext().getString(R.string.please_select_graduate_time));
        perfectResumeInfoBean4.setStartSignVisible(true);
        perfectResumeInfoBean4.setRightArrowVisible(true);
        perfectResumeInfoBean4.setEditTextEnable(false);

        mList.add(perfectResumeInfoBean4);

    }

    private void closeDialog(View v) {
        dismiss();
    }

    /**
     * In custom mode, each row must have either a stored value or typed text, otherwise its hint
     * is shown as a toast and the save stops. A row without a key merges the whole base-info map,
     * which is rebuilt for each such row. A keyed row is sent under its key. Fixed-form mode picks
     * the same path initData chose, from the same error-field rule.
     */
    private void onSaveClick(View v) {
        if (isCustomUserInfo) {
            HashMap<String, Object> paramMap = new HashMap<>();
            for (int i = 0; i < mPerfectResumeInfoAdapter.getData().size(); i++) {
                Object item = mPerfectResumeInfoAdapter.getData().get(i);
                if (item instanceof PerfectResumeInfoBean) {
                    PerfectResumeInfoBean myData = (PerfectResumeInfoBean) item;
                    // An off-screen row yields an empty detached input, so for such a row only the
                    // stored value can satisfy this check.
                    if (StringUtils.isEmpty(myData.getTipsValue()) && StringUtils.isEmpty(getTipsValueViewById(i).getText().toString())) {
                        ToastUtils.showShort(myData.getTipsValueHint());
                        return;
                    }
                    if (StringUtils.isEmpty(myData.getKey())) {
                        HashMap<String, Object> baseInfoMap = getUserBaseInfoHashMap();
                        if (baseInfoMap == null) {
                            ToastUtils.showShort(getResources().getString(R.string.json_error));
                            return;
                        }
                        paramMap.putAll(baseInfoMap);
                        continue;
                    }
                    // A value stored by a picker or event takes priority over the text typed in
                    // the row's input.
                    if (StringUtils.isEmpty(myData.getTipsValue())) {
                        paramMap.put(myData.getKey(), getTipsValueViewById(i).getText().toString());
                    } else {
                        paramMap.put(myData.getKey(), myData.getTipsValue());
                    }

                }
            }
            mDialogCallBack.onSubmitCustomUserInfo(paramMap);
        } else {
            // This must mirror the selection in initData so that the checks match the rows that
            // were actually built.
            List<Object> errorFields = mMissInfo.getErrorFields();
            if (errorFields.size() == 1 && errorFields.get(0).equals(getContext().getString(R.string.educate_experience))) {
                if (!saveEducateExperience()) return;
            } else if (errorFields.size() == 1 && errorFields.get(0).equals(getContext().getString(R.string.work_experience))) {
                if (!saveWorkExperience()) return;
            } else if (errorFields.size() == 1 && errorFields.get(0).equals(getContext().getString(R.string.avatar))) {
                if (mUserAvatarFile == null) {
                    int resId = R.string.str_please_upload_avatar;
                    ToastUtils.showShort(resId);
                    return;
                }
                // The chosen file is handed over as is; this path sends nothing else.
                mDialogCallBack.onSelectAvatarUpload(mUserAvatarFile);
            } else {
                if (!saveUserBaseInfo()) {
                    return;
                }
            }
        }
        // Reached only after a save succeeds; every failed check above returns early and leaves
        // the popup open.
        dismiss();
    }

    private boolean saveUserBaseInfo() {
        //保存基本信息
        HashMap<String, Object> paramMap = getUserBaseInfoHashMap();
        if (paramMap == null) return false;
        mDialogCallBack.onSubmitUserInfo(paramMap);
        return true;
    }

    /**
     * Works in three passes. First it copies the typed name and phone into their rows, since those
     * are the only typed base fields. Next it requires every row to have a value and checks the
     * name rule. Last it maps each row to a request field by its label. For example, the
     * one-character name 李 fails the 2 to 20 length check, shows a toast, and makes the method
     * return null.
     */
    private HashMap<String, Object> getUserBaseInfoHashMap() {
        for (int i = 0; i < mList.size(); i++) {
            getEditTextStrSetBean(i, mList.get(i), getResources().getString(R.string.str_your_name));
            getEditTextStrSetBean(i, mList.get(i), getResources().getString(R.string.phone_num));
        }
        for (PerfectResumeInfoBean data : mList) {
            if (StringUtils.isEmpty(data.getTipsValue())) {
                ToastUtils.showShort(data.getTipsValueHint());
                return null;
            } else if (data.getTipsKey().equals(getResources().getString(R.string.str_your_name))) {
                if (data.getTipsValue().length() < 2 || data.getTipsValue().length() > 20) {
                    ToastUtils.showShort("请输入2-20个字符");
                    return null;
                } else if (!EditContentActivity.verifyName(data.getTipsValue())) {
                    ToastUtils.showShort("请输入汉字或者\"·\"");
                    return null;
                }
            }
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        for (Object item : mPerfectResumeInfoAdapter.getData()) {
            if (item instanceof PerfectResumeInfoBean) {
                PerfectResumeInfoBean myData = (PerfectResumeInfoBean) item;
                if (myData.getTipsKey().equals(getContext().getString(R.string.str_your_name))) {
                    paramMap.put("name", myData.getTipsValue());
                }
                if (myData.getTipsKey().equals(getContext().getString(R.string.phone_num))) {
                    paramMap.put("phone", myData.getTipsValue());
                }
                if (myData.getTipsKey().equals(getContext().getString(R.string.str_your_gender))) {
                    // Gender, education and experience send the row's code rather than its label.
                    // The gender code must be decimal digits, because Integer.parseInt throws
                    // otherwise.
                    paramMap.put("gender", Integer.parseInt(myData.getTipsValueCode()));
                }
                if (myData.getTipsKey().equals(getContext().getString(R.string.str_birthday))) {
                    paramMap.put("birthday", myData.getTipsValue());
                }
                if (myData.getTipsKey().equals(getContext().getString(R.string.str_height_degree))) {
                    paramMap.put("edu", myData.getTipsValueCode());
                }
                if (myData.getTipsKey().equals(getContext().getString(R.string.str_work_experience))) {
                    paramMap.put("work_exp", myData.getTipsValueCode());
                }
                if (myData.getTipsKey().equals(getContext().getString(R.string.str_work_address))) {
                    // Region, salary and position values are taken from the binder, which stored
                    // them from the pickers, not from the row text.
                    paramMap.put("job_region", perfectResumeInfoBinder.getJobAddressIds());
                }
                if (myData.getTipsKey().equals(getContext().getString(R.string.str_desired_money))) {
                    paramMap.put("job_salary_from", perfectResumeInfoBinder.getSalaryLow());
                    paramMap.put("job_salary_to", perfectResumeInfoBinder.getSalaryHeight());
                }
                if (myData.getTipsKey().equals(getContext().getString(R.string.str_desired_position))) {
                    paramMap.put("info_category", perfectResumeInfoBinder.getPositionRightIds());
                    paramMap.put("info_subarea", perfectResumeInfoBinder.getPositionLeftIds());
                }
            }
        }
        return paramMap;
    }

    /**
     * Reads the five inputs by the positions extractedWorkExperience fixed. Each field passes if
     * either the stored value or the typed text is non-empty. The bean is then built from the
     * typed texts rather than from the stored values.
     */
    private boolean saveWorkExperience() {
        EditText mEtCompanyName = getTipsValueViewById(0);
        EditText mEtPositionName = getTipsValueViewById(1);
        EditText mTvJoinCompanyTime = getTipsValueViewById(2);
        EditText mTvLeaveCompanyTime = getTipsValueViewById(3);
        EditText mEtWorkContent = getTipsValueViewById(4);
        String mCompanyName = mEtCompanyName.getText().toString();
        String mPositionName = mEtPositionName.getText().toString();
        String mJoinCompanyTime = mTvJoinCompanyTime.getText().toString();
        String mLeaveCompanyTime = mTvLeaveCompanyTime.getText().toString();
        String mWorkContent = mEtWorkContent.getText().toString();
        if (StringUtils.isEmpty(mList.get(0).getTipsValue()) && StringUtils.isEmpty(mCompanyName)) {
            ToastUtils.showShort(getContext().getString(R.string.please_input_company_name));
            return false;
        } else if (StringUtils.isEmpty(mList.get(1).getTipsValue()) && StringUtils.isEmpty(mPositionName)) {
            ToastUtils.showShort(getContext().getString(R.string.please_input_position_name));
            return false;
        } else if (StringUtils.isEmpty(mList.get(2).getTipsValue()) && StringUtils.isEmpty(mJoinCompanyTime)) {
            ToastUtils.showShort(getContext().getString(R.string.please_select_join_company_time));
            return false;
        } else if (StringUtils.isEmpty(mList.get(3).getTipsValue()) && StringUtils.isEmpty(mLeaveCompanyTime)) {
            ToastUtils.showShort(getContext().getString(R.string.please_select_leave_company_time));
            return false;
        } else if (StringUtils.isEmpty(mList.get(4).getTipsValue()) && StringUtils.isEmpty(mWorkContent)) {
            ToastUtils.showShort(getContext().getString(R.string.please_input_work_contents));
            return false;
        } else if (!mCompanyName.matches(SystemConst.COMPANY_NAME_REGEX)) {
            ToastUtils.showShort("企业名称应填写2-100个中文或英文");
            return false;
        } else if (mPositionName.length() > 50) {
            ToastUtils.showShort("职位名称不能超过50个字");
            return false;
        }
        String mSubmitJoinCompanyTime = mList.get(2).getTipsValueRealData();
        String mSubmitLeaveCompanyTime = mList.get(3).getTipsValueRealData();
        // A date-only value gets a midnight time added so it parses with TimeUtils' default
        // pattern; for example, 2020-03-01 becomes 2020-03-01 00:00:00.
        if (!mSubmitJoinCompanyTime.contains(":"))
            mSubmitJoinCompanyTime += " 00:00:00";
        if (!mSubmitLeaveCompanyTime.contains(":"))
            mSubmitLeaveCompanyTime += " 00:00:00";
        // The join time must be strictly earlier than the leave time, so the same date in both
        // rows is rejected.
        if (TimeUtils.string2Millis(mSubmitJoinCompanyTime) >= TimeUtils.string2Millis(mSubmitLeaveCompanyTime)) {
            ToastUtils.showShort(getContext().getString(R.string.join_company_time_compare_leave_time));
            return false;
        }
        // A leave time of 至今 is sent as null rather than as text.
        if (mLeaveCompanyTime.equals("至今")) mLeaveCompanyTime = null;
        WorkExperiencedBean workExperiencedBean = new WorkExperiencedBean(mCompanyName, mPositionName,
                mJoinCompanyTime, mLeaveCompanyTime, mWorkContent);
        mDialogCallBack.onSubmitWorkExperienced(workExperiencedBean);
        return true;
    }

    /**
     * Iterates the binder's data and copies the typed school name and major into their rows. It
     * requires every row to hold a value, then collects the fields by comparing each row's key
     * with a resource label. Degree takes the row's code; the two times keep both the display
     * value and the real data, which is used for comparison.
     */
    private boolean saveEducateExperience() {
        String schoolName = "";
        String schoolMajor = "";
        String schoolDegree = "";
        String schoolTime1 = "";
        String schoolTime2 = "";
        String schoolTime1RealData = "";
        String schoolTime2RealData = "";
        boolean isProfessional = false;

        for (int i = 0; i < perfectResumeInfoBinder.getData().size(); i++) {
            PerfectResumeInfoBean data = (PerfectResumeInfoBean) perfectResumeInfoBinder.getData().get(i);
            getEditTextStrSetBean(i, data, getResources().getString(R.string.str_school_name));
            getEditTextStrSetBean(i, data, getContext().getString(R.string.str_professional));
            if (StringUtils.isEmpty(data.getTipsValue())) {
                ToastUtils.showShort(data.getTipsValueHint());
                return false;
            } else {
                if (data.getTipsKey().equals(getResources().getString(R.string.str_join_school_time))) {
                    schoolTime1 = data.getTipsValue();
                    schoolTime1RealData = data.getTipsValueRealData();
                }
                if (data.getTipsKey().equals(getResources().getString(R.string.str_end_education_time))) {
                    schoolTime2 = data.getTipsValue();
                    schoolTime2RealData = data.getTipsValueRealData();
                }
                if (data.getTipsKey().equals(getResources().getString(R.string.str_professional))) {
                    schoolMajor = data.getTipsValue();
                    isProfessional = true;
                }
                if (data.getTipsKey().equals(getResources().getString(R.string.str_degree))) {
                    schoolDegree = data.getTipsValueCode();
                }
                if (data.getTipsKey().equals(getResources().getString(R.string.str_school_name))) {
                    schoolName = data.getTipsValue();
                }
            }
        }
        // no major row in the data: read the major from the input whose hint asks for it
        if (!isProfessional && binding.rvPerfectResumeInfo.getAdapter() != null) {
            // Scans every adapter position; if several inputs carry the major hint, the last one
            // wins.
            for (int i = 0; i < binding.rvPerfectResumeInfo.getAdapter().getItemCount(); i++) {
                EditText etScanInput = getTipsValueViewById(i);
                if (etScanInput.getHint().toString().equals(getResources().getString(R.string.please_input_your_professional))) {
                    schoolMajor = getTipsValueViewById(i).getText().toString().trim();
                }
            }
        }
        // A school name may have up to 100 characters; 101 or more shows a toast and stops.
        if (schoolName.length() > 100) {
            ToastUtils.showShort("学校名称不能超过100个字");
            return false;
        }
        String time1 = schoolTime1RealData;
        String time2 = schoolTime2RealData;
        // Uses the same midnight padding and strict ordering as the work path, so identical start
        // and end dates are rejected.
        if (!time1.contains(":"))
            time1 += " 00:00:00";
        if (!time2.contains(":"))
            time2 += " 00:00:00";
        if (TimeUtils.string2Millis(time1) >= TimeUtils.string2Millis(time2)) {
            ToastUtils.showShort(getContext().getString(R.string.join_school_time_compare_leave_time));
            return false;
        }
        EducateExperiencedBean educateExperiencedBean = new EducateExperiencedBean(schoolName, schoolMajor, schoolDegree,
                schoolTime1, schoolTime2);
        mDialogCallBack.onSubmitEducateExperienced(educateExperiencedBean);
        return true;
    }

    /**
     * Used as the anchor view for hiding the keyboard.
     */
    private EditText getFirstTipsValueView() {
        return getTipsValueViewById(0);
    }

    /**
     * Only rows currently laid out have a view holder. For any other position, this returns a new
     * detached EditText with empty text, so callers read "" for off-screen rows instead of getting
     * null.
     */
    private EditText getTipsValueViewById(int position) {
        if (binding.rvPerfectResumeInfo.findViewHolderForAdapterPosition(position) != null) {
            View itemView = Objects.requireNonNull(binding.rvPerfectResumeInfo.findViewHolderForAdapterPosition(position)).itemView;
            EditText et_item_perfect_resume_info_input = itemView.findViewById(R.id.et_item_perfect_resume_info_input);
            return et_item_perfect_resume_info_input;
        }
        return new EditText(getContext());
    }

    /**
     * Changes the row only when its key equals the given label, storing the trimmed input text.
     * For an off-screen row that text is "", which then fails the later empty check.
     */
    private void getEditTextStrSetBean(int position, PerfectResumeInfoBean data, String key) {
        if (data.getTipsKey().equals(key)) {
            EditText etTipsValue = getTipsValueViewById(position);
            String strValue = etTipsValue.getText().toString().trim();
            data.setTipsValue(strValue);
        }
    }

    /**
     * Builds a base row with no key, which is what makes the custom save path treat it as base
     * info rather than a keyed field.
     */
    private void setUserInfo(@StringRes int key, @StringRes int hint, boolean startSignVisible, boolean rightArrowVisible, boolean editTextEnable) {
        PerfectResumeInfoBean perfectResumeInfoBean = new PerfectResumeInfoBean();
        perfectResumeInfoBean.setTipsKey(getContext().getString(key));
        perfectResumeInfoBean.setTipsValueHint(getContext().getString(hint));
        perfectResumeInfoBean.setStartSignVisible(startSignVisible);
        perfectResumeInfoBean.setRightArrowVisible(rightArrowVisible);
        perfectResumeInfoBean.setEditTextEnable(editTextEnable);
        mList.add(perfectResumeInfoBean);
    }

    /**
     * Maps known field names to rows and adds nothing for unknown names. Some cases also set the
     * header, and later fields overwrite earlier ones; for example, the fields 姓名 then 期望岗位 leave
     * the title 完善您的求职意向.
     */
    private void switchUserInfo(Object field) {
        switch (field.toString()) {
            case "手机号":
                setUserInfo(R.string.phone_num, R.string.please_input_your_phone, true, false, true);
                break;
            case "姓名":
                tipTitle = "完善您的基本信息";
                description = "";
                setUserInfo(R.string.str_your_name, R.string.please_input_your_name, true, false, true);
                break;
            case "性别":
                description = "";
                setUserInfo(R.string.str_your_gender, R.string.please_select_gender, true, true, false);
                break;
            case "出生日期":
                setUserInfo(R.string.str_birthday, R.string.please_select_birthday, true, true, false);
                break;
            case "学历":
                setUserInfo(R.string.str_height_degree, R.string.please_select_highest_education, true, true, false);
                break;
            case "工作经验":
                setUserInfo(R.string.str_work_experience, R.string.please_select_work_experience, true, true, false);
                break;
            case "期望地点":
                setUserInfo(R.string.str_work_address, R.string.please_select_work_address, true, true, false);
                break;
            case "期望薪资":
                setUserInfo(R.string.str_desired_money, R.string.please_select_desired_money, true, true, false);
                break;
            case "期望岗位":
                tipTitle = "完善您的求职意向";
                description = "";
                setUserInfo(R.string.str_desired_position, R.string.please_select_desired_position, true, true, false);
                break;
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Hides the keyboard through the window's decor view, so no row input needs to be bound
        // for this to work.
        MyUtils.hideSoftKeyboard(this.getWindowDecorView(), getContext());
    }

    /**
     * The save path decides which method is called. Custom mode calls onSubmitCustomUserInfo, the
     * avatar form calls onSelectAvatarUpload, the education and work forms call their own methods,
     * and any other error fields call onSubmitUserInfo.
     */
    public interface PerfectResumeInfoDialogCallBack {
        void onSubmitUserInfo(HashMap<String, Object> paramMap);

        void onSubmitWorkExperienced(WorkExperiencedBean workExperiencedBean);

        void onSubmitEducateExperienced(EducateExperiencedBean educateExperiencedBean);

        void onSubmitCustomUserInfo(HashMap<String, Object> paramMap);

        void onSelectAvatarUpload(File mUserAvatarFile);
    }
}
