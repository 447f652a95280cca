/*
 * Maps R.layout.layout_header_view onto 22 typed fields plus its FrameLayout root, covering image
 * views, text views, layouts, a MediaRouteButton and custom date, clock and search views. inflate
 * builds the tree and always goes through bind, which resolves each view by id in declaration
 * order and stops at the first one not found, throwing NullPointerException with that id's
 * resource name. Every field is required and none is optional, so a layout lacking any of the ids
 * cannot be bound. The constructor only stores references, and all lookup and checking happens in
 * bind.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.premium.services.player.R;
import com.ixsalin.iptv.android.views.SearchEditTextView;
import com.ixsalin.iptv.android.views.WDate;
import com.ixsalin.iptv.android.views.WDigitalClock;

public final class HeaderViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView btnCastOff;

    @NonNull
    public final ImageView btnCastOn;

    @NonNull
    public final ImageView btnSearchCancel;

    @NonNull
    public final ImageView btnSearchIn;

    /**
     * Held as the custom SearchEditTextView type; a view with id et_search that is not of this
     * class makes bind fail with ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final SearchEditTextView etSearch;

    @NonNull
    public final FrameLayout frameCast;

    @NonNull
    public final ImageView headerBackIcon;

    @NonNull
    public final WDate headerDate;

    @NonNull
    public final ImageView headerMenu;

    @NonNull
    public final TextView headerPreTitle;

    @NonNull
    public final ImageView headerSearch;

    @NonNull
    public final ImageView headerSports;

    @NonNull
    public final WDigitalClock headerTime;

    @NonNull
    public final TextView headerTitle;

    /**
     * Typed as plain View, so a view of any class that carries the helper_view id is accepted.
     */
    @NonNull
    public final View helperView;

    @NonNull
    public final ImageView ivSearchBack;

    @NonNull
    public final LinearLayout llAddView;

    @NonNull
    public final TextView llAddViewText;

    @NonNull
    public final LinearLayout llEnd;

    @NonNull
    public final MediaRouteButton mediaRouteButton;

    /**
     * The normal and search header containers are both required; bind fails if either one is
     * absent from the layout.
     */
    @NonNull
    public final RelativeLayout rlNormalHeader;

    @NonNull
    public final RelativeLayout rlSearchHeader;

    public HeaderViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnCastOff,
            @NonNull ImageView btnCastOn, @NonNull ImageView btnSearchCancel,
            @NonNull ImageView btnSearchIn, @NonNull SearchEditTextView etSearch,
            @NonNull FrameLayout frameCast, @NonNull ImageView headerBackIcon,
            @NonNull WDate headerDate, @NonNull ImageView headerMenu,
            @NonNull TextView headerPreTitle, @NonNull ImageView headerSearch,
            @NonNull ImageView headerSports, @NonNull WDigitalClock headerTime,
            @NonNull TextView headerTitle, @NonNull View helperView,
            @NonNull ImageView ivSearchBack, @NonNull LinearLayout llAddView,
            @NonNull TextView llAddViewText, @NonNull LinearLayout llEnd,
            @NonNull MediaRouteButton mediaRouteButton, @NonNull RelativeLayout rlNormalHeader,
            @NonNull RelativeLayout rlSearchHeader) {
        this.rootView = rootView;
        this.btnCastOff = btnCastOff;
        this.btnCastOn = btnCastOn;
        this.btnSearchCancel = btnSearchCancel;
        this.btnSearchIn = btnSearchIn;
        this.etSearch = etSearch;
        this.frameCast = frameCast;
        this.headerBackIcon = headerBackIcon;
        this.headerDate = headerDate;
        this.headerMenu = headerMenu;
        this.headerPreTitle = headerPreTitle;
        this.headerSearch = headerSearch;
        this.headerSports = headerSports;
        this.headerTime = headerTime;
        this.headerTitle = headerTitle;
        this.helperView = helperView;
        this.ivSearchBack = ivSearchBack;
        this.llAddView = llAddView;
        this.llAddViewText = llAddViewText;
        this.llEnd = llEnd;
        this.mediaRouteButton = mediaRouteButton;
        this.rlNormalHeader = rlNormalHeader;
        this.rlSearchHeader = rlSearchHeader;
    }

    @Override
    public @NonNull FrameLayout getRoot() {
        return rootView;
    }

    public static @NonNull HeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull HeaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate returns the layout root because false is passed; the root is then added to
        // parent by hand when asked, which throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.layout_header_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves all 22 child views in field order, each with the same find-then-check step, and
     * then builds the binding; the first null lookup jumps past the return to the throw at the
     * end.
     */
    public static @NonNull HeaderViewBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            id = R.id.btn_cast_off;
            // findChildViewById is generic, so its result is cast to the declared type at this
            // assignment; a view with this id but of another class throws ClassCastException here
            // instead of being reported as missing.
            ImageView btnCastOff = ViewBindings.findChildViewById(rootView, id);
            if (btnCastOff == null) {
                break missingId;
            }

            id = R.id.btn_cast_on;
            ImageView btnCastOn = ViewBindings.findChildViewById(rootView, id);
            if (btnCastOn == null) {
                break missingId;
            }

            id = R.id.btn_search_cancel;
            ImageView btnSearchCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnSearchCancel == null) {
                break missingId;
            }

            id = R.id.btn_search_in;
            ImageView btnSearchIn = ViewBindings.findChildViewById(rootView, id);
            if (btnSearchIn == null) {
                break missingId;
            }

            id = R.id.et_search;
            // The same cast rule applies to the custom types: a plain EditText with id et_search
            // would fail the cast, not the null check.
            SearchEditTextView etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.frame_cast;
            FrameLayout frameCast = ViewBindings.findChildViewById(rootView, id);
            if (frameCast == null) {
                break missingId;
            }

            id = R.id.header_back_icon;
            ImageView headerBackIcon = ViewBindings.findChildViewById(rootView, id);
            if (headerBackIcon == null) {
                break missingId;
            }

            id = R.id.header_date;
            WDate headerDate = ViewBindings.findChildViewById(rootView, id);
            if (headerDate == null) {
                break missingId;
            }

            id = R.id.header_menu;
            ImageView headerMenu = ViewBindings.findChildViewById(rootView, id);
            if (headerMenu == null) {
                break missingId;
            }

            id = R.id.header_pre_title;
            TextView headerPreTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerPreTitle == null) {
                break missingId;
            }

            id = R.id.header_search;
            ImageView headerSearch = ViewBindings.findChildViewById(rootView, id);
            if (headerSearch == null) {
                break missingId;
            }

            id = R.id.header_sports;
            ImageView headerSports = ViewBindings.findChildViewById(rootView, id);
            if (headerSports == null) {
                break missingId;
            }

            id = R.id.header_time;
            WDigitalClock headerTime = ViewBindings.findChildViewById(rootView, id);
            if (headerTime == null) {
                break missingId;
            }

            // header_title is the only id here read from a second R class; all the others use the
            // imported one.
            id = com.fof.android.vlcplayer.R.id.header_title;
            TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            id = R.id.helper_view;
            // Only a null result breaks out; because helperView accepts any View, this check is
            // the only way this step can fail.
            View helperView = ViewBindings.findChildViewById(rootView, id);
            if (helperView == null) {
                break missingId;
            }

            id = R.id.iv_search_back;
            ImageView ivSearchBack = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchBack == null) {
                break missingId;
            }

            id = R.id.ll_add_view;
            LinearLayout llAddView = ViewBindings.findChildViewById(rootView, id);
            if (llAddView == null) {
                break missingId;
            }

            id = R.id.ll_add_view_text;
            TextView llAddViewText = ViewBindings.findChildViewById(rootView, id);
            if (llAddViewText == null) {
                break missingId;
            }

            id = R.id.ll_end;
            LinearLayout llEnd = ViewBindings.findChildViewById(rootView, id);
            if (llEnd == null) {
                break missingId;
            }

            // A missing route button stops the binding like any other view, so a layout without
            // this id cannot be bound by this class.
            id = R.id.mediaRouteButton;
            MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
            if (mediaRouteButton == null) {
                break missingId;
            }

            id = R.id.rl_normal_header;
            RelativeLayout rlNormalHeader = ViewBindings.findChildViewById(rootView, id);
            if (rlNormalHeader == null) {
                break missingId;
            }

            id = R.id.rl_search_header;
            RelativeLayout rlSearchHeader = ViewBindings.findChildViewById(rootView, id);
            if (rlSearchHeader == null) {
                break missingId;
            }

            // Reached only when all 22 lookups succeeded; the arguments follow constructor order,
            // and the root cast fails with ClassCastException for any root that is not a
            // FrameLayout.
            return new HeaderViewBinding((FrameLayout) rootView, btnCastOff, btnCastOn,
                    btnSearchCancel, btnSearchIn, etSearch, frameCast, headerBackIcon, headerDate,
                    headerMenu, headerPreTitle, headerSearch, headerSports, headerTime, headerTitle,
                    helperView, ivSearchBack, llAddView, llAddViewText, llEnd, mediaRouteButton,
                    rlNormalHeader, rlSearchHeader);
        }
        // Example: if ll_end is the first absent view, id holds R.id.ll_end here and the message
        // is the prefix followed by that id's package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing here catches the exception, so callers of bind or inflate see a layout without a
        // required id as a NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
