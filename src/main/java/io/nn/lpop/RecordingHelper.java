package io.nn.lpop;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.ixsalin.iptv.android.MyApplication;
import com.premium.services.player.R;

/** Recording and the parental PIN that locked items ask for. */
public final class RecordingHelper {
    private RecordingHelper() {
    }

    /** Asks for the parental PIN: the right one confirms, cancel cancels; a wrong one leaves the dialog open. */
    public static void showPinDialog(Context context, DialogHelper.DialogActionListener listener) {
        Dialog dialog = new Dialog(context);
        ParentalControlDialogBinding binding = ParentalControlDialogBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());
        binding.headerSimpleRecording.setText(R.string.parental_control);
        binding.btnOk.setOnClickListener(v -> {
            if (binding.etPassword.getText().toString().equals(MyApplication.getInstance().getPrefManager().getParentalPin())) {
                dialog.dismiss();
                listener.onConfirm(dialog);
            } else {
                binding.etPassword.setError(context.getString(R.string.str_wrong_pin));
            }
        });
        binding.btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onCancel(dialog);
        });
        dialog.show();
    }
}
