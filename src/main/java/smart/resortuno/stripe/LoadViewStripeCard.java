/*
 * Builds a payment-card form in code. It has a background template, a card picture, a number field
 * limited to 16 digits, month and year spinners whose first item is a placeholder, a CVC field
 * limited to 4 digits, a list, and a save button. All of these input views go to a
 * DependencyHandler, which attaches its token task to the button. The input views and the context
 * are kept in static fields so clearStripeCard can reset them later. Each load overwrites those
 * fields, so they refer to the most recently built form.
 */
package smart.resortuno.stripe;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import smart.resortuno.R;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.stripe.module.DependencyHandler;

public class LoadViewStripeCard {

    /**
     * These static fields are shared with clearStripeCard and stay null until LoadViewCardStripe
     * has run.
     */
    public static EditText EditText_Texto_Number;
    public static Spinner expMonth;
    public static Spinner expYear;
    public static EditText cvc_edit;
    /**
     * Must be a FragmentActivity, because both LoadViewCardStripe and clearStripeCard cast it to
     * one.
     */
    public static Context context;

    /*
     * En este es cuando se carga el view para nada mas poner la TARJETA bancaria
     */

    public static void LoadViewCardStripe(final Context context1, LinearLayout layout, String appCompatActivity){
        // Assigned before the try, so the static context is set even if building the form fails
        // partway. Any exception below is caught and only logged, which can leave a half-built
        // form in layout.
        context = context1;
        try {

        // The labels are read through MenuManager.getMe(), not through context1.
        String TEXT_MES=Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"MONTH");
        String TEXT_ANO=Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"YEAR");
        String TEST_NUMERO_TARJETA=Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"CARD_NUMBER");
        String TEXT_SAVE=Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"SAVE");
        Logger.debugSR1_Basic("BOOKNEW", "LoadViewCardStripe1");
        
        // The month spinner, the year spinner and the CVC field are each a third of the screen
        // width, so together they fill one row.
        final int TAM_EDITBOX= Utils.getWidthDevice(context)/3;//ANO Y MES
        
        final int TAM_BOTTTON=(int)(Utils.getWidthDevice(context)*0.9);//ponemos el tamaño fijo del botton
        
        Funciones_Utilidades.Obtener_Image_Template(context, layout, 2, "BACKGROUND_STRIPE_CARD", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context) ,TAM_BOTTTON, 0, 0);

        LinearLayout linear_stripe_checkout=new LinearLayout(context);

        LinearLayout.LayoutParams params_w_h = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);

        linear_stripe_checkout.setOrientation(LinearLayout.VERTICAL);

        linear_stripe_checkout.setGravity(Gravity.CENTER_HORIZONTAL);

        linear_stripe_checkout.setLayoutParams(params_w_h);

        layout.addView(linear_stripe_checkout);

        int MARGEN_TOP_BOTTOM=(int)(Utils.getHeightDevice(context)*0.05);//Margen para dar una separacion vertical

        int MARGEN_TOP_BOTTOM_PEQUEÑO=(int)(Utils.getHeightDevice(context)*0.02);//Margen para dar una separacion vertical

        Utils.getWidthDevice(context);
        
        // Heights are fractions of the screen height. On a 2000 px screen, an edit box is 200 px,
        // the list 480 px and the card image 500 px.
        final int ALTURA_EDITBOX=(int)(Utils.getHeightDevice(context)*0.1);//Margen para tender la altura

        final int ALTURA_LISTVIEW=(int)(Utils.getHeightDevice(context)*0.24);//Altura del list de  los card

        int ALTURA_IMAGE_LIST=(int)(Utils.getHeightDevice(context)*0.25);


        final CacheImageView image_stripe=new CacheImageView(context);//La imagen pequeña

        LinearLayout.LayoutParams params_image_stripe = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ALTURA_IMAGE_LIST);

        params_image_stripe.setMargins(0, MARGEN_TOP_BOTTOM, 0, MARGEN_TOP_BOTTOM);

        image_stripe.setLayoutParams(params_image_stripe);

        linear_stripe_checkout.addView(image_stripe);

        image_stripe.setImageResource(R.drawable.stp_card_form_front);

        image_stripe.setScaleType(ImageView.ScaleType.FIT_CENTER);

        image_stripe.setAdjustViewBounds(true);
        
        EditText_Texto_Number=new EditText(context);

        RelativeLayout.LayoutParams params_edit_text_card = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,ALTURA_EDITBOX);

        params_edit_text_card.setMargins(Utils.getTamanioMargenTemplatePorcent(context),0,Utils.getTamanioMargenTemplate(context),MARGEN_TOP_BOTTOM_PEQUEÑO);//Le ponemos margen de abajo

        params_edit_text_card.addRule(RelativeLayout.CENTER_VERTICAL);//obligo que este centrado

        EditText_Texto_Number.setLayoutParams(params_edit_text_card);

        EditText_Texto_Number.setBackgroundColor(Color.TRANSPARENT);

        EditText_Texto_Number.setSingleLine(true);

        EditText_Texto_Number.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        EditText_Texto_Number.setHint(TEST_NUMERO_TARJETA);

        // The length filter stops the number at 16 characters, and the number input type brings up
        // a numeric keyboard.
        EditText_Texto_Number.setFilters(new InputFilter[] {new InputFilter.LengthFilter(16)});//con 16 me vale

        EditText_Texto_Number.setInputType(InputType.TYPE_CLASS_NUMBER);
        Funciones_Utilidades.Pon_Atributos_texto(context, "STRIPE_CARD_NUMBER_FONT", EditText_Texto_Number, 5, 51, Utils.getTamanioMargenTemplatePorcent(context),Utils.getTamanioMargenTemplatePorcent(context),Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context));

        linear_stripe_checkout.addView(EditText_Texto_Number);


        LinearLayout linear_stripe_checkout_date=new LinearLayout(context);

        LinearLayout.LayoutParams params_linear_stripe_checkout_date = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ALTURA_EDITBOX);

        params_linear_stripe_checkout_date.setMargins(0, 0, 0, MARGEN_TOP_BOTTOM_PEQUEÑO);//Le ponemos margen de abajo

        linear_stripe_checkout_date.setOrientation(LinearLayout.HORIZONTAL);

        linear_stripe_checkout_date.setLayoutParams(params_linear_stripe_checkout_date);

        linear_stripe_checkout.addView(linear_stripe_checkout_date);


        expMonth = new Spinner (context);

        LinearLayout.LayoutParams paramsSpinner = new LinearLayout.LayoutParams(TAM_EDITBOX,ALTURA_EDITBOX);

        expMonth.setLayoutParams(paramsSpinner);

        linear_stripe_checkout_date.addView(expMonth);


        expYear =  new Spinner (context);

        LinearLayout.LayoutParams paramsSpinner2 = new LinearLayout.LayoutParams(TAM_EDITBOX,ALTURA_EDITBOX);

        expYear.setLayoutParams(paramsSpinner2);

        linear_stripe_checkout_date.addView(expYear);



        // Index 0 holds the MONTH label, so a selected position equals the month number: position
        // 5 is "5". Position 0 means nothing has been chosen.
        final String[] mes_dia={TEXT_MES, "1", "2","3","4","5","6","7","8","9","10","11","12"};

        int anos = UtilsDates.getAnoActual();

        // After the YEAR label come 11 years, from the current year to ten years ahead. If the
        // current year is Y, position 1 is Y and position 11 is Y+10.
        final String[] ano={TEXT_ANO, anos+"", (anos+1)+"",(anos+2)+"",(anos+3)+"",(anos+4)+"",(anos+5)+"",(anos+6)+"",(anos+7)+"",(anos+8)+"",(anos+9)+"",(anos+10)+""};

        ArrayAdapter<String> adapter =getAdapterSpinner(context,mes_dia);//Funcion que se encarga de poner el arraylist del spinner

        // simple_spinner_item is used for the closed spinner and simple_spinner_dropdown_item for
        // the open list.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        ArrayAdapter<String> adapter1 =getAdapterSpinner(context,ano);

        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);




        expMonth.setAdapter(adapter);

        expYear.setAdapter(adapter1);



        cvc_edit=new EditText(context);

        RelativeLayout.LayoutParams params_edit_text_card1 = new RelativeLayout.LayoutParams(TAM_EDITBOX,ALTURA_EDITBOX);

        params_edit_text_card1.setMargins(Utils.getTamanioMargenTemplatePorcent(context),0,Utils.getTamanioMargenTemplate(context), 0);

        params_edit_text_card1.addRule(RelativeLayout.CENTER_VERTICAL);//obligo que este centrado

        cvc_edit.setLayoutParams(params_edit_text_card1);

        cvc_edit.setBackgroundColor(Color.TRANSPARENT);

        cvc_edit.setSingleLine(true);

        cvc_edit.setHint("CVC");

        // Caps the CVC at 4 characters.
        cvc_edit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(4)});//4  digitos

        // IME_ACTION_DONE on the CVC field ends keyboard entry, while the number field uses NEXT
        // to move on.
        cvc_edit.setImeOptions(EditorInfo.IME_ACTION_DONE);

        cvc_edit.setInputType(InputType.TYPE_CLASS_NUMBER);//Obligo a que sea de tipo numero
        
        Funciones_Utilidades.Pon_Atributos_texto(context, "STRIPE_CARD_CVC_FONT", cvc_edit, 5, 51, Utils.getTamanioMargenTemplatePorcent(context),Utils.getTamanioMargenTemplatePorcent(context),Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context));

        linear_stripe_checkout_date.addView(cvc_edit);
        
        cvc_edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,  int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        

        ListView listView=new ListView(context);


        LinearLayout.LayoutParams param_list = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ALTURA_LISTVIEW);

        param_list.setMargins(0, 0, 0, 0);

        listView.setLayoutParams(param_list);

        linear_stripe_checkout.addView(listView);


        Button boton= new Button(context);

        RelativeLayout.LayoutParams param_botton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,ALTURA_EDITBOX);

        param_botton.setMargins(Utils.getTamanioMargenTemplatePorcent(context),0,Utils.getTamanioMargenTemplate(context), 0);

        param_botton.addRule(RelativeLayout.CENTER_IN_PARENT);//obligo que este centrado

        boton.setLayoutParams(param_botton);

        boton.setBackgroundColor(Color.LTGRAY);//Ponemos el gris por el background

        boton.setSingleLine(true);

        // The button's background image comes from the template key FORM_COMMENT_BUTTON_IMAGE. Its
        // text is the translated SAVE string in upper case.
        Funciones_Utilidades.Obtener_Image_Template(context, boton, 7, "FORM_COMMENT_BUTTON_IMAGE", Utils.getTamanioImageDownload(3, context), Utils.getWidthDevice(context), ALTURA_EDITBOX ,0,0);
        Funciones_Utilidades.Pon_Atributos_texto(context, "STRIPE_CARD_SAVE_FONT", boton, 7, Gravity.CENTER, Utils.getTamanioMargenTemplatePorcent(context),0,Utils.getTamanioMargenTemplatePorcent(context),0);//Le ponemos los margenes arriba y abajo
        boton.setText(TEXT_SAVE.toUpperCase());

        linear_stripe_checkout.addView(boton);

       
       // The handler gets every input view, the list and the appCompatActivity string, and
       // attaches its token task to the save button. If context is not a FragmentActivity, the
       // cast throws and the outer catch logs it.
       new DependencyHandler((FragmentActivity) context,EditText_Texto_Number, expMonth, expYear, cvc_edit, listView, appCompatActivity).attachAsyncTaskTokenController(boton);

   Logger.debugSR1_Basic("BOOKNEW", "LoadViewCardStripe2");
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.debugSR1_Basic("BOOKNEW", "err LoadViewCardStripe");
        }

}



    /**
     * Posts the reset to the UI thread, so it can be called from any thread. It empties both
     * fields and puts both spinners back on their placeholder at position 0. Before any load, the
     * null context fails the outer try; null fields fail the inner one.
     */
    public static void clearStripeCard() {
        try {
            ((FragmentActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        EditText_Texto_Number.setText("");
                        cvc_edit.setText("");
                        expMonth.setSelection(0);
                        expYear.setSelection(0);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Wraps the array in an adapter that uses simple_spinner_item for the closed spinner. Callers
     * set the dropdown layout themselves.
     */
    public static ArrayAdapter<String> getAdapterSpinner(Context context,String[] content){

           return new ArrayAdapter<>(context,android.R.layout.simple_spinner_item,content);

       }

    public static void modifyImageCard(CacheImageView image_stripe) {
    }
}
