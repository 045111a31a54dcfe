/*
 * Shows a full-screen, transparent, 60%-dimmed dialog whose body is a vertical container inside a
 * scroll view that spans 90% of the device width. Callers must hand over a context with setContext
 * before the dialog is shown, because onCreateView reads it from a static field. onCreateView sets
 * the static self reference, builds the view tree, then starts a background task whose completion
 * calls Cargar_Info_Template_SR1 on the main thread. The context, self reference, container and
 * progress dialog are static, so they are shared by every instance and reflect the last one
 * created.
 */
package smart.resortuno.newfragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.DialogFragment;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.templates.TemplateType;

public class FragmentDialog_ShowDetail extends DialogFragment {

	/**
	 * Shared by all instances; set only through setContext and read when the view is built.
	 */
	static Context context;
	static int id_Template;
	/**
	 * Last instance whose view was built; the container's click listener, progressDialogShow and
	 * the window setup all go through it.
	 */
	private static DialogFragment me;

	// views
	static LinearLayout Layout_Fondo;
	static ScrollView ScrollView_General;
	static ProgressDialog mDialog;

	// info objects
	private static String name = "";

	public FragmentDialog_ShowDetail() {

	}

	/**
	 * Malformed JSON is caught and its stack trace printed; no field is changed either way.
	 */
	public void setInfo(String buffer) {
		try {
			JSONObject response = new JSONObject(buffer);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Because the field is static, this context also applies to any instance created later.
	 */
	public void setContext(Context ctx) {
		context = ctx;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		id_Template = TemplateType.getTemplateEstablishment();

		View view = null;

		// Without a context no view can be built, so this instance is dismissed and null is
		// returned.
		if (context == null) {
			try {
				dismiss();

				return null;

			} catch (Exception e) {
				e.printStackTrace();
				return view;
			}
		}

		// Assigned before inflateMe so the container's click listener can dismiss this instance
		// through me.
		me = this;
		view = inflateMe(context);

		// The task's onPostExecute is posted to the main thread, so it cannot run until
		// onCreateView has returned; the two arguments are ignored by doInBackground.
		new CargandoInfoSegundoPlano().execute(0, 0);

		// Window features must be requested before the dialog's content is set, which
		// DialogFragment does only after onCreateView returns.
		me.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		me.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Sizing the window to the full device width and height lets the 90%-wide inner layout sit
		// inside a full-screen transparent area.
		me.getDialog().getWindow()
				.setLayout(Utils.getWidthDevice(context), Utils.getHeightDevice(context));

		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		// 0.60 darkens the screen behind the dialog to 60% black.
		params.dimAmount = 0.60f;

		me.getDialog().getWindow().setAttributes(params);

		me.getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				Log.d("DIALOG", "CARGADO DIALOG");

			}
		});

		return view;
	}

	/**
	 * Builds outer layout (device size), inner layout (90% width, content height), scroll view,
	 * then the vertical container Layout_Fondo, and returns the outermost layout; on a
	 * 1080-pixel-wide screen the inner layout is (int)(1080 * 0.9) = 972 pixels wide.
	 */
	private View inflateMe(Context ctx) {

		LinearLayout general_outer_relative = new LinearLayout(ctx);
		general_outer_relative.setLayoutParams(
				new LinearLayout.LayoutParams(Utils.getWidthDevice(ctx), Utils.getHeightDevice(ctx)));

		LinearLayout general_relative = new LinearLayout(ctx);
		general_relative.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (Utils.getWidthDevice(ctx) * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT));
		general_outer_relative.addView(general_relative);

		// consumes clicks so they do not reach the background
		general_relative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		ScrollView_General = new ScrollView(ctx);
		FrameLayout.LayoutParams params_ScrollView_General = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(params_ScrollView_General);
		ScrollView_General.setVerticalScrollBarEnabled(false);

		Layout_Fondo = new LinearLayout(ctx);
		LinearLayout.LayoutParams params_Layout_Fondo = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(params_Layout_Fondo);

		// Tapping the container closes the dialog; any exception from dismiss is swallowed.
		Layout_Fondo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					me.dismiss();
				} catch (Exception e) {
				}
			}
		});

		ScrollView_General.addView(Layout_Fondo);

		general_relative.addView(ScrollView_General);

		return general_outer_relative;
	}

	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Releases the drawables under the static container, which belongs to the most recently
		// built instance.
		FuncionesMemory.nullViewDrawablesRecursive(Layout_Fondo);
		FuncionesMemory.unbindDrawables(Layout_Fondo);

	}

	/**
	 * Needs me to be set, so it only works after onCreateView has run; the progress dialog is
	 * owned by that instance's activity.
	 */
	public void progressDialogShow() {
		mDialog = new ProgressDialog(me.getActivity(), R.style.DialogTransparenteHolo);
		mDialog.setIndeterminate(true);
		mDialog.show();
	}

	/**
	 * If no progress dialog was ever shown, mDialog is null and the resulting exception is caught
	 * and printed.
	 */
	public static void progressDialogClose() {
		try {
			if (mDialog.isShowing()) {
				mDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a generic toast-style popup with the localized NO_CONNECTION text through
	 * MenuManager's activity and fragment manager; any failure is ignored.
	 */
	public static void AlertaConnection() {
		try {
			AlertSR1 alert = new AlertSR1();
			TreeMap<String, String> treemap = new TreeMap<String, String>();
			alert.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_TOAST_GENERIC, "",
					Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"), 0, 2,
					treemap);
			alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");

		} catch (Exception e) {
		}
	}

	public static void Cargar_Info_Template_SR1() {

	}

	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

		public CargandoInfoSegundoPlano() {

		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Integer... params) {

			return true;
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(Boolean verified) {
			// Every case, including default, calls the same method, so the template id does not
			// change what happens.
			switch (id_Template) {

			case 4:
				Cargar_Info_Template_SR1();
				break;

			case 5:
				Cargar_Info_Template_SR1();
				break;

			case 7:
				Cargar_Info_Template_SR1();
				break;

			default:
				Cargar_Info_Template_SR1();
				break;
			}

		}
	}

}
