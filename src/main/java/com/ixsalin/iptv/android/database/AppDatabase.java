package com.ixsalin.iptv.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.ContentModel;
import com.ixsalin.iptv.android.models.EPGModel;
import com.ixsalin.iptv.android.models.ExternalPlayerModel;
import com.ixsalin.iptv.android.models.LiveChannelModel;
import com.ixsalin.iptv.android.models.MenuModel;
import com.ixsalin.iptv.android.models.SeriesModel;
import com.ixsalin.iptv.android.models.VodModel;
import com.ixsalin.iptv.android.models.XstreamUserInfoModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's SQLite database. A row's columns are its model's field names, so rows are written
 * from and read back into the models through Gson. Tables:
 * <ul>
 * <li>connections (the saved playlists, key uid) and user_info (a playlist's account);</li>
 * <li>live, movie and series (a playlist's channels, movies and series as the portal sends them),
 * live_categories, movie_categories, series_categories, and epg (programmes by epg_channel_id);</li>
 * <li>favourites, archive, recents and hidden (categories): the user's marks on an item of a
 * playlist, by type (live, movie, series) and id (stream_id, series_id or category_id);</li>
 * <li>default_channel (one per playlist), recordings, menus and external_players.</li>
 * </ul>
 */
public class AppDatabase extends SQLiteOpenHelper {
    /**
     * Each kind names a content table, gets a "<kind>_categories" table in onCreate, and is a
     * value of the type column of the mark tables.
     */
    private static final String[] KINDS = {"live", "movie", "series"};
    /**
     * Each mark is a table of (connection_id, type, id, name), with one row per marked item.
     */
    private static final String[] MARKS = {"favourites", "archive", "recents", "hidden"};
    /**
     * Columns are named exactly as the model fields, because values() and query() map by name. A
     * field with no column of its name is neither saved nor read. Columns without a declared type
     * have no affinity, so a value keeps the storage class it was written with.
     */
    private static final String[] SCHEMA = {
            "CREATE TABLE connections (uid INTEGER PRIMARY KEY AUTOINCREMENT, parent_profile_id INTEGER,"
                    + " friendly_name, domain_url, username, password, type, epg_mode, epg_offset,"
                    + " group_channel_numbering, online, expire_date INTEGER, oneStream, xstreamTimeZone,"
                    + " oneStreamToken, is_default_login_profile)",
            "CREATE TABLE user_info (connection_id INTEGER PRIMARY KEY, user_name, account_status, is_trial,"
                    + " active_connection, created_at, timezone, url, port, https_port, server_protocol,"
                    + " rtmp_port, timestamp_now, time_now, expiry_date)",
            "CREATE TABLE live (connection_id INTEGER, num INTEGER, name, stream_id, stream_type, stream_icon,"
                    + " epg_channel_id, category_id, user_agent, linkTS, linkM3u8, tv_archive INTEGER)",
            "CREATE TABLE movie (connection_id INTEGER, num INTEGER, name, stream_id, stream_icon, category_id, added,"
                    + " container_extension)",
            "CREATE TABLE series (connection_id INTEGER, num INTEGER, name, series_id, stream_icon, category_id,"
                    + " last_modified)",
            "CREATE TABLE epg (connection_id INTEGER, epg_channel_id, start_time INTEGER, end_time INTEGER,"
                    + " programme_title)",
            "CREATE TABLE default_channel (connection_id INTEGER PRIMARY KEY, id)",
            "CREATE TABLE recordings (connection_id INTEGER, name)",
            "CREATE TABLE menus (connection_id INTEGER, name, enabled INTEGER, UNIQUE (connection_id, name))",
            "CREATE TABLE external_players (player_package_name)",
    };
    /** Booleans are stored as 1 and 0. */
    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(boolean.class,
            (JsonDeserializer<Boolean>) (json, type, context) -> json.getAsString().matches("1|true")).create();
    /**
     * One helper per Application context. It is replaced when a caller's application context
     * differs from the one it holds.
     */
    private static AppDatabase instance;

    private final Context context;

    private AppDatabase(Context context) {
        // onCreate runs only when app.db does not exist yet. A schema change needs a higher
        // version and code in onUpgrade, or installed databases keep the old tables.
        super(context, "app.db", null, 1);
        this.context = context;
    }

    /** The database of the running Application (a test's new Application gets a new one). */
    public static synchronized AppDatabase getInstance(Context context) {
        // Only the application context is kept, so the shared instance never holds on to an
        // Activity.
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new AppDatabase(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : SCHEMA) {
            db.execSQL(sql);
        }
        for (String kind : KINDS) {
            db.execSQL("CREATE TABLE " + kind + "_categories (connection_id INTEGER, category_id, category_name)");
        }
        for (String mark : MARKS) {
            db.execSQL("CREATE TABLE " + mark + " (connection_id INTEGER, type, id, name)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only one.
    }

    public void insert(ConnectionInfoModel connection) {
        // The model's uid is removed so SQLite assigns the next one. Keeping it would insert the
        // model's own value, and a second save of that value would break the primary key.
        ContentValues values = values(columns("connections"), connection);
        values.remove("uid");
        getWritableDatabase().insert("connections", null, values);
    }

    public List<ConnectionInfoModel> getAllConnections() {
        return query(ConnectionInfoModel.class, "SELECT * FROM connections");
    }

    public void setDefault(ConnectionInfoModel connection, boolean isDefault) {
        ContentValues values = new ContentValues();
        // ContentValues stores a boolean as the integer 1 or 0. The Gson adapter reads it back
        // through its "1|true" match.
        values.put("is_default_login_profile", isDefault);
        getWritableDatabase().update("connections", values, "uid = ?", args(connection.getUid()));
    }

    /** The uid of the playlist saved under this name and portal URL, or -1. */
    public long findConnectionId(String friendlyName, String url) {
        // If several playlists share the name and URL, the first row the query returns is used.
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT uid FROM connections WHERE friendly_name = ? AND domain_url = ?", new String[]{friendlyName, url})) {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    /** Saves the account of a playlist, in place of the one it had. */
    public void update(XstreamUserInfoModel userInfo) {
        // connection_id is the primary key, so this replaces the playlist's earlier row. A model
        // whose connection_id is null gets a fresh rowid as key and adds a row instead.
        replace("user_info", userInfo);
    }

    public XstreamUserInfoModel getXstreamUserInfo(long connectionId) {
        List<XstreamUserInfoModel> rows = query(XstreamUserInfoModel.class,
                "SELECT * FROM user_info WHERE connection_id = ?", args(connectionId));
        // Null when the playlist has no saved account.
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Puts a playlist's rows of one table (live, movie, series, their *_categories, or epg) in
     * place of those it had.
     */
    public void replaceContent(long connectionId, String table, List<?> rows) {
        SQLiteDatabase db = getWritableDatabase();
        // The table name is concatenated into SQL, so it must be one of the schema's tables. Model
        // fields that are not columns of this table are dropped.
        Set<String> columns = columns(table);
        // One transaction means the old rows are deleted and the new ones inserted together. An
        // exception before setTransactionSuccessful rolls the delete back as well, so the old rows
        // stay. An empty list only clears the playlist's rows.
        db.beginTransaction();
        try {
            db.delete(table, "connection_id = ?", args(connectionId));
            for (Object row : rows) {
                ContentValues values = values(columns, row);
                // Overrides whatever connection_id the model carries, so every row belongs to this
                // playlist.
                values.put("connection_id", connectionId);
                db.insert(table, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** All live categories of a playlist, hidden ones too ({@code isArchive()}), with their counts. */
    public List<BaseModel> getChannels(long uid) {
        // An empty filter returns every category. The archive column tells which ones are hidden.
        return categories("live", uid, "");
    }

    public List<BaseModel> getVods(long uid) {
        return categories("movie", uid, "");
    }

    public List<BaseModel> getSeries(long uid) {
        return categories("series", uid, "");
    }

    /** The categories of one type (live, movie, series) that the lists show: hidden ones are left out. */
    public List<BaseModel> getCategories(String type, long connectionId) {
        // The filter uses the alias archive from the select list, which SQLite resolves in a WHERE
        // clause.
        return categories(type, connectionId, " AND NOT archive");
    }

    public void setCategoryHidden(long connectionId, String type, String categoryId, boolean hidden) {
        // Hidden categories are rows of the hidden table, with the category_id as id and no name.
        mark("hidden", connectionId, type, categoryId, hidden, null);
    }

    /** A category's channels, movies or series, with their category name and their favourite and archive marks. */
    public List<BaseModel> getContent(String type, long connectionId, String categoryId) {
        return content(type, connectionId, " AND c.category_id = ?", categoryId);
    }

    /** A playlist's channels that the portal keeps an archive of (tv_archive), for catch-up. */
    public List<BaseModel> getCatchupChannels(long connectionId) {
        // Keeps rows whose tv_archive is non-zero. A NULL or 0 value leaves the channel out.
        return content("live", connectionId, " AND c.tv_archive");
    }

    public List<BaseModel> getFavourites(String type, long connectionId) {
        return content(type, connectionId, " AND favourite");
    }

    /** What was played of one type, the latest first. */
    public List<BaseModel> getRecents(String type, long connectionId) {
        // recent is the rowid of the item's recents row. mark() deletes before inserting, and a
        // new row gets the highest rowid plus one, so the highest rowid is the latest play.
        return content(type, connectionId, " AND recent IS NOT NULL ORDER BY recent DESC");
    }

    /** The channels, movies or series of a playlist whose name holds the text, in any case. */
    public List<BaseModel> search(String type, long connectionId, String text) {
        // SQLite's LIKE ignores case only for ASCII letters. A '%' or '_' in the text acts as a
        // wildcard.
        return content(type, connectionId, " AND c.name LIKE ?", "%" + text + "%");
    }

    public void updateLiveFavourite(long connectionId, String streamId, boolean favourite, String name) {
        mark("favourites", connectionId, "live", streamId, favourite, name);
    }

    public void updateVodFavourite(long connectionId, String streamId, boolean favourite) {
        mark("favourites", connectionId, "movie", streamId, favourite, null);
    }

    public void updateSeriesFavourite(long connectionId, String seriesId, boolean favourite) {
        mark("favourites", connectionId, "series", seriesId, favourite, null);
    }

    public void updateLiveArchive(long connectionId, String streamId, boolean archive, String name) {
        mark("archive", connectionId, "live", streamId, archive, name);
    }

    /** Makes an item (stream_id, or series_id of type series) the latest played of its type. */
    public void addRecent(long connectionId, String id, String type) {
        // Adding an item that is already recent moves it to the top, because mark() deletes and
        // inserts it again.
        mark("recents", connectionId, type, id, true, null);
    }

    public void removeFromRecent(long connectionId, String id, String type) {
        mark("recents", connectionId, type, id, false, null);
    }

    /** Makes this channel the one a playlist plays first, in place of the one it had. */
    public void setDefaultLiveChannel(long connectionId, String streamId) {
        ContentValues values = new ContentValues();
        values.put("connection_id", connectionId);
        values.put("id", streamId);
        // connection_id is the primary key, so CONFLICT_REPLACE keeps a single default channel per
        // playlist.
        getWritableDatabase().insertWithOnConflict("default_channel", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The stream_id of a playlist's default channel, or null. */
    public String getDefaultLiveChannel(long connectionId) {
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT id FROM default_channel WHERE connection_id = ?", args(connectionId))) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** A channel's programmes by start time; -1 for {@code from} or {@code to} leaves that end open. */
    public List<EPGModel> getEpgList(String epgChannelId, long from, long to) {
        // A channel without an EPG id has no programmes, and no query runs.
        if (epgChannelId == null) {
            return new ArrayList<>();
        }
        List<String> args = new ArrayList<>();
        args.add(epgChannelId);
        String sql = "SELECT * FROM epg WHERE epg_channel_id = ?";
        // The two bounds select the programmes that overlap the window. With from=600 and to=660,
        // a programme running 570–615 is kept, and one running 660–720 is not. The bound strings
        // are compared as numbers, because the time columns have INTEGER affinity.
        if (from != -1) {
            sql += " AND end_time > ?";
            args.add(String.valueOf(from));
        }
        if (to != -1) {
            sql += " AND start_time < ?";
            args.add(String.valueOf(to));
        }
        return query(EPGModel.class, sql + " ORDER BY start_time", args.toArray(new String[0]));
    }

    public boolean isRecording(long connectionId, String channelName) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT 1 FROM recordings WHERE connection_id = ? AND name = ?",
                new String[]{String.valueOf(connectionId), channelName})) {
            return cursor.moveToFirst();
        }
    }

    /** Marks a channel of a playlist as being recorded, or takes the mark off. */
    public void setRecording(long connectionId, String channelName, boolean recording) {
        String[] args = {String.valueOf(connectionId), channelName};
        // The recordings table has no unique key. Deleting first keeps at most one row per
        // playlist and channel name.
        getWritableDatabase().delete("recordings", "connection_id = ? AND name = ?", args);
        if (recording) {
            getWritableDatabase().execSQL("INSERT INTO recordings (connection_id, name) VALUES (?, ?)", args);
        }
    }

    public List<ExternalPlayerModel> getExternalPlayers() {
        return query(ExternalPlayerModel.class, "SELECT * FROM external_players");
    }

    /** Adds a player app that the popups offer, or takes it off. */
    public void setExternalPlayer(String packageName, boolean added) {
        // Deleting first keeps a package listed at most once.
        getWritableDatabase().delete("external_players", "player_package_name = ?", new String[]{packageName});
        if (added) {
            ContentValues values = new ContentValues();
            values.put("player_package_name", packageName);
            getWritableDatabase().insert("external_players", null, values);
        }
    }

    /** A playlist's menus that are enabled, or those that are not. */
    public List<MenuModel> getMenus(long connectionId, boolean enabled) {
        // enabled is stored as 1 or 0. The text argument is compared as a number because of the
        // column's INTEGER affinity.
        return query(MenuModel.class, "SELECT * FROM menus WHERE connection_id = ? AND enabled = ?",
                String.valueOf(connectionId), enabled ? "1" : "0");
    }

    /** Saves a menu of a playlist, in place of the one of that name. */
    public void updateMenuModel(MenuModel menu) {
        // The table is UNIQUE on (connection_id, name), so CONFLICT_REPLACE swaps out the
        // playlist's menu of that name.
        replace("menus", menu);
    }

    public void delete(MenuModel menu) {
        // connection_id and name are read in the form the model is written to the table, so the
        // delete matches the stored row.
        ContentValues values = values(columns("menus"), menu);
        getWritableDatabase().delete("menus", "connection_id = ? AND name = ?",
                new String[]{values.getAsString("connection_id"), values.getAsString("name")});
    }

    private List<BaseModel> categories(String type, long connectionId, String filter) {
        // The order of the arguments follows the ? marks: the type from marked() first, then the
        // connection id. The type is concatenated into table names, so it must be one of KINDS.
        // channel_count_per_group counts the category's rows in the content table.
        return query(model(type), "SELECT c.*, (SELECT COUNT(*) FROM " + type + " x WHERE x.connection_id = c.connection_id"
                        + " AND x.category_id = c.category_id) AS channel_count_per_group, "
                        + marked("hidden", "c.category_id") + " AS archive FROM " + type + "_categories c"
                        + " WHERE c.connection_id = ?" + filter,
                type, String.valueOf(connectionId));
    }

    private List<BaseModel> content(String type, long connectionId, String filter, String... values) {
        // The marks of series hold series_id, and those of live and movie hold stream_id.
        String id = type.equals("series") ? "c.series_id" : "c.stream_id";
        // The three type arguments fill the m.type = ? marks of favourite, channelarchive and
        // recent, in that order. Then comes the connection id, and last the filter's own values.
        List<String> args = new ArrayList<>(Arrays.asList(type, type, type, String.valueOf(connectionId)));
        args.addAll(Arrays.asList(values));
        // category_name, favourite, channelarchive and recent are aliases that query() hands to
        // Gson as field names. category_name and recent are NULL when there is no match.
        return query(model(type), "SELECT c.*, (SELECT k.category_name FROM " + type + "_categories k"
                + " WHERE k.connection_id = c.connection_id AND k.category_id = c.category_id) AS category_name, "
                + marked("favourites", id) + " AS favourite, "
                + marked("archive", id) + " AS channelarchive, (SELECT m.rowid FROM recents m" + match(id) + ") AS recent"
                + " FROM " + type + " c WHERE c.connection_id = ?" + filter, args.toArray(new String[0]));
    }

    /** Whether the row c has a mark in this table; takes the type as a parameter. */
    private static String marked(String table, String id) {
        // The outer query must name its row's table c. id is an SQL expression such as
        // c.stream_id, not a value.
        return "EXISTS (SELECT 1 FROM " + table + " m" + match(id) + ")";
    }

    private static String match(String id) {
        return " WHERE m.connection_id = c.connection_id AND m.type = ? AND m.id = " + id;
    }

    private static Class<? extends ContentModel> model(String type) {
        // Any type other than live or movie is read as series.
        return type.equals("live") ? LiveChannelModel.class : type.equals("movie") ? VodModel.class : SeriesModel.class;
    }

    /** Marks an item of a playlist, or takes the mark off; a new mark is the latest of its table. */
    private void mark(String table, long connectionId, String type, String id, boolean on, String name) {
        SQLiteDatabase db = getWritableDatabase();
        // Deleting first keeps at most one mark per playlist, type and id. A renewed mark also
        // gets the table's newest rowid.
        db.delete(table, "connection_id = ? AND type = ? AND id = ?", new String[]{String.valueOf(connectionId), type, id});
        if (on) {
            ContentValues values = new ContentValues();
            values.put("connection_id", connectionId);
            values.put("type", type);
            values.put("id", id);
            values.put("name", name);
            db.insert(table, null, values);
        }
    }

    private void replace(String table, Object model) {
        // Only a table with a primary key or unique constraint replaces a row here. Otherwise
        // every call adds a row.
        getWritableDatabase().insertWithOnConflict(table, null, values(columns(table), model), SQLiteDatabase.CONFLICT_REPLACE);
    }

    private Set<String> columns(String table) {
        // LIMIT 0 returns no rows, only the column names.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM " + table + " LIMIT 0", null)) {
            return new HashSet<>(Arrays.asList(cursor.getColumnNames()));
        }
    }

    /** The model's fields that are columns of the table. */
    private static ContentValues values(Set<String> columns, Object model) {
        ContentValues values = new ContentValues();
        // Gson leaves out null fields, so they stay NULL. Nested objects and arrays are skipped.
        // Numbers are stored as whole numbers: 2.75 is stored as 2.
        for (Map.Entry<String, JsonElement> field : GSON.toJsonTree(model).getAsJsonObject().entrySet()) {
            if (!columns.contains(field.getKey()) || !field.getValue().isJsonPrimitive()) {
                continue;
            }
            JsonPrimitive value = field.getValue().getAsJsonPrimitive();
            if (value.isBoolean()) {
                values.put(field.getKey(), value.getAsBoolean());
            } else if (value.isNumber()) {
                values.put(field.getKey(), value.getAsLong());
            } else {
                values.put(field.getKey(), value.getAsString());
            }
        }
        return values;
    }

    private <T> List<T> query(Class<? extends T> type, String sql, String... args) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                JsonObject row = new JsonObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // NULL columns are left out of the row, so the model field keeps its default.
                    // Columns that match no field are ignored by Gson.
                    if (cursor.getType(i) == Cursor.FIELD_TYPE_INTEGER) {
                        row.addProperty(cursor.getColumnName(i), cursor.getLong(i));
                    } else if (!cursor.isNull(i)) {
                        row.addProperty(cursor.getColumnName(i), cursor.getString(i));
                    }
                }
                rows.add(GSON.fromJson(row, type));
            }
        }
        return rows;
    }

    private static String[] args(long connectionId) {
        return new String[]{String.valueOf(connectionId)};
    }
}
