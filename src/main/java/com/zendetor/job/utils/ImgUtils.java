package com.zendetor.job.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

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

    public interface DownloadImageBitmap {
        void downloadImage(Bitmap bitmap);
    }
}
