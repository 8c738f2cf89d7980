// Stand-in for XPopup's EasyAdapter ViewHolder (com.lxj.easyadapter.ViewHolder; XPopup is not served).
package com.lxj.easyadapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class d_2 extends RecyclerView.ViewHolder {

    public d_2(@NonNull View itemView) {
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
