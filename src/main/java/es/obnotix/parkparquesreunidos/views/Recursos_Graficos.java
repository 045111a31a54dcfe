/*
 * Two ViewPager adapters that build every page in code instead of inflating layouts.
 * FragmentAdapterTimePark takes a list of tab descriptors and, for the first three positions,
 * shows either that tab's establishments or a no-info view. AdapterIntroStay shows a fixed
 * five-page intro whose pages come from View_Stay_Intro. Both adapters create a RelativeLayout per
 * page, add it to the container in instantiateItem, return that same view as the page key and
 * remove it in destroyItem, so isViewFromObject can compare by identity.
 */
package es.obnotix.parkparquesreunidos.views;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import es.obnotix.parkparquesreunidos.class_date.Clase_Time_Park_Pager;

import java.util.ArrayList;

import org.json.JSONArray;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.selector.Listener_Complex_Selector;

public class Recursos_Graficos {
// ***************************************************
	// CLASE ADAPTER FRAGMENTS
	// ****************************************************
	public static class FragmentAdapterTimePark extends PagerAdapter {

		private Context context;
		/**
		 * Pixel width and height applied to both the RelativeLayout and the inner LinearLayout of
		 * every page, and passed on to the View_Tab_Time_Park builders.
		 */
		private int ancho, alto;
		ArrayList<Clase_Time_Park_Pager> ArrayListClase_Time_Park_Pager;
		private NetworkInterface net;
		RelativeLayout Fondo;
		private LayoutInflater inflater;

		public FragmentAdapterTimePark(Context context, int ancho2, int alto2,
				ArrayList<Clase_Time_Park_Pager> ArrayListClase_Time_Park_Pager_aux,
				NetworkInterface net_aux) {

			this.context = context;
			ancho = ancho2;
			alto = alto2;

			ArrayListClase_Time_Park_Pager = ArrayListClase_Time_Park_Pager_aux;
			net = net_aux;

		}

		@Override
		public CharSequence getPageTitle(int position) {
			return ArrayListClase_Time_Park_Pager.get(position).getName_tab();
		}

		@Override
		public int getCount() {
			return ArrayListClase_Time_Park_Pager.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			RelativeLayout rlLayout = new RelativeLayout(context);
			rlLayout.setLayoutParams(new RelativeLayout.LayoutParams(ancho,
					alto));

			LinearLayout ll = new LinearLayout(context);
			ll.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto));
			ll.setGravity(Gravity.CENTER);
			ll.setOrientation(LinearLayout.VERTICAL);
			rlLayout.addView(ll);

			// Positions 0 and 1 render the same way, while position 2 uses the past-stay builder.
			// A null or empty establishment list selects the no-info view, which still receives
			// that possibly null list. Any position above 2 gets only the empty centred
			// LinearLayout.
			if (position == 0) {
				if (ArrayListClase_Time_Park_Pager.get(position)
						.getArrayListUser_Establishments() != null
						&& ArrayListClase_Time_Park_Pager.get(position)
								.getArrayListUser_Establishments().size() > 0) {
					ll.addView(View_Tab_Time_Park
							.getViewArrayItemStay(
									context,
									ancho,
									alto,
									ArrayListClase_Time_Park_Pager
											.get(position)
											.getArrayListUser_Establishments(),
									net));
				} else {
					ll.addView(View_Tab_Time_Park.getViewNoInfoTab(
							context,
							ancho,
							alto,
							ArrayListClase_Time_Park_Pager.get(position)
									.getArrayListUser_Establishments()));
				}
			} else if (position == 1) {
				if (ArrayListClase_Time_Park_Pager.get(position)
						.getArrayListUser_Establishments() != null
						&& ArrayListClase_Time_Park_Pager.get(position)
								.getArrayListUser_Establishments().size() > 0) {
					ll.addView(View_Tab_Time_Park
							.getViewArrayItemStay(
									context,
									ancho,
									alto,
									ArrayListClase_Time_Park_Pager
											.get(position)
											.getArrayListUser_Establishments(),
									net));
				} else {
					ll.addView(View_Tab_Time_Park.getViewNoInfoTab(
							context,
							ancho,
							alto,
							ArrayListClase_Time_Park_Pager.get(position)
									.getArrayListUser_Establishments()));
				}
			} else if (position == 2) {
				if (ArrayListClase_Time_Park_Pager.get(position)
						.getArrayListUser_Establishments() != null
						&& ArrayListClase_Time_Park_Pager.get(position)
								.getArrayListUser_Establishments().size() > 0) {
					ll.addView(View_Tab_Time_Park
							.getViewArrayItemStayPast(
									context,
									ancho,
									alto,
									ArrayListClase_Time_Park_Pager
											.get(position)
											.getArrayListUser_Establishments(),
									net));

				} else {
					ll.addView(View_Tab_Time_Park.getViewNoInfoTab(
							context,
							ancho,
							alto,
							ArrayListClase_Time_Park_Pager.get(position)
									.getArrayListUser_Establishments()));
				}
			}

			// The page is attached to the container here and the same object is returned as its
			// key, which is what destroyItem later casts back to RelativeLayout and removes.
			container.addView(rlLayout);

			return rlLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((RelativeLayout) object);
		}
	}


		/**
		 * Fixed intro pager: getCount returns 5, matching switch cases 0 to 4, whatever the
		 * content.
		 */
		public static class AdapterIntroStay extends PagerAdapter {

			private Context context;
			private int width, height;
			private Listener_Complex_Selector listener_Complex_Selector;
			
			private JSONArray array_complejos;

			public AdapterIntroStay(Context context, int width, int height) {
				this.context = context;
				this.width = width;
				this.height = height;
				this.listener_Complex_Selector = listener_Complex_Selector;

			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == ((RelativeLayout) object);
			}

			@Override
			public Object instantiateItem(final ViewGroup container,
					final int position) {

				RelativeLayout rlLayout = new RelativeLayout(context);

				// Each page loader has its own empty catch, so a page that fails to build is still
				// added as an empty RelativeLayout and the pager keeps working.
				switch (position) {
				case 0:
					try {
						rlLayout.addView(View_Stay_Intro.loadPage1(context));
					} catch (Exception e) {
					}
					break;
				case 1:
					try {
						rlLayout.addView(View_Stay_Intro.loadPage2(context));
					} catch (Exception e) {
					}
					break;
				case 2:
					try {
						rlLayout.addView(View_Stay_Intro.loadPage3(context));
					} catch (Exception e) {
					}
					break;
				case 3:
					try {
						rlLayout.addView(View_Stay_Intro.loadPage4(context));
					} catch (Exception e) {
					}
					break;
				case 4:
					try {
						rlLayout.addView(View_Stay_Intro.loadPage5(context));
					} catch (Exception e) {
					}
					break;

				}

				((ViewPager) container).addView(rlLayout);
				return rlLayout;
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				((ViewPager) container).removeView((RelativeLayout) object);

			}

			@Override
			public int getCount() {

				return 5;
			}

		}
	
	
}
