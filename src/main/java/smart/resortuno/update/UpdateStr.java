/*
 * Builds an UpdateEnc from two strings, each a fixed prefix joined to a string resource, plus a
 * 16-byte array, and passes text through it. getStr returns the unupdatOrNull result, or an empty
 * string when no instance is built. setEncript only logs the updateOrNull result.
 */
package smart.resortuno.update;

import android.content.Context;

import smart.resortuno.R;
import smart.resortuno.lib.Logger;

public class UpdateStr {
	public static String getStr(String str1,Context context){
		String str2="";
		
		UpdateEnc updateenc=getUpdateEnc(context);
		if(updateenc!=null){
			str2=updateenc.unupdatOrNull(str1);
			
			Logger.debugSR1_Basic("UPDATE_STR_CODE", "str1 "+str1);
		}
		
		return str2;
	}
	
	
	public static void setEncript(String str1,Context context){
		String str2=getUpdateEnc(context).updateOrNull(str1);
		
		Logger.debugSR1_Basic("UPDATE_STR_CODE", "str2 "+str1+": "+str2);
		
	}
	
	/**
	 * A new UpdateEnc is built on every call, reading both resources each time.
	 */
	private static UpdateEnc getUpdateEnc(Context context){
		return UpdateEnc.getDefault(getFirstParam(context), getSecondParam(context), new byte[16]);
	}
	
	private static final String getFirstParam(Context context){
		return "KEY_PART_ONE_PLACEHOLDER"+getKey1(context);
	}
	
	private static final String getSecondParam(Context context){
		return "KEY_PART_TWO_PLACEHOLDER"+getKey2(context);
	}
	
	private static final String getKey1(Context context){
		return context.getString(R.string.mar_5);
	}
	
	private static final String getKey2(Context context){
		return context.getString(R.string.mar_6);
	}
 
}
