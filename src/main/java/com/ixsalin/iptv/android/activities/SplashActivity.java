package com.ixsalin.iptv.android.activities;

import android.Manifest;
import android.animation.ValueAnimator;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.premium.services.player.R;

import io.nn.lpop.FragmentPermissionBinding;
import io.nn.lpop.PermissionHelper;
import io.nn.lpop.TranslateYTransformer;

/** The launcher screen: asks for the storage permissions while they are not granted, then goes on. */
public class SplashActivity extends AppCompatActivity {
    /** Storage, used for recordings. */
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
            binding.contentLayout.getChildAt(i).setTag(slideUp);
        }
        ValueAnimator entrance = ValueAnimator.ofFloat(0f, 1f);
        entrance.addUpdateListener(animation ->
                binding.contentLayout.setPercentage((float) animation.getAnimatedValue()));
        entrance.start();
        binding.llYesContainer.setOnClickListener(view -> ActivityCompat.requestPermissions(this, PERMISSIONS, 0));
        binding.llLatorContainer.setOnClickListener(view -> proceed());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        proceed();
    }

    private void proceed() {
        setContentView(R.layout.activity_splash);
    }
}
