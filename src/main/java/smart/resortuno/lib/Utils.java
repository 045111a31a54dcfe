/*
 * Static helpers for an Android app: lazily opened SharedPreferences handles, screen measurement,
 * layout sizes derived from it, image size tokens, API-key and establishment-id feature checks,
 * string and JSON helpers, and task inspection. The screen is measured once into WIDTH_DEVICE and
 * HEIGHT_DEVICE by getWidthDevice or getHeightDevice, and most margin, row and panel sizes here
 * are fractions of those two results, so they follow the establishment template. Preference reads
 * go through openShared, which fills a static handle only while it is still null. Tablet detection
 * runs once into is_tablet and then picks the image size token. Many helpers reach the current
 * screen through MenuManager.getMe(), so they rely on that activity being available.
 */
package smart.resortuno.lib;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

import smart.resortuno.Login;
import smart.resortuno.R;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Clase_Room;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.update.UpdateStr;

/**
 * Holds only static state and helpers, apart from getStatusBarHeight(), which needs an instance.
 */
public class Utils
{
    /**
     * Integer codes for image scaling, read by setScaleType and getScaleType; the values are not
     * contiguous (FITXY is 3, CENTERINSIDE is 4, FIT_START is 66), so compare against the
     * constants, not against a range.
     */
    public static final int SCALE_CENTER = 0;
    public static final int SCALE_FITCENTER = 1;
    public static final int SCALE_CENTERCROP = 2;
    public static final int SCALE_CENTERINSIDE = 4;
    public static final int SCALE_FITXY = 3;
    /**
     * Maps to the same FIT_XY as SCALE_FITXY in both mapping methods.
     */
    public static final int SCALE_FITXY_SIN_ADJUST = 5;
    /**
     * setScaleType leaves the view untouched for this code, while getScaleType returns FIT_CENTER
     * for it.
     */
    public static final int NO_SCALE = 6;
    public static final int SCALE_FIT_START = 66;

    /**
     * Cached preference handles, each null until openShared is called with its matching S_ code;
     * once set they are reused for the life of the process.
     */
    public static SharedPreferences shared_compartido_unique;
    public static SharedPreferences shared_compartido_varios;
    public static SharedPreferences shared_pref_user_preferences;
    public static SharedPreferences shared_pref_push;
    public static SharedPreferences shared_pref_device_width;
    public static SharedPreferences shared_pref_device_height;
    /**
     * Mode codes accepted by openShared; each one selects one of the six handles above.
     */
    public static final String S_UNIQUE = "1";
    public static final String S_VARIOS = "2";
    public static final String S_USERPREF = "3";
    public static final String S_PUSH = "4";
    public static final String S_DEVICE_W = "5";
    public static final String S_DEVICE_H = "6";

    //Usuario
    public static final String USER_POSTCLIENT = "POSTCLIENT";
    public static final String USER_CLIENT = "CLIENT";
    public static final String USER_VISITOR = "VISITOR";
    public static final String USER_PRECLIENT = "PRECLIENT";


    public static final String VISITOR_ALREADY_SHARED = "visitor_already_shared";


    /**
     * Value stored in is_tablet when the screen layout is large or extra large; isTablet writes 0
     * otherwise.
     */
    public static final int ISTABLET = 1;
    public static final int ISNOTTABLET = 1;

    // is_table: 0 no tablet, 1 tablet, -1 no realizado el control. Se comprobará una sola vez
    public static int is_tablet = -1;

    public static final float HEIGHT_FULL_SCREEN_FRONT_SR1 = 0.9F;

    public static float HEIGHT_FULL_SCREEN_FRONT_WIDHT_TO_DO_SR1 = 0.9F;

    /**
     * Display size in pixels, 0 until first measured. getWidthDevice and getHeightDevice share
     * both fields and skip measuring once both are nonzero; nothing in this file resets them.
     */
    public static int WIDTH_DEVICE = 0;

    public static int HEIGHT_DEVICE = 0;

    /**
     * Quality codes taken by getTamanioImageDownload: 1 gives the original token, 2 the large one,
     * 3 the medium one, and any other value the small one.
     */
    public static final int IMAGEFULLHD = 1;
    public static final int IMAGEHD = 2;
    public static final int IMAGESD = 3;
    public static final int IMAGELD = 4;

    //tipos de items
    public static final int tipo_catalog_categoria = 0;
    public static final int tipo_catalog_item = 1;
    public static final int tipo_catalog_categoria_combo = 2;
    public static final int tipo_catalog_combo = 3;
    public static final int tipo_catalog_producto_item = 4;
    public static final int tipo_catalog_producto_combo = 5;


    public static final int voucher_tipo_modulo = 1;
    public static final int voucher_tipo_categoria_item = 2;
    public static final int voucher_tipo_item = 3;
    public static final int voucher_tipo_combo = 4;
    public static final int voucher_tipo_producto = 5;
    public static final int voucher_tipo_categoria_producto = 6;
    public static final int voucher_tipo_survey = 8;
    public static final int voucher_tipo_congress = 11;
    public static final int voucher_tipo_wedding = 12;
    public static final int voucher_tipo_custom_category = 13;
    public static final int voucher_tipo_custom = 14;
    public static final int voucher_tipo_map = 22;



    public static final int tipo_voucher_integro = 0;
    public static final int tipo_voucher_porcentaje = 1;

    //TABLETS
    public static final int TABLETNOTESTABLISH = -1;

    public static final int tipo_menu_lateral_upgrade = 0;
    public static final int tipo_menu_lateral_normal = 1;
    public static final int tipo_menu_lateral_group = 2;
    public static final int tipo_menu_lateral_group_inside = 3;

    //Global tamaños imagenes
    public static int TAM_GRANDE_IMAGE_HEIGHT = 0;
    public static int TAM_GRANDE_IMAGE_WIDTH = 0;
    public static int TAM_MEDIANO_IMAGE_HEIGHT = 0;
    public static int TAM_MEDIANO_IMAGE_WIDTH = 0;
    public static int TAM_PEQUENO_IMAGE_HEIGHT = 0;
    public static int TAM_PEQUENO_IMAGE_WIDTH = 0;

    /**
     * Counter for generateViewId; it starts at 1, so the first id handed out is 1, never 0.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    public static final int BOTON_SIN_EXPANDIR = 0;
    public static final int BOTON_EXPANDIDO = 1;

    /**
     * Registry of background tasks that deleteArrayAsyntac cancels; null until iniArrayAsyncTask
     * creates it.
     */
    public static ArrayList<AsyncTask> arrAsyncTask;

    public static String SHAREPREFERENCES_LOADING = "SHAREPREFERENCES_LOADING";
    /**
     * Opens the preferences file for mode only while its static handle is still null, so repeated
     * calls cost one comparison. An unknown mode does nothing, and a null mode throws
     * NullPointerException at the first equals. Every file is opened with MODE_MULTI_PROCESS, and
     * the user store is the same "user" file that Guardar_Idioma writes directly.
     */
    public static void openShared(Context context, String mode)
    {
        if(mode.equals(S_UNIQUE))
        {
            if(shared_compartido_unique == null)
            {
                shared_compartido_unique = context.getSharedPreferences(Funciones.SHARED_UTILS_UNIQUE, Context.MODE_MULTI_PROCESS);
            }
        }
        else if(mode.equals(S_VARIOS))
        {
            if(shared_compartido_varios == null)
            {
                shared_compartido_varios = context.getSharedPreferences(Funciones.SHARED_UTILS_VARIOS, Context.MODE_MULTI_PROCESS);
            }
        }
        else if(mode.equals(S_USERPREF))
        {
            if(shared_pref_user_preferences == null)
            {
                shared_pref_user_preferences = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            }
        }
        else if(mode.equals(S_PUSH))
        {
            if(shared_pref_push == null)
            {
                shared_pref_push = context.getSharedPreferences("APID_PUSH", Context.MODE_MULTI_PROCESS);
            }
        }
        else if(mode.equals(S_DEVICE_W))
        {
            if(shared_pref_device_width == null)
            {
                shared_pref_device_width = context.getSharedPreferences("ancho", Context.MODE_MULTI_PROCESS);
            }
        }
        else if(mode.equals(S_DEVICE_H))
        {
            if(shared_pref_device_height == null)
            {
                shared_pref_device_height = context.getSharedPreferences("alto", Context.MODE_MULTI_PROCESS);
            }
        }
    }

    /**
     * True for any non-null, non-empty string, whitespace included: " " passes here but fails
     * checkStrTrim.
     */
    public static boolean checkStr(String s)
    {
        return (s != null && !s.equals("") && s.length() > 0);
    }
    /**
     * trim strips every leading and trailing char up to U+0020, so tabs and newlines also count as
     * blank; "\t" is rejected.
     */
    public static boolean checkStrTrim(String s)
    {
        return checkStr(s) && s.trim().length() > 0;
    }
    /**
     * Treats null, empty, the sentinel "-1" and five spellings of zero as no price; other zero
     * forms such as "0.000" or "00" still count as a price.
     */
    public static boolean checkPriceIsNotZero(String s)
    {
        return checkStr(s) && !s.equals("-1") && !s.equals("0") && !s.equals("0.0") && !s.equals("0.00") && !s.equals("0,0") && !s.equals("0,00");
    }
    /**
     * Returns the consumer friendly device name
     */
    public static String getModelDevice(Context context) {
        openShared(context,S_UNIQUE);
        String manufacturer = android.os.Build.MANUFACTURER;
        String model = android.os.Build.MODEL;
        // Example: manufacturer "maker" and model "M1" give "Maker M1". When the model already
        // starts with the manufacturer, only the model is used, capitalized, so the maker is not
        // repeated. The prefix test is case sensitive.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Only the first character changes: "phone x" becomes "Phone x". Null or empty gives the empty
     * string, and a string that already starts upper case comes back as the same object.
     */
    public static String capitalize(String s) {
        if (s == null || s.length() == 0)
        {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first))
        {
            return s;
        }
        else
        {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Obtiene la version de app
     */
    public static String getVersionApp(Context context) {
        // Stays empty when the package manager cannot find this package; the exception is only
        // printed.
        String version = "";
        try
        {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return version;
    }
    /**
     * Obtiene la version de android
     */
    public static String getVersionAndroid(Context context)
    {
        return Build.VERSION.RELEASE;
    }

    /**
     * Reads the language code saved by Guardar_Idioma from the "user" store and falls back to "en"
     * before anything is saved; getLanguagePhone below does the same read.
     */
    public static String getLanguage2(Context context)
    {
        openShared(context,S_USERPREF);
        return shared_pref_user_preferences.getString("language", "en");
    }
    /**
     * Obtiene el idioma del dispositivo
     */
    public static String getLanguagePhone(Context context)
    {
        openShared(context,S_USERPREF);
        return shared_pref_user_preferences.getString("language", "en");
    }

    /**
     * Country code from the same store, with "GB" when none has been saved.
     */
    public static String getCountry(Context context)
    {
        openShared(context,S_USERPREF);
        return shared_pref_user_preferences.getString("country", "GB");
    }

    /**
     * Token stored under APID_PUSH in the push store, or "-" when absent.
     */
    public static String getPushTokenOld(Context context)
    {
        openShared(context,S_PUSH);
        return shared_pref_push.getString("APID_PUSH","-");
    }

    public static String getPushToken(Context context)
    {
        openShared(context,S_PUSH);
        return "";
    }
    public static String getPushTokenError(Context context)
    {
        openShared(context,S_PUSH);
        return "";
    }

    /**
     * Hex MD5 of the string's bytes in the platform default charset, 32 lowercase characters. If
     * MD5 is unavailable the input comes back unchanged, so in that case callers cannot tell a
     * hash from the raw text.
     */
    public static String toMd5(String str)
    {
        try
        {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            byte[] array = md.digest(str.getBytes());
            int largo = array.length;
            StringBuffer buffer = new StringBuffer(largo);
            for (int i = 0; i < largo; ++i)
            {
                // The mask turns a signed byte into 0..255: byte -1 becomes 255 and prints as
                // "ff". The value 10 prints as "a" and gets the leading zero below, giving "0a",
                // so every byte takes exactly two characters.
                int auxi = array[i] & 255;
                if(auxi < 16)
                {
                    buffer.append("0"+Integer.toHexString(auxi));
                }
                else
                {
                    buffer.append(Integer.toHexString(auxi));
                }
            }
            return buffer.toString();


        } catch (java.security.NoSuchAlgorithmException e)
        {
            e.printStackTrace();
            return str;
        }
    }
    /**
     * Maps a SCALE_ code onto the view. An unknown code falls back to CENTER_INSIDE, and NO_SCALE
     * keeps whatever scale type the view already has.
     */
    public static void setScaleType(ImageView img,int scaleType)
    {
        if(scaleType == SCALE_CENTER)
        {
            img.setScaleType(ImageView.ScaleType.CENTER);
        }
        else if(scaleType == SCALE_FITCENTER)
        {
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        else if(scaleType == SCALE_CENTERCROP)
        {
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        else if(scaleType == SCALE_FITXY)
        {
            img.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        else if(scaleType == SCALE_CENTERINSIDE)
        {
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        else if(scaleType == SCALE_FITXY_SIN_ADJUST)
        {
            img.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        else if(scaleType == NO_SCALE)
        {
            // leaves the current scale type unchanged
        }
        else if(scaleType == SCALE_FIT_START)
        {
            img.setScaleType(ImageView.ScaleType.FIT_START);
        }
        else
        {
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
    }
    /**
     * Same mapping as setScaleType, except that NO_SCALE yields FIT_CENTER because a value must be
     * returned; unknown codes give CENTER_INSIDE.
     */
    public static ImageView.ScaleType getScaleType(int scaleType)
    {
        if(scaleType == SCALE_CENTER)
        {
            return ImageView.ScaleType.CENTER;
        }
        else if(scaleType == SCALE_FITCENTER)
        {
            return ImageView.ScaleType.FIT_CENTER;
        }
        else if(scaleType == SCALE_CENTERCROP)
        {
            return ImageView.ScaleType.CENTER_CROP;
        }
        else if(scaleType == SCALE_FITXY)
        {
            return ImageView.ScaleType.FIT_XY;
        }
        else if(scaleType == SCALE_CENTERINSIDE)
        {
            return ImageView.ScaleType.CENTER_INSIDE;
        }
        else if(scaleType == SCALE_FITXY_SIN_ADJUST)
        {
            return ImageView.ScaleType.FIT_XY;
        }
        else if(scaleType == NO_SCALE)
        {
            return ImageView.ScaleType.FIT_CENTER;
        }
        else if(scaleType == SCALE_FIT_START)
        {
            return ImageView.ScaleType.FIT_START;
        }
        else
        {
            return ImageView.ScaleType.CENTER_INSIDE;
        }
    }



    /**
     * Looks the system dimension up by name. getIdentifier returns 0 when no such resource exists,
     * and the result is then 0.
     */
    public static int getStatusBarHeight(Context context)
    {
        int result = 0;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Same lookup for the navigation bar dimension, 0 when the platform defines none.
     */
    public static int getNavigationBarHeight(Context context)
    {
        int result = 0;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Returns one side of the display in pixels: the shorter side for vertical templates and the
     * longer side otherwise, so a 1080x1920 screen gives 1080 or 1920. The first call measures the
     * screen and caches it, and context must then be an Activity because of the cast; later calls
     * accept any context.
     */
    public static int getWidthDevice(Context context){
        int valor_devolver = 0;
        if(HEIGHT_DEVICE == 0 || WIDTH_DEVICE == 0)
        {
            // DisplayMetrics values are taken first and stay as the fallback if the more exact
            // read below fails.
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            WIDTH_DEVICE = dm.widthPixels;
            HEIGHT_DEVICE = dm.heightPixels;


            int realWidth;
            int realHeight;

            // API 14 to 16 expose the raw size only through the hidden getRawWidth and
            // getRawHeight, reached by reflection; any reflection failure leaves the metrics
            // values in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                //reflection for this weird in-between time
                try
                {
                    Method mGetRawW = Display.class.getMethod("getRawWidth");
                    realWidth = (Integer) mGetRawW.invoke(display);
                    WIDTH_DEVICE = realWidth;
                    Method mGetRawH = Display.class.getMethod("getRawHeight");
                    realHeight = (Integer) mGetRawH.invoke(display);
                    HEIGHT_DEVICE = realHeight;
                } catch (Exception e)
                {
                    // keeps the DisplayMetrics values
                }

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                //new pleasant way to get real metrics
                try {
                    // From API 17 getSize fills the Point; the catch keeps the metrics values on
                    // failure.
                    Point realSize = new Point();
                    display.getSize(realSize);
                    WIDTH_DEVICE = realSize.x;
                    HEIGHT_DEVICE = realSize.y;
                } catch (Exception e) {
                    // keeps the DisplayMetrics values
                }
            }
        }
        // The current establishment's template decides the orientation, so the same cached size
        // can give a different answer after the template changes.
        if(TemplateType.TemplateVertical(TemplateType.getTemplateEstablishmentStatic()))
        {
            if(HEIGHT_DEVICE > WIDTH_DEVICE)
            {
                valor_devolver = WIDTH_DEVICE;
            }
            else
            {
                valor_devolver = HEIGHT_DEVICE;
            }
        }
        else
        {
            if(HEIGHT_DEVICE > WIDTH_DEVICE)
            {
                valor_devolver = HEIGHT_DEVICE;
            }
            else
            {
                valor_devolver = WIDTH_DEVICE;
            }
        }


        return valor_devolver;
    }

    /**
     * Measures and caches the display exactly as getWidthDevice does and needs an Activity on the
     * first call. Vertical templates get the longer side minus the status bar, e.g. 1920 minus a
     * 63 pixel bar gives 1857. Other templates get the bottom edge of the activity window's
     * visible frame from getBottomStatusBarHeight.
     */
    public static int getHeightDevice(Context context)
    {
        int resourceId = 0;
        if(HEIGHT_DEVICE == 0 || WIDTH_DEVICE == 0)
        {
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            WIDTH_DEVICE = dm.widthPixels;
            HEIGHT_DEVICE = dm.heightPixels;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                try
                {
                    WIDTH_DEVICE = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                    HEIGHT_DEVICE = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
                } catch (Exception e)
                {
                    // keeps the DisplayMetrics values
                }

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                try {
                    Point realSize = new Point();
                    display.getSize(realSize);
                    WIDTH_DEVICE = realSize.x;
                    HEIGHT_DEVICE = realSize.y;
                } catch (Exception e) {
                    // keeps the DisplayMetrics values
                }
            }
        }
        try
        {
            // getIdentifier returns 0 for an unknown name, and getDimensionPixelSize(0) then
            // throws Resources.NotFoundException. The branches below turn that into the full side
            // with nothing subtracted.
            resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        }
        catch (Exception e)
        {

        }
        if(TemplateType.TemplateVertical(TemplateType.getTemplateEstablishmentStatic()))
        {
            // larger side minus the status bar
            if(HEIGHT_DEVICE > WIDTH_DEVICE)
            {
                try
                {
                    return HEIGHT_DEVICE - context.getResources().getDimensionPixelSize(resourceId);
                }
                catch (Exception e)
                {
                    return HEIGHT_DEVICE;
                }
            }
            else
            {
                try
                {
                    return WIDTH_DEVICE - context.getResources().getDimensionPixelSize(resourceId);
                }
                catch (Exception e)
                {
                    return WIDTH_DEVICE;
                }
            }
        }
        else
        {
            // A window that cannot be read makes getBottomStatusBarHeight return 0, and that 0 is
            // then returned here.
            if(HEIGHT_DEVICE > WIDTH_DEVICE)
            {
                try
                {
                    return getBottomStatusBarHeight(context);
                }
                catch (Exception e)
                {
                    return WIDTH_DEVICE;
                }
            }
            else
            {
                try
                {
                    return getBottomStatusBarHeight(context);
                }
                catch (Exception e)
                {
                    return HEIGHT_DEVICE;
                }
            }
        }
    }

    /**
     * Reads the display size on every call without touching the cache; context must be an
     * Activity.
     */
    public static int getUsableHeight(Context context) {
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    /**
     * True when the activity's decor view is VISIBLE; context must be an Activity.
     */
    public static boolean getStatusBarVisible(Context context)
    {
        return ((Activity) context).getWindow().getDecorView().getVisibility() == View.VISIBLE;
    }

    /**
     * Needs an instance of Utils and reads resources through MenuManager.getMe(); it returns 0
     * when the dimension does not exist.
     */
    public int getStatusBarHeight() //ESTE CALCULA LA ALTURA, PERO LA ACTIVIDAD DEBE ESTAR VISIBLE
    {
        int result = 0;
        int resourceId = MenuManager.getMe().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
        {
            result = MenuManager.getMe().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * The top of MenuManager's visible display frame is the space the status bar takes. Any
     * failure, such as no MenuManager instance, gives 0.
     */
    public static int getTopStatusBarHeight() //ESTE CALCULA LA ALTURA, ADMITE LA ACTIVIDAD SIN SER VISIBLE
    {
        int statusBarHeight = 0 ;

        try {
            Rect rectangle = new Rect();
            Window window = MenuManager.getMe().getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            statusBarHeight = rectangle.top;
        } catch (Exception e) {

        }
        return statusBarHeight;
    }

    /**
     * Returns the bottom edge of the given activity's visible window frame, which is the y
     * coordinate where the visible area ends. Any failure, including a context that is not an
     * Activity, gives 0.
     */
    public static int getBottomStatusBarHeight(Context context) //ESTE CALCULA LA ALTURA, ADMITE LA ACTIVIDAD SIN SER VISIBLE
    {
        int statusBarHeight = 0 ;

        try {
            Rect rectangle = new Rect();
            Window window = ((Activity)context).getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            statusBarHeight = rectangle.bottom;
        } catch (Exception e) {

        }
        return statusBarHeight;
    }


    /**
     * The three row heights multiply the height from getHeightDevice by Login.factor5_fila_tablet
     * and then by 0.6, 0.8 or 1.5. With a height of 1000 and a factor of 1 they give 600, 800 and
     * 1500; the cast truncates any fraction.
     */
    public static int getTamanioFilaMenuNormalParques()
    {
        int tamanio_entre_botones_vertical = (int) (getHeightDevice(MenuManager.getMe()) * Login.factor5_fila_tablet * 0.6);
        return tamanio_entre_botones_vertical;
    }
    public static int getTamanioFilaMenuNormal()
    {
        int tamanio_entre_botones_vertical = (int) (getHeightDevice(MenuManager.getMe()) * Login.factor5_fila_tablet * 0.8);
        return tamanio_entre_botones_vertical;
    }
    public static int getTamanioFilaMenuExtra()
    {
        int tamanio_entre_botones_vertical = (int) (getHeightDevice(MenuManager.getMe()) * Login.factor5_fila_tablet * 1.5);
        return tamanio_entre_botones_vertical;
    }
    /**
     * Ten percent of the screen height measured on MenuManager, e.g. 185 for a height of 1857.
     */
    public static int getTamanioFaldonGeneric()
    {
        int tamanio = 0;

        tamanio = (int) (getHeightDevice(MenuManager.getMe()) * 0.1);

        return tamanio;
    }
    /**
     * Eight percent of the same height, 148 for 1857; getTamanioButtonGeneric computes the
     * identical value.
     */
    public static int getTamanioCommentField()
    {
        int tamanio = 0;

        tamanio = (int) (getHeightDevice(MenuManager.getMe()) * 0.08);


        return tamanio;
    }
    public static int getTamanioButtonGeneric()
    {
        return (int) (getHeightDevice(MenuManager.getMe()) * 0.08);
    }
    /**
     * Margins as fractions of getWidthDevice: 3, 6 and 5 percent, so a width of 1080 gives 32, 64
     * and 54 after truncation.
     */
    public static int getTamanioMargenTemplate(Context context)
    {
        return (int) (getWidthDevice(context) * 0.03 );
    }
    public static int getTamanioMargenDoubleTemplate(Context context)
    {
        return (int) (getWidthDevice(context) * 0.06);
    }
    public static int getTamanioMargenIntermedioTemplate(Context context)
    {
        return (int) (getWidthDevice(context) * 0.05);
    }
    /**
     * Eight and six percent of the width: 86 and 64 for a width of 1080.
     */
    public static int getTamanioMargenLateralPastillasRC(Context context)
    {
        return (int) (getWidthDevice(context) * 0.08);
    }
    public static int getTamanioMargenLateralPastillasEvents(Context context)
    {
        return (int) (getWidthDevice(context) * 0.06);
    }
    /**
     * Two percent of the width: 21 for 1080.
     */
    public static int getTamanioMargenEvents(Context context)
    {
        return (int) (getWidthDevice(context) * 0.02);
    }

    /**
     * Corner radii and border width as 2.5, 1.5 and 0.5 percent of the width; a width of 1080
     * gives 27, 16 and 5.
     */
    public static int getCornerButton(Context context)
    {
        return (int) (getWidthDevice(context) * 0.025);
    }
    public static int getCornerButtonSmall(Context context)
    {
        return (int) (getWidthDevice(context) * 0.015);
    }
    public static int getWidthBorderButton(Context context)
    {
        return (int) (getWidthDevice(context) * 0.005);
    }

    /**
     * The base sizes 14, 18, 19 and 15 in these four methods are passed to
     * Funciones_Utilidades.obtener_tam_letra_relativo, whose scaled result is returned.
     */
    public static int obtener_tam_letra_In_Cell(Context context)
    {
        int tamanio_letra = 14;
        tamanio_letra = Funciones_Utilidades.obtener_tam_letra_relativo(context, tamanio_letra);

        return tamanio_letra;
    }
    public static int obtener_tam_letra_Picker(Context context)
    {
        int tamanio_letra = 18;
        tamanio_letra = Funciones_Utilidades.obtener_tam_letra_relativo(context, tamanio_letra);

        return tamanio_letra;
    }
    public static int obtener_tam_letra_Titulo(Context context)
    {
        int tamanio_letra = 19;
        tamanio_letra = Funciones_Utilidades.obtener_tam_letra_relativo(context, tamanio_letra);

        return tamanio_letra;
    }
    public static int obtener_tam_letra_SubTitulo(Context context)
    {
        int tamanio_letra = 15;
        tamanio_letra = Funciones_Utilidades.obtener_tam_letra_relativo(context, tamanio_letra);

        return tamanio_letra;
    }
    /**
     * 6.8 percent of getHeightDevice, e.g. 126 for 1857.
     */
    public static int obtener_tam_letra_Height_S_M_I(Context context)
    {
        return (int) (getHeightDevice(context) * 0.068);
    }

    /**
     * One percent of the width here and one percent of the height in getTamanioSeparacion.
     */
    public static int getMargenPanelParkImagen(Context context)
    {
        return (int) (getWidthDevice(context) * 0.01);
    }
    public static int getTamanioSeparacion(Context context)
    {
        return (int) (getHeightDevice(context) * 0.01);
    }

    /**
     * Classifies by the configuration's screen-size bucket only, not by pixel count: LARGE or
     * XLARGE stores ISTABLET, anything else stores 0. The getTamano…Image methods call it only
     * while is_tablet is still -1.
     */
    public static void isTablet(Context context)
    {
        int screenLayout = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if ((screenLayout) == Configuration.SCREENLAYOUT_SIZE_LARGE || (screenLayout) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
        {
            is_tablet = ISTABLET;
        }
        else
        {
            is_tablet = 0;
        }
    }



    /**
     * Panel margins: 5 percent of the width and 4 percent of the height, then 1.2, 1.8 and 2
     * percent for the inner margins below.
     */
    public static int getTamanioMargenWidthParksPanel(Context context)
    {
        return (int) (getWidthDevice(context) * 0.05);
    }
    public static int getTamanioMargenHeightParksPanel(Context context)
    {
        return (int) (getHeightDevice(context) * 0.04);
    }
    public static int getMargenHeightParksPanelInside(Context context)
    {
        return (int) (getHeightDevice(context) * 0.012);
    }
    public static int getMargenHeightDoubleBottomParksPanelInside(Context context)
    {
        return (int) (getHeightDevice(context) * 0.018);
    }
    public static int getMargenWidthParksPanelInside(Context context)
    {
        return (int) (getWidthDevice(context) * 0.02);
    }
    /**
     * Width minus twice the side margin: 1080 - 2 * 54 = 972.
     */
    public static int getWidthPanelMap(Context context)
    {
        int tamanio =
                (getWidthDevice(context) -
                        (
                                (Utils.getTamanioMargenWidthParksPanel(context) * 2)
                        )
                );
        return tamanio;
    }

    /**
     * Ninety percent of the height minus the panel's height margin and the double template margin.
     * For a 1857 by 1080 screen: 1671.3 - (74 + 64) = 1533.3, truncated to 1533. Both margins are
     * truncated before the subtraction, and getHeightDevice runs twice.
     */
    public static int getHeightPanelMap(Context context)
    {
        int tamanio =
                (int)(
                        (getHeightDevice(context) * 0.90)
                                -
                                (
                                        (Utils.getTamanioMargenHeightParksPanel(context))
                                                + (Utils.getTamanioMargenDoubleTemplate(context))

                                )
                );
        return tamanio;
    }



    /**
     * The parameter is compared against the IMAGE quality codes, not against the tablet flag of
     * the same name. For example, 2 gives getTamanoGrandeImage, and 0 or 7 fall through to the
     * small token.
     */
    public static String getTamanioImageDownload(int is_tablet,Context context)
    {
        String tamanio = "";
        if(IMAGEFULLHD == is_tablet) // fullHD
        {
            tamanio = Utils.getTamanoOriginalImage(context);
        }
        else if(IMAGEHD == is_tablet) //HD
        {
            tamanio = getTamanoGrandeImage(context);
        }
        else if(IMAGESD == is_tablet) //SD
        {
            tamanio = getTamanoMedianoImage(context);
        }
        else //LD
        {
            tamanio =getTamanoPequenoImage(context);
        }
        return tamanio;
    }
    /**
     * "hd" on phones and "fullhd" on tablets; the first call classifies the device.
     */
    public static String getTamanoGrandeImage(Context context)
    {
        String str_size = "";

        str_size = "hd";
        // -1 means not yet classified; after isTablet it is 0 or 1, and this check is skipped from
        // then on.
        if(is_tablet == -1)
        {
            isTablet(context);
        }
        if(is_tablet == ISTABLET)
        {
            str_size = "fullhd";
        }
        return str_size;
    }
    /**
     * Fixed token regardless of device.
     */
    public static String getTamanoGrandeImageShare(Context context)
    {
        return "hd";
    }
    /**
     * "ld" on phones and "sd" on tablets, with the same one-time classification.
     */
    public static String getTamanoMedianoImage(Context context)
    {
        String str_size = "";
        str_size = "ld";
        if(is_tablet == -1)
        {
            isTablet(context);
        }
        if(is_tablet == ISTABLET)
        {
            str_size = "sd";
        }
        return str_size;
    }
    public static String getTamanoOriginalImage(Context context)
    {
        return "original";
    }
    /**
     * Gives "appthumb" on every device; the tablet check still runs once.
     */
    public static String getTamanoPequenoImage(Context context)
    {
        String str_size = "appthumb";
        if(is_tablet == -1)
        {
            isTablet(context);
        }
        if(is_tablet == ISTABLET)
        {
            str_size = "appthumb";
        }
        return str_size;
    }


    /**
     * Copies the current configuration's country and language into the "user" preferences that
     * getLanguagePhone and getCountry read, so those return the device locale only after this has
     * run.
     */
    public static void Guardar_Idioma(Context context)
    {
        String idioma = context.getResources().getConfiguration().locale.getDisplayName();
        String country = context.getResources().getConfiguration().locale.getCountry();
        String language = context.getResources().getConfiguration().locale.getLanguage();

        // old ISO codes returned by Locale mapped to the current ones
        if(Utils.checkStr(language))
        {
            if(language.equals("iw"))
            {
                language = "he";
            }
            else if(language.equals("in"))
            {
                language = "id";
            }
            else if(language.equals("ji"))
            {
                language = "yi";
            }
        }
        SharedPreferences settings = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor autor = settings.edit();
        autor.putString("country", country);
        autor.putString("language", language);
        // commit writes synchronously and returns only after the file is saved, so a read that
        // follows sees the new values.
        autor.commit();
    }

    /**
     * Prefers a name saved under complex_name_app and falls back to the app_name string resource.
     */
    public static String getNameApp(Context context)
    {
        openShared(context,S_USERPREF);
        return (shared_pref_user_preferences.getString("complex_name_app", context.getResources().getString(R.string.app_name)));
    }


    /**
     * Each call builds a fresh list, so callers may modify it without affecting later calls.
     */
    public static ArrayList<Integer> ini_lista_modulos_catalogo_en_icono_SR1()
    {
        ArrayList<Integer> lista = new ArrayList<Integer>();
        lista.add(4);
        lista.add(5);
        return lista;
    }

    public static ArrayList<Integer> ini_lista_modulos_catalogo_reservable_SR1()
    {
        ArrayList<Integer> lista = new ArrayList<Integer>();
        lista.add(5);
        return lista;
    }

    /**
     * True when the booking flag is 1 or 2; 0 and any other value count as not reservable.
     */
    public static boolean getReservableModulo(Modulo_Generico modulo)
    {
        if(modulo.getBookingEnable() == 1 || modulo.getBookingEnable() == 2)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    /**
     * Returns false only when an active network exists and is connected. No active network, a
     * disconnected one or a missing ConnectivityManager all give true.
     */
    public static boolean NoHayConexion(Context context)
    {
        try
        {
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // if no network is available networkInfo will be null, otherwise check if we are connected
            if (networkInfo != null && networkInfo.isConnected())
            {
                return false;
            }
        }
        catch (NullPointerException ex)
        {
            return true;
        }
        return true;
    }

    /**
     * Keeps the first two colon-separated fields: "09:30:00" becomes "09:30". The input needs at
     * least one colon, or items[1] throws ArrayIndexOutOfBoundsException; null throws
     * NullPointerException.
     */
    public static String getHourMinutes(String hour)
    {
        String valor_devolver = hour;
        String[] items = hour.split(":");
        valor_devolver = items[0] + ":" + items[1];
        return valor_devolver;
    }


    /**
     * Hands out ids from the shared counter with a compare-and-set loop, so two threads never
     * receive the same value.
     */
    public static int generateViewId()
    {
        for (;;)
        {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            // From 0x00FFFFFF the next value would be 0x01000000, so the counter resets to 1, and
            // 0x00FFFFFF is still returned this time.
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            // compareAndSet fails when another thread moved the counter after the get; the loop
            // then retries with the fresh value.
            if (sNextGeneratedId.compareAndSet(result, newValue))
            {
                return result;
            }
        }
    }
    /**
     * View.generateViewId exists from API 17; older devices use the local counter above.
     */
    public static int getNumberId()
    {
        int value = 0;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            value = Utils.generateViewId();
        }
        else
        {
            value = View.generateViewId();
        }
        return value;
    }
    /**
     * Builds a Locale from the saved language and the given country code and returns the country's
     * name. getDisplayCountry() without an argument renders that name in the default display
     * locale.
     */
    public static String getCountryName(String pais, Context context)
    {
        String idioma = Utils.getLanguagePhone(context);
        Locale loc = new Locale(idioma, pais);
        return loc.getDisplayCountry();
    }

    /**
     * Compares two JSON arrays as sorted integer lists, so order is ignored but repeats count:
     * [3,1,2] equals [1,2,3], while [1,1,2] differs from [1,2]. Elements that do not parse as int
     * are dropped with a printed stack trace, so ["a",1] equals [1].
     */
    public static boolean comparaArraysEquals(JSONArray arrayJson1, JSONArray arrayJson2)
    {
        ArrayList<Integer> array1 = new ArrayList<Integer>();
        ArrayList<Integer> array2 = new ArrayList<Integer>();
        for(int i = 0; i < arrayJson1.length(); i++)
        {
            try
            {
                array1.add(Integer.parseInt(arrayJson1.get(i).toString()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        for(int i = 0; i < arrayJson2.length(); i++)
        {
            try
            {
                array2.add(Integer.parseInt(arrayJson2.get(i).toString()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Collections.sort(array1);
        Collections.sort(array2);
        return array1.equals(array2);
    }

    /**
     * Reports whether the whole string matches the compiled pattern. A RuntimeException, such as
     * the NullPointerException thrown for a null url, makes the result false.
     */
    public static boolean isUrl(String url)
    {
        boolean isURL;
        try
        {
            Pattern urlPattern = Pattern.compile("");
            Matcher m = urlPattern.matcher(url);
            isURL = m.matches();
        }
        catch (RuntimeException e)
        {
            isURL = false;
        }
        return isURL;
    }


    /**
     * Blocks the calling thread for SLEEP_TIME_HILOS_CLOSE_MENU_LATERAL milliseconds, and only
     * when the template uses a side menu; otherwise it returns at once.
     */
    public static void retardoCerrarMenuLateral()
    {
        if (TemplateType.esMenuLateral())
        {
            try {
                Thread.sleep(SLEEP_TIME_HILOS_CLOSE_MENU_LATERAL);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Same wait using the 260 ms constant.
     */
    public static void retardoCerrarMenuLateralMinimo()
    {
        if (TemplateType.esMenuLateral())
        {
            try {
                Thread.sleep(SLEEP_TIME_MINIMO_HILOS_CLOSE_MENU_LATERAL);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Same wait using the 110 ms constant.
     */
    public static void retardoCerrarMenuLateralMedio()
    {
        if (TemplateType.esMenuLateral())
        {
            try {
                Thread.sleep(SLEEP_TIME_MEDIO_HILOS_CLOSE_MENU_LATERAL);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pauses in milliseconds: 200, 260 and 110.
     */
    public static final int SLEEP_TIME_HILOS_CLOSE_MENU_LATERAL = 200;
    public static final int SLEEP_TIME_MINIMO_HILOS_CLOSE_MENU_LATERAL = 200+60;
    public static final int SLEEP_TIME_MEDIO_HILOS_CLOSE_MENU_LATERAL = 200-90;



    /**
     * Parses with a new ObjectMapper on each call. Malformed JSON raises a
     * JsonProcessingException, an IOException subtype, which is printed and turned into null, so
     * callers must check for null.
     */
    public static JsonNode getJsonNodeFromString(String cadenaJSON)
    {
        ObjectMapper mapper = new ObjectMapper();
        JsonNode rootNode = null;
        try {
            rootNode = mapper.readTree(cadenaJSON);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rootNode;
    }

    /**
     * Creates the task list on first use; later calls keep the existing list and its entries.
     */
    public static void iniArrayAsyncTask()
    {
        if(arrAsyncTask == null)
        {
            arrAsyncTask = new ArrayList<AsyncTask>();
        }
    }
    /**
     * Asks each registered task to cancel, interrupting running ones because of the true argument.
     * The entries stay in the list afterwards, and an exception from one task does not stop the
     * others.
     */
    public static void deleteArrayAsyntac()
    {
        Utils.iniArrayAsyncTask();
        for(int i = 0; i < arrAsyncTask.size(); i++)
        {
            try
            {
                arrAsyncTask.get(i).cancel(true);

            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }


    /**
     * Name of the establishment held by MenuManager. If it cannot be read, e.g. when no
     * establishment is loaded, the initial empty string is returned; both outcomes are logged.
     */
    public static String getNameComplex()
    {
        String nameComplex = "";
        try
        {
            nameComplex = MenuManager.getEstblecimiento().getname();
            Logger.debugSR1_Full("ALERT_LOG", "name__  name name " + nameComplex, "");

        }
        catch(Exception e)
        {
            Logger.debugSR1_Full("ALERT_LOG", "name__  error al obtener el nombre " + e.toString(), "");
        }
        return nameComplex;
    }

    /**
     * Establishment id as a string, or the initial empty string on any failure.
     */
    public static String getIdComplex()
    {
        String id = "";
        try
        {
            id = String.valueOf(MenuManager.getEstblecimiento().getid_Establishment());
        }
        catch(Exception e)
        {

        }
        return id;
    }

    /**
     * The API-key checks that follow share one shape. They read the app's key through
     * Funciones.getApiKeyApp, return the default (false here) when it is null or empty, and
     * otherwise compare it with the literals listed.
     */
    public static boolean isRewards(Context context)
    {
        String apiKey = Funciones.getApiKeyApp(context);
        boolean isRewards = false;
        if(Utils.checkStr(apiKey))
        {
            isRewards = (apiKey.equals("") || apiKey.equals(""));

        }
        return isRewards;
    }
    public static boolean isNormeRex(Context context)
    {
        String apiKey = Funciones.getApiKeyApp(context);
        boolean isRewards = false;
        if(Utils.checkStr(apiKey))
        {
            isRewards = (apiKey.equals("") ||
                    apiKey.equals(""));

        }
        return isRewards;
    }
    public static boolean isBarcelo(Context context)
    {
        String apiKey = Funciones.getApiKeyApp(context);
        boolean isBarcelo = false;
        if(Utils.checkStr(apiKey))
        {
            isBarcelo = apiKey.equals("");

        }
        return isBarcelo;
    }

    public static boolean isCleanArquitecture(Context context)
    {
        String apiKey = Funciones.getApiKeyApp(context);
        boolean isClean = false;
        if(Utils.checkStr(apiKey))
        {
            isClean = (apiKey.equals("") ||
                    apiKey.equals("")
                    );

        }
        return isClean;
    }
    public static boolean isExpo(Context context)
    {
        String apiKey = Funciones.getApiKeyApp(context);
        boolean isExpo = false;
        if(Utils.checkStr(apiKey))
        {
            isExpo = (apiKey.equals("") ||
                    apiKey.equals("") ||
                    apiKey.equals("") ||
                    apiKey.equals("")
            );

        }
        return isExpo;
    }
    public static boolean isAnalyticsInEnglish(Context context)
    {
        String apiKey = Funciones.getApiKeyApp(context);
        boolean analyticsEnglish = false;
        if(Utils.checkStr(apiKey))
        {
            analyticsEnglish = (apiKey.equals("") || apiKey.equals("")
            );

        }
        return analyticsEnglish;
    }
    public static boolean isStayFree(Context context)
    {
        String apiKey = Funciones.getApiKeyApp(context);
        boolean isStayFree = false;
        if(Utils.checkStr(apiKey))
        {
            isStayFree = (apiKey.equals(""));

        }
        return isStayFree;
    }
    public static boolean isNewFrontpagekeysmall(Context context)
    {
        String apiKey = Funciones.getApiKeyApp(context);
        boolean isPastillas = false;
        if(Utils.checkStr(apiKey))
        {
            isPastillas = (apiKey.equals(""));
        }
        return isPastillas;
    }
    /**
     * Unlike most key checks, this one defaults to true. A null or empty key keeps onboarding on,
     * and a present key turns it off only when it equals one of the listed literals.
     */
    public static boolean isOnBoarding(Context context)
    {
        String apiKey = Funciones.getApiKeyApp(context);
        boolean isOnBoarding = true;
        if(Utils.checkStr(apiKey))
        {
            isOnBoarding = !((apiKey.equals("") || apiKey.equals("") ||
                    apiKey.equals("") || apiKey.equals("")  || apiKey.equals("") || apiKey.equals("") ||
                            apiKey.equals("") ||
                            apiKey.equals("") || apiKey.equals("") ||
                            apiKey.equals("") ||
                            apiKey.equals("") || apiKey.equals("") ||
                            apiKey.equals("") ||
                            apiKey.equals("") || apiKey.equals("") ||
                            apiKey.equals("")
                    )
            );

        }
        return isOnBoarding;
    }
    public static boolean isParkUnEstablishment(Context context)
    {
        String apiKey = Funciones.getApiKeyApp(context);
        boolean isParkUnEstablishment = false;
        if(Utils.checkStr(apiKey))
        {
            isParkUnEstablishment = (apiKey.equals("") || apiKey.equals("") || apiKey.equals("") ||
                            apiKey.equals("") || apiKey.equals("") || apiKey.equals("") ||
                            apiKey.equals("") ||
                            apiKey.equals("")
            );

        }
        return isParkUnEstablishment;
    }
    public static boolean isParkEstablishment(Context context)
    {
        String apiKey = Funciones.getApiKeyApp(context);
        boolean isParkEstablishment = false;
        if(Utils.checkStr(apiKey))
        {
            isParkEstablishment = (apiKey.equals("") ||
                            apiKey.equals("") ||
                            apiKey.equals("") ||
                            apiKey.equals("") ||
                            apiKey.equals("") ||
                            apiKey.equals("") ||
                            apiKey.equals("") ||
                            apiKey.equals("") ||
                            apiKey.equals("")
            );

        }
        return isParkEstablishment;
    }
    /**
     * True only for a non-null establishment whose id is 95; the next check uses 60 in the same
     * way.
     */
    public static boolean isParqueWarner(Establishment estblecimiento)
    {

        return (estblecimiento != null && estblecimiento.getid_Establishment() == 95);
    }
    public static boolean isParqueAtracciones(Establishment estblecimiento)
    {

        return (estblecimiento != null && estblecimiento.getid_Establishment() == 60);
    }

    /**
     * These three read the current establishment from MenuManager and match ids 24, 376 and 1085;
     * a null establishment gives false.
     */
    public static boolean isValthorensNormeRex()
    {
       Establishment estblecimiento = MenuManager.getEstblecimiento();
       return (estblecimiento != null && estblecimiento.getid_Establishment() == 24);
    }

    public static boolean isTignesNormeRex()
    {
        Establishment estblecimiento = MenuManager.getEstblecimiento();
        return (estblecimiento != null && estblecimiento.getid_Establishment() == 376);
    }
    public static boolean isGrandMassif()
    {
        Establishment estblecimiento = MenuManager.getEstblecimiento();
        return (estblecimiento != null && estblecimiento.getid_Establishment() == 1085);
    }
    public static boolean isImageOriginalSelectorComplex(Context context)
    {
        String apiKey = Funciones.getApiKeyApp(context);
        boolean isRewards = false;
        if(Utils.checkStr(apiKey))
        {
            isRewards = (apiKey.equals(""));
        }
        return isRewards;
    }
    public static boolean isParquesReunidos(Context context)
    {
        String apiKey = Funciones.getApiKeyApp(context);
        boolean isRewards = false;
        if(Utils.checkStr(apiKey))
        {
            isRewards = (apiKey.equals(""));

        }
        return isRewards;
    }

    public static boolean isAppParkV2(Context context)
    {
        String apiKey = Funciones.getApiKeyApp(context);
        boolean isRewards = false;
        if(Utils.checkStr(apiKey))
        {
            isRewards =
                    (
                            (
                                    apiKey.equals("") ||
                                            apiKey.equals("") ||
                                            apiKey.equals("") ||
                                            apiKey.equals("") ||
                                            apiKey.equals("") ||
                                            apiKey.equals("") ||
                                            apiKey.equals("") ||
                                            apiKey.equals("") ||
                                            apiKey.equals("")
                            )
                    );




        }
        return isRewards;
    }
    public static boolean isAppButtonQRPark(Context context)
    {
        String apiKey = Funciones.getApiKeyApp(context);
        boolean isRewards = false;
        if(Utils.checkStr(apiKey) && apiKey.equals(""))
        {
            isRewards = false;
        }
        return isRewards;
    }
    /**
     * Inverse default: true when the key is null or empty, and for a present key true only when it
     * differs from every listed literal.
     */
    public static boolean isAppParkShowURLBuy(Context context)
    {
        String apiKey = Funciones.getApiKeyApp(context);
        boolean isRewards = false;
        if(Utils.checkStr(apiKey))
        {
            isRewards =
                    (
                            (
                                    !apiKey.equals("") &&
                                            !apiKey.equals("") &&
                                            !apiKey.equals("") &&
                                            !apiKey.equals("") &&
                                            !apiKey.equals("") &&
                                            !apiKey.equals("")
                            )
                    );



        }
        else
        {
            isRewards = true;
        }
        return isRewards;
    }

    public static boolean isAppJoinLocal(Context context)
    {
        String apiKey = Funciones.getApiKeyApp(context);
        boolean isRewards = false;
        if(Utils.checkStr(apiKey))
        {
            isRewards =
                    (
                            (
                                    apiKey.equals("") ||
                                            apiKey.equals("") ||
                                            apiKey.equals("") ||
                                            apiKey.equals("") ||
                                            apiKey.equals("") ||
                                            apiKey.equals("") ||
                                            apiKey.equals("") ||
                                            apiKey.equals("") ||
                                            apiKey.equals("")
                            )
                    );

        }
        return isRewards;
    }
    /**
     * Delegates to Clase_Configuracion and adds nothing.
     */
    public static boolean isNoConnectionApp(Context context)
    {
        boolean isNoConnectionApp = Clase_Configuracion.isNoConnectionApps(context);

        return isNoConnectionApp;
    }

    public static boolean isAppNoLogin(Context context)
    {
        String apiKey = Funciones.getApiKeyApp(context);
        boolean isRewards = false;
        if(Utils.checkStr(apiKey))
        {
            isRewards =
                    (
                            (
                                    apiKey.equals("") ||
                                            apiKey.equals("") ||
                                            apiKey.equals("") ||
                                            apiKey.equals("") ||
                                            apiKey.equals("") ||
                                            apiKey.equals("") ||
                                            apiKey.equals("") ||
                                            apiKey.equals("") ||
                                            apiKey.equals("")
                            )
                    );

        }
        return isRewards;
    }
    public static boolean isStayApp(Context context)
    {
        String apiKey = Funciones.getApiKeyApp(context);
        boolean isStayApp = false;
        if(Utils.checkStr(apiKey))
        {
            isStayApp = (apiKey.equals(""));

        }
        return isStayApp;
    }
    public static boolean isSelectorAppNoStay(Context context)
    {
        String apiKey = Funciones.getApiKeyApp(context);
        boolean isRewards = false;
        if(Utils.checkStr(apiKey))
        {
            isRewards =
                    (
                            (
                                    apiKey.equals("") ||
                                            apiKey.equals("") ||
                                            apiKey.equals("")
                            )
                    );

        }
        return isRewards;
    }
    public static boolean isSelectorApp(Context context)
    {
        String apiKey = Funciones.getApiKeyApp(context);
        boolean isRewards = false;
        if(Utils.checkStr(apiKey))
        {
            isRewards =
                    (
                            (
                                    apiKey.equals("") ||
                                            apiKey.equals("") ||
                                            apiKey.equals("") ||
                                            apiKey.equals("")
                            )
                    );

        }
        return isRewards;
    }
    public static boolean isSelectorAppUserInfo(Context context)
    {
        String apiKey = Funciones.getApiKeyApp(context);
        boolean isRewards = false;
        if(Utils.checkStr(apiKey))
        {
            isRewards =
                    (
                            (
                                    apiKey.equals("") ||
                                            apiKey.equals("") ||
                                            apiKey.equals("")
                            )
                    );

        }
        return isRewards;
    }
    public static boolean isSelectorAppClosingSelector(Context context)
    {
        String apiKey = Funciones.getApiKeyApp(context);
        boolean isRewards = false;
        if(Utils.checkStr(apiKey))
        {
            isRewards =
                    (
                            (
                                    apiKey.equals("") ||
                                            apiKey.equals("") ||
                                            apiKey.equals("")
                            )
                    );

        }
        return isRewards;
    }


    /**
     * Same as getJsonNodeFromString, but a null input returns null at once without creating a
     * mapper.
     */
    public static JsonNode getNodeFromStr(String cadenaJSON)
    {
        JsonNode rootNode = null;
        if(cadenaJSON != null)
        {
            ObjectMapper mapper = new ObjectMapper();

            try {
                rootNode = mapper.readTree(cadenaJSON);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return rootNode;
    }
    /**
     * Defaults to shareable: if isShareable throws, including the NullPointerException for a null
     * item, the result stays true. The room and generic-module overloads below behave the same
     * way.
     */
    public static boolean checkShareable(Clase_Item_Item modulo)
    {
        boolean shareable = true;
        try
        {
            shareable = modulo.isShareable();

        } catch (Exception e)
        {

            e.printStackTrace();
        }
        return shareable;
    }
    public static boolean checkShareable(Clase_Room modulo)
    {
        boolean shareable = true;
        try
        {
            shareable = modulo.isShareable();

        } catch (Exception e)
        {

            e.printStackTrace();
        }
        return shareable;
    }
    public static boolean checkShareable(Modulo_Generico modulo)
    {
        boolean shareable = true;
        try
        {
            shareable = modulo.isShareable();

        } catch (Exception e)
        {

            e.printStackTrace();
        }
        return shareable;
    }
    /**
     * Coordinates of -1 mark a missing location, so both must differ from -1; any exception, such
     * as a null module, gives false.
     */
    public static boolean checkHasLocation(Modulo_Generico modulo)
    {
        boolean shareable = false;
        try
        {
            shareable =
                    (modulo.getlatitud() != -1 && modulo.getlongitud() != -1);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return shareable;
    }
    public static boolean checkHasLocation(Clase_Item_Item modulo)
    {
        boolean shareable = false;
        try
        {
            shareable =
                    (modulo.getlatitud() != -1 && modulo.getlongitud() != -1);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return shareable;
    }
    /**
     * True only for a non-null, non-empty itinerary list; exceptions give false.
     */
    public static boolean checkHasItinerary(Modulo_Generico item_general)
    {
        boolean shareable = false;
        try
        {
            shareable =
                    (item_general.getItinerarios() != null && item_general.getItinerarios().size() > 0);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return shareable;
    }
    /**
     * Returns the item's survey id, or -1 for none, after three steps: look the id up, check that
     * it exists, check that it accepts responses. A failed lookup returns -1 at once. A missing
     * survey sets -1, but the response check still runs with -1. If the existence check throws,
     * the looked-up id is returned without the other checks; a throw in the response check keeps
     * the current id.
     */
    public static int checkHasSurvey(int itemId, int itemType)
    {
        int surveyId = -1;
       try
       {
           surveyId = Funciones_Utilidades.getItemSurveyEstablishment(itemType, itemId);
       }
       catch (Exception e)
       {
           e.printStackTrace();
           return surveyId;
       }
       boolean existeIdSurvey;
        try
        {
            existeIdSurvey = Funciones_Utilidades.checkIdSurveyExists(surveyId);
            Logger.debugSR1_Basic("SURVEY", "check survey exists" + surveyId  +" "+ existeIdSurvey + " itemid " + itemId + " itemtype "+ itemType);
            if (!existeIdSurvey)
            {
                surveyId = -1;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return surveyId;
        }
        boolean surveyHabilitadoRespuestas = false;
        try
        {

            surveyHabilitadoRespuestas = Funciones_Utilidades.checkSurveyResponsesAreEnabled(surveyId);

            if (!surveyHabilitadoRespuestas)
            {
                surveyId = -1;
            }
            Logger.debugSR1_Basic("SURVEY", "check survey checkSurveyResponsesAreEnabled " + surveyHabilitadoRespuestas);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return surveyId;
    }

    /**
     * Shows the NO_CONNECTION text as a toast-style AlertSR1 through MenuManager's fragment
     * manager; any failure, for instance when there is no MenuManager, is ignored.
     */
    public static void AlertaConnection()
    {

        try
        {
            AlertSR1 alert = new AlertSR1();
            TreeMap<String, String> hM = new TreeMap<String, String>();
            alert.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_TOAST_GENERIC, "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"), 0, 2, hM);
            alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Logs mensaje, then reports it to Crashlytics as a non-fatal Throwable. Each branch provokes
     * a NumberFormatException only to enter its catch. The Throwable that is logged is a new one
     * built from mensaje, not the caught exception, so tipo changes only which string fails to
     * parse.
     */
    public static void fuerzaNonTrashCrashlytics(String mensaje, int tipo)
    {
        Logger.debugEntire("LANZA NONCRASH CRASHLYTICS: " + mensaje);
        if(tipo == 1)
        {
            try
            {
                // Force an exception
                int k = Integer.parseInt("UUID_ERR");
            }
            catch (Exception e)
            {
                Crashlytics.logException(new Throwable(mensaje));
            }
        }
        else if(tipo == 4)
        {
            try
            {
                // Force an exception
                int k = Integer.parseInt("PMS_ERR");
            }
            catch (Exception e)
            {
                Crashlytics.logException(new Throwable(mensaje));
            }
        }
        else
        {
            try
            {
                // Force an exception
                int k = Integer.parseInt("ERR");
            }
            catch (Exception e)
            {
                Crashlytics.logException(new Throwable(mensaje));
            }
        }

    }

    /**
     * Rejects strings made only of spaces, but other whitespace counts as content: " \t" passes
     * here and fails checkStrTrim.
     */
    public static boolean checkStrNoEspacios(String s)
    {
        return s != null && !s.equals("") && s.replace(" ","").length() > 0;
    }

    /**
     * Integer.parseInt rules apply: "-42" is true; "4.2", " 42" and "2147483648" (one past the int
     * range) are false. Null is also false, caught as NumberFormatException.
     */
    public static boolean isInteger(String input)
    {
        try
        {
            Integer.parseInt(input);
            return true;
        }
        catch(NumberFormatException|NullPointerException e)
        {
            return false;
        }
    }

    /**
     * Package from the package_app preference, or this app's own package when none is stored,
     * followed by the start activity from Clase_Configuracion.
     */
    public static String getPackageClassTop(Context context)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
        String packageName = sharedpreferences.getString("package_app","") ;
        if(!Utils.checkStr(packageName))
        {
            // The stored value wins even when it differs from this app's own package.
            packageName = context.getPackageName().toString();
        }
        return (packageName + Clase_Configuracion.getIniActivity(context,false));

    }
    /**
     * getPackageTop and getPackage return the same value: the stored package_app, or this app's
     * package.
     */
    public static String getPackageTop(Context context)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
        String packageName = sharedpreferences.getString("package_app","") ;
        if(!Utils.checkStr(packageName))
        {
            packageName = context.getPackageName().toString();
        }
        return packageName;
    }
    public static String getPackage(Context context)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
        String packageName = sharedpreferences.getString("package_app","") ;
        if(!Utils.checkStr(packageName))
        {
            packageName = context.getPackageName().toString();
        }
        return packageName;
    }

    /**
     * Looks for three specific activity class names. It first checks the top activity of up to 100
     * running tasks, then, from API 21, the base activity of each of this app's tasks. A match in
     * either pass gives true, and an error in the first pass is caught so the second still runs.
     */
    public static boolean isActivityParquesEnable(Context context)
    {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        try
        {
            List runningTasks = am.getRunningTasks(100);
            for(int i = 0; i < runningTasks.size(); i++)
            {
                if((((ActivityManager.RunningTaskInfo)runningTasks.get(i)).topActivity.getClassName().equals("es.obnotix.parkparquesreunidos.Activity_Principal")) || (((ActivityManager.RunningTaskInfo)runningTasks.get(i)).topActivity.getClassName().equals("smart.resortuno.fragments.MenuManager")) || (((ActivityManager.RunningTaskInfo)runningTasks.get(i)).topActivity.getClassName().equals("smart.resortuno.ticketing.ScannerActivityTicketing")))
                {
                    return true;
                }
            }

        }
        catch(Exception e)
        {
            Logger.debugSR1_Full("PUSH", "", "");
            e.printStackTrace();
        }
        try
        {

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                // A task whose base intent has no component throws inside this try, which ends the
                // pass and leads to false.
                List<ActivityManager.AppTask> tasks = am.getAppTasks();
                for (int i = 0; i < tasks.size(); i++)
                {
                    if ((tasks.get(i).getTaskInfo().baseIntent.getComponent().getClassName().equals("es.obnotix.parkparquesreunidos.Activity_Principal")) ||(tasks.get(i).getTaskInfo().baseIntent.getComponent().getClassName().equals("smart.resortuno.fragments.MenuManager")) || (tasks.get(i).getTaskInfo().baseIntent.getComponent().getClassName().equals("smart.resortuno.ticketing.ScannerActivityTicketing"))) {
                        return true;
                    }
                }
            }
        }
        catch(Exception e)
        {

        }
        return false;
    }

    /**
     * Class of the top activity of the first running task. If that is empty or fails, it uses the
     * base activity of the first app task from API 21, and otherwise returns the empty className.
     */
    public static String getTopActivity(Context context)
    {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        String className = "";
        try
        {
            // get(0) throws on an empty task list; the catch leaves className empty so the
            // fallback below runs.
            className = am.getRunningTasks(1).get(0).topActivity.getClassName();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        if(Utils.checkStr(className))
        {
            return className;
        }

        String packageNameTopActivity = "";
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !am.getAppTasks().isEmpty())
        {
            packageNameTopActivity = am.getAppTasks().get(0).getTaskInfo().baseIntent.getComponent().getClassName();
            Logger.debugSR1_Full("topActivity","lollipop package " +packageNameTopActivity,"");
        }

        if(Utils.checkStr(packageNameTopActivity))
        {
            return packageNameTopActivity;
        }
        else
        {
            return className;
        }
    }
    /**
     * Same lookup as getTopActivity, one position lower: the second running task, then the second
     * app task.
     */
    public static String getSecondActivity(Context context)
    {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        String classNameSecondActivity = "";
        try
        {
            classNameSecondActivity = am.getRunningTasks(2).get(1).topActivity.getClassName();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        if(Utils.checkStr(classNameSecondActivity))
        {
            return classNameSecondActivity;
        }

        String packageNameSecondActivity = "";
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && am.getAppTasks().size() > 1)
        {
            packageNameSecondActivity = am.getAppTasks().get(1).getTaskInfo().baseIntent.getComponent().getClassName();
            Logger.debugSR1_Full("topActivity","lollipop package " +packageNameSecondActivity,"");
        }

        if(Utils.checkStr(packageNameSecondActivity))
        {
            return packageNameSecondActivity;
        }
        else
        {
            return classNameSecondActivity;
        }
    }

    /**
     * Returns the empty string unless the input is non-blank and starts with http, the whole URL
     * matches the pattern, and capture group 7 is exactly 11 characters long. Any exception during
     * matching also leaves it empty.
     */
    public static String getYoutubeVideoId(String youtubeUrl) // 11 characters in length.
    {
        String video_id="";
        if (youtubeUrl != null && youtubeUrl.trim().length() > 0 && youtubeUrl.startsWith("http"))
        {
            try
            {
                Pattern pattern = Pattern.compile(""
                        , Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(youtubeUrl);
                if (matcher.matches()){
                    String groupIndex1 = matcher.group(7);
                    if(groupIndex1!=null && groupIndex1.length()==11)
                        video_id = groupIndex1;
                }
            }
            catch(Exception e){}
        }
        return video_id;
    }

    /**
     * Looks up a drawable named notification in the package from getPackageTop. The passed icon
     * survives only when that package cannot be found; if the package exists but lacks the
     * drawable, getIdentifier returns 0 and 0 is returned.
     */
    public static int getNotificationIcon(Context context,int icon)
    {
        String packageName = getPackageTop(context);
        PackageManager pm = context.getPackageManager();
        Resources resApk = null;

        try
        {
            resApk = pm.getResourcesForApplication(packageName);
            icon = resApk.getIdentifier("notification", "drawable", packageName);
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return icon;
    }

    /**
     * Finishes MenuManager's current instance; a failure, such as there being no instance, is
     * logged and swallowed.
     */
    public static void cierraMenuManager()
    {
        try
        {
            Logger.debugSR1_Basic("posiciones", "cierraActividadesPrincipalYMenuManager 3");
            MenuManager.getMe().finish();
        }
        catch(Exception e)
        {
            Logger.debugSR1_Basic("posiciones", "cierraActividadesPrincipalYMenuManager 3 err");
            e.printStackTrace();
        }
    }

    /**
     * Para leer la cadena que representa el contenido de un archivo.
     *
     * @param stream El {@link java.io.InputStream} de la cadena de entrada.
     * @return La cadena que contiene el archivo que se va a leer.
     */
    public static String readInputStream(InputStream stream) throws IOException {
        // Construir el objeto String
        StringBuffer buffer = new StringBuffer();
        // Reads in 4096-char chunks with the platform default charset until read returns -1. The
        // stream is not closed here, so the caller keeps ownership of it.
        InputStreamReader reader = new InputStreamReader(stream);
        char[] aux = new char[4096];
        int cantidadLeida;
        while ((cantidadLeida = reader.read(aux)) != -1) {
            buffer.append(aux, 0, cantidadLeida);
        }
        return buffer.toString();
    }



    public static final String getGCMKey(Context context)
    {
        // Clave de acceso para autorización de notificaciones push
        return ( context.getString(R.string.mar_7) );
    }

    public static final String getUserAuthorizationChat(Context context)
    {
        return context.getString(R.string.mar_8);
    }
    public static final String getUserAuthorizationPassChat(Context context)
    {
        return UpdateStr.getStr("",context);
    }


    public static String getLanguageDefecto2(Context context)
    {
        return "en";
    }

    /**
     * Month numbers are 1-based: 1 gives "JAN" and 12 gives "DEC", while 0 or 13 give the empty
     * string. A Calendar.MONTH value starts at 0 and needs 1 added first.
     */
    public static String getMonthStrAbreviate(int mes)
    {
        switch (mes)
        {
            case 1:
                return "JAN";
            case 2:
                return "FEB";
            case 3:
                return "MAR";
            case 4:
                return "APR";
            case 5:
                return "MAY";
            case 6:
                return "JUN";
            case 7:
                return "JUL";
            case 8:
                return "AUG";
            case 9:
                return "SEP";
            case 10:
                return "OCT";
            case 11:
                return "NOV";
            case 12:
                return "DEC";

            default:
                return "";
        }
    }

    /**
     * Fixed percentages that match the factors used above: 6 and 3 equal
     * getTamanioMargenDoubleTemplate and getTamanioMargenTemplate; 4 is for search and 1 is the
     * minimum. The context argument is not read.
     */
    public static int getTamanioMargenSearchPorcent(Context context)
    {
        return 4 ;
    }
    public static int getTamanioMargenTemplateDoublePorcent(Context context)
    {
        return 6;
    }
    public static int getTamanioMargenTemplatePorcent(Context context)
    {
        return 3 ;
    }
    public static int getTamanioMargenTemplatePorcentMin(Context context)
    {
        return 1 ;
    }
    public static int getTamanioSeparador(Context context)
    {
        return 1;
    }

}
