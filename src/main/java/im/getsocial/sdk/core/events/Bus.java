package im.getsocial.sdk.core.events;

import im.getsocial.sdk.core.observers.EventObserver;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The process-wide event bus. Each observer is called through callOnReceive, so it is told on the
 * thread that it chose when it was created.
 */
public class Bus {
    private static Bus instance;

    private final Map<Event.Type, List<EventObserver>> observers = new EnumMap<Event.Type, List<EventObserver>>(Event.Type.class);

    public static synchronized Bus getInstance() {
        if (instance == null) {
            instance = new Bus();
        }
        return instance;
    }

    public void fireEvent(Event.Type type) {
        fireEvent(type, null);
    }

    public void fireEvent(Event.Type type, Object details) {
        List<EventObserver> receivers;
        synchronized (observers) {
            List<EventObserver> list = observers.get(type);
            if (list == null) {
                return;
            }
            receivers = new ArrayList<EventObserver>(list);
        }
        for (EventObserver observer : receivers) {
            observer.callOnReceive(type, details);
        }
    }

    public void addObserverFor(Event.Type type, EventObserver observer) {
        synchronized (observers) {
            List<EventObserver> list = observers.get(type);
            if (list == null) {
                list = new ArrayList<EventObserver>();
                observers.put(type, list);
            }
            if (!list.contains(observer)) {
                list.add(observer);
            }
        }
    }

    public void addObserverFor(Event.Type[] types, EventObserver observer) {
        for (Event.Type type : types) {
            addObserverFor(type, observer);
        }
    }

    public void removeObserver(EventObserver observer) {
        synchronized (observers) {
            for (List<EventObserver> list : observers.values()) {
                list.remove(observer);
            }
        }
    }
}
