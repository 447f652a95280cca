/*
 * Binds the views of the channel-report dialog layout to typed fields. inflate builds the view
 * tree from that layout without attaching it, adds it to a parent only when asked, and hands the
 * root to bind. bind looks up ten TextViews by ID under that root. Only if all ten are found does
 * it pass them, with the root cast to FrameLayout, to the constructor. Callers then read the
 * public final fields, or getRoot, to wire up the dialog's buttons and text.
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

/**
 * Holds one reference per required child view; instances normally come from bind, which only
 * constructs one after every lookup has succeeded.
 */
public final class ChannelReportAlertBinding implements ViewBinding {
    /**
     * The layout's top view; bind casts it to FrameLayout, so a layout with any other root type
     * fails there with a ClassCastException.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnClearCache;

    @NonNull
    public final TextView btnReportChannel;

    @NonNull
    public final TextView btnRestartApp;

    @NonNull
    public final TextView headerSimpleRecording;

    @NonNull
    public final TextView textInstruction;

    @NonNull
    public final TextView textInstruction2;

    @NonNull
    public final TextView textInstruction3;

    @NonNull
    public final TextView textInstruction4;

    @NonNull
    public final TextView textInstruction5;

    public ChannelReportAlertBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
            @NonNull TextView btnClearcache, @NonNull TextView btnReportChannel,
            @NonNull TextView btnRestartApp, @NonNull TextView headerSimpleRecording,
            @NonNull TextView textInstruction, @NonNull TextView textInstruction2,
            @NonNull TextView textInstruction3, @NonNull TextView textInstruction4,
            @NonNull TextView textInstruction5) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        // The view passed in as btnClearcache is the one bind found under the btn_clearcache ID;
        // it is stored in the differently cased btnClearCache field.
        this.btnClearCache = btnClearcache;
        this.btnReportChannel = btnReportChannel;
        this.btnRestartApp = btnRestartApp;
        this.headerSimpleRecording = headerSimpleRecording;
        this.textInstruction = textInstruction;
        this.textInstruction2 = textInstruction2;
        this.textInstruction3 = textInstruction3;
        this.textInstruction4 = textInstruction4;
        this.textInstruction5 = textInstruction5;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same FrameLayout that was passed to the constructor, so generic ViewBinding
        // code can attach or show the whole dialog.
        return rootView;
    }

    @NonNull
    public static ChannelReportAlertBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false means the returned root has no parent and gets no LayoutParams
        // generated from one; the caller must add it to a dialog or window itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChannelReportAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own top view
        // rather than the parent; a non-null parent is used only to generate LayoutParams.
        View root = inflater.inflate(com.premium.services.player.R.layout.dialog_channel_report_alert, parent, false);
        // When attachToParent is true, parent must be non-null for the addView call below.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChannelReportAlertBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break it still holds the ID of the view
        // that was not found.
        int id;
        // Labelled block: any failed lookup breaks out to the error path after it, and the return
        // inside is reached only when all ten views exist. Lookups run in field order, so if two
        // views are missing, only the earlier one is reported.
        missingId: {
            // This ID is the only one here taken from the imported R class; the other nine come
            // from the fully qualified R class.
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = com.premium.services.player.R.id.btn_clearcache;
            TextView btnClearcache = ViewBindings.findChildViewById(rootView, id);
            if (btnClearcache == null) {
                break missingId;
            }

            id = com.premium.services.player.R.id.btn_report_channel;
            TextView btnReportChannel = ViewBindings.findChildViewById(rootView, id);
            if (btnReportChannel == null) {
                break missingId;
            }

            id = com.premium.services.player.R.id.btn_restart_app;
            TextView btnRestartApp = ViewBindings.findChildViewById(rootView, id);
            if (btnRestartApp == null) {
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

            id = com.premium.services.player.R.id.text_instruction2;
            TextView textInstruction2 = ViewBindings.findChildViewById(rootView, id);
            if (textInstruction2 == null) {
                break missingId;
            }

            id = com.premium.services.player.R.id.text_instruction3;
            TextView textInstruction3 = ViewBindings.findChildViewById(rootView, id);
            if (textInstruction3 == null) {
                break missingId;
            }

            id = com.premium.services.player.R.id.text_instruction4;
            TextView textInstruction4 = ViewBindings.findChildViewById(rootView, id);
            if (textInstruction4 == null) {
                break missingId;
            }

            id = com.premium.services.player.R.id.text_instruction5;
            TextView textInstruction5 = ViewBindings.findChildViewById(rootView, id);
            if (textInstruction5 == null) {
                break missingId;
            }

            // The cast requires the layout's root view to be a FrameLayout.
            return new ChannelReportAlertBinding((FrameLayout) rootView, btnCancel, btnClearcache,
                    btnReportChannel, btnRestartApp, headerSimpleRecording, textInstruction,
                    textInstruction2, textInstruction3, textInstruction4, textInstruction5);
        }
        // getResourceName turns the failing numeric id into its readable package:id/name form, so
        // the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception replaces any partial binding: a layout lacking a required view cannot
        // yield a binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
