/*
 * A Gallery that enables static child transformations, so getChildStaticTransformation is
 * consulted for each child before drawing. onSizeChanged caches the horizontal center of the
 * padded content area, and the transformation measures each child's center against it, with
 * version choosing which branch runs. The private helpers fill a child's matrix from a shared
 * Camera by moving it along the z axis, in one case also rotating it around the y axis, and in two
 * cases fading it by distance, pivoting on the child's layout-param center. mMaxRotationAngle and
 * mMaxZoom tune the rotating helper.
 */
package smart.resortuno.tools;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

public class TimeMachine extends Gallery implements GestureDetector.OnGestureListener {
	private int mCoveflowCenter;

	private TextView text_fecha;
	private ImageView im_coverflow;
	private TextView text_hour;
	private TextView text_name;
	private TextView text_namefecha;
	private Camera mCamera = new Camera();
	private int mMaxRotationAngle = 90;
	/**
	 * Minimum pixel offset to the right of center that the version 0 branch tests for.
	 */
	final int DISTANCIA_TEXTO=5;
	/**
	 * Base z offset in the rotating helper; a negative value moves the child toward the camera,
	 * making it look larger.
	 */
	private int mMaxZoom = -120;
	/**
	 * Selects the branch in getChildStaticTransformation: 0, 1, or neither for any other value.
	 */
	private int version=0;

	public TimeMachine(Context context) {
		super(context);
		// Without this flag Gallery would not call getChildStaticTransformation, which is why each
		// constructor sets it.
		this.setStaticTransformationsEnabled(true);
	}
	
	public TimeMachine(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setStaticTransformationsEnabled(true);
	}
	
	public TimeMachine(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setStaticTransformationsEnabled(true);
	}
	
	
	public int getMaxRotationAngle() {
		return mMaxRotationAngle;
	}

	public void setMaxRotationAngle(int maxRotationAngle) {
		mMaxRotationAngle = maxRotationAngle;
	}

	public int getMaxZoom() {
		return mMaxZoom;
	}

	public void setMaxZoom(int maxZoom) {
		mMaxZoom = maxZoom;
	}

	
	
	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	private int getCenterOfCoverflow() {
		// Center of the content area, e.g. width 1000 with left padding 20 and right padding 40
		// gives 940/2 + 20 = 490.
		return (getWidth() - getPaddingLeft() - getPaddingRight())/2 + getPaddingLeft();
	}

	private static int getCenterOfView(View view) {
		// Child center in the Gallery's coordinates, directly comparable with mCoveflowCenter.
		return view.getLeft() + view.getWidth()/2;
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		final int childCenter = getCenterOfView(child);
		final int childWidth = child.getWidth();

		// clear resets t to an identity matrix with full alpha, and returning true makes the
		// framework apply t when drawing the child.
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
	
		// A pixel distance between the child and gallery centers.
		int rotationAngle2 = Math.abs(mCoveflowCenter - childCenter);
		
		
		if(this.version==0) {
			if( childCenter == mCoveflowCenter ) {
				;
			}
			else {
				if(childCenter - mCoveflowCenter >= DISTANCIA_TEXTO  ){
					int of=(mCoveflowCenter - childCenter);
					
				}
				
			}
	
		}
		else if(this.version==1) {
			if( childCenter == mCoveflowCenter ) {
				;
			}
			else {
				
					int of=childCenter - mCoveflowCenter;
					
				
			}
	
		}
		
		

		
		return true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The center is cached only here, so it stays 0 until the first size change.
		mCoveflowCenter = getCenterOfCoverflow();
		super.onSizeChanged(w, h, oldw, oldh);
	}



	/**
	 * Layout-param width and height must be real pixel sizes; MATCH_PARENT and WRAP_CONTENT are
	 * negative constants and would move the pivot off the child.
	 */
	private void transformImageBitmap(View view, Transformation t, int rotationAngle) {
		mCamera.save();
		final Matrix imageMatrix = t.getMatrix();
		final int imageHeight = view.getLayoutParams().height;
		final int imageWidth = view.getLayoutParams().width;
		final int rotation = Math.abs(rotationAngle);

			mCamera.translate(0.0F, 0.0F, 100.0F);

			// Below mMaxRotationAngle the child is pulled closer: with the defaults and rotation
			// 40, zoom is -120 + 60 = -60, so net z is 100 - 60 = 40.
			if (rotation < mMaxRotationAngle) {
				

				float zoomAmount = (float) ((float) mMaxZoom + (rotation * 1.5));
				mCamera.translate(0.0F, 0.0F, zoomAmount);

			}

			mCamera.rotateY(rotationAngle);
		
			mCamera.getMatrix(imageMatrix);
			// Moving the origin to the child's center before the camera matrix and back afterwards
			// makes rotation and depth pivot on that center.
			imageMatrix.preTranslate(-(imageWidth/2), -(imageHeight/2));
			imageMatrix.postTranslate((imageWidth/2), (imageHeight/2));
			
		
		// restore undoes this call's translate and rotate, so the shared camera starts clean for
		// the next child.
		mCamera.restore();

	}

	private void transformImageBitmapLeft(View view, Transformation t, int rotationAngle,int width_item) {
		
		
		mCamera.save();
		final Matrix imageMatrix = t.getMatrix();
		final int imageHeight = view.getLayoutParams().height;
		final int imageWidth = view.getLayoutParams().width;
		


		mCamera.translate(0.0F, 0.0F, -1.0F*rotationAngle);

			
			float transparente=0.0F;
			
			// Alpha falls linearly with distance: width 200 and angle 50 give 0.75; beyond the
			// item width it stays 0, hiding the child.
			if( rotationAngle <= width_item ){
				transparente=(float)1.0-(float)rotationAngle/(float)width_item;
			}
			
			t.setAlpha(transparente);
		
			mCamera.getMatrix(imageMatrix);
			imageMatrix.preTranslate(-(imageWidth/2), -(imageHeight/2));
			imageMatrix.postTranslate((imageWidth/2), (imageHeight/2));
			
		
				mCamera.restore();
	}
	
	private void transformImageBitmapRight(View view, Transformation t, int rotationAngle,int width_item) {
		
		
		mCamera.save();
		final Matrix imageMatrix = t.getMatrix();
		final int imageHeight = view.getLayoutParams().height;
		final int imageWidth = view.getLayoutParams().width;
		


		// Positive z pushes the child away as the distance grows, opposite to the left helper.
		mCamera.translate(0.0F, 0.0F, 1.0F*rotationAngle);

		float transparente;
		
		// Alpha only changes while the item is within its own width; it stays between 0.5 and 1.0
		if( rotationAngle <= width_item ){
			
			// With width 200, angle 50 gives 0.75, capped to 0.5, so alpha is 1.0, while angle 150
			// gives 0.25, so 0.75; past the width alpha keeps the value clear set.
			transparente=(float)1.0-(float)rotationAngle/(float)width_item;
			if(transparente>0.50){
				transparente=0.50F;
			}
			transparente=transparente+(float)0.50;
			
			t.setAlpha(transparente);
		}
		
			mCamera.getMatrix(imageMatrix);
			imageMatrix.preTranslate(-(imageWidth/2), -(imageHeight/2));
			imageMatrix.postTranslate((imageWidth/2), (imageHeight/2));
			
		
				mCamera.restore();
	}
	
	
	private void transformImageBitmapLeftPlane(View view, Transformation t, int rotationAngle,int width_item) {
		
		
		mCamera.save();
		final Matrix imageMatrix = t.getMatrix();
		final int imageHeight = view.getLayoutParams().height;
		final int imageWidth = view.getLayoutParams().width;
		

		
			// Pushes the child back by its distance with no rotation or alpha, the same direction
			// as the right plane helper.
			float orden= (float) (rotationAngle*1.0);
			mCamera.translate(0.0F, 0.0F,orden);


		
			mCamera.getMatrix(imageMatrix);
			imageMatrix.preTranslate(-(imageWidth/2), -(imageHeight/2));
			imageMatrix.postTranslate((imageWidth/2), (imageHeight/2));
			
		
		mCamera.restore();
	}

	private void transformImageBitmapRightPlane(View view, Transformation t, int rotationAngle,int width_item) {
		
		
		mCamera.save();
		final Matrix imageMatrix = t.getMatrix();
		final int imageHeight = view.getLayoutParams().height;
		final int imageWidth = view.getLayoutParams().width;
		


		mCamera.translate(0.0F, 0.0F, 1.0F*rotationAngle);



		
			mCamera.getMatrix(imageMatrix);
			imageMatrix.preTranslate(-(imageWidth/2), -(imageHeight/2));
			imageMatrix.postTranslate((imageWidth/2), (imageHeight/2));
			
		
				mCamera.restore();
	}
	
}
