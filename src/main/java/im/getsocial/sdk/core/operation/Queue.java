/*
 * Persists queueable operations in a local SQLite table of rows holding a type code and serialized
 * data, and replays them later. queue inserts one row; flush, triggered on regaining connectivity
 * or on any session entity change, reads every row on a background thread, rebuilds each operation
 * from its type code and data, hands it to OperationHandler, then empties the table. The
 * instance's monitor serializes queue, query and the body of flush, and flush returns only once
 * its worker holds that monitor.
 */
package im.getsocial.sdk.core.operation;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.observers.EntityChangedObserver;
import im.getsocial.sdk.core.operations.ReferralDataUrlUpdate;
import im.getsocial.sdk.core.operations.Save;
import im.getsocial.sdk.core.operations.SubmitLeaderboardScore;
import im.getsocial.sdk.core.operations.TrackEvent;
import im.getsocial.sdk.core.operations.TrackInstall;
import im.getsocial.sdk.core.operations.TrackInvitesReceived;
import im.getsocial.sdk.core.operations.TrackInvitesSent;
import im.getsocial.sdk.core.operations.UploadAvatar;
import im.getsocial.sdk.core.operations.UserPushNotificationsCreate;
import im.getsocial.sdk.core.util.Internet;
import im.getsocial.sdk.core.util.Log;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;

public class Queue implements Internet.OnInternetIsConnectedChangedListener {
	private static final String LOG_TAG = "Queue";
	
	private static final String DATABASE_NAME = "GetSocialQueue";
	/**
	 * A stored database with a lower version is dropped and recreated empty at this version,
	 * discarding any rows still queued.
	 */
	private static final int DATABASE_VERSION = 14;
	
	private SQLiteDatabase sqliteDatabase;
	private static Queue singleton = null;
	
	public static Queue getInstance(Context context) {
		if (singleton == null) {
        	synchronized (Queue.class) {
	        	if (singleton == null) {
	        		singleton = new Queue(context);
	        	}
        	}
        }
        
        return singleton;
	}
	
	public static Queue getInstance() {
		Queue result;
		
		// Reads the singleton without creating it, so the result is null until
		// getInstance(Context) has run.
		if (singleton != null) {
			result = singleton;
		} else {
			synchronized (Queue.class) {
				result = singleton;
			}
		}
		
		return result;
	}
	
	
	private Queue(Context context) {
		Log.i(LOG_TAG, "Initializing queue");
		
		File path = context.getDatabasePath(DATABASE_NAME);
		
		// Ensures the databases directory exists before SQLite opens or creates the file inside
		// it.
		path.getParentFile().mkdirs();
		
		if (path.exists() == false) {
			createDatabase(path);
		} else {
			sqliteDatabase = SQLiteDatabase.openDatabase(path.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
			
			int oldVersion = sqliteDatabase.getVersion();
			
			if (oldVersion < DATABASE_VERSION) {
				updateDatabase(path, oldVersion, DATABASE_VERSION);
			}
		}
		
		Internet.addOnIsConnectedChangedListener(this);
		
		Session.addEntityChangedObserver(new EntityChangedObserver(false) {
			@Override
			protected void onEntityChanged(Session.Entity.Type type, Session.Entity entityOld, Session.Entity entityNew) {
				flush();
			}
		});
	}
	
	private void createDatabase(File path) {
		Log.i(LOG_TAG, "Creating \"%s\" database, version %s.", DATABASE_NAME, DATABASE_VERSION);
		
		sqliteDatabase = SQLiteDatabase.openDatabase(path.getPath(), null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY); 
		
		sqliteDatabase.execSQL("CREATE TABLE `queue` ( `operation` INTEGER, `data` TEXT )");
		
		sqliteDatabase.setVersion(DATABASE_VERSION);
	}
	
	private void updateDatabase(File path, int oldVersion, int newVersion) {
		Log.i(LOG_TAG, "Updating \"%s\" database, oldVersion: %d, newVersion: %d.", DATABASE_NAME, oldVersion, newVersion);
		
		// The file is closed before deletion, and createDatabase then opens a fresh file and
		// reassigns sqliteDatabase.
		sqliteDatabase.close();
		
		path.delete();
		
		createDatabase(path);
	}
	
	public synchronized void queue(QueueableOperation operation) {
		try {
			// Type code first and serialized data second, matching the column order of the insert;
			// if serialize throws JSONException, the error is logged and nothing is stored.
			String[] data = new String[] {Integer.toString(operation.getOperationType()), operation.serialize()};
			
			Log.v(LOG_TAG, "INSERT INTO `queue` (`operation`, `data`) VALUES (" + Arrays.toString(data) + ")");
			
			sqliteDatabase.execSQL("INSERT INTO `queue` (`operation`, `data`) VALUES (?, ?)", data);
		} catch (JSONException e) {
			Log.e(e, e.getMessage());
		}
	}
	
	/**
	 * Returns an open cursor over the data column for one type code, and the caller must close it.
	 */
	public synchronized Cursor query(int operation) {
		return sqliteDatabase.rawQuery("SELECT `data` FROM `queue` WHERE `operation` = ?", new String[]{Integer.toString(operation)});
	}
	
	public void flush() {
		// Signals the caller once the worker owns the queue's monitor; the flag covers the case
		// where the worker sets it before the caller starts waiting.
		final AtomicBoolean flushing = new AtomicBoolean();
		
		new Thread() {
			@Override
			public void run() {
				synchronized (Queue.this) {
					synchronized (flushing) {
						flushing.set(true);
						flushing.notify();
					}
					
					// Holding the monitor across the read and the delete keeps queue from
					// inserting a row between them that the delete would wipe unread.
					Cursor cursor = sqliteDatabase.rawQuery("SELECT `operation`, `data` FROM `queue`", null);
					
					while (cursor.moveToNext()) {
						Class<? extends QueueableOperation> operationClass;
						
						switch (cursor.getInt(cursor.getColumnIndex("operation"))) {
							case QueueableOperation.SAVE:
								operationClass = Save.class;
								break;
								
							case QueueableOperation.TRACK_INSTALL:
								operationClass = TrackInstall.class;
								break;
								
							case QueueableOperation.TRACK_EVENT:
								operationClass = TrackEvent.class;
								break;
								
							case QueueableOperation.UPLOAD_AVATAR:
								operationClass = UploadAvatar.class;
								break;
								
							case QueueableOperation.PUSH_NOTIFICATIONS:
								operationClass = UserPushNotificationsCreate.class;
								break;
								
							case QueueableOperation.REFERRAL_DATA_URL_UPDATE:
								operationClass = ReferralDataUrlUpdate.class;
								break;
								
							case QueueableOperation.TRACK_INVITES_SENT:
								operationClass = TrackInvitesSent.class;
								break;
								
							case QueueableOperation.TRACK_INVITES_RECEIVED:
								operationClass = TrackInvitesReceived.class;
								break;
								
							case QueueableOperation.SUBMIT_SCORE:
								operationClass = SubmitLeaderboardScore.class;
								break;
								
							// Unknown types, including AWARD_ACHIEVEMENT, are skipped and still
							// deleted below.
							default:
								Log.e(LOG_TAG, "Unknown queued operation");
								continue;
						}
						
						QueueableOperation operation;
						
						try {
							// Each operation class needs a public no-argument constructor; a
							// failure to create or deserialize one row is logged, the loop moves
							// on, and that row is still deleted.
							operation = operationClass.newInstance();
							
							operation.deserialize(cursor.getString(cursor.getColumnIndex("data")));
							
							OperationHandler.getInstance().sendOperation(operation);
						} catch (Exception e) {
							Log.e(LOG_TAG, e, e.getMessage());
						}
					}
					
					cursor.close();
					
					// Clears every row, including rows that were skipped or failed to rebuild; the
					// replayed operations now exist only in OperationHandler's pending list.
					sqliteDatabase.execSQL("DELETE FROM `queue`");
				}
			}
		}.start();
		
		synchronized (flushing) {
			if (flushing.get() == false) {
				try {
					flushing.wait();
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}

	@Override
	public void onInternetIsConnectedChanged(boolean isConnected) {
		if (isConnected) {
			flush();
		}
	}
}
