package im.getsocial.sdk.core.communication;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.resource.Resource;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SQLite backed cache of communication responses.
 * <p>
 *
 * All database access is serialized through a single worker thread.
 */
public class Cache {
    private static final String LOG_TAG = "Cache";
    private static final String DATABASE_NAME = "GetSocialCache";
    private static final int DATABASE_VERSION = 12;
    private static Cache singleton;

    private Context applicationContext;
    private SQLiteDatabase sqliteDatabase;
    private List<Action> actions = new ArrayList<Action>();
    private List<GetSocialCommunication> communications = new ArrayList<GetSocialCommunication>();
    private long ttlDefaultValue = 60 * 60 * 24 * 7; // seven days
    private long ttlPrunerInterval = 10 * 1000; // 10 seconds
    private static final int CACHE = 1;
    private static final int PURGE = 2;
    private static final int HAS = 3;
    private static final int RETRIEVE = 4;
    private static final int PRUNE = 5;

    //!!IMPORTANT!! cache entries larger than this value will be written to the file system instead of stored on the database
    private static final int SQLITE_RESPONSE_BODY_SIZE_LIMIT = 2048;
    private boolean isTesting = false;
    int offset = 0;

    /**
     * Creates a new instance.
     *
     * @param applicationContext The context used to locate the database and the cache directory.
     * @param isTesting          Whether a separate, always recreated test database is used.
     */
    protected Cache(Context applicationContext, boolean isTesting) {

        Log.i(LOG_TAG, "Instatiating cache");

        this.applicationContext = applicationContext;
        this.isTesting = isTesting;
        initializeDatabase();
        initializeWorker();
        initializePruning();

    }

    private Cache(Context applicationContext) {
        this(applicationContext, false);
    }

    protected void setTtlDefaultValue(long value) {
        ttlDefaultValue = value;
    }

    protected void setTtlPrunerInterval(long value) {
        ttlPrunerInterval = value;
    }


    public static Cache getInstance(Context applicationContext) {
        if (singleton == null) {
            synchronized (Cache.class) {
                if (singleton == null) {
                    singleton = new Cache(applicationContext);
                }
            }
        }
        return singleton;
    }

    public static Cache getInstance() {
        Cache instance;
        if (singleton != null) {
            instance = singleton;
        } else {
            synchronized (Cache.class) {
                instance = singleton;
            }
        }
        return instance;
    }

    public static boolean isInitialized() {
        return singleton != null;
    }

    /**
     * This method initializes the database.
     */
    private void initializeDatabase() {
        String realDatabaseName = DATABASE_NAME;

        if (isTesting) {
            // The test database gets its own file name so tests never touch the real cache.
            realDatabaseName += "Test";
        }

        File databaseFile = applicationContext.getDatabasePath(realDatabaseName);
        // getDatabasePath may name a directory that does not exist yet; opening the file would
        // fail without it.
        databaseFile.getParentFile().mkdirs();

        if (!databaseFile.exists()) {
            createDatabase(databaseFile);
        } else {
            sqliteDatabase = SQLiteDatabase.openDatabase(databaseFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
            int oldVersion = sqliteDatabase.getVersion();
            // A test run always goes through the update path, so the test database starts empty
            // every time.
            if (oldVersion < DATABASE_VERSION || isTesting) {
                // An older schema is never migrated: the file is deleted and recreated, which
                // drops every cached entry.
                updateDatabase(databaseFile, oldVersion, DATABASE_VERSION);
            }
        }
    }

    /**
     * This method creates a new database.
     * @param databaseFile The file holding the database.
     */
    private void createDatabase(File databaseFile) {
        Log.i(LOG_TAG, "Creating \"" + DATABASE_NAME + "\" database, version " + DATABASE_VERSION + ".");

        sqliteDatabase = SQLiteDatabase.openDatabase(databaseFile.getPath(), null, SQLiteDatabase.CREATE_IF_NECESSARY);
        // The key is the pair of url and requestBody, so an absent body must be stored as "" to
        // match later lookups.
        sqliteDatabase.execSQL("CREATE TABLE `cache` ( `url` TEXT, `requestBody` TEXT, `responseIsFile` INTEGER, `response` TEXT, `expires` DATETIME, PRIMARY KEY (`url`, `requestBody`))");
        sqliteDatabase.setVersion(DATABASE_VERSION);
    }

    private void updateDatabase(File database, int oldVersion, int newVersion) {
        Log.i(LOG_TAG, "Updating \"" + DATABASE_NAME + "\" database, oldVersion: " + oldVersion + ", newVersion: " + newVersion + ".");

        // The open handle is closed before the file is deleted, and createDatabase reassigns the
        // field.
        sqliteDatabase.close();

        database.delete();

        createDatabase(database);
    }

    /**
     * This class encapsulates an action to be performed.
     */
    private class Action {
        private int action;
        private String url;
        private String requestBody;
        private byte[] responseData;
        private RuntimeException exception;
        private volatile boolean executed;
        private long ttl;

        private Action(int action, String url, String requestBody, byte[] responseData) {
            this.action = action;
            this.url = url;
            this.requestBody = requestBody;
            this.responseData = responseData;
            // Only API responses are parsed for a "ttl" field; everything else, or unparsable
            // JSON, gets the default of seven days.
            if (url != null && url.startsWith(GetSocial.API) && responseData != null) {
                try {
                    JSONObject res = new JSONObject(new String(this.responseData));
                    // ttl is in seconds, e.g. {"ttl":3600} makes the entry expire one hour after
                    // it is written.
                    this.ttl = res.optLong("ttl", ttlDefaultValue);
                }
                catch (JSONException e) {
                    this.ttl = ttlDefaultValue;
                }
            }
            else {
                this.ttl = ttlDefaultValue;
            }
        }

        /**
         * Entries are keyed by url and request body, an absent body counting as "".
         */
        private boolean isForSameEntryAs(Action other) {
            return url.equals(other.url) && (requestBody != null ? requestBody : "").equals(other.requestBody != null ? other.requestBody : "");
        }
    }

    private static String getExpirationTimestamp(long age) {
        String sqliteDateFormat = "yyyy-MM-dd HH:mm:ss";
        String timestamp = null;

        // A negative age yields null, which is stored as a NULL expiry.
        if (age >= 0) {
            SimpleDateFormat df = new SimpleDateFormat(sqliteDateFormat, Locale.getDefault());
            // Age is in seconds and turned into milliseconds, e.g. age 60 gives a timestamp one
            // minute from now, in the local time zone.
            timestamp = df.format(new Date((System.currentTimeMillis() + age * 1000)));
        }
        return timestamp;
    }

    /**
     * This method initializes the worker.
     * <p>
     *
     * The worker waits for queued actions and executes them in order, with these exceptions:<br>
     * <ol>
     *  <li>A {@link #retrieve(Communication)} action is run ahead of the others. Of the {@link #cache(Communication)} or {@link #purge(String, String)}
     *    actions queued before it for the same URL and request body, the most recent one runs first and the rest are dropped.</li>
     *  <li>A {@link #cache(Communication)} or {@link #purge(String, String)} action is skipped when the next queued action for the same URL
     *    and request body is also a cache or purge action.</li>
     * </ol>
     */
    private void initializeWorker() {
        new Thread() {
            @Override
            public void run() {
                this.setName("GetSocial Cache");
                // The worker never exits, so there is a single consumer for the queue and all
                // database work runs on this thread.
                while (true) {
                    Action[] action = new Action[2];
                    boolean noop = false;
                    synchronized (actions) {
                        // One wait is enough because the only notify comes from addAction, which
                        // always adds an element first.
                        if (actions.size() == 0) {
                            try {
                                actions.wait();
                            } catch (InterruptedException e) {
                                throw new RuntimeException(e);
                            }
                        }
                        int size = actions.size();
                        // offset keeps its place between loop passes, so queue entries already
                        // checked for RETRIEVE are not checked again.
                        while (offset < size) {
                            if (actions.get(offset).action == RETRIEVE) {
                                action[1] = actions.remove(offset);
                                // Walking backwards means the first match kept is the newest cache
                                // or purge for that entry; older ones are removed and offset is
                                // moved back for each.
                                int i = offset - 1;
                                while (i >= 0) {
                                    if (actions.get(i).isForSameEntryAs(action[1])
                                            && (actions.get(i).action == CACHE || actions.get(i).action == PURGE)) {
                                        if (action[0] == null) {
                                            action[0] = actions.remove(i);
                                            offset--;
                                        } else {
                                            actions.remove(i);
                                            offset--;
                                        }
                                    }
                                    i--;
                                }
                                // Only one RETRIEVE is taken per pass; the rest wait for later
                                // passes.
                                break;
                            } else {
                                offset++;
                            }
                        }
                        if (action[1] == null) {
                            // With no RETRIEVE found, the head of the queue is taken and offset
                            // moves back because everything shifted left by one.
                            action[0] = actions.remove(0);
                            offset--;
                            if (action[0].action == CACHE || action[0].action == PURGE) {
                                size = actions.size();
                                for (int i = 0; i < size; i++) {
                                    // Only the first later action for the same entry is looked
                                    // at; if it also writes, this write would be overwritten and is
                                    // skipped.
                                    if (actions.get(i).isForSameEntryAs(action[0])) {
                                        if (actions.get(i).action == CACHE || actions.get(i).action == PURGE) {
                                            noop = true;
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // The chosen cache or purge runs before the retrieve it was taken with, so the
                    // retrieve sees its effect.
                    execute(action[0], noop);
                    execute(action[1], false);
                }
            }
        }.start();
    }

    private void execute(Action action, boolean noop) {
        if (action != null) {
            // Locking the action pairs with the wait in addAndWaitForAction; executed is set even
            // for a skipped action so waiters always wake.
            synchronized (action) {
                if (!noop) {
                    switch (action.action) {
                        case CACHE:
                            cache(action);
                            break;
                        case PURGE:
                            purge(action);
                            break;
                        case HAS:
                            has(action);
                            break;
                        case RETRIEVE:
                            retrieve(action);
                            break;
                        case PRUNE:
                            prune(action);
                            break;
                        default:
                            break;
                    }
                }
                action.executed = true;
                action.notify();
            }
        }
    }

    private void addAction(Action action) {
        synchronized (actions) {
            actions.add(action);
            actions.notify();
        }
    }

    private void addAndWaitForAction(Action action) {
        addAction(action);
        synchronized (action) {
            // The flag check covers the case where the worker finished before this thread began to
            // wait.
            if (!action.executed) {
                try {
                    action.wait();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Creates an entry in the cache for a given {@link Communication}.
     *
     * @param communication The {@link Communication} to be cached.
     */
    public void cache(Communication communication) {
        // Communications without a URL are never cached, since the URL is part of the key.
        if (communication.getUrl() != null && communication.getUrl().length() > 0) {
            addAction(new Action(CACHE, communication.getUrl(), communication.getRequestBody(), communication.getResponseBody()));
        }
    }

    /**
     * Creates an entry in the cache for the given url and response.
     */
    public void cache(String url, String requestBody, byte[] responseData) {
        if (url != null && url.length() > 0) {
            addAction(new Action(CACHE, url, requestBody, responseData));
        }
    }

    private void cache(Action action) {
        if (action.responseData != null) {
            String responseFileName = null;
            // Bodies over 2048 bytes go to a file named after the hash of url plus body; the row
            // then stores that name instead of the data.
            if (action.responseData.length > SQLITE_RESPONSE_BODY_SIZE_LIMIT) {
                responseFileName = Integer.toString((action.url + (action.requestBody != null ? action.requestBody : "")).hashCode());
                // The name is appended to the cache directory path with no separator, and the same
                // concatenation is used when reading it back.
                File file = new File(applicationContext.getCacheDir() + responseFileName);
                try {
                    FileOutputStream outputStream = new FileOutputStream(file);
                    Utilities.writeStream(outputStream, action.responseData);
                } catch (IOException e) {
                    Log.w(LOG_TAG, "Unable to write cache file!");
                    // If the file cannot be written no row is added, so a row never points to a
                    // file that was never written.
                    return;
                }
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("url", action.url);
            contentValues.put("requestBody", action.requestBody != null ? action.requestBody : "");
            contentValues.put("responseIsFile", responseFileName != null);
            contentValues.put("response", responseFileName != null ? responseFileName.getBytes() : action.responseData);
            contentValues.put("expires", getExpirationTimestamp(action.ttl));
            // CONFLICT_REPLACE makes a second write for the same url and body overwrite the
            // earlier entry and its expiry.
            sqliteDatabase.insertWithOnConflict("cache", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);

            // Each object in an API response's "data" that has a "uri" is also cached under its
            // own URL with an empty body, queued as a separate action.
            if (action.url.startsWith(GetSocial.API)) {
                try {
                    JSONArray array;
                    JSONObject obj;
                    String url;
                    JSONObject result = new JSONObject(new String(action.responseData));
                    if ((obj = result.optJSONObject("data")) != null) {
                        Iterator<String> keys = obj.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            try {
                                JSONObject data = obj.getJSONObject(key);
                                url = GetSocial.API + data.getString("uri");
                                cache(url, "", data.toString().getBytes());
                            }
                            catch (JSONException e) {
                                // this happens if the entry is not an object with a "uri"
                            }
                        }
                    }
                    else if ((array = result.optJSONArray("data")) != null) {
                        for (int i = 0, l = array.length(); i < l; i++) {
                            // In the array form a single bad element throws out of the loop, so
                            // later elements are not cached.
                            obj = array.getJSONObject(i);
                            url = GetSocial.API + obj.getString("uri");
                            cache(url, "", obj.toString().getBytes());
                        }
                    }
                }
                catch (JSONException e) {
                    // JSON exceptions just mean that the response has no sub-resources to cache
                }
            }
        }
    }

    /**
     * Purges the cache for a given {@code url}.
     *
     * @param url  The request URL.
     */
    public void purge(String url, String requestBody) {
        if (url != null && url.length() > 0) {
            addAction(new Action(PURGE, url, requestBody, null));
        }
    }

    private void purge(Action action) {
        // A response kept in a file goes with its row.
        Cursor rows = sqliteDatabase.rawQuery("SELECT `response` FROM `cache` WHERE `url` = ? AND `requestBody` = ? AND `responseIsFile` = 1", new String[]{action.url, action.requestBody != null ? action.requestBody : ""});
        if (rows.moveToNext()) {
            new File(applicationContext.getCacheDir() + new String(rows.getBlob(0))).delete();
        }
        rows.close();
        sqliteDatabase.execSQL("DELETE FROM `cache` WHERE `url` = ? AND `requestBody` = ?", new String[]{action.url, action.requestBody != null ? action.requestBody : ""});
    }

    /**
     * Checks whether a URL is already in the cache.
     * <p>
     *
     * This method may be used to determine whether to consume the input stream in the
     * {@link im.getsocial.sdk.core.observers.CommunicationObserver#onComplete(Communication)}, in cases when the caller intends to make this determinition based on the {@code url} received then.
     * <p>
     *
     * The following actions may influence this method's returned value:<br>
     *  <ul>
     *   <li>{@link #cache(Communication)}</li>
     *   <li>{@link #cache(String, String, byte[])}</li>
     *   <li>{@link #purge(String, String)}</li>
     *  </ul>
     *
     * @param url  The request URL.
     *
     * @return Whether the URL is already in the cache.
     */
    public boolean has(String url, String requestBody) {
        Action action = new Action(HAS, url, requestBody, null);
        addAndWaitForAction(action);
        // A found entry is marked with an empty array, so this only tells presence, not content.
        return action.responseData != null;
    }

    private void has(Action action) {
        boolean containsUrl = false;
        Cursor rows = sqliteDatabase.rawQuery("SELECT `responseIsFile`, `response` FROM `cache` WHERE `url` = ? AND `requestBody` = ?", new String[]{action.url, action.requestBody != null ? action.requestBody : ""});
        if (rows.moveToNext()) {
            if (rows.getInt(rows.getColumnIndex("responseIsFile")) == 0) {
                containsUrl = true;
            } else {
                File file = new File(applicationContext.getCacheDir() + new String(rows.getBlob(rows.getColumnIndex("response"))));
                containsUrl = file.exists();
            }
        }
        rows.close();
        if (containsUrl) {
            action.responseData = new byte[0];
        }
    }

    /**
     * Retrieves the cache for a given communication.
     *
     * @param communication The {@link Communication} object, for which a call to {@code GetSocial} was made.
     *
     * @return The cache data.
     *
     * @throws Cache.NoSuchEntryException if the specified {@code url} is not in the cache.
     */
    public byte[] retrieve(Communication communication) throws NoSuchEntryException {
        return retrieve(communication.getUrl(), communication.getRequestBody());
    }

    /**
     * Retrieves the cache for the given url and request body.
     */
    public byte[] retrieve(String url, String requestBody) throws NoSuchEntryException {
        Action action = new Action(RETRIEVE, url, requestBody, null);
        addAndWaitForAction(action);
        if (action.exception != null) {
            throw action.exception;
        }
        return action.responseData;
    }

    private void retrieve(Action action) {
        Cursor rows = sqliteDatabase.rawQuery("SELECT `responseIsFile`, `response` FROM `cache` WHERE `url` = ? AND `requestBody` = ?", new String[]{action.url, action.requestBody != null ? action.requestBody : ""});
        if (rows.moveToNext()) {
            byte[] responseData;
            if (rows.getInt(rows.getColumnIndex("responseIsFile")) == 1) {
                try {
                    File file = new File(applicationContext.getCacheDir() + new String(rows.getBlob(rows.getColumnIndex("response"))));
                    FileInputStream inputStream = new FileInputStream(file);
                    responseData = Utilities.readStream(inputStream);
                    inputStream.close();
                } catch (Exception e) {
                    // A file-backed row whose file cannot be read is deleted, and the caller sees
                    // a plain miss.
                    sqliteDatabase.execSQL("DELETE FROM `cache` WHERE `url` = ? AND `requestBody` = ?", new String[]{action.url, action.requestBody != null ? action.requestBody : ""});
                    rows.close();
                    action.exception = new Cache.NoSuchEntryException();
                    return;
                }
            } else {
                responseData = rows.getBlob(rows.getColumnIndex("response"));
            }
            rows.close();
            action.responseData = responseData;
        } else {
            rows.close();
            action.exception = new Cache.NoSuchEntryException();
        }
    }

    /**
     * Prunes the cache and waits until pruning is done.
     *
     * For each expired cache entry, one of the following will happen:<br>
     * <ul>
     *   <li>If its resource type is known, it is scheduled to be reacquired from the backend by the pruner thread.</li>
     *   <li>Otherwise, it is purged.</li>
     * </ul>
     *
     */
    private void prune() {
        // The empty URL lets prune pass through the worker queue like other actions.
        Action action = new Action(PRUNE, "", null, null);
        addAndWaitForAction(action);
    }

    private void prune(Action action) {
        Log.d(LOG_TAG, "Pruning is now running");
        // The list is rebuilt on every run; the pruner thread reads it while this runs on the
        // worker thread.
        communications.clear();

        Cursor rows = sqliteDatabase.rawQuery("SELECT `url`, `requestBody`, `expires` FROM `cache` WHERE `expires` < ? AND 'expires' IS NOT NULL", new String[]{getExpirationTimestamp(0)});
        Log.d(LOG_TAG, "Pruning found " + rows.getCount() + " expired URLs");
        while (rows.moveToNext()) {
            String url = rows.getString(rows.getColumnIndex("url"));
            String requestBody = rows.getString(rows.getColumnIndex("requestBody"));
            // The API prefix is stripped so the resource path can be matched against known
            // resource types.
            String resource = url.replaceFirst(GetSocial.API, "");

            Class<? extends Resource> type = ResourceFactory.getType(resource);

            if (type != null) {
                Log.d(LOG_TAG, "Pruning is updating a referenced URL " + resource);
                GetSocialCommunication communication = createCommunication(type, resource, requestBody);
                communications.add(communication);
            } else {
                Log.d(LOG_TAG, "Pruning is deleting a not referenced URL " + resource);
                // Purging queues a new action instead of deleting now, since this already runs on
                // the worker thread.
                purge(url, requestBody);
            }
        }
        rows.close();
    }

    private GetSocialCommunication createCommunication(Class<? extends Resource> type, String resource, String requestBody) {
        GetSocialCommunication communication = new GetSocialCommunication(resource);
        communication.setRequestBody(requestBody);
        communication.setOperation(GetSocialCommunication.Operation.READ);
        // Refreshes always go to the network; on success they are written back to the cache with a
        // new expiry.
        communication.setPreferCache(false);
        communication.setObserver(new CommunicationObserver(false) {

            @Override
            protected void onComplete(Communication communication) {
                try {
                    ResourceFactory factory = ResourceFactory.class.getConstructor(type.getClass(), JSONObject.class)
                            .newInstance(type, communication.getResponseBodyAsJSONObject());
                    factory.get(0);
                } catch (Exception e) {
                    Log.e(LOG_TAG, e, "ResourceFactory was not able to create instance of %s", type);
                }
            }

            @Override
            protected void onFailure(Communication communication) {
                // we don't care if the update failed - we still have old data,
                // it's not perfect but better than nothing
            }
        });

        return communication;
    }

    private void initializePruning() {
        new Thread() {
            @Override
            public void run() {
                this.setName("GetSocial Pruner");
                while (true) {
                    try {
                        for (GetSocialCommunication communication : communications) {
                            communication.run();
                        }
                        Log.d(LOG_TAG, "Pruning finished, waiting for the next season (" + (ttlPrunerInterval / 1000) + " seconds)");
                    } catch (Exception e) {
                        Log.d(LOG_TAG, e, "Pruning has encountered an error, waiting for the next season (" + (ttlPrunerInterval / 1000) + " seconds)");
                    }
                    try {
                        // The refresh list is run first and prune is called afterwards, so each
                        // list is run only after the following interval.
                        sleep(ttlPrunerInterval);
                    } catch (InterruptedException e) {
                        // nothing to do here
                    }
                    // prune blocks until the worker has built the next list of refreshes.
                    prune();
                }
            }
        }.start();
    }

    /**
     * This class describes a key exception that may be thrown from {@link #retrieve(Communication)}.
     */
    public static class NoSuchEntryException extends RuntimeException {}

}
