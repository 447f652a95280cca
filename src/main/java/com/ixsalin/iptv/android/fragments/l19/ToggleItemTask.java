/*
 * Hides or shows a category in two steps: doInBackground writes the flipped hidden flag to
 * AppDatabase away from the main thread, then onPostExecute flips the model's archive flag to
 * match, redraws the panel's row at the given position and asks the activity's BrowserViewModel to
 * refresh. The model is changed only after the write, so both steps start from the same old value.
 */
package com.ixsalin.iptv.android.fragments.l19;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ContentModel;
import com.ixsalin.iptv.android.models.LiveChannelModel;
import com.ixsalin.iptv.android.models.VodModel;

import io.nn.lpop.BackgroundTask;
import io.nn.lpop.BrowserViewModel;
import io.nn.lpop.ViewModelFactory;

/**
 * Hides a category of the category panel, or shows it again when it is hidden; then its row
 * shows the new state and the screen's lists reload.
 */
public class ToggleItemTask extends BackgroundTask<Void, Void> {
    private final ContentModel category;
    private final CategoryAddFragment panel;
    private final int position;

    public ToggleItemTask(BaseModel category, CategoryAddFragment panel, int position) {
        // The cast throws ClassCastException when the item is not a ContentModel.
        this.category = (ContentModel) category;
        this.panel = panel;
        this.position = position;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // A LiveChannelModel gives "live", a VodModel gives "movie", and any other model, such as
        // a SeriesModel, gives "series".
        String type = category instanceof LiveChannelModel ? "live" : category instanceof VodModel ? "movie" : "series";
        // The new hidden value is the opposite of the current one: a category with archive false
        // is stored as hidden.
        AppDatabase.getInstance(panel.getAppContext()).setCategoryHidden(category.getConnection_id(), type,
                category.getCategory_id(), !category.isArchive());
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        // The model flag changes on the main thread, just before its row is redrawn from it.
        category.setArchive(!category.isArchive());
        if (panel.getAdapter() != null) {
            panel.getAdapter().notifyItemChanged(position);
        }
        // Once the panel is detached there is no activity, and only the row is updated.
        FragmentActivity activity = panel.getActivity();
        if (activity != null) {
            ViewModelProviders.of(activity, ViewModelFactory.getInstance(activity)).get(BrowserViewModel.class).refresh();
        }
    }
}
