package com.zendetor.job.ui.my.person;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.zendetor.job.AppRule;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.ui.my.EditContentActivity;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.DatePicker;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.OptionPicker;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.entity.DateEntity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * What a job seeker does on the resume screens: sign in, type into the editor, turn the pickers, follow the next screen.
 */
public final class Screens {

    private Screens() {
    }

    /** Signs the seeded job seeker in, with a resume that is still empty (as after registering). */
    public static void newSeeker(AppRule backend) {
        // With key "1" gone, seeker 1 has no resume, and resume() returns null until something
        // stores one again.
        backend.server.seed.getAsJsonObject("resumes").remove("1");
        JsonObject user = backend.server.login("13800000001");
        SystemConst.setToken(user.get("token").getAsString());
        SystemConst.setUserInfoBean(GsonUtils.fromJson(user.toString(), UserInfoBean.class));
        // The privacy agreement is marked accepted and the guide as seen before any screen is
        // built.
        SystemConst.setAgreePrivacyAgreement(true);
        SystemConst.setShowGuide(false);
    }

    /**
     * This is the seed's own object, so the server and the test see each other's changes to it.
     */
    public static JsonObject resume(AppRule backend) {
        return backend.server.seed.getAsJsonObject("resumes").getAsJsonObject("1");
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume. settle(300) then runs the
        // work those steps queued.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle(300);
        return activity;
    }

    /** The screen that `from` started last, which must be a `cls`, opened. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // start. It returns null when nothing was started, and the assertion then throws.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    /** Clicks a row that opens EditContentActivity, types `text` there, saves, and hands the result back. */
    public static EditContentActivity edit(Activity screen, View row, String text) {
        row.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        EditContentActivity editor = open(EditContentActivity.class, intent);
        editor.binding.etContent.setText(text);
        editor.binding.titleEditContent.tvEdit.performClick();
        // The editor's result reaches `screen` only through this manual delivery, made with the
        // same intent that opened the editor.
        shadowOf(screen).receiveResult(intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        return editor;
    }

    /** Clicks a row that opens an option picker and picks the item shown as `value`. */
    public static void pick(View row, String value) {
        row.performClick();
        OptionPicker picker = (OptionPicker) ShadowDialog.getLatestDialog();
        // indexOf gives -1 when `value` is not on the wheel, and -1 is then passed on as the
        // position.
        picker.setDefaultPosition(java.util.Arrays.asList(picker.getWheelView().getDisplayedValues()).indexOf(value));
        picker.getOkView().performClick();
    }

    /** Clicks a row that opens a date picker and picks this date. */
    public static void pickDate(View row, int year, int month, int day) {
        row.performClick();
        DatePicker picker = (DatePicker) ShadowDialog.getLatestDialog();
        picker.getWheelLayout().setDefaultValue(DateEntity.target(year, month, day));
        picker.getOkView().performClick();
    }

    /** Taps an item of a list; the app lets one tap per list through per second. */
    public static void tap(RecyclerView list, int position) {
        // Two seconds of looper time is more than the one-second gate, so taps made back to back
        // are not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle(50);
    }

    /**
     * The latest dialog must be an AlertDialog, or the cast throws. `button` is one of the
     * DialogInterface.BUTTON_* constants.
     */
    public static void clickDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        settle(50);
    }

    public static void confirmDialog() {
        clickDialog(DialogInterface.BUTTON_POSITIVE);
    }

    /** The text of the last toast (Blankj's ToastUtils shows it in the toast's own view), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // This is null only when no toast has been shown since the test began.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
