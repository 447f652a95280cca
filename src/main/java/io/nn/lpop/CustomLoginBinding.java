/*
 * Binds the login screen layout by holding its root ConstraintLayout, an ad FrameLayout and a
 * BrowseFrameLayout fragment container. Both inflate methods inflate the layout and pass the root
 * to bind. bind looks up both required children and throws if either is absent, so any binding it
 * returns holds all three views.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.premium.services.player.R;

public final class CustomLoginBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adView;

    @NonNull
    public final BrowseFrameLayout fragmentContainer;

    public CustomLoginBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adView,
            @NonNull BrowseFrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.adView = adView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches, and the root is added below only when asked. This way bind
        // always receives the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.activity_custom_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomLoginBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being looked up, so breaking out of this block leaves it at the
        // first missing view.
        missingId: {
            id = R.id.ad_view;
            FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            BrowseFrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // The root is cast on the assumption that the layout's top view is a ConstraintLayout.
            return new CustomLoginBinding((ConstraintLayout) rootView, adView, fragmentContainer);
        }
        // The resource name makes the exception message name the missing view instead of showing a
        // bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
