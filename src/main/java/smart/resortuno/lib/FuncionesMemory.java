/*
 * Memory helpers: a reading of heap use, a shared list of AsyncTasks that can be cancelled
 * together, and two ways to strip drawables from a view tree so bitmaps can be released.
 * nullViewDrawablesRecursive clears backgrounds and ImageView images but keeps the hierarchy.
 * unbindDrawables detaches background callbacks, clears backgrounds and empties every ViewGroup.
 */
package smart.resortuno.lib;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class FuncionesMemory {
	
	/**
	 * Created lazily by iniArrayAsyncTask; callers add their tasks to it themselves.
	 */
	public static ArrayList<AsyncTask> arrAsyncTask;
	

	public static long getUsedMemorySize() {

	    long freeSize = 0L;
	    long totalSize = 0L;
	    long usedSize = -1L;
	    try {
	        Runtime info = Runtime.getRuntime();
	        freeSize = info.freeMemory();
	        totalSize = info.totalMemory();
	        // Heap currently allocated minus its free part; the initial -1 is returned if reading
	        // fails.
	        usedSize = totalSize - freeSize;
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    return usedSize;
	} 
	
	public static void iniArrayAsyncTask(){
		if (arrAsyncTask==null){
			arrAsyncTask = new ArrayList<AsyncTask>();
		}
	}
	
	public static void deleteArrayAsyntac(){
		iniArrayAsyncTask();
		
		for (int i = 0; i < arrAsyncTask.size(); i++) {
			try {
				// cancel(true) may interrupt a running task; cancelled tasks stay in the list
				// afterwards.
				arrAsyncTask.get(i).cancel(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	
	public static void nullViewDrawablesRecursive(View v) {
		if (v != null) {
			try {
	    	// For a leaf view the cast throws and the catch skips recursion; children are cleared
	    	// before their parent.
	    	ViewGroup viewGroup = (ViewGroup) v;
	    	final int childCount = viewGroup.getChildCount();
	    	for (int index = 0; index < childCount; ++index) {
	            View child = viewGroup.getChildAt(index);
	            nullViewDrawablesRecursive(child);
	        }
			} catch (Exception e) {

			}  
			
			nullViewDrawable(v);
		}
	}

	private static void nullViewDrawable(View v) {

		int sdk = android.os.Build.VERSION.SDK_INT;

		try {

			// setBackground exists only from API 16 (Jelly Bean), so older devices use the
			// deprecated setter.
			if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {

				v.setBackgroundDrawable(null);

			} else {


				v.setBackground(null);
				Logger.debugSR1_Full("MEMORY_LOBBY", "ELIMINANDO BITMAP BACKGROUND VIEW","");

			}
		} catch (Exception e) {

		}
		
		try {
			// Views that are not ImageViews throw here and keep only the background step above.
			ImageView view = ((ImageView) v);
			
			try {
				if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
	 
					view.setBackgroundDrawable(null);
	 
				} else {
	 
					view.setBackground(null);
					Logger.debugSR1_Full("MEMORY_LOBBY", "ELIMINANDO BITMAP BACKGROUND", "");
				}
				
			} catch (Exception e) {
	 
			}
			
			
			view.setImageDrawable(null);
			Logger.debugSR1_Full("MEMORY_LOBBY", "ELIMINANDO BITMAP IMAGENVIEW","");
		} catch (Exception e) {

		}
	}
	
	public static void unbindDrawables(View view) {
		
		int sdk = android.os.Build.VERSION.SDK_INT;
		
	    try {
	    	if (view != null) {
			    if (view.getBackground() != null) {
			        // Detaching the callback first stops the drawable from holding a reference
			        // back to the view.
			        view.getBackground().setCallback(null);
			        
			        if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {

						view.setBackgroundDrawable(null);

					} else {


						view.setBackground(null);

						Logger.debugSR1_Full("MEMORY_LOBBY", "unbindDrawables ELIMINANDO BITMAP BACKGROUND VIEW","");

					}
			    }
			}
		    if (view instanceof ViewGroup) {
		        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
		            unbindDrawables(((ViewGroup) view).getChildAt(i));
		        }
		        ((ViewGroup) view).removeAllViews();
		        Logger.debugSR1_Full("MEMORY_LOBBY", "ELIMINANDO removeAllViews BACKGROUND","");

		    }
	    } catch (Exception e) {
			
		}
	  
	}
	
}
