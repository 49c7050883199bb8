/*
 * Builds an ordered list of Resource subclass instances from JSON and keeps one live instance per
 * uri across all factories, through a static map of weak references. Each DTO goes through
 * instance, which reuses or creates the object and calls its update, so parsing and observer
 * notification happen on the shared instance. The remaining methods are list handling over
 * myResources.
 */
package im.getsocial.sdk.core.resource;

import im.getsocial.sdk.core.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResourceFactory< X extends Resource> implements Iterable<X>{

    // object map to avoid having multiple instances for same uri
    private static HashMap<String, WeakReference< Resource>> resources = new HashMap<>();

    private ArrayList<X> myResources;

    /**
     * Needs an accessible no-argument constructor, because instance creates new objects with
     * newInstance.
     */
    private Class<X> type;

    @SuppressWarnings("unchecked")
    public ResourceFactory( Class<X> type) {
        this.myResources = new ArrayList();
        this.type = type;
    }

    public ResourceFactory( Class<X> type, JSONObject dto) throws ParsingException {
        this.myResources = new ArrayList();
        this.type = type;
        // A DTO with a data array yields one entry per element. Otherwise the DTO itself is one
        // entry, and a null DTO adds a single null entry, so get(0) returns null.
        JSONArray data = dto == null ? null : dto.optJSONArray("data");
        try{
            if( data == null) {
                instance( dto);
            } else {
                for( int i=0, l=data.length(); i<l; i++) {
                    // dto is reassigned so the logging below shows the element that failed.
                    dto = data.getJSONObject(i);
                    instance( dto);
                }
            }
        } catch( Exception e){
            if (e instanceof ParsingException){
                throw (ParsingException)e;
            }
            try{
                Log.e("ResourceFactory", "ResourceFactory encountered an exception during instancing for the following data");
                Log.e("ResourceFactory", dto.getString("uri"));
                Log.e("ResourceFactory", dto.toString(4));
                Log.e("ResourceFactory", e, e.getMessage());
            } catch( Exception je){}

            throw new ParsingException(e);
        }
    }

    /**
     * Returns the class of the live instance cached for uri. It returns null when the uri was
     * never seen or its instance has been collected.
     */
    public static Class< ? extends Resource> getType( String uri) {
        WeakReference< Resource> ref = resources.get( uri);
        if( ref != null) {
            Resource resource = ref.get();
            return resource != null ? resource.getClass() : null;
        }
        return null;
    }

    private X instance( JSONObject dto) throws Exception {
        X resource = null;
        if( dto == null) {
            myResources.add( null);
        } else {
            String uri = dto.getString("uri");
            WeakReference< Resource> ref = resources.get( uri);
            if( ref != null) {
                resource = (X) ref.get();
            }
            // Also reached when the weak reference was cleared; the new instance then replaces the
            // entry for that uri.
            if( resource == null) {
                try {
                    resources.put( uri, new WeakReference< Resource>( resource = this.type.newInstance()));
                } catch( Exception e){
                    // Thrown inside the constructor's try block, where it is wrapped in a
                    // ParsingException.
                    throw new RuntimeException(e);
                }
            }
            resource.update( dto);
            myResources.add( resource);
        }
        return resource;
    }


    //// ARRAYLIST

    public int size() {
        return myResources.size();
    }

    /**
     * An index past the end gives null instead of throwing; for example, with 2 entries get(2) is
     * null. A negative index still throws from ArrayList.
     */
    public X get( int index) {
        return index > myResources.size() - 1 ? null : myResources.get( index);
    }

    public boolean has( X resource) {
        return myResources.indexOf( resource) != -1;
    }

    public void add( JSONObject dto) throws Exception{
        instance( dto);
    }

    /**
     * Appends the element as is, without registering it in the uri map or updating it.
     */
    public boolean add( X element){
        return myResources.add(element);
    }

    public boolean addAll( int index, ResourceFactory<? extends X> list){
        return myResources.addAll(index, list.myResources);
    }

    public boolean prepend( ResourceFactory<? extends X> list){
        return myResources.addAll( 0, list.myResources);
    }

    public boolean append( ResourceFactory<? extends X> list){
        return myResources.addAll( list.myResources);
    }

    public boolean remove( X element){
        return myResources.remove(element);
    }

    public boolean removeAll( Collection<? extends X> list){
        return myResources.removeAll( list);
    }

    public void clear(){
        myResources.clear();
    }

    public void reverse(){
        Collections.reverse( myResources);
    }

    public Iterator<X> iterator(){
        return myResources.iterator();
    }

    /**
     * Returns a new list holding the same element references, so later changes to this factory do
     * not affect it.
     */
    public List<X> copy(){
        return new ArrayList<>( myResources);
    }

}
