/*
 * Wraps two helpers: setting BitmapFactory.Options.inBitmap for bitmap reuse, and running an
 * AsyncTask on AsyncTask.THREAD_POOL_EXECUTOR.
 */
package smart.resortuno.imagescache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

public class SDK11 {
	
	static void addInBitmapOption(BitmapFactory.Options options,
            Bitmap inBitmap) {
        options.inBitmap = inBitmap;
    }

	 public static <P> void executeOnThreadPool(AsyncTask<P, ?, ?> asyncTask, P... params) {
	        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
	    }

}
