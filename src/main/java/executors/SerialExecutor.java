/*
 * Each task is queued wrapped in a step that starts the next task, so at most one runs at a time.
 */
package executors;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import scheduling.SchedulerHolder;

/**
 * Runs the tasks given to it one after another, in the order given, on an underlying executor.
 */
public final class SerialExecutor implements Executor, SchedulerHolder {

    private final Executor executor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable task) {
        // The finally block moves the queue on even when a task throws.
        tasks.add(() -> {
            try {
                task.run();
            } finally {
                next();
            }
        });
        // A new chain starts only when the executor is idle; otherwise the running task's finally
        // block reaches this task later.
        if (active == null) {
            next();
        }
    }

    private synchronized void next() {
        // When the queue is empty, active becomes null, so the next execute call starts a new
        // chain.
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
