/*
 * Keeps the signed-in entities (session, game, user and others) in memory keyed by type, persists
 * each one's guid, secret and URI to a private preferences file, and signs outgoing requests with
 * them. ensureSession either restores stored entities on a worker thread or runs CreateSession;
 * ensureGame runs AuthenticateGame once a session exists. has, get, put, clear and both signing
 * methods take the TransferableLock, and put and clear report old and new entities to static
 * observers. signCommunication derives CAP headers from a counter that is incremented and
 * persisted per signed request.
 */
package im.getsocial.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.EntityChangedObserver;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.AuthenticateGame;
import im.getsocial.sdk.core.operations.CreateSession;
import im.getsocial.sdk.core.resource.Resource;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.AuthGame;
import im.getsocial.sdk.core.resources.entities.AuthUser;
import im.getsocial.sdk.core.util.Log;
import im.getsocial.sdk.core.util.TransferableLock;

import java.util.ArrayList;
import java.util.Locale;

public class Session {
    /**
     * Volatile so the unsynchronized first null check in getInstance sees a fully built instance;
     * creation is guarded by the GetSocial.class monitor, not Session.class.
     */
    private static volatile Session singleton;
    /**
     * Static, so observers stay registered when getNewInstance replaces the singleton; every
     * access synchronizes on the list itself.
     */
    private static ArrayList<EntityChangedObserver> observers = new ArrayList<EntityChangedObserver>();

    /**
     * The context is used only by the call that creates the instance; later calls return the
     * existing one and ignore it.
     */
    public static Session getInstance(Context applicationContext) {
        if(singleton == null) {
            synchronized (GetSocial.class) {
                if(singleton == null) {
                    singleton = new Session(applicationContext);
                }
            }
        }

        return singleton;
    }

    /**
     * Throws NullPointerException when no instance was created yet by either context-taking
     * factory.
     */
    public static Session getInstance() {
        if(singleton == null) {
            synchronized (GetSocial.class) {
                if(singleton == null) {
                    throw new NullPointerException();
                }
            }
        }

        return singleton;
    }

    /**
     * Always replaces the instance: the new one starts with no in-memory entities, a zero counter
     * and a fresh lock, while stored preferences are reread only by ensureSession.
     */
    public static Session getNewInstance(Context applicationContext) {
        synchronized (GetSocial.class) {
            singleton = new Session(applicationContext);
        }

        return singleton;
    }

    public static void addEntityChangedObserver(EntityChangedObserver onEntityChangedObserver) {
        synchronized (observers) {
            observers.add(onEntityChangedObserver);
        }
    }

    public static void removeOnEntityChangedObserver(EntityChangedObserver onEntityChangedObserver) {
        synchronized (observers) {
            observers.remove(onEntityChangedObserver);
        }
    }

    private final static String LOG_TAG = "Session";
    /**
     * Preference keys are the type name plus a suffix, for example USER_guid, USER_secret and
     * USER_uri; the counter key has no prefix.
     */
    private final static String TERRIBLE_HACK_FOR_QUICKBLOX_SUFFIX = "_terribleHackForQuickBlox";
    private final static String GUID_SUFFIX = "_guid";
    private final static String SECRET_SUFFIX = "_secret";
    private final static String COUNTER = "counter";
    private final static String URI_SUFFIX = "_uri";

    private SharedPreferences sharedPreferences;
    private TransferableLock transferableLock = new TransferableLock();
    /**
     * Request number put into each CAP header; it grows by one per signed request and is reloaded
     * from storage on restore.
     */
    private int counter = 0;
    /**
     * Indexed by Entity.Type ordinal; a slot may hold null, which has treats as absent.
     */
    private SparseArray<Entity> entities = new SparseArray<Entity>();

    private Session(Context context) {
        sharedPreferences = context.getSharedPreferences("Session", Context.MODE_PRIVATE);
    }

    public void lock(String lockReason) {
        transferableLock.lock(lockReason);
    }
    public void unlock(String lockReason) {
        transferableLock.unlock(lockReason);
    }
    public TransferableLock getLock() {
        return transferableLock;
    }

    /**
     * Does nothing when a session is already in memory. Otherwise the caller locks, hands the lock
     * to the worker with transfer before starting it, and the worker hands it back before
     * unlocking, so the lock stays held across the whole restore or create.
     */
    public void ensureSession() {
        if(!has(Entity.Type.SESSION)) {
            transferableLock.lock("ensureSession");
            final Thread returnLockTo = Thread.currentThread();
            Thread thread = new Thread() {
                @Override
                public void run() {
                    // The other types are restored only when a stored session exists; without one
                    // nothing else is read.
                    Entity entity = getEntityFromSharedPreferences(Entity.Type.SESSION);

                    if(entity != null) {
                        entities.put(Entity.Type.SESSION.ordinal(), entity); // so that entity resources can be received
                        Log.d(LOG_TAG, "Restored session from persistent storage: " + entities.get(Entity.Type.SESSION.ordinal()));
                        // Restoring the counter makes the next CAP number continue from the last
                        // persisted value instead of starting over at 1.
                        counter = sharedPreferences.getInt(COUNTER, 0);
                        Log.d(LOG_TAG, "Restored session counter from persistent storage: " + counter);

                        for(Entity.Type type : Entity.Type.values()) {
                            if(type != Entity.Type.SESSION) {
                                entity = getEntityFromSharedPreferences(type);
                                // Stores null for types with no complete stored record, which has
                                // then reports as absent.
                                entities.put(type.ordinal(), entity);
                                if(entity != null)
                                    Log.d(LOG_TAG, "Restored entity from persistent storage: " + type.name() + ", " + entities.get(type.ordinal()));
                            }
                        }

                        // Fetches a resource for each restored entity; any entity whose fetch or
                        // parse fails is dropped from memory.
                        getEntityResources();

                        // notify everyone that entities were restored
                        synchronized (observers) {
                            for(Entity.Type type : Entity.Type.values()) {
                                entity = get(type);
                                if(entity != null) {
                                    for(EntityChangedObserver observer : observers) {
                                        // Previous entity is passed as null, so observers treat
                                        // each restored entity as newly added.
                                        observer.callOnEntityChanged(type, null, entity);
                                    }
                                }
                            }
                        }
                    } else {
                        // No stored session, so a new one is requested through OperationHandler.
                        CreateSession createSession = new CreateSession();
                        OperationHandler operationHandler = OperationHandler.getInstance();
                        operationHandler.execute(createSession);
                    }

                    // The lock goes back to the thread that called ensureSession before this
                    // worker releases its hold.
                    transferableLock.transfer(returnLockTo);
                    transferableLock.unlock("ensureSession");
                }
            };
            transferableLock.transfer(thread);
            thread.start();
        }
    }

    public void ensureGame(final String gameId, final String gameKey) {
        // Game authentication needs an existing session and runs at most while no game entity is
        // held.
        if(has(Entity.Type.SESSION) && !has(Entity.Type.GAME)) {
            transferableLock.lock("ensureGame");
            final Thread returnLockTo = Thread.currentThread();
            Thread thread = new Thread() {
                @Override
                public void run() {
                    OperationHandler operationHandler = OperationHandler.getInstance();
                    operationHandler.execute(new AuthenticateGame(gameId, gameKey));

                    transferableLock.transfer(returnLockTo);
                    transferableLock.unlock("ensureGame");
                }
            };
            transferableLock.transfer(thread);
            thread.start();
        }
    }

    private Entity getEntityFromSharedPreferences(Entity.Type type) {
        Entity entity;
        String guid, secret, uri, terribleHackForQuickBlox;
        guid = sharedPreferences.getString(type.name() + GUID_SUFFIX, null);
        secret = sharedPreferences.getString(type.name() + SECRET_SUFFIX, null);
        uri = sharedPreferences.getString(type.name() + URI_SUFFIX, null);

        // guid, secret and uri must all be stored for a record to count; the extra token is
        // optional and stays null when missing.
        if(guid != null && secret != null && uri != null) {
            terribleHackForQuickBlox = sharedPreferences.getString(type.name() + TERRIBLE_HACK_FOR_QUICKBLOX_SUFFIX, null);
            entity = new Entity(type, guid, secret, uri, terribleHackForQuickBlox);
        } else {
            entity = null;
        }
        return entity;
    }

    /**
     * Requests each present entity's URI and attaches the parsed result; only USER and GAME
     * produce a resource, so other types get null.
     */
    private void getEntityResources() {
        GetSocialCommunication getSocialCommunication;
        Resource resource;
        for(Entity.Type type : Entity.Type.values()) {
            if(has(type)) {
                Entity entity = get(type);
                getSocialCommunication = new GetSocialCommunication(entity.getUri());
                getSocialCommunication.setPreferCache(type != Entity.Type.GAME); // ignore cache for Game

                getSocialCommunication.run();
                resource = null;
                try {
                    switch (type) {
                        case USER:
                            resource = new ResourceFactory<AuthUser>(AuthUser.class, getSocialCommunication.getResponseBodyAsJSONObject()).get(0);
                            break;
                        case GAME:
                            resource = new ResourceFactory<AuthGame>(AuthGame.class, getSocialCommunication.getResponseBodyAsJSONObject()).get(0);
                            break;
                    }
                } catch (Exception e) {
                    // Drops the entity from memory only; its stored keys stay, so the next restore
                    // tries it again.
                    entities.put(type.ordinal(), null);
                    continue;
                }

                entity.setResource(resource);
            }
        }
    }

    public boolean has(Entity.Type entityType) {
        transferableLock.lock("has");

        boolean has = entities.get(entityType.ordinal()) != null;

        transferableLock.unlock("has");
        return has;
    }

    public Entity get(Entity.Type entityType) {
        transferableLock.lock("get");

        Entity entity = entities.get(entityType.ordinal());

        Log.d(LOG_TAG, "Getting entity with type " + entityType.name() + ": " + entity);

        transferableLock.unlock("get");
        return entity;
    }

    public void put(Entity.Type entityType, String guid, String secret, Resource resource) {
        put(entityType, guid, secret, resource, null);
    }

    /**
     * A null guid deletes the type: its keys are removed and null is stored. A non-null guid needs
     * a non-null resource, since its URI is stored. Observers are called while the lock is still
     * held.
     */
    public void put(Entity.Type entityType, String guid, String secret, Resource resource, String quickBloxSessionToken) {
        Entity entity;
        transferableLock.lock("put");

        Log.d(LOG_TAG, "Putting entity with type %s: %s", entityType.name(), guid);

        Entity previousEntity = entities.get(entityType.ordinal());


        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Example: put(USER, "g", "s", res, null) writes USER_guid, USER_secret and USER_uri and
        // removes the extra token key.
        if(guid != null) {
            entity = new Entity(entityType, guid, secret, resource, quickBloxSessionToken);
            editor.putString(entityType.name() + GUID_SUFFIX, guid);
            editor.putString(entityType.name() + SECRET_SUFFIX, secret);
            editor.putString(entityType.name() + URI_SUFFIX, resource.getUri());
            if(quickBloxSessionToken != null)
                editor.putString(entityType.name() + TERRIBLE_HACK_FOR_QUICKBLOX_SUFFIX, quickBloxSessionToken);
            else
                editor.remove(entityType.name() + TERRIBLE_HACK_FOR_QUICKBLOX_SUFFIX);
        } else {
            entity = null;
            editor.remove(entityType.name() + GUID_SUFFIX);
            editor.remove(entityType.name() + SECRET_SUFFIX);
            editor.remove(entityType.name() + URI_SUFFIX);
            editor.remove(entityType.name() + TERRIBLE_HACK_FOR_QUICKBLOX_SUFFIX);
        }

        // Storage is committed before memory is updated and before observers run.
        editor.commit();
        entities.put(entityType.ordinal(), entity);

        synchronized (observers) {
            for (EntityChangedObserver observer : observers) {
                observer.callOnEntityChanged(entityType, previousEntity, entity);
            }
        }

        transferableLock.unlock("put");
    }

    public void clear() {
        Entity entity;
        transferableLock.lock("clear");

        // Walks backward so removeAt does not shift slots not yet visited; each non-null entity is
        // reported with null as its new value.
        for (int i = entities.size() - 1; i >= 0; i--) {
            entity = entities.valueAt(i);
            entities.removeAt(i);
            if(entity != null) {
                synchronized (observers) {
                    for (EntityChangedObserver observer : observers) {
                        observer.callOnEntityChanged(entity.getType(), entity, null);
                    }
                }
            }
        }
        entities.clear();

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removes the stored counter and each type's guid, secret and extra token keys.
        editor.remove(COUNTER);
        for (Entity.Type type : Entity.Type.values()) {
            editor.remove(type.name() + GUID_SUFFIX);
            editor.remove(type.name() + SECRET_SUFFIX);
            editor.remove(type.name() + TERRIBLE_HACK_FOR_QUICKBLOX_SUFFIX);
        }
        editor.commit();

        transferableLock.unlock("clear");
    }

    /**
     * Requires a session entity in memory; the result is Utilities.sha1 of the session secret
     * followed by the given string.
     */
    public String signString(String string) {
        transferableLock.lock("signString");
        String sharedSecret;
        sharedSecret = entities.get(Entity.Type.SESSION.ordinal()).getSecret();
        String checksum = Utilities.sha1(sharedSecret + string);
        transferableLock.unlock("signString");
        return checksum;
    }

    /**
     * Example: counter 4 with session and user held gives CAP "CAP 5 session:<guid> user:<guid>";
     * CAP_SIG hashes "<operation> <path> <CAP> <body> <secrets>" with secrets joined in enum
     * order. With no slots at all, no headers are set and the counter is unchanged.
     */
    public GetSocialCommunication signCommunication(GetSocialCommunication getSocialCommunication) {
        transferableLock.lock("signCommunication");

        String cap, capSigSrc, secrets;

        if(entities.size() > 0) {

            // Pre-increment, so after a reset the first signed request is number 1.
            cap = "CAP " + (++counter);
            secrets = "";
            Entity entity;
            for (Entity.Type type : Entity.Type.values()) {
                entity = entities.get(type.ordinal());
                if (entity != null) {
                    // Types follow enum declaration order, and lower-case names use a fixed
                    // English locale so the text does not vary with device language.
                    cap += " " + entity.type.name().toLowerCase(Locale.ENGLISH) + ":" + entity.guid;
                    secrets += entity.secret;
                }
            }


            // Cuts the length of GetSocial.API from the start of the URL, so the URL must begin
            // with that prefix; a null body becomes an empty field between spaces.
            capSigSrc = String.format("%s %s %s %s %s", getSocialCommunication.getOperation(), getSocialCommunication.getUrl().substring(GetSocial.API.length()), cap, (getSocialCommunication.getRequestBody() == null ? "" : getSocialCommunication.getRequestBody()), secrets);

            String capSig = Utilities.sha1(capSigSrc);

            getSocialCommunication.setHeader("CAP", cap);
            getSocialCommunication.setHeader("CAP_SIG", capSig);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Persisted after each signed request so a restored session keeps its numbering.
            editor.putInt(COUNTER, counter);
            editor.commit();
        }

        transferableLock.unlock("signCommunication");
        return getSocialCommunication;
    }

    static public class Entity {
        /**
         * Ordinals are the slot keys and declaration order fixes CAP and secret order, so
         * reordering changes every signature.
         */
        public enum Type {
            SESSION,
            GAME,
            USER,
            CAUSE,
            CHARITY,
            DEVELOPER
        }

        private Type type;
        private String guid;
        private String secret;
        private String uri;
        private String terribleHackForQuickBlox;
        private Resource resource;

        /**
         * The resource-based constructors take the URI from the resource; the string-based one is
         * used on restore, where the resource stays null until getEntityResources sets it.
         */
        private Entity(Type type, String guid, String secret, Resource resource) {
            this(type, guid, secret, resource.getUri(), null);
            this.resource = resource;
        }

        private Entity(Type type, String guid, String secret, Resource resource, String terribleHackForQuickBlox) {
            this(type, guid, secret, resource.getUri(), terribleHackForQuickBlox);
            this.resource = resource;
        }

        private Entity(Type type, String guid, String secret, String uri, String terribleHackForQuickBlox) {
            this.type = type;
            this.guid = guid;
            this.secret = secret;
            this.uri = uri;
            this.terribleHackForQuickBlox = terribleHackForQuickBlox;
        }

        public Type getType() {
            return type;
        }

        public String getGuid() {
            return guid;
        }

        public String getSecret() {
            return secret;
        }

        /**
         * Private; Session uses it to fetch the resource of a restored entity.
         */
        private String getUri() {
            return uri;
        }

        public Resource getResource() {
            return resource;
        }

        public String getTerribleHackForQuickBlox() {
            return terribleHackForQuickBlox;
        }

        private void setResource(Resource resource) {
            this.resource = resource;
        }

        @Override
        public String toString() {
            // Returns only the guid, so Session's log lines never include the secret.
            return guid;
        }
    }
}
