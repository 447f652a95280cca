/*
 * Lists the connections saved in AppDatabase; picking one, or auto-login finding the default,
 * calls load. load swaps the fragment's view for the refresh-data layout, then on a background
 * thread fetches each portal action in CONTENT in order with OkHttp and stores each JSON array in
 * its table through replaceContent. The first failure stops the loop and returns an error text. On
 * success the dashboard starts with the connection and this activity finishes; on failure a toast
 * shows and the activity navigates to page 2.
 */
package com.ixsalin.iptv.android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixsalin.iptv.android.activities.DashBoardActivity;
import com.ixsalin.iptv.android.activities.PlaylistLoginActivity;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.premium.services.player.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.nn.lpop.BackgroundTask;
import io.nn.lpop.FragmentRefreshDataBinding;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The saved playlists. Picking one loads its content from the portal into AppDatabase, on the
 * refresh-data screen, then opens the dashboard.
 */
public class PlaylistsFragment extends Fragment {
    /** What a playlist load fetches: the portal's action, and the AppDatabase table it fills. */
    private static final String[][] CONTENT = {
            {"get_live_categories", "live_categories"}, {"get_live_streams", "live"},
            {"get_vod_categories", "movie_categories"}, {"get_vod_streams", "movie"},
            {"get_series_categories", "series_categories"}, {"get_series", "series"}, {"get_epg", "epg"}};

    /**
     * Read once in onCreateView; the adapter and onViewCreated both use it.
     */
    private List<ConnectionInfoModel> connections = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_playlists, container, false);
        connections = AppDatabase.getInstance(requireContext()).getAllConnections();
        VerticalGridView list = root.findViewById(R.id.recycler_playlists);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // item_playlist's root must be a TextView, or this cast throws.
                TextView row = (TextView) inflater.inflate(R.layout.item_playlist, parent, false);
                // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ConnectionInfoModel connection = connections.get(position);
                ((TextView) holder.itemView).setText(connection.getFriendly_name() + "\n" + connection.getDomain_url());
                // Set on each bind, so a reused row loads the connection it now shows.
                holder.itemView.setOnClickListener(view -> load(connection));
            }

            @Override
            public int getItemCount() {
                return connections.size();
            }
        });
        root.findViewById(R.id.btn_add_playlist).setOnClickListener(view -> ((PlaylistLoginActivity) requireActivity()).navigateTo(1));
        return root;
    }

    /** At the start, where the remote config allows it, the default playlist opens as if picked. */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        PlaylistLoginActivity activity = (PlaylistLoginActivity) requireActivity();
        // Read and cleared before the loop, so auto-login fires once and a later rebuild of this
        // view doesn't load again.
        boolean autoLogin = activity.autoLogin;
        activity.autoLogin = false;
        for (ConnectionInfoModel connection : connections) {
            // Only the first connection marked default loads; with autoLogin false the loop loads
            // nothing.
            if (autoLogin && connection.isIs_default_login_profile()) {
                load(connection);
                return;
            }
        }
    }

    /** Fetches the playlist's categories, channels, movies, series and guide into AppDatabase, then opens the dashboard. */
    private void load(ConnectionInfoModel connection) {
        ViewGroup root = (ViewGroup) requireView();
        // The list and button are removed and the refresh-data layout fills the same root while
        // the load runs.
        root.removeAllViews();
        FragmentRefreshDataBinding.inflate(getLayoutInflater(), root, true);
        String api = connection.getDomain_url() + "/player_api.php?username=" + connection.getUsername()
                + "&password=" + connection.getPassword() + "&action=";
        // Obtained on the main thread; the background work uses only database, api and connection.
        AppDatabase database = AppDatabase.getInstance(requireContext());
        new BackgroundTask<Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                OkHttpClient client = new OkHttpClient();
                try {
                    // The seven requests run one after another; a failure midway leaves the tables
                    // already replaced as they are.
                    for (String[] part : CONTENT) {
                        // try-with-resources closes each response and its body.
                        try (Response response = client.newCall(new Request.Builder().url(api + part[0]).build()).execute()) {
                            if (!response.isSuccessful()) {
                                // A non-2xx status ends the load, with text such as "404 Not
                                // Found" as the error.
                                return response.code() + " " + response.message();
                            }
                            List<JsonElement> rows = new ArrayList<>();
                            // The body must be a JSON array; anything else throws a
                            // RuntimeException, which the catch below turns into the error text.
                            JsonParser.parseString(response.body().string()).getAsJsonArray().forEach(rows::add);
                            database.replaceContent(connection.getUid(), part[1], rows);
                        }
                    }
                    return null;
                } catch (IOException | RuntimeException e) {
                    return e.toString();
                }
            }

            @Override
            protected void onPostExecute(String error) {
                // If the fragment was removed during the load, neither the toast nor the dashboard
                // follows.
                if (!isAdded()) {
                    return;
                }
                if (error != null) {
                    Toast.makeText(requireContext(), getString(R.string.str_error_playlist_load, error), Toast.LENGTH_LONG).show();
                    ((PlaylistLoginActivity) requireActivity()).navigateTo(2);
                    return;
                }
                startActivity(new Intent(requireContext(), DashBoardActivity.class).putExtra("connectionInfoModel", connection));
                // Finishing this activity keeps Back on the dashboard from returning to the
                // playlists.
                requireActivity().finish();
            }
        }.execute();
    }
}
