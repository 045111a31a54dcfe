package smart.resortuno.optimization;

import android.os.AsyncTask;

/**
 * Starts background tasks on the thread pool. A task that is already running (callers may pass
 * the result of AsyncTask.execute(), which is the started task) is left as it is.
 */
public class TaskHelper {

    @SafeVarargs
    public static <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
        if (task != null && task.getStatus() == AsyncTask.Status.PENDING) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        }
    }
}
