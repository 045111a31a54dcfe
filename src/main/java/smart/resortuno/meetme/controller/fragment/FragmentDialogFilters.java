/*
 * Builds in code a filter dialog with two gender checkboxes and an age range bar, and reports the
 * chosen values to an OnFilterConfiguredListener. openDialog first fetches two images through
 * CacheImageView callbacks. Only once both bitmaps have arrived does it create the dialog, whose
 * range bar is drawn with them, and show it. onCreateView restores the context, bitmaps and
 * listener when the system has rebuilt the dialog, then sizes the window. inflateMe then creates
 * the views into fields that fillViews and onClick read, so it must run first.
 */
package smart.resortuno.meetme.controller.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.ListenerGetImage;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Utils;
import smart.resortuno.meetme.interactors.OnFilterConfiguredListener;
import smart.resortuno.meetme.view.FiltersRangeSeekBar;
import smart.resortuno.modulos.Funciones_Utilidades;

public class FragmentDialogFilters extends DialogFragment implements View.OnClickListener{

    private CheckBox checkBoxWomen;
    private CheckBox checkBoxMen;
    private FiltersRangeSeekBar<Integer> rangeSeekBar;
    private TextView textViewTitle;
    private TextView textViewFilter;
    private View view;

    private Context context;
    private Bitmap bitmap1;
    private Bitmap bitmap2;
    private OnFilterConfiguredListener listener;

    /**
     * Default selected ages, inside the bar's range of 0 to 99.
     */
    private int MIN_EDAD = 20;
    private int MAX_EDAD = 30;

    public static void openDialog(final Context context, final OnFilterConfiguredListener listener) {
        // Requested image size in pixels, 8% of the device width; for example, a 1080 px wide
        // screen gives 86.
        int espacioDivision = (int)(Utils.getWidthDevice(context)*0.08);
        final String icon1 = Funciones_Utilidades.getImageIdFromKey("WTDN_POPUP_BODY_ICON_MOVE_TIME1_IMAGE");
        final String icon2 = Funciones_Utilidades.getImageIdFromKey("WTDN_POPUP_BODY_ICON_MOVE_TIME2_IMAGE");
        // One listener serves both downloads. It sorts each result by URL into its own fields and
        // shows the dialog only once both are non-null, so a null bitmap keeps the dialog from
        // opening.
        ListenerGetImage listenerGetImage = new ListenerGetImage() {
            Bitmap bitmap1;
            Bitmap bitmap2;

            @Override
            public void resultBitmap(Bitmap bitmap, String url) {
                if (url.equals(icon1)) {
                    bitmap1 = bitmap;
                } else {
                    bitmap2 = bitmap;
                }
                if (bitmap1 != null && bitmap2 != null) {
                    FragmentDialogFilters filters = FragmentDialogFilters.getInstance(context, bitmap1, bitmap2);
                    filters.setListener(listener);
                    // Registered as the target fragment, the listener can be found again when the
                    // system recreates the dialog.
                    if (listener instanceof Fragment) filters.setTargetFragment((Fragment) listener, 0);
                    filters.show(MenuManager.getMeFragmentManager(),"tag");
                }
            }
        };
        // These views are not added to any layout here; they serve only to fetch the two bitmaps
        // into the callback above.
        CacheImageView imageHourGlass1 = new CacheImageView(context);
        CacheImageView imageHourGlass2 = new CacheImageView(context);
        imageHourGlass1.setImageBitmapReturn(context, icon1, Utils.getTamanioImageDownload(1, context),
            espacioDivision, espacioDivision, 0, true, 5, 3, 0, 0, listenerGetImage);
        imageHourGlass2.setImageBitmapReturn(context, icon2, Utils.getTamanioImageDownload(1, context),
                espacioDivision, espacioDivision, 0, true, 5, 3, 0, 0, listenerGetImage);
    }

    /**
     * The context, the bitmaps and, later, the listener are kept in fields of this instance. A
     * dialog that the system rebuilds (e.g. on rotation) reads them again in onCreateView: the
     * bitmaps from the fragment arguments, the listener as its target fragment.
     */
    private static FragmentDialogFilters getInstance(Context context, Bitmap bitmap1, Bitmap bitmap2) {
        FragmentDialogFilters filters = new FragmentDialogFilters();
        filters.context = context;
        filters.bitmap1 = bitmap1;
        filters.bitmap2 = bitmap2;
        Bundle arguments = new Bundle();
        arguments.putParcelable("bitmap1", bitmap1);
        arguments.putParcelable("bitmap2", bitmap2);
        filters.setArguments(arguments);
        return filters;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A null context means the instance was created without getInstance, as when the system
        // rebuilds it, so the fields are restored from the arguments and the target fragment. If
        // the listener was not a Fragment, there is no target, listener stays null and the OK
        // button does nothing.
        if (context == null) {
            context = getActivity();
            bitmap1 = getArguments().getParcelable("bitmap1");
            bitmap2 = getArguments().getParcelable("bitmap2");
            listener = (OnFilterConfiguredListener) getTargetFragment();
        }
        // requestFeature has to come before the content is set, so it stays ahead of returning the
        // view. A dim amount of 0 leaves the screen behind undarkened. The window is 80% by 50% of
        // the device, for example 864 by 960 px on a 1080 by 1920 screen.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setDimAmount(0);
        getDialog().getWindow().setLayout((int)(Utils.getWidthDevice(context)*0.8), (int)(Utils.getHeightDevice(context)*0.5));
        view = inflateMe(context);
        fillViews();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches drawables across the whole view tree when the dialog is destroyed, then asks
        // the runtime for a garbage collection.
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        System.gc();
    }

    /**
     * Reads the views that inflateMe created, so it must run after inflateMe.
     */
    public void fillViews(){
        checkBoxMen.setText(Funciones_Utilidades.Obtener_String_Key(getActivity(),"MEETMEV2_FILTER_MALE"));
        checkBoxWomen.setText(Funciones_Utilidades.Obtener_String_Key(getActivity(),"MEETMEV2_FILTER_FEMALE"));
        textViewTitle.setText(Funciones_Utilidades.Obtener_String_Key(getActivity(),"MEETMEV2_FILTER_USERS"));
        textViewFilter.setText(Funciones_Utilidades.Obtener_String_Key(getActivity(),"MEETMEV2_FILTER_OK_BUTTON_TEXT"));
        // Ages run from 0 to 99, with MIN_EDAD to MAX_EDAD (20 to 30) preselected.
        rangeSeekBar.setRangeValues(0,99);
        rangeSeekBar.setSelectedMinValue(MIN_EDAD);
        rangeSeekBar.setSelectedMaxValue(MAX_EDAD);

        Funciones_Utilidades.Pon_Atributos_texto(getActivity(), "MEETMEV2_FILTER_TITLE_FONT", textViewTitle, 4);
        Funciones_Utilidades.Pon_Atributos_texto(getActivity(), "MEETMEV2_FILTER_MALE_FONT", checkBoxMen, 4);
        Funciones_Utilidades.Pon_Atributos_texto(getActivity(), "MEETMEV2_FILTER_FEMALE_FONT", checkBoxWomen, 4);
        Funciones_Utilidades.Pon_Atributos_texto(getActivity(), "MEETMEV2_FILTER_OK_BUTTON_FONT", textViewFilter, 4);
        Funciones_Utilidades.Obtener_Image_Template(getActivity(), textViewFilter, 4, "MEETMEV2_FILTER_OK_BUTTON_IMAGE",
                Utils.getTamanioImageDownload(1,context),
                textViewFilter.getWidth(), textViewFilter.getHeight(), 0, 0);

        // The bar colours for the selected and unselected parts come from template keys.
        // setColorBarra takes the selected colour first, then the unselected one, then black
        // twice.
        int colorNotSelected = Funciones_Utilidades.getColorForKey("MEETMEV2_FILTER_POPUP_BODY_NOT_SELECTED_TIME_LINE_IMAGE");
        int colorSelected = Funciones_Utilidades.getColorForKey("MEETMEV2_FILTER_POPUP_BODY_SELECTED_TIME_LINE_IMAGE");
        rangeSeekBar.setColorBarra(colorSelected, colorNotSelected, Color.BLACK, Color.BLACK);
    }

    /**
     * Builds the layout from top to bottom: title, a 2 px divider as wide as the bar, the men and
     * women checkbox row with a spacer between them, the range bar and the OK text. Sizes are
     * fractions of the device; on 1080 by 1920 px the bar is 756 by 288, the spacer 108 wide, the
     * padding 54, and the button 230 high with a 57 top margin.
     */
    private View inflateMe(Context context) {

        int widthDevice = Utils.getWidthDevice(context);
        int heightDevice = Utils.getHeightDevice(context);

        int sbWidth = (int)(widthDevice*0.7);
        int sbHeight = (int)(heightDevice*0.15);

        int espacioX = (int)(widthDevice*0.1);
        int marginPadding = (int)(widthDevice*0.05);
        int heightButton = (int)(heightDevice*0.12);
        int topMargin = (int)(heightDevice*0.03);

        LinearLayout linearLayoutPrincipal = new LinearLayout(context);
        LinearLayout linearLayoutEdittext = new LinearLayout(context);
        // This local view is the divider and shadows the field of the same name; the field is set
        // from the returned root in onCreateView.
        View view = new View(context);
        View space = new View(context);
        textViewTitle = new TextView(context);
        checkBoxMen = new CheckBox(context);
        checkBoxWomen = new CheckBox(context);
        // generateSeekBar reads bitmap1 and bitmap2, so both must be set before this line runs.
        rangeSeekBar = generateSeekBar(context,sbWidth,sbHeight);
        textViewFilter = new TextView(context);

        LinearLayout.LayoutParams linearLayoutParamsSpace = new LinearLayout.LayoutParams(espacioX, 0);
        LinearLayout.LayoutParams linearLayoutParamsSeekBar = new LinearLayout.LayoutParams(sbWidth, sbHeight);
        LinearLayout.LayoutParams linearLayoutParamsPadre = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams linearLayoutParamsView = new LinearLayout.LayoutParams(sbWidth, 2);
        LinearLayout.LayoutParams linearLayoutParamsTextViewFiler = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightButton);
        linearLayoutParamsTextViewFiler.topMargin = topMargin;

        space.setLayoutParams(linearLayoutParamsSpace);
        rangeSeekBar.setLayoutParams(linearLayoutParamsSeekBar);
        linearLayoutPrincipal.setLayoutParams(linearLayoutParamsPadre);
        view.setLayoutParams(linearLayoutParamsView);
        textViewFilter.setLayoutParams(linearLayoutParamsTextViewFiler);

        linearLayoutEdittext.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutEdittext.setGravity(Gravity.CENTER);
        linearLayoutEdittext.addView(checkBoxMen);
        linearLayoutEdittext.addView(space);
        linearLayoutEdittext.addView(checkBoxWomen);

        linearLayoutPrincipal.addView(textViewTitle);
        linearLayoutPrincipal.addView(view);
        linearLayoutPrincipal.addView(linearLayoutEdittext);
        linearLayoutPrincipal.addView(rangeSeekBar);
        linearLayoutPrincipal.addView(textViewFilter);
        linearLayoutPrincipal.setOrientation(LinearLayout.VERTICAL);

        linearLayoutPrincipal.setPadding(marginPadding, marginPadding, marginPadding, marginPadding);
        linearLayoutPrincipal.setBackgroundColor(Color.WHITE);
        linearLayoutPrincipal.setGravity(Gravity.CENTER_HORIZONTAL);

        // Only the OK text registers this fragment as its click listener, so onClick always means
        // confirm.
        textViewFilter.setOnClickListener(this);
        textViewFilter.setGravity(Gravity.CENTER);
        return linearLayoutPrincipal;
    }

    private FiltersRangeSeekBar<Integer> generateSeekBar(Context context, int totalWidth, int totalHeight) {
        return new FiltersRangeSeekBar<>(context, totalWidth, totalHeight, 13, 13,bitmap1,bitmap2);
    }

    public void setListener(OnFilterConfiguredListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            int minEdad = rangeSeekBar.getSelectedMinValue();
            int maxEdad = rangeSeekBar.getSelectedMaxValue();
            boolean men = checkBoxMen.isChecked();
            boolean woman = checkBoxWomen.isChecked();
            // No box checked is treated as both boxes checked, so the listener never receives two
            // false values; for example, ages 20 to 30 with no boxes ticked sends (20, 30, true,
            // true).
            if (!men && !woman) {
                men = woman = true;
            }
            listener.onFilterConfigured(minEdad,maxEdad,men,woman);
            // The dialog is dismissed only when a listener exists; without one, the click leaves
            // it open.
            dismiss();
        }
    }
}
