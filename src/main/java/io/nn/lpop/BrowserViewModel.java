package io.nn.lpop;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * What the screens of a playlist share: their lists reload when {@link #refresh()} tells that a
 * category was hidden or shown, and the dashboard's menus when {@link #refreshMenu()} tells that
 * one was added.
 */
public class BrowserViewModel extends ViewModel {
    /**
     * Void carries no data. setValue(null) still notifies observers, and each call counts as a new
     * event.
     */
    private final MutableLiveData<Void> content = new MutableLiveData<>();
    private final MutableLiveData<Void> menus = new MutableLiveData<>();

    public LiveData<Void> getContent() {
        return content;
    }

    public LiveData<Void> getMenus() {
        return menus;
    }

    /**
     * setValue must be called on the main thread. An observer added later still receives the
     * latest event once.
     */
    public void refresh() {
        content.setValue(null);
    }

    /**
     * setValue must be called on the main thread.
     */
    public void refreshMenu() {
        menus.setValue(null);
    }
}
