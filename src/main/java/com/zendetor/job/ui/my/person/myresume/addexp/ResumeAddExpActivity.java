/*
 * Edits one resume entry of a given type (1 work, 2 education, 3 project, 4 training) as a list of
 * rows. The type indexes the parallel tables KINDS, LISTS, TITLES and ROWS, and ROWS[type] gives
 * each row's title and field key. mRows holds one ResumeExpBean per row in the same order, so a
 * row index is also an index into ROWS[mType]. An id of 0 means a new entry; any other id loads
 * the resume, copies the matching entry into the rows and shows delete. Save turns the rows into a
 * key-to-property map and sends add or change, and success of a save or delete returns RESULT_OK
 * and finishes.
 */
package com.zendetor.job.ui.my.person.myresume.addexp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.bean.ResumeExpBean;
import com.zendetor.job.databinding.ActivityResumeAddExpBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.my.EditContentActivity;
import com.zendetor.job.utils.FormatDateUtils;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.DatePicker;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.OptionPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 添加、修改、删除一段经历：type 1 工作、2 教育、3 项目、4 培训
 */
public class ResumeAddExpActivity extends BaseActivity<MainViewModel, ActivityResumeAddExpBinding> {
    /**
     * Index 0 is an empty placeholder so that types 1 to 4 index these arrays directly; KINDS
     * names the entry kind sent to the view model, and LISTS names the array inside the serialized
     * resume.
     */
    private static final String[] KINDS = {"", "work", "edu", "project", "train"};
    private static final String[] LISTS = {"", "works", "educations", "projects", "trains"};
    private static final String[] TITLES = {"", "工作经历", "教育经历", "项目经历", "培训经历"};
    /**
     * In every type the join_at row sits directly before leave_at, which onSaveClick relies on
     * when it names the row at i - 1.
     */
    private static final String[][][] ROWS = {{},
            {{"公司名称", "company"}, {"职位名称", "job"}, {"开始时间", "join_at"}, {"结束时间", "leave_at"}, {"工作内容", "content"}},
            {{"学校名称", "school"}, {"学历", "education"}, {"专业", "major"}, {"入学时间", "join_at"}, {"毕业时间", "leave_at"}},
            {{"项目名称", "name"}, {"担任角色", "job"}, {"开始时间", "join_at"}, {"结束时间", "leave_at"}, {"项目描述", "content"}},
            {{"培训机构", "name"}, {"开始时间", "join_at"}, {"结束时间", "leave_at"}, {"培训内容", "content"}}};

    private int mType;
    private int mId;
    private final List<ResumeExpBean> mRows = new ArrayList<>();
    private final BinderAdapter mAdapter = new BinderAdapter();

    public static void skipTo(BaseActivity activity, int type, int requestCode) {
        skipTo(activity, type, 0, requestCode);
    }

    public static void skipTo(BaseActivity activity, ResumeBean.Works works, int requestCode) {
        // A null entry becomes id 0, which opens the screen in add mode.
        skipTo(activity, 1, works == null ? 0 : works.getId(), requestCode);
    }

    public static void skipTo(BaseActivity activity, ResumeBean.Educations educations, int requestCode) {
        skipTo(activity, 2, educations == null ? 0 : educations.getId(), requestCode);
    }

    public static void skipTo(BaseActivity activity, ResumeBean.Projects projects, int requestCode) {
        skipTo(activity, 3, projects == null ? 0 : projects.getId(), requestCode);
    }

    public static void skipTo(BaseActivity activity, ResumeBean.Trains trains, int requestCode) {
        skipTo(activity, 4, trains == null ? 0 : trains.getId(), requestCode);
    }

    private static void skipTo(BaseActivity activity, int type, int id, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("id", id);
        activity.skipIntentForResult(ResumeAddExpActivity.class, bundle, requestCode);
    }

    @Override
    public ActivityResumeAddExpBinding getViewBinding() {
        return ActivityResumeAddExpBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing type defaults to 1 (work).
        mType = getIntent().getIntExtra("type", 1);
        mId = getIntent().getIntExtra("id", 0);
        binding.titleAddExp.tvTitle.setText(TITLES[mType]);
        binding.tvDelete.setVisibility(mId == 0 ? View.GONE : View.VISIBLE);
        for (String[] row : ROWS[mType]) {
            // Each row starts empty with a prompt built from its title: date and education rows
            // get "请选择" (please choose), the rest "请填写" (please fill in), so "开始时间" gets
            // "请选择开始时间".
            mRows.add(new ResumeExpBean(row[0], "", (row[1].endsWith("_at") || row[1].equals("education") ? "请选择" : "请填写") + row[0], ""));
        }
        mAdapter.addItemBinder(ResumeExpBean.class, new ResumeAddExpBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(this));
        binding.rl.setAdapter(mAdapter);
        mAdapter.setList(mRows);
        mViewModel.getResumeLiveData().observe(this, new ResumeAddExpObserver(this, 0));
        // Add and change results share selector 1, so both are handled the same way.
        mViewModel.getAddResumeExpLiveData().observe(this, new ResumeAddExpObserver(this, 1));
        mViewModel.getChangeResumeExpLiveData().observe(this, new ResumeAddExpObserver(this, 1));
        mViewModel.getDeleteResumeExpLiveData().observe(this, new ResumeAddExpObserver(this, 2));
    }

    @Override
    public void setListener() {
        binding.titleAddExp.title.ivLeft.setOnClickListener(new ResumeAddExpClickListener(this, 2));
        binding.btSave.setOnClickListener(new ResumeAddExpClickListener(this, 0));
        binding.tvDelete.setOnClickListener(new ResumeAddExpClickListener(this, 1));
        mAdapter.setOnItemClickListener(new ResumeAddExpDialogListener(this));
    }

    @Override
    public void loadData() {
        // Only an edit needs the current resume; a new entry starts with blank rows.
        if (mId != 0) {
            mViewModel.getResume();
        }
    }

    public static void onExpLoaded(ResumeAddExpActivity activity, Resource resource) {
        resource.handler(activity.new OnCallback<ResumeBean>() {
            @Override
            public void onSuccess(ResumeBean data) {
                // The resume is round-tripped through Gson to a JsonObject so the array for this
                // type can be picked by name; for type 2 that is "educations". A missing array
                // leaves the rows untouched.
                JsonArray list = GsonUtils.fromJson(GsonUtils.toJson(data), JsonObject.class).getAsJsonArray(LISTS[activity.mType]);
                for (JsonElement element : list == null ? new JsonArray() : list) {
                    // Only the element whose id equals mId is copied into the rows.
                    if (element.getAsJsonObject().get("id").getAsInt() == activity.mId) {
                        activity.fill(element.getAsJsonObject());
                    }
                }
            }
        });
    }

    private void fill(JsonObject exp) {
        for (int i = 0; i < mRows.size(); i++) {
            String key = ROWS[mType][i][1];
            // property holds the stored field value, or an empty string when the field is absent
            // or JSON null.
            String property = exp.has(key) && !exp.get(key).isJsonNull() ? exp.get(key).getAsString() : "";
            // For education the row shows education_value, while the property keeps the education
            // code.
            String value = key.equals("education") ? exp.get("education_value").getAsString() : property;
            mRows.get(i).setProperty(property);
            // An empty leave_at is shown as "至今" (until now), the same form onEndDatePicked stores
            // with an empty property.
            mRows.get(i).setValue(key.equals("leave_at") && property.isEmpty() ? "至今" : value);
        }
        mAdapter.notifyDataSetChanged();
    }

    public static void onListItemClick(ResumeAddExpActivity activity, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ResumeExpBean row = activity.mRows.get(position);
        String key = ROWS[activity.mType][position][1];
        if (key.equals("education")) {
            OptionPicker picker = activity.getOptionPicker("选择学历");
            picker.setData(SystemConst.getEduList(true));
            picker.setOnOptionPickedListener(new ResumeAddExpPickerListener(activity, position, 0));
            picker.show();
        } else if (key.equals("join_at")) {
            DatePicker picker = activity.getDatePicker(row.getTitle(), row.getProperty());
            picker.setOnDatePickedListener(new ResumeAddExpPickerListener(activity, position, 1));
            picker.show();
        } else if (key.equals("leave_at")) {
            Calendar now = Calendar.getInstance();
            DatePicker picker = activity.getEndDatePicker(row.getTitle(), row.getProperty(), now.get(Calendar.YEAR), 12, 31);
            picker.setOnDatePickedListener(new ResumeAddExpPickerListener(activity, position, 2));
            picker.show();
        } else {
            // Free-text rows reuse their position as the request code, so onActivityResult can
            // tell which row the returned text belongs to.
            EditContentActivity.skipTo(activity, row.getTitle(), "", row.getValue(), row.getHint(), position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is used as a row index only when it falls within mRows; the returned
        // "content" becomes both the shown value and the saved property.
        if (resultCode == RESULT_OK && data != null && requestCode < mRows.size()) {
            setRow(requestCode, data.getStringExtra("content"), data.getStringExtra("content"));
        }
    }

    private void setRow(int index, String value, String property) {
        mRows.get(index).setValue(value);
        mRows.get(index).setProperty(property);
        mAdapter.notifyItemChanged(index);
    }

    public static void onStartDatePicked(ResumeAddExpActivity activity, int index, int year, int month, int day) {
        onDateSelected(activity, index, year, month, day);
    }

    public static void onEndDatePicked(ResumeAddExpActivity activity, int index, int year, int month, int day) {
        String value = FormatDateUtils.getEndTime(year, month);
        // When getEndTime returns "至今", the property is left empty; fill shows an empty property
        // as "至今" again, and onSaveClick skips it in the date-order check.
        activity.setRow(index, value, value.equals("至今") ? "" : FormatDateUtils.getTime(year, month, day));
    }

    public static void onDateSelected(ResumeAddExpActivity activity, int index, int year, int month, int day) {
        // The row shows getTime(year, month), while the property keeps the full getTime(year,
        // month, day) form.
        activity.setRow(index, FormatDateUtils.getTime(year, month), FormatDateUtils.getTime(year, month, day));
    }

    public static void onOptionSelected(ResumeAddExpActivity activity, int index, int position, Object item) {
        CodeValueBean bean = (CodeValueBean) item;
        // The option's value is displayed, and its code is what gets saved.
        activity.setRow(index, bean.getValue(), bean.getCode());
    }

    public static void onSaveClick(ResumeAddExpActivity activity, View v) {
        HashMap<String, Object> params = new HashMap<>();
        String joinAt = "";
        for (int i = 0; i < activity.mRows.size(); i++) {
            ResumeExpBean row = activity.mRows.get(i);
            String key = ROWS[activity.mType][i][1];
            // Length limits depend on the key: content 1000, job 50, every other field 100. They
            // are checked against the displayed value, so a 60-character 职位名称 toasts
            // "职位名称不能超过50个字".
            int max = key.equals("content") ? 1000 : key.equals("job") ? 50 : 100;
            // Every row is required except major, and the first empty row stops the save and
            // toasts its prompt.
            if (TextUtils.isEmpty(row.getValue()) && !key.equals("major")) {
                ToastUtils.showShort(row.getHint());
                return;
            }
            if (row.getValue().length() > max) {
                ToastUtils.showShort(row.getTitle() + "不能超过" + max + "个字");
                return;
            }
            if (key.equals("join_at")) {
                // joinAt keeps the start date's property so the following leave_at row can be
                // compared with it.
                joinAt = row.getProperty();
            }
            // Dates are compared as strings with compareTo. An empty leave_at property skips the
            // check, and a start that sorts after the end stops the save.
            if (key.equals("leave_at") && !row.getProperty().isEmpty() && joinAt.compareTo(row.getProperty()) > 0) {
                ToastUtils.showShort(activity.mRows.get(i - 1).getTitle() + "应该在" + row.getTitle() + "之前");
                return;
            }
            // The map carries properties rather than display values, keyed by each row's field
            // name.
            params.put(key, row.getProperty());
        }
        if (activity.mId == 0) {
            activity.mViewModel.addResumeExp(KINDS[activity.mType], params);
        } else {
            // A change also sends the entry id; an add does not.
            params.put("id", activity.mId);
            activity.mViewModel.changeResumeExp(KINDS[activity.mType], params);
        }
    }

    public static void onSaveResult(ResumeAddExpActivity activity, Resource resource) {
        activity.finishOnSuccess(resource);
    }

    public static void onDeleteClick(ResumeAddExpActivity activity, View v) {
        ConfirmPopupView popupView = new ConfirmPopupView(activity);
        popupView.title = "提示";
        // For type 1 this reads "确定删除这段工作经历吗？" (delete this work experience?).
        popupView.content = "确定删除这段" + TITLES[activity.mType] + "吗？";
        popupView.cancelText = "取消";
        popupView.confirmText = "确定";
        popupView.confirmListener = new ResumeAddExpDialogListener(activity);
        popupView.show();
    }

    public static void onDialogConfirm(ResumeAddExpActivity activity) {
        // Deletion is keyed by kind and mId, so it applies only to an existing entry; the delete
        // button is hidden when mId is 0.
        activity.mViewModel.deleteResumeExp(KINDS[activity.mType], activity.mId);
    }

    public static void onDeleteResult(ResumeAddExpActivity activity, Resource resource) {
        activity.finishOnSuccess(resource);
    }

    private void finishOnSuccess(Resource resource) {
        resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // RESULT_OK lets the opening screen, such as MyResumeActivity, reload the resume.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    public static void onBackClick(ResumeAddExpActivity activity, View v) {
        activity.finish();
    }
}
