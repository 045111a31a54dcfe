/*
 * Draws a filled, anti-aliased circle in the given colour, sized from the width and height passed
 * in rather than the measured view size.
 */
package smart.resortuno.new_frontpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class View_Globe_Background extends View{

	private Paint paint;
	int width=0;
	int height=0;
	public View_Globe_Background(Context context,int width,int height,int color) {
		super(context);
		this.width=width;
		this.height=height;
		this.paint=new Paint();
		this.paint.setColor(color);
		this.paint.setAntiAlias(true);
	}
	
	@Override
    protected void onDraw(Canvas canvas) {
		// Radius is half the width, so width 100 and height 60 give radius 50 at (50,30), clipped
		// top and bottom.
		canvas.drawCircle(this.width/2, this.height/2, this.width/2, paint);
	}

}
