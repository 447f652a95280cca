/*
 * Wraps a list of menus for a grid, keeping only the menus whose names are not in the launched
 * set, and shows each one through a MasterMindDashboardBinding row labelled by
 * DashBoardActivity.getMenuLabel. A tap takes the menu out of the adapter's own list, tells the
 * RecyclerView the row is gone, and then hands that menu to the callback. The list is the
 * adapter's own copy, so removals never change the list passed in.
 */
package com.ixsalin.iptv.android.fragments.l19;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.iptv.android.activities.DashBoardActivity;
import com.ixsalin.iptv.android.models.MenuModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import io.nn.lpop.MasterMindDashboardBinding;
import io.nn.lpop.MenuCallback;

/**
 * The menu panel's rows: the menus that can be added back, less those the playlist shows; a click
 * hands the menu to the callback and takes its row away.
 */
public class MenuAddRemoveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<MenuModel> menus = new ArrayList<>();
    private final MenuCallback callback;

    /**
     * Menus are matched by name, so menus A, B and C with launched {B} give rows A and C, in their
     * given order; menus with the same name are kept or dropped together.
     */
    public MenuAddRemoveAdapter(Context context, Set<String> launched, List<MenuModel> menus, MenuCallback callback) {
        this.context = context;
        this.callback = callback;
        for (MenuModel menu : menus) {
            if (!launched.contains(menu.getName())) {
                this.menus.add(menu);
            }
        }
    }

    /** The adapter for the panel's grid. */
    public RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the row
        // keeps no binding, so each bind looks it up again.
        return new RecyclerView.ViewHolder(MasterMindDashboardBinding.inflate(LayoutInflater.from(context), parent, false).getRoot()) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MasterMindDashboardBinding.bind(holder.itemView).textDashboardMastermind
                .setText(DashBoardActivity.getMenuLabel(context, menus.get(position).getName()));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, not captured at bind time, because removals
            // shift rows: with rows A, B, C, tapping A removes index 0, and B, bound at 1, is then
            // at 0.
            int at = holder.getAdapterPosition();
            MenuModel menu = menus.remove(at);
            // The list is changed first so that the item count matches when the RecyclerView
            // reacts to the removal.
            notifyItemRemoved(at);
            // With no callback a tap still removes the row.
            if (callback != null) {
                callback.onMenuSelected(menu);
            }
        });
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }
}
