package unnamed;

import java.util.concurrent.locks.LockSupport;

/**
 * A dispatcher that runs on its own thread and is woken up by unparking that thread.
 */
public abstract class ParkableLoop extends Dispatcher {
    protected void scheduleDelayed(long delayUs, Scheduling.DelayedTask f)
    {
        // Delayed tasks go to the main loop, not to this loop's thread.
        MainLoopHolder.mainLoop.dispatchDelayed(delayUs, f);
    }

    /**
     * The thread that executes this loop.
     */
    protected abstract Thread getThread();

    protected final void wakeThread() {
        Thread th = getThread();
        // Only another thread needs to unpark the loop thread.
        if (Thread.currentThread() != th) {
            ThreadUtil.trace();
            LockSupport.unpark(th);
        }
    }
}
