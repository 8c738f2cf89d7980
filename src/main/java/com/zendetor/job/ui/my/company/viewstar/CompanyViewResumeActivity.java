/*
 * Lists resumes for a company account under one of three headings chosen by an integer type. The
 * type arrives in the launch bundle, picks the title from TITLES and is passed to the view model
 * request in loadData. Results come back through the observed live data and show as
 * CompanyResumeBinder rows, or as an empty layout when the list is empty.
 */
package com.zendetor.job.ui.my.company.viewstar;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.CompanyResumeBean;
import com.zendetor.job.databinding.ActivityCompanyViewResumeBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.my.company.resume.CompanyResumeBinder;

import java.util.List;

/**
 * 浏览过的简历 / 收藏的简历 / 看过我的
 */
public class CompanyViewResumeActivity extends BaseActivity<MainViewModel, ActivityCompanyViewResumeBinding> {
    /**
     * Index 0 is empty so that types 1 to 3 index the array directly; a type outside 0..3 throws
     * ArrayIndexOutOfBoundsException in initData.
     */
    private static final String[] TITLES = {"", "浏览过的简历", "收藏的简历", "看过我的"};
    private BinderAdapter mBinderAdapter;
    private int mType;

    public static void skipTo(BaseFragment fragment, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // The type doubles as the request code, so the result reaching the fragment carries which
        // list was shown.
        fragment.skipIntentForResult(CompanyViewResumeActivity.class, bundle, type);
    }

    @Override
    public ActivityCompanyViewResumeBinding getViewBinding() {
        return ActivityCompanyViewResumeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without the extra the screen falls back to type 1.
        mType = getIntent().getIntExtra("type", 1);
        binding.titleViewResume.tvTitle.setText(TITLES[mType]);
        mBinderAdapter = new BinderAdapter();
        mBinderAdapter.addItemBinder(CompanyResumeBean.class, new CompanyResumeBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mBinderAdapter);
        mViewModel.getCompanyViewResumesLiveData().observe(this, this::showResumes);
    }

    private void showResumes(Resource<List<CompanyResumeBean>> resource) {
        resource.handler(new OnCallback<List<CompanyResumeBean>>() {
            @Override
            public void onSuccess(List<CompanyResumeBean> data) {
                mBinderAdapter.setList(data);
                // The empty layout is set only for an empty list; a non-empty list is shown by
                // setList alone.
                if (data.isEmpty()) {
                    mBinderAdapter.setEmptyView(R.layout.empty);
                }
            }
        });
    }

    @Override
    public void setListener() {
        binding.titleViewResume.ivLeft.setOnClickListener(v -> finish());
    }

    @Override
    public void loadData() {
        mViewModel.getCompanyViewResumes(mType);
    }
}
