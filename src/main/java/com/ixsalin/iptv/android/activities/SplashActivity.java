/*
 * Checks the storage permissions at launch and either goes straight on or shows a permission
 * screen. Both of that screen's buttons, and any answer to the request, end in proceed. proceed
 * fetches the remote config through DnsRefresher. It saves the raw response, unwraps its Base64
 * layers and saves the JSON that MyApplication.getRemoteConfig() parses, then opens
 * PlaylistLoginActivity on success or shows the error.
 */
package com.ixsalin.iptv.android.activities;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.utils.PrefManager;
import com.premium.services.player.R;

import io.nn.lpop.DnsRefresher;
import io.nn.lpop.FragmentPermissionBinding;
import io.nn.lpop.PermissionHelper;
import io.nn.lpop.RequestCallback;
import io.nn.lpop.TranslateYTransformer;

import java.nio.charset.StandardCharsets;

/** The launcher screen: asks for the storage permissions while they are not granted, then goes on. */
public class SplashActivity extends AppCompatActivity {
    /** Storage, used for recordings. */
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // proceed runs in every case: granted at once, granted or denied after asking, or put off
        // with "later".
        if (PermissionHelper.with(this).hasPermissions(PERMISSIONS)) {
            proceed();
        } else {
            showPermissionScreen();
        }
    }

    /** Its parts slide up into place; "yes" asks for the permissions, "later" goes on. */
    private void showPermissionScreen() {
        FragmentPermissionBinding binding = FragmentPermissionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        TranslateYTransformer slideUp = new TranslateYTransformer();
        for (int i = 0; i < binding.contentLayout.getChildCount(); i++) {
            // Each child of the content layout gets the same transformer as its tag.
            binding.contentLayout.getChildAt(i).setTag(slideUp);
        }
        // Animates from 0 to 1 with the default duration, passing each value to setPercentage.
        ValueAnimator entrance = ValueAnimator.ofFloat(0f, 1f);
        entrance.addUpdateListener(animation ->
                binding.contentLayout.setPercentage((float) animation.getAnimatedValue()));
        entrance.start();
        // Request code 0; onRequestPermissionsResult does not check it.
        binding.llYesContainer.setOnClickListener(view -> ActivityCompat.requestPermissions(this, PERMISSIONS, 0));
        binding.llLatorContainer.setOnClickListener(view -> proceed());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Goes on whatever the user answered, so denied permissions do not stop the app here.
        proceed();
    }

    /** Keeps the remote config as it came, still encoded. */
    public static void storeConfig(String config, Context context) {
        new PrefManager(context).saveRawConfig(config);
    }

    /** Loads the remote config, keeps it decoded where MyApplication.getRemoteConfig() reads it. */
    private void proceed() {
        // Replaces the permission screen if it was shown. The status text and progress views
        // looked up below come from this layout, so it must be set first.
        setContentView(R.layout.activity_splash);
        PrefManager prefManager = MyApplication.getInstance().getPrefManager();
        new DnsRefresher().refresh(this, prefManager.getMainConfigUrl(), new RequestCallback() {
            @Override
            public void onResponse(String response) {
                // The raw response is saved before any decoding, so it is kept even if the
                // unwrapping below stops early.
                storeConfig(response, SplashActivity.this);
                // The config is Base64-encoded enc_level times; Base64 text never starts with "{".
                String config = response.trim();
                // Decoding stops at the first text that starts with "{", or when the text becomes
                // empty. A response that is already JSON is saved as it is, and JSON encoded twice
                // is decoded twice.
                while (!config.isEmpty() && !config.startsWith("{")) {
                    config = new String(Base64.decode(config, Base64.DEFAULT), StandardCharsets.UTF_8).trim();
                }
                prefManager.saveDnsJson(config);
            }

            @Override
            public void onSuccess() {
                startActivity(new Intent(SplashActivity.this, PlaylistLoginActivity.class));
                // finish takes the splash screen out of the back stack, so back does not return to
                // it.
                finish();
            }

            @Override
            public void onError(String error, int errorCode) {
                TextView status = findViewById(R.id.txt_splash_status);
                // On error the screen stays on the message; nothing here retries.
                status.setText(getString(R.string.str_error_remote_config, error));
            }
        }, findViewById(R.id.progress_splash));
    }
}
