/*
 * Binds each resume-form row in a RecyclerView list and turns taps on read-only rows into the
 * matching picker dialog or editor screen, chosen by the row's label text. Picker results go back
 * into the row's bean through setDataAndRefresh. The last choice of each picker kind is kept in
 * fields, so the next picker opens preselected. Each dialog picker posts a mask-show event before
 * it opens and a mask-hide event from its dismiss callback. Choosing an education level also
 * removes or adds the major row so the list fits the chosen level.
 */
package com.zendetor.job.ui.person.job.details;

import android.app.Activity;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.R;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.PerfectResumeInfoBean;
import com.zendetor.job.bean.event.DialogMasksViewEvent;
import com.zendetor.job.databinding.ItemPerfectResumeInfoBinding;
import com.zendetor.job.ui.my.EditContentActivity;
import com.zendetor.job.ui.person.select.MultiChooseActivity;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One binder instance serves every row of this type, so the fields below hold state shared across
 * all rows, not per row.
 */
public class PerfectResumeInfoBinder extends QuickViewBindingItemBinder<PerfectResumeInfoBean, ItemPerfectResumeInfoBinding> {
    /**
     * Last chosen birthday string, handed back to the birthday picker as its starting value.
     */
    private String mBirthday = "";
    private String mGenderCode;

    /**
     * Code of the last chosen degree, passed to the degree picker for preselection; it stays "0"
     * until the user picks one.
     */
    private String mDegreeCode = "0";
    /**
     * Set through setWorkContentValue and passed as prefilled text when the work-content editor
     * screen opens.
     */
    private String workContentValue = "";
    private String mJobAddressIds;
    private String mPositionLeftIds;
    private String mPositionRightIds;
    private String mWorkExpsCode;
    /**
     * Both start-type rows ("开始时间" and "入学时间") share mSelectStartTime, and both end-type rows
     * share mSelectEndTime, so picking a date in one preselects it in the other.
     */
    private String mSelectStartTime;
    private String mSelectEndTime;
    /**
     * One value for every row handled by the default branch, so a choice in one custom row
     * preselects the picker of any other custom row.
     */
    private String mSelectCustom;
    /**
     * Written only by the salary picker callback and read by the host through the getters below.
     */
    private String mSalaryLow;
    private String mSalaryHeight;


    public String getSalaryHeight() {
        return mSalaryHeight;
    }

    public String getSalaryLow() {
        return mSalaryLow;
    }

    public void setJobAddressIds(String jobAddressIds) {
        mJobAddressIds = jobAddressIds;
    }

    public String getJobAddressIds() {
        return mJobAddressIds;
    }

    public void setPositionLeftIds(String positionLeftIds) {
        this.mPositionLeftIds = positionLeftIds;
    }

    public void setPositionRightIds(String newRightCode) {
        this.mPositionRightIds = newRightCode;
    }

    public String getPositionLeftIds() {
        return mPositionLeftIds;
    }

    public String getPositionRightIds() {
        return mPositionRightIds;
    }

    @NonNull
    @Override
    public ItemPerfectResumeInfoBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int viewType) {
        // attachToParent is false because the RecyclerView adds the item view to its parent
        // itself.
        return ItemPerfectResumeInfoBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void convert(@NonNull QuickViewBindingItemBinder.BinderVBHolder<ItemPerfectResumeInfoBinding> binderVBHolder, PerfectResumeInfoBean perfectResumeInfoBean) {
        ItemPerfectResumeInfoBinding binding = binderVBHolder.getViewBinding();
        // INVISIBLE rather than GONE keeps the view's space in the layout when it is hidden.
        binding.tvItemPerfectResumeInfoSign.setVisibility(perfectResumeInfoBean.isStartSignVisible() ? View.VISIBLE : View.INVISIBLE);
        binding.tvItemPerfectResumeInfoTips.setText(perfectResumeInfoBean.getTipsKey());
        binding.etItemPerfectResumeInfoInput.setHint(perfectResumeInfoBean.getTipsValueHint());
        binding.etItemPerfectResumeInfoInput.setText(perfectResumeInfoBean.getTipsValue());
        binding.ivRightArrow.setVisibility(perfectResumeInfoBean.isRightArrowVisible() ? View.VISIBLE : View.INVISIBLE);

        // Read-only rows: turning off focus and using TYPE_NULL keep the soft keyboard from
        // opening, so a tap only reaches the click listener.
        if (!perfectResumeInfoBean.isEditTextEnable()) {
            // The position is captured at bind time. The notifyDataSetChanged calls after the
            // major row is inserted or removed rebind the visible rows, which refreshes this
            // captured index.
            int itemPosition = getAdapter().getItemPosition(perfectResumeInfoBean);
            binding.etItemPerfectResumeInfoInput.setFocusable(false);
            binding.etItemPerfectResumeInfoInput.setInputType(InputType.TYPE_NULL);
            binding.etItemPerfectResumeInfoInput.setFocusableInTouchMode(false);

            binding.etItemPerfectResumeInfoInput.setOnClickListener(v -> handleItemClick(perfectResumeInfoBean, itemPosition, v));

        } else {
            // Views are recycled, so this branch must undo every read-only setting. Otherwise a
            // holder last bound to a read-only row would keep TYPE_NULL and the click listener.
            binding.etItemPerfectResumeInfoInput.setFocusable(true);
            binding.etItemPerfectResumeInfoInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
            binding.etItemPerfectResumeInfoInput.setFocusableInTouchMode(true);
            binding.etItemPerfectResumeInfoInput.setOnClickListener(null);
        }
    }

    /**
     * Dispatches on the label text. A null or empty label does nothing, and any label not listed
     * falls to the default branch, which shows the row's own option list.
     */
    private void handleItemClick(PerfectResumeInfoBean perfectResumeInfoBean, int position, View view) {
        if (StringUtils.isEmpty(perfectResumeInfoBean.getTipsKey())) {
            return;
        }
        switch (perfectResumeInfoBean.getTipsKey()) {
            case "出生日期":
                // Dialog pickers here show the mask first and hide it only in their dismiss
                // callback, so each show is paired with a hide.
                sendDialogMaskEventBus(true);
                PerfectResumeInfoEditUtils.selectBirthday(((Activity) getContext()), mBirthday, new PerfectResumeInfoEditUtils.SelectBirthdayCallBack() {
                    @Override
                    public void selectBirthdayResultListener(int year, int month, int day, String birthday) {
                        mBirthday = birthday;
                        setDataAndRefresh(position, birthday, birthday, birthday);
                    }

                    @Override
                    public void selectBirthdayDismissListener() {
                        sendDialogMaskEventBus(false);
                    }
                });
                break;
            case "学历":
            case "最高学历":
                sendDialogMaskEventBus(true);
                PerfectResumeInfoEditUtils.showDegreePicker(((Activity) getContext()), mDegreeCode, new PerfectResumeInfoEditUtils.DegreeSelectCallBack() {
                    @Override
                    public void degreeSelectResultListener(CodeValueBean codeValueBean) {
                        mDegreeCode = codeValueBean.getCode();
                        setDataAndRefresh(position, codeValueBean.getValue(), codeValueBean.getValue(), codeValueBean.getCode());

                        //在高中时，去掉专业一栏，获取不是高中时，判断有没专业，没有的话，加上
                        boolean isFindZhuanYe = false;
                        // Scans the whole adapter list. If a label repeats, the last match wins.
                        // Only an exact "学历" label sets schoolIndex, so when the row is labelled
                        // "最高学历", no major row is inserted.
                        int zhuanYeIndex = -1;
                        int schoolIndex = -1;
                        for (int i = 0; i < getAdapter().getData().size(); i++) {
                            Object o = getAdapter().getData().get(i);
                            if (o instanceof PerfectResumeInfoBean) {
                                PerfectResumeInfoBean bean = (PerfectResumeInfoBean) o;
                                if (bean.getTipsKey().equals("专业")) {
                                    isFindZhuanYe = true;
                                    zhuanYeIndex = i;
                                }

                                if (bean.getTipsKey().equals("学历")) {
                                    schoolIndex = i;
                                }
                            }
                        }

                        // Example: with rows [school, 学历, 专业, ...], a value containing "高中" finds
                        // 专业 at index 2 and removes it. A later non-高中 choice finds no 专业 and
                        // inserts a new one at 1 + 1 = 2.
                        if (codeValueBean.getValue().contains("高中")) {
                            if (isFindZhuanYe && zhuanYeIndex != -1) {
                                // Saves the typed school name into its bean first, because the
                                // full refresh rebinds row 0 from its bean and would drop the
                                // typed text.
                                getSchoolNameAndSet();
                                getAdapter().getData().remove(zhuanYeIndex);
                                getAdapter().notifyDataSetChanged();
                            }
                        } else {
                            if (!isFindZhuanYe) {
                                // The new major row is editable and has no arrow, so it takes
                                // typed text instead of opening a picker.
                                PerfectResumeInfoBean bean1 = new PerfectResumeInfoBean();
                                bean1.setTipsKey("专业");
                                bean1.setTipsValueHint(getContext().getString(R.string.please_input_your_professional));
                                bean1.setStartSignVisible(true);
                                bean1.setRightArrowVisible(false);
                                bean1.setEditTextEnable(true);

                                if (schoolIndex != -1) {
                                    getSchoolNameAndSet();

                                    //在学历的位置后一个添加
                                    getAdapter().getData().add(schoolIndex + 1, bean1);
                                    getAdapter().notifyDataSetChanged();
                                }
                            }

                        }
                    }

                    @Override
                    public void degreeSelectDismiss() {
                        sendDialogMaskEventBus(false);
                    }
                });
                break;
            case "开始时间":
                // "开始时间" and "入学时间" both use setShowDataPicker and share its remembered start
                // time.
                setShowDataPicker(position, "开始时间");
                break;
            case "结束时间":
                setEndDataPicker(position, "结束时间");
                break;
            case "工作内容":
                // Opens a separate screen, not a dialog, so no mask event is posted;
                // workContentValue prefills the text.
                EditContentActivity.skipTo(((Activity) getContext()), "工作内容", "所做工作的工作内容", workContentValue, "请填写工作内容", 0);
                break;
            case "期望职位":
                // Passes the current left and right ids so the chooser opens with the earlier
                // picks.
                MultiChooseActivity.skipTo(((Activity) getContext()), 1, getPositionLeftIds(), getPositionRightIds(), 5);
                break;
            case "期望薪资":
                //选择期望薪资后再设置
                sendDialogMaskEventBus(true);
                // Unlike the other pickers, the salary picker gets no earlier selection to
                // preselect.
                PerfectResumeInfoEditUtils.getExpectSalary((Activity) getContext(), new PerfectResumeInfoEditUtils.ExpectSalaryCallBack() {
                    @Override
                    public void ExpectSalarySelectResultListener(String leftCode, String leftValue, String rightCode, String rightValue) {
                        mSalaryLow = leftValue;
                        mSalaryHeight = rightCode;
                        setDataAndRefresh(position, rightValue, rightValue, leftCode);
                    }

                    @Override
                    public void expectSalarySelectDismiss() {
                        sendDialogMaskEventBus(false);
                    }
                });
                break;
            case "工作地点":
                // Passes the current address ids so the chooser opens with the earlier picks.
                MultiChooseActivity.skipTo(((Activity) getContext()), 2, getJobAddressIds(), 6);
                break;
            case "工作经验":
                sendDialogMaskEventBus(true);
                PerfectResumeInfoEditUtils.selectWorkExperience(((Activity) getContext()), mWorkExpsCode, new PerfectResumeInfoEditUtils.WorkExperienceCallBack() {
                    @Override
                    public void workExperienceResultListener(CodeValueBean codeValueBean) {
                        mWorkExpsCode = codeValueBean.getCode();
                        setDataAndRefresh(position, codeValueBean.getValue(), codeValueBean.getValue(), codeValueBean.getCode());
                    }

                    @Override
                    public void workExperienceDismiss() {
                        sendDialogMaskEventBus(false);
                    }
                });
                break;
            case "您的性别":
                sendDialogMaskEventBus(true);
                PerfectResumeInfoEditUtils.selectGender(((Activity) getContext()), mGenderCode, new PerfectResumeInfoEditUtils.GenderSelectCallBack() {
                    @Override
                    public void genderSelectResultListener(CodeValueBean codeValueBean) {
                        mGenderCode = codeValueBean.getCode();
                        setDataAndRefresh(position, codeValueBean.getValue(), codeValueBean.getValue(), codeValueBean.getCode());
                    }

                    @Override
                    public void genderSelectDismiss() {
                        sendDialogMaskEventBus(false);
                    }
                });
                break;
            case "入学时间":
                // Opens the start-date picker, titled with the enrollment-time string, only if the
                // row at that position in the adapter list still carries this label.
                if (((PerfectResumeInfoBean) getAdapter().getData().get(position)).getTipsKey().equals("入学时间")) {
                    setShowDataPicker(position, getContext().getString(R.string.str_join_school_time));
                }
                break;
            case "毕业时间":
                setEndDataPicker(position, getContext().getString(R.string.str_end_education_time));
                break;
            default:
                // Each option string becomes a CodeValueBean whose code and value are both that
                // string. An empty option list gives a picker with no entries.
                sendDialogMaskEventBus(true);
                List<CodeValueBean> codeValueBeans = new ArrayList<>();
                List<String> options = perfectResumeInfoBean.getOptions();
                for (String option : options) {
                    CodeValueBean codeValueBean = new CodeValueBean();
                    codeValueBean.setCode(option);
                    codeValueBean.setValue(option);
                    codeValueBeans.add(codeValueBean);
                }
                PerfectResumeInfoEditUtils.selectCustomInfo(((Activity) getContext()), perfectResumeInfoBean.getTipsKey(), mSelectCustom, codeValueBeans, new PerfectResumeInfoEditUtils.CustomInfoCallBack() {
                    @Override
                    public void customInfoResultListener(CodeValueBean codeValueBean) {
                        // A null or empty choice leaves the row and mSelectCustom unchanged; the
                        // dismiss callback still hides the mask.
                        if (codeValueBean == null || StringUtils.isEmpty(codeValueBean.getValue())) {
                            return;
                        }
                        mSelectCustom = codeValueBean.getValue();
                        setDataAndRefresh(position, codeValueBean.getValue(), codeValueBean.getValue(), codeValueBean.getValue());
                    }

                    @Override
                    public void customInfoDismiss() {
                        sendDialogMaskEventBus(false);
                    }
                });
                break;
        }
    }


    // 从第一个条目的输入框读取学校名称，写回对应数据，避免列表刷新后丢失
    private void getSchoolNameAndSet() {
        QuickViewBindingItemBinder.BinderVBHolder holder = (QuickViewBindingItemBinder.BinderVBHolder) getAdapter().getRecyclerView().findViewHolderForAdapterPosition(0);
        // Returns without saving when row 0 has no bound holder, for example when it is scrolled
        // off-screen. Its bean then keeps its last stored value.
        if (holder == null)
            return;
        String schoolName = ((EditText) holder.getView(R.id.et_item_perfect_resume_info_input)).getText().toString();
        ((PerfectResumeInfoBean) getAdapter().getData().get(0)).setTipsValue(schoolName);
    }

    /**
     * Posts on LiveEventBus keyed by the event class, so any observer of DialogMasksViewEvent
     * receives true before a picker opens and false after it closes.
     */
    private void sendDialogMaskEventBus(boolean isShow) {
        DialogMasksViewEvent bus = new DialogMasksViewEvent(isShow);
        LiveEventBus.get(DialogMasksViewEvent.class).post(bus);
    }

    public void setWorkContentValue(String workContentValue) {
        this.workContentValue = workContentValue;
    }

    /**
     * Writes the display text, real data and code into the bean at position, then redraws only
     * that row. Date rows pass an empty code; the degree, experience and gender rows pass the
     * chosen value twice plus its code.
     */
    private void setDataAndRefresh(int position, String tipsValue, String tipsValueRealData, String tipsValueCode) {
        ((PerfectResumeInfoBean) getData().get(position)).setTipsValue(tipsValue);
        ((PerfectResumeInfoBean) getData().get(position)).setTipsValueRealData(tipsValueRealData);
        ((PerfectResumeInfoBean) getData().get(position)).setTipsValueCode(tipsValueCode);
        getAdapter().notifyItemChanged(position);
    }

    /**
     * End-date picker: realResult is stored as the preselection for the next end-date picker,
     * while result is the text shown in the row.
     */
    private void setEndDataPicker(int position, String title) {
        sendDialogMaskEventBus(true);
        PerfectResumeInfoEditUtils.showDatePicker((Activity) getContext(), true, title, mSelectEndTime
                , new PerfectResumeInfoEditUtils.DatePickSelectCallBack() {

                    @Override
                    public void DatePickSelectResultListener(String result, String realResult) {
                        mSelectEndTime = realResult;
                        setDataAndRefresh(position, result, realResult, "");
                    }

                    @Override
                    public void DatePickSelectDismissListener() {
                        sendDialogMaskEventBus(false);
                    }
                });
    }

    /**
     * Start-date picker: same flow as setEndDataPicker, but it reads and updates mSelectStartTime
     * and takes the title from the caller.
     */
    private void setShowDataPicker(int position, String str) {
        sendDialogMaskEventBus(true);
        PerfectResumeInfoEditUtils.showDatePicker((Activity) getContext(), true, str, mSelectStartTime
                , new PerfectResumeInfoEditUtils.DatePickSelectCallBack() {

                    @Override
                    public void DatePickSelectResultListener(String result, String realResult) {
                        mSelectStartTime = realResult;
                        setDataAndRefresh(position, result, realResult, "");
                    }

                    @Override
                    public void DatePickSelectDismissListener() {
                        sendDialogMaskEventBus(false);
                    }
                });
    }
}
