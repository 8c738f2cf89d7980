/*
 * Wraps Glide for plain, placeholder and circle-cropped image loading, and saves a bitmap supplied
 * by a callback as a PNG file.
 */
package com.zendetor.job.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class ImgUtils {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).into(imageView);
    }

    public static void loadCircle(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().circleCrop()).into(imageView);
    }

    public static void downloadImage(Activity activity, String name, DownloadImageBitmap callback) {
        // The file goes under the app's external pictures path as name plus .png, so two saves
        // with one name target the same file.
        File file = new File(PathUtils.getExternalAppPicturesPath(), name + ".png");
        // The callback runs here on the calling thread, and the toast reports whether
        // ImageUtils.save succeeded.
        boolean saved = ImageUtils.save(callback.downloadImage(), file, Bitmap.CompressFormat.PNG);
        ToastUtils.showShort(saved ? "图片已保存" : "保存失败");
    }

    public interface DownloadImageBitmap {
        Bitmap downloadImage();
    }
}
