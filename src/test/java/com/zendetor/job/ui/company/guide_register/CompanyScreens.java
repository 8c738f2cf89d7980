package com.zendetor.job.ui.company.guide_register;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.zendetor.job.AppRule;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.UserInfoBean;

import org.junit.After;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What a user does on the employer and account screens, against the backend stand-in.
 */
public abstract class CompanyScreens {

    @Rule
    public AppRule backend = new AppRule();

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Destroyed, so that their LiveEventBus observers do not outlive the test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** Signs the seeded user with this phone in, as the app keeps a signed-in user. */
    protected void loginAs(String mobile) {
        JsonObject user = backend.server.login(mobile);
        SystemConst.setToken(user.get("token").getAsString());
        SystemConst.setUserInfoBean(GsonUtils.fromJson(user.toString(), UserInfoBean.class));
        SystemConst.setAgreePrivacyAgreement(true);
        SystemConst.setShowGuide(false);
    }

    /** Sets a site config value on the server and in the app's copy of the config. */
    protected void config(String key, int value) {
        JsonObject config = backend.server.seed.getAsJsonObject("config");
        config.addProperty(key, value);
        SystemConst.setConfig(GsonUtils.fromJson(config.toString(), ConfigBean.class));
    }

    protected JsonObject company() {
        return backend.server.companyOf("13800000002");
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        settle(300);
        return controller.get();
    }

    /** The screen that `from` started last, which must be a `cls`, opened. */
    protected <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    /** Answers the picture chooser that `screen` opened last with a small PNG file. */
    protected void pickPicture(Activity screen) throws IOException {
        Intent request = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        File png = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        settle(500);
    }

    /** Turns the open SinglePicker to this row and confirms. */
    protected static void pickRow(int row) {
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) ((ViewGroup) picker.findViewById(R.id.picker_body)).getChildAt(0)).setValue(row);
        picker.findViewById(R.id.picker_ok).performClick();
    }

    protected static void tap(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle(50);
    }

    protected static String text(TextView view) {
        return view.getText().toString();
    }

    protected static String text(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return text((TextView) list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The text of the last toast (Blankj's ToastUtils shows it in the toast's own view), or null. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    protected static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    protected static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
