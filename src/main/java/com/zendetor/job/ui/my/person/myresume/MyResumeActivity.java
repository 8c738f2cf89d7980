/*
 * Shows the user's resume and sends edits to other screens. initData wires three RecyclerViews
 * (work, education, project) to their own BinderAdapters and observes the view model's resume data
 * through a ResumeLocationObserver that holds a main-looper Handler. loadData asks for the resume,
 * and bindResume fills the views and keeps the bean in mResume for later clicks. The static
 * on...Click methods take the activity explicitly and start editors for a result under
 * REQUEST_EDIT, and onActivityResult reloads whenever one returns RESULT_OK. Click and refresh
 * listeners are MyResumeClickListener and MyResumeListListener instances built with this activity
 * and an integer selector.
 */
package com.zendetor.job.ui.my.person.myresume;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.databinding.ActivityMyResumeBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.my.EditContentActivity;
import com.zendetor.job.ui.my.person.myresume.addexp.ResumeAddExpActivity;
import com.zendetor.job.ui.my.person.myresume.basic.BasicPersonInfoActivity;
import com.zendetor.job.ui.my.person.myresume.skill.ResumeSkillActivity;
import com.zendetor.job.utils.click.AdapterItemClickBean;
import com.zendetor.job.utils.click.ClickUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 我的简历
 */
public class MyResumeActivity extends BaseActivity<MainViewModel, ActivityMyResumeBinding> {
    /**
     * Every editor this screen starts uses this request code; onActivityResult does not check it,
     * so any RESULT_OK return triggers a reload.
     */
    public static final int REQUEST_EDIT = 1;

    private final BinderAdapter mWorkAdapter = new BinderAdapter();
    private final BinderAdapter mEduAdapter = new BinderAdapter();
    private final BinderAdapter mProjectAdapter = new BinderAdapter();
    /**
     * The last resume bound; it is null until the first successful load, a case that
     * onAdvantageClick and onSkillClick handle.
     */
    private ResumeBean mResume;

    public static void skipTo(BaseActivity activity, int requestCode) {
        activity.skipIntentForResult(MyResumeActivity.class, requestCode);
    }

    public static void skipTo(BaseFragment fragment, int requestCode) {
        fragment.skipIntentForResult(MyResumeActivity.class, requestCode);
    }

    @Override
    public ActivityMyResumeBinding getViewBinding() {
        return ActivityMyResumeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.titleMyResume.tvTitle.setText("我的简历");
        initList(binding.rlWork, mWorkAdapter, ResumeBean.Works.class);
        initList(binding.rlEdu, mEduAdapter, ResumeBean.Educations.class);
        initList(binding.rlProject, mProjectAdapter, ResumeBean.Projects.class);
        // The Handler is tied to the main looper, so work posted to it, as in onResumeUpdated,
        // runs on the UI thread.
        mViewModel.getResumeLiveData().observe(this, new ResumeLocationObserver(this, new Handler(Looper.getMainLooper()), 0));
    }

    private void initList(RecyclerView list, BinderAdapter adapter, Class<?> cls) {
        adapter.addItemBinder(cls, new MyResumeExpBinder());
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        binding.titleMyResume.title.ivLeft.setOnClickListener(new MyResumeClickListener(this, 0));
        binding.llBasic.setOnClickListener(new MyResumeClickListener(this, 2));
        binding.tvIntention.setOnClickListener(new MyResumeClickListener(this, 3));
        binding.tvAdvantage.setOnClickListener(new MyResumeClickListener(this, 4));
        binding.tvAddWork.setOnClickListener(new MyResumeClickListener(this, 5));
        binding.tvAddEdu.setOnClickListener(new MyResumeClickListener(this, 6));
        binding.tvAddProject.setOnClickListener(new MyResumeClickListener(this, 7));
        binding.tvSkill.setOnClickListener(this::onSkillClick);
        ClickUtils.adapterItemClick(mWorkAdapter, new MyResumeListListener(this, 0));
        ClickUtils.adapterItemClick(mEduAdapter, new MyResumeListListener(this, 1));
        ClickUtils.adapterItemClick(mProjectAdapter, new MyResumeListListener(this, 2));
        // The pull-to-refresh listener is built with selector 0, the same selector the work
        // adapter's item listener uses.
        binding.srl.setOnRefreshListener(new MyResumeListListener(this, 0));
    }

    @Override
    public void loadData() {
        mViewModel.getResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Setting RESULT_OK passes the change on to whoever opened this screen, and then the
        // resume is fetched again.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            loadData();
        }
    }

    public static void onResumeLoaded(MyResumeActivity activity, Resource resource) {
        // The refresh indicator is stopped before the outcome is checked, so it stops whether or
        // not the load succeeded.
        activity.binding.srl.setRefreshing(false);
        // Because this method is static, activity.new is needed to create the inner OnCallback
        // with the activity as its enclosing instance.
        resource.handler(activity.new OnCallback<ResumeBean>() {
            @Override
            public void onSuccess(ResumeBean data) {
                activity.bindResume(data);
            }
        });
    }

    public static void onResumeUpdated(MyResumeActivity activity, Handler handler, Resource resource) {
        // Posting defers onResumeLoaded to the handler's looper instead of running it in the
        // caller's frame.
        handler.post(() -> onResumeLoaded(activity, resource));
    }

    public static void onRefreshResult(MyResumeActivity activity, Resource resource) {
        activity.reloadOnSuccess(resource);
    }

    public static void onDeleteExpResult(MyResumeActivity activity, Resource resource) {
        activity.reloadOnSuccess(resource);
    }

    /**
     * Only a success triggers loadData here; the data delivered with it is ignored.
     */
    private void reloadOnSuccess(Resource resource) {
        resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                loadData();
            }
        });
    }

    private void bindResume(ResumeBean resume) {
        mResume = resume;
        // A missing user_photo passes a null model to Glide instead of dereferencing the photo.
        Glide.with(this).load(resume.getUser_photo() == null ? null : resume.getUser_photo().getUrl()).into(binding.ivAvatar);
        binding.tvName.setText(resume.getName());
        // The line joins four parts with " · ": gender name, education, work experience and phone.
        binding.tvBasic.setText(SystemConst.getGenderName(resume.getGender()) + " · " + resume.getEdu_value() + " · "
                + resume.getWork_exp_value() + " · " + resume.getPhone());
        // The intention line holds each category name followed by a space, then the salary, then
        // each region preceded by a space, then the work type and availability. Categories "Cook"
        // and "Driver", a salary of 3000 to 5000 and no regions give "Cook Driver 3000-5000"
        // followed by a space-separated work type and availability.
        StringBuilder intention = new StringBuilder();
        if (resume.getInfoCateforyArrObj() != null) {
            for (ResumeBean.InfoCateforyArrObj category : resume.getInfoCateforyArrObj()) {
                intention.append(category.getName()).append(" ");
            }
        }
        // A salary_from of -1 shows "不限" (no limit) instead of a range, and the upper bound is
        // ignored.
        intention.append(resume.getJob_salary_from() == -1 ? "不限" : resume.getJob_salary_from() + "-" + resume.getJob_salary_to());
        if (resume.getJob_regions() != null) {
            for (int region : resume.getJob_regions()) {
                intention.append(" ").append(SystemConst.getResumeRegionName(region));
            }
        }
        binding.tvIntention.setText(intention.append(" ").append(resume.getWork_type_value()).append(" ").append(resume.getJob_instant_value()));
        binding.tvAdvantage.setText(resume.getDescription());
        mWorkAdapter.setList(resume.getWorks());
        mEduAdapter.setList(resume.getEducations());
        mProjectAdapter.setList(resume.getProjects());
        // Skills are stored joined with "|" and shown with two spaces between them, so "Java|SQL"
        // becomes "Java  SQL"; an empty skill string clears the text.
        binding.tvSkill.setText(TextUtils.isEmpty(resume.getSkill()) ? null : resume.getSkill().replace("|", "  "));
    }

    public static void onBackClick(MyResumeActivity activity, View v) {
        activity.finish();
    }

    public static void onPreviewClick(MyResumeActivity activity, View v) {
    }

    public static void onBasicInfoClick(MyResumeActivity activity, View v) {
        BasicPersonInfoActivity.skipTo(activity, BasicPersonInfoActivity.BASIC_INFO, REQUEST_EDIT);
    }

    public static void onJobIntentionClick(MyResumeActivity activity, View v) {
        BasicPersonInfoActivity.skipTo(activity, BasicPersonInfoActivity.JOB_INTENT, REQUEST_EDIT);
    }

    public static void onAdvantageClick(MyResumeActivity activity, View v) {
        // With no resume loaded yet, the editor opens with an empty description.
        String description = activity.mResume == null ? "" : activity.mResume.getDescription();
        EditContentActivity.skipTo(activity, "自我描述", "介绍一下自己的优势", description, "请填写自我描述", REQUEST_EDIT);
    }

    public static void onAddWorkExpClick(MyResumeActivity activity, View v) {
        // The typed null picks the Works overload of ResumeAddExpActivity.skipTo, which turns null
        // into id 0, the add-new mode.
        ResumeAddExpActivity.skipTo(activity, (ResumeBean.Works) null, REQUEST_EDIT);
    }

    public static void onAddEduExpClick(MyResumeActivity activity, View v) {
        ResumeAddExpActivity.skipTo(activity, (ResumeBean.Educations) null, REQUEST_EDIT);
    }

    public static void onAddProjectExpClick(MyResumeActivity activity, View v) {
        ResumeAddExpActivity.skipTo(activity, (ResumeBean.Projects) null, REQUEST_EDIT);
    }

    public static void onWorkExpItemClick(MyResumeActivity activity, AdapterItemClickBean clickBean) {
        // mWorkAdapter is filled from getWorks(), so its items are Works, and passing one opens
        // the editor for that entry's id.
        ResumeAddExpActivity.skipTo(activity, (ResumeBean.Works) clickBean.adapter.getItem(clickBean.position), REQUEST_EDIT);
    }

    public static void onEduExpItemClick(MyResumeActivity activity, AdapterItemClickBean clickBean) {
        ResumeAddExpActivity.skipTo(activity, (ResumeBean.Educations) clickBean.adapter.getItem(clickBean.position), REQUEST_EDIT);
    }

    public static void onProjectExpItemClick(MyResumeActivity activity, AdapterItemClickBean clickBean) {
        ResumeAddExpActivity.skipTo(activity, (ResumeBean.Projects) clickBean.adapter.getItem(clickBean.position), REQUEST_EDIT);
    }

    private void onSkillClick(View v) {
        ArrayList<String> skills = new ArrayList<>();
        // With no resume, or an empty skill string, the skill screen opens with an empty list.
        if (mResume != null && !TextUtils.isEmpty(mResume.getSkill())) {
            // split takes a regex, so "|" must be escaped; "Java|SQL" gives Java and SQL, and
            // trailing empty pieces are dropped.
            skills.addAll(Arrays.asList(mResume.getSkill().split("\\|")));
        }
        ResumeSkillActivity.skipTo(this, skills, REQUEST_EDIT);
    }
}
