package com.ixsalin.iptv.android.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.util.Consumer;

import io.nn.lpop.HeaderViewBinding;

/**
 * A page's header (layout_header_view): title, date and time, search and cast. Its search icon
 * opens the search field in place of the title row; the field's back button closes it, cleared.
 */
public class PageHeaderView extends FrameLayout {
    /**
     * Public so that the pages can reach the header's views.
     */
    public final HeaderViewBinding binding;

    public PageHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated straight into this FrameLayout, so the header's rows are its children.
        binding = HeaderViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.headerSearch.setOnClickListener(v -> showSearch(true));
        binding.ivSearchBack.setOnClickListener(v -> showSearch(false));
        // Cancel empties the field but keeps it open.
        binding.btnSearchCancel.setOnClickListener(v -> binding.etSearch.setText(""));
    }

    /**
     * Closing empties the field first, which also sends "" to the search listener.
     */
    public void showSearch(boolean show) {
        if (!show) {
            // setText fires the text watchers, so the listener hears "" and the lists can show
            // everything again.
            binding.etSearch.setText("");
        }
        binding.rlSearchHeader.setVisibility(show ? VISIBLE : GONE);
        binding.rlNormalHeader.setVisibility(show ? GONE : VISIBLE);
    }

    /** Hands the search field's text to the listener each time that the user changes it. */
    public void setOnSearchListener(Consumer<String> listener) {
        // Each call adds another watcher and keeps the earlier ones, so two calls mean two
        // listeners.
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, typed or set in code, such as the clear on close or on
                // cancel.
                listener.accept(s.toString());
            }
        });
    }
}
