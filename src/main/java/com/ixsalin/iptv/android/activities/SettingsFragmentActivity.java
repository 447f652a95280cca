/*
 * Builds one SettingModel per SETTINGS entry in order, so a clicked position maps straight back to
 * a SETTINGS id. open then fills the shared page frame for that id. PurchaseManager is set up in
 * onCreate and ended in onDestroy, around any purchase made in between. The folder picker and the
 * external players page work on PrefManager and AppDatabase directly; the cast page writes the
 * chosen device into two static fields.
 */
package com.ixsalin.iptv.android.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.castsdk.core.Util;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.models.ExternalPlayerModel;
import com.ixsalin.iptv.android.models.LanguageModel;
import com.ixsalin.iptv.android.models.SettingModel;
import com.ixsalin.iptv.android.utils.PrefManager;
import com.premium.services.player.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import io.nn.lpop.AddExternalPlayerBinding;
import io.nn.lpop.AppConstants;
import io.nn.lpop.AppUtils;
import io.nn.lpop.DeviceAdapter;
import io.nn.lpop.LanguageAdapter;
import io.nn.lpop.PopupItemAdapter;
import io.nn.lpop.PurchaseManager;
import io.nn.lpop.SettingListAdapter;
import io.nn.lpop.StorageAdapter;
import io.nn.lpop.StorageDialogBinding;
import io.nn.lpop.StorageModel;

/**
 * The settings, opened with the extra "connectionInfoModel": the list of settings, each opening its
 * page (language, recording folder, external players, cast devices, the purchase, the plugins); an
 * extra "reqfor" opens the setting of that name.
 */
public class SettingsFragmentActivity extends AppCompatActivity implements SettingListAdapter.SettingItemListener {
    /**
     * Index i here matches position i in settings and in the grid, because onCreate adds one
     * SettingModel per entry in this order; onItemClick relies on that.
     */
    private static final int[] SETTINGS = {R.string.language, R.string.recording_folder, R.string.external_players,
            R.string.cast_devices, R.string.upgrade_to_premium, R.string.recording_plugin, R.string.mx_plugin};
    /** The store's product that removes the ads. */
    private static final String PREMIUM_PRODUCT = "premium";
    /**
     * Filled once in onCreate, one entry per SETTINGS id, all with the same icon.
     */
    private final ArrayList<SettingModel> settings = new ArrayList<>();
    private PrefManager prefs;
    private FrameLayout page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        prefs = MyApplication.getInstance().getPrefManager();
        page = findViewById(R.id.frame_setting_page);
        for (int name : SETTINGS) {
            settings.add(new SettingModel(getString(name), R.drawable.ic_settings_user_info));
        }
        RecyclerView list = findViewById(R.id.recycler_settings);
        // Six columns on tablets, five otherwise.
        list.setLayoutManager(new GridLayoutManager(this, AppUtils.isTablet(this) ? 6 : 5));
        list.setAdapter(new SettingListAdapter(this, settings, this));
        // The store's licence key is not part of this build.
        PurchaseManager.init(this, null);
        // reqfor is compared with the shown names, which come from getString, so it must equal a
        // label in the current language. A missing extra is null and matches nothing.
        String reqfor = getIntent().getStringExtra("reqfor");
        for (int i = 0; i < settings.size(); i++) {
            if (settings.get(i).getSettingname().equals(reqfor)) {
                list.scrollToPosition(i);
                // Every match is opened; with distinct labels there is at most one.
                open(SETTINGS[i]);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the init in onCreate and runs before super.onDestroy.
        PurchaseManager.end();
        super.onDestroy();
    }

    @Override
    public void onItemClick(SettingListAdapter.SettingViewHolder itemHolder, int position) {
        open(SETTINGS[position]);
    }

    @Override
    public void onItemLongClick(SettingListAdapter.SettingViewHolder itemHolder, int position) {
    }

    @Override
    public void onItemFocus(SettingListAdapter.SettingViewHolder itemHolder, int position) {
    }

    private void open(int setting) {
        // Each setting starts from an empty page. The folder dialog, the purchase and the plugin
        // entries leave it empty, since they show a dialog or leave this screen.
        page.removeAllViews();
        if (setting == R.string.language) {
            ArrayList<LanguageModel> languages = new ArrayList<>();
            for (String code : getResources().getStringArray(R.array.language_codes)) {
                // Each language is named in its own language; for example, code "de" gives
                // "Deutsch".
                Locale locale = new Locale(code);
                languages.add(new LanguageModel(code, locale.getDisplayLanguage(locale)));
            }
            showList(new LanguageAdapter(this, languages, (holder, position) -> {
                // The code is saved, which MyApplication reapplies at each start, and is also
                // applied at once through AppUtils.setLocale.
                prefs.setLanguageCode(languages.get(position).getCode());
                AppUtils.setLocale(this, languages.get(position).getCode());
            }));
        } else if (setting == R.string.recording_folder) {
            chooseRecordingFolder();
        } else if (setting == R.string.external_players) {
            showExternalPlayers();
        } else if (setting == R.string.cast_devices) {
            DeviceAdapter devices = new DeviceAdapter(this, 0, Util.devices);
            // Picking a device writes it to both Util.mCurrentDevice and AppConstants.castContext,
            // so the two always name the same device.
            devices.setListener((device, position) -> {
                Util.mCurrentDevice = device;
                AppConstants.castContext = device;
            });
            showList(devices);
        } else if (setting == R.string.upgrade_to_premium) {
            // The playlist passed in as an intent extra goes along with the product id.
            PurchaseManager.purchase(this, PREMIUM_PRODUCT, getIntent().getParcelableExtra("connectionInfoModel"));
        } else {
            // Any setting that reaches this branch is taken as a plugin: anything other than
            // recording_plugin means the MX plugin.
            String plugin = setting == R.string.recording_plugin ? AppConstants.RECORDING_PLUGIN_PACKAGE : AppConstants.MX_PLUGIN_PACKAGE;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + plugin)));
        }
    }

    private void showList(RecyclerView.Adapter<?> adapter) {
        // A new RecyclerView is made on each call; open clears the page first, so only one list
        // shows.
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        page.addView(list);
    }

    /** The folder picker: a click opens a folder, OK makes the folder shown the one recordings go to. */
    private void chooseRecordingFolder() {
        Dialog dialog = new Dialog(this);
        StorageDialogBinding binding = StorageDialogBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        binding.textTitle.setText(R.string.recording_folder);
        // A one-element array lets the click lambdas change the current folder, since Java lambdas
        // capture only effectively final locals.
        File[] folder = {new File(prefs.getRecordingPath())};
        // A saved path that is not an existing directory falls back to the root of external
        // storage.
        if (!folder[0].isDirectory()) {
            folder[0] = Environment.getExternalStorageDirectory();
        }
        ArrayList<StorageModel.StorageEntry> entries = StorageModel.list(folder[0]);
        binding.textCurrentFolder.setText(folder[0].getAbsolutePath());
        binding.recyclerStorage.setAdapter(new StorageAdapter(this, entries, (holder, position) -> {
            StorageModel.StorageEntry entry = entries.get(position);
            // Clicks on files do nothing. For a folder, entries is refilled in place rather than
            // replaced, because the adapter and this lambda were built with this list object.
            if (entry.isFolder()) {
                folder[0] = entry.getFile();
                entries.clear();
                entries.addAll(StorageModel.list(folder[0]));
                binding.textCurrentFolder.setText(folder[0].getAbsolutePath());
                binding.recyclerStorage.getAdapter().notifyDataSetChanged();
            }
        }));
        binding.btnOk.setOnClickListener(v -> {
            // Only OK saves, and it saves whichever folder is shown at that moment; Cancel leaves
            // the stored path unchanged.
            prefs.setRecordingPath(folder[0].getAbsolutePath());
            dialog.dismiss();
        });
        binding.btnCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /** The player apps installed; a click adds one to those the popups offer, or takes it off. */
    private void showExternalPlayers() {
        AddExternalPlayerBinding binding = AddExternalPlayerBinding.inflate(getLayoutInflater(), page, true);
        AppDatabase database = AppDatabase.getInstance(this);
        // Packages already saved as external players; this set decides which rows show as
        // selected.
        Set<String> added = new HashSet<>();
        for (ExternalPlayerModel player : database.getExternalPlayers()) {
            added.add(player.getPlayer_package_name());
        }
        List<String> packages = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Players are the apps that answer ACTION_VIEW for a video type on an http URI.
        Intent video = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("http://"), "video/*");
        for (ResolveInfo player : getPackageManager().queryIntentActivities(video, 0)) {
            packages.add(player.activityInfo.packageName);
            names.add(player.loadLabel(getPackageManager()).toString());
        }
        binding.progressBar.setVisibility(View.GONE);
        binding.textNoPlayerFound.setText(R.string.no_player_found);
        // The empty notice shows only when no installed app answers that intent.
        binding.linearNoExternalPlayerAdded.setVisibility(packages.isEmpty() ? View.VISIBLE : View.GONE);
        binding.recyclerExternalPlayer.setAdapter(new PopupItemAdapter(this, names, (holder, position) -> {
            String player = packages.get(position);
            // Toggle: remove returns true when the package was in the set, so add is false and the
            // player is taken off. For a package not in the set, remove returns false, add becomes
            // true and the package is put back in.
            boolean add = !added.remove(player);
            if (add) {
                added.add(player);
            }
            // The database and the row's selected state both follow the new value of add.
            database.setExternalPlayer(player, add);
            holder.itemView.setSelected(add);
        }) {
            @Override
            public void onBindViewHolder(@NonNull PopupItemViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Selection is reapplied on each bind, because recycled rows would otherwise keep
                // another row's state.
                holder.itemView.setSelected(added.contains(packages.get(position)));
            }
        });
    }
}
