/*
 * Runs a delayed, case-insensitive name search over the activity list and shows the matches. A
 * LongTimeConsumingOperationLetras task records its query in the shared query_letras, waits
 * Tiempo_Busqueda, and starts LongTimeConsumingOperationFillList only if no newer task has
 * replaced that query since. The fill task filters
 * FragmentActivitiesCarousel.array_class_Activity_List in the background, then LoadListSearch
 * rebuilds the adapter of View_Activity_List on the UI thread. When a non-empty search finds
 * nothing, LoadListSearch starts a new delayed task with an empty query.
 */
package smart.resortuno.template.Function_View.ActivityList;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Utils;
import smart.resortuno.new_frontpage.View_Search;
import smart.resortuno.newfragments.FragmentActivitiesCarousel;
import smart.resortuno.template.Adapter_View.Adapter_List_Activity_Name;
import smart.resortuno.template.SR1.View_Activity_List;

public class Function_ActivityList {

	/**
	 * Query of the most recently started Letras task; a finished task compares its own query
	 * against this to learn whether it is still the newest.
	 */
	static String query_letras = "";

	/**
	 * Each Letras task waits this many milliseconds before filtering, so a keystroke inside this
	 * window replaces the pending search.
	 */
	static int Tiempo_Busqueda=200;//milesegundos

	public static LongTimeConsumingOperationLetras operationLetras;

	public Function_ActivityList() {
		super();
	}

	/**
	 * A fresh empty adapter is created and the list is detached first, so old results disappear
	 * even when nothing matches. tipo 0 chooses setNoResultsSizeZero; any other value chooses
	 * setNoResultsSizeFull.
	 */
	public static void LoadListSearch(int tipo , String texto_edit, Context context, ArrayList<Class_Activity_List> ArrayListClass_Search_filtro) {

		try{
			View_Activity_List.claseListActivityAdapter = new Adapter_List_Activity_Name(context, 0);
			View_Activity_List.lista_activity.setAdapter(null);	
			View_Activity_List.claseListActivityAdapter.notifyDataSetChanged();

			if(tipo==0){//ocultar
				View_Search.setNoResultsSizeZero(context);
			}else{
				View_Search.setNoResultsSizeFull(context);
			}

			// A list is only attached for a non-empty result. With an empty result and text that
			// Utils.checkStr accepts, a type 1 task with an empty query is started.
			if (ArrayListClass_Search_filtro!=null
					&& ArrayListClass_Search_filtro.size()>0 ) {								

				for (int i = 0; i < ArrayListClass_Search_filtro.size(); i++) {				
					View_Activity_List.claseListActivityAdapter.add(ArrayListClass_Search_filtro.get(i));
				}				
				View_Activity_List.lista_activity.setAdapter(View_Activity_List.claseListActivityAdapter);
				View_Activity_List.claseListActivityAdapter.notifyDataSetChanged();
			}else if(Utils.checkStr(texto_edit)){
				//sin resultados: vuelve a cargar la lista completa
				operationLetras = (LongTimeConsumingOperationLetras) new LongTimeConsumingOperationLetras(1,"").execute();
			}

		}catch(Exception e){
		}
	}


	public static class LongTimeConsumingOperationFillList extends AsyncTask<String, Void, Boolean> {


		ArrayList<Class_Activity_List> ArrayListClass_Search_filtro = new ArrayList<Class_Activity_List>();
		String texto_edit;
		int tipo_aux;

		public LongTimeConsumingOperationFillList(int aux, String texto_edit) {
			this.texto_edit = texto_edit;
			tipo_aux=aux;		
		}

		@Override
		protected void onPreExecute() {
		}		

		// can use UI thread here
		@Override
		protected void onPostExecute(final Boolean success) {
			try{
				LoadListSearch(tipo_aux,texto_edit,MenuManager.getMe(), ArrayListClass_Search_filtro);
			}catch(Exception e){}
		}		

		@Override
		protected Boolean doInBackground(String... params) {

			// Reset on each run, so onPostExecute sees only this run's matches.
			ArrayListClass_Search_filtro = new ArrayList<Class_Activity_List>();			
			try{				
				for (int i = 0; i < FragmentActivitiesCarousel.array_class_Activity_List.size(); i++) {
					if(Utils.checkStr(texto_edit)){
						/* Obtengo el elemento de la posicion "i" y, si su nombre contiene
						 * texto_edit (sin distinguir mayusculas), lo guardo en el ArrayList auxiliar
						 */
						if(FragmentActivitiesCarousel.array_class_Activity_List.get(i).getName().toUpperCase().contains(texto_edit.toUpperCase())){
							ArrayListClass_Search_filtro.add(FragmentActivitiesCarousel.array_class_Activity_List.get(i));
						}
					}else{
						// When checkStr rejects the text, the result becomes the shared source
						// list object itself, not a copy, and the loop stops after one step. An
						// empty source list leaves the result empty.
						ArrayListClass_Search_filtro = FragmentActivitiesCarousel.array_class_Activity_List;
						break;
					}

				}
			}catch(Exception e){}			
			return true;
		}
	}

	public static class LongTimeConsumingOperationLetras extends AsyncTask<String, Void, Boolean> {
		private String query_aux = "";
		private int tipo_aux=0;


		public LongTimeConsumingOperationLetras(int tipo, String query) {
			query_aux=query;
			tipo_aux=tipo;
		}

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the sleep, so a task started later overwrites
			// query_letras while this one is still waiting.
			query_letras=query_aux;
		}		

		// can use UI thread here
		@Override
		protected void onPostExecute(final Boolean success) {
			try{
				// Example: "sp" and then "spa" typed within 200 ms. When the "sp" task wakes,
				// query_letras is "spa", so only the "spa" task launches a fill.
				if(query_letras.equals(query_aux)){
					new LongTimeConsumingOperationFillList(tipo_aux,query_aux).execute();
				}
			}catch(Exception e){}
		}		

		@Override
		protected Boolean doInBackground(String... params) {
			try{
				Thread.sleep(Tiempo_Busqueda);
			}catch(InterruptedException e){
				e.printStackTrace();
			}catch(Exception e){
				e.printStackTrace();
			}
			return true;
		}
	}
}
