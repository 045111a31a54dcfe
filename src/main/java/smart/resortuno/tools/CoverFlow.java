package smart.resortuno.tools;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * A Gallery that transforms each child around the center. With mTipo 1, side items are pushed back
 * in depth by their distance. Otherwise items rotate about Y and zoom by angle.
 */
public class CoverFlow extends Gallery implements GestureDetector.OnGestureListener {
	private Camera mCamera = new Camera();
	private int mMaxRotationAngle = 90;
	private int mMaxZoom = -120;
	private int mCoveflowCenter;
	private Context cont;
	
	final int DISTANCIA_TEXTO = 2;
	final int DISTANCIA_CENTRO = 5;
	
	private int mTipo = 0;

	public CoverFlow(Context context) {
		super(context);
		// Without this, Gallery never calls getChildStaticTransformation.
		this.setStaticTransformationsEnabled(true);
		cont=context;
	}

	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setStaticTransformationsEnabled(true);
		cont=context;
	}

	public CoverFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setStaticTransformationsEnabled(true);
		cont=context;
	}

	/**
	 * Get the max rotational angle of the image
	 * @return the mMaxRotationAngle
	 */
	public int getMaxRotationAngle() {
		return mMaxRotationAngle;
	}
	/**
	 * Set the max rotational angle of each image
	 * @param maxRotationAngle the mMaxRotationAngle to set
	 */
	public void setMaxRotationAngle(int maxRotationAngle) {
		mMaxRotationAngle = maxRotationAngle;
	}
	/**
	 * Get the max zoom of the roatational image
	 * @return the mMaxZoom
	 */
	public int getMaxZoom() {
		return mMaxZoom;
	}
	/**
	 * Set the max zoom of the rotational image
	 * @param maxZoom the mMaxZoom to set
	 */
	public void setMaxZoom(int maxZoom) {
		mMaxZoom = maxZoom;
	}
	
	public void setTipo(int tipo) {
		mTipo = tipo;
	}

	/**
	 * Get the Center of the Coverflow
	 * @return The center of this Coverflow.
	 */
	private int getCenterOfCoverflow() {
		// Center of the area inside the padding. For example, width 500 with padding 20/40 gives
		// (500 - 60) / 2 + 20 = 240.
		return (this.getWidth() - this.getPaddingLeft() - this.getPaddingRight()) / 2 
		+ this.getPaddingLeft();
	}

	/**
	 * Get the Center of the View
	 * @param view
	 * @return The center of the given view.
	 */
	private static int getCenterOfView(View view) {
		return view.getLeft() + view.getWidth() / 2;
	}

	/* (non-Javadoc)
	 * @see android.widget.Gallery#getChildStaticTransformation(android.view.View, android.view.animation.Transformation)
	 */
	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		
		final int childCenter = getCenterOfView(child);
		final int childWidth = child.getWidth();
		int rotationAngle = 0;

		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		
		// mCoveflowCenter is set only in onSizeChanged and is 0 before the first size change.
		int distanceFromCenter = Math.abs(mCoveflowCenter - childCenter);

		
		Log.i("mTipo", mTipo + " ");
		if(mTipo == 1){
			// A child exactly at the center gets no transform, so its cleared matrix stays
			// identity.
			if(childCenter<mCoveflowCenter)
				transformImageBitmapSmall(child, t,distanceFromCenter,childWidth/2);
			else if(childCenter>mCoveflowCenter)
				transformImageBitmapSmall(child, t,distanceFromCenter,childWidth);
			
			return true;
		}
		
		// The angle scales with the offset measured in child widths. With 90° max and width 200,
		// an offset of 100 gives 45°. Children left of the center get positive angles.
		rotationAngle = (int) (((float)(mCoveflowCenter - childCenter)/ childWidth) *mMaxRotationAngle);
		
		// Offsets beyond one child width are clamped to ±mMaxRotationAngle.
		if(Math.abs(rotationAngle) > mMaxRotationAngle)
			rotationAngle = (rotationAngle < 0) ? -mMaxRotationAngle : mMaxRotationAngle;
		
		transformImageBitmap(child, t, rotationAngle);
		return true;
	}

	/* (non-Javadoc)
	 * @see android.view.View#onSizeChanged(int, int, int, int)
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// getWidth() already returns the new width here, so the center is current before Gallery
		// re-lays out.
		mCoveflowCenter = getCenterOfCoverflow();
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	/**
	 * Rotates and zooms the given child according to its rotation angle.
	 * 
	 * @param child
	 *            Image in the gallery
	 * @param t
	 *            transformation
	 * @param rotationAngle
	 */
	private void transformImageBitmap(View child, Transformation t, int rotationAngle) {
		// The Camera is shared by all children. save/restore keeps one child's moves from
		// affecting the next.
		mCamera.save();
		final Matrix imageMatrix = t.getMatrix();
		// The pivot uses layout-param sizes, so children need explicit pixel width and height.
		final int imageHeight = child.getLayoutParams().height;
		final int imageWidth = child.getLayoutParams().width;
		final int rotation = Math.abs(rotationAngle);

		// Base depth is 100. With mMaxZoom -120, a 0° child ends at z = -20 (larger), a 60° child
		// at 100 - 120 + 90 = 70, and a child at the full angle stays at 100.
		mCamera.translate(0.0f, 0.0f, 100.0f);

		// As the angle of the view gets less, zoom in
		if (rotation < mMaxRotationAngle) {
			float zoomAmount = (float) (mMaxZoom + (rotation * 1.5));
			mCamera.translate(0.0f, 0.0f, zoomAmount);
		}

		mCamera.rotateY(rotationAngle);
		mCamera.getMatrix(imageMatrix);
		// Moves the pivot to the image center so rotation and depth act around the middle, not the
		// top-left corner.
		imageMatrix.preTranslate(-(imageWidth / 2), -(imageHeight / 2));
		imageMatrix.postTranslate((imageWidth / 2), (imageHeight / 2));
		mCamera.restore();
	}
	
	/**
	 * Like transformImageBitmap, but always applies the full mMaxZoom whatever the angle.
	 */
	private void transformImageBitmapCenter(View child, Transformation t, int rotationAngle) {
		mCamera.save();
		final Matrix imageMatrix = t.getMatrix();
		final int imageHeight = child.getLayoutParams().height;
		final int imageWidth = child.getLayoutParams().width;
		final int rotation = Math.abs(rotationAngle);

		mCamera.translate(0.0f, 0.0f, 100.0f);
		float zoomAmount = (float) (mMaxZoom);	
		mCamera.translate(0.0f, 0.0f, zoomAmount);
		mCamera.rotateY(rotationAngle);
		mCamera.getMatrix(imageMatrix);
		imageMatrix.preTranslate(-(imageWidth / 2), -(imageHeight / 2));
		imageMatrix.postTranslate((imageWidth / 2), (imageHeight / 2));
		
		mCamera.restore();
	}
	
	private void transformImageBitmapSmaller(View child, Transformation t, int distanceFromCX,int TAM) {
		mCamera.save();
		final Matrix imageMatrix = t.getMatrix();
		final int imageHeight = child.getLayoutParams().height;
		final int imageWidth = child.getLayoutParams().width;
		
		mCamera.translate(0.0f, 0.0f, (1.0f*distanceFromCX));
		mCamera.getMatrix(imageMatrix);
		imageMatrix.preTranslate(-(imageWidth / 2), -(imageHeight / 2));
		imageMatrix.postTranslate((imageWidth / 2), (imageHeight / 2));
		
		mCamera.restore();
	}
	
	private void transformImageBitmapSmall(View child, Transformation t, int distanceFromCX,int TAM) {
		mCamera.save();
		final Matrix imageMatrix = t.getMatrix();
		final int imageHeight = child.getLayoutParams().height;
		final int imageWidth = child.getLayoutParams().width;
		
		// Depth equals the pixel distance from the center, so a child 150 px away sits at z = 150
		// and looks smaller. The centered child stays at z = 0.
		mCamera.translate(0.0f, 0.0f, (1.0f*distanceFromCX));
		mCamera.getMatrix(imageMatrix);
		imageMatrix.preTranslate(-(imageWidth / 2), -(imageHeight / 2));
		imageMatrix.postTranslate((imageWidth / 2), (imageHeight / 2));
		
		mCamera.restore();
	}

}
