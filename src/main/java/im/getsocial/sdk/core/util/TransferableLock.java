/*
 * Reentrant lock whose ownership can be handed to another thread. lock waits while a different
 * thread owns it with a nonzero count, then increments the count and records the caller as owner.
 * unlock decrements the count and, at zero, clears the owner and wakes waiting threads. transfer
 * changes the owner without touching the count, so the new owner can enter at once and its unlocks
 * release the holds taken before.
 */
package im.getsocial.sdk.core.util;

public class TransferableLock
{
    private static final boolean LOG = false;
    private static final String LOG_TAG = "TransferableLock";
    private static final String ACQUIRE = "ACQUIRE   ";
    private static final String TRANSFER = "TRANSFER  ";
    private static final String WAIT = "WAIT      ";
    private static final String INCREMENT = "INCREMENT ";
    private static final String DECREMENT = "DECREMENT ";
    private static final String RELEASE = "RELEASE   ";

    private Thread lockOwner;
    private int count;

    public synchronized void lock(String name)
    {
        // Example: thread A locks twice (count 2) and transfers to B; B's lock passes at once
        // (count 3), while A now waits until the count returns to 0.
        while (lockOwner != Thread.currentThread() && count != 0)
        {
            try
            {
                wait();
            }
            catch (InterruptedException e)
            {
                // Interruption ends the wait with a RuntimeException, and the count is left
                // unchanged.
                throw new RuntimeException(e);
            }
        }

        count++;
        if (lockOwner != Thread.currentThread())
        {
            lockOwner = Thread.currentThread();
        }
    }

    public synchronized void transfer(Thread thread)
    {
        lockOwner = thread;
    }

    /**
     * Release depends on the count, not on which thread calls unlock.
     */
    public synchronized void unlock(String name)
    {
        count--;
        if (count == 0)
        {
            lockOwner = null;
        }

        notifyAll();
    }

}
