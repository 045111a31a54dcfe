/*
 * Helpers for YouTube links: a thumbnail URL built from the v query parameter, the oEmbed JSON for
 * a video fetched over the network, and a video id extracted from many link forms. getTitleQuietly
 * relies on aVideo for the id it places between inicio and fin. Both public lookups print parse
 * and I/O failures and return null instead of throwing them.
 */
package smart.resortuno.tools;

import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SimpleYouTubeHelper {
	public static String inicio = "http://www.youtube.com/oembed?url="
			+ "http://www.youtube.com/watch?v=";
	public static String fin = "&format=json";

	public static String getImageUrlQuietly(String videoStandardUrl) {
		String url = null;
		if (videoStandardUrl != null) {
			Uri uri = Uri.parse(videoStandardUrl);
			String v = null;
			try {
				v = uri.getQueryParameter("v");
				url = String.format("http://img.youtube.com/vi/%s/0.jpg", v);
			} catch(UnsupportedOperationException e) {
				e.printStackTrace();
			}
		}
		return url;
	}

	/**
	 * Blocking network read, so it cannot run on Android's main thread; the result is the whole
	 * oEmbed object serialized back to text, not a single field.
	 */
	public static String getTitleQuietly(String videoStandardUrl) {
		String title = null;
		if (videoStandardUrl != null) {
			String url;
			try {
				String video_id = aVideo(videoStandardUrl);
				url = inicio + video_id + fin;
				URL obj = new URL(url);

				InputStream in = obj.openStream();
				try {
					JSONObject object = new JSONObject(IOUtils.toString(in));
					title = object.toString();
				} finally {
					in.close();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		
		}
		return title;
	}

	public static String aVideo(String url) {
		String id_video = "";
		Log.i("videooo", url + " ");
		if (url.contains("https://www.youtube.com/embed/")) {
			id_video = url.replace("https://www.youtube.com/embed/", "");
			Log.i("1", "1");
		} else if (url.contains("http://www.youtube.com/embed/")) {
			id_video = url.replace("http://www.youtube.com/embed/", "");
			Log.i("1", "2");
		} else if (url.contains("https://www.youtu.be/")) {
			id_video = url.replace("https://www.youtu.be/", "");
			Log.i("1", "4");
		} else if (url.contains("http://www.youtu.be/")) {
			id_video = url.replace("http://www.youtu.be/", "");
			Log.i("1", "4");
		} else if (url.contains("https://youtu.be/")) {
			id_video = url.replace("https://youtu.be/", "");
			Log.i("1", "3");
		} else if (url.contains("http://youtu.be/")) {
			id_video = url.replace("http://youtu.be/", "");
			Log.i("1", "4");
		} else if (url.contains("https://www.youtube.com/watch?v=")) {
			id_video = url.replace("https://www.youtube.com/watch?v=", "");
			Log.i("1", "5");
		} else if (url.contains("http://www.youtube.com/watch?v=")) {
			id_video = url.replace("http://www.youtube.com/watch?v=", "");
			Log.i("1", "6");
		} else if (url.contains("https://www.youtube.com")) {
			id_video = url.replace("https://www.youtube.com/", "");
			Log.i("1", "7");
		} else if (url.contains("http://www.youtube.com")) {
			id_video = url.replace("http://www.youtube.com/", "");
			Log.i("1", "8");
		} else if (url.contains("https://youtube.com/")) {
			id_video = url.replace("https://youtube.com/watch?v=", "").replace("https://youtube.com/", "");
			Log.i("1", "9");
		} else if (url.contains("http://youtube.com/")) {
			id_video = url.replace("http://youtube.com/watch?v=", "").replace("http://youtube.com/", "");
			Log.i("1", "10");
		}

		Log.i("id_video", id_video + "_");
		// trim removes only leading and trailing spaces; a space inside the id stays.
		if (id_video.contains(" ")) {
			Log.i("tiene espacio", "true");
			id_video = id_video.trim();
		} else {
			Log.i("tiene espacio", "false");
		}

		if (id_video.contains("?")) {
			int offset = id_video.indexOf("?");
			Log.i("offset", offset + " ");
			id_video = id_video.substring(0, offset);
		}
		// Drops trailing parameters, e.g. abc123&list=x becomes abc123.
		if (id_video.contains("&")) {
			id_video = id_video.substring(0, id_video.indexOf("&"));
		}
		return id_video;
	}

}
