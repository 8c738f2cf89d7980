/*
 * Tests the attachment resume screen that the seeker reaches from the My tab. Setup logs in, opens
 * the My tab, drains the intents that started and resets PermissionX's running flag. It then taps
 * the upload entry and builds the started UploadAttachmentResumeActivity from that intent. Tapping
 * the single list row either explains and requests storage permission or opens the file chooser
 * fragment. The tests drive the chooser and the action dialogs by their visible text, checking the
 * server's resume_files and the files written to disk.
 */
package com.zendetor.job.ui.my;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PermissionGroupInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.zendetor.job.AppRule;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

/** The attachment resume of seeker 1, opened from the My tab. */
@RunWith(RobolectricTestRunner.class)
public class UploadAttachmentResumeTest {

    @Rule
    public AppRule backend = new AppRule();

    private ActivityController<UploadAttachmentResumeActivity> controller;
    private UploadAttachmentResumeActivity screen;

    @Before
    public void open() throws Exception {
        // Location is granted before MainActivity is built, so that permission is already held
        // when the My tab loads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        SystemConst.setConfig(GsonUtils.fromJson(backend.server.seed.get("config").toString(), ConfigBean.class));
        JsonObject user = backend.server.login("13800000001");
        SystemConst.setToken(user.get("token").getAsString());
        SystemConst.setUserInfoBean(GsonUtils.fromJson(user.toString(), UserInfoBean.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra("type", 1001)).setup().get();
        settle(200);
        main.binding.llTab.getChildAt(4).performClick();
        settle(600);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // Setup calls endPermissionFlow itself too, clearing a request the My tab may have left
        // open so the row's storage request can begin.
        endPermissionFlow();
        MyFragment my = (MyFragment) main.getSupportFragmentManager().findFragmentByTag("/mine");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((BinderAdapter) my.binding.rl.getAdapter()).getHeaderLayout().findViewById(R.id.ll_upload_resume).performClick();
        // Building the activity from the captured intent gives a controller, which the recreate
        // test needs.
        controller = Robolectric.buildActivity(UploadAttachmentResumeActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        screen = controller.get();
        settle(1000);
        assertEquals("附件简历", screen.binding.titleUploadAttachment.tvTitle.getText().toString());
    }

    /** PermissionX keeps "a request is running" in a static, which outlives a test whose request is left open. */
    @After
    public void endPermissionFlow() throws Exception {
        // The field is static, so it is written through reflection with a null target.
        Field inRequestFlow = PermissionBuilder.class.getDeclaredField("inRequestFlow");
        inRequestFlow.setAccessible(true);
        inRequestFlow.setBoolean(null, false);
    }

    /**
     * Measures the list at exactly 1080 by 2000 and lays it out, so position 0 has a bound view
     * holder. Without a layout pass the lookup can return null.
     */
    private View row() {
        screen.binding.rvUploadAttachment.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        screen.binding.rvUploadAttachment.layout(0, 0, 1080, 2000);
        return screen.binding.rvUploadAttachment.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Advances the main looper by three seconds before the click, then settles 200 ms.
     */
    private void tapRow() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        row().performClick();
        settle(200);
    }

    /**
     * Uses the first view whose text matches. If that view's click is not handled (performClick
     * returns false), its parent is clicked instead, as for a label inside a clickable row. If no
     * view matches, get(0) throws.
     */
    private static void click(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        if (!views.get(0).performClick()) ((View) views.get(0).getParent()).performClick();
        settle(500);
    }

    /**
     * Returns null when no toast has been shown yet.
     */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Taps the row, then clicks the named action in the dialog that opens.
     */
    private void choose(String item) {
        tapRow();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
    }

    @Test
    public void storagePermissionIsExplainedFirst() {
        // Registers a storage permission group, then checks that tapping the row shows the
        // explanation popup and does not add the chooser fragment.
        PermissionGroupInfo storage = new PermissionGroupInfo();
        storage.name = "android.permission-group.STORAGE";
        storage.labelRes = android.R.string.untitled;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPermissionGroupInfo(storage);
        tapRow();
        TextView tips = (TextView) ((android.view.ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        assertEquals("申请获取存储权限", tips.getText().toString());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("635"));
    }

    @Test
    public void chooserClosesWhenTheScreenIsRecreated() {
        // With storage granted, the tap opens the chooser directly. After recreation the chooser
        // is gone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapRow();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("635"));
        screen = controller.recreate().get();
        settle(200);
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("635"));
    }

    @Test
    public void uploadRenameDownloadAndDelete() throws Exception {
        // Before any upload, the row shows the upload prompt.
        assertEquals("上传附件简历", ((TextView) row()).getText().toString());
        // The file is written to the root of external storage, where the chooser lists it.
        File file = new File(Environment.getExternalStorageDirectory(), "cv.pdf");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "my resume".getBytes(StandardCharsets.UTF_8));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapRow();
        View chooser = screen.getSupportFragmentManager().findFragmentByTag("635").getView();
        // The chooser is driven by its visible labels: OK, then the file name, then OK again.
        click(chooser, "OK");
        click(chooser, "cv.pdf");
        click(chooser, "OK");
        assertEquals("cv.pdf", ((TextView) row()).getText().toString());
        // The server keeps the name without its extension, so "cv.pdf" is stored as "cv" and the
        // row shows the full name.
        JsonObject stored = backend.server.seed.getAsJsonArray("resume_files").get(0).getAsJsonObject();
        assertEquals("cv", stored.get("file_name").getAsString());

        choose("文件重命名");
        // Confirming with an empty input is refused with a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        settle(200);
        assertEquals("请输入文件名", toast());
        choose("文件重命名");
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_input)).setText("my cv");
        rename.findViewById(R.id.tv_confirm).performClick();
        settle(500);
        assertEquals("my cv.pdf", ((TextView) row()).getText().toString());
        assertEquals("my cv", stored.get("file_name").getAsString());

        choose("下载附件简历");
        // The download goes into the app's external Downloads directory, using the displayed name.
        File saved = new File(screen.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "my cv.pdf");
        assertEquals("my resume", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        assertEquals("已下载到 " + saved.getPath(), toast());

        // Points the stored url at a file the server does not have. A new screen is built so that
        // it loads the changed record.
        stored.addProperty("url", backend.server.baseUrl() + "static/upload/gone.pdf");
        screen = Robolectric.buildActivity(UploadAttachmentResumeActivity.class).setup().get();
        settle(1000);
        choose("下载附件简历");
        // The failed download leaves the earlier saved file unchanged.
        assertEquals("下载失败", toast());
        assertEquals("my resume", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

        choose("删除附件简历");
        // Deleting removes the server record and returns the row to the upload prompt.
        assertEquals(0, backend.server.seed.getAsJsonArray("resume_files").size());
        assertEquals("上传附件简历", ((TextView) row()).getText().toString());
    }
}
