package com.zendetor.job.utils.photo;

import android.content.Context;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.zendetor.job.bean.MediaBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 从相册选择一张图片
 */
public class SelectPhotoUtils {

    private static final String KEY = "selectPicture";

    @SuppressWarnings("unchecked")
    public static void selectPicture(Context context, OnPictureSelector listener) {
        // The context must be a ComponentActivity. Registering on the registry without a lifecycle
        // owner means the callback must unregister itself, which it does first.
        ComponentActivity activity = (ComponentActivity) context;
        // A one-element array lets the callback reach the launcher, which is assigned only after
        // register returns.
        ActivityResultLauncher<String>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(KEY, new ActivityResultContracts.GetContent(), uri -> {
            launcher[0].unregister();
            // A null uri means the user backed out; nothing is delivered.
            if (uri == null) {
                return;
            }
            File file = copyToCache(activity, uri);
            if (file != null) {
                ArrayList<MediaBean> list = new ArrayList<>();
                list.add(new MediaBean(file.getAbsolutePath()));
                listener.onSelector(list);
            }
        });
        launcher[0].launch("image/*");
    }

    private static File copyToCache(Context context, Uri uri) {
        // A timestamped name keeps picks made in different milliseconds from overwriting each
        // other.
        File file = new File(context.getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // A null stream or any IOException yields null, and the listener is then not called.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
