/*
 * Base for screens: onCreate builds the view binding, sets it as content, obtains a ViewModel of
 * the class given as the first type argument, then calls the subclass hooks initData, setListener
 * and loadData in that order. Shared helpers read login and account state from SystemConst, start
 * other activities, show one reusable loading dialog with overridable mask hooks, restyle the
 * window as a bottom sheet and build preconfigured option and date pickers. onDestroy closes the
 * loading dialog and any confirm popup registered through setConfirmPopupView. The inner
 * OnCallback links Resource results to toasts and stops the swipe-refresh spinner once a request
 * finishes.
 */
package com.zendetor.job.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.login.LoginActivity;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.DatePicker;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.OptionPicker;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.DateFormatter;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.entity.DateEntity;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.widget.DateWheelLayout;

import java.lang.reflect.ParameterizedType;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public abstract class BaseActivity<VM extends MainViewModel, VB extends ViewBinding> extends AppCompatActivity {

    /**
     * Mode values passed to setDateMode: getBirthdayPicker uses the first, and every other date
     * picker uses the second.
     */
    private static final int DATE_MODE_YEAR_MONTH_DAY = 0;
    private static final int DATE_MODE_YEAR_MONTH = 1;
    /**
     * Request code used when showLogin opens the login screen; the result comes back through
     * onActivityResult, which forwards it to the visible fragments.
     */
    private static final int REQUEST_LOGIN = 1;

    public VM mViewModel;
    public VB binding;
    /**
     * Set by subclasses that have a pull-to-refresh view; OnCallback.onCompleted stops its
     * spinner, and the field stays null otherwise.
     */
    public SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressDialog mLoadingDialog;
    /**
     * Held only so that onDestroy can dismiss the popup together with the page.
     */
    private ConfirmPopupView mConfirmPopupView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView. Because getViewBinding runs before the
        // ViewModel is created, it must not use mViewModel.
        binding = getViewBinding();
        setContentView(binding.getRoot());
        // The provider is scoped to this activity, so the same ViewModel instance is returned
        // after a configuration change.
        mViewModel = new ViewModelProvider(this).get(getViewModelClass());
        // All three hooks run after the binding and the ViewModel are ready, so initData can use
        // both, and loadData runs only after the listeners are attached.
        initData(savedInstanceState);
        setListener();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Dialogs are closed before super.onDestroy so that none of them outlives the activity
        // window.
        cancelLoading();
        if (mConfirmPopupView != null) {
            mConfirmPopupView.dismiss();
            mConfirmPopupView = null;
        }
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    private Class<VM> getViewModelClass() {
        // Walks up from the runtime class to the first class whose generic superclass carries type
        // arguments, then returns the first argument. For class A extends BaseActivity<X, Y>, X is
        // returned at once; for B extends A, the walk first moves up one level to A.
        Class<?> cls = getClass();
        while (!(cls.getGenericSuperclass() instanceof ParameterizedType)) {
            cls = cls.getSuperclass();
        }
        return (Class<VM>) ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public abstract VB getViewBinding();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void setListener();

    public abstract void loadData();

    public Context getContext() {
        return this;
    }

    public boolean isLogin() {
        // Logged in means only that the stored token is non-empty; clearUserInfo empties it.
        return !TextUtils.isEmpty(SystemConst.getToken());
    }

    public boolean isCompanyAccount() {
        UserInfoBean userInfoBean = SystemConst.getUserInfoBean();
        // Returns false when no user info is stored, so isCompanyAccount and isPersonAccount can
        // both be false at the same time.
        return userInfoBean != null && userInfoBean.isCompanyAccount();
    }

    /**
     * 页面自己发起的请求，结果交给显示中的 Fragment
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every non-hidden fragment receives every result, whatever the request code; hidden
        // fragments, such as inactive tabs, are skipped.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public boolean isLocEnable() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Location counts as enabled if either the GPS provider or the network provider is on.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public boolean isPersonAccount() {
        UserInfoBean userInfoBean = SystemConst.getUserInfoBean();
        return userInfoBean != null && !userInfoBean.isCompanyAccount();
    }

    /**
     * 未登录或账号类型不符时的登录提示
     */
    public void showLogin(String title, String msg) {
        // Confirming opens the login screen with REQUEST_LOGIN; cancelling only closes the dialog.
        DialogUtils.INSTANCE.showMessage(this, title, msg, "去登录", "取消", () -> LoginActivity.skipTo(this, "", REQUEST_LOGIN));
    }

    public void skipIntent(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void skipIntent(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void skipIntentForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void skipIntentForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String msg) {
        // The dialog is created once and then reused; touching outside it does not dismiss it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        // The message is updated on every call, so a second showLoading with new text changes the
        // dialog already on screen instead of stacking another.
        mLoadingDialog.setMessage(msg);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        showLoadingMaskView();
    }

    public void cancelLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // The mask hook runs even when the dialog was never created or is not showing.
        hideLoadingMaskView();
    }

    /**
     * 页面自己的加载遮罩，由需要的页面重写
     */
    public void showLoadingMaskView() {
    }

    public void hideLoadingMaskView() {
    }

    /**
     * 清除本地登录信息
     */
    public void clearUserInfo() {
        // After this, isLogin returns false, and with the user info set to null both account
        // checks also return false.
        SystemConst.setToken("");
        SystemConst.setUserId("");
        SystemConst.setUserInfoBean(null);
    }

    public String getStringByUI(TextView view) {
        return view.getText().toString().trim();
    }

    /**
     * 页面关闭时一并关闭弹窗
     */
    public void setConfirmPopupView(ConfirmPopupView confirmPopupView) {
        mConfirmPopupView = confirmPopupView;
    }

    /**
     * 页面以底部弹窗的样式显示
     */
    public void setActivityToDialogUI() {
        setWindowToBottom(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 页面以半屏底部弹窗的样式显示
     */
    public void setActivityToDialogHalfUI() {
        // Half the screen height in pixels; for example, a 1920-pixel display gives a 960-pixel
        // window.
        setWindowToBottom(getResources().getDisplayMetrics().heightPixels / 2);
    }

    private void setWindowToBottom(int height) {
        Window window = getWindow();
        // Full width, anchored at the bottom, with the content behind dimmed to half strength.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(0.5f);
    }

    public OptionPicker getOptionPicker(String title) {
        OptionPicker picker = new OptionPicker(this);
        picker.setTitle(title);
        return picker;
    }

    /**
     * 出生日期：1960 年至 16 年前的今天
     */
    public DatePicker getBirthdayPicker(String title, String current) {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added to get the month value DateEntity expects; a
        // month index of 4 becomes month 5. The latest selectable day is today's month and day,
        // sixteen years back, and that same day is the default selection.
        DateEntity end = DateEntity.target(now.get(Calendar.YEAR) - 16, now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        return setDatePicker(new DatePicker(this), title, current, DATE_MODE_YEAR_MONTH_DAY, end, end);
    }

    public DatePicker getDatePicker(String title, String current) {
        Calendar now = Calendar.getInstance();
        // The range runs to the last day of the year ten years ahead, and the default selection is
        // the first day of the current month.
        DateEntity end = DateEntity.target(now.get(Calendar.YEAR) + 10, 12, 31);
        DateEntity today = DateEntity.target(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, 1);
        return setDatePicker(new DatePicker(this), title, current, DATE_MODE_YEAR_MONTH, end, today);
    }

    /**
     * 最晚可选到 year-month-day
     */
    public DatePicker getDatePicker(String title, String current, int year, int month, int day) {
        // The caller's day is used both as the upper bound and as the default, unless current
        // parses.
        DateEntity end = DateEntity.target(year, month, day);
        return setDatePicker(new DatePicker(this), title, current, DATE_MODE_YEAR_MONTH, end, end);
    }

    /**
     * 结束时间：最后一年为“至今”
     */
    public DatePicker getEndDatePicker(String title, String current, int year, int month, int day) {
        // The range is extended by one year so that the extra year can act as the "至今" entry. For
        // year=Y, the year wheel runs up to Y+1, which is labelled "至今".
        DateEntity end = DateEntity.target(year + 1, month, day);
        DatePicker picker = setDatePicker(new DatePicker(this), title, current, DATE_MODE_YEAR_MONTH, end, end);
        DateWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setDateFormatter(new DateFormatter() {
            @Override
            public String formatYear(int value) {
                return value == end.getYear() ? "至今" : value + "年";
            }

            @Override
            public String formatMonth(int value) {
                // While the extra year is selected, the month labels are blank, so only "至今" reads
                // as the value.
                return wheelLayout.getSelectedYear() == end.getYear() ? "" : value + "月";
            }

            @Override
            public String formatDay(int value) {
                return value + "日";
            }
        });
        return picker;
    }

    private DatePicker setDatePicker(DatePicker picker, String title, String current, int mode, DateEntity end, DateEntity defaultValue) {
        picker.setTitle(title);
        DateWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setDateMode(mode);
        // Every picker built here starts its range at the beginning of 1960.
        wheelLayout.setRange(DateEntity.target(1960, 1, 1), end);
        Calendar calendar = Calendar.getInstance();
        // An empty or null current keeps the defaultValue passed in by the caller.
        if (!TextUtils.isEmpty(current)) {
            try {
                // Only full yyyy-MM-dd text parses. A year-month string with no day throws
                // ParseException, which is caught below and leaves defaultValue unchanged.
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(current));
                defaultValue = DateEntity.target(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            } catch (ParseException ignored) {
            }
        }
        wheelLayout.setDefaultValue(defaultValue);
        return picker;
    }

    /**
     * Declared as an inner class so that callbacks can reach this activity's mSwipeRefreshLayout;
     * subclasses need to implement only onSuccess.
     */
    public abstract class OnCallback<T> implements Resource.OnHandleCallback<T> {
        @Override
        public void onFailure(String code, String msg) {
            // Routes to the one-argument overload, so overriding onFailure(String) changes how
            // every failure without data is shown, including code 105 by default.
            onFailure(msg);
        }

        public void onFailure(String msg) {
            ToastUtils.showShort(msg);
        }

        @Override
        public void onCompleted() {
            // Resource.handler calls this after every outcome, whether success, failure or error.
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }
}
