package io.nn.lpop;

import android.app.Dialog;

/** The answers of the app's dialogs. */
public final class DialogHelper {
    private DialogHelper() {
    }

    public interface DialogActionListener {
        /**
         * Each answer gets the dialog, so the listener can dismiss it.
         */
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }
}
