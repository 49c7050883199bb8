/*
 * Thread-safe mailbox of events: producers call addEvent, and consumers call getEvent to take the
 * oldest event of a given class, blocking until one arrives or a timeout passes. The event list's
 * monitor both guards the list and carries the wait and notify signals. Matching is by Java class
 * through isInstance, not by the integer type field.
 */
package im.getsocial.sdk.core.util;

import java.util.Iterator;
import java.util.LinkedList;

public class EventQueue
{
    public static class Event
    {
        /**
         * The queue itself reads this only in toString.
         */
        public int type;
        public Object[] objects;

        public Event(int type, Object... objects)
        {
            this.type = type;
            this.objects = objects;
        }

        @Override
        public String toString()
        {
            StringBuilder s = new StringBuilder();
            s.append('[').append(getClass().getSimpleName()).append(", type: ").append(type);
            if (objects != null)
            {
                for (int i = 0; i < objects.length; i++)
                {
                    s.append(", ").append(objects[i]);
                }
            }
            s.append(']');
            return s.toString();
        }

    }

    private LinkedList<Event> events = new LinkedList<Event>();

    public void addEvent(Event e)
    {
        synchronized (events)
        {
            events.add(e);

            // Every waiter is woken and rescans, so the one the event is for finds it whichever
            // kind of wait it is in.
            events.notifyAll();
        }
    }

    public Event getEvent()
    {
        return getEvent(Event.class, 0);
    }

    public Event getEvent(int timeout)
    {
        return getEvent(Event.class, timeout);
    }

    public Event getEvent(Class<? extends Event> clazz)
    {
        return getEvent(clazz, 0);
    }

    /**
     * Scans oldest first and removes the first event that is an instance of clazz or a subclass;
     * other events keep their place. The timeout is in milliseconds, 0 waits forever, and null
     * comes back only after a timed wait runs out.
     */
    public Event getEvent(Class<? extends Event> clazz, int timeout)
    {
        synchronized (events)
        {
            while (true)
            {
                for (Iterator<Event> it = events.iterator(); it.hasNext();)
                {
                    Event e = it.next();
                    if (clazz.isInstance(e))
                    {
                        it.remove();
                        return e;
                    }
                }

                try
                {
                    if (timeout == 0)
                    {
                        events.wait();
                        continue;
                    }
                    // A timed waiter woken by addEvent rescans; only a wait that lasts the whole
                    // timeout gives up.
                    long start = System.currentTimeMillis();
                    events.wait(timeout);
                    // Example: with timeout 500 and a wake-up after 200 ms, 200 < 500, so the list
                    // is rescanned and the next wait again lasts up to the full 500 ms.
                    if (System.currentTimeMillis() - start < timeout)
                    {
                        continue;
                    }
                }
                catch (InterruptedException iex)
                {
                    // Interruption is swallowed, and the scan and wait start over.
                    continue;
                }

                return null;
            }
        }
    }
}
