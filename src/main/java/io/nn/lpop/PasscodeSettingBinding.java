/*
 * Binds the passcode-setting dialog layout to typed fields using the same pattern. inflate creates
 * the view from that layout, adds it to a parent only when asked, and passes the root to bind.
 * bind resolves two TextView buttons, an EditText and a header TextView by ID. A missing view
 * aborts bind with an exception naming its ID, so any binding it returns has every field set.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fof.android.vlcplayer.R;

public final class PasscodeSettingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnOk;

    /**
     * The only input field; bind looks it up as an EditText, whereas all other children are
     * TextViews.
     */
    @NonNull
    public final EditText etPassword;

    @NonNull
    public final TextView headerSimpleRecording;

    public PasscodeSettingBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
            @NonNull TextView btnOk, @NonNull EditText etPassword,
            @NonNull TextView headerSimpleRecording) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.etPassword = etPassword;
        this.headerSimpleRecording = headerSimpleRecording;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PasscodeSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasscodeSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and addView is called only when attachToParent is true,
        // in which case parent must be non-null.
        View root = inflater.inflate(com.premium.services.player.R.layout.dialog_setting_passcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PasscodeSettingBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order btn_cancel, btn_ok, et_password, header_simple_recording; a
        // break at the first missing one skips the rest.
        missingId: {
            // btn_cancel and btn_ok come from the imported R class, et_password and
            // header_simple_recording from the fully qualified one.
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

            id = com.premium.services.player.R.id.et_password;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = com.premium.services.player.R.id.header_simple_recording;
            TextView headerSimpleRecording = ViewBindings.findChildViewById(rootView, id);
            if (headerSimpleRecording == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so the layout's top view must be one.
            return new PasscodeSettingBinding((FrameLayout) rootView, btnCancel, btnOk, etPassword,
                    headerSimpleRecording);
        }
        // id still holds the ID of the failed lookup; getResourceName gives its readable name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
