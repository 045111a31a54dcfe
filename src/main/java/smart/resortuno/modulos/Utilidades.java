/*
 * Static helpers for an Android UI: loading font files from the app's assets into shared Typeface
 * fields, looking one up by a name string, underlining or striking through a TextView's whole
 * text, deriving a margin size from screen metrics, and rotating a bitmap. The font path runs
 * CargarTipografias once to fill the named fields from the fonts/ asset folder. After that,
 * Poner_Tipografia turns a name into an index, and the index into one of those fields.
 * DameTipografia, CargarTipografias and Poner_Tipografia each write their result into the shared
 * field font. The text, margin and bitmap helpers keep no state of their own.
 */
package smart.resortuno.modulos;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.widget.TextView;

import smart.resortuno.lib.Logger;

/**
 * Every member is static, so font, the loaded marker and all named typefaces are shared by every
 * caller in the process rather than per screen or per Context.
 */
public class Utilidades
{
    /**
     * Holds the typeface last picked by DameTipografia or Poner_Tipografia.
     */
    public static Typeface font = null;

    /**
     * Set by CargarTipografias; Poner_Tipografia reads it to mean the fonts are already loaded.
     */
    private static boolean tipografiasCargadas = false;

    /**
     * Each named typeface stays null until CargarTipografias loads its asset, and stays null if
     * that asset fails to load. Poner_Tipografia reaches these fields only through its numeric
     * index, so adding a font takes four matching edits: a field, a load line, a name case and an
     * index case.
     */
    public static Typeface font_arial = null;
    public static Typeface font_HelveticaNeue = null;
    public static Typeface font_HelveticaNeueBold = null;
    public static Typeface font_HelveticaNeueLight = null;
    public static Typeface font_GillSans = null;
    public static Typeface font_GillSans_Light = null;
    public static Typeface font_GenBasB = null;
    public static Typeface font_GenBasR = null;
    public static Typeface font_Chalet_ParisSixty = null;
    public static Typeface font_MinionPro_It = null;
    public static Typeface font_MinionPro_Bold = null;
    public static Typeface font_MinionPro_Regular = null;
    public static Typeface font_RockwellStdBold = null;
    public static Typeface font_RockwellStd = null;
    public static Typeface font_SingleSleeve = null;
    public static Typeface font_MinionProRegular = null;
    public static Typeface font_MinionProBold = null;
    public static Typeface font_Titilium22L = null;
    public static Typeface font_Titillium25L400 = null;
    public static Typeface font_Titillium22LBold = null;
    public static Typeface font_OpenSans = null;
    public static Typeface font_OpenSansBold = null;
    public static Typeface font_OpenSansSemibold = null;
    public static Typeface font_TheSansPlain = null;
    public static Typeface font_TheSansSemiLightCaps = null;
    public static Typeface font_theSansBoldPlain = null;
    public static Typeface font_Calibri = null;
    public static Typeface font_CalibriLight = null;
    public static Typeface font_CalibriBold = null;
    public static Typeface font_Raleway_Bold = null;
    public static Typeface font_Raleway_Medium = null;
    public static Typeface font_Raleway_Regular = null;
    public static Typeface font_Raleway_Thin = null;
    public static Typeface font_Raleway_SemiBold = null;
    public static Typeface font_Raleway_Light = null;
    public static Typeface font_Raleway_ExtraHeavy = null;
    public static Typeface font_Raleway_ExtraLight = null;
    public static Typeface font_Raleway_ExtraBold = null;
    public static Typeface font_RobotoRegular = null;
    public static Typeface font_OswaldRegular = null;
    public static Typeface font_Palatino_Bold = null;
    public static Typeface font_Palatino_Italic = null;
    public static Typeface font_Palatino_Roman = null;
    public static Typeface font_Palatino_BoldItalic = null;
    public static Typeface font_Museo_Sans_100 = null;
    public static Typeface font_Museo_Sans_100_Italic = null;
    public static Typeface font_Museo_Sans_700 = null;
    public static Typeface font_Museo_Sans_700_Italic = null;
    public static Typeface font_Museo_Sans_300 = null;
    public static Typeface font_Museo_Sans_300_Italic = null;
    public static Typeface font_TrebuchetMS = null;
    public static Typeface font_TrebuchetMSBold = null;
    public static Typeface font_Gudea_Bold = null;
    public static Typeface font_Gudea_Regular = null;


    /**
     * Loads an arbitrary asset path directly, bypassing the cached named fields and the loaded
     * marker, and also overwrites the shared font with the result.
     */
    public static Typeface DameTipografia(String _nomFuente, Context _context)
    {
        // A new Typeface is built from the asset on every call. A path that is not found makes
        // createFromAsset throw, and nothing here catches it, so the exception reaches the caller.
        font = Typeface.createFromAsset(_context.getAssets(), _nomFuente);
        return font;
    }

    public static void Texto_Subrayado(TextView tv)
    {
        // The text is flattened to a plain String first, so any spans already on the TextView are
        // dropped and replaced by this single one.
        SpannableString spanString = new SpannableString(tv.getText().toString());
        // The span covers the whole string, index 0 to length. Empty text gives a zero-length span
        // and nothing visible changes. Flags 0 leave the span with the default span behavior.
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        tv.setText(spanString);
    }
    public static void Texto_Tachado(TextView tv)
    {
        // Same flattening as Texto_Subrayado, so an earlier underline applied by that method is
        // lost when this one runs after it.
        SpannableString spanString = new SpannableString(tv.getText().toString());
        spanString.setSpan(new StrikethroughSpan(), 0, spanString.length(), 0);
        tv.setText(spanString);
    }

    /**
     * Reads every font asset into its named field using the given Context's AssetManager.
     * Poner_Tipografia calls it on first use, and it can also be called up front to pay the
     * loading cost early.
     */
    public static void CargarTipografias(Context _context)
    {
        // Each load has its own try so that a missing or unreadable file leaves only that one
        // field null while the later loads still run. The empty catch means such a failure leaves
        // no log entry.
        try { font_arial = Typeface.createFromAsset(_context.getAssets(), "fonts/arial.ttf"); } catch (Exception ex) { }
        try { font_HelveticaNeue = Typeface.createFromAsset(_context.getAssets(), "fonts/HelveticaNeue.otf"); } catch (Exception ex) { }
        try { font_HelveticaNeueBold = Typeface.createFromAsset(_context.getAssets(), "fonts/HelveticaNeueBold.otf"); } catch (Exception ex) { }
        try { font_HelveticaNeueLight = Typeface.createFromAsset(_context.getAssets(), "fonts/HelveticaNeueLt.otf"); } catch (Exception ex) { }
        try { font_GillSans = Typeface.createFromAsset(_context.getAssets(), "fonts/GillSans.ttf"); } catch (Exception ex) { }
        try { font_GillSans_Light = Typeface.createFromAsset(_context.getAssets(), "fonts/GillSans-Light.ttf"); } catch (Exception ex) { }
        try { font_GenBasB = Typeface.createFromAsset(_context.getAssets(), "fonts/GenBasB.ttf"); } catch (Exception ex) { }
        try { font_GenBasR = Typeface.createFromAsset(_context.getAssets(), "fonts/GenBasR.ttf"); } catch (Exception ex) { }
        try { font_Chalet_ParisSixty = Typeface.createFromAsset(_context.getAssets(), "fonts/Chalet-ParisSixty.otf"); } catch (Exception ex) { }
        try { font_MinionPro_It = Typeface.createFromAsset(_context.getAssets(), "fonts/MinionPro-It.otf"); } catch (Exception ex) { }

        // Sets font to a non-null value and marks the fonts as loaded for Poner_Tipografia. The
        // loads after this point still run in the same call.
        try { font = Typeface.SANS_SERIF; tipografiasCargadas = true; } catch (Exception ex)
        {
            // Runs only if the marker block itself throws. The return then skips every font load
            // below it, and tipografiasCargadas stays false, so the next Poner_Tipografia call
            // tries the full load again.
            Logger.debugSR1_Full("TIPOGRAFIA", "ERROR CARGANDO TIPOGRAFIAS: " + ex.toString(), "");
            return;
        }

        try { font_RockwellStdBold = Typeface.createFromAsset(_context.getAssets(), "fonts/RockwellStd-Bold.ttf"); } catch (Exception ex) { }
        try { font_RockwellStd = Typeface.createFromAsset(_context.getAssets(), "fonts/RockwellStd.ttf"); } catch (Exception ex) { }
        try { font_SingleSleeve = Typeface.createFromAsset(_context.getAssets(), "fonts/SingleSleeve.ttf"); } catch (Exception ex) { }
        try { font_MinionProRegular = Typeface.createFromAsset(_context.getAssets(), "fonts/MinionProRegular.otf"); } catch (Exception ex) { }
        try { font_MinionProBold = Typeface.createFromAsset(_context.getAssets(), "fonts/MinionProBold.otf"); } catch (Exception ex) { }
        try { font_Titilium22L = Typeface.createFromAsset(_context.getAssets(), "fonts/titillium.otf"); } catch (Exception ex) { }
        try { font_Titillium25L400 = Typeface.createFromAsset(_context.getAssets(), "fonts/titillium25.otf"); } catch (Exception ex) { }
        try { font_Titillium22LBold = Typeface.createFromAsset(_context.getAssets(), "fonts/titilliumBold.otf"); } catch (Exception ex) { }
        try { font_OpenSans = Typeface.createFromAsset(_context.getAssets(), "fonts/OpenSans-Regular.ttf"); } catch (Exception ex) { }
        try { font_OpenSansBold = Typeface.createFromAsset(_context.getAssets(), "fonts/OpenSans-Bold.ttf"); } catch (Exception ex) { }
        try { font_OpenSansSemibold = Typeface.createFromAsset(_context.getAssets(), "fonts/OpenSans-Semibold.ttf"); } catch (Exception ex) { }
        try { font_Raleway_Bold = Typeface.createFromAsset(_context.getAssets(), "fonts/Raleway-Bold.ttf"); } catch (Exception ex) { }
        try { font_Raleway_Medium = Typeface.createFromAsset(_context.getAssets(), "fonts/Raleway-Medium.ttf"); } catch (Exception ex) { }
        try { font_Raleway_Regular = Typeface.createFromAsset(_context.getAssets(), "fonts/Raleway-Regular.ttf"); } catch (Exception ex) { }
        try { font_Raleway_Thin = Typeface.createFromAsset(_context.getAssets(), "fonts/Raleway-Thin.ttf"); } catch (Exception ex) { }
        try { font_Raleway_SemiBold = Typeface.createFromAsset(_context.getAssets(), "fonts/Raleway-SemiBold.ttf"); } catch (Exception ex) { }
        try { font_Raleway_Light = Typeface.createFromAsset(_context.getAssets(), "fonts/Raleway-Light.ttf"); } catch (Exception ex) { }
        try { font_Raleway_ExtraHeavy = Typeface.createFromAsset(_context.getAssets(), "fonts/Raleway-ExtraHeavy.ttf"); } catch (Exception ex) { }
        try { font_Raleway_ExtraLight = Typeface.createFromAsset(_context.getAssets(), "fonts/Raleway-ExtraLight.ttf"); } catch (Exception ex) { }
        try { font_Raleway_ExtraBold = Typeface.createFromAsset(_context.getAssets(), "fonts/Raleway-ExtraBold.ttf"); } catch (Exception ex) { }
        try { font_TheSansPlain = Typeface.createFromAsset(_context.getAssets(), "fonts/TheSans-Plain.ttf"); } catch (Exception ex) { }
        try { font_TheSansSemiLightCaps = Typeface.createFromAsset(_context.getAssets(), "fonts/TheSansSemiLight-Caps.ttf"); } catch (Exception ex) { }
        try { font_theSansBoldPlain = Typeface.createFromAsset(_context.getAssets(), "fonts/TheSansBold-Plain.ttf"); } catch (Exception ex) { }
        try { font_Calibri = Typeface.createFromAsset(_context.getAssets(), "fonts/Calibri.ttf"); } catch (Exception ex) { }
        try { font_CalibriLight = Typeface.createFromAsset(_context.getAssets(), "fonts/Calibri-Light.ttf"); } catch (Exception ex) { }
        try { font_CalibriBold = Typeface.createFromAsset(_context.getAssets(), "fonts/Calibri-Bold.ttf"); } catch (Exception ex) { }
        try { font_RobotoRegular = Typeface.createFromAsset(_context.getAssets(), "fonts/Roboto-Regular.ttf"); } catch (Exception ex) { }
        try { font_OswaldRegular = Typeface.createFromAsset(_context.getAssets(), "fonts/Oswald-Regular.ttf"); } catch (Exception ex) { }
        try { font_Palatino_Bold = Typeface.createFromAsset(_context.getAssets(), "fonts/Palatino-Bold.ttf"); } catch (Exception ex) { }
        try { font_Palatino_BoldItalic = Typeface.createFromAsset(_context.getAssets(), "fonts/Palatino-BoldItalic.ttf"); } catch (Exception ex) { }
        try { font_Palatino_Italic = Typeface.createFromAsset(_context.getAssets(), "fonts/Palatino-Italic.ttf"); } catch (Exception ex) { }
        try { font_Palatino_Roman = Typeface.createFromAsset(_context.getAssets(), "fonts/Palatino-Roman.ttf"); } catch (Exception ex) { }
        try { font_Museo_Sans_100 = Typeface.createFromAsset(_context.getAssets(), "fonts/MuseoSans-100.otf"); } catch (Exception ex) { }
        try { font_Museo_Sans_100_Italic = Typeface.createFromAsset(_context.getAssets(), "fonts/MuseoSans-100Italic.otf"); } catch (Exception ex) { }
        try { font_Museo_Sans_700 = Typeface.createFromAsset(_context.getAssets(), "fonts/MuseoSans-700.otf"); } catch (Exception ex) { }
        try { font_Museo_Sans_700_Italic = Typeface.createFromAsset(_context.getAssets(), "fonts/MuseoSans-700Italic.otf"); } catch (Exception ex) { }
        try { font_Museo_Sans_300 = Typeface.createFromAsset(_context.getAssets(), "fonts/MuseoSans-300.otf"); } catch (Exception ex) { }
        try { font_Museo_Sans_300_Italic = Typeface.createFromAsset(_context.getAssets(), "fonts/MuseoSans-300Italic.otf"); } catch (Exception ex) { }
        try { font_TrebuchetMS = Typeface.createFromAsset(_context.getAssets(), "fonts/TrebuchetMS.ttf"); } catch (Exception ex) { }
        try { font_TrebuchetMSBold = Typeface.createFromAsset(_context.getAssets(), "fonts/TrebuchetMSBold.ttf"); } catch (Exception ex) { }
        try { font_Gudea_Bold = Typeface.createFromAsset(_context.getAssets(), "fonts/Gudea-Bold.ttf"); } catch (Exception ex) { }
        try { font_Gudea_Regular = Typeface.createFromAsset(_context.getAssets(), "fonts/Gudea-Regular.ttf"); } catch (Exception ex) { }
    }
    /**
     * Returns the typeface registered under a display name, loading all fonts on the first call.
     * Lookup is in two steps: the name is mapped to an index in sel, then the index is mapped to a
     * field. The two switches must use the same numbers for each font. The result is also left in
     * the shared font field.
     */
    public static Typeface Poner_Tipografia(String _nom_fuente, Context _context)
    {
        // -1 is the "no match" value. No name case assigns it, so an unknown name falls through to
        // the default branch of the second switch.
        int sel = -1;

        // tipografiasCargadas is the "already loaded" marker: CargarTipografias sets it, so the
        // assets are read only on the first call.
        if (!tipografiasCargadas) { CargarTipografias(_context); }
        try
        {
            // Matching is exact and case-sensitive; "arial", for example, does not hit the "Arial"
            // case. A null name makes the String switch throw NullPointerException, which the
            // catch below turns into Typeface.SANS_SERIF.
            switch(_nom_fuente)
            {
                case "Arial": { sel =0; break; }
                case "GillSans": { sel =1; break; }
                case "GillSans-Light": { sel =2; break; }

                case "HelveticaNeue": { sel =3; break; }
                case "HelveticaNeue-Bold": { sel =4; break; }
                case "HelveticaNeue-Light": { sel =5; break; }

                // Lookup names need not match file names. For example, "GentiumBasic" gives sel 6,
                // and sel 6 gives font_GenBasR, which was read from fonts/GenBasR.ttf.
                case "GentiumBasic": { sel =6; break; }
                case "GentiumBasic-Bold": { sel =7; break; }

                case "RockwellStd": { sel =8; break; }
                case "RockwellStd-Bold": { sel =9; break; }

                case "SingleSleeve": { sel =10; break; }

                // Likewise, "TitilliumText22L" gives sel 11, and sel 11 gives font_Titilium22L,
                // loaded from fonts/titillium.otf.
                case "TitilliumText22L": { sel =11; break; }
                case "TitilliumText25L-400wt": { sel =12; break; }
                case "TitilliumText22L-Bold": { sel =13; break; }

                case "MinionPro-Regular": { sel =14; break; }
                case "MinionPro-Bold": { sel =15; break; }

                case "Chalet-ParisSixty": { sel =16; break; }
                case "MinionPro-It": { sel =17; break; }

                case "OpenSans": { sel =18; break; }
                case "OpenSans-Bold": { sel =19; break; }
                case "OpenSans-Semibold": { sel =20; break; }

                case "TheSans-Plain": { sel =21; break; }
                case "TheSansSemiLight-Caps": { sel =22; break; }
                case "TheSansBold-Plain": { sel =23; break; }

                case "Calibri": { sel =24; break; }
                case "Calibri-Light": { sel =25; break; }
                case "Calibri-Bold": { sel =26; break; }

                case "Raleway-Bold": { sel =27; break; }
                case "Raleway-Medium": { sel =28; break; }
                case "Raleway-Regular": { sel =29; break; }
                case "Raleway-Thin": { sel =30; break; }
                case "Raleway-SemiBold": { sel =31; break; }
                case "Raleway-Light": { sel =32; break; }
                case "Raleway-ExtraHeavy": { sel =33; break; }
                case "Raleway-ExtraLight": { sel =34; break; }
                case "Raleway-ExtraBold": { sel =35; break; }
                case "Roboto-Regular": { sel =36; break; }

                case "Oswald-Regular": { sel =37; break; }

                case "Palatino-Bold": { sel =38; break; }
                case "PalatinoLTStd-Light": { sel =39; break; }
                case "Palatino-Roman": { sel =40; break; }

                case "MuseoSans-100": { sel =41; break; }
                case "MuseoSans-100Italic": { sel =42; break; }
                case "MuseoSans-700": { sel =43; break; }
                case "MuseoSans-700Italic": { sel =44; break; }
                case "MuseoSans-300": { sel =45; break; }
                case "MuseoSans-300Italic": { sel =46; break; }

                case "TrebuchetMS": { sel=47; break; }
                case "TrebuchetMS-Bold": { sel=48; break; }

                case "Gudea-Bold": { sel=49; break; }
                case "Gudea-Regular": { sel=50; break; }
            }
            // Each case here must use the index given to its name above. Trace: "Raleway-Bold"
            // sets sel 27, and case 27 picks font_Raleway_Bold. Renumbering only one of the two
            // switches would silently return a different font.
            switch (sel)
            {
                case 0: { font = font_arial; break; }
                case 1: { font = font_GillSans; break; }
                case 2: { font = font_GillSans_Light; break; }

                case 3: { font = font_HelveticaNeue; break; }
                case 4: { font = font_HelveticaNeueBold; break; }
                case 5: { font = font_HelveticaNeueLight; break; }

                case 6: { font = font_GenBasR; break; }
                case 7: { font = font_GenBasB; break; }

                case 8: { font = font_RockwellStd; break; }
                case 9: { font = font_RockwellStdBold; break; }

                case 10: { font = font_SingleSleeve; break; }

                case 11: { font = font_Titilium22L; break; }
                case 12: { font = font_Titillium25L400; break; }
                case 13: { font = font_Titillium22LBold; break; }

                case 14: { font = font_MinionProRegular; break; }
                case 15: { font = font_MinionProBold; break; }

                case 16: { font = font_Chalet_ParisSixty; break; }
                case 17: { font = font_MinionPro_It; break; }

                case 18: { font = font_OpenSans; break; }
                case 19: { font = font_OpenSansBold; break; }
                case 20: { font = font_OpenSansSemibold; break; }

                case 21: { font = font_TheSansPlain; break; }
                case 22: { font = font_TheSansSemiLightCaps; break; }
                case 23: { font = font_theSansBoldPlain; break; }

                case 24: { font = font_Calibri; break; }
                case 25: { font = font_CalibriLight; break; }
                case 26: { font = font_CalibriBold; break; }

                case 27: { font = font_Raleway_Bold; break; }
                case 28: { font = font_Raleway_Medium; break; }
                case 29: { font = font_Raleway_Regular; break; }
                case 30: { font = font_Raleway_Thin; break; }
                case 31: { font = font_Raleway_SemiBold; break; }
                case 32: { font = font_Raleway_Light; break; }
                case 33: { font = font_Raleway_ExtraHeavy; break; }
                case 34: { font = font_Raleway_ExtraLight; break; }
                case 35: { font = font_Raleway_ExtraBold; break; }
                case 36: { font = font_RobotoRegular; break; }

                case 37: { font = font_OswaldRegular; break; }

                case 38: { font = font_Palatino_Bold; break; }
                case 39: { font = font_Palatino_Italic; break; }
                case 40: { font = font_Palatino_Roman; break; }

                case 41: { font = font_Museo_Sans_100; break; }
                case 42: { font = font_Museo_Sans_100_Italic; break; }
                case 43: { font = font_Museo_Sans_700; break; }
                case 44: { font = font_Museo_Sans_700_Italic; break; }
                case 45: { font = font_Museo_Sans_300; break; }
                case 46: { font = font_Museo_Sans_300_Italic; break; }

                case 47: { font = font_TrebuchetMS; break; }
                case 48: { font = font_TrebuchetMSBold; break; }

                case 49: { font = font_Gudea_Bold; break; }
                case 50: { font = font_Gudea_Regular; break; }

                // Reached for sel -1, that is, any name not listed above.
                default: { font = Typeface.SANS_SERIF; break; }
            }
        }
        catch (Exception ex)
        {
            // Only the String switch can realistically throw here, for a null name. Any exception
            // still ends with the platform sans-serif face, not a failure.
            font = Typeface.SANS_SERIF;
        }

        // A known name whose asset failed to load selects a null field. This check replaces it
        // with Typeface.SANS_SERIF, so the caller gets Typeface.SANS_SERIF rather than null.
        if (Utilidades.font == null) { font = Typeface.SANS_SERIF; }
        return Utilidades.font;
    }

    /**
     * Returns a margin length derived from the shorter screen side divided into
     * nSectores_Tamano_Horizontal parts. The Context must be an Activity, or the casts throw
     * ClassCastException. A sector count of 0 makes the integer division throw
     * ArithmeticException.
     */
    public static int obtener_tam_margen_relativo(Context _context, int nSectores_Tamano_Horizontal)
    {
        // Pixel width and height come from the default display of the Activity's window manager.
        // The density divisor comes separately from the Activity's resources.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)_context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // scaledDensity is the display density multiplied by the user's font-scale setting. A
        // larger system text size therefore makes the returned margin smaller.
        float fDensity = ((Activity)_context).getResources().getDisplayMetrics().scaledDensity;

        int Ancho_Pantalla = metrics.widthPixels;
        int Alto_Pantalla = metrics.heightPixels;
        int tam_margen;

        // The shorter screen side is split into sectors (integer division), then scaled by density
        if (Ancho_Pantalla>Alto_Pantalla) { tam_margen = (int)(double)((Alto_Pantalla/nSectores_Tamano_Horizontal) / fDensity); }
        else { tam_margen = (int)(double)((Ancho_Pantalla/nSectores_Tamano_Horizontal) / fDensity); }

        return tam_margen;
    }

    /**
     * Returns a new bitmap holding the whole source image rotated by degree degrees. The source
     * bitmap is only read here, not modified.
     */
    public static Bitmap rotate(Bitmap how, int degree)
    {
        int w = how.getWidth();
        int h = how.getHeight();

        Matrix mtx = new Matrix();
        // The rotation is around the origin. createBitmap then sizes the output to the bounds of
        // the transformed rectangle. So a 200x100 bitmap at 90 degrees comes back as 100x200, and
        // a 45-degree turn produces a larger bitmap whose corners around the image are empty. The
        // true argument turns on filtering, which smooths the resampled pixels.
        mtx.postRotate(degree);
        Bitmap bmp = Bitmap.createBitmap(how, 0, 0, w, h, mtx, true);

        return bmp;
    }

}
