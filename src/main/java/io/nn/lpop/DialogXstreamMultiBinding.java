/*
 * Gives typed access to the views of R.layout.dialog_xstream_multi: inflate creates the tree, and
 * bind resolves four TextViews by id in a fixed order. A successful bind returns an immutable
 * binding whose getRoot is the FrameLayout root. A missing view ends in a NullPointerException
 * naming that view's id. The ids are drawn from two R classes, and each lookup only needs a view
 * with that int id in the tree.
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

import com.fof.android.vlcplayer.R;

public final class DialogXstreamMultiBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnOk;

    @NonNull
    public final TextView headerSimpleRecording;

    @NonNull
    public final TextView textInstruction;

    public DialogXstreamMultiBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
            @NonNull TextView btnOk, @NonNull TextView headerSimpleRecording,
            @NonNull TextView textInstruction) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.headerSimpleRecording = headerSimpleRecording;
        this.textInstruction = textInstruction;
    }

    @Override
    public @NonNull FrameLayout getRoot() {
        return rootView;
    }

    public static @NonNull DialogXstreamMultiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull DialogXstreamMultiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is named through the fully qualified R class, while the two btn ids come from
        // the imported R; binding works only if the inflated layout contains views carrying all
        // four ids.
        View root = inflater.inflate(com.premium.services.player.R.layout.dialog_xstream_multi,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull DialogXstreamMultiBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            // Checks run in declaration order, so if btn_cancel and text_instruction are both
            // absent, id still holds btn_cancel when the block is left and only that name is
            // reported.
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            TextView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = com.premium.services.player.R.id.header_simple_recording;
            TextView headerSimpleRecording = ViewBindings.findChildViewById(rootView, id);
            if (headerSimpleRecording == null) {
                break missingId;
            }

            id = com.premium.services.player.R.id.text_instruction;
            TextView textInstruction = ViewBindings.findChildViewById(rootView, id);
            if (textInstruction == null) {
                break missingId;
            }

            // Reached only after all four lookups returned non-null views; the root cast fails
            // with ClassCastException if the layout root is not a FrameLayout.
            return new DialogXstreamMultiBinding((FrameLayout) rootView, btnCancel, btnOk,
                    headerSimpleRecording, textInstruction);
        }
        // getResourceName turns the int id into its package:type/entry name for the message; it
        // throws Resources.NotFoundException instead if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
