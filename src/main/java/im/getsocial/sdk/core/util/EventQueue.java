package im.getsocial.sdk.core.util;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Thread-safe queue where consumers take the first event matching a type, optionally waiting with
 * a timeout.
 */
public class EventQueue
{
    public static class Event
    {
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
    private Thread waiting;

    public void addEvent(Event e)
    {
        synchronized (events)
        {
            events.add(e);

            // Untimed waiters are woken by notify; a timed waiter is interrupted instead, so its
            // wait ends and it rescans.
            if (waiting == null)
            {
                events.notify();
            }
            else
            {
                waiting.interrupt();
            }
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

    public Event getEvent(Class<? extends Event> clazz, int timeout)
    {
        synchronized (events)
        {
            while (true)
            {
                // Scans in insertion order and removes only the first match; non-matching events
                // stay queued for other consumers.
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
                    // Zero timeout waits indefinitely. Each wake restarts a timed wait from the
                    // full timeout.
                    if (timeout == 0)
                    {
                        events.wait();
                        continue;
                    }
                    // a timed waiter is woken by an interrupt from addEvent
                    waiting = Thread.currentThread();
                    events.wait(timeout);
                    waiting = null;
                }
                catch (InterruptedException iex)
                {
                    waiting = null;
                    continue;
                }

                // Reached only when a timed wait ends without an interrupt, that is on timeout or
                // a spurious wake.
                return null;
            }
        }
    }
}
