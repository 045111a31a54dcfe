/*
 * Relays launch to the complex selector and then leaves. On creation it registers this screen's
 * name with Gestion_Push and starts the selector with the forwarded "bundle" string. On
 * destruction it only logs which case holds: Login's service exists and a network is connected, or
 * not.
 */
package pasarela;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import smart.resortuno.Login;
import smart.resortuno.push.Gestion_Push;
import smart.resortuno.selectorcomplejos.selectorComplejosActivity;

public class inicio extends Activity{

	
	@Override
	public void onResume(){
		super.onResume();
		Log.i("onresume", "onresume");
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		Log.i("MELIAERR", "cerramos inicio");
		Log.i("on destroy inicio11", "cerramos inicio");
		 
		 if (Login.imService!=null && isNetworkConnected()){
			 Log.i("pause", "1");
		 }else{
			 Log.i("pause", "2");
		 }
		
		Log.i("on destroy inicio21", "cerramos inicio");
		finish();
	}
	
	/**
	 * A pass-through screen: it forwards the "bundle" extra to selectorComplejosActivity, which
	 * reads it, and finishes at once. It throws if started without extras, since getExtras() is
	 * then null.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The name registered is the app package plus the simple class name, giving
		// "<package>.inicio".
		Gestion_Push.setActivity(this.getPackageName()+"."+getClass().getSimpleName());
		Intent i=new Intent();
		i.setClass(this, selectorComplejosActivity.class);
		i.putExtra("bundle", getIntent().getExtras().getString("bundle"));
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		finish();
	}

	 public boolean isNetworkConnected() {
			try{
			 // A null service or no active network makes a call throw NullPointerException, which
			 // the catch turns into false.
			 ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		     NetworkInfo ni = cm.getActiveNetworkInfo();
		     return ni.isConnected();
			}catch(NullPointerException e){}
			return false;

	  }

	
	
}
