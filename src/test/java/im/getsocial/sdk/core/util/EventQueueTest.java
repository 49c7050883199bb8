/*
 * Checks that an EventQueue delivers events to consumers already waiting in getEvent. One untimed
 * waiter for Chat and two timed waiters for Score run on a cached thread pool. Then one Chat and
 * two Score events are added, and each waiter's future must complete within two seconds with the
 * matching type.
 */
package im.getsocial.sdk.core.util;

import org.junit.Test;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

public class EventQueueTest {

    static class Chat extends EventQueue.Event {
        Chat() {
            super(1);
        }
    }

    static class Score extends EventQueue.Event {
        Score() {
            super(2);
        }
    }

    @Test
    public void eachWaitingConsumerGetsItsEvent() throws Exception {
        EventQueue queue = new EventQueue();
        ExecutorService consumers = Executors.newCachedThreadPool();
        CompletableFuture<EventQueue.Event> untimed = CompletableFuture.supplyAsync(() -> queue.getEvent(Chat.class), consumers);
        CompletableFuture<EventQueue.Event> firstTimed = CompletableFuture.supplyAsync(() -> queue.getEvent(Score.class, 5000), consumers);
        // The pauses give each consumer time to block in getEvent before any event is added.
        Thread.sleep(200);
        CompletableFuture<EventQueue.Event> secondTimed = CompletableFuture.supplyAsync(() -> queue.getEvent(Score.class, 5000), consumers);
        Thread.sleep(200);

        queue.addEvent(new Chat());
        assertEquals(1, untimed.get(2, TimeUnit.SECONDS).type);

        // Two Score events are added, one for each timed waiter.
        queue.addEvent(new Score());
        queue.addEvent(new Score());
        assertEquals(2, firstTimed.get(2, TimeUnit.SECONDS).type);
        assertEquals(2, secondTimed.get(2, TimeUnit.SECONDS).type);
        consumers.shutdown();
    }
}
