/*
 * A Glide bitmap transformation that rounds corners by a fixed radius, optionally center-cropping
 * to the target size first. Equality, hash code and disk cache key all derive from the ID, radius
 * and crop flag, so Glide reuses cached results only for matching settings.
 */
package com.zendetor.job.widget;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 圆角（可先居中裁剪）
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Part of both the hash and the disk key, so changing it stops earlier cached results from
     * matching.
     */
    private static final String ID = "com.zendetor.job.widget.RoundedCorners2";

    private final int roundingRadius;
    private final boolean centerCrop;

    public RoundedCornersTransformation(int roundingRadius, boolean centerCrop) {
        this.roundingRadius = roundingRadius;
        this.centerCrop = centerCrop;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Without centerCrop the source is rounded at its own size, not resized to outWidth by
        // outHeight.
        Bitmap bitmap = centerCrop ? TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight) : toTransform;
        return TransformationUtils.roundedCorners(pool, bitmap, roundingRadius);
    }

    @Override
    public boolean equals(Object o) {
        // Two instances are equal only when both radius and crop flag match, in line with hashCode
        // and the cache key.
        return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).roundingRadius == roundingRadius
                && ((RoundedCornersTransformation) o).centerCrop == centerCrop;
    }

    @Override
    public int hashCode() {
        // Radius 8 with crop hashes the string formed by ID followed by "8true", so equal
        // instances share a hash.
        return (ID + roundingRadius + centerCrop).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Writes the same string as hashCode, encoded as UTF-8, so the disk cache key changes
        // whenever the radius or crop flag changes.
        messageDigest.update((ID + roundingRadius + centerCrop).getBytes(StandardCharsets.UTF_8));
    }
}
