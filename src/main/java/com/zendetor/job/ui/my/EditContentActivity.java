/*
 * A dialog-styled editor that takes a title, tips, initial content and hint from its intent
 * extras, lets the user edit one text field, checks the text by rules chosen from the title or
 * tips, and returns it through setResult. The title also picks a length limit and, for some
 * titles, a server call: a category template fetch in initData, and a resume update in
 * submitContent whose result closes the screen. Callers open it with skipTo and read the CONTENT
 * extra from the result.
 */
package com.zendetor.job.ui.my;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.event.EditWorkContentEvent;
import com.zendetor.job.databinding.ActivityEditContentBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.MyThemeUtils;

import java.util.HashMap;

import params.ParamsUtils;

/**
 * 我的 编辑内在
 */
public class EditContentActivity extends BaseActivity<MainViewModel, ActivityEditContentBinding> {

    /**
     * Bundle keys shared by skipTo, initData and the result intent; callers read the edited text
     * back under CONTENT.
     */
    public static final String TITLE = "title";
    public static final String TIPS = "tips";
    public static final String CONTENT = "content";
    public static final String HINT = "hint";
    public static final String CATEGORY_ID = "category_id";
    /**
     * Empty defaults let mTitle.equals and mTips.equals run when no extras are passed; a present
     * bundle without a key still yields null.
     */
    private String mTitle = "";
    private String mTips = "";
    private String mContent = "";
    private String mHint = "";
    private static final String TAG = "EditContentActivity";

    @Override
    public void initData(Bundle savedInstanceState) {
        setActivityToDialogUI();
        Bundle bundle = getIntent().getExtras();
        MyThemeUtils.setViewBackground(binding.titleEditContent.tvEdit);
        if (bundle != null) {
            mTitle = bundle.getString(TITLE);
            mTips = bundle.getString(TIPS);
            mContent = bundle.getString(CONTENT);
            mHint = bundle.getString(HINT);

            binding.titleEditContent.tvEditTitle.setText(mTitle);
            binding.titleEditContent.tvTitleDesc.setText(mTips);
            binding.etContent.setText(mContent);
            binding.etContent.setHint(mHint);
        }

        // The template observer is registered for every title, but only the 职位描述 branch below
        // requests a template.
        initCallback();

        // The titles are exclusive, so at most one limit applies: 5000 for job description, 20000
        // for company intro, 1000 for work content; other titles keep the layout default.
        if ("职位描述".equals(mTitle)) {
            setEditTextLength(5000);
            String categoryId = bundle.getString(EditContentActivity.CATEGORY_ID);
            if (!TextUtils.isEmpty(categoryId)) {
                mViewModel.getCategoryTemplate(categoryId);
            }
        }
        if("公司介绍".equals(mTitle)){
            setEditTextLength(20000);
        }
        if ("自我描述".equals(mTitle)) {
            // For self description the text is saved on the server instead of returned, and this
            // observer closes the screen with RESULT_OK once that change succeeds.
            mViewModel.getChangeResumeLiveData().observe(this, resource -> handleResultFinish(resource));
        }
        if ("工作内容".equals(mTitle)) {
            setEditTextLength(1000);
        }

    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        binding.titleEditContent.ivLeft.
                setOnClickListener(v -> closeEditor(v));

        binding.titleEditContent.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitContent(v);
            }
        });
    }


    private void initCallback() {
        mViewModel.getCategoryTemplateLiveData().observe(this,
                resource -> handleCategoryResult(resource));
    }

    private void handleCategoryResult(Resource resource) {
        resource.handler(new CategoryTemplateCallback(this));
    }

    /**
     * Only success is overridden, so failures go to the base OnCallback handling and do not finish
     * the screen here.
     */
    private void handleResultFinish(Resource resource) {
        resource.handler(new OnCallback() {
            @Override
            public void onSuccess(Object data) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * 关闭编辑页面
     *
     * @param v
     */
    private void closeEditor(View v) {
        finish();
    }

    /**
     * Checks run as a chain of early returns; the first failing one shows a toast and leaves the
     * editor open. Some rules key on mTitle and others on mTips.
     */
    private void submitContent(View v) {
        String content = getStringByUI(binding.etContent);

        // Empty input shows the hint as the toast, except job description, which has its own
        // message.
        if (TextUtils.isEmpty(content)) {
            if (mTitle.equals("职位描述")) {
                ToastUtils.showShort("请输入职位描述");
                return;
            }
            ToastUtils.showShort(mHint);
            return;
        }


        // A name must be 2 to 20 characters and pass verifyName; 张三 passes, while a single
        // character or Latin letters fail.
        if (mTitle.equals("您的姓名")) {
            if (content.length() < 2 || content.length() > 20) {
                ToastUtils.showShort("请输入2-20个字符");
                return;
            }
            if (!verifyName(content)) {
                ToastUtils.showShort("请输入汉字或者\"·\"");
                return;
            }

        }

        // Skill tags allow at most six characters; the empty check above is the only lower bound.
        if (mTitle.equals("个人技能")) {
            if (content.length() > 6) {
                ToastUtils.showShort("请输入不超过6个字");
                return;
            }
        }

        if (mTitle.equals("自我描述")) {
            HashMap params = ParamsUtils.mapOf("description", content);
            mViewModel.changeResume(params);
            return;
        }
        // Contact names use the same name rule as 您的姓名 but cap the length at 10.
        if (mTips.equals("联系人名称")) {
            if (content.length() < 2 || content.length() > 10) {
                ToastUtils.showShort("请输入2-10个字符");
                return;
            }
            if (!verifyName(content)) {
                ToastUtils.showShort("请输入汉字或者\"·\"");
                return;
            }
        }

        if (mTips.equals("常用联系方式")) {
            // Input passes if it matches either phone pattern from SystemConst.
            if (!content.matches(SystemConst.PHONE_REGEX) && !content.matches(SystemConst.PHONE_REGEX2)) {
                ToastUtils.showShort("请输入正确的手机号或座机号");
                return;
            }
        }
        if (mTitle.equals("联系邮箱")) {
            // The address is lowercased before matching, and the lowercased form is what gets
            // returned.
            content = content.toLowerCase();
            if (!content.matches(SystemConst.EMAIL_REGEX)) {
                ToastUtils.showShort("请输入正确的邮箱");
                return;
            }
        }

        //进行事件广播
        if ("工作内容".equals(mTitle)) {
            // Work content is also posted on LiveEventBus, so observers other than the caller
            // receive it too, besides the result intent below.
            LiveEventBus.get(EditWorkContentEvent.class).post(new EditWorkContentEvent(content));
        }


        // Every title except self description that passes its checks ends here, returning the text
        // under CONTENT.
        Intent intent = new Intent();
        intent.putExtra(CONTENT, content);
        setResult(RESULT_OK, intent);
        finish();

    }

    /**
     * 简历中姓名的校验
     *
     * @param name
     * @return
     */
    public static boolean verifyName(String name) {
        // Splits on runs of the middle dot and requires each segment to be Chinese per
        // RegexUtils.isZh; for example 张·三 splits into 张 and 三 and passes, while 张·A fails on the
        // second segment.
        if (name.contains("·")) {
            String[] array = name.split("·+");
            for (String s : array) {
                Log.d(TAG, "verifyName: " + s);
                if (!RegexUtils.isZh(s)) {
                    return false;
                }
            }
            return true;
        } else {
            return RegexUtils.isZh(name);
        }

    }

    @SuppressLint("SetTextI18n")
    private void setEditTextLength(int limitSize) {
        // Replaces any existing filters with one length filter, so text beyond limitSize is cut
        // off; the counter shows current over limit, e.g. 120/1000.
        binding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limitSize)});
        binding.etContent.setMaxLines(10);
        // Each call adds another watcher; initData calls this at most once because only one title
        // can match.
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.tvLength.setText(s.length() + "/" + limitSize);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Sets the counter right away so prefilled content is counted before any edit.
        binding.tvLength.setText(binding.etContent.length() + "/" + limitSize);
        // The template area is shown only for the titles that set a limit.
        binding.llJobDeatilTemp.setVisibility(View.VISIBLE);
    }

    @Override
    public void finish() {
        // Overriding finish gives every exit path, including submit and result handling, the same
        // slide-out animation.
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    /**
     * 跳转到编辑页面
     */
    public static void skipTo(Activity activity, String title, String tips,
                              String content, String hint, int requestCode) {
        // Starts the editor for a result; the request code returns to the caller with CONTENT when
        // the user saves.
        Intent intent = new Intent(activity, EditContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(TIPS, tips);
        bundle.putString(CONTENT, content);
        bundle.putString(HINT, hint);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    /**
     * Same as above plus CATEGORY_ID, which initData uses only for the 职位描述 title to fetch a
     * template.
     */
    public static void skipTo(Activity activity, String title, String tips,
                              String content, String hint, String categoryId, int requestCode) {
        Intent intent = new Intent(activity, EditContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(TIPS, tips);
        bundle.putString(CONTENT, content);
        bundle.putString(HINT, hint);
        bundle.putString(CATEGORY_ID, categoryId);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    @Override
    public ActivityEditContentBinding getViewBinding() {
        return ActivityEditContentBinding.inflate(getLayoutInflater());
    }

    /**
     * Static entry points that forward to the private close, submit and result handlers for code
     * in the same package.
     */
    static void onPrimaryClick(EditContentActivity activity, View v) {
        activity.closeEditor(v);
    }

    static void onSecondaryClick(EditContentActivity activity, View v) {
        activity.submitContent(v);
    }

    static void finishWithResult(EditContentActivity activity, Resource resource) {
        activity.handleResultFinish(resource);
    }

    static void handleCategoryTemplate(EditContentActivity activity, Resource resource) {
        activity.handleCategoryResult(resource);
    }
}
