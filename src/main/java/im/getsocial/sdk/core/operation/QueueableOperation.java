/*
 * Base for operations that can be stored and replayed: each subclass supplies a type code and a
 * JSON-based serialize and deserialize pair, which Queue uses to write a row and later rebuild the
 * object. queue() stores the operation, then notifies any attached observer through callOnQueue.
 */
package im.getsocial.sdk.core.operation;

import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.observers.QueueableOperationObserver;

import org.json.JSONException;

abstract public class QueueableOperation extends OperationBase {

    protected transient QueueableOperationObserver observer;

    /**
     * These codes are the values stored in the operation column, and flush maps them back to
     * classes, so an existing code must keep its meaning.
     */
    public static final int SAVE = 4;
    public static final int SUBMIT_SCORE = 3;
    public static final int AWARD_ACHIEVEMENT = 2;
    public static final int UPLOAD_AVATAR = 6;
    public static final int PUSH_NOTIFICATIONS = 7;
    public static final int TRACK_INVITES_SENT = 8;
    public static final int TRACK_INVITES_RECEIVED = 9;
    public static final int TRACK_INSTALL = 10;
    public static final int TRACK_EVENT = 11;
    public static final int REFERRAL_DATA_URL_UPDATE = 12;

    @Override
    public void setObserver(OperationObserver observer) throws ClassCastException {
        this.observer = (QueueableOperationObserver)observer;
    }
    
    @Override
    protected QueueableOperationObserver getObserver(){
    	return observer;
    }
    
    abstract public int getOperationType();

    public abstract String serialize() throws JSONException;

    public abstract void deserialize(String data) throws JSONException;

    protected void queue() {
        Queue.getInstance().queue(this);

        if (observer != null) {
            observer.callOnQueue(this);
        }
    }
}
