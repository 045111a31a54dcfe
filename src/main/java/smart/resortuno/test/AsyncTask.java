package smart.resortuno.test;

/**
 * Background task of the image cache code: android.os.AsyncTask with its usual life cycle
 * (execute, doInBackground, onPostExecute, cancel).
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
