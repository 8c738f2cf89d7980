// Stand-in for XPopup's EasyAdapter (com.lxj.easyadapter.EasyAdapter; XPopup is not served): a list adapter whose rows are
// drawn by its item delegate and bound by bind(holder, item, position); a tapped row goes to the popup's item-click listener.
package com.lxj.easyadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.popup.AppUtils2;

/**
 * Inflates and binds each row through the delegate for its view type (type 0 unless
 * getItemViewType is overridden) and forwards taps with a live adapter position to
 * ItemDelegateManager.onItemClick.
 */
public abstract class EasyAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    public final ItemDelegateManager mItemDelegateManager = new ItemDelegateManager();
    private final List<T> data;
    private AppUtils2 onItemClickListener;

    public EasyAdapter(List<T> data) {
        this.data = data;
    }

    protected abstract void bind(ViewHolder holder, T t, int position);

    public void setOnItemClickListener(AppUtils2 listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDelegate delegate = mItemDelegateManager.delegates.get(viewType);
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(delegate.getLayoutId(), parent, false));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                ItemDelegateManager.onItemClick(onItemClickListener, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        mItemDelegateManager.delegates.get(getItemViewType(position)).convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
