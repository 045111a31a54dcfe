package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.R;
import smart.resortuno.events.ClaseEventSponsorsAdapter;
import smart.resortuno.events.ModuloEventSponsorsAdapter;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.moduloUserSync.EventCompany;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.social.FuncionesSocial;
import smart.resortuno.tools.Funciones_aux;

public class RecursosGraficos {

	/**
	 * Pager adapter that shows one sponsor card per entry of ArrayList_EventCompany. Each card's
	 * content is built by a CargandoInfoContenedor task.
	 */
	public static class FragmentAdapterSponsors extends PagerAdapter {
		private LayoutInflater inflater;
		private Context context;
		private ArrayList<String> image_id;
		private int ancho;
		private int alto;
		ArrayList<ModuloEventSponsorsAdapter> ArrayList_EventCompany;
		RelativeLayout Fondo;
		ProgressBar progressBar;
		private int id_progressbar;
		  public FragmentAdapterSponsors(Context context, int ancho, int alto, ArrayList<ModuloEventSponsorsAdapter> ArrayList_EventCompany) {
			  this.context = context;
				this.ancho=ancho;
				this.alto=alto;
				this.ArrayList_EventCompany=ArrayList_EventCompany;
		  }

			@Override
			public CharSequence getPageTitle(int position) {
				return ArrayList_EventCompany.get(position).getName_tipo();
			}
			@Override
			public int getCount() {
				return ArrayList_EventCompany.size();
			}

			@Override
			public boolean isViewFromObject(View v, Object o) {
				// True only for the root RelativeLayout returned by instantiateItem.
				return v == ((RelativeLayout) o);
			}
			@Override
			public Object instantiateItem(ViewGroup container, int position) {

				RelativeLayout layoutPrincipal=new RelativeLayout(context);
				layoutPrincipal.setLayoutParams(new RelativeLayout.LayoutParams(ancho,alto));
				ScrollView scrollView=new ScrollView(context);
				scrollView.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
				scrollView.setVerticalScrollBarEnabled(false);
				layoutPrincipal.addView(scrollView);
				LinearLayout LinearLayoutPrincipal=new LinearLayout(context);
				LinearLayoutPrincipal.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), FrameLayout.LayoutParams.MATCH_PARENT));
				LinearLayoutPrincipal.setGravity(Gravity.CENTER);
				LinearLayoutPrincipal.setOrientation(LinearLayout.VERTICAL);

				Fondo=new RelativeLayout(context);
				// Fondo is 90% of screen height, the same height as the card built in
				// doInBackground.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),  (int)((Utils.getHeightDevice(context))*0.90));

				Fondo.setLayoutParams(params);


					// A square spinner, 15% of screen width on each side, centred in Fondo.
					progressBar = new ProgressBar(context); RelativeLayout.LayoutParams parametros = new RelativeLayout.LayoutParams((int)((Utils.getWidthDevice(context))*0.15),(int)((Utils.getWidthDevice(context))*0.15));
					parametros.addRule(RelativeLayout.CENTER_IN_PARENT);
					progressBar.setLayoutParams(parametros);

					progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.white_progress));
					// A fresh id per page lets onPostExecute find this progress bar with
					// findViewById. The local variable shadows the field until it is copied below.
					int id_progressbar = Utils.getNumberId();
					progressBar.setId(id_progressbar);



				// Fondo, progressBar and id_progressbar are fields, so each instantiateItem call
				// replaces them. They always refer to the most recently instantiated page, not to
				// the page a running task was started for.
				this.id_progressbar = id_progressbar;
				//Rellenamos datos
				ModuloEventSponsorsAdapter infoposicion = ArrayList_EventCompany.get(position);

				String nombre_categoria = String.valueOf(infoposicion.getName_tipo());
				String tipo_categoria = String.valueOf(infoposicion.gettipo());
				//Añadimos el progreso al fondo
				Fondo.addView(progressBar);

				// The content is added after the progress bar, so the RelativeLayout draws it on
				// top of the spinner until onPostExecute removes the spinner.
				Fondo.addView(LinearLayoutPrincipal);
				scrollView.addView(Fondo);



				ClaseEventSponsorsAdapter class_elemento=new ClaseEventSponsorsAdapter(LinearLayoutPrincipal,context,nombre_categoria,tipo_categoria,infoposicion);
				ArrayList<ClaseEventSponsorsAdapter> mArrayList=new ArrayList<ClaseEventSponsorsAdapter>();
				mArrayList.add(class_elemento);
				// The one-element list only wraps class_elemento. Each page starts its own task.
				new CargandoInfoContenedor().execute(mArrayList.get(0));

				((ViewPager) container).addView(layoutPrincipal);
				// The returned layout is the page key. isViewFromObject relies on it being the
				// same view that was added to the pager.
				return layoutPrincipal;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object o) {
				((ViewPager) container).removeView((RelativeLayout) o);
			}

			public class CargandoInfoContenedor extends AsyncTask<ClaseEventSponsorsAdapter,Void,LinearLayout> {
				ProgressBar mDialog;
				LinearLayout LinearLayout_Fondo_Margen;
				String identificador="";
				String id_imagen="";
				CacheImageView ImageView_Logo;
				CacheImageView ImageView_Principal_Destacada;
				EventCompany eventcompany;
				CacheImageView ico_url;

				ArrayList<View> ArrayListVistas = new ArrayList<View>();
				@Override
				protected void onPreExecute() {
				}
				@Override
				protected void onPostExecute(final LinearLayout vozEntrada) {
					// Looks the progress bar up through the Activity, so context must be an
					// Activity here. The same cast is used again just below.
					ProgressBar progresbar=(ProgressBar) ((Activity)context).findViewById(id_progressbar);
					Fondo.removeView(progresbar);
					((Activity)context).runOnUiThread(new Runnable() {
						@Override
						public void run() {



							int tamanio_margen_template = Utils.getTamanioMargenTemplatePorcent(context);
							int alto_fondo= Utils.getHeightDevice(context);
							int ancho_fondo= Utils.getWidthDevice(context);
							int margen_imagenes=(int)(Utils.getWidthDevice(context)*0.04);
							int alto_layout_logo=(int)(Utils.getHeightDevice(context)*0.20);
							int alto_layout_imageDestacada=(int)(Utils.getHeightDevice(context)*0.30);
							//Imagen Logo
							if (eventcompany.getLogotype() != -1 && eventcompany.getLogotype() != 0){
								// Logo ids -1 and 0 mean no logo. In that case the box stays
								// empty.
								ImageView_Logo.setImageByIdNoResize(context, String.valueOf(eventcompany.getLogotype()), Utils.getTamanioImageDownload(3,context), (int)((ancho_fondo*0.6)-(margen_imagenes*2)), alto_layout_logo-(margen_imagenes*2),0, true, 3, 1, 0,0,0);

							}

							//Imagen destacada principal
							if (eventcompany.getimages() != null && eventcompany.getimages().size()>0){
								// Only the first image is shown. Tapping it opens the full list.
								ImageView_Principal_Destacada.setImageById(context, String.valueOf(eventcompany.getimages().get(0)), Utils.getTamanioImageDownload(3,context),ancho_fondo,alto_layout_imageDestacada,0, true, 3, 2, 0,0,0);

							}


							//Fondo

							Funciones_Utilidades.Obtener_Image_Template(context, LinearLayout_Fondo_Margen, 2, "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1,context), ancho_fondo, Utils.getHeightDevice(context),0,0);
							// The website icon is loaded only when the company has a website. This
							// matches the condition under which ico_url gets its click listener.
							int alto_icono=(int)((Utils.getHeightDevice(context))*0.10);
							//Rellenar Urls
							if (Utils.checkStr(eventcompany.getWebsite()))
								Funciones_Utilidades.Obtener_Image_Template(context,ico_url,8,"MAP_GENERIC_ICON",Utils.getTamanioImageDownload(1,context), alto_icono, alto_icono,0,3);

							// Only now are the card views built in doInBackground attached to the
							// layout returned by doInBackground.
							for (int i = 0; i < ArrayListVistas.size(); i++) {
								vozEntrada.addView(ArrayListVistas.get(i));
							}
						}
					});
				}
				@Override
				protected LinearLayout doInBackground(ClaseEventSponsorsAdapter... params) {
					eventcompany=(EventCompany)params[0].getModuloResortCreditAdapter().getItem();
					int tamanio_margen_template = Utils.getTamanioMargenTemplatePorcent(context);
					// The card is 90% of device height so it fits inside Fondo.
					int alto_fondo= (int)((Utils.getHeightDevice(context))*0.90);
					int ancho_fondo= Utils.getWidthDevice(context);

					LinearLayout_Fondo_Margen= new LinearLayout(context);
					LinearLayout.LayoutParams init_params = new LinearLayout.LayoutParams(ancho_fondo, alto_fondo);
					LinearLayout_Fondo_Margen.setLayoutParams(init_params);
					LinearLayout_Fondo_Margen.setBackgroundColor(Color.WHITE);





					LinearLayout layout=new LinearLayout(context);
					layout.setLayoutParams(new LinearLayout.LayoutParams(  LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.MATCH_PARENT));
					layout.setOrientation(LinearLayout.VERTICAL);

					// Vertical stacking inside this area, with a 1920 px tall screen: the featured
					// image covers 0–576 px (30%). The logo box starts at 384 px (20% top margin)
					// and is 384 px tall, so it overlaps the image's lower 192 px. The box ends at
					// 768 px, the 40% height of the area.
					int alto_layout_imageDestacada=(int)(Utils.getHeightDevice(context)*0.4);

					RelativeLayout layout_imageDestacada=new RelativeLayout(context);
					layout_imageDestacada.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,alto_layout_imageDestacada));

					layout.addView(layout_imageDestacada);
					int alto_layout_imageProduct=(int)(Utils.getHeightDevice(context)*0.3);

					//Imagen principal destacada
					ImageView_Principal_Destacada=new CacheImageView(context);
					RelativeLayout.LayoutParams params_img_product = new RelativeLayout.LayoutParams(ancho_fondo,alto_layout_imageProduct);
					params_img_product.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					ImageView_Principal_Destacada.setLayoutParams(params_img_product);
					layout_imageDestacada.addView(ImageView_Principal_Destacada);

					int alto_layout_logo_central=(int)(Utils.getHeightDevice(context)*0.20);
					LinearLayout layout_logo=new LinearLayout(context);
					RelativeLayout.LayoutParams parametros_central = new RelativeLayout.LayoutParams((int)(ancho_fondo*0.6), alto_layout_logo_central);


					parametros_central.setMargins(0,(int)(Utils.getHeightDevice(context)*0.2),0,0);
					parametros_central.addRule(RelativeLayout.CENTER_HORIZONTAL);

					layout_logo.setLayoutParams(parametros_central);
					layout_logo.setOrientation(LinearLayout.VERTICAL);
					layout_logo.setBackgroundColor(Color.WHITE);
					layout_logo.setBackgroundResource(R.drawable.caja_bordes_grises);

					layout_imageDestacada.addView(layout_logo);
					int padding=(int)(Utils.getWidthDevice(context)*0.04);
					layout_logo.setGravity(Gravity.CENTER);
					//Logo
					ImageView_Logo=new CacheImageView(context);
					// The logo sits inside the box minus 4% of screen width on each side. With a
					// 1080 px wide screen: 648 - 2*43 = 562 px wide. With a 1920 px tall screen:
					// 384 - 86 = 298 px tall. onPostExecute requests the logo at these same sizes.
					LinearLayout.LayoutParams logo = new LinearLayout.LayoutParams((int)((ancho_fondo*0.6)-(padding*2)),alto_layout_logo_central-(padding*2));
					ImageView_Logo.setLayoutParams(logo);
					layout_logo.addView(ImageView_Logo);

					//Descripcion
					TextView TextViewCompany = new TextView(context);
					TextViewCompany.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					layout.addView(TextViewCompany);

					String Description=eventcompany.getDescription();
					Funciones_Utilidades.Pon_Atributos_texto_Full(Description, context, "SPONSORS_FORM_DESCRIPTION_SPONSOR_FONT", TextViewCompany, 4, 3, tamanio_margen_template*2, tamanio_margen_template, tamanio_margen_template*2, tamanio_margen_template);
				LinearLayout.LayoutParams parametrosWEB= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


					if (eventcompany.getWebsite()!=null && eventcompany.getWebsite().length()>0) {

						//========= TEXTVIEWS =========

						TextView TextViewWeb = new TextView(context);
						TextViewWeb.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
						layout.addView(TextViewWeb);
						Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,  "VISIT_WEBSITE"), context, "SPONSORS_FORM_DESCRIPTION_SPONSOR_FONT", TextViewWeb, 4, 5, tamanio_margen_template*2, tamanio_margen_template, tamanio_margen_template*2, 0);
								TextViewWeb.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The website is read again at click time, not captured
                                        // when the view is built.
                                        UtilsNavegacion.aFragmentWebViewURL(context,eventcompany.getWebsite());
                                    }
                                });

					}

					int alto_icono=(int)((Utils.getHeightDevice(context))*0.10);
					// One params object is shared by both icons, so they always have the same size
					// and left margin.
					RelativeLayout.LayoutParams parametros_imagenes = new RelativeLayout.LayoutParams(alto_icono,alto_icono);
					parametros_imagenes.setMargins(tamanio_margen_template,0,0,0);
					int ancho_pantalla= Utils.getWidthDevice(context);


					ScrollView scrollview=new ScrollView(context);
					scrollview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.MATCH_PARENT));
					LinearLayout linearlayoutimg=new LinearLayout(context);
					linearlayoutimg.setLayoutParams(parametrosWEB);
					linearlayoutimg.setOrientation(LinearLayout.HORIZONTAL);


					ico_url=new CacheImageView(context);
					ico_url.setLayoutParams(parametros_imagenes);
					linearlayoutimg.addView(ico_url);

					CacheImageView ico_share=new CacheImageView(context);
					ico_share.setLayoutParams(parametros_imagenes);
					linearlayoutimg.addView(ico_share);



					layout.addView(linearlayoutimg);

					final String nameevent=eventcompany.getName();

					Funciones_Utilidades.Obtener_Image_Template(context,ico_share,8, "MAP_GENERIC_ICON", Utils.getTamanioImageDownload(1,context), alto_icono, alto_icono,0,3);


					final String web=eventcompany.getWebsite();
					// Without a website, ico_url gets no image and no listener, but it still takes
					// its slot in the icon row.
					if (Utils.checkStr(web))
						ico_url.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Offline, a toast is shown instead of opening the web page.
								if (!Funciones_aux.NoHayConexion(context)) {
									TreeMap<String,String> hm = new TreeMap<String,String>();
									hm.put("url", String.valueOf(web));
									// Opens screen 213 with the site url and the arrows option
									// turned off.
									hm.put("arrows_yes_no", "false");
									Almacen_Navegacion.Aniadir_Elemento(new Navegacion(213, 0, hm));
									ManagerInterno.show(213,  MenuManager.getMeFragmentManager(),10,0, String.valueOf(213));
								} else {
									FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), "NO_CONNECTION");
								}
							}
						});
					// Unlike ico_url, the share icon always gets an image and a listener.
					ico_share.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							FuncionesSocial.comparteSocial(context, "evento: "+nameevent, null, null, null, null);

						}
					});

					ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							TreeMap<String,String> hm = new TreeMap<String,String>();
							hm.put("position",String.valueOf(0));
							// Passes the whole image list as its string form, starting at position
							// 0.
							hm.put("json", ((EventCompany)eventcompany).getimages().toString());
							hm.put("bbdd",String.valueOf(0));
							Almacen_Navegacion.Aniadir_Elemento(new Navegacion(62, 0, hm));
							ManagerInterno.show(62,  MenuManager.getMeFragmentManager(),10,0, String.valueOf(62));
						}
					});
					scrollview.addView(layout);
					LinearLayout_Fondo_Margen.addView(scrollview);
					ArrayListVistas.add(LinearLayout_Fondo_Margen);
					// This return value arrives in onPostExecute as vozEntrada. ArrayListVistas
					// holds the single card added just above.
					return params[0].getLayout();
				}
			}
	}
}
