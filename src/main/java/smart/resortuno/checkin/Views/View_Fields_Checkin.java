/*
 * Builds the Android views of a dynamic check-in form: each classFields entry becomes a block with
 * a floating label, an input widget chosen by its type string, an underline and an error text. The
 * pieces are linked only by ids stored in the entry, and later code finds them through
 * Activity.findViewById, so the context must be the Activity showing the form. A field's current
 * value lives in its input view's tag, and the placeholder label's tag records whether remote
 * options were already requested. Choosing a select value can show, hide or clear the field
 * depending on it, and date and time fields edit through one static picker each.
 */
package smart.resortuno.checkin.Views;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import smart.resortuno.checkin.Class.classFields;
import smart.resortuno.checkin.Class.class_info_api_url;
import smart.resortuno.checkin.Class.class_values;
import smart.resortuno.checkin.Class.classform;
import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.elment_interface.UtilsDraw;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.stay_free.Funciones_Login_Stay;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.views.Utils_componets_View;

/**
 * All members are static and no per-form object is kept, so state between calls lives only in view
 * tags, in the two static picker dialogs and in the classFields list passed in.
 */
public class View_Fields_Checkin {

    /**
     * Time picker currently open; getViewTime checks it to avoid stacking a second dialog over the
     * same activity, and its dismiss listener sets it back to null.
     */
    static TimePickerDialog timePickerDialog;


    /**
     * Builds the select list used in forms of type selectRoom as a column of clickable rows, each
     * with an image radio button and the option label. The chosen value is kept in the tag of the
     * returned container: the option id when the field's valueField is "id", otherwise its label.
     * The first option starts selected; with no options the container is empty and its tag is
     * never set.
     */
    public static View getViewSelectRoom(final Context context, final ArrayList<classFields> ArrayListclassFields, final int position, final boolean isCall, boolean full){

        // Sizes are fractions of the device width; on a 1080 px wide screen marginleft is 54 px
        // and the icon side 86 px, since the cast drops the 0.4.
        int marginleft = (int)(Utils.getWidthDevice(context) * 0.05);
        int width_icon_checkbox =  (int)(Utils.getWidthDevice(context) * 0.08);

        LinearLayout view_content_general =(LinearLayout) Utils_componets_View.getView_MargenAlign(0, context,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                0, marginleft, 0, 0,
                Gravity.LEFT|Gravity.BOTTOM);
        view_content_general.setFitsSystemWindows(true);
        // The container takes the field's text id, so code reading a field's value through
        // getTextId and the tag finds this container.
        view_content_general.setId(ArrayListclassFields.get(position).getTextId());

        int margin_bottom_each_th =  (int)(Utils.getWidthDevice(context) * 0.08);
        // Options of the field; their size is read directly, so the list must exist.
        ArrayList<class_values> values = ArrayListclassFields.get(position).getRequestFields_().getArrayListclass_values();

        // Generated ids of every row's radio icon, shared by all the row listeners so a click can
        // repaint the whole group.
        ArrayList<Integer> viewids = new ArrayList<>();

        for (int j = 0; j < values.size(); j++) {

            // Each row is a horizontal layout holding the icon and then the label, and the whole
            // row is the click target.
            final LinearLayout LinearLayout_clickeable =(LinearLayout)
                    Utils_componets_View.getView_MargenAlign(8, context,
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                            0, 0,
                            0, margin_bottom_each_th,
                            Gravity.LEFT|Gravity.BOTTOM);
            view_content_general.addView(LinearLayout_clickeable);



            // Final copy of the loop index so the click listener below reads this row's option
            // rather than the loop variable.
            final int position_ = j;
            final CacheImageView view_check_Box = (CacheImageView)Utils_componets_View.getView_MargenAlign(4, context,
                    width_icon_checkbox, width_icon_checkbox,
                    0, 0,
                    marginleft, 0,
                    Gravity.CENTER);
            LinearLayout_clickeable.addView(view_check_Box);



            // Row 0 is selected by default: its tag value is written now and it gets the ON image,
            // every other row the OFF image.
            if(j == 0) {

                view_content_general.setTag(  (ArrayListclassFields.get(position).getRequestFields_().getValueField().equals("id"))? values.get(position_).getId(): values.get(position_).getLabel());
                Funciones_Utilidades.Obtener_Image_Template_Plus(context ,view_check_Box, 8,
                        "CHECKIN_SELECT_ROOM_RADIO_ON_BUTTON_IMAGE",
                       Utils.getTamanioImageDownload(1, context),
                        width_icon_checkbox,
                        width_icon_checkbox,
                        0, 0,
                        1);
            }else {
                Funciones_Utilidades.Obtener_Image_Template_Plus(context ,view_check_Box, 8,
                        "CHECKIN_SELECT_ROOM_RADIO_OFF_BUTTON_IMAGE",
                        Utils.getTamanioImageDownload(1, context),
                        width_icon_checkbox,
                        width_icon_checkbox,
                        0, 0,
                        1);

            }

            // The icon gets a freshly generated id and is recorded before any listener can run,
            // because the click handler finds icons again only through these ids.
            view_check_Box.setId(Utils.getNumberId());
            viewids.add(view_check_Box.getId());

            final Context context_ =  context;

            String text_final = values.get(position_).getLabel();
            // Half the left margin, converted by FunctionTemplateView, separates the label from
            // its icon.
            int Margin_Left_Text = FunctionTemplateView.m_p_h_for_w_value(context, marginleft / 2);

            TextView view_Text_choices = (TextView) Utils_componets_View.getView_Key_Margen_Font(
                    2, context,
                    text_final,
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                    null ,-1,
                    0, 0, 0, Margin_Left_Text,
                    Gravity.LEFT|Gravity.TOP,
                    "CHECKIN_SELECT_ROOM_ROOM_NAME_FONT",
                    Gravity.LEFT|Gravity.TOP);
            LinearLayout_clickeable.addView(view_Text_choices);


            // On a click every recorded icon is looked up and repainted, ON for the clicked row
            // and OFF for the rest, then the container tag takes this row's value with the same
            // id-or-label rule as the default selection.
            LinearLayout_clickeable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    for (int k = 0; k <viewids.size() ; k++) {

                        // Icons are found through the activity rather than through local
                        // references, so this works only once the list is attached to the
                        // activity's window.
                        final CacheImageView view_check_Box_ = (CacheImageView) ((Activity)context_).findViewById(viewids.get(k));

                        // viewids holds Integer objects, and comparing with the int id unboxes
                        // them, so ids are compared by value.
                        if(viewids.get(k) != view_check_Box.getId()) {
                            Funciones_Utilidades.Obtener_Image_Template_Plus(context_, view_check_Box_, 8,
                                    "CHECKIN_SELECT_ROOM_RADIO_OFF_BUTTON_IMAGE",
                                    Utils.getTamanioImageDownload(1, context_),
                                    width_icon_checkbox, width_icon_checkbox,
                                    0, 0,
                                    1);

                        }else{
                            Funciones_Utilidades.Obtener_Image_Template_Plus(context_ ,view_check_Box_, 8,
                                    "CHECKIN_SELECT_ROOM_RADIO_ON_BUTTON_IMAGE",
                                    Utils.getTamanioImageDownload(1, context_),
                                    width_icon_checkbox,
                                    width_icon_checkbox,
                                    0, 0,
                                    1);
                        }
                    }

                     view_content_general.setTag(  (ArrayListclassFields.get(position).getRequestFields_().getValueField().equals("id"))? values.get(position_).getId(): values.get(position_).getLabel());
                }
            });
        }


        return view_content_general;
    }


    /**
     * Builds a Spinner for select, api and conditionalSelect fields and returns it inside a
     * container. call_posible marks a field whose options come from a remote call: the stored
     * value is kept as a temporary entry, and a list without real options triggers a request on
     * first layout or on touch. The listeners store the chosen id in the spinner tag, update the
     * condition holder, and show, hide or clear the first field whose hide condition names this
     * field.
     */
    public static View getViewSelect(final Context context,
                                     final ArrayList<classFields> ArrayListclassFields,
                                     final int position,
                                     final boolean isCall,
                                     final boolean call_posible,
                                     final ScrollView scrollView){

        Utils.getHeightDevice(context);
        Utils.getHeightDevice(context);

        LinearLayout view_content_general =(LinearLayout)Utils_componets_View.getView_MargenAlign(
                0,
                context,
                LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.WRAP_CONTENT,
                0, 0,
                0,  0,
                Gravity.LEFT|Gravity.BOTTOM);
        view_content_general.setFitsSystemWindows(true);

        final Spinner spinner = new Spinner(context);

        LinearLayout.LayoutParams layoutParams_spiner = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        spinner.setLayoutParams(layoutParams_spiner);
        // The spinner carries the field's text id, so its tag is where other code reads the
        // selected id.
        spinner.setId(ArrayListclassFields.get(position).getTextId());


        // Failures while setting the condition holder are ignored so the spinner is still built.
        try {
            Function_Checkin.setPlaceHolderFieldCondition(context, ArrayListclassFields, position);
        } catch (Exception e) {

        }

        // The placeholder key is resolved to localized text, which becomes entry 0.
        String placeholder = Funciones_Utilidades.Obtener_String_Key(context, ArrayListclassFields.get(position).getRequestFields_().getPlaceholder());

        final List<class_info_api_url> list = new ArrayList<>();
        // Entry 0 is the placeholder with id "-1"; the adapter disables it and the selection
        // listener stores nothing for it.
        list.add(new class_info_api_url("-1", placeholder, "", ""));

        // A stored value is written to the tag up front so the first selection callback can tell
        // whether the user actually changed it. With call_posible it is also added as entry 1, id
        // and text both the raw value, so it can be shown before the remote options arrive.
        if(Utils.checkStr(ArrayListclassFields.get(position).getRequestFields_().getFieldValue())){

            if(call_posible){
                list.add(new class_info_api_url(ArrayListclassFields.get(position).getRequestFields_().getFieldValue(),
                        ArrayListclassFields.get(position).getRequestFields_().getFieldValue(),
                        "",
                        ""));
            }
            spinner.setTag(ArrayListclassFields.get(position).getRequestFields_().getFieldValue());

        }


        for (int i = 0; i < ArrayListclassFields.get(position).
                getRequestFields_().
                getArrayListclass_values().size(); i++) {

            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "ArrayListclassFields.get(position).getRequestFields_().getArrayListclass_values().get(i).getLabel(): " + ArrayListclassFields.get(position).getRequestFields_().getArrayListclass_values().get(i).getLabel(),"");
            // Each option's id is read with the field's valueField and its display text with
            // textField, and the option keeps its show and hide conditions for the filtering done
            // on touch.
            String text = Function_Checkin.getTextForField(ArrayListclassFields.get(position).
                    getRequestFields_().
                    getArrayListclass_values().get(i), ArrayListclassFields.get(position).getRequestFields_().getValueField());

            String value = Function_Checkin.getTextForField(ArrayListclassFields.get(position).
                    getRequestFields_().
                    getArrayListclass_values().get(i), ArrayListclassFields.get(position).getRequestFields_().getTextField());

            list.add(new class_info_api_url( text,  value ,
                    ArrayListclassFields.get(position).getRequestFields_().getArrayListclass_values().get(i).getShowIfConditionEqualTo(),
                    ArrayListclassFields.get(position).getRequestFields_().getArrayListclass_values().get(i).getHideIfConditionEqualTo()));
        }



        // The adapter shows each entry's value text in the field font and greys and disables entry
        // 0.
        ArrayAdapter<class_info_api_url> dataAdapter = getAdapterSpinner(context, list);

        // Dropdown rows use the platform dropdown item layout, which getDropDownView styles again.
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(dataAdapter);
        view_content_general.addView(spinner);


        // Runs for user choices and for programmatic selections alike, so every step below also
        // runs when a stored value is restored.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position_, long id) {

                try {

                    // Computed before the tag is overwritten: it is false only when the tag
                    // already held the id of the chosen entry. Example: tag "A" and entry "A"
                    // chosen gives false, so no next-field error check at the end; choosing "B"
                    // gives true.
                    boolean isNotSelect =  (  (spinner.getTag() != null ) &&
                            (spinner.getTag().toString().equals(((class_info_api_url)((ArrayAdapter) parent.getAdapter()).getItem(position_)).getId())))?
                            false: true;


                    // Position 0 is the placeholder, so only real entries update the tag, the
                    // floating label and the condition bookkeeping.
                    if(position_ != 0 ) {

                        try {
                            // The chosen entry's id becomes the field value.
                            spinner.setTag(((class_info_api_url)((ArrayAdapter) parent.getAdapter()).getItem(position_)).getId());

                            // Makes the floating label visible now that the field has a value.
                            View_Fields_Checkin.loadViewAnimation(context,
                                    ArrayListclassFields.get(position).getPlaceholderId(),
                                    ArrayListclassFields.get(position).getTextId());

                            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "list.get(position_).getId()" + list.get(position_).getId(), "");
                        } catch (Exception e) {
                            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "error al poner el placeholder en el spinner" + e.toString(), "");
                        }


                        //si se limpio la condicion no se revisa el valor del campo
                        boolean condition_cleaned = false;

                        // The logging calls in this try also work as a probe: if looking up the
                        // condition holder or its condition throws, the condition is cleared and
                        // the two checks below are skipped.
                        try {

                            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "-----view_content.getTag().toString() getPlaceHolderStatus(context, ArrayListclassFields, Function_Checkin.getPositionHolderHidenC " + View_Fields_Checkin.getPlaceHolderStatus(context, ArrayListclassFields, Function_Checkin.getPositionHolderHidenCondicional(context, ArrayListclassFields, position)));
                            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "-----Function_Checkin.getPlaceHolderFieldCondition(context, ArrayListclassFields, position)" + Function_Checkin.getPlaceHolderFieldCondition(context, ArrayListclassFields, position));


                        } catch (Exception e) {
                            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "errorrrr cleanFieldCondition: " + e.toString(), "");
                            Function_Checkin.cleanFieldCondition(context, ArrayListclassFields, position);
                            condition_cleaned = true;
                        }

                        if (!condition_cleaned) {

                            try {
                                // When the newly chosen id differs from the value the field was
                                // loaded with, the condition value kept for this field is emptied.
                                View view_content = ((Activity) context).findViewById(ArrayListclassFields.get(position).getTextId());
                                Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "-----view_content.getTa: " + view_content.getTag().toString(), "", "");
                                Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "-----view_content.getTa ArrayListclassFields.get(position).getRequestFields_().getFieldValue(): " + ArrayListclassFields.get(position).getRequestFields_().getFieldValue(), "");

                                if (!ArrayListclassFields.get(position).getRequestFields_().getFieldValue().equals(((class_info_api_url)((ArrayAdapter) parent.getAdapter()).getItem(position_)).getId())) {
                                    Function_Checkin.setPlaceHolderFieldConditionValue(context, ArrayListclassFields, position, "");
                                }

                            } catch (Exception e) {

                            }

                            try {
                                Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "-----Function_Checkin.getPlaceHolderFieldCondition(context, ArrayListclassFields, position): " + Function_Checkin.getPlaceHolderFieldCondition(context, ArrayListclassFields, position), "");
                                Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "-----ArrayListclassFields.get(Function_Checkin.getPositionHolderHidenCondicional(context, ArrayListclassFields, position)).getRequestFields_().getFieldValue()): " + ArrayListclassFields.get(Function_Checkin.getPositionHolderHidenCondicional(context, ArrayListclassFields, position)).getRequestFields_().getFieldValue(), "");

                                // If the condition recorded for this field no longer matches the
                                // current value of the field it depends on, that condition is
                                // cleared.
                                if (!Function_Checkin.getPlaceHolderFieldCondition(context, ArrayListclassFields, position).equals(ArrayListclassFields.get(Function_Checkin.getPositionHolderHidenCondicional(context, ArrayListclassFields, position)).getRequestFields_().getFieldValue())) {
                                    Function_Checkin.cleanFieldCondition(context, ArrayListclassFields, position);

                                }
                            } catch (Exception e) {

                            }
                        }


                    }



                    // Finds the first field whose hide condition names this field's fieldName;
                    // only that dependent is updated, because the loop breaks after handling it.
                    for (int i = 0; i <ArrayListclassFields.size() ; i++) {


                        try {

                            //es el field que depende de nosotro
                            if (ArrayListclassFields.get(i).getRequestFields_().getHideConditionField().equals(ArrayListclassFields.get(position).getRequestFields_().getFieldName())) {


                                // The dependent's input view, whose tag holds its current value.
                                final View view_content = ((Activity) context).findViewById(ArrayListclassFields.get(i).getTextId());

                                try {

                                    // A dependent that already has a value keeps it only if one of
                                    // its options shows under this spinner's tag and has that
                                    // value as id. Example: parent tag "ES", dependent value "M"
                                    // with an option id "M" shown if "ES" is kept; after switching
                                    // the parent to "FR" it is cleared and, when it is a spinner,
                                    // reset to the placeholder.
                                    if(Utils.checkStr(view_content.getTag().toString())) {

                                        //si en este field existia un valor y este valor no es mi al campo hijo no tiene razon de estar visible
                                        boolean field_is_father= false;

                                        for (int j = 0; j < ArrayListclassFields.get(i).getRequestFields_().getArrayListclass_values().size(); j++) {

                                            // spinner.getTag was just set to the new id for real
                                            // entries; for position 0 it still holds the earlier
                                            // value.
                                            if(ArrayListclassFields.get(i).getRequestFields_().getArrayListclass_values().get(j).getShowIfConditionEqualTo().equals(spinner.getTag().toString())){

                                                if(view_content.getTag().equals(ArrayListclassFields.get(i).getRequestFields_().getArrayListclass_values().get(j).getId())){
                                                    field_is_father = true;
                                                    break;
                                                }

                                            }

                                        }

                                        Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "------textview_tag.getTag(): " + view_content.getTag(), "");
                                        Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "------spinner.getTag(): " + spinner.getTag(), "");
                                        Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "------field_is_father: "   + field_is_father, "");


                                        if(!field_is_father) {
                                            // An empty tag makes the dependent count as unfilled
                                            // for the Next scan and for the touch check of fields
                                            // that depend on it.
                                            view_content.setTag("");
                                            try{
                                                ((Spinner) view_content).setSelection(0);
                                            }catch (Exception e){

                                                Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "------error  cleanFieldCondition setSelection: " + e.toString(), "");

                                            }
                                        }
                                    }

                                } catch (Exception e) {

                                }




                                // The dependent is shown when any of its options shows for the
                                // chosen id or has no show condition at all. Showing restores the
                                // container height to WRAP_CONTENT, undoing the zero height that
                                // conditionalSelect blocks start with.
                                boolean see = false;


                                for (int j = 0; j < ArrayListclassFields.get(i).getRequestFields_().getArrayListclass_values().size(); j++) {

                                    try {

                                        //busco si hay una condicion para ver el field  en ese momento
                                        if (ArrayListclassFields.get(i).getRequestFields_().getArrayListclass_values().get(j).getShowIfConditionEqualTo().equals(((class_info_api_url)((ArrayAdapter) parent.getAdapter()).getItem(position_)).getId())
                                                ||    !Utils.checkStr(ArrayListclassFields.get(i).getRequestFields_().getArrayListclass_values().get(j).getShowIfConditionEqualTo())) {

                                            // The container is found by the dependent's content
                                            // id, given to it in getFieldComponent.
                                            LinearLayout view_content_general_hide= (LinearLayout)((Activity) context).findViewById(ArrayListclassFields.get(i).getId_content_general());
                                            LinearLayout.LayoutParams  view_content_general_hide_param = (LinearLayout.LayoutParams) view_content_general_hide.getLayoutParams();
                                            view_content_general_hide_param.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                            view_content_general_hide.setLayoutParams(view_content_general_hide_param);

                                            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"MOSTRAMOS EL CAMPO OCULTO", "");

                                            see = true;
                                            break;
                                        }
                                    } catch (Exception e) {

                                    }
                                }


                                // With no matching option the dependent's container collapses to
                                // height 0; it stays in the layout so it can be found and shown
                                // again later.
                                if(!see) {

                                    try {

                                        View view_content_general_hide= ((Activity) context).findViewById(ArrayListclassFields.get(i).getId_content_general());
                                        LinearLayout.LayoutParams  view_content_general_hide_param = (LinearLayout.LayoutParams) view_content_general_hide.getLayoutParams();
                                        view_content_general_hide_param.height =  0;
                                        view_content_general_hide.setLayoutParams(view_content_general_hide_param);
                                        view_content.setTag(( (class_info_api_url)((ArrayAdapter) parent.getAdapter()).getItem(position_)).getId());

                                    } catch (Exception e) {

                                    }

                                }

                                //solo se actualiza el primer field dependiente
                                break;
                            }

                        }catch (Exception e){
                            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "error MOSTRAMOS EL CAMPO OCULTO: " + e.toString(), "");

                        }



                    }

                    // Only a real change of value runs the next-field error check.
                    if(isNotSelect)
                        Function_Checkin.loadViewErrorNext(context, ArrayListclassFields, position);


                } catch (Exception e) {
                    Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "error general setOnItemSelectedListener" + e.toString(), "");
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Shows a short toast and logs, then restores the stored selection with isCall
                // false, which matches by id or text instead of jumping to entry 1.
                Toast.makeText(context, "NothingSelected", Toast.LENGTH_SHORT).show();
                Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "onNothingSelected onNothingSelected", "");

                View_Fields_Checkin.SetItemSelected(context, ArrayListclassFields, position, false, spinner, list);

            }
        });

        // Restores the stored choice after the listener is attached, using call_posible as the
        // isCall flag so a remote field selects the temporary entry 1.
        SetItemSelected(context, ArrayListclassFields, position, call_posible, spinner, list);

        // On every touch the field's error is reset before the checks below. Returning true
        // consumes the touch, which keeps the dropdown closed.
        spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                //borro el error y pongo rojo el erro si falta el campo anterior
                Function_Checkin.setInicializarErrorField(context, ArrayListclassFields.get(position));
                // The selected underline image marks the field as being edited.
                Function_Checkin.updateColorLinea(context, ArrayListclassFields.get(position).getErrorLineId(), "CHECKIN_FIELD_UNDERLINE_SELECTED_IMAGE");

                // A field with a hide condition depends on another field. If that parent has no
                // value it is flagged MUST_FILL_FIELD and the touch is consumed; a failed lookup
                // leads to the same flag through the catch.
                if(Utils.checkStr(ArrayListclassFields.get(position).getRequestFields_().getHideConditionField())) {
                    // Index of the parent field, -1 when no field has that name.
                    int position_hidden = Function_Checkin.getPositionArrayField(context, ArrayListclassFields, ArrayListclassFields.get(position).getRequestFields_().getHideConditionField());
                    Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "position_hidden position_hidden position_hidden" + position_hidden, "");

                    View TextView_Field_Hidden = null;
                    try {
                        TextView_Field_Hidden = ((Activity) context).findViewById(ArrayListclassFields.get(position_hidden).getTextId());
                    } catch (Exception e) {

                    }


                    try {

                        if (position_hidden != -1 && !Utils.checkStr(TextView_Field_Hidden.getTag().toString())) {
                            Function_Checkin.setErrorField(context, ArrayListclassFields.get(position_hidden), "MUST_FILL_FIELD");
                            return true;
                        }
                        View_Fields_Checkin.focusLayout(context, ArrayListclassFields, position);

                    } catch (Exception e) {
                        try {
                            Function_Checkin.setErrorField(context, ArrayListclassFields.get(position_hidden), "MUST_FILL_FIELD");

                        } catch (Exception e1) {
                            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "setErrorField error: " + e.toString(), "");
                        }
                        return true;

                    }



                    try {

                        // Options are filtered from the full list on every touch, so a parent
                        // change shows the next time this spinner opens. Entries with no
                        // conditions are always kept, and with no parent found every entry is
                        // kept.
                        List<class_info_api_url> list_filter = new ArrayList<>();

                        //borro algun valor que existe
                        try {
                            list_filter.clear();
                        } catch (Exception e) {

                        }

                        for (int i = 0; i < list.size(); i++) {

                            if(position_hidden == -1) {
                                list_filter.add(list.get(i));
                            }else if(Utils.checkStr(list.get(i).getShowIfConditionEqualTo()) || Utils.checkStr(list.get(i).getHideIfConditionEqualTo()) ) {


                                // Keeps an entry shown for the parent's value or hidden for some
                                // other value. Example with parent tag "ES": show-if "ES" stays,
                                // show-if "FR" is dropped, hide-if "FR" stays, hide-if "ES" is
                                // dropped.
                                if (
                                        (Utils.checkStr(list.get(i).getShowIfConditionEqualTo())) && (list.get(i).getShowIfConditionEqualTo().equals(TextView_Field_Hidden.getTag().toString()))
                                                || (
                                                (Utils.checkStr(list.get(i).getHideIfConditionEqualTo())) && (!list.get(i).getHideIfConditionEqualTo().equals(TextView_Field_Hidden.getTag().toString()))
                                        )
                                        ) {

                                    list_filter.add(list.get(i));
                                } else {
                                    continue;
                                }


                            } else {
                                list_filter.add(list.get(i));
                            }
                        }



                        // Only the adapter is replaced; list keeps all entries for the next
                        // filtering and for the size check below.
                        ArrayAdapter<class_info_api_url> dataAdapter_ = getAdapterSpinner(context, list_filter);
                        spinner.setAdapter(dataAdapter_);

                        // The new adapter starts with no choice, so focus is requested and the
                        // stored value is matched again by id or text among the filtered entries.
                        spinner.requestFocus();
                        View_Fields_Checkin.SetItemSelected(context, ArrayListclassFields, position, false, spinner, list_filter);

                    } catch (Exception e) {

                    }


                }else{
                    View_Fields_Checkin.focusLayout(context, ArrayListclassFields, position);
                }


                // Remote options are requested once while the list holds nothing beyond the
                // placeholder and, when the field has a stored value, the temporary entry 1.
                // Example: stored value present and no options gives two entries, not above the
                // pivot of 2, so the call runs and the touch is consumed.
                if(call_posible) {

                    int num_pivote = 1;

                    if(Utils.checkStr(ArrayListclassFields.get(position).getRequestFields_().getFieldValue()))
                        num_pivote = 2;

                    if((list.size() <= num_pivote) && !View_Fields_Checkin.checkPlaceHolderStatus(context, ArrayListclassFields, position )){

                        // The status is set before the call so later touches and layouts see it
                        // through checkPlaceHolderStatus and do not repeat the request.
                        View_Fields_Checkin.setPlaceHolderStatus(context, ArrayListclassFields, position, "call");
                        Function_Checkin.getJsonCall(context, null, ArrayListclassFields, position, true, null);
                        return true;
                    }
                }

                return false;
            }
        });


        // After the first layout the same remote-options check runs once without waiting for a
        // touch; the listener removes itself first, using the older method name below API 16.
        view_content_general.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "dentro del onGlobalLayout onGlobalLayout onGlobalLayout: ", "");
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    view_content_general.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    view_content_general.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                if(call_posible) {

                    int num_pivote = 1;

                    if(Utils.checkStr(ArrayListclassFields.get(position).getRequestFields_().getFieldValue()))
                        num_pivote = 2;



                    // Same size check and status guard as on touch.
                    if((list.size() <= num_pivote) && !View_Fields_Checkin.checkPlaceHolderStatus(context, ArrayListclassFields, position )){

                        try {

                            View_Fields_Checkin.setPlaceHolderStatus(context, ArrayListclassFields, position, "call");

                            Function_Checkin.getJsonCall(context, null, ArrayListclassFields, position, true, null);
                        } catch (Exception e) {

                        }

                    }

                }
            }
        });

        return view_content_general;
    }



    /**
     * True when the field's placeholder label carries a non-empty tag, such as "call" from
     * setPlaceHolderStatus; false when the label cannot be found or has no tag, since those
     * exceptions are caught.
     */
    public static boolean checkPlaceHolderStatus(final Context context,
                                               final ArrayList<classFields> ArrayListclassFields,
                                               final int position){

        boolean placeholder_status_old = false;

        try {
            final TextView TextView_Field_Label = (TextView) ((Activity) context).findViewById(ArrayListclassFields.get(position).getPlaceholderId());

            // Any non-empty status counts, not only "call".
            placeholder_status_old = Utils.checkStr(TextView_Field_Label.getTag().toString());
        } catch (Exception e) {

        }

        return placeholder_status_old;
    }


    /**
     * Records a status string in the tag of the field's placeholder label. Nothing is caught here,
     * so the label must already be in the activity.
     */
    public static void setPlaceHolderStatus(final Context context,
                                               final ArrayList<classFields> ArrayListclassFields,
                                               final int position,
                                               String type_placeholder_status){

        final TextView TextView_Field_Label = (TextView) ((Activity) context).findViewById(ArrayListclassFields.get(position).getPlaceholderId());


        Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "setPlaceHolderStatus: " + type_placeholder_status + " ArrayListclassFields.get(position).getRequestFields_().getFieldName(): " + ArrayListclassFields.get(position).getRequestFields_().getFieldName(), "");

            TextView_Field_Label.setTag(type_placeholder_status);

    }


    /**
     * Returns the placeholder label's tag as text, or null when the label or its tag is missing.
     */
    public static String getPlaceHolderStatus(final Context context,
                                              final ArrayList<classFields> ArrayListclassFields,
                                              final int position){

        String status =null;


        try {
            final TextView TextView_Field_Label = (TextView) ((Activity) context).findViewById(ArrayListclassFields.get(position).getPlaceholderId());

            status = TextView_Field_Label.getTag().toString();

        } catch (Exception e) {
            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "getPlaceHolderStatus error: " + e.toString() + "ArrayListclassFields.get(position). " + ArrayListclassFields.get(position).getRequestFields_().getFieldName(), "");
        }

        return status;
    }

    /**
     * Adapter whose closed view and dropdown rows both show each entry's value text in the field
     * value font. Entry 0 uses the placeholder color and cannot be picked. Rows read listinfo
     * directly by position, so they reflect the list given here.
     */
    public static ArrayAdapter<class_info_api_url> getAdapterSpinner(final Context context, final List<class_info_api_url> listinfo){

        // 5% of the device width, used as left padding of the dropdown rows; 54 px on a 1080 px
        // screen before conversion.
        int margin_lateral_field = (int)(Utils.getWidthDevice(context) * 0.05);

    ArrayAdapter<class_info_api_url> dataAdapter = new ArrayAdapter<class_info_api_url>(
            context, android.R.layout.simple_spinner_item, listinfo) {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // android.R.layout.simple_spinner_item is a single TextView, which makes the cast
            // below valid.
            View view = super.getView(position, convertView, parent);

            String value = listinfo.get(position).getValue();
            final TextView textView = (TextView)view;

            Funciones_Utilidades.Pon_Atributos_texto_Full(value,context,
                    "CHECKIN_FIELD_VALUE_FONT",
                    textView,
                    4,

                    Gravity.LEFT|Gravity.CENTER_VERTICAL,
                    0, 0, 0, 0);


            // Entry 0 is drawn in the placeholder color so it reads as a hint.
            if (position == 0) {
                // Set the disable item text color
                textView.setTextColor(Funciones_Utilidades.ObtenerColorFontKey(context, "CHECKIN_FIELD_PLACEHOLDER_FONT"));
            }


            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            // The dropdown layout set on this adapter is also a TextView subclass, so the same
            // styling applies.
            View view = super.getDropDownView(position, convertView, parent);
            String value =  listinfo.get(position).getValue();
            final TextView tv = (TextView)view;
            Funciones_Utilidades.Pon_Atributos_texto_Full(value,context,
                    "CHECKIN_FIELD_VALUE_FONT",
                    tv,
                    4,

                    Gravity.LEFT|Gravity.CENTER_VERTICAL,
                    FunctionTemplateView.m_p_w_for_w_value(context , margin_lateral_field), 0, 0, 0);

            if (position == 0) {
                // Set the disable item text color
                tv.setTextColor(Funciones_Utilidades.ObtenerColorFontKey(context, "CHECKIN_FIELD_PLACEHOLDER_FONT"));
            }

            return view;
        }

        // Disabling entry 0 keeps the placeholder from being chosen from the dropdown.
        @Override
        public boolean isEnabled(int position){
            if(position == 0)
                return false;
            else
                return true;
        }
    };

    return  dataAdapter;
}


    /**
     * Selects the entry matching the field's value: the stored fieldValue, replaced by the tag of
     * the view with the field's text id when that tag is non-empty. If no such view is found, for
     * example before the spinner is attached, the exception is caught and fieldValue is used.
     */
    public static void SetItemSelected(Context context, ArrayList<classFields> ArrayListclassFields, int position, boolean isCall, Spinner spinner, List<class_info_api_url> list) {

        View view_content = ((Activity) context).findViewById(ArrayListclassFields.get(position).getTextId());
        String value_selected = ArrayListclassFields.get(position).getRequestFields_().getFieldValue();
        String text = "";

        try {

            if(Utils.checkStr(view_content.getTag().toString())) {
                value_selected = view_content.getTag().toString();

            }

        } catch (Exception e) {

        }


        // With isCall the value is taken to sit at entry 1, where getViewSelect adds it for remote
        // fields. Otherwise each entry is compared by id when valueField is "id", else by value
        // text; the loop does not stop, so the last match wins, and with no match the selection is
        // left as it is.
        if( (Utils.checkStr(value_selected)) && isCall ) {
            spinner.setSelection(1);
        }else if(Utils.checkStr(value_selected)) {

            for (int i = 0; i < list.size(); i++) {


                if(ArrayListclassFields.get(position).getRequestFields_().getValueField().equals("id"))
                    text = list.get(i).getId();
                else
                    text = list.get(i).getValue();


                Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "SetItemSelected SetItemSelected text: " + text, "");
                Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "SetItemSelected SetItemSelected ArrayListclassFields.get(position).getRequestFields_().getFieldValue(): " + ArrayListclassFields.get(position).getRequestFields_().getFieldValue(), "");

                // The tag is set together with the selection so tag and spinner agree.
                if (text.equals(value_selected)) {
                    spinner.setTag(text);
                    spinner.setSelection(i);
                }

            }
        }

    }



    /**
     * Opens a 24-hour time picker preset to the current time; on confirm the time goes into the
     * text and the tag of the EditText with the field's text id, then the next-field error check
     * runs.
     */
    public static void getViewTime(final Context context,
                                   final ArrayList<classFields> ArrayListclassFields,
                                   final int position,
                                   final ScrollView scrollView){

        // A picker still showing for this same activity means a repeated touch, so the call
        // returns without opening another.
        if (timePickerDialog != null && timePickerDialog.isShowing() && timePickerDialog.getOwnerActivity() == context) {
            return;
        }

        timePickerDialog = null;


        Calendar currentTime = Calendar.getInstance();
        // The listener reads the EditText again from the activity when the time is set, so the
        // field must still be on screen.
        timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay,
                                  int minute) {

                final EditText editText_date = (EditText) ((Activity) context).findViewById(ArrayListclassFields.get(position).getTextId());


                String hour = hourOfDay+"";
                String minute_ = minute+"";

                // Display Selected time in textbox

                hour = (hour.length() == 1)? "0"+hour: hour;
                // Single digits are zero padded, so hour 9 and minute 5 become "09:05".
                minute_ = (minute_.length() == 1)? "0"+minute_: minute_;

                String timeDisplayed = hour + ":" + minute_ ;

                editText_date.setText(timeDisplayed);
                // setText already copied the text into the tag through the text watcher; here both
                // hold the same text.
                editText_date.setTag(timeDisplayed);


                Function_Checkin.loadViewErrorNext(context, ArrayListclassFields, position);
            }
        }, currentTime.get(Calendar.HOUR_OF_DAY), currentTime.get(Calendar.MINUTE), true);

        // The owner activity is what the guard above compares, and the dismiss listener clears the
        // static field only while it still points at this dialog, so a newer dialog is not
        // forgotten.
        timePickerDialog.setOwnerActivity((Activity) context);
        timePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (timePickerDialog == dialog) timePickerDialog = null;
            }
        });
        timePickerDialog.show();

    }







    /**
     * The date picker currently open, guarded and cleared the same way as the time picker.
     */
    static DatePickerDialog datePickerDialog = null;
    /**
     * Reset to the current time on each getViewDate call and used as the date the picker opens on.
     */
    public static Calendar myCalendar;


    /**
     * Opens a date picker on today's date and stores the chosen date in the field's EditText:
     * formatted text for display, year-month-day in the tag.
     */
    public static void getViewDate(final Context context,
                                   final ArrayList<classFields> ArrayListclassFields,
                                   final int position,
                                   final ScrollView scrollView) {

        Utils.getHeightDevice(context);
        Utils.getHeightDevice(context);


        myCalendar = Calendar.getInstance();


        // Same guard as in getViewTime: one picker per activity.
        if (datePickerDialog != null && datePickerDialog.isShowing() && datePickerDialog.getOwnerActivity() == context) {

            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "getViewDate esta mostrado", "");
            return;
        } else {
            datePickerDialog = null;
        }


        datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                Calendar calendar_selected = Calendar.getInstance();
                calendar_selected.set(Calendar.YEAR, year);
                calendar_selected.set(Calendar.MONTH, monthOfYear);
                calendar_selected.set(Calendar.DAY_OF_MONTH, dayOfMonth);


                final EditText editText_date = (EditText) ((Activity) context).findViewById(ArrayListclassFields.get(position).getTextId());

                final String dayOfMonth_ = dayOfMonth + "";
                // DatePicker months count from 0, so one is added; month index 0 becomes "01" and
                // day 7 becomes "07".
                final String monthOfYear_ = (monthOfYear + 1) + "";

                String dayOfMonth_value = (dayOfMonth_.length() == 1) ? "0" + dayOfMonth_ : dayOfMonth_;
                String monthOfYear_value = (monthOfYear_.length() == 1) ? "0" + monthOfYear_ : monthOfYear_;



                // The tag form is year, month and day joined with hyphens, which is the value
                // other code reads from the field.
                String value = year + "-" + monthOfYear_value + "-" + dayOfMonth_value;

                // setText fires the text watcher, which writes the displayed text into the tag, so
                // the tag must be set after this line to hold the year-month-day form.
                editText_date.setText(   UtilsDates.FormatearFechaDayMonthYear(value));
                editText_date.setTag(value);

                // Confirming a date counts as filling the field, so the next-field check runs as
                // for time.
                Function_Checkin.loadViewErrorNext(context, ArrayListclassFields, position);


            }
        }, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setOwnerActivity((Activity) context);
        datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (datePickerDialog == dialog) datePickerDialog = null;
            }
        });
        datePickerDialog.show();
    }


    /**
     * Builds an underlined helper link that opens a web view alert with the helper text and action
     * when tapped.
     */
    public static View getViewHelpField(final Context context,
                                           final int margin_lateral_field,
                                           final String helperText,
                                           final String helperAction) {

        int width_Layout = LinearLayout.LayoutParams.WRAP_CONTENT;



        LinearLayout  view_content_Textview =(LinearLayout) Utils_componets_View.getView_MargenAlign(0,
                context,
                width_Layout, LinearLayout.LayoutParams.MATCH_PARENT,
                0, 0,
                0, 0,
                Gravity.CENTER);
        view_content_Textview.setFitsSystemWindows(true);


        // The lateral margin is converted by FunctionTemplateView before being used as left and
        // right margin of the link.
        int marginLeft = FunctionTemplateView.m_p_w_for_w_value(context, margin_lateral_field);

        final TextView view_text_button = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context,
                helperText,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                null,   -1,
                marginLeft, 0,
                marginLeft, 0,
                Gravity.CENTER,
                "CHECKIN_FIELD_HELPER_FONT",
                Gravity.CENTER);
        view_content_Textview.addView(view_text_button);

        // The underline marks the helper text as tappable.
        Utilidades.Texto_Subrayado(view_text_button);


        view_text_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Function_Checkin.loadWebviewAlert(context, helperText, helperAction);
            }
        });



        return view_content_Textview;
    }





    /**
     * Date and time fields lose their key listener so the keyboard cannot type into them; their
     * values come only from the pickers opened on touch.
     */
    public static void disableEditComponent(EditText editText,  String type){

        if(type.equals("date") || type.equals("time")){

            editText.setKeyListener(null);
        }

    }


    /**
     * Opens the picker matching the field type; any other type does nothing.
     */
    public static void actionEditText(final Context context,
                                      String type,
                                      final ArrayList<classFields> ArrayListclassFields,
                                      final int position,
                                      final ScrollView scrollView ){

        Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, " actionEditText......:", "");

        if(type.equals("date")){
            getViewDate(context, ArrayListclassFields, position, scrollView);

        }else if(type.equals("time")) {
            getViewTime(context, ArrayListclassFields, position, scrollView);
        }



    }


    /**
     * Builds the single-line EditText used for text, email, date and time fields. Its tag mirrors
     * the text and is the field's value; date and time fields cannot be typed into and open a
     * picker on touch instead. isCall decides whether the stored value is shown at creation.
     */
    public static View getEditComponent(final Context context,
                                        final boolean isPassword,
                                        final ArrayList<classFields> ArrayListclassFields,
                                        final int position,
                                        final String type,
                                        final boolean isCall,
                                        final ScrollView scrollView ){

        final EditText editText = new EditText(context);



        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        editText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        editText.setLayoutParams(layoutParams);

        editText.setHintTextColor( Funciones_Utilidades.ObtenerColorFontKey(context, "CHECKIN_FIELD_PLACEHOLDER_FONT"));
        editText.setHint(Funciones_Utilidades.Obtener_String_Key(context, ArrayListclassFields.get(position).getRequestFields_().getPlaceholder()));
        // The text id makes this EditText the view other code finds when reading the field value
        // from its tag.
        editText.setId(ArrayListclassFields.get(position).getTextId());
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setSingleLine();
        editText.setEllipsize(TextUtils.TruncateAt.END);



        Funciones_Utilidades.Pon_Atributos_texto_Full("",context,"CHECKIN_FIELD_VALUE_FONT",editText,
                5, Gravity.LEFT|Gravity.CENTER_VERTICAL,
                0, 0, 0, 0);

        // Password fields use the text class with the password variation and masked characters.
        if(isPassword) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }


        // Document numbers are forced to upper case as typed; setFilters replaces any earlier
        // filters on the field.
        if(ArrayListclassFields.get(position).getRequestFields_().getFieldName().equals("documentNumber")){

            InputFilter filterAllCaps = new InputFilter.AllCaps();
            // Apply the filters.
            editText.setFilters(new InputFilter[]{ filterAllCaps });
        }





        try {

            // Prefill happens before the text watcher is attached, so it neither resets errors nor
            // moves the label. Date values are shown formatted while the tag keeps the stored
            // form.
            if(Utils.checkStr(ArrayListclassFields.get(position).getRequestFields_().getFieldValue()) && isCall) {

                try{
                    if(ArrayListclassFields.get(position).getType().equals("date")) {
                        editText.setText(UtilsDates.FormatearFechaDayMonthYear(ArrayListclassFields.get(position).getRequestFields_().getFieldValue()));
                    }else{
                        editText.setText(ArrayListclassFields.get(position).getRequestFields_().getFieldValue());
                    }
                }catch (Exception e){

                }


                editText.setTag(ArrayListclassFields.get(position).getRequestFields_().getFieldValue());
            }




        } catch (Exception e) {

        }


        // Every change copies the text into the tag, which is what the form reads as the value.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence c, int start, int before,
                                      int count) {

                String text = c.toString();

                try {

                    // Length 1 means the first character was typed, or the text was cut back to
                    // one character; either way the field's error is reset and the underline
                    // painted as selected.
                    if(text.length() > 0) {
                        //borro el error
                        if(text.length() == 1) {
                            Function_Checkin.setInicializarErrorField(context, ArrayListclassFields.get(position));
                            Function_Checkin.updateColorLinea(context, ArrayListclassFields.get(position).getErrorLineId(), "CHECKIN_FIELD_UNDERLINE_SELECTED_IMAGE");
                        }
                        // The tag is updated only after this call, so loadViewAnimation sees the
                        // previous text: the first character reveals the hidden label, and later
                        // characters keep it visible.
                        View_Fields_Checkin.loadViewAnimation(context, ArrayListclassFields.get(position).getPlaceholderId(), ArrayListclassFields.get(position).getTextId());


                    }else {
                        // Emptying the field hides its floating label again.
                        final TextView TextView_Field_Label = (TextView) ((Activity) context).findViewById(ArrayListclassFields.get(position).getPlaceholderId());
                        TextView_Field_Label.setVisibility(View.INVISIBLE);
                    }


                    editText.setTag(text);
                } catch (Exception e) {
                    Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "onTextChanged  error: " + e.toString(), "");
                }

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });



        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });



        // Handles the keyboard action button. Next looks for a later visible field that is still
        // empty; if one exists the next-field error is shown, otherwise this field's error is
        // reset and the keyboard hidden. The event is consumed for Next; Done only hides the
        // keyboard and passes the event on.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {


                Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "fuera actionId  actionId: " + actionId, "");

                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    boolean error = false;


                    //buscamos si hay un campo siguiente visible vacio para mostrar el error
                    for (int i = position + 1; i < ArrayListclassFields.size(); i++) {

                        // Fields hidden by a condition are skipped; a visible field with a
                        // non-empty tag counts as filled, and a lookup failure is logged and the
                        // scan goes on.
                        boolean see_field = Function_Checkin.getFieldSeeView(ArrayListclassFields.get(i));

                        if (see_field) {

                            try {
                                View TextView_Field_Text = ((Activity) context).findViewById(ArrayListclassFields.get(i).getTextId());

                                if(TextView_Field_Text.getTag() != null && Utils.checkStr(TextView_Field_Text.getTag().toString())){
                                    continue;
                                }else {
                                    error = true;
                                    break;
                                }

                            } catch (Exception e) {
                                Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "error try: " + e.toString(), "");
                            }

                        }

                    }

                    // The error is raised through this field's next-field handler, not on the
                    // empty field that was found.
                    if(error) {
                        Function_Checkin.loadViewErrorNext(context, ArrayListclassFields, position);
                    } else {
                        Function_Checkin.setInicializarErrorField(context, ArrayListclassFields.get(position));

                        // the user is done typing.
                        try {
                            Almacen_Navegacion.hideKeyboard((Activity) context);
                        }catch (Exception e){

                        }
                    }

                    Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "dentro actionId  actionId: " + actionId, "");

                    return true; // consume.
                }else if(actionId == EditorInfo.IME_ACTION_DONE){

                    try {
                        Almacen_Navegacion.hideKeyboard((Activity) context);
                    }catch (Exception e){

                    }
                }


                return false; // pass on to other listeners.
            }
        });


        // Runs for every touch event, so a picker can be asked for several times per tap; the
        // guards in getViewDate and getViewTime stop duplicates. Returning false lets the EditText
        // still handle the touch.
        editText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                actionEditText(context, type, ArrayListclassFields, position, scrollView);
                // Also resets this field's error highlight unless an error is showing.
                View_Fields_Checkin.focusLayout(context, ArrayListclassFields, position);

                return false;
            }
        });



        // Runs after setInputType, which installs a key listener of its own.
        disableEditComponent(editText, type);

        return editText;
    }



    /**
     * Toggles a field's floating label. A hidden label becomes visible with an animation; a
     * visible one is hidden only when the field's tag is null or empty. Any lookup failure is
     * logged and nothing changes.
     */
    public static void loadViewAnimation(final Context context, final int view_label_id, final int view_text_id) {


        try {

            final View TextView_Field = ((Activity) context).findViewById(view_text_id);
            final TextView TextView_Field_Label = (TextView) ((Activity) context).findViewById(view_label_id);


            if(TextView_Field_Label.getVisibility() == View.INVISIBLE ){

                TextView_Field_Label.setVisibility(View.VISIBLE);
                Funciones_Login_Stay.loadAnimation(TextView_Field_Label, context, TextView_Field_Label.getId());
            }else{


                    try {

                        if(TextView_Field.getTag() == null || !Utils.checkStr(TextView_Field.getTag().toString())) {

                            TextView_Field_Label.setVisibility(View.INVISIBLE);
                        }

                    } catch (Exception e) {
                        Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "loadViewAnimation error invisible: " + e.toString(), "");

                    }



            }
        }catch (Exception e){
            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "loadViewAnimation error general: " + e.toString(), "");

        }

    }



    /**
     * When checkErrorShow reports no error showing, the field's error state is reset and its
     * underline painted as selected; a field already showing an error keeps it.
     */
    public static void focusLayout(final Context context, final ArrayList<classFields> ArrayListclassFields, final int position) {

        boolean estado = Function_Checkin.checkErrorShow(context, ArrayListclassFields, position);

        if(!estado) {
            Function_Checkin.Inicializar_FieldError(context, ArrayListclassFields, position);
            Function_Checkin.updateColorLinea(context, ArrayListclassFields.get(position).getErrorLineId(), "CHECKIN_FIELD_UNDERLINE_SELECTED_IMAGE");
        }

    }



    /**
     * Builds the step header with a title and an optional subtitle. For type "checkInSummary" the
     * title is replaced by the localized PRECHECKIN_DATA text, while the subtitle stays as given.
     */
    public static View getHeaderForm(final Context context,
                                     final String text_title,
                                     final String text_subtitle,
                                     final String type_header) {

        Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "getHeaderForm title: " + text_title, "");
        Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "getHeaderForm Subtitle: " + text_subtitle, "");

        String text_title_ = text_title;

        if(type_header.equals("checkInSummary")){
            text_title_ = Funciones_Utilidades.Obtener_String_Key(context, "PRECHECKIN_DATA");
        }




        Utils.getWidthDevice(context);
        // 17.28% of the width, about 186 px on a 1080 px screen, applied as minimum height only
        // when there is text.
        int height_header = (int)(Utils.getWidthDevice(context) * 0.1728);
        int margin_lateral_field = (int)(Utils.getWidthDevice(context) * 0.05);


        LinearLayout  view_content_subtitle =(LinearLayout) Utils_componets_View.getView_Key_Margen(0,
                context,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, "CHECKIN_HEADER_BACKGROUND_IMAGE", 24, 0,
                Gravity.CENTER);

        // With neither a title nor a subtitle the bare background container is returned with no
        // minimum height.
        if( Utils.checkStr(text_title_) || Utils.checkStr(text_subtitle)) {
            view_content_subtitle.setMinimumHeight(height_header);
        }else{
            return view_content_subtitle;
        }


        int Margin_title = FunctionTemplateView.m_p_w_for_w_value(context, margin_lateral_field);

        String text_title_final = text_title_;
        TextView view_Text_title = (TextView) Utils_componets_View.getView_Key_Margen_Font(
                2, context,
                text_title_final,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                null, -1,
                Margin_title, 0,
                Margin_title, 0,
                Gravity.CENTER,
                "CHECKIN_HEADER_STEP_TITLE_FONT",
                Gravity.CENTER);
        view_content_subtitle.addView(view_Text_title);


        // The subtitle goes under the title only when it is non-empty.
        if(Utils.checkStr(text_subtitle)) {

            TextView view_Text_subtitle = (TextView) Utils_componets_View.getView_Key_Margen_Font(
                    2, context,
                    text_subtitle,
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                    null, -1,
                    Margin_title, 0,
                    Margin_title, 0,
                    Gravity.CENTER,
                    "CHECKIN_HEADER_ROOM_NAME_FONT",
                    Gravity.CENTER);
            view_content_subtitle.addView(view_Text_subtitle);

        }

        return view_content_subtitle;
    }



    /**
     * Builds one complete form field stacked vertically: floating label, input row, underline and
     * error text, each given the id from the field entry that the rest of the check-in code uses.
     * The input is chosen from the field type; date fields may get an icon on the right, and
     * fields with helper text and action get a help link that takes width from the input and
     * underline.
     */
    public static View getFieldComponent(final Context context, final int width,
                                         final boolean isPassword, final ArrayList<classFields> ArrayListclassFields, final int position, final ScrollView scrollView, classform classform_) {

        // Top margin 1% and bottom margin 2% of the height, lateral 5% of the width; on a 1920 x
        // 1080 screen that is 19, 38 and 54 px.
        int margintTop =  (int)(Utils.getHeightDevice(context) * 0.01);
        int maringBotoom = (int)(Utils.getHeightDevice(context) * 0.02);
        int margin_lateral_field =  (int)(Utils.getWidthDevice(context) * 0.05);

        LinearLayout view_content_general =(LinearLayout) Utils_componets_View.getView_MargenAlign(0,
                context,
                width, LinearLayout.LayoutParams.WRAP_CONTENT,
                0, margintTop,
                0, maringBotoom,
                Gravity.LEFT|Gravity.BOTTOM);
        view_content_general.setFitsSystemWindows(true);
        // The outer block uses the content id so selection handlers can collapse it to height 0 or
        // expand it.
        view_content_general.setId(ArrayListclassFields.get(position).getId_content_general());



        int height_header;

        // Checkbox and textarea fields, and every field of a selectRoom form, get a zero-height
        // label because they show their own text; the rest get a wrap-content label.
        if(!ArrayListclassFields.get(position).getType().equals("checkbox") && !ArrayListclassFields.get(position).getType().equals("textarea") && (classform_ == null || !classform_.getType().equals("selectRoom"))){

            height_header = LinearLayout.LayoutParams.WRAP_CONTENT;
        }else {
            height_header = 0;
        }

        // Text content title
        final TextView TextView_Field_Label = new TextView(context);

        LinearLayout.LayoutParams layoutParams_text = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, height_header);
        layoutParams_text.setMargins(0, 0, 0, 0);
        TextView_Field_Label.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        TextView_Field_Label.setLayoutParams(layoutParams_text);

        String text_final = Funciones_Utilidades.Obtener_String_Key(context, ArrayListclassFields.get(position).getRequestFields_().getPlaceholder());

        TextView_Field_Label.setText(text_final);

        TextView_Field_Label.setId(ArrayListclassFields.get(position).getPlaceholderId());
        TextView_Field_Label.setSingleLine();
        // The label starts invisible and appears once the field has a value, either now from the
        // stored value or later through loadViewAnimation.
        TextView_Field_Label.setVisibility(View.INVISIBLE);
        TextView_Field_Label.setEllipsize(TextUtils.TruncateAt.END);

        view_content_general.addView(TextView_Field_Label);

        if(Utils.checkStr(ArrayListclassFields.get(position).getRequestFields_().getFieldValue())) {
            TextView_Field_Label.setVisibility(View.VISIBLE);
        }



        String text_final_ = Funciones_Utilidades.Obtener_String_Key(context, ArrayListclassFields.get(position).getRequestFields_().getPlaceholder());

        Funciones_Utilidades.Pon_Atributos_texto_Full(text_final_,context,
                "FLOATING_LABEL_FIELD_LOGIN_FONT",
                TextView_Field_Label,
                4,

                Gravity.LEFT|Gravity.CENTER_VERTICAL,
                0, 0, 0, 0);






        // Horizontal row holding the input container and then, when present, the date icon or the
        // help link.
        LinearLayout  view_content_field =(LinearLayout) Utils_componets_View.getView_MargenAlign(8,context,
                width, LinearLayout.LayoutParams.WRAP_CONTENT,
                0, 0,
                0, 0,
                Gravity.LEFT|Gravity.BOTTOM);




        // Minimum input height is 6% of the width, 64 px on a 1080 px screen.
        int height_each_field =  (int)(Utils.getWidthDevice(context) * 0.06);


        LinearLayout  view_content_Textview =(LinearLayout) Utils_componets_View.getView_MargenAlign(0,context,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                0, 0,
                0, 0,
                Gravity.LEFT|Gravity.BOTTOM);
        view_content_field.addView(view_content_Textview);
        view_content_Textview.setMinimumHeight(height_each_field);

        View view_content_general_view = null;

        //solo los campos de fecha llevan icono a la derecha
        boolean show_icon = false;


        String fielType = ArrayListclassFields.get(position).getType();
        // 65535 marks an unknown type, which falls to the default branch and becomes a plain text
        // field.
        char c = 65535;   //invalid value
        switch(fielType) {
            case "text":
                c = 2;
                break;
            case "time":
                c = 7;
                break;
            case "email":
                c = 3;
                break;
            case "select":
                c = 5;
                break;
            case "date":
                c = 1;
                break;
            case "api":
                c = 4;
                break;
            case "checkbox":
                c = 6;
                break;
            case "textarea":
                c = 8;
                break;
            case "conditionalSelect":
                c = 0;
                break;


        }
        switch(c) {
            case 0:
                // conditionalSelect blocks start at height 0 and appear only when the parent
                // select's handler sets WRAP_CONTENT; call_posible is false, so no remote options
                // are fetched.
                view_content_general.setLayoutParams(new LinearLayout.LayoutParams(
                        width, 0));

                view_content_general_view = getViewSelect(context, ArrayListclassFields, position, true, false, scrollView);
                view_content_Textview.addView(view_content_general_view);

                break;
            case 1:
                // Date and time fields are EditTexts opening pickers; only date sets show_icon.
                view_content_general_view = getEditComponent(context, isPassword, ArrayListclassFields, position, "date", true, scrollView);
                view_content_Textview.addView(view_content_general_view);
                show_icon = true;
                break;
            case 2:
                view_content_general_view = getEditComponent(context, isPassword,ArrayListclassFields, position, "text", true, scrollView);

                view_content_Textview.addView(view_content_general_view);
                break;
            case 3:
                view_content_general_view = getEditComponent(context, isPassword, ArrayListclassFields, position, "email", true, scrollView);
                view_content_Textview.addView(view_content_general_view);
                break;
            case 4:
                // api fields pass call_posible true, so their options are loaded remotely.
                view_content_general_view = getViewSelect(context, ArrayListclassFields, position, false, true, scrollView);
                view_content_Textview.addView(view_content_general_view);

                break;

            case 5:

                // In selectRoom forms a select becomes the radio list instead of a spinner.
                if(classform_ != null && classform_.getType().equals("selectRoom") ){

                    view_content_general_view = getViewSelectRoom(context, ArrayListclassFields, position, false, false);

                }else{
                    view_content_general_view = getViewSelect(context, ArrayListclassFields, position, false, false, scrollView);
                }


                view_content_Textview.addView(view_content_general_view);

                break;

            case 6:

                // classform_ must not be null on this path, because the checkbox text reads its
                // link URLs.
                view_content_general_view = getViewCheckBox(context, TextView_Field_Label,  ArrayListclassFields, position, scrollView, classform_);
                view_content_Textview.addView(view_content_general_view);
                break;
            case 7:
                view_content_general_view = getEditComponent(context, isPassword, ArrayListclassFields, position, "time", true, scrollView);
                view_content_Textview.addView(view_content_general_view);
                break;
            case 8:
                view_content_general_view = getViewComment(context, width, ArrayListclassFields, position, scrollView);
                view_content_Textview.addView(view_content_general_view);

                break;
            default:

                view_content_general_view = getEditComponent(context, isPassword, ArrayListclassFields, position, "text", true, scrollView);
                view_content_Textview.addView(view_content_general_view);

                break;
        }


        int margin_lateral_icon =  (int)(Utils.getWidthDevice(context) * 0.05);
        int width_height_icon = (int)((Utils.getWidthDevice(context) * 0.05));

        final int width_ = width;

        final  LinearLayout layout_view = view_content_Textview;


        // Only date fields without helper text get the icon. After the first layout the input
        // shrinks by the icon size plus margin, and the icon is appended to the row. Example:
        // width 972 and 54 px each leaves 864 px for the input.
        if(show_icon && !Utils.checkStr(ArrayListclassFields.get(position).getRequestFields_().getHelperText())) {

            layout_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        layout_view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        layout_view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    // Ensure you call it only once

                    ViewGroup.LayoutParams params = layout_view.getLayoutParams();
                    // Changes the height and width to the specified *pixels*
                    params.width=(width_-(width_height_icon +margin_lateral_icon));
                    layout_view.setLayoutParams(params);

                    Activity activity = ((Activity)context);
                    activity.runOnUiThread(new Runnable() {
                        public void run() {

                            View view_content_general_iconright  = View_Fields_Checkin.getIconRightField(
                                    context,
                                    ArrayListclassFields.get(position).getRequestFields_().getIconKey(),
                                    width_height_icon,
                                    ArrayListclassFields,
                                    position,
                                    margin_lateral_icon);
                            view_content_field.addView(view_content_general_iconright);

                        }
                    });


                }

            });

        }





        // The error text starts invisible and empty; the error functions reach it through the
        // error text id.
        final TextView TextView_Field_Error = new TextView(context);

        LinearLayout.LayoutParams layoutParams_error = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams_error.setMargins(0, 0, 0, 0);
        TextView_Field_Error.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        TextView_Field_Error.setLayoutParams(layoutParams_error);
        TextView_Field_Error.setSingleLine();
        TextView_Field_Error.setVisibility(View.INVISIBLE);
        TextView_Field_Error.setEllipsize(TextUtils.TruncateAt.END);

        TextView_Field_Error.setId(ArrayListclassFields.get(position).getErrorTextId());


        Funciones_Utilidades.Pon_Atributos_texto_Full("",context,
                "CHECKIN_FIELD_ERROR_FONT",
                TextView_Field_Error,
                4,

                Gravity.LEFT|Gravity.CENTER_VERTICAL,
                0, 0, 0, 0);




        Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "ErrorFieldCallReturn TextView_Field_Error.getId(): " + TextView_Field_Error.getId() + " ArrayListclassFields.get(position).getRequestFields_().getFieldName(): " + ArrayListclassFields.get(position).getRequestFields_().getFieldName(), "");

        view_content_general.addView(view_content_field);

        int heigth_subrayado = 0;

        // Underline height is 0.5% of the width, 5 px on a 1080 px screen, and 0 for the same
        // field types that get no label.
        if(!ArrayListclassFields.get(position).getType().equals("checkbox") && !ArrayListclassFields.get(position).getType().equals("textarea") && (classform_ == null || !classform_.getType().equals("selectRoom"))){
            heigth_subrayado = (int)((Utils.getWidthDevice(context) * 0.005));
        }


        LinearLayout view_line_background  = (LinearLayout) Utils_componets_View.getView_Margen(0, context,
                width, heigth_subrayado,
                0, 0,
                0, 0);
        LinearLayout.LayoutParams layoutParams_contet_label = (LinearLayout.LayoutParams) view_line_background.getLayoutParams();

        view_line_background.setLayoutParams(layoutParams_contet_label);
        // The error line id is what updateColorLinea uses to recolor the underline for the normal,
        // selected and error states.
        view_line_background.setId(ArrayListclassFields.get(position).getErrorLineId());

        view_content_general.addView(view_line_background);

        final LinearLayout final_view_line_background = view_line_background;

        // Paints the underline its normal color once after the first layout, when the line exists
        // in the activity and can be found by its id.
        view_line_background.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    final_view_line_background.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    final_view_line_background.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }


                Function_Checkin.updateColorLinea(context, ArrayListclassFields.get(position).getErrorLineId(), "CHECKIN_FIELD_UNDERLINE_IMAGE");


            }
        });


        // With both helper text and action a help link is added to the row; on each layout the
        // input and underline widths become the total width minus the link width, e.g. 972 − 200 =
        // 772 px. This listener is not removed, so it runs on every layout pass.
        if( Utils.checkStr(ArrayListclassFields.get(position).getRequestFields_().getHelperText()) && Utils.checkStr(ArrayListclassFields.get(position).getRequestFields_().getHelperAction()) ) {

            final View view_content_helpfield = View_Fields_Checkin.getViewHelpField(context,
                    margin_lateral_field,
                    ArrayListclassFields.get(position).getRequestFields_().getHelperText(),
                    ArrayListclassFields.get(position).getRequestFields_().getHelperAction());



            view_content_field.addView(view_content_helpfield);
            view_content_helpfield.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {


                    // Measured width of the link; 0 before it has been laid out.
                    int width_helpfield = view_content_helpfield.getWidth();

                    int width_layout = width_ - width_helpfield;

                    ViewGroup.LayoutParams layoutParams_contet_label = layout_view.getLayoutParams();
                    layoutParams_contet_label.width = width_layout;
                    layout_view.setLayoutParams(layoutParams_contet_label);


                    layoutParams_contet_label = final_view_line_background.getLayoutParams();
                    layoutParams_contet_label.width = width_layout;

                    final_view_line_background.setLayoutParams(layoutParams_contet_label);

                }
            });

        }else{

            // Without a help link the input row fills the width.
            ViewGroup.LayoutParams layoutParams_field = layout_view.getLayoutParams();
            layoutParams_field.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layout_view.setLayoutParams(layoutParams_field);
        }

        // The error text goes last, below the underline.
        view_content_general.addView(TextView_Field_Error);

        return view_content_general;
    }



    /**
     * Builds a group header: the localized group title and, when given, the group name in upper
     * case below it.
     */
    public static View getViewNameGroup(final Context context,
                                        final String key_name_group,
                                        final String text_name_group) {

        Utils.getWidthDevice(context);
        int height_header = (int)(Utils.getWidthDevice(context) * 0.1728);
        int margin_lateral_field = (int)(Utils.getWidthDevice(context) * 0.05);

        LinearLayout view_content_general =(LinearLayout) Utils_componets_View.getView_MargenAlign(0,
                context,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                0, 0,
                0, 0,
                Gravity.CENTER);
        // Same minimum height as the step header, 17.28% of the width.
        view_content_general.setMinimumHeight(height_header);

        String text_group = Funciones_Utilidades.Obtener_String_Key(context, key_name_group);
        int Margin_text = FunctionTemplateView.m_p_w_for_w_value(context, margin_lateral_field);

        TextView view_Text_group = (TextView) Utils_componets_View.getView_Key_Margen_Font(
                2, context,
                text_group,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                null, -1,
                Margin_text, 0,
                Margin_text, 0,
                Gravity.CENTER,
                "CHECKIN_FIELD_HEADER_GUEST_TYPE_FONT",
                Gravity.CENTER);
        view_content_general.addView(view_Text_group);

        if(Utils.checkStr(text_name_group)) {

            TextView view_Text_name = (TextView) Utils_componets_View.getView_Key_Margen_Font(
                    2, context,
                    text_name_group.toUpperCase(),
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                    null, -1,
                    Margin_text, 0,
                    Margin_text, 0,
                    Gravity.CENTER,
                    "CHECKIN_FIELD_HEADER_FIELD_GROUP_NAME_FONT",
                    Gravity.CENTER);
            view_content_general.addView(view_Text_name);
        }

        return view_content_general;
    }



    /**
     * Returns the right-hand icon of date fields, a width_height_icon square with
     * margin_lateral_icon on the right and 1% of the width below; the image comes from the
     * CHECKIN_FORM_DATE_ICON key.
     */
    public static View getIconRightField(final Context context,
                                         final String icon_key,
                                         final int width_height_icon,
                                         final ArrayList<classFields> ArrayListclassFields,
                                         final int position,
                                         final int margin_lateral_icon) {

        int margin_bottom_icon = (int)(Utils.getWidthDevice(context) * 0.01);

        return (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context,
                width_height_icon, width_height_icon,
                String.valueOf(Funciones_Utilidades.GetIDForKey("CHECKIN_FORM_DATE_ICON")),
                31,
                0, 0,
                margin_lateral_icon, margin_bottom_icon,
                Gravity.CENTER);
    }


    /**
     * Builds a checkbox field whose tag, "1" or "0", mirrors the checked state and is its value; a
     * stored "1" starts it checked and any other stored value unchecked. The label is the
     * localized placeholder in which the localized terms and privacy link words become HTML links
     * to the form's URLs, made clickable with LinkMovementMethod. classform_ must not be null.
     */
    public static View getViewCheckBox(final Context context,
                                       final TextView TextView_Field_Label,
                                       final ArrayList<classFields> ArrayListclassFields,
                                       final int position,
                                       final ScrollView scrollView,
                                       classform classform_){


        int margintTop =  (int)(Utils.getWidthDevice(context) * 0.05);
        // The box side is 10% of the width, 108 px on a 1080 px screen, and half the 5% margin, 27
        // px, separates it from the text.
        final int width_check_button =  (int)(Utils.getWidthDevice(context) * 0.1);

        LinearLayout view_content_general =(LinearLayout) Utils_componets_View.getView_MargenAlign(8 ,
                context,
                LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.WRAP_CONTENT,
                0, margintTop,
                0, 0,
                Gravity.LEFT|Gravity.TOP);


        final CheckBox view_check_Box  = new CheckBox(context);


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width_check_button, width_check_button);
        int margin_check_button =  (int)(Utils.getWidthDevice(context) * 0.05);
        params.setMargins(0, 0, margin_check_button/2, 0);
        view_check_Box.setLayoutParams(params);
        // The checkbox takes the field text id so its tag is read as the value.
        view_check_Box.setId(ArrayListclassFields.get(position).getTextId());


        try {

            // A null stored value throws here; the catch leaves the box unchecked and its tag
            // unset.
            if(ArrayListclassFields.get(position).getRequestFields_().getFieldValue().equals("1")) {
                view_check_Box.setChecked(true);
                view_check_Box.setTag("1");
            }else {
                view_check_Box.setTag("0");
                view_check_Box.setChecked(false);
            }

        } catch (Exception e) {

        }


        view_check_Box.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked)
            {
                // Perform the action when the CheckBox state changes
                if (isChecked) {

                    view_check_Box.setTag("1");

                    Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "getViewCheckBox estado checkeado", "");
                }
                else {
                    view_check_Box.setTag("0");

                    Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "getViewCheckBox estado no checkeado", "");

                }
            }
        }
        );

        String text_final = Funciones_Utilidades.Obtener_String_Key(context, ArrayListclassFields.get(position).getRequestFields_().getPlaceholder());

        String TERMS_AND_CONDITIONS_CHECKIN_REPLACE_LINK = Funciones_Utilidades.Obtener_String_Key(context, "TERMS_CONDITIONS_CHECKIN_REPLACE_LINK");
        String PRIVACY_POLICY_CHECKIN_REPLACE_LINK = Funciones_Utilidades.Obtener_String_Key(context, "PRIVACY_POLICY_CHECKIN_REPLACE_LINK");

       // Anchors are built from the form's terms and privacy URLs around the localized link words.
       String TERMS_AND_CONDITIONS_CHECKIN_REPLACE_LINK_HTML = "<a href=\"" + classform_.getTermsAndConditionsUrl() + "\">" + TERMS_AND_CONDITIONS_CHECKIN_REPLACE_LINK + "</a>";
        String PRIVACY_POLICY_CHECKIN_REPLACE_LINK_HTML = "<a href=\"" + classform_.getPrivacyPolicyUrl() + "\">" + PRIVACY_POLICY_CHECKIN_REPLACE_LINK + "</a>";

        // String.replace swaps every occurrence, so each mention of a link word in the label
        // becomes a link.
        text_final = text_final.replace(TERMS_AND_CONDITIONS_CHECKIN_REPLACE_LINK, TERMS_AND_CONDITIONS_CHECKIN_REPLACE_LINK_HTML);
        text_final = text_final.replace(PRIVACY_POLICY_CHECKIN_REPLACE_LINK, PRIVACY_POLICY_CHECKIN_REPLACE_LINK_HTML);


        final TextView view_text_button = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context,
                text_final,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                null,   -1,
                0, 0,
                0, FunctionTemplateView.m_p_h_for_w_value(context, margin_check_button/2),
                Gravity.LEFT|Gravity.TOP,
                "CHECKIN_FIELD_VALUE_FONT",
                Gravity.LEFT|Gravity.TOP);

        // The text set by the builder is replaced with the parsed HTML so the anchors render as
        // links.
        view_text_button.setText(Html.fromHtml(text_final));

        view_text_button.setMovementMethod(LinkMovementMethod.getInstance());


        view_content_general.addView(view_check_Box);
        view_content_general.addView(view_text_button);

        return view_content_general;
    }


    /**
     * Builds the textarea field: a placeholder label over a multi-line EditText 40% of the width
     * tall with a drawn border. The EditText carries the field's text id and its tag mirrors the
     * text.
     */
    public static View getViewComment(final Context context,
                                      final int width, final ArrayList<classFields> ArrayListclassFields,
                                      final int position_view, final ScrollView scrollView){

        // On a 1080 px screen: height 432 px, border stroke 5 px, border margin 54 px, so margin
        // and padding of 27 px.
        int heigth_editext = (int)((Utils.getWidthDevice(context) * 0.4));

        int stroke =  (int)(Utils.getWidthDevice(context) * 0.005);

        final int margin_create_border = (int)(Utils.getWidthDevice(context) * 0.05);

        final int width_editText = width  ;

        final int height_editText = heigth_editext;

        final int radio_editText = 2;
        final int margin_editText = margin_create_border / 2;


        final LinearLayout layoutParams_view_content = (LinearLayout) Utils_componets_View.getView_MargenAlign(
                0,context,
                LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.WRAP_CONTENT,
                0, 0,
                0, 0,
                Gravity.LEFT|Gravity.CENTER_VERTICAL);


        TextView TextView_Field_Label = (TextView) Utils_componets_View.getView_Key_Margen_Font(2,
                context,
                Funciones_Utilidades.Obtener_String_Key(context, ArrayListclassFields.get(position_view).getRequestFields_().getPlaceholder()),
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                null ,   -1,
                0, 0, 0, 0,
                Gravity.CENTER,
                "CHECKIN_FIELD_PLACEHOLDER_FONT", Gravity.CENTER);

        layoutParams_view_content.addView(TextView_Field_Label);


        // New text content body
        final EditText view_body = new EditText(context);

        // Create the layout parameters
        LinearLayout.LayoutParams layoutParams_view_body = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT , height_editText);

        // Top margin of half the border margin separates the label from the box.
        layoutParams_view_body.setMargins(0, margin_editText , 0, 0);

        // Set the alignment of the layout text content views to left
        view_body.setGravity(Gravity.LEFT|Gravity.TOP);

        // Set the layout parameters for the TextView
        view_body.setLayoutParams(layoutParams_view_body);

        // Set the text color
        view_body.setHintTextColor(Funciones_Utilidades.ObtenerColorFontKey(context, "CHECKIN_FIELD_PLACEHOLDER_FONT"));

        // Set an id
        view_body.setId(ArrayListclassFields.get(position_view).getTextId());
        view_body.setFitsSystemWindows(true);


        try {

            int radio_ = radio_editText;
            int color_relleno = 0;

            // Border bitmap drawn at the given width and text area height with corner radius 2 and
            // fill 0; if drawing fails the EditText keeps its default background.
            Bitmap bitmap = UtilsDraw.CreateBackgroundBorder(
                    width_editText ,
                    height_editText,
                    radio_,
                    color_relleno,
                    stroke,
                    Funciones_Utilidades.ObtenerColorForKey(context, "CHECKIN_BORDER_TEXTAREA_COLOR"));

            BitmapDrawable image = new BitmapDrawable(context.getResources(), bitmap);
            view_body.setBackgroundDrawable(image);

        }catch (Exception e) {

        }

        Funciones_Utilidades.Pon_Atributos_texto_Full("",context,
                "CHECKIN_FIELD_VALUE_FONT",
                view_body,
                5,

                Gravity.LEFT|Gravity.TOP,
                FunctionTemplateView.m_p_w_for_w_value(context, margin_create_border),
                FunctionTemplateView.m_p_h_for_w_value(context, margin_create_border),
                FunctionTemplateView.m_p_w_for_w_value(context, margin_create_border),
                FunctionTemplateView.m_p_h_for_w_value(context, margin_create_border));






        // Applied after the styling call so these are the last padding values set.
        int padding_full = margin_create_border / 2;
        view_body.setPadding(padding_full,
                padding_full,
                padding_full,
                padding_full);

        layoutParams_view_content.addView(view_body);

        try {

            // The stored value fills both text and tag before the watcher is attached.
            if( Utils.checkStr(ArrayListclassFields.get(position_view).getRequestFields_().getFieldValue())) {
                view_body.setText(ArrayListclassFields.get(position_view).getRequestFields_().getFieldValue());
                view_body.setTag(ArrayListclassFields.get(position_view).getRequestFields_().getFieldValue());
            }

        } catch (Exception e) {

        }


        view_body.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence c, int start, int before,
                                      int count) {

                String text = c.toString();

                try {
                    // The tag follows every edit so the latest text is the field value.
                    view_body.setTag(text);
                } catch (Exception e) {
                    Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "onTextChanged  error: " + e.toString(), "");
                }

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });



        view_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



            }
        });



        return layoutParams_view_content;

    }

    /**
     * Builds a plain underline separator spanning the width minus 5% margins on each side, e.g.
     * 1080 − 2 × 54 = 972 px, with the requested height and bottom margin, drawn from the normal
     * underline image key.
     */
    public static View getLineSeparationNormal(final Context context, final int heigth_field_editext, final int maringBotoom){


        final int margin_lateral_field_view = (int)(Utils.getWidthDevice(context) * 0.05);
        final int width_field_editext = Utils.getWidthDevice(context) - (margin_lateral_field_view * 2);

        LinearLayout view_line_background = (LinearLayout)Utils_componets_View.getView_Key_MargenFull(
                0, context,
                width_field_editext,
                heigth_field_editext,
                "CHECKIN_FIELD_UNDERLINE_IMAGE",
                29,
                margin_lateral_field_view, maringBotoom,
                margin_lateral_field_view, 0,
                Gravity.CENTER);

        return view_line_background;

    }


}
