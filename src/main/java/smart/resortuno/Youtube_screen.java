/*
 * Plays a YouTube video named by the "video" extra. onCreate relaxes the StrictMode thread policy
 * and probes for two Flash packages. It then sets flashInstalled to false before youtube_llamada
 * runs. youtube_llamada turns the extra into an id through SimpleYouTubeHelper.aVideo and builds
 * an embed URL. With the flag false, it hides the WebView and hands the URL to an ACTION_VIEW
 * intent. The back key blanks the WebView, writes the main menu class name to the "currentContext"
 * preference, and finishes.
 */
package smart.resortuno;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import smart.resortuno.tools.SimpleYouTubeHelper;

public class Youtube_screen extends Activity
{
	WebView webview_youtube;
	String video;
	/**
	 * Appended after the video id, and the call sites add "&autoplay=1" after it.
	 */
	String paramsyoutube = "?modestbranding=1&showsearch=1&showinfo=0&rel=0&enablejsapi=1&wmode=transparent&fs=1";
	String inicadena = "http://www.youtube.com/embed/";

	boolean flashInstalled;
	RelativeLayout rel_youtube;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Loading about:blank and clearing history stops any page playback before finishing.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			webview_youtube.loadUrl("about:blank");
			webview_youtube.clearView();
			webview_youtube.clearHistory(); 
			System.gc();
			pintaCurrentContext("smart.resortuno.Menu_principal");
			finish();
			overridePendingTransition(0, 0);
			return true;
		}
		System.gc();
	
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		System.gc();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		System.gc();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youtube_screen);

		// permitAll lifts StrictMode checks for this thread, on every version newer than FROYO.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
		{
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		webview_youtube = (WebView) findViewById(R.id.webview_youtube);

		Bundle extras = getIntent().getExtras();
		video = extras.getString("video");

		// Each lookup throws NameNotFoundException when the package is absent, which leaves the
		// flag false.
		flashInstalled = false;
		PackageManager pm = getPackageManager();
		if (!flashInstalled)
		{
			try
			{
				if (pm.getApplicationInfo("com.adobe.flashplayer", 0) != null)
				{
					flashInstalled = true;
				}
			} catch (PackageManager.NameNotFoundException e)
			{
				flashInstalled = false;
			}
		}
		if (!flashInstalled)
		{
			try
			{
				if (pm.getApplicationInfo("com.htc.flash", 0) != null)
				{
					flashInstalled = true;
				}
			} catch (PackageManager.NameNotFoundException e)
			{
				flashInstalled = false;
			}
		}
		// Set false regardless of the probes above, so youtube_llamada takes the intent branch
		// when called from onCreate.
		flashInstalled = false;
		
		youtube_llamada();
	}

	public void youtube_llamada()
	{
		try
		{
			webview_youtube.getSettings().setJavaScriptEnabled(true);
			webview_youtube.getSettings().setPluginState(WebSettings.PluginState.ON);
			webview_youtube.setWebViewClient(new HelloWebViewClient());

			Log.i("video", video + " _");
			String id_video = SimpleYouTubeHelper.aVideo(video);
			Log.i("idvideo", id_video + " ");
			if (flashInstalled)
			{
				webview_youtube.setVisibility(View.VISIBLE);
				Log.i("con flash", "flash");
				webview_youtube.loadUrl(inicadena + id_video + paramsyoutube + "&autoplay=1");
			} else
			{
				// The WebView is hidden and the URL opens in whatever app handles ACTION_VIEW. If
				// none does, ActivityNotFoundException is caught below.
				Log.i("sin flash", "flash");
				webview_youtube.setVisibility(View.INVISIBLE);
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse(inicadena + id_video + paramsyoutube + "&autoplay=1")));
			}
			// Sends any download to an ACTION_VIEW intent with its MIME type. If no app can open
			// it, the exception is caught.
			webview_youtube.setDownloadListener(new DownloadListener()
			{
				@Override
				public void onDownloadStart(String url, String userAgent,
						String contentDisposition, String mimetype,
						long contentLength)
				{
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setDataAndType(Uri.parse(url), mimetype);
					try
					{
						startActivity(i);
					} catch (ActivityNotFoundException e)
					{
						e.printStackTrace();
					}
				}
			});
		} catch (ActivityNotFoundException e)
		{
			e.printStackTrace();
		} catch (NullPointerException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Keeps every link inside the same WebView: it loads the URL itself and returns true.
	 */
	private class HelloWebViewClient extends WebViewClient
	{

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			Log.i("por override", "url");
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
		}
		
	}

	/**
	 * Stores the given class name under "currentContext" with a synchronous commit, so the value
	 * is written before finish() runs.
	 */
	public void pintaCurrentContext(String nombre_clase_actual)
	{
		SharedPreferences prefs_current = getSharedPreferences(
				"currentContext", MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor_current = prefs_current.edit();
		editor_current.putString("currentContext", nombre_clase_actual);
		editor_current.commit();
	}
}
