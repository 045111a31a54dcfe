package es.obnotix.parkparquesreunidos.nav_bar;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_FONTS;
import es.obnotix.parkparquesreunidos.gestion_fragments.Gestion_Fragment;

import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Utilidades;

/**
 * Top navigation bar of the selector screens: a back button on the left, a title in the middle and
 * an action button on the right. The left button asks the current fragment to go back and the
 * right one to go on (Fragment_Nav_Control through Gestion_Fragment). Every change runs on the UI
 * thread; calls before BuildNavBar do nothing.
 */
public class Gestion_Nav_Bar_Park {

    /**
     * Height given at build time; NavBarVisible restores the bar to it.
     */
    public static int Tamanio_Height_NavBar = 0;

    /**
     * The bar's views are kept statically, so one bar serves all screens and the last BuildNavBar
     * replaces them.
     */
    static RelativeLayout Layout_Barra;
    static LinearLayout Button_Left;
    static LinearLayout Button_Right;
    static ImageView Imagen_Left;
    static ImageView Imagen_Right;
    static TextView TextoTitulo;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs at once on the main thread, otherwise posts to it; posted calls keep the order they
     * were made in.
     */
    static void runOnUi(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /** Builds the bar inside the container at the container's own height. */
    public static void BuildNavBar(final RelativeLayout RL_Linearlayout) {
        // Uses the height of the container's layout params, 0 when it has none.
        BuildNavBar(RL_Linearlayout, alturaDe(RL_Linearlayout));
    }

    /**
     * Returns the raw params height, which can be a layout constant rather than pixels.
     */
    protected static int alturaDe(RelativeLayout RL_Linearlayout) {
        return RL_Linearlayout.getLayoutParams() != null ? RL_Linearlayout.getLayoutParams().height : 0;
    }

    /**
     * Builds the bar inside the container with the given height (0 builds it collapsed). Each
     * button is a square of the bar's height holding an icon of 60% of it.
     */
    public static void BuildNavBar(final RelativeLayout RL_Linearlayout, final int alto) {
        // The default actions: back goes to Gestion_Fragment.onBackPressed, the right button to
        // nextTabButtonAction.
        BuildNavBar(RL_Linearlayout, alto, new Runnable() {
            public void run() {
                Gestion_Fragment.onBackPressed();
            }
        }, new Runnable() {
            public void run() {
                Gestion_Fragment.nextTabButtonAction();
            }
        });
    }

    /** Builds the bar; the left button runs atras and the right one siguiente. */
    protected static void BuildNavBar(final RelativeLayout RL_Linearlayout, final int alto, final Runnable atras, final Runnable siguiente) {
        // The whole build runs on the UI thread, so calls made before it is posted still see the
        // old bar or none.
        runOnUi(new Runnable() {
            public void run() {
                Tamanio_Height_NavBar = alto;
                Layout_Barra = RL_Linearlayout;
                // Clears any earlier bar from the container before building a new one.
                Layout_Barra.removeAllViews();
                Layout_Barra.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_NAV_BAR);

                // With no positive height the button side is 10% of the device height; for 1920 px
                // that is 192 px, and the icon below 115 px.
                int lado = alto > 0 ? alto : (int) (Utils.getHeightDevice(Layout_Barra.getContext()) * 0.1);
                int icono = (int) (lado * 0.6);

                TextoTitulo = new TextView(Layout_Barra.getContext());
                RelativeLayout.LayoutParams lp_titulo = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // Margins of one button width on each side keep the title between the buttons.
                lp_titulo.setMargins(lado, 0, lado, 0);
                TextoTitulo.setLayoutParams(lp_titulo);
                TextoTitulo.setGravity(Gravity.CENTER);
                TextoTitulo.setSingleLine();
                TextoTitulo.setEllipsize(TextUtils.TruncateAt.END);
                TextoTitulo.setTextColor(Color.BLACK);
                // A font that fails to load leaves the title in the default typeface.
                try {
                    TextoTitulo.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS_BOLD, Layout_Barra.getContext()));
                } catch (Exception e) {
                }
                Layout_Barra.addView(TextoTitulo);

                // The buttons are added after the title, so they lie over it and take the taps at
                // the edges.
                Button_Left = nuevoBoton(lado, icono, RelativeLayout.ALIGN_PARENT_LEFT);
                // The icon is the only child nuevoBoton puts in the button.
                Imagen_Left = (ImageView) Button_Left.getChildAt(0);
                Button_Left.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        atras.run();
                    }
                });

                Button_Right = nuevoBoton(lado, icono, RelativeLayout.ALIGN_PARENT_RIGHT);
                Imagen_Right = (ImageView) Button_Right.getChildAt(0);
                Button_Right.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        siguiente.run();
                    }
                });
            }
        });
    }

    /**
     * Needs Layout_Barra already set, since the views take its context and are added to it.
     */
    private static LinearLayout nuevoBoton(int lado, int icono, int regla) {
        LinearLayout boton = new LinearLayout(Layout_Barra.getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(lado, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(regla);
        boton.setLayoutParams(lp);
        boton.setGravity(Gravity.CENTER);
        ImageView imagen = new ImageView(Layout_Barra.getContext());
        imagen.setLayoutParams(new LinearLayout.LayoutParams(icono, icono));
        imagen.setScaleType(ImageView.ScaleType.FIT_CENTER);
        boton.addView(imagen);
        // Buttons start hidden and appear only when an icon is loaded.
        boton.setVisibility(View.INVISIBLE);
        Layout_Barra.addView(boton);
        return boton;
    }

    /**
     * Resets the bar for a new tab fragment: both buttons hidden and the title cleared, until the
     * fragment loads its own icons and title.
     */
    public static void BasicOperationFragmentTab() {
        runOnUi(new Runnable() {
            public void run() {
                // Every update does nothing until BuildNavBar has set the bar.
                if (Layout_Barra == null) return;
                Button_Left.setVisibility(View.INVISIBLE);
                Button_Right.setVisibility(View.INVISIBLE);
                TextoTitulo.setText("");
            }
        });
    }

    /**
     * Gives the bar back its saved height, as a LinearLayout child filling the width.
     */
    public static void NavBarVisible() {
        runOnUi(new Runnable() {
            public void run() {
                if (Layout_Barra == null) return;
                Layout_Barra.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tamanio_Height_NavBar));
            }
        });
    }

    /** Collapses the bar to height 0, keeping its views for NavBarVisible. */
    public static void NavBarInVisible() {
        // Only the height changes, so titles, icons and listeners stay as they were.
        runOnUi(new Runnable() {
            public void run() {
                if (Layout_Barra == null) return;
                Layout_Barra.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
            }
        });
    }

    /**
     * Also makes the title visible if it had been hidden.
     */
    public static void ChangeTextNavBar(final String Titulo) {
        runOnUi(new Runnable() {
            public void run() {
                if (Layout_Barra == null) return;
                TextoTitulo.setText(Titulo);
                TextoTitulo.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Loading an icon is also what shows the button.
     */
    public static void LoadImagenLeftNavBarStatic(final int idImagen) {
        runOnUi(new Runnable() {
            public void run() {
                if (Layout_Barra == null) return;
                Imagen_Left.setImageResource(idImagen);
                Button_Left.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Same as the left icon, for the right button.
     */
    public static void LoadImagenRightNavBarStatic(final int idImagen) {
        runOnUi(new Runnable() {
            public void run() {
                if (Layout_Barra == null) return;
                Imagen_Right.setImageResource(idImagen);
                Button_Right.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * INVISIBLE keeps the button's space, so the title does not shift.
     */
    public static void HideLeftButon() {
        runOnUi(new Runnable() {
            public void run() {
                if (Layout_Barra == null) return;
                Button_Left.setVisibility(View.INVISIBLE);
            }
        });
    }

    public static void HideRightButon() {
        runOnUi(new Runnable() {
            public void run() {
                if (Layout_Barra == null) return;
                Button_Right.setVisibility(View.INVISIBLE);
            }
        });
    }
}
