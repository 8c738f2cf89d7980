// Stand-in for XPopup's EasyAdapter (com.lxj.easyadapter.EasyAdapter; XPopup is not served): a list adapter whose rows are
// drawn by its item delegate and bound by c(holder, item, position); a tapped row goes to the popup's item-click listener.
package com.lxj.easyadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.popup.AppUtils2;

public abstract class c_2<T> extends RecyclerView.Adapter<d_2> {
    /** item delegate manager */
    public final ItemDelegateManager d = new ItemDelegateManager();
    private final List<T> data;
    private AppUtils2 onItemClickListener;

    public c_2(List<T> data) {
        this.data = data;
    }

    protected abstract void c(d_2 holder, T t, int position);

    public void setOnItemClickListener(AppUtils2 listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public d_2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        a_2 delegate = d.delegates.get(viewType);
        d_2 holder = new d_2(LayoutInflater.from(parent.getContext()).inflate(delegate.getLayoutId(), parent, false));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                ItemDelegateManager.onItemClick(onItemClickListener, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull d_2 holder, int position) {
        d.delegates.get(getItemViewType(position)).convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
