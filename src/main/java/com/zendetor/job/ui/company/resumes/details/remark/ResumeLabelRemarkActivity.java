/*
 * An Android screen where a company user edits the labels and the remark attached to one resume
 * application. Loading is chained. initData reads the apply id and resume id from the launch
 * extras, registers observers, and then loadData fetches the resume detail. Only when that detail
 * succeeds are the label list and the application record requested, because mapping the resume's
 * existing labels to list positions needs mResumeBean. The remark lives in mRemark, which is set
 * by selectMenu or by the text watcher. Confirm sends a labels save and, when the remark is
 * non-empty, a remark save. The first success callback sets RESULT_OK and closes the screen.
 */
package com.zendetor.job.ui.company.resumes.details.remark;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.ResumeApplyBean;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.bean.ResumeLabelBean;
import com.zendetor.job.databinding.ActivityResumeLabelRemarkBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.click.ClickUtils;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.ToastUtils;

public class ResumeLabelRemarkActivity extends BaseActivity<MainViewModel, ActivityResumeLabelRemarkBinding> {

    /**
     * Request code matched in onActivityResult to reload the label list after a child screen
     * returns RESULT_OK.
     */
    private static final int REQUEST_RESUME_LABEL = 1;
    //applyId
    private String mApplyId;
    private String mId;
    private ResumeBean mResumeBean;
    /**
     * Label options as CodeValueBean, with the label id string as code; indices in this list are
     * the positions given to lvLabel.
     */
    private List<CodeValueBean> mItems;
    /**
     * Comma-joined selected label codes, rebuilt on every confirm.
     */
    private String mLabels;
    /**
     * Current remark text; an empty string means no remark save is sent.
     */
    private String mRemark;
    /**
     * Labels are fetched as a single first page of up to 100, so resume labels beyond that page
     * are not matched by getPositions.
     */
    private int mPageIndex = 1;
    private int mPageSize = 100;

    //跳转
    public static void skipTo(BaseActivity activity, String applyId,String id,int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("applyId", applyId);
        bundle.putString("id", id);
        activity.skipIntentForResult(ResumeLabelRemarkActivity.class, bundle, requestCode);
    }

    @Override
    public ActivityResumeLabelRemarkBinding getViewBinding() {
        return ActivityResumeLabelRemarkBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // Without extras no observer is registered and nothing loads, so the screen stays empty.
        if (extras == null) return;

        mApplyId = extras.getString("applyId");
        mId = extras.getString("id");

        mItems = new ArrayList<>();

        MyThemeUtils.setButton(binding.btResumeLabelRemark.btCancel,0.1f);
        binding.btResumeLabelRemark.btCancel.setText("取消");
        binding.btResumeLabelRemark.btConfirm.setText("保存");

        // Observers are attached before loadData so that the first responses reach the bind
        // methods.
        mViewModel.getResumeDetailLiveData().observe(this, this::bindResumeDetail);
        mViewModel.getResumeLabelLiveData().observe(this, this::bindLabels);
        mViewModel.getResumeApplyLiveData().observe(this, this::bindResumeApply);
        mViewModel.getSaveResumeLabelsLiveData().observe(this, this::finishOnSave);
        mViewModel.getSaveResumeRemarkLiveData().observe(this, this::finishOnSaveRemark);

        loadData();
    }

    @Override
    public void loadData() {
        mViewModel.getResumeDetail(mId,false,false);
    }

    private void bindResumeDetail(Resource resource) {
        resource.handler(new OnCallback<ResumeBean>() {
            @Override
            public void onSuccess(ResumeBean bean) {
                mResumeBean = bean;
                // Labels and the apply record are requested here rather than in loadData because
                // bindLabels calls getPositions, which dereferences mResumeBean.
                mViewModel.getResumeLabel(mPageIndex,mPageSize);
                mViewModel.getResumeApply(mApplyId);
                binding.tvResumeLabelRemarkTitle.setText(mResumeBean.getName() + " 的简历标签备注");
            }
        });
    }

    private void bindLabels(Resource resource) {
        resource.handler(new OnCallback<ResumeLabelBean>() {
            @Override
            public void onSuccess(ResumeLabelBean data) {
                // Each label's numeric id becomes a string code, for example id 7 becomes "7",
                // matching how getPositions looks ids up.
                for (ResumeLabelBean.Items bean : data.getItems()) {
                    mItems.add(new CodeValueBean(String.valueOf(bean.getId()),bean.getName()));
                }
                binding.lvLabel.setItems(mItems);
                // Preselects the labels the resume already carries.
                binding.lvLabel.setSelectIndex(getPositions());
            }
        });
    }

    private void bindResumeApply(Resource resource) {
        resource.handler(new OnCallback<ResumeApplyBean>() {
            @Override
            public void onSuccess(ResumeApplyBean bean) {
                if (!TextUtils.isEmpty(bean.getRemark())){//显示原先状态
                    // Preset remarks map to menu indices: 待沟通 to 0, 不合适 to 1, 面试通过 to 2. Any other
                    // text selects 3 (custom) and is restored into the field after selectMenu(3)
                    // has cleared it.
                    switch (bean.getRemark()){
                        case "不合适":
                            selectMenu(1);
                            break;
                        case "待沟通":
                            selectMenu(0);
                            break;
                        case "面试通过":
                            selectMenu(2);
                            break;
                        default:
                            selectMenu(3);//自行输入，当前考虑展开文本框
                            //缓存数据
                            mRemark = bean.getRemark();
                            binding.etResumeLabelRemark.setText(mRemark);
                            break;
                    }
                }else {//如果已是无状态的简历,默认为自行输入
                    // An empty stored remark shows the custom input area with no preset chosen.
                    mRemark = "";
                    binding.tvResumeLabelRemarkTitle3.setVisibility(View.VISIBLE);
                    binding.etResumeLabelRemark.setVisibility(View.VISIBLE);
                    binding.ivResumeLabelRemarkLine.getRoot().setVisibility(View.VISIBLE);
                    binding.tvResumeLabelRemarkNum.setVisibility(View.VISIBLE);

                    binding.etResumeLabelRemark.setText(mRemark);
                }
            }
        });
    }

    private void finishOnSave(Resource resource) {
        resource.handler(new OnCallback() {
            @Override
            public void onSuccess(Object o) {
                // Both save callbacks can succeed. The first one finishes the activity, and the
                // second returns here, so the toast and setResult run once.
                if (isFinishing()) return;
                ToastUtils.showShort("保存成功");
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void finishOnSaveRemark(Resource resource) {
        resource.handler(new OnCallback() {
            @Override
            public void onSuccess(Object o) {
                if (isFinishing()) return;
                ToastUtils.showShort("保存成功");
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_RESUME_LABEL:
                if (resultCode == RESULT_OK) {
                    // 简历标签更新请求刷新标签
                    mViewModel.getResumeLabel(mPageIndex,mPageSize);
                }
                break;
        }
    }

    /**
     * Indices 0–2 set mRemark to a preset without changing the input's visibility. Index 3 reveals
     * the custom area and clears both mRemark and the field. Other values do nothing.
     */
    public void selectMenu(int type) {
        switch (type){
            case 0:
                mRemark = "待沟通";
                break;
            case 1:
                mRemark = "不合适";
                break;
            case 2:
                mRemark = "面试通过";
                break;
            case 3:
                binding.tvResumeLabelRemarkTitle3.setVisibility(View.VISIBLE);
                binding.etResumeLabelRemark.setVisibility(View.VISIBLE);
                binding.ivResumeLabelRemarkLine.getRoot().setVisibility(View.VISIBLE);
                binding.tvResumeLabelRemarkNum.setVisibility(View.VISIBLE);
                mRemark = "";

                // Setting the text fires the watcher, which re-reads the field into mRemark.
                binding.etResumeLabelRemark.setText("");
                break;
        }
    }

    @Override
    public void setListener() {
        binding.titleResumeLabelRemark.ivLeft.setOnClickListener(this::finishOnLeft);
        binding.etResumeLabelRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // mRemark mirrors the field on every edit, so typing replaces a preset chosen
                // earlier. The counter shows length over 20, for example "abc" shows "3/20". The
                // code here does not enforce that limit.
                mRemark = binding.etResumeLabelRemark.getText().toString();
                binding.tvResumeLabelRemarkNum.setText(mRemark.length()+"/"+20);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.btResumeLabelRemark.btCancel.setOnClickListener(this::finishOnCancel);
        ClickUtils.viewClick(binding.btResumeLabelRemark.btConfirm, this::saveLabelsAndRemark);
    }

    private void finishOnLeft(View view) {
        finish();
    }
    private void finishOnCancel(View view) {
        finish();
    }

    /**
     * Linear search of mItems by code; returns -1 when no item matches.
     */
    public int getPosition(String labelId) {
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getCode().equals(labelId)) return i;
        }
        return -1;
    }

    /**
     * Maps each label already on the resume to its index in mItems. Ids missing from the loaded
     * list are dropped, and a null label list yields an empty selection.
     */
    public List<Integer> getPositions() {
        List<Integer> positions = new ArrayList<>();
        if (mResumeBean.getLabelValue()!=null)
        {
            for (ResumeBean.LabelValue item : mResumeBean.getLabelValue()) {
                int pos = getPosition(String.valueOf(item.getId()));
                if (pos != -1) positions.add(pos);
            }
        }
        return positions;
    }

    private void saveLabelsAndRemark(View view) {
        // Reset so that repeated confirms do not append to the previous string.
        mLabels = "";
        //用于接口
        List<CodeValueBean> selectLabelItems = binding.lvLabel.getSelectLabelDatas();
        for (CodeValueBean it : selectLabelItems) {
            // The first code gets no leading comma, so selected codes 3 and 8 give "3,8". With no
            // selection, an empty string is still sent.
            if (TextUtils.isEmpty(mLabels)) {
                mLabels += it.getCode();
            } else {
                mLabels += "," + it.getCode();
            }
        }

        //保存标签
        mViewModel.saveResumeLabels(mId,mLabels);

        //辅助判断
        if (!TextUtils.isEmpty(mRemark))
            mViewModel.saveResumeRemark(mApplyId,mRemark);
    }
}
