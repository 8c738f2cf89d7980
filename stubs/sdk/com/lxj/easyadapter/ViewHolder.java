// Stand-in for XPopup's EasyAdapter ViewHolder (XPopup is not served).
package com.lxj.easyadapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * getView throws IllegalStateException where getViewOrNull gives null.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @NonNull
    public <V extends View> V getView(int id) {
        V view = getViewOrNull(id);
        if (view == null) {
            throw new IllegalStateException("No view found with id " + id);
        }
        return view;
    }

    @Nullable
    public <V extends View> V getViewOrNull(int id) {
        return itemView.findViewById(id);
    }
}
