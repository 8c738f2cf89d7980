/*
 * Lists the resumes a company has received, optionally narrowed to one job. The skipTo variant
 * that takes a job id stores it as the "job_id" extra and waits for a result. initData sets up the
 * list and observes the view model's received-resumes data, loadData requests that data, and
 * showResumes filters and displays each delivery. Tapping a row opens CompanyResumeDetailActivity
 * for that resume.
 */
package com.zendetor.job.ui.my.company.resume;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.CompanyResumeBean;
import com.zendetor.job.ui.company.resumes.details.CompanyResumeDetailActivity;
import com.zendetor.job.databinding.ActivityCompanyReceiveResumeBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.List;

/**
 * 应聘简历（职位收到的简历）
 */
public class CompanyReceiveResumeActivity extends BaseActivity<MainViewModel, ActivityCompanyReceiveResumeBinding> {
    private BinderAdapter mBinderAdapter;

    public static void skipTo(BaseActivity activity, String jobId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("job_id", jobId);
        activity.skipIntentForResult(CompanyReceiveResumeActivity.class, bundle, requestCode);
    }

    /**
     * Started without extras, so job_id is null and every received resume is shown.
     */
    public static void skipTo(Context context) {
        context.startActivity(new Intent(context, CompanyReceiveResumeActivity.class));
    }

    @Override
    public ActivityCompanyReceiveResumeBinding getViewBinding() {
        return ActivityCompanyReceiveResumeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.titleReceiveResume.tvTitle.setText("应聘简历");
        mBinderAdapter = new BinderAdapter();
        mBinderAdapter.addItemBinder(CompanyResumeBean.class, new CompanyResumeBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mBinderAdapter);
        // Results arrive through this observer after loadData asks the view model to fetch them.
        mViewModel.getCompanyReceiveResumesLiveData().observe(this, this::showResumes);
    }

    private void showResumes(Resource<List<CompanyResumeBean>> resource) {
        resource.handler(new OnCallback<List<CompanyResumeBean>>() {
            @Override
            public void onSuccess(List<CompanyResumeBean> data) {
                String jobId = getIntent().getStringExtra("job_id");
                // A row is kept only when its info_id, turned into a string, equals the job id;
                // for job id "12", an item with info_id 12 stays and one with 13 is removed.
                if (jobId != null) data.removeIf(item -> !jobId.equals(String.valueOf(item.getInfo_id())));
                mBinderAdapter.setList(data);
                // The empty layout is set only when nothing is left after filtering.
                if (data.isEmpty()) {
                    mBinderAdapter.setEmptyView(R.layout.empty);
                }
            }
        });
    }

    @Override
    public void setListener() {
        binding.titleReceiveResume.title.ivLeft.setOnClickListener(v -> finish());
        // This uses mBinderAdapter, so initData must have created it before setListener runs.
        mBinderAdapter.setOnItemClickListener((adapter, view, position) -> {
            CompanyResumeBean item = (CompanyResumeBean) adapter.getItem(position);
            CompanyResumeDetailActivity.skipTo(this, String.valueOf(item.getUser_id()), String.valueOf(item.getId()),
                    item.getInfo_id(), item.getTitle(), item.getCreated_at(), 1);
        });
    }

    @Override
    public void loadData() {
        mViewModel.getCompanyReceiveResumes();
    }
}
