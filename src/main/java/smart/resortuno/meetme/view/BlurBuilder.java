/*
 * Produces a blurred copy of a bitmap with RenderScript's intrinsic blur, after rescaling the
 * input by a scale factor. Both overloads follow the same path. They scale into a work bitmap and
 * copy it into a separate output bitmap. They then blur from the work allocation into the output
 * allocation and copy the result back. The RenderScript context is released in a finally block.
 * The two-argument version uses fixed constants and lets exceptions propagate, while the
 * four-argument version takes scale and radius and returns the input image if anything throws.
 */
package smart.resortuno.meetme.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBuilder {
	/**
	 * A scale of 1 keeps the work bitmap the same size as the input, so a 200x100 image stays
	 * 200x100.
	 */
	private static final float BITMAP_SCALE = 1f;
	private static final float BLUR_RADIUS = 2f;
 
	public static Bitmap blur(Context context, Bitmap image) {
 
		Bitmap outputBitmap = null;
		Bitmap workBitmap = Bitmap.createScaledBitmap(image,
				Math.round(image.getWidth() * BITMAP_SCALE),
				Math.round(image.getHeight() * BITMAP_SCALE), false);
		// The blur reads from workBitmap and writes into this second bitmap, so input and output
		// never share pixels.
		outputBitmap = Bitmap.createBitmap(workBitmap);
		RenderScript renderScript = RenderScript.create(context);
		try {
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { //Si la versión de Android es inferior a la 4.2 no se podra hacer blur con el script.
			ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript,Element.U8_4(renderScript));
			Allocation tmpIn = Allocation.createFromBitmap(renderScript, workBitmap);
			Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);
			theIntrinsic.setRadius(BLUR_RADIUS);
			theIntrinsic.setInput(tmpIn);
			theIntrinsic.forEach(tmpOut);
			tmpOut.copyTo(outputBitmap);
			tmpIn.destroy();
			tmpOut.destroy();
			theIntrinsic.destroy();
		}else{
			// Below API 17 the scaled copy is returned without any blur.
			outputBitmap = workBitmap;
		}
		} finally {
			// Runs even when the blur throws, so the context is always released.
			renderScript.destroy();
		}
		return outputBitmap;
	}
	
	/**
	 * Both sides are multiplied by the scale and then rounded: 0.5 on a 301x200 image gives
	 * 151x100. The radius must lie within ScriptIntrinsicBlur's accepted range of above 0 up to
	 * 25. Any exception, including an out-of-range radius, ends in the catch and hands back the
	 * unmodified input.
	 */
	public static Bitmap blur(Context context, Bitmap image, float BITMAP_SCAL, float BLUR_RADIU) {
		RenderScript renderScript = null;
		try{
			Bitmap outputBitmap = null;
			Bitmap workBitmap = Bitmap.createScaledBitmap(image,
					Math.round(image.getWidth() * BITMAP_SCAL),
					Math.round(image.getHeight() * BITMAP_SCAL), false);
			outputBitmap = Bitmap.createBitmap(workBitmap);
			renderScript = RenderScript.create(context);

			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { //Si la versión de Android es inferior a la 4.2 no se podra hacer blur con el script.
				ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript,Element.U8_4(renderScript));
				Allocation tmpIn = Allocation.createFromBitmap(renderScript, workBitmap);
				Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);
				theIntrinsic.setRadius(BLUR_RADIU);
				theIntrinsic.setInput(tmpIn);
				theIntrinsic.forEach(tmpOut);
				tmpOut.copyTo(outputBitmap);
				tmpIn.destroy();
				tmpOut.destroy();
				theIntrinsic.destroy();
			}else{
				outputBitmap = workBitmap;
			}
			return outputBitmap;
		}catch(Exception e){
			return image;
		}finally{
			if (renderScript != null) {
				renderScript.destroy();
			}
		}
	}
	
}
