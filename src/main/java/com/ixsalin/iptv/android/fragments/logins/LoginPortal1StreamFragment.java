/*
 * Drives a login screen for a portal account. It validates the form, rejects a playlist name that
 * exactly matches a saved connection, resolves the server host, posts the username and password to
 * the server's auth path, and on a returned token stores a new connection and its user info in the
 * local database. The auth result flows through authCallback: its onResponse either records an
 * error message or saves the session, and its onSuccess then shows that error or moves on,
 * optionally registering the playlist online through addToServerCallback before opening the
 * playlists screen. Form values, server URL, token and expiry sit in public fields, so each later
 * step reads what an earlier one wrote. A separate refresh button refetches the remote config and
 * rebuilds its DNS list.
 */
package com.ixsalin.iptv.android.fragments.logins;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.premium.services.player.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.PlaylistLoginActivity;
import com.ixsalin.iptv.android.activities.SplashActivity;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.fragments.LiveClassicFragment;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.DnsModel;
import com.ixsalin.iptv.android.models.OnlineUserModel;
import com.ixsalin.iptv.android.models.RemoteConfigModel;
import com.ixsalin.iptv.android.models.XstreamUserInfoModel;
import com.ixsalin.iptv.android.utils.UtilMethods;

import io.nn.lpop.HttpRequest;
import io.nn.lpop.HttpRequestTask;
import org.apache.commons.lang3.StringUtils;
import io.nn.lpop.AnalyticsHelper;
import io.nn.lpop.ApiRequest;
import io.nn.lpop.RequestCallback;
import io.nn.lpop.BackgroundTask;
import io.nn.lpop.PlaylistManager;
import androidx.annotation.Nullable;
import io.nn.lpop.DnsRefresher;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPortal1StreamFragment extends Fragment implements View.OnClickListener {
    
    /**
     * Bundle keys used by newInstance to store the two arguments and by onCreate to read them back
     * into param1 and param2.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    public static final String TAG = "LoginPortalFragment";
public PlaylistLoginActivity activity;
    public PlaylistManager manager;
    /**
     * Copied from the form in login's onPostExecute, and read later by the auth request body, by
     * saveConnectionInfo and by the online-add request, so they must be set before the auth
     * request runs.
     */
    public String playlistName, username, password, serverUrl;
    public String param1;
    public EditText nameField, usernameField, passwordField, urlField;
    public ProgressBar progressBar;
    public String param2;
    public TextView loginButton, showPlaylistButton,headerTitle, rememberText;
    public LinearLayout defaultProfileSelection,topScrollLayout, sfLinear;
    /**
     * Filled from the auth_token of a successful login and written into the saved connection, so
     * it stays empty until a login succeeds.
     */
    public String oneStreamToken = "";
    /**
     * Fixed defaults copied into every saved connection; login's onPostExecute resets the EPG
     * values and numbering before each attempt, while timeZone is never assigned here.
     */
    public String timeZone = "", epgMode = "Normal", epgOffset = "0", groupChannelNumbering = "Yes";
    /**
     * Expiry in seconds, with -1 meaning the response gave no expiry; the login check skips the
     * expired test when the value is -1.
     */
    public long expireDate = -1;
    public static boolean autoLoginDone = false;
    public OnlineUserModel onlineUser;
    /**
     * Taken once when the fragment object is built, then re-read in bindViews and after a DNS
     * refresh, so it can be null if no config has been loaded yet.
     */
    public RemoteConfigModel remoteConfig = MyApplication.getRemoteConfig();
    public boolean savedPlaylist = false;
    public String authUrl = "";

    /**
     * Refetches the main config URL from the remote config and rebuilds its DNS list. The button
     * is dimmed to half alpha and made unclickable while the request runs, and both error and
     * success restore it.
     */
    private void refreshDns(View btnRefresh, View clickedView) {
        btnRefresh.setClickable(false);
        btnRefresh.setFocusable(false);
        btnRefresh.setAlpha(0.5f);
        new DnsRefresher().refresh(requireContext(), remoteConfig.getMain_config_url(), new RequestCallback() {
            // Set when the config fails to decode or parse, so the refresh is reported as failed.
            boolean failed = false;
            @Override
            public void onStart() {

            }
            @Override
            public HttpRequest getRequestBody() {
                return null;
            }
            @Override
            public HashMap<String, String> getHeaders() {
                return null;
            }
            @Override
            public void onError(@Nullable String errorMessage, int errorCode) {
                // The button is re-enabled before the isAdded check so it is restored even when
                // the fragment is no longer attached and no toast can be shown.
                btnRefresh.setClickable(true);
                btnRefresh.setFocusable(true);
                btnRefresh.setAlpha(1f);
                if (!isAdded()) return;
                Toast.makeText(requireContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onSuccess() {
                // Relies on onResponse having run before onSuccess, since a decode or parse
                // failure there is only reported through this flag.
                if (failed) {
                    onError(null, 0);
                    return;
                }
                if (!isAdded()) return;
                Toast.makeText(requireContext(), "DNS Refreshed Successfully", Toast.LENGTH_SHORT).show();
                btnRefresh.setClickable(true);
                btnRefresh.setFocusable(true);
                btnRefresh.setAlpha(1f);
                // Update Remote Config Model
                MyApplication.getInstance().getPrefManager().saveDnsJson(new Gson().toJson(remoteConfig));
                remoteConfig = MyApplication.getRemoteConfig();
                loadOnlineUser();
            }
            @Override
            public void onResponse(@Nullable InputStream stream) {

            }
            @Override
            public void onResponse(@Nullable String response) {
                // Does nothing if no config model exists, because the parsed DNS list would have
                // nowhere to go.
                if (remoteConfig == null) return;
                long encLevel = remoteConfig.getEnc_level();
                // An enc_level of -1, or a null or empty response, skips both storing and parsing,
                // which leaves the DNS list unchanged.
                if (response != null && !response.equalsIgnoreCase("") && encLevel != -1) {
                    // The raw, still encoded response is stored before decoding, so it is kept
                    // even if parsing below fails.
                    SplashActivity.storeConfig(response, requireContext());

                    String decoded = response;
                    try {
                        // Decode config
                        for (long i = 0; i < encLevel; i++) {
                            byte[] valueDecoded = Base64.decode(decoded, Base64.DEFAULT);
                            decoded = new String(valueDecoded, StandardCharsets.UTF_8);
                        }

                        // Parse JSON
                        UtilMethods.log("config123_ssss", decoded);
                        JSONObject config = new JSONObject(decoded);

                        // Build DNS list if present
                        if (config.has("app_dns") && config.get("app_dns") instanceof JSONArray) {
                            JSONArray array = config.getJSONArray("app_dns");
                            ArrayList<DnsModel> dnsModels = new ArrayList<>();
                            if (array != null) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject dns = array.getJSONObject(i);
                                    // Entries without a url are skipped; a missing dns_title or
                                    // dns_id becomes an empty string.
                                    if (dns.has("url")) {
                                        DnsModel dnsModel = new DnsModel.Builder()
                                                .withDnsTitle(dns.has("dns_title") ? dns.getString("dns_title") : "")
                                                .withUrl(dns.getString("url"))
                                                .withDnsID(dns.has("dns_id") ? dns.getString("dns_id") : "")
                                                .build();
                                        dnsModels.add(dnsModel);
                                    }
                                }
                            }
                            remoteConfig.setDnsArray(dnsModels);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        failed = true;
                    }
                }
            }
        }, null);
    }

    /**
     * Empty public constructor, as the fragment framework needs to re-create the fragment;
     * arguments go through newInstance instead.
     */
    public LoginPortal1StreamFragment() {
    }
    

    /**
     * Stores both values in the argument bundle so they survive re-creation; onCreate reads them
     * back.
     */
    public static LoginPortal1StreamFragment newInstance(String param1, String param2) {
        LoginPortal1StreamFragment fragment = new LoginPortal1StreamFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    
@SuppressLint("StaticFieldLeak")
@Override
    public void onClick(View v) {
        // The login button runs validation first and only then the duplicate check and login; the
        // show-playlists button skips all of that and navigates straight away. Other views
        // registered elsewhere use their own listeners, so any other id is ignored.
        switch (v.getId()) {
            case R.id.btn_xstream_login:
                if (validateInputs()) {
                    AnalyticsHelper.getInstance().trackFragment(this, "login");
                    AnalyticsHelper.trackEvent("Login With OneStream Portal", requireActivity());
                    verifyAndSave();
                }
                break;
            case R.id.btn_xstream_show_playlist:
                openPlaylists();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = PlaylistManager.Companion.getInstance();
        // The cast requires the host to be a PlaylistLoginActivity; any other host throws a
        // ClassCastException here.
        activity = (PlaylistLoginActivity) getActivity();
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindViews must run first because it sets the view fields and remoteConfig that the later
        // steps and listeners rely on.
        View root = inflater.inflate(R.layout.fragment_login_portal_fragment, container, false);
        bindViews(root);
        loadOnlineUser();
        setupRefreshDns(root);
        AnalyticsHelper.getInstance().trackScreen("LOGIN ", "Login With One stream Portal");
        return root;
    }

@SuppressLint("StaticFieldLeak")
    public final void login() {
serverUrl = UtilMethods.cleanUrl(urlField.getText().toString());
    if(!serverUrl.contains("http")){
        serverUrl = "http://" + serverUrl;
    }
        serverUrl = serverUrl + "/play/b2c/v1/auth";
        new BackgroundTask<Void, Void>() {
            // Captured after the auth path is appended, so if resolving fails serverUrl falls back
            // to the full auth URL, which onPostExecute then splits again.
            final String originalUrl = serverUrl;
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                loginButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.requestFocus();
            }
            @Override
            public void onPostExecute(Void unused) {
                super.onPostExecute(unused);
                playlistName = nameField.getText().toString();
                username = usernameField.getText().toString();
                password = passwordField.getText().toString();
                epgMode = "Normal";
                epgOffset = "0";
                groupChannelNumbering = "Yes";
                String authenticationUrl;
                // If serverUrl still carries the auth path it is used directly as the auth URL and
                // stripped from serverUrl, so the saved connection keeps only the base URL;
                // otherwise the path is appended for the request and serverUrl stays as it is.
                if(serverUrl.contains("/play/b2c/v1/auth")) {
                    authenticationUrl = serverUrl;
                    serverUrl = serverUrl.replace("/play/b2c/v1/auth", "");
                }else{
                    authenticationUrl = serverUrl + "/play/b2c/v1/auth";
                }
                UtilMethods.log("auth1234_", authenticationUrl);
                authUrl = authenticationUrl;
                // The username and password fields are set just above because authCallback's
                // request body reads them when this task builds the POST.
                new HttpRequestTask(activity, HttpRequestTask.REQUEST_POST, authenticationUrl, null, authCallback).execute();
            }

            @Override
            public Void doInBackground(Void... voids) {
                try {
                    URL base = new URL(serverUrl);
                    // Runs on the background thread because resolving a host may block on the
                    // network; any failure restores the unresolved URL.
                    serverUrl = LiveClassicFragment.resolveHost(base).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    serverUrl = originalUrl;
                }
                return null;
            }
        }.execute();
    }
/**
 * Wires the refresh button to refreshDns; the layout must contain btnRefreshDns or the listener
 * call fails on a null view.
 */
public final void setupRefreshDns(View root) {
        if (root == null) return;
        View btnRefresh = root.findViewById(R.id.btnRefreshDns);
        btnRefresh.setOnClickListener(v -> refreshDns(btnRefresh, v));
    }
/**
 * Handles the auth POST. onResponse parses the reply and either saves the session or fills
 * errorMessage, and onSuccess then decides what the user sees from that message.
 */
public RequestCallback authCallback = new  RequestCallback () {
// Null means the last response produced no error; it is cleared after being shown so a later
// attempt starts clean.
public String errorMessage = null;
public boolean sessionSaved = false;
        @Override
        public void onStart() {
            loginButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.requestFocus();
        }

        @Override
        public void onSuccess() {
                UtilMethods.log("test123_", String.valueOf(errorMessage));
            // With no error, the playlist is registered online only when a user id and the
            // activity's remote config are present; otherwise the screen goes straight to the
            // playlists.
            if(errorMessage == null) {
                manager.skipJsonCheck("OneStream");
                 if (onlineUser != null && onlineUser.getUserId() != null && activity.remoteConfig != null) {
                     UtilMethods.log("online123_add_xstream", String.valueOf(activity.remoteConfig.getOnlineAddXstreamList()));
                     // The online-add request body reads getOnlineUser().getUserId(), so this
                     // branch is only taken after the null checks above.
                     new HttpRequestTask(activity, HttpRequestTask.REQUEST_POST, activity.remoteConfig.getOnlineAddXstreamList(),null, addToServerCallback).execute();
                 } else {
                     Toast.makeText(activity, "Playlist added successfully.", Toast.LENGTH_SHORT).show();
                     openPlaylists();
                 }
            }else{
// On error the button comes back and takes focus so the user can retry.
loginButton.setVisibility(View.VISIBLE);
progressBar.setVisibility(View.GONE);
loginButton.requestFocus();
                Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
                errorMessage = null;
            }

        }

        @Override
        public void onError(String error, int errorCode) {
// Transport or server errors restore the form and show the message passed in, which may be shown
// as given even when empty.
progressBar.setVisibility(View.GONE);
loginButton.setVisibility(View.VISIBLE);
loginButton.requestFocus();
            Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
        }
        @Override
        public HttpRequest getRequestBody() {
            // Reads the username and password fields, which login's onPostExecute sets just before
            // starting the request.
            return new ApiRequest.Builder().setRequestType(ApiRequest.REQUEST_POST)
                    .addParam("username", username)
                    .addParam("password", password)
                    .build();        }

        @Override
        public HashMap<String, String> getHeaders() {
            return null;
        }

        @Override
        public void onResponse(@Nullable InputStream stream) {

        }

        @Override
        public void onResponse(String response) {
            if (response != null) {
                try {
                    JSONObject oneStreamLoginResponse = new JSONObject(response);
                    // A reply without auth_token counts as an unknown error; a reply with
                    // auth_token but no exp key throws here and is caught below as the same error.
                    if (oneStreamLoginResponse.has("auth_token")) {
                        // Authentication successful
                        String oneStreamToken = oneStreamLoginResponse.getString("auth_token");
                        // Set expiry date using the correct field name from the response
                        String expiryDateStr = oneStreamLoginResponse.getString("exp");
                        // An exp value containing null means no expiry and is stored as -1;
                        // otherwise the parsed date is divided by 1000 to seconds, so a parsed
                        // 1,700,000,000,000 is stored as 1,700,000,000.
                        if(expiryDateStr != null && !expiryDateStr.contains("null")) {
                            long expiryDate = UtilMethods.parseDate(expiryDateStr, "yyyy-MM-dd'T'HH:mm:ss.000000'Z'");
                            setExpireDate(expiryDate / 1000);
                        }else{
                            setExpireDate(-1);
                        }

                        // An expiry at or before the current time in seconds marks the account
                        // inactive, and nothing is saved.
                        if(getExpireDate() != -1 && getExpireDate() <= (System.currentTimeMillis() / 1000)){
                            errorMessage = activity.getString(R.string.str_error_account_no_longer_active);
                        }else {
                            // Save session details if token is non-empty
                            if (!StringUtils.isEmpty(oneStreamToken)) {
                                setOneStreamToken(oneStreamToken);
                                // Fields the auth reply does not supply are filled with N/A; only
                                // the name, URL, expiry and connection id carry real values.
                                XstreamUserInfoModel userInfoModel = new XstreamUserInfoModel();
                                userInfoModel.setUser_name(username);
                                userInfoModel.setAccount_status("N/A");
                                userInfoModel.setIs_trial("No");
                                userInfoModel.setActive_connection("1");
                                userInfoModel.setCreated_at("N/A");
                                userInfoModel.setTimezone("N/A");
                                userInfoModel.setUrl(serverUrl);
                                userInfoModel.setPort("N/A");
                                userInfoModel.setHttps_port("N/A");
                                userInfoModel.setServer_protocol("N/A");
                                userInfoModel.setRtmp_port("N/A");
                                userInfoModel.setTimestamp_now("N/A");
                                userInfoModel.setTime_now("N/A");
                                userInfoModel.setExpiry_date(String.valueOf(getExpireDate()));
                                sessionSaved = true;
                                // Reset defaults if needed
                                if(isMultiProfileAutoLogin(remoteConfig) && sfLinear.isSelected()) {
                                    List<ConnectionInfoModel> connections = AppDatabase.getInstance(activity).getAllConnections();
                                    if (connections != null && !connections.isEmpty()) {
                                        for (ConnectionInfoModel connectionInfoModel : connections) {
                                            AppDatabase.getInstance(activity).setDefault(connectionInfoModel, false);
                                        }
                                    }
                                }
                                // The insert must happen before the lookup below, because the
                                // connection id is found by the new name and URL.
                                saveConnectionInfo();
                                // Update user info in database
                                userInfoModel.setConnection_id(AppDatabase.getInstance(activity).findConnectionId(getPlaylistName(), serverUrl));
                                AppDatabase.getInstance(activity).update(userInfoModel);
                            } else {
                                errorMessage = activity.getString(R.string.str_error_account_no_longer_active);
                            }
                        }
                    } else {
                        errorMessage = activity.getString(R.string.str_error_unknown);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    errorMessage = activity.getString(R.string.str_error_unknown);
                }
            }
        }
    };

/**
 * Registers the saved playlist with the online user list. onResponse records the reply's error
 * flag and status, and onSuccess turns an error flag into the onError path.
 */
public RequestCallback addToServerCallback = new RequestCallback() {
        public boolean error;
        public String status = "";

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess() {
            // A reply marked as an error goes to onError, which also opens the playlists, so the
            // user moves on either way.
            if (error) {
                onError(status, 0);
                return;
            }
            Toast.makeText(activity, "Playlist added successfully.", Toast.LENGTH_SHORT).show();
            openPlaylists();
        }

        @Override
        public void onError(String error, int errorCode) {
            // The playlist is already stored locally by now, so the screen still moves to the
            // playlists and only a warning is shown.
            openPlaylists();
            Toast.makeText(activity, activity.getString(R.string.str_can_not_add_to_online_server), Toast.LENGTH_LONG).show();
        }

        @Override
        public HttpRequest getRequestBody() {
            // Built from the values the login step saved; getOnlineUser must be non-null, which
            // authCallback checks before starting this request.
            return new ApiRequest.Builder().setRequestType(ApiRequest.REQUEST_POST)
                    .addParam("userid", getOnlineUser().getUserId())
                    .addParam("url", getServerUrl())
                    .addParam("name", getPlaylistName())
                    .addParam("pwd", getPassword())
                    .addParam("username", getUsername())
                    .build();
        }

        @Override
        public HashMap<String, String> getHeaders() {
            return null;
        }

        @Override
        public void onResponse(@Nullable InputStream stream) {

        }

        @Override
        public void onResponse(String response) {
            try {
                // A reply that is not valid JSON only logs the exception, which leaves the flags
                // as they were and lets onSuccess treat it as success.
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("error")) {
                    error = jsonObject.getBoolean("error");
                }
                if (jsonObject.has("status")) {
                    status = jsonObject.getString("status");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
};

/**
 * Loads all saved connections in the background, then compares their friendly names with the
 * entered name on the main thread before calling login.
 */
@SuppressLint("StaticFieldLeak")
    public final void verifyAndSave() {
        new BackgroundTask<Void, Void>() {
            public List<ConnectionInfoModel> connections;
            public ArrayList<String> names;
            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (connections != null && !connections.isEmpty()) {
                    names = new ArrayList<>();
                    for (ConnectionInfoModel connection: connections) {
                        names.add(connection.getFriendly_name());
                    }
                    // contains is an exact match, so the case-insensitive loop below only runs
                    // when an exact duplicate exists and then always finds it; a name that differs
                    // only in letter case goes straight to login.
                    if(names != null && !names.isEmpty() && names.contains(nameField.getText().toString())) {
                        boolean found = false;
                        for (String friendlyName : names) {
                            if (friendlyName.equalsIgnoreCase(nameField.getText().toString())) {
                                found = true;
                                break;
                            }
                        }
                        if (found) {
                            // A duplicate name stops here with an error on the name field, and no
                            // request is made.
                            nameField.setError(activity.getString(R.string.already_playlist_exist_error));
                            nameField.requestFocus();
                            Toast.makeText(activity, activity.getString(R.string.already_playlist_exist_error), Toast.LENGTH_LONG).show();
                        } else {
                            login();
                        }
                    }else{
                        login();
                    }
                } else {
                    login();
                }
            }

            @Override
            public Void doInBackground(Void... voids) {
                connections = AppDatabase.getInstance(activity).getAllConnections();
                return null;
            }
        }.execute();
    }
    /**
     * Sets the flag before navigating so the activity shows the playlist list; index 2 is the
     * destination passed to navigateTo.
     */
    public final void openPlaylists() {
        activity.showPlaylists = true;
        activity.navigateTo(2);
    }

    /**
     * Re-reads the remote config, finds each view, and shows the default-profile row only when
     * multi-profile auto login is on, which is also the only case where its click handlers are
     * set.
     */
    public final void bindViews(View root) {
        remoteConfig = MyApplication.getRemoteConfig();
        nameField = root.findViewById(R.id.et_xstream_name);
        usernameField = root.findViewById(R.id.et_xstream_username);
        passwordField = root.findViewById(R.id.et_xstream_password);
        urlField = root.findViewById(R.id.et_xstream_url);
        loginButton = root.findViewById(R.id.btn_xstream_login);
        showPlaylistButton = root.findViewById(R.id.btn_xstream_show_playlist);
        progressBar = root.findViewById(R.id.progress_xstream);
        defaultProfileSelection = root.findViewById(R.id.ll_default_profile_selection);
        sfLinear = root.findViewById(R.id.sf_linear);
        topScrollLayout = root.findViewById(R.id.ll_top_scroll);
        rememberText = root.findViewById(R.id.txt_remember);
        headerTitle = root.findViewById(R.id.txt_header_title);
        headerTitle.setText("One Stream API");
        loginButton.setOnClickListener(this);
        showPlaylistButton.setOnClickListener(this);
        if(isMultiProfileAutoLogin(remoteConfig)) {
            defaultProfileSelection.setVisibility(View.VISIBLE);
            rememberText.setOnClickListener(this::onRememberClick);
            sfLinear.setOnClickListener(this::onProfileSelectClick);
        }else{
            defaultProfileSelection.setVisibility(View.GONE);
        }
    }

    /**
     * Tapping the remember text toggles the same selection as tapping the row itself, and that
     * selection decides whether the new connection becomes the default profile.
     */
    private void onRememberClick(View view) {
            sfLinear.setSelected(!sfLinear.isSelected());
    }


    private void onProfileSelectClick(View view) {
        sfLinear.setSelected(!sfLinear.isSelected());
    }

    
    /**
     * Builds the stored connection from the fields set during login and auth, cleaning the server
     * URL again before saving.
     */
    public final void saveConnectionInfo() {
        ConnectionInfoModel model = new ConnectionInfoModel();
        model.setFriendly_name(playlistName);
        model.setDomain_url(UtilMethods.cleanUrl(serverUrl));
        model.setUsername(username);
        model.setPassword(password);
        model.setType("onestream");
        model.setEpg_mode(epgMode);
        model.setEpg_offset(epgOffset);
        model.setGroup_channel_numbering(groupChannelNumbering);
        model.setOnline(false);
        model.setExpire_date(expireDate);
        model.setOneStream(true);
        model.setXstreamTimeZone(timeZone);
        model.setOneStreamToken(oneStreamToken); // Save the authentication token
        // Marked as the default profile only when the feature is enabled and the row is selected,
        // matching the reset done just before the insert.
        model.setIs_default_login_profile(isMultiProfileAutoLogin(remoteConfig) && sfLinear.isSelected());
        // Save to database
        AppDatabase.getInstance(activity).insert(model);
    }

    /**
     * True only for a non-null config whose flag equals true in any letter case; a null config or
     * a missing flag gives false.
     */
    public static boolean isMultiProfileAutoLogin(RemoteConfigModel remoteConfig) {
        return remoteConfig != null && remoteConfig.getMulti_profile_auto_login() != null && remoteConfig.getMulti_profile_auto_login().equalsIgnoreCase("true");
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, putting the error and
     * focus on that field. For example, host:8080 passes the space and empty checks but fails the
     * http check, while httphost fails only the final colon check.
     */
    public final boolean validateInputs() {
        if (nameField.getText().toString().length() <= 0) {
            nameField.setError(activity.getString(R.string.login_enter_friendly_name));
            nameField.requestFocus();
            return false;
        }
        
        if (usernameField.getText().toString().length() <= 0) {
            usernameField.setError(activity.getString(R.string.login_enter_user_name));
            usernameField.requestFocus();
            return false;
        }
        
        if (usernameField.getText().toString().contains(" ")) {
            usernameField.setError(activity.getString(R.string.login_enter_user_namevalid));
            usernameField.requestFocus();
            return false;
        }
        
        if (passwordField.getText().toString().contains(" ")) {
            passwordField.setError(activity.getString(R.string.login_enter_pass_valid));
            passwordField.requestFocus();
            return false;
        }
        
        if (passwordField.getText().toString().length() <= 0) {
            passwordField.setError(activity.getString(R.string.login_enter_password));
            passwordField.requestFocus();
            return false;
        }
        
        if (urlField.getText().toString().contains(" ")) {
            urlField.setError(activity.getString(R.string.login_enter_valid_url));
            urlField.requestFocus();
            return false;
        }
        
        if (urlField.getText().toString().length() <= 0) {
            urlField.setError(activity.getString(R.string.login_enter_valid_url));
            urlField.requestFocus();
            return false;
        }
        
        if (!urlField.getText().toString().contains("http")) {
            urlField.setError(activity.getString(R.string.str_error_url_contain_http));
            urlField.requestFocus();
            return false;
        }
        
        if (!urlField.getText().toString().contains(":")) {
            urlField.setError(activity.getString(R.string.login_enter_valid_url));
            urlField.requestFocus();
            return false;
        }
        
        return true;
    }

/**
 * Reads the signed-in online user from preferences; it may be null, which makes the auth success
 * path skip the online registration.
 */
public final void loadOnlineUser(){
    onlineUser = MyApplication.getInstance().getPrefManager().getOnlineUser();
}

    public String getPlaylistName() {
        return playlistName;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public OnlineUserModel getOnlineUser() {
        return onlineUser;
    }

/**
 * Called only with a non-empty token from a successful auth reply.
 */
public void setOneStreamToken(String token) {
        this.oneStreamToken = token;
    }
    
    public void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }
    
    /**
     * Returns seconds, or -1 when no expiry was given; the auth check and the stored user info
     * both read it.
     */
    public long getExpireDate() {
        return this.expireDate;
    }
}
