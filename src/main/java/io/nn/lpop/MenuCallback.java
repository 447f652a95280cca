package io.nn.lpop;

import com.ixsalin.iptv.android.models.MenuModel;

/** Hears which menu the user picked in the menu panel, to add it back. */
public interface MenuCallback {
    /**
     * Called with the menu that the user picked.
     */
    void onMenuSelected(MenuModel menu);
}
