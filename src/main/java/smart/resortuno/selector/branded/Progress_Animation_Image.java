/*
 * Holds named animation-type strings for image-loading progress bars, plus a helper that hides a
 * given progress bar.
 */
package smart.resortuno.selector.branded;

import android.view.View;
import android.widget.ProgressBar;

public class Progress_Animation_Image {

    public final static String Type_Pulse = "Pulse";
    public final static String Type_DoubleBounce = "DoubleBounce";
    public final static String Type_ChasingDots = "ChasingDots";
    public final static String Type_CubeGrid = "CubeGrid";
    public final static String Type_FadingCircle = "FadingCircle";
    public final static String Type_FoldingCube = "FoldingCube";
    public final static String Type_WanderingCubes = "WanderingCubes";
    public final static String Type_ThreeBounce = "ThreeBounce";
    public final static String Type_Circle = "Circle";
    public final static String Type_RotatingPlane = "RotatingPlane";
    public final static String Type_RotatingCircle= "RotatingCircle";
    public final static String Type_Wave = "Wave";


    /**
     * Makes the bar invisible. Any exception, such as one from a null bar, is caught and dropped.
     */
    public static void setAnimation (ProgressBar progressBar, String Type_Progres_Bar ){
        try {

            progressBar.setVisibility(View.INVISIBLE);

        }catch (Exception ignored){

        }
    }
}
