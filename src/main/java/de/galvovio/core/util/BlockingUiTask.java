/*
 * Runs a job on the Android main thread and blocks the calling thread until the job ends, then
 * returns its result or rethrows its failure wrapped in a RuntimeException. execute can be used
 * only once, because the state moves from INITIAL to RUNNING under the instance monitor. The
 * posted runnable then sets EXECUTED and notifies through the separate lock object that the caller
 * waits on.
 */
package de.galvovio.core.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

public class BlockingUiTask<T> {

    @NonNull
    private final BlockingUiTask.TaskJob<T> task;

    @Nullable
    private T result;

    @Nullable
    private Throwable error;

    @NonNull
    private BlockingUiTask.RunState state = BlockingUiTask.RunState.INITIAL;

    @NonNull
    private final Object lock = new Object();

    public BlockingUiTask(@NonNull BlockingUiTask.TaskJob<T> task) {
        this.task = task;
    }

    public T execute() {
        synchronized (this) {
            if(this.state != BlockingUiTask.RunState.INITIAL) {
                throw new IllegalStateException("Tried to re-run Blocking UI-Task!");
            }

            this.state = BlockingUiTask.RunState.RUNNING;
        }

        Looper looper = Looper.getMainLooper();
        // On the main thread the job runs directly, because posting it and waiting would block the
        // very thread that has to run it.
        if(looper.getThread() == Thread.currentThread()) {
            L.log("Running BlockingUiTask from UI thread in-line. Unnecessary.");
            return this.task.run();
        } else {
            Handler handler = new Handler(looper);
            handler.post(new Runnable() {

                @Override
                public void run() {
                    try {
                        result = task.run();
                    } catch (Throwable e) {
                        error = e;
                    }

                    // The state is set and notify is called under the lock, so the waiting caller
                    // cannot miss the wake-up between its check and its wait.
                    synchronized (lock) {
                        state = BlockingUiTask.RunState.EXECUTED;
                        lock.notify();
                    }
                }
            });

            // Interrupts are swallowed and the loop waits again, so on this path execute returns
            // only after the job has run.
            while (this.state != BlockingUiTask.RunState.EXECUTED) {
                try {
                    synchronized (this.lock) {
                        if (this.state != BlockingUiTask.RunState.EXECUTED) {
                            this.lock.wait();
                        }
                    }
                } catch (InterruptedException ignored) {
                }
            }

            if (this.error != null) {
                // Rethrow the failure of the UI-thread job on the calling thread
                throw new RuntimeException(this.error);
            } else {
                return this.result;
            }
        }
    }

    @UiThread
    public interface TaskJob<T> {
        T run();
    }

    private enum RunState {
        INITIAL,
        RUNNING,
        EXECUTED
    }
}
