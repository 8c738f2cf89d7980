/*
 * Edits the current user's company profile. initData sets up five shared info rows: the name is
 * read-only, industry and size are picked, and introduction and address are typed. It also
 * observes the load and save results. loadData fetches the company, and showCompany fills the rows
 * plus the selection fields mCompanyTypeLeftId, mCompanyTypeRightId and mScale. Industry comes
 * back through onActivityResult and size from a SinglePicker. The save button validates the form
 * and sends one map to changeCompanyInfo, showing a loading dialog that handleSaved clears on
 * either outcome.
 */
package com.zendetor.job.ui.my.company.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.qqtheme.framework.picker.SinglePicker;

import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.CompanyBean;
import com.zendetor.job.bean.MultiChooseRightBean;
import com.zendetor.job.databinding.ActivityCompanyInfoBinding;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.company.select.CompanyChooseCategoryActivity;
import com.zendetor.job.ui.my.person.myresume.basic.BasicPersonInfoActivity;
import com.zendetor.job.utils.Config;

import java.util.HashMap;
import java.util.List;

/**
 * 公司信息
 */
public class CompanyInfoActivity extends BaseActivity<MainViewModel, ActivityCompanyInfoBinding> {
    /**
     * Request code for the category chooser, matched in onActivityResult.
     */
    public static final int REQUEST_TYPE = 8;
    /**
     * Company as loaded; it stays null until the first fetch succeeds, and the save button does
     * nothing until then because the request needs its id.
     */
    private CompanyBean mCompanyBean;
    /**
     * Subarea id of the chosen industry, shown to the left of the dash in the row and sent as
     * subarea_id.
     */
    private String mCompanyTypeLeftId;
    /**
     * Category id within that subarea, sent as category_id and handed to the chooser when it is
     * opened.
     */
    private String mCompanyTypeRightId;
    /**
     * Company size code matching an entry of Config.COMPANYSIZE; the row shows that entry's label,
     * not the code.
     */
    private String mScale;

    public static void skipTo(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CompanyInfoActivity.class), requestCode);
    }

    @Override
    public ActivityCompanyInfoBinding getViewBinding() {
        return ActivityCompanyInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.title.tvTitle.setText("公司信息");

        // The name row is display-only: no edit label, and its arrow is made INVISIBLE rather than
        // GONE, so the arrow still takes up its space.
        binding.includeCompanyName.tvInfoName.setText("公司名称");
        binding.includeCompanyName.tvInfoEdit.setVisibility(View.GONE);
        binding.includeCompanyName.ivInfoMore.setVisibility(View.INVISIBLE);

        binding.includeCompanyType.tvInfoName.setText("行业类别");
        binding.includeCompanyType.tvInfoValue.setHint("请选择行业类别");
        binding.includeCompanyType.tvInfoEdit.setVisibility(View.GONE);

        binding.includeCompanySize.tvInfoName.setText("公司规模");
        binding.includeCompanySize.tvInfoValue.setHint("请选择公司规模");
        binding.includeCompanySize.tvInfoEdit.setVisibility(View.GONE);

        binding.includeCompanyIntroduce.tvInfoName.setText("公司介绍");
        // Introduction and address hide the static value text and show the edit field instead, so
        // these two values are typed rather than picked.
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
        binding.includeCompanyAddress.ivInfoMore.setVisibility(View.INVISIBLE);

        mViewModel.getMyCompanyLiveData().observe(this, this::showCompany);
        mViewModel.getChangeCompanyInfoLiveData().observe(this, this::handleSaved);
    }

    @Override
    public void loadData() {
        mViewModel.getMyCompany();
    }

    private void showCompany(Resource resource) {
        resource.handler(new OnCallback<CompanyBean>() {
            @Override
            public void onSuccess(CompanyBean data) {
                mCompanyBean = data;
                binding.includeCompanyName.tvInfoValue.setText(data.getName());
                // A category needs both parts; if either is missing, the ids stay unset and saving
                // is refused until the user picks one.
                if (data.getSubarea() != null && data.getCategory() != null) {
                    mCompanyTypeLeftId = String.valueOf(data.getSubarea().getId());
                    mCompanyTypeRightId = String.valueOf(data.getCategory().getId());
                    binding.includeCompanyType.tvInfoValue.setText(data.getSubarea().getName() + "-" + data.getCategory().getName());
                }
                mScale = data.getScale();
                // Maps the stored scale code to its label; a null or unknown code matches nothing,
                // and the row keeps its hint.
                for (CodeValueBean bean : Config.COMPANYSIZE) {
                    if (bean.getCode().equals(mScale)) {
                        binding.includeCompanySize.tvInfoValue.setText(bean.getValue());
                    }
                }
                binding.includeCompanyIntroduce.edtInfoValue.setText(data.getIntro());
                binding.includeCompanyAddress.edtInfoValue.setText(data.getAddress());
            }
        });
    }

    private void handleSaved(Resource resource) {
        resource.handler(new OnCallback() {
            @Override
            public void onSuccess(Object data) {
                cancelLoading();
                ToastUtils.showShort("保存成功");
                // When BasicPersonInfoActivity's static flag is true, the user is sent on to
                // MainActivity. The flag is reset first so that later saves only close this
                // screen.
                if (BasicPersonInfoActivity.FAST_REGISTER_SUCCESS) {
                    BasicPersonInfoActivity.FAST_REGISTER_SUCCESS = false;
                    MainActivity.skipToNoNewTask(getContext(), 1002);
                }
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String code, String msg) {
                cancelLoading();
                // The loading dialog is dismissed before the default failure handling runs, so it
                // does not stay on screen after an error.
                super.onFailure(code, msg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return carrying this request code updates the industry; a cancelled
        // chooser leaves the previous choice in place.
        if (requestCode == REQUEST_TYPE && resultCode == RESULT_OK) {
            MultiChooseRightBean bean = (MultiChooseRightBean) data.getSerializableExtra("result");
            mCompanyTypeLeftId = String.valueOf(bean.getLeftId());
            mCompanyTypeRightId = String.valueOf(bean.getId());
            // The row shows the subarea and category names joined by a dash, the same format
            // showCompany uses.
            binding.includeCompanyType.tvInfoValue.setText(bean.getLeftName() + "-" + bean.getName());
        }
    }

    @Override
    public void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        binding.includeCompanyType.cslMenu.setOnClickListener(v ->
                CompanyChooseCategoryActivity.skipTo(this, 1, mCompanyTypeRightId, REQUEST_TYPE));
        binding.includeCompanySize.cslMenu.setOnClickListener(v -> {
            List<CodeValueBean> list = Config.COMPANYSIZE;
            SinglePicker<CodeValueBean> picker = new SinglePicker<>(this, list);
            // Preselects the entry whose code equals mScale; if nothing matches, the picker keeps
            // its default index.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getCode().equals(mScale)) {
                    picker.setSelectedIndex(i);
                }
            }
            picker.setTitleText("选择公司规模");
            picker.setOnItemPickListener((index, item) -> {
                // The code is kept for saving and only the label is displayed.
                mScale = item.getCode();
                binding.includeCompanySize.tvInfoValue.setText(item.getValue());
            });
            picker.show();
        });
        binding.button.setOnClickListener(v -> {
            // Checks run in the order below, and the first one that fails shows its toast and
            // stops; an empty introduction is reported even when the address is also empty.
            if (mCompanyBean == null) return;
            String intro = binding.includeCompanyIntroduce.edtInfoValue.getText().toString();
            if (TextUtils.isEmpty(intro)) {
                ToastUtils.showShort("请填写公司介绍");
                return;
            }
            if (TextUtils.isEmpty(mCompanyTypeLeftId) || TextUtils.isEmpty(mCompanyTypeRightId)) {
                ToastUtils.showShort("请选择公司类型");
                return;
            }
            if (TextUtils.isEmpty(mScale)) {
                ToastUtils.showShort("请选择公司的规模");
                return;
            }
            String address = binding.includeCompanyAddress.edtInfoValue.getText().toString();
            if (TextUtils.isEmpty(address)) {
                ToastUtils.showShort("请填写公司地址");
                return;
            }
            // The id identifies the company. Subarea and category are sent as strings because they
            // are stored as String.valueOf of the loaded or chosen ids.
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", mCompanyBean.getId());
            map.put("intro", intro);
            map.put("subarea_id", mCompanyTypeLeftId);
            map.put("category_id", mCompanyTypeRightId);
            map.put("scale", mScale);
            map.put("address", address);
            mViewModel.changeCompanyInfo(map);
            // The dialog is closed in handleSaved whether the save succeeds or fails.
            showLoading();
        });
    }
}
