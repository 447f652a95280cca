package com.ixsalin.iptv.android.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.premium.services.player.R;

/** The channels of the picked category in full screen, with their programmes; a tap leaves full screen. */
public class LiveFullScreenFragment extends LiveClassicFragment {
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the channels show. The categories still load, so the picked category and its
        // fallback work as on the classic screen.
        view.findViewById(R.id.recycler_list).setVisibility(View.GONE);
    }
}
