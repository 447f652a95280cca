/*
 * Binds R.layout.dialog_exit to typed view fields: inflate builds the layout and passes its root
 * to bind, which looks up four required TextViews by id. bind either returns a binding that holds
 * those views and the root, or throws NullPointerException naming the first id it could not find.
 * The fields are final and set only in the constructor, so a binding keeps the same views for as
 * long as it exists.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.premium.services.player.R;

public final class DialogExitBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts it to FrameLayout, so a layout with any other root
     * type fails there with ClassCastException.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView btnNo;

    @NonNull
    public final TextView btnYes;

    @NonNull
    public final TextView textExit;

    @NonNull
    public final TextView textHeader;

    public DialogExitBinding(@NonNull FrameLayout rootView, @NonNull TextView btnNo,
            @NonNull TextView btnYes, @NonNull TextView textExit, @NonNull TextView textHeader) {
        this.rootView = rootView;
        this.btnNo = btnNo;
        this.btnYes = btnYes;
        this.textExit = textExit;
        this.textHeader = textHeader;
    }

    @Override
    public @NonNull FrameLayout getRoot() {
        return rootView;
    }

    public static @NonNull DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    public static @NonNull DialogExitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent, and parent
        // still supplies layout params; when attachToParent is true, parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.dialog_exit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull DialogExitBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            id = R.id.btn_no;
            TextView btnNo = ViewBindings.findChildViewById(rootView, id);
            if (btnNo == null) {
                break missingId;
            }

            id = R.id.btn_yes;
            TextView btnYes = ViewBindings.findChildViewById(rootView, id);
            if (btnYes == null) {
                break missingId;
            }

            id = R.id.text_exit;
            TextView textExit = ViewBindings.findChildViewById(rootView, id);
            if (textExit == null) {
                break missingId;
            }

            // This id comes from a second R class rather than the imported one, but the lookup and
            // null check work the same way.
            id = com.fof.android.vlcplayer.R.id.text_header;
            TextView textHeader = ViewBindings.findChildViewById(rootView, id);
            if (textHeader == null) {
                break missingId;
            }

            return new DialogExitBinding((FrameLayout) rootView, btnNo, btnYes, textExit,
                    textHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
