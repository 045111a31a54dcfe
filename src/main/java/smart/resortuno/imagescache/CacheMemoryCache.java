/*
 * Keeps decoded bitmaps in one process-wide map keyed by string (callers use the image URL), with
 * an approximate byte total in size and a cap in limit. The LinkedHashMap is in access order, so
 * get and put move an entry to the end, and checkSize evicts from the least recently used front.
 * Compound steps lock on the map itself, the same monitor the synchronizedMap wrapper uses.
 */
package smart.resortuno.imagescache;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import smart.resortuno.lib.Logger;

public class CacheMemoryCache {
	
	private static final String TAG = "MemoryCache";
	public static Map<String, Bitmap> cache = Collections.synchronizedMap(new LinkedHashMap<String, Bitmap>(10, 1.5f, true));//Last argument true for LRU ordering
	public static long size = 0;//current allocated size
	/**
	 * This cap of 1,200,000 bytes applies until init or initOnlyLimit replaces it with a tenth of
	 * the maximum heap, for example 26,843,545 for a 256 MiB heap.
	 */
	public static long limit = 1200000;//max memory in bytes
	
	public static void init(){
		//use 10% of available heap size
		setLimit(Runtime.getRuntime().maxMemory()/10);
		clear();
	}
	


    public static void initOnlyLimit(){
        //use 10% of available heap size
        setLimit(Runtime.getRuntime().maxMemory()/10);
    }
	
	public static void setLimit(long new_limit){
		limit = new_limit;
	}
	
	public static Bitmap get(String id){
		try{
			if(!cache.containsKey(id)){
				Logger.debugSR1_Full("FREE_CACHE", "GET   noooooo Contiene el id: "+id,"");
				return null;
			}
			Logger.debugSR1_Full("FREE_CACHE", "GET Contiene el id: "+ id,"");
			return cache.get(id);
			
		}catch(Exception ex){
			Logger.debugSR1_Full("FREE_CACHE", "GET ERRORR","");
			ex.printStackTrace();
			return null;
		}
	}



	/**
	 * It replaces an existing entry exactly as put does; it differs only in an extra checkSize
	 * before inserting and in its logging.
	 */
	public static void putNotSobreescribe(String key, Bitmap value){
		try{
			synchronized(cache){
			checkSize();


			if(cache.containsKey(key)){
				size -= getSizeInBytes(cache.get(key));

				Logger.debugSR1_Full("FREE_CACHE", "Contiene el id: "+ key,"");
			}
			else{
				Logger.debugSR1_Full("FREE_CACHE", "No contiene el id: "+key,"");
			}
			cache.put(key, value);
			size += getSizeInBytes(value);
			checkSize();
			}
		}catch(Exception ex){
			Logger.debugSR1_Full("FREE_CACHE", "Errorrr putNotSobreescribe: " + key,"");
			ex.printStackTrace();
		}
	}
	
	public static void put(String key, Bitmap value){
		try{
			synchronized(cache){
			if(cache.containsKey(key))
				size -= getSizeInBytes(cache.get(key));
			cache.put(key, value);
			size += getSizeInBytes(value);
			checkSize();
			}
		}catch(Throwable th){
			th.printStackTrace();
		}
	}
	
	public static void checkSize() {
		synchronized(cache){
		if(size>limit){
			//least recently accessed item will be the first one iterated
			Iterator<Map.Entry<String, Bitmap>> iter = cache.entrySet().iterator(); 
			while(iter.hasNext()){
				Map.Entry<String, Bitmap> entry = iter.next();

				// Evicted bitmaps are only dropped from the map, not recycled.
				size-=getSizeInBytes(entry.getValue());
				iter.remove();

				if(size<=limit)
					break;
			}
		}
		}
	}
	
	public static void clear() {
		try{
			synchronized(cache){
			cache.clear();
			size=0;
			}
		}
		catch(NullPointerException ex){ex.printStackTrace();}
	}
	
	public static long getSizeInBytes(Bitmap bitmap) {
		if(bitmap==null)
			return 0;
		// Bytes per row times rows: a 1080 by 720 ARGB_8888 bitmap gives 4,320 × 720 = 3,110,400.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}


	public static void recycleImageBitmaps(){
		try {
			synchronized(cache){
			Iterator<Map.Entry<String, Bitmap>> iter = cache.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, Bitmap> entry = iter.next();
				iter.remove();
				try {
					// A null value throws here, so only that entry's recycle is skipped; the map
					// still ends empty and size ends at 0.
					entry.getValue().recycle();
				}catch(Exception ex){}

			}
			size = 0;
			}


		} catch (Exception e) {

		}

	}



}
