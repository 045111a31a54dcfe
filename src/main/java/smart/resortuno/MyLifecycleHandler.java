package smart.resortuno;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

/**
 * Counts lifecycle callbacks in SharedPreferences, so the static checks read running totals. The
 * totals are cleared when a handler is constructed for a new process.
 */
public class MyLifecycleHandler implements Application.ActivityLifecycleCallbacks {
	private static int resumed;
	private static int paused;
	private static int started;
	private static int stopped;
	private static String BACKGROUND_LIFE_CYCLE = "BACKGROUND_LIFE_CYCLE";
	/**
	 * Must be set by the constructor before any static method runs, or getParam throws
	 * NullPointerException.
	 */
	private static Context context;

	public MyLifecycleHandler(Context localcontext) {
		context = localcontext;
		setParam("resumed", 0);
		setParam("paused", 0);
		setParam("started", 0);
		setParam("stopped", 0);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		// no need to use this
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		Log.w("MyLifecycleHandler",
				"onActivityDestroyed application: "
						+ activity.getComponentName());

	}

	@Override
	public void onActivityResumed(Activity activity) {
		// onActivityResumed is called whenever android activity becomes active
		// or visible to the user
		resumed = getParam("resumed");
		// Read, increment and write is not atomic. Lifecycle callbacks arrive on the main thread,
		// so they do not interleave.
		++resumed;
		setParam("resumed", resumed);
		Log.w("MyLifecycleHandler",
				"onActivityResumed application : " + activity.getComponentName());
		Log.w("MyLifecycleHandler", "onActivityResumed resumed : " + resumed);
	}

	@Override
	public void onActivityPaused(Activity activity) {
		// onActivityPaused is called whenever android activity becomes inactive
		// or invisible to the user
		paused = getParam("paused");
		++paused;
		setParam("paused", paused);
		Log.w("MyLifecycleHandler",
				"onActivityPaused application : " + activity.getComponentName());
		Log.w("MyLifecycleHandler", "onActivityPaused paused : " + paused);
	}

	@Override
	public void onActivityStarted(Activity activity) {
		started = getParam("started");
		++started;
		setParam("started", started);
		Log.w("MyLifecycleHandler",
				"onActivityStarted application : " + activity.getComponentName());
		Log.w("MyLifecycleHandler", "onActivityStarted started : " + started);
	}

	@Override
	public void onActivityStopped(Activity activity) {
		stopped = getParam("stopped");
		++stopped;
		setParam("stopped", stopped);
		Log.w("MyLifecycleHandler", "onActivityStopped stopped : " + stopped);
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		// no need to use this
	}

	/**
	 * Are there any activities visible to the user?
	 * 
	 * @return isApplicationVisible
	 */
	public static boolean isApplicationVisible() {
		// Visible while starts exceed stops. For example, 5 started and 4 stopped means one
		// activity is still started.
		boolean isApplicationVisible = getParam("started") > getParam("stopped");
		Log.w("MyLifecycleHandler",
				"isApplicationVisible application is visible started: " + getParam("started"));
		Log.w("MyLifecycleHandler",
				"isApplicationVisible application is visible stopped: " + getParam("stopped"));
		Log.w("MyLifecycleHandler",
				"isApplicationVisible application is visible (started > stopped): "
						+ isApplicationVisible);
		return isApplicationVisible;
	}

	/**
	 * Are there any activities in the foreground (or visible) to the user?
	 * 
	 * @return isApplicationInForeground
	 */
	public static boolean isApplicationInForeground() {
		// In the foreground while resumes exceed pauses. For example, 7 resumed and 7 paused gives
		// false.
		boolean isApplicationInForeground = getParam("resumed") > getParam("paused");
		Log.w("MyLifecycleHandler",
				"isApplicationVisible application is visible started: "
						+ getParam("resumed"));
		Log.w("MyLifecycleHandler",
				"isApplicationVisible application is visible stopped: "
						+ getParam("paused"));
		Log.w("MyLifecycleHandler",
				"isApplicationVisible application is foreground (resumed > paused): "
						+ isApplicationInForeground);
		return isApplicationInForeground;
	}

	public static void setParam(String key, int value) {
		SharedPreferences preferences_strings = context.getSharedPreferences(
				BACKGROUND_LIFE_CYCLE, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor_strings = preferences_strings.edit();
		editor_strings.putInt(key, value);
		// commit writes synchronously, so the next getParam sees the new value.
		editor_strings.commit();
	}

	public static int getParam(String key) {
		SharedPreferences prefs_fonts = context.getSharedPreferences(
				BACKGROUND_LIFE_CYCLE, Context.MODE_MULTI_PROCESS);
		return prefs_fonts.getInt(key, 0);
	}
}
