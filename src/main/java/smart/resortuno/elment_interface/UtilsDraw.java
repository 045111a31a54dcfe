/*
 * Builds ARGB_8888 bitmaps for UI backgrounds: solid rounded rectangles, rectangles with a stroked
 * or layered border, and badges with white label text. Every method is static and allocates its
 * own Paint, Canvas and Bitmap, so there is no shared state and calls may come in any order. The
 * text variants first pick a font size, then pass the canvas to drawMultilineText, which wraps
 * words using calculateWidthFromFontSize and calculateHeightFromFontSize. The top-corner layer
 * variants get their shape from getRoundedCornerBitmap, which masks a finished layer.
 */
package smart.resortuno.elment_interface;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.shapes.RoundRectShape;

import java.util.ArrayList;

import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

public class UtilsDraw {

	/**
	 * Returns a w×h transparent bitmap filled with one rounded rectangle of the given color, using
	 * dobrocurvatura as both the x and the y corner radius.
	 */
	public static Bitmap CreateBackground(int w, int h, int dobrocurvatura, int color)
	{
		Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, w, h);
		final RectF rectF = new RectF(rect);
		final float roundPx = dobrocurvatura;

		paint.setAntiAlias(true);
		// All-zero ARGB paints transparent black, so pixels outside the rounded corners stay fully
		// transparent.
		canvas.drawARGB(0x00, 0x00, 0x00, 0x00);

		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(output, rect, rect, paint);
		return output;
	}


	/**
	 * Draws the same rounded background as CreateBackground, then centres white wrapped text on
	 * it. The font size is the relative size returned for size, and the text box is the whole
	 * bitmap.
	 */
	public static Bitmap CreateBackgroundWidthTextAdvance(int dobrocurvatura, int w, int h, int color, String Texto, int size, int pading_left_porcent, Context context)
	{
		int width_tv = Utils.getWidthDevice(context);
		int text_height = calculateHeightFromFontSize(Texto, Funciones_Utilidades.obtener_tam_letra_relativo(context, size));

		Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, w,  h);
		final RectF rectF = new RectF(rect);
		final float roundPx = dobrocurvatura;

		paint.setAntiAlias(true);
		canvas.drawARGB(0x00, 0x00, 0x00, 0x00);

		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(output, rect, rect, paint);


		Rect boundsText = new Rect(0, 0, w,  h);

		Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, size));

		mTextPaint.setTextAlign(Paint.Align.CENTER);
		// Center alignment puts each line's midpoint on x = w/2. With tipo 1 the block is not
		// shifted upward, and factor 1 makes the line step equal to the text's own glyph height.
		drawMultilineText(Texto, (w / 2), (h / 2), mTextPaint, canvas, Funciones_Utilidades.obtener_tam_letra_relativo(context, size), boundsText, 1, 1);

		return output;
	}


	/**
	 * Sizes the bitmap to the label rather than taking w and h. The width is the measured text
	 * width plus 10% of the device width, and the height is 1.5 × height.
	 */
	public static Bitmap CreateBackgroundWidthText(int dobrocurvatura, int color, String Texto, int height, Context context)
	{
		int width_tv = Utils.getWidthDevice(context);
		int width_text = (int)(width_tv * 0.1);
		int padding_right = (int)(width_tv * 0.4);
		// The font size fits a fixed sample phrase into 40% of the device width, capped so a line
		// is no taller than 1.5 × height. It therefore does not depend on Texto.
		float textSize = SetTextSize("hola que tal estas", padding_right, (int)(height * 1.5));

		Bitmap output = Bitmap.createBitmap(calculateWidthFromFontSize(Texto, (int)textSize) + width_text, (int)(height*1.5), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, calculateWidthFromFontSize(Texto, (int)textSize) + width_text,  (int)(height * 1.5));
		final RectF rectF = new RectF(rect);
		final float roundPx = dobrocurvatura;

		paint.setAntiAlias(true);
		canvas.drawARGB(0x00, 0x00, 0x00, 0x00);

		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(output, rect, rect, paint);


		Rect boundsText = new Rect(0, 0, calculateWidthFromFontSize(Texto, (int)textSize) + width_text,  (int)(height * 1.5));

		Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setTextSize(textSize);

		mTextPaint.setTextAlign(Paint.Align.LEFT);

		// With a device width of 1000, width_text is 100, so text starts at x = 50, leaving half
		// the extra margin on each side. With height 40 the bitmap is 60 tall and the baseline
		// sits at 42, which is 0.7 of that.
		drawMultilineText(Texto, (int)(width_text * 0.5), (int)(boundsText.height()*0.7), mTextPaint, canvas, (int)textSize, boundsText, 1);

		return output;
	}



	/**
	 * The cast requires context to be an Activity; any other Context throws ClassCastException.
	 * Example: textSize 20, desiredWidth 2 and scaledDensity 2 give 20.
	 */
	private static void setTextSizeForWidth(Paint paint, float desiredWidth,
											String text, float textSize, Context context) {

		paint.setTextSize(textSize);
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);

		// Scale the size by the desired width and the display's scaled density.
		float desiredTextSize = textSize * desiredWidth / ((Activity)context).getResources().getDisplayMetrics().scaledDensity;

		// Set the paint for that size.
		paint.setTextSize( desiredTextSize);
	}

	/**
	 * Returns a copy enlarged by pading on every side, with a rounded rectangle of color behind
	 * the original. For example, 100×50 with pading 5 gives 110×60. The input bitmap is recycled,
	 * so callers must not use it afterwards.
	 */
	private static Bitmap addWhiteBorder(Bitmap bmp, int pading, int curvatura, int color) {
		Bitmap bmpWithBorder = Bitmap.createBitmap(bmp.getWidth() + pading * 2, bmp.getHeight() + pading * 2, bmp.getConfig());
		Canvas canvas = new Canvas(bmpWithBorder);


		final Paint paint1 = new Paint();
		paint1.setAntiAlias(true);

		canvas.drawARGB(0x00, 0x00, 0x00, 0x00);

		paint1.setColor(color);
		final Rect rect1 = new Rect(0, 0, bmp.getWidth() + 2*pading,  bmp.getHeight() + 2*pading);
		final RectF rectF1 = new RectF(rect1);
		final float roundPx = curvatura;

		canvas.drawRoundRect(rectF1, roundPx, roundPx, paint1);


		canvas.drawBitmap(bmp, pading, pading, null);
		bmp.recycle();
		return bmpWithBorder;
	}

	/**
	 * Grows the bitmap by pading in total, not per side, and draws a white stroke pading wide
	 * around the pasted image with a fixed corner radius of 6. The input bitmap is recycled.
	 */
	private static Bitmap addWhiteBorder_Stroke(Bitmap bmp, int pading, int curvatura, int color) {
		Bitmap bmpWithBorder = Bitmap.createBitmap(bmp.getWidth() + pading, bmp.getHeight() + pading, bmp.getConfig());
		Canvas canvas = new Canvas(bmpWithBorder);
		canvas.drawBitmap(bmp, pading, pading, null);

		Paint clearPaint = new Paint();
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

		Rect rect1 = new Rect(pading/2, pading/2, bmp.getWidth()+pading/2,  bmp.getHeight() + pading/2);
		final RectF rectF1 = new RectF(rect1);
		clearPaint.setAntiAlias(true);

		Paint paint1 = new Paint();
		paint1.setAntiAlias(true);
		paint1.setStrokeWidth(pading);
		paint1.setStyle(Paint.Style.STROKE);
		paint1.setColor(Color.WHITE);

		final float roundPx = 6;

		canvas.drawRoundRect(rectF1, roundPx, roundPx, paint1);

		bmp.recycle();
		return bmpWithBorder;
	}


	/**
	 * Fills a rounded rectangle with color, then strokes its outline with color_border at width
	 * pading.
	 */
	public static Bitmap CreateBackgroundBorder(int w, int h, int dobrocurvatura, int color, int pading, int color_border)
	{
		Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		Rect rect1 = new Rect(0, 0, w, h);

		// On a new bitmap canvas the clip bounds are the whole bitmap, so rect1 stays (0,0,w,h).
		canvas.getClipBounds(rect1);
		final RectF rectF1 = new RectF(rect1);
		final float roundPx = dobrocurvatura;

		canvas.drawARGB(0x00, 0x00, 0x00, 0x00);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		canvas.drawRoundRect(rectF1, roundPx, roundPx, paint);


		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(pading);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setColor(color_border);
		paint.setAntiAlias(true);

		// A stroke is centred on its path, so the rounded path is inset by pading/2 and the outer
		// edge of the stroke meets the bitmap edge. For pading 6 the inset is 3 and the stroke
		// covers 0..6. Integer division means an odd pading, such as 5, insets by 2 and leaves
		// half a pixel outside.
		if(dobrocurvatura > 0) {
			// inset by half the stroke so the border stays inside the bitmap
			rectF1.set(rect1);
			rectF1.left += pading/2;
			rectF1.right -= pading/2;
			rectF1.top += pading/2;
			rectF1.bottom -= pading/2;
			canvas.drawRoundRect(rectF1, roundPx, roundPx, paint);
			// Restores rectF1 to the full bitmap bounds after the inset draw.
			rectF1.left -= pading/2;
			rectF1.right += pading/2;
			rectF1.top -= pading/2;
			rectF1.bottom += pading/2;
		}
		else
		{
			// With no curvature the stroke follows the bitmap edge, so only its inner half,
			// pading/2 wide, lands inside the bitmap.
			canvas.drawRect(rect1, paint);
		}

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		canvas.drawBitmap(output, rect1, rect1, paint);

		return output;
	}

	/**
	 * Paints an outer rounded rectangle in color_border, then an inner one inset by pading on each
	 * side in color, both with the same radius. For 200×100 with pading 4 the inner rectangle is
	 * (4,4,196,96), leaving a 4 px border band.
	 */
	public static Bitmap CreateBackgroundBorderDobleCapa(int w, int h, int dobrocurvatura, int color, int pading, int color_border)
	{
		Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		Rect rect1 = new Rect(0, 0, w, h);

		final RectF rectF1 = new RectF(rect1);
		final float roundPx = dobrocurvatura;

		Rect rect2 = new Rect(rect1.left+pading, rect1.top+pading, rect1.right-pading,  rect1.bottom-pading);
		final RectF rectF2 = new RectF(rect2);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color_border);
		paint.setAntiAlias(true);
		canvas.drawRoundRect(rectF1, roundPx, roundPx, paint);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		paint.setAntiAlias(true);
		canvas.drawRoundRect(rectF2, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		canvas.drawBitmap(output, rect1, rect1, paint);

		return output;
	}

	/**
	 * Builds full-size solid layers for the border and the fill, then rounds only their top
	 * corners through getRoundedCornerBitmap. The border layer covers the whole bitmap, and the
	 * fill layer's pixels inside rect2 are copied in place over it.
	 */
	public static Bitmap CreateBackgroundBorderDobleCapaSuperior(int w, int h, int dobrocurvatura, int color, int pading, int color_border)
	{
		Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Rect rect1 = new Rect(0, 0, w, h);

		final float roundPx = dobrocurvatura;

		Rect rect2 = new Rect(rect1.left+pading, rect1.top+pading, rect1.right-pading,  rect1.bottom-pading);

		Bitmap output1 = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		final Paint paint1 = new Paint();
		paint1.setColor(color_border);
		paint1.setAntiAlias(true);
		paint1.setStyle(Paint.Style.FILL);
		new Canvas(output1).drawRect(rect1, paint1);

		Bitmap output2 = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		final Paint paint2 = new Paint();
		Canvas canvas2 = new Canvas(output2);
		paint2.setColor(color);
		paint1.setAntiAlias(true);
		paint1.setStyle(Paint.Style.FILL);
		canvas2.drawRect(rect1, paint2);

		// top corners rounded only
		canvas.drawBitmap(getRoundedCornerBitmap(output1, (int)roundPx, (int)roundPx, (int)roundPx, (int)roundPx, 0, 0, 0, 0), rect1, rect1, paint1);
		// Source and destination are both rect2, so this crops the fill layer without scaling it.
		canvas.drawBitmap(getRoundedCornerBitmap(output2, (int)roundPx, (int)roundPx, (int)roundPx, (int)roundPx, 0, 0, 0, 0), rect2, rect2, paint1);
		// Only the two solid layers are recycled here; the rounded copies are separate bitmaps.
		output1.recycle();
		output2.recycle();
		return output;
	}

	/**
	 * Draws the same two rounded layers as CreateBackgroundBorderDobleCapa, with all four corners
	 * rounded.
	 */
	public static Bitmap CreateBackgroundBorderDobleCapaInferior(int w, int h, int dobrocurvatura, int color, int pading, int color_border)
	{
		Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		Rect rect1 = new Rect(0, 0, w, h);

		final RectF rectF1 = new RectF(rect1);
		final float roundPx = dobrocurvatura;

		Rect rect2 = new Rect(rect1.left+pading, rect1.top+pading, rect1.right-pading,  rect1.bottom-pading);
		final RectF rectF2 = new RectF(rect2);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color_border);
		paint.setAntiAlias(true);
		canvas.drawRoundRect(rectF1, roundPx, roundPx, paint);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		paint.setAntiAlias(true);
		canvas.drawRoundRect(rectF2, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		canvas.drawBitmap(output, rect1, rect1, paint);

		return output;
	}

	/**
	 * Composes the same way as CreateBackgroundBorderDobleCapaSuperior: a full border layer, then
	 * a fill layer cropped to rect2, each with only the top corners rounded.
	 */
	public static Bitmap CreateBackgroundBorderDobleCapaIntermedio(int w, int h, int dobrocurvatura, int color, int pading, int color_border)
	{
		Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Rect rect1 = new Rect(0, 0, w, h);

		final float roundPx = dobrocurvatura;

		Rect rect2 = new Rect(rect1.left+pading, rect1.top+pading, rect1.right-pading,  rect1.bottom-pading);

		Bitmap output1 = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		final Paint paint1 = new Paint();
		Canvas canvas1 = new Canvas(output1);
		paint1.setColor(color_border);
		canvas1.drawRect(rect1, paint1);

		Bitmap output2 = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		final Paint paint2 = new Paint();
		Canvas canvas2 = new Canvas(output2);
		paint2.setColor(color);
		canvas2.drawRect(rect1, paint2);

		paint1.setStyle(Paint.Style.FILL);
		paint1.setColor(Color.BLUE);
		paint1.setAntiAlias(true);
		canvas.drawBitmap(getRoundedCornerBitmap(output1, (int)roundPx, (int)roundPx, (int)roundPx, (int)roundPx, 0, 0, 0, 0), rect1, rect1, paint1);

		paint1.setStyle(Paint.Style.FILL);
		paint1.setColor(Color.CYAN);
		paint1.setAntiAlias(true);
		canvas.drawBitmap(getRoundedCornerBitmap(output2, (int)roundPx, (int)roundPx, (int)roundPx, (int)roundPx, 0, 0, 0, 0), rect2, rect2, paint1);

		output1.recycle();
		output2.recycle();
		return output;
	}

	/**
	 * Produces the same border and fill rounded layers as CreateBackgroundBorderDobleCapa.
	 */
	public static Bitmap CreateBackgroundBorderDobleCapaWithImage(int w, int h, int dobrocurvatura, int color, int pading, int color_border, Bitmap background)
	{
		Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		Rect rect1 = new Rect(0, 0, w, h);

		final RectF rectF1 = new RectF(rect1);
		final float roundPx = dobrocurvatura;

		Rect rect2 = new Rect(rect1.left+pading, rect1.top+pading, rect1.right-pading,  rect1.bottom-pading);
		final RectF rectF2 = new RectF(rect2);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color_border);
		paint.setAntiAlias(true);
		canvas.drawRoundRect(rectF1, roundPx, roundPx, paint);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		paint.setAntiAlias(true);
		canvas.drawRoundRect(rectF2, roundPx, roundPx, paint);


		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		canvas.drawBitmap(output, rect1, rect1, paint);

		return output;
	}


	/**
	 * Breaks text into lines no wider than maxLineWidth and draws them downward from baseline y.
	 * maxLineWidth must fit at least one character, because the loop only advances by what
	 * breakText accepts.
	 */
	public static void splitAndDrawLines(Canvas canvas,String text, int x, int y, Paint paint, int maxLineWidth){
		//max is x + maxLineWidth
		ArrayList<String> lines = new ArrayList<>();

		while(!text.isEmpty()){
			// breakText returns how many leading characters fit within maxLineWidth when measured
			// forward.
			int end = paint.breakText(text, true, maxLineWidth, null);
			lines.add(text.substring(0, end));
			text = text.substring(end);
		}

		int measuredHeight=0;
		Rect bounds = new Rect();
		for(String line : lines){
			canvas.drawText(line, x, y+measuredHeight, paint);
			paint.getTextBounds(line, 0, line.length(), bounds);
			// Each line moves the next one down by its own glyph-bounds height, so the spacing
			// varies with the letters in each line.
			measuredHeight+= bounds.height();
		}
	}


	/**
	 * Wraps space-separated words into lines no wider than boundsText. Its position is relative to
	 * boundsText's top-left corner, and each line advances by the text's glyph height times
	 * factor.
	 */
	public static int drawMultilineText(String str, int x,int y, Paint paint, Canvas canvas, int FontSize, Rect boundsText, int tipo, int factor){

		String[] lines = str.split(" ");
		int txtSize = calculateHeightFromFontSize(str, FontSize) * factor;
		x += boundsText.left;
		y += boundsText.top;

		int count_lines = 0;

		// When tipo is below 1, a dry pass counts the wraps and lifts y by that many lines so the
		// block grows upward. For example, two wraps with txtSize 20 lift y by 40.
		if(tipo < 1)// por debajo
		{
			String actual = "";

			for (int nd = 0; nd < lines.length; nd++) //gets words until it's longer than max width
			{
				// actual starts empty and every append adds a space, so the first line begins with
				// a space.
				if ((calculateWidthFromFontSize(actual +" "+ lines[nd], FontSize)) <= boundsText.width()) {
					actual += " " + lines[nd];

				} else {
					count_lines++;
					actual = lines[nd];
				}
			}
			y -= txtSize*count_lines;
		}

		int offset = 0;
		String actual = "";

		for (int n = 0; n < lines.length; n++) //gets words until it's longer than max width
		{
			if ((calculateWidthFromFontSize(actual +" "+ lines[n], FontSize)) <= boundsText.width()) {
				actual += " " + lines[n];

			} else {
				canvas.drawText(actual, x, y + offset, paint);
				offset += txtSize;
				actual = lines[n];
			}
		}
		// A text with no wrap is drawn half a line below y, not on y itself.
		canvas.drawText(actual, x, y + ((offset > 0) ? offset : (txtSize/2)) , paint); //finish drawing txt to canvas
		// count_lines is only counted when tipo is below 1, so for other tipo values this returns
		// a single line height.
		return txtSize * ((count_lines != 0) ? count_lines : 1);
	}

	/**
	 * Works like the public overload, but the line step is 1.5 × glyph height, no leading space is
	 * added before the first word, and y itself advances after each drawn line.
	 */
	private static int drawMultilineText(String str, int x,int y, Paint paint, Canvas canvas, int FontSize, Rect boundsText, int tipo){

		String[] lines = str.split(" ");
		int txtSize = (int)(calculateHeightFromFontSize(str, FontSize)*1.5);
		x += boundsText.left;
		y += boundsText.top;

		int count_lines = 0;

		if(tipo < 1)// por debajo
		{
			String actual = "";

			for (int nd = 0; nd < lines.length; nd++) //gets words until it's longer than max width
			{
				if ((calculateWidthFromFontSize(actual +" "+ lines[nd], FontSize)) <= boundsText.width()) {
					if(nd == 0)
						actual += lines[nd];
					else
						actual += " " + lines[nd];

				} else {
					count_lines++;
					actual = lines[nd];
				}
			}
			y -= txtSize*count_lines;
		}

		String actual = "";

		boolean terminal = false;
		for(int nd = 0; nd < lines.length; nd++) //gets words until it's longer than max width
		{

			if ((calculateWidthFromFontSize(actual+" "+ lines[nd], FontSize)) <= boundsText.width()) {
				if(nd == 0)
					actual += lines[nd];
				else
					actual += " "+lines[nd];
				terminal = true;
			} else {
				terminal = false;
				canvas.drawText(actual, x, y, paint);
				actual = lines[nd];
				y += txtSize;
			}

		}

		if(terminal == true)
			canvas.drawText(actual, x, y, paint);
		else
			canvas.drawText(actual, x, y, paint); //finish drawing txt to canvas

		return txtSize * ((count_lines == 0)? 1 : count_lines);
	}

	/**
	 * The width comes from measureText, which is the advance width including side bearings,
	 * rounded up.
	 */
	private static int calculateWidthFromFontSize(String text, int size) {
		Rect bounds = new Rect();
		Paint textPaint = new Paint();
		textPaint.setTextSize(size);
		textPaint.getTextBounds(text, 0, text.length(), bounds);
		return (int) Math.ceil(textPaint.measureText(text));
	}



	/**
	 * The height is the tight glyph bounds of this specific text. "ace" measures shorter than "Ag"
	 * at the same size.
	 */
	private static int calculateHeightFromFontSize(String text, int size) {
		Rect bounds = new Rect();
		Paint textPaint = new Paint();
		textPaint.setTextSize(size);
		textPaint.getTextBounds(text, 0, text.length(), bounds);
		return (int) Math.ceil(bounds.height());
	}

	/**
	 * Finds the font size at which description spans titleWidth, then shrinks it if the font's
	 * line height exceeds titleline. Each step truncates the size to a whole number.
	 */
	public static float SetTextSize(String description, int titleWidth, int titleline){
		Paint mPaint = new Paint();
		float widthWanted = mPaint.measureText(description);  // width of the text at the default size
		// Width scales roughly linearly with size. If the text measures 100 px at the default size
		// s, a titleWidth of 400 gives 4s.
		float calculated = titleWidth / widthWanted * mPaint.getTextSize();
		calculated = (int)(calculated);
		mPaint.setTextSize(calculated);// Directly setting the text size to the calculated value will yield non accurate results but nearly correct.
		calculated = (int)(titleWidth / mPaint.measureText(description) * mPaint.getTextSize());// second pass for a more accurate size
		mPaint.setTextSize(calculated);
		Paint.FontMetricsInt metrics = mPaint.getFontMetricsInt();

		float fontHeight = metrics.descent - metrics.ascent;

		// shrink the size if the font is taller than the allowed line height
		if(fontHeight > titleline)
		{
			// Scales the size by the height ratio. For example, size 48 with fontHeight 56 and
			// titleline 42 becomes 36.
			calculated = (int)(calculated * (titleline / fontHeight));

			mPaint.setTextSize(calculated);
		}
		return calculated;
	}

	/**
	 * Returns a new bitmap holding only the parts of bitmap inside a per-corner rounded rectangle.
	 * The input bitmap is left intact.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixelsUpperLeft, int pixelsUpperRight, int pixelsLowerLeft, int pixelsLowerRight, int YUpperLeft, int YUpperRight, int YLowerLeft, int YLowerRight) {
		Paint paint = new Paint();
		final Rect rectBorder = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		// RoundRectShape reads these eight values as x,y pairs clockwise from top-left. The calls
		// in this class pass four radii followed by four zeros, which rounds only the two top
		// corners.
		float[] radii = {pixelsUpperLeft, pixelsUpperRight,
				pixelsLowerLeft, pixelsLowerRight,
				YUpperLeft, YUpperRight,
				YLowerLeft, YLowerRight};

		RoundRectShape rr = new RoundRectShape(radii, null, null);
		canvas.drawARGB(0x00, 0x00, 0x00, 0x00);
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);

		rr.resize(bitmap.getWidth(), bitmap.getHeight());

		rr.draw(canvas, paint);

		// SRC_IN keeps the source pixels only where the black mask drawn above is opaque, so the
		// corners outside the shape stay transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rectBorder, rectBorder, paint);
		return output;
	}

}
