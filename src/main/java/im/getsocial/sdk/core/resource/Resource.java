/*
 * Base for server-backed objects. update takes a DTO holding a uri and a data object and hashes
 * the data with SHA-1. It calls the subclass parse only when that hash differs from the last one,
 * then notifies weakly held observers. Subclass setters call callOnResourceChanged directly to
 * report local changes.
 */
package im.getsocial.sdk.core.resource;

import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.observers.ResourceChangedObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

public abstract class Resource {

    private String uri;
    private ArrayList< WeakReference<ResourceChangedObserver> > observers = new ArrayList<WeakReference<ResourceChangedObserver>>();
    /**
     * Hash of the last parsed data. It is null until the first parse or after an update without
     * data, which forces the next data to be parsed.
     */
    private String  hash;

    public String getUri() {
        return uri;
    }

    /**
     * Package-private, so only code in this package, such as ResourceFactory, calls it.
     */
    synchronized void update( JSONObject dto) throws Exception {
        uri = dto.optString("uri");
        JSONObject data = dto.optJSONObject("data");
        if( data != null) {
            String newHash = Utilities.sha1(data.toString());
            if( hash == null || !hash.equalsIgnoreCase(newHash)) {
                parse(data);
                // Stored only after parse returns, so a parse that throws keeps the old hash and
                // the same data is parsed again next time.
                hash = newHash;
                callOnResourceChanged();
            }
        } else {
            hash = null;
            parse(null);
        }
    }

    /**
     * Receives null when update gets no data object.
     */
    protected abstract void parse( JSONObject dto) throws Exception;

    protected synchronized void callOnResourceChanged(){
        for( int i=0, l=observers.size(); i<l; i++){
            ResourceChangedObserver observer = observers.get(i).get();
            if( observer != null) {
                observer.callOnResourceChanged();
            } else {
                // Removing a cleared reference shifts later entries left, so i and l step back.
                // For example, with 3 entries and index 1 cleared, the loop next reads the former
                // index 2 at index 1.
                observers.remove(i);
                i--;
                l--;
            }
        }
    }

    public synchronized void addResourceChangedObserver( ResourceChangedObserver observer){
        observers.add( new WeakReference<ResourceChangedObserver>( observer));
    }

    public synchronized void removeResourceChangedObserver( ResourceChangedObserver observer){
        // observers are stored as weak references, so match on the referent
        for( int i=observers.size()-1; i>=0; i--){
            if( observers.get(i).get() == observer) {
                observers.remove(i);
            }
        }
    }
}
