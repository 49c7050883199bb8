/*
 * Holds an integer with a logical timestamp and notifies listeners when its value changes. An
 * update is accepted only when its timestamp is newer than the last accepted one, so a stale value
 * cannot overwrite a newer one. Subclasses decide in callListeners how each listener is called.
 */
package im.getsocial.sdk.core.util;

import java.util.ArrayList;

public abstract class NumberMonitor<Listener>
{
    private ArrayList<Listener> listeners;

    private volatile int number;
    private volatile long timestamp;

    public NumberMonitor()
    {
        listeners = new ArrayList<Listener>();
    }

    public int getNumber()
    {
        return number;
    }

    public void changeNumber(int difference)
    {
        // Uses the next timestamp after the current one, so the change is always accepted.
        changeNumber(difference, timestamp + 1);
    }

    public void changeNumber(int difference, long timestamp)
    {
        setNumber(number + difference, timestamp);
    }

    public void setNumber(int number)
    {
        setNumber(number, timestamp + 1);
    }

    /**
     * Example: after timestamp 5 is accepted, updates stamped 4 or 5 are ignored; a newer stamp
     * carrying the same number advances the timestamp without notifying.
     */
    public void setNumber(int number, long timestamp)
    {
        if (this.timestamp < timestamp)
        {
            this.timestamp = timestamp;
            if (number != this.number)
            {
                this.number = number;
                // A copy of the list is passed, so listeners added or removed during notification
                // do not change the list being iterated.
                callListeners(new ArrayList<Listener>(listeners), number);
            }
        }
    }

    public void addListener(Listener listener)
    {
        listeners.add(listener);
    }

    public void removeListener(Listener listener)
    {
        listeners.remove(listener);
    }

    protected abstract void callListeners(ArrayList<Listener> listeners, int number);

}
