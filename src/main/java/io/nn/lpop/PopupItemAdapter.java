/*
 * A RecyclerView adapter that shows a list of strings as popup entries, one row each. A click on a
 * row goes to the listener together with that row's holder and position. The list is kept by
 * reference and read on every bind and count. If the caller changes the list, it must notify the
 * adapter.
 */
package io.nn.lpop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.premium.services.player.R;

import java.util.List;

/** The entries of a long-press popup; a click on one goes to the listener with its position. */
public class PopupItemAdapter extends RecyclerView.Adapter<PopupItemAdapter.PopupItemViewHolder> {
    private final Context context;
    private final List<String> items;
    private final OnPopupItemClickListener listener;

    public PopupItemAdapter(Context context, List<String> items, OnPopupItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PopupItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params from it. attachToRoot is false
        // because RecyclerView adds the row itself.
        return new PopupItemViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_popup_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PopupItemViewHolder holder, int position) {
        holder.text.setText(items.get(position));
        // The position is read when the click happens rather than when the row is bound, so it
        // stays correct after items move. It is NO_POSITION (-1) if the row has already left the
        // adapter.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnPopupItemClickListener {
        void onItemClick(PopupItemViewHolder holder, int position);
    }

    public static class PopupItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public PopupItemViewHolder(View itemView) {
            super(itemView);
            // The TextView is looked up once per holder, so binding a recycled row only sets its
            // text.
            text = itemView.findViewById(R.id.text_popup);
        }
    }
}
