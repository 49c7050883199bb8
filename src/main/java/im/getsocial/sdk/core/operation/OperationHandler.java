/*
 * Dispatches queued operations in arrival order on one dedicated thread, which first waits until
 * setContext supplies a Context, then sets up the Cache and Queue singletons and a pool of
 * communicator threads, and registers for connectivity changes. sendOperation appends to a pending
 * list shared with that thread; the thread takes operations from the head one at a time and calls
 * prepare and then execute on each, so execute itself runs on the dispatcher while subclasses may
 * hand work on to the pool. The pool's core size follows the connection type and is recomputed on
 * every connectivity change.
 */
package im.getsocial.sdk.core.operation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Cache;
import im.getsocial.sdk.core.util.Internet;
import im.getsocial.sdk.core.util.Log;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

public class OperationHandler implements Internet.OnInternetIsConnectedChangedListener {
	private static final String LOG_TAG = "OperationHandler";
	
	private Context context;
	/**
	 * Guards the handshake between setContext and the dispatcher; the flag records that a context
	 * arrived, so a setContext that happens before the thread starts waiting is not missed.
	 */
	private AtomicBoolean hasContext = new AtomicBoolean();
	private Session session = Session.getInstance();
	private ThreadPoolExecutor communicator;
	private ArrayList<OperationBase> pending = new ArrayList<OperationBase>();
	private static OperationHandler singleton = null;
	
    public static OperationHandler getInstance() {
        if (singleton == null) {
        	synchronized (GetSocial.class) {
	        	if (singleton == null) {
	        		singleton = new OperationHandler();
	        	}
        	}
        }
        
        return singleton;
    }
	
	public OperationHandler() {
		new Thread() {
			public void run() {
				setName("GetSocial OperationHandler");
				
    			synchronized (hasContext) {
    				if(hasContext.get() == false) {
    					try {
							hasContext.wait();
						} catch (InterruptedException e) {
							throw new RuntimeException(e);
						}
					}
    			}
    			
				Cache.getInstance(context);
				
				Queue.getInstance(context);
				
				// Operations taken from pending are only executed after this line, so the ones the
				// loop dispatches always receive a non-null pool.
				communicator = (ThreadPoolExecutor) Executors.newFixedThreadPool(calculateCorePoolSize(), new ThreadFactory() {
					private int counter = 0;
					
					@Override
					public Thread newThread(Runnable runnable) {
						Thread thread = new Thread(runnable);
						
						thread.setName("GetSocial Communicator-" + counter++);
						
						return thread;
					}
				});
				
				Internet.addOnIsConnectedChangedListener(OperationHandler.this);
				
	            while(true) {
	            	OperationBase operation;
	            	
					synchronized (pending) {
						// Sleeps until sendOperation adds an item and notifies; the removal
						// happens under the same lock, so the list cannot change mid-removal.
						if(pending.size() == 0) {
		            		try {
								pending.wait();
							} catch (InterruptedException e) {
								throw new RuntimeException(e);
							}
		            	}
						
	            		operation = pending.remove(0);
	            	}

	            	execute(operation);
	            }
			}
		}
		.start();
	}
	
	public void setContext(Context context) {
		synchronized (hasContext) {
			this.context = context;
			hasContext.set(true);
			hasContext.notify();
		}
	}
	
	public void sendOperation(OperationBase operation) {
		synchronized (pending) {
			pending.add(operation);
			pending.notify();
		}
	}
	
	public void execute(OperationBase operation) {
		operation.prepare(session, communicator);
		operation.execute();
	}

	@Override
	public void onInternetIsConnectedChanged(boolean isConnected) {
		int corePoolSize = calculateCorePoolSize();
		// The pool may not hold fewer threads at most than at least, so a growing pool raises its
		// maximum first.
		communicator.setMaximumPoolSize(Math.max(corePoolSize, communicator.getMaximumPoolSize()));
		communicator.setCorePoolSize(corePoolSize);
	}
	
	/**
	 * Wi-Fi gives 4 threads, while mobile, any other connected type and no connection at all give
	 * 2.
	 */
	private int calculateCorePoolSize() {
		int corePoolSize = 2;
        NetworkInfo info = Internet.getActiveNetworkInfo();
        
        if (info != null && info.isConnected()) {
        	switch (info.getType()) {
        		case ConnectivityManager.TYPE_WIFI:
        			corePoolSize = 4;
        			break;
        			
        		case ConnectivityManager.TYPE_MOBILE:
        		default:
        			corePoolSize = 2;
        			break;
        	}
        }
        
        Log.v(LOG_TAG, "Communication pool size: " + corePoolSize);
        
        return corePoolSize;
	}
}
