package com.zendetor.job.ui.my.person.myresume.skill;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.ResumeSkillAddBean;
import com.zendetor.job.bean.ResumeSkillBean;
import com.zendetor.job.databinding.ActivityResumeSkillBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.my.EditContentActivity;
import com.zendetor.job.utils.MyThemeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import params.ParamsUtils;

import com.blankj.utilcode.util.ToastUtils;

/**
 * mList always ends with exactly one ResumeSkillAddBean, and every entry before it is a
 * ResumeSkillBean. Adding inserts before that entry, and saving skips it.
 */
public class ResumeSkillActivity extends BaseActivity<MainViewModel, ActivityResumeSkillBinding> {
    public static final int REQUEST_ADD = 1;
    public static final String SKILL = "skill";
    private BinderAdapter mAdapter;
    private List<Object> mList;
    private List<String> mSkills;

    @Override
    public ActivityResumeSkillBinding getViewBinding() {
        return ActivityResumeSkillBinding.inflate(getLayoutInflater());
    }

    // Static bridges used by the listener classes of this package.
    public static void dispatchSkillDeleteClick(ResumeSkillActivity activity, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        activity.onSkillDeleteClick(adapter, view, position);
    }

    public static void dispatchSkillItemClick(ResumeSkillActivity activity, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        activity.onSkillItemClick(adapter, view, position);
    }

    private void onSaveResult(Resource resource) {
        resource.handler(new BaseActivity.OnCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("保存成功");
                ResumeSkillActivity.this.setResult(RESULT_OK);
                ResumeSkillActivity.this.finish();
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSkillItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Matches on exact class name, so only the trailing add item opens the editor. Clicks on
        // skill entries do nothing.
        if (adapter.getItem(position).getClass().getName().equals(ResumeSkillAddBean.class.getName())) {
            EditContentActivity.skipTo(this, "个人技能", "添加自己的个人技能，突出自己的优势", "", "请填写个人技能", REQUEST_ADD);
        }
    }

    private void onSkillDeleteClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // position comes from a child click on iv_skill_delete. The whole list is then handed back
        // to the adapter.
        this.mList.remove(position);
        this.mAdapter.setList(this.mList);
    }

    private void onSaveClick(View view) {
        List<Object> list = this.mList;
        String skills = "";
        // The last entry is the "add" item, not a skill.
        for (Object item : list.subList(0, list.size() - 1)) {
            if (TextUtils.isEmpty(skills)) {
                StringBuilder builder = new StringBuilder(skills);
                builder.append(((ResumeSkillBean) item).getName());
                skills = builder.toString();
            } else {
                StringBuilder builder = new StringBuilder(skills).append("|");
                builder.append(((ResumeSkillBean) item).getName());
                skills = builder.toString();
            }
        }
        // Sent under the same "skill" key that carries the incoming list in the extras.
        HashMap map = ParamsUtils.mapOf(SKILL, skills);
        this.mViewModel.changeResume(map);
    }

    public static void dispatchSaveResult(ResumeSkillActivity activity, Resource resource) {
        activity.onSaveResult(resource);
    }

    public static void dispatchBackClick(ResumeSkillActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void dispatchSaveClick(ResumeSkillActivity activity, View view) {
        activity.onSaveClick(view);
    }

    /**
     * A null list is allowed; the screen then shows only the add item.
     */
    public static void skipTo(BaseActivity activity, ArrayList<String> arrayList, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(SKILL, arrayList);
        activity.skipIntentForResult(ResumeSkillActivity.class, bundle, requestCode);
    }

    @Override
    public void initData(Bundle bundle) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.mSkills = extras.getStringArrayList(SKILL);
        }
        this.binding.titleSkill.tvResumeTitle.setText("我的个人技能");
        this.mAdapter = new BinderAdapter();
        this.mAdapter.addItemBinder(ResumeSkillBean.class, new ResumeSkillDeleteBinder());
        this.mAdapter.addItemBinder(ResumeSkillAddBean.class, new ResumeSkillAddBinder());
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        this.binding.rl.setLayoutManager(flexboxLayoutManager);
        this.binding.rl.setAdapter(this.mAdapter);
        MyThemeUtils.setButtonBackground(this.binding.btSave);
        this.mList = new ArrayList();
        if (this.mSkills != null) {
            for (String skill : this.mSkills) {
                this.mList.add(new ResumeSkillBean(skill));
            }
        }
        this.mList.add(new ResumeSkillAddBean("添加"));
        this.mAdapter.setList(this.mList);
        // On success, this activity returns RESULT_OK and finishes. Other outcomes depend on
        // Resource.handler.
        this.mViewModel.getChangeResumeLiveData().observe(this, resource -> dispatchSaveResult(this, resource));
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_ADD && resultCode == RESULT_OK) {
            // A RESULT_OK reply is expected to carry a non-null intent with a "content" extra.
            String stringExtra = intent.getStringExtra("content");
            ResumeSkillBean resumeSkillBean = new ResumeSkillBean(stringExtra);
            List<Object> list = this.mList;
            // Inserting at size - 1 keeps the add item last, as onSaveClick requires.
            list.add(list.size() - 1, resumeSkillBean);
            this.mAdapter.setList(this.mList);
        }
    }

    @Override
    public void setListener() {
        // ResumeSkillClickListener type 0 means back, and 1 means save.
        this.binding.titleSkill.title.ivLeft.setOnClickListener(new ResumeSkillClickListener(this, 0));
        this.mAdapter.setOnItemClickListener(new ResumeSkillItemListener(this));
        // Only the delete icon reports child clicks, so every child click is treated as a delete.
        this.mAdapter.addChildClickViewIds(R.id.iv_skill_delete);
        this.mAdapter.setOnItemChildClickListener(new ResumeSkillItemListener(this));
        this.binding.btSave.setOnClickListener(new ResumeSkillClickListener(this, 1));
    }
}
