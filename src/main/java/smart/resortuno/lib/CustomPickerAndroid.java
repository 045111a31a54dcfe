/*
 * Builds a horizontal quantity stepper of three equal parts (minus button, value label, plus
 * button) bound to one Class_Room_Services item, and copies the shown count back into that item.
 * PickerMasMenos_SR1 has to run first. It stores the item, the product text and the row ids in
 * fields, creates TextView_Value, and wires click handlers that call RestarValor or SumarValor and
 * then notify the ChangeCustomPicker listener. Until TextView_Value exists, SumarValor,
 * RestarValor and setValor change only the counter and leave the item alone. Button backgrounds
 * are solid-colour bitmaps rounded on their outer side, redrawn on touch down and up to show a
 * pressed colour.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import smart.resortuno.interfaces.ChangeCustomPicker;
import smart.resortuno.modulos.Funciones_Utilidades;

public class CustomPickerAndroid 
{
	/**
	 * Current count shown in the label, seeded from the item's Quantity when the stepper is built.
	 */
	int valor_picker = 0;
	TextView TextView_Value = null;
	Class_Room_Services class_Room_Services = null;
	String name_producto ="";
	String desc_producto = "";
	/**
	 * These three use 0 as "no value"; a -1 or 0 argument leaves them as they were.
	 */
	int preparation_producto = 0;
	int id_tx_refresco_precio = 0;
	int id_pos_fila = 0;
	
	/**
	 * Each part is ancho/3 wide, so ancho 300 gives three 100 px parts, and 301 leaves one pixel
	 * of the parent unfilled. The key_* strings are looked up through Funciones_Utilidades for
	 * colours and text styles. The returned layout is not yet attached to any parent.
	 */
	public View PickerMasMenos_SR1(Class_Room_Services class_Room_Services,
			final int ancho,final int alto,final Context context,
			String key_color_no_seleccionado,String key_color_seleccionado,String key_fondo_numero,
			String key_texto_boton,String key_texto_valor,
			final ChangeCustomPicker listener,
			String name_producto,
			String desc_producto,
			int preparation_producto,
			final boolean viene_de_roomservices,
			int id_tx_refresco_precio,
			int id_pos_fila)
	{
		
		if(Utils.checkStr(name_producto))
		{
			this.name_producto = name_producto;
		}
		else
		{
			this.name_producto = "";
		}
		if(Utils.checkStr(desc_producto))
		{
			this.desc_producto = desc_producto;
		}
		else
		{
			this.desc_producto = "";
		}
		// A -1 or 0 here keeps the field's earlier value, which is 0 on a fresh instance but may
		// come from an earlier call on the same instance.
		if(preparation_producto!=-1 && preparation_producto!=0)
		{
			this.preparation_producto = preparation_producto;
		}
		if(id_pos_fila!=-1 && id_pos_fila!=0)
		{
			this.id_pos_fila = id_pos_fila;
		}
		if(id_tx_refresco_precio!=-1 && id_tx_refresco_precio!=0)
		{
			this.id_tx_refresco_precio = id_tx_refresco_precio;
		}
		Log.d("viene_de_roomservices", "viene_de_roomservices "+viene_de_roomservices);
		this.class_Room_Services = class_Room_Services;
		// Reads Quantity, not QuantityAux, so the room-services path always starts from the stored
		// Quantity. A null item throws here.
		this.valor_picker = this.class_Room_Services.getQuantity();
		final int color_selected = Funciones_Utilidades.ObtenerColorForKey(context,
				key_color_seleccionado);
		final int color_unselected = Funciones_Utilidades.ObtenerColorForKey(context,
				key_color_no_seleccionado);
		Funciones_Utilidades.ObtenerColorForKey(context,
				key_fondo_numero);
		
		LinearLayout LinearLayoutPadre = new LinearLayout(context); 
		LayoutParams params0 = new LayoutParams(ancho,alto);
		LinearLayoutPadre.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayoutPadre.setLayoutParams(params0);
		
		final LinearLayout LinearLayoutBoton_Menos = new LinearLayout(context);
		LayoutParams params1 = new LayoutParams(ancho/3,alto);
		LinearLayoutBoton_Menos.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayoutBoton_Menos.setLayoutParams(params1);
		LinearLayoutPadre.addView(LinearLayoutBoton_Menos);
		
		// Returning false lets the click listener still receive the tap. The last argument 0
		// rounds the left corners of the minus button.
		LinearLayoutBoton_Menos.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				if(event.getAction() ==MotionEvent.ACTION_DOWN)
				{					
					LoadColorBackground(context, LinearLayoutBoton_Menos,
							ancho / 3, alto, color_selected,0);	
				}
				else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() ==MotionEvent.ACTION_CANCEL)
				{									
					LoadColorBackground(context, LinearLayoutBoton_Menos,
							ancho / 3, alto,color_unselected,0);
				}					
				return false;
			}
		});

		LinearLayoutBoton_Menos.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				LinearLayoutBoton_Menos.setEnabled(false);
				// RestarValor returns the item only on the room-services path. Otherwise it
				// returns null, and the listener gets onChangeCustomPicker without an item.
				Class_Room_Services class_Room_Services = RestarValor(viene_de_roomservices);
				if (listener != null) 
				{
					if(class_Room_Services!=null)
					{
						listener.onChangeCustomPickerDetail(class_Room_Services);
					}
					else
					{
						listener.onChangeCustomPicker();
					}					
					// Because id_pos_fila is only ever stored with a value other than -1, this
					// test passes exactly when a price text id other than -1 or 0 was given to
					// PickerMasMenos_SR1.
					if(CustomPickerAndroid.this.id_tx_refresco_precio != -1 
							&& CustomPickerAndroid.this.id_tx_refresco_precio !=0
							&& CustomPickerAndroid.this.id_pos_fila!=-1)
					{
						listener.onChangeCustomPickerRefresh(CustomPickerAndroid.this.id_tx_refresco_precio,
								CustomPickerAndroid.this.id_pos_fila);
					}
				}
				LinearLayoutBoton_Menos.setEnabled(true);
			}
		});

		// TextView Boton
		TextView TextView_Boton_Menos = new TextView(context);
		TextView_Boton_Menos.setLayoutParams(new LayoutParams(ancho/3,alto));
		TextView_Boton_Menos.setText("-");
		Funciones_Utilidades.Pon_Atributos_texto(context,key_texto_boton, TextView_Boton_Menos, 4,
				Gravity.CENTER, 0, 0, 0, 0);
		LinearLayoutBoton_Menos.addView(TextView_Boton_Menos);		
		// Paints the resting colour before any touch, so the button is not blank at first display.
		LoadColorBackground(context, LinearLayoutBoton_Menos,
				ancho/3,alto,color_unselected,0);
		
		TextView_Value = new TextView(context);
		LayoutParams params2 = new LayoutParams(ancho / 3, alto);
		TextView_Value.setLayoutParams(params2);
		TextView_Value.setText(String.valueOf(valor_picker));
		Log.d("BUG","key_background_number: "+key_fondo_numero);
		// The value label gets its own background key, separate from the button colours.
		Funciones_Utilidades.PintaBackgroundColor(context, key_fondo_numero, TextView_Value, 4);		
		Funciones_Utilidades.Pon_Atributos_texto(context,key_texto_valor,TextView_Value, 4,
				Gravity.CENTER, 0, 0, 0, 0);
		LinearLayoutPadre.addView(TextView_Value);
		

		final LinearLayout LinearLayoutBoton_Mas = new LinearLayout(context);
		LayoutParams params3 = new LayoutParams(ancho / 3, alto);
		LinearLayoutBoton_Mas.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayoutBoton_Mas.setLayoutParams(params3);
		LinearLayoutPadre.addView(LinearLayoutBoton_Mas);		
		
		LinearLayoutBoton_Mas.setOnTouchListener(new OnTouchListener() 
		{			
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{				
				if(event.getAction() ==MotionEvent.ACTION_DOWN)
				{					
					// Type 1 rounds the right corners, so together the two buttons frame the
					// square-edged value label.
					LoadColorBackground(context, LinearLayoutBoton_Mas,
							ancho / 3, alto, color_selected,1);	
				}
				else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() ==MotionEvent.ACTION_CANCEL)
				{									
					LoadColorBackground(context, LinearLayoutBoton_Mas,
							ancho / 3, alto,color_unselected, 1);
				}					
				return false;
			}
		});
		
		LinearLayoutBoton_Mas.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				LinearLayoutBoton_Mas.setEnabled(false);				
				Class_Room_Services class_Room_Services = SumarValor(viene_de_roomservices);
				if (listener != null) 
				{
					if(class_Room_Services!=null)
					{
						listener.onChangeCustomPickerDetail(class_Room_Services);
					}
					else
					{
						listener.onChangeCustomPicker();
					}
					
					Logger.debugSR1_Basic("ROOMSERVICESREFRESCO", "pulsa  "+CustomPickerAndroid.this.id_tx_refresco_precio + " pos "+CustomPickerAndroid.this.id_pos_fila );
					if(CustomPickerAndroid.this.id_tx_refresco_precio != -1 
							&& CustomPickerAndroid.this.id_tx_refresco_precio!=0
							&& CustomPickerAndroid.this.id_pos_fila!=-1)
					{
						listener.onChangeCustomPickerRefresh(CustomPickerAndroid.this.id_tx_refresco_precio,
								CustomPickerAndroid.this.id_pos_fila);
					}
				}
				LinearLayoutBoton_Mas.setEnabled(true);
			}
		});

		// TextView Boton
		TextView TextView_Boton_Mas = new TextView(context);
		TextView_Boton_Mas.setLayoutParams(new LayoutParams(ancho / 3, alto));
		TextView_Boton_Mas.setText("+");
		Funciones_Utilidades.Pon_Atributos_texto(context,key_texto_boton, TextView_Boton_Mas, 4,
				Gravity.CENTER, 0, 0, 0, 0);
		LinearLayoutBoton_Mas.addView(TextView_Boton_Mas);
		LoadColorBackground(context, LinearLayoutBoton_Mas,
				ancho / 3, alto,color_unselected, 1);		

		return LinearLayoutPadre;
	}
		
	/**
	 * Has no upper bound. When the label exists, it refreshes name, description and preparation
	 * time on the item, then takes one of two paths. On the room-services path it writes
	 * QuantityAux and returns the item. Otherwise it writes Quantity, passes the item to
	 * FuncionesRoomServices.ActualizarClassRoomServices and returns null.
	 */
	public Class_Room_Services SumarValor(boolean viene_de_roomservices)
	{		
		valor_picker++;
		if (TextView_Value != null) 
		{
			TextView_Value.setText(String.valueOf(valor_picker));

			if(Utils.checkStr(name_producto))
			{
				class_Room_Services.setName_Product(name_producto);
			}
			if(Utils.checkStr(desc_producto))
			{
				class_Room_Services.setDesc_Product(desc_producto);	
			}			
			if(preparation_producto!=-1 && preparation_producto!=0)
			{
				class_Room_Services.setPreparation_Time(preparation_producto);
			}
			Log.d("viene_de_roomservices", "viene_de_roomservices SUMA"+viene_de_roomservices);
			if(viene_de_roomservices)
			{
				class_Room_Services.setQuantityAux(valor_picker);
				return class_Room_Services;
			}
			else
			{				
				class_Room_Services.setQuantity(valor_picker);
				FuncionesRoomServices.ActualizarClassRoomServices(class_Room_Services);
				
			}
		}
		return null;
	}
	public Class_Room_Services RestarValor(boolean viene_de_roomservices)
	{
		// Floors the count at 0. At 0 the count stays 0, but the label, the item and the update
		// call below still run again.
		if (valor_picker > 0)
			valor_picker--;
		if (TextView_Value != null) 
		{
			TextView_Value.setText(String.valueOf(valor_picker));
			if(Utils.checkStr(name_producto))
			{
				class_Room_Services.setName_Product(name_producto);
			}
			if(Utils.checkStr(desc_producto))
			{
				class_Room_Services.setDesc_Product(desc_producto);	
			}			
			if(preparation_producto!=-1 && preparation_producto!=0)
			{
				class_Room_Services.setPreparation_Time(preparation_producto);
			}
			if(viene_de_roomservices)
			{
				class_Room_Services.setQuantityAux(valor_picker);
				return class_Room_Services;
			}
			class_Room_Services.setQuantity(valor_picker);
			FuncionesRoomServices.ActualizarClassRoomServices(class_Room_Services);
		}
		
		return null;
	}
	
	/**
	 * Negative values are ignored entirely. This path writes only Quantity, never QuantityAux, and
	 * neither notifies the listener nor calls ActualizarClassRoomServices.
	 */
	public void setValor(int value_picker)
	{
		if(value_picker >=0)
		{
			valor_picker = value_picker;
			if(TextView_Value!= null)
			{
				TextView_Value.setText(String.valueOf(valor_picker));
				class_Room_Services.setQuantity(valor_picker);
				if(Utils.checkStr(name_producto))
				{
					class_Room_Services.setName_Product(name_producto);
				}
				if(Utils.checkStr(desc_producto))
				{
					class_Room_Services.setDesc_Product(desc_producto);	
				}			
				if(preparation_producto!=-1 && preparation_producto!=0)
				{
					class_Room_Services.setPreparation_Time(preparation_producto);
				}
			}
			
		}		
	}
	
	/**
	 * ancho and alto must both be positive, because Bitmap.createBitmap rejects zero or negative
	 * sizes. is_rounded 0 rounds the left corners and 1 the right ones. Any other value still goes
	 * through getRoundedCornerBitmap with zero radii, yielding square corners on a new bitmap.
	 */
	public Bitmap ObtenerVistaColor(int ancho,int alto, int is_rounded,int color)
	{
		Rect rect = new Rect(0, 0, ancho, alto);
		Bitmap bitmap = Bitmap.createBitmap(ancho, alto,
				Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		Canvas canvas = new Canvas(bitmap);
		paint.setColor(color);
		canvas.drawRect(rect, paint);
		// The radius is 12% of the height, truncated; alto 50 gives 6 px and alto 8 gives 0.
		int radious_corner = (int) (alto * 0.12);
		if (is_rounded == 0)
		{
			bitmap = getRoundedCornerBitmap(bitmap, radious_corner,
					radious_corner, 0, 0, 0, 0, radious_corner,
					radious_corner);
		}
		else if(is_rounded == 1)
		{
			bitmap = getRoundedCornerBitmap(bitmap, 0,
					0, radious_corner, radious_corner, radious_corner,
					radious_corner, 0, 0);
		}
		else
		{
			bitmap = getRoundedCornerBitmap(bitmap, 0,
					0, 0, 0, 0,
					0, 0, 0);
		}
		return bitmap;
	}
			
		
	/**
	 * Draws an opaque circle with radius width/2 at the centre, then draws the source with SRC_IN
	 * so that only pixels under the circle keep their colour. On a bitmap taller than it is wide,
	 * the top and bottom are cut by the circle; on a wider one, by the bitmap edge. The input
	 * bitmap is recycled, so callers must use only the returned one.
	 */
	public static Bitmap getRoundedBitmap(Bitmap bitmap, int color)
	{
		Paint paint = new Paint();
		Bitmap mask1 = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas canvas2 = new Canvas(mask1);

		canvas2.drawARGB(0, 0, 0, 0);
		paint.setAntiAlias(true);
		if (color != -1)
			paint.setColor(color);
		else
			paint.setColor(Color.BLACK);
		canvas2.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2,
				bitmap.getWidth() / 2, paint);

		paint.setXfermode(new PorterDuffXfermode(
				android.graphics.PorterDuff.Mode.SRC_IN));
		canvas2.drawBitmap(bitmap, 0, 0, paint);

		bitmap.recycle();
		return mask1;
	}
	
	
	/**
	 * The eight values are x,y radius pairs in RoundRectShape order: top-left, top-right,
	 * bottom-right, bottom-left. The input bitmap is recycled, so the caller must switch to the
	 * returned bitmap.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap,
			int top_left_x, int top_left_y, int top_rigth_x, int top_rigth_y,
			int bottom_rigth_x, int bottom_rigth_y, int bottom_left_x,
			int bottom_left_y) 
	{
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(),
				bitmap.getHeight());

		Bitmap mask1 = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas canvas2 = new Canvas(mask1);

		
		RoundRectShape round_rect_shape = new RoundRectShape(
				new float[] { top_left_x, top_left_y, top_rigth_x, top_rigth_y,
						bottom_rigth_x, bottom_rigth_y, bottom_left_x,
						bottom_left_y }, null, null);

		canvas2.drawARGB(0, 0, 0, 0);
		paint.setAntiAlias(true);
		
		paint.setColor(Color.BLACK);
		// The shape has no size until it is resized, and draw uses that size for its outline.
		round_rect_shape.resize(bitmap.getWidth(), bitmap.getHeight());
		round_rect_shape.draw(canvas2, paint);

		// Keep only the part of the source bitmap inside the rounded shape
		paint.setXfermode(new PorterDuffXfermode(
				android.graphics.PorterDuff.Mode.SRC_IN));
		canvas2.drawBitmap(bitmap, rect, rect, paint);

		bitmap.recycle();
		return mask1;
	}
	/**
	 * Builds a fresh bitmap on every call, including every touch down and up. setBackground exists
	 * only from Jelly Bean on, so older devices use setBackgroundDrawable.
	 */
	public void LoadColorBackground(Context context, View vista, int ancho,
			int alto, int color, int type_radious)
	{
		Log.d("key","COLOR BOTON: "+color);
		Resources res = context.getResources();
		BitmapDrawable bDraw = new BitmapDrawable(res, ObtenerVistaColor(
				ancho, alto, type_radious,color));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{

			vista.setBackground(bDraw);
		}
		else
		{
			vista.setBackgroundDrawable(bDraw);
		}
	}
}
