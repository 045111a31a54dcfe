/*
 * Wraps android.util.Log behind the Clase_Configuracion.Logger_Visble switch, which every method
 * checks first. Messages use "{}" placeholders, and a trailing Throwable argument appends its
 * stack trace. The single-letter methods and debugEntire log under the fixed tag through log.
 * debugSR1_Full uses a caller-given tag through log_SR1. debugSR1_Basic calls Log.d directly with
 * no formatting. Every method catches Exception, so a formatting or logging failure does not reach
 * the caller.
 */
package smart.resortuno.lib;

import android.util.Log;

import java.util.Arrays;

import smart.resortuno.config.Clase_Configuracion;

/**
 * Logger para ayuda durante el desarrollo, 
 * para monitoreo de mensajes por consola durante esta fase
 * Ejemplo: d=debug,i=info,w=warning,e=error
 *
 */
public class Logger {
	/* Etiqueta para el log */
	private static final String LOG_TAG = "LOGTAG";
	
	/* Tamaño maximo de cada entrada del log */
	private static final int ENTRY_MAX_LEN = 4000;

	
	public static void d(String mensaje, Object... parametros) {
		if(Clase_Configuracion.Logger_Visble) {
			try {
				log(Log.DEBUG, false, mensaje, parametros);
			}catch(Exception e) {}
		}
	}

	/**
	 * Same as d, but full=true splits long messages into several log entries instead of one.
	 */
	public static void debugEntire(String mensaje, Object... parametros) {
		if(Clase_Configuracion.Logger_Visble) {
			try {
				log(Log.DEBUG, true, mensaje, parametros);
			}catch(Exception e) {}
		}
	}

	public static void debugSR1_Basic(String TAG,String mensaje) {
		if(Clase_Configuracion.Logger_Visble) {
			try {
				Log.d(TAG, mensaje);
			}catch(Exception e) {}
		}
	}

	/**
	 * Logs at INFO level with splitting enabled, under the tag the caller passes.
	 */
	public static void debugSR1_Full(String TAG,String mensaje, Object... parametros) {
		if(Clase_Configuracion.Logger_Visble) {
			try {
				log_SR1(TAG, Log.INFO, true, mensaje, parametros);
			}catch(Exception e) {}
		}
	}

	public static void i(String mensaje, Object... parametros) {
		if(Clase_Configuracion.Logger_Visble) {
			try {
				log(Log.INFO, false, mensaje, parametros);
			}catch(Exception e) {}
		}
	}

	public static void w(String mensaje, Object... parametros) {
		if(Clase_Configuracion.Logger_Visble) {
			try {
				log(Log.WARN, false, mensaje, parametros);
			}catch(Exception e) {}
		}
	}

	public static void e(String mensaje, Object... parametros) {
		if(Clase_Configuracion.Logger_Visble) {
			try {
				log(Log.ERROR, false, mensaje, parametros);
			}catch(Exception e) {}
		}
	}

	/**
	 * If the last parameter is a Throwable, it is removed from the format arguments and its stack
	 * trace is added after a newline.
	 */
	private static void log(int logLevel,boolean full, final String msg, Object... params) {
		if(Clase_Configuracion.Logger_Visble) {
			try {
				String mensaje;
				if (msg != null && params != null && params.length>0 && params[params.length-1] instanceof Throwable) {
					mensaje = formatMessage(msg, Arrays.copyOf(params, params.length - 1)).concat("\n")
							.concat(Log.getStackTraceString((Throwable) params[params.length - 1]));
				} else {
					mensaje = formatMessage(msg, params);
				}

				if (full) {
					while (!mensaje.isEmpty()) {
						// Each chunk ends at the last newline found at or before index 4000, and
						// that newline is dropped. Without one, exactly 4000 characters are cut.
						// For example, 9000 characters with no newlines print as 4000, 4000 and
						// 1000.
						int newline = mensaje.lastIndexOf('\n', ENTRY_MAX_LEN);
						int index = newline != -1 ? newline : Math.min(ENTRY_MAX_LEN, mensaje.length());
						Log.println(logLevel, LOG_TAG, mensaje.substring(0, index));
						if (newline != -1) mensaje = mensaje.substring(index + 1);
						else mensaje = mensaje.substring(index);
					}
				} else
					Log.println(logLevel, LOG_TAG, mensaje);
			}catch(Exception e) {}
		}
	}

	/**
	 * Same logic as log, but it writes under name_tag instead of LOG_TAG.
	 */
	private static void log_SR1(String name_tag,int logLevel,boolean full, final String msg, Object... params) {
		if(Clase_Configuracion.Logger_Visble) {
			try {
				String mensaje;
				if (msg != null && params != null && params.length>0 && params[params.length-1] instanceof Throwable) {
					mensaje = formatMessage(msg, Arrays.copyOf(params, params.length - 1)).concat("\n")
							.concat(Log.getStackTraceString((Throwable) params[params.length - 1]));
				} else {
					mensaje = formatMessage(msg, params);
				}

				if (full) {
					while (!mensaje.isEmpty()) {
						int newline = mensaje.lastIndexOf('\n', ENTRY_MAX_LEN);
						int index = newline != -1 ? newline : Math.min(ENTRY_MAX_LEN, mensaje.length());
						Log.println(logLevel, name_tag, mensaje.substring(0, index));
						if (newline != -1) mensaje = mensaje.substring(index + 1);
						else mensaje = mensaje.substring(index);
					}
				} else
					Log.println(logLevel, name_tag, mensaje);
			}catch(Exception e) {}
		}
	}

	/**
	 * Each "{}" becomes "%s" before String.format, so "user {} id {}" with ("ana", 5) gives "user
	 * ana id 5". When the switch is off or message is null, the result is "".
	 */
	private static String formatMessage(String message, Object... params) {
		String res="";
		if(Clase_Configuracion.Logger_Visble && message!=null) {
			try{
				res=String.format(message.replaceAll("\\{\\}", "%s"), params);
			}catch(Exception e){
				try{
					// If formatting throws, for example on a stray "%d" with a String argument,
					// the raw message is followed by the parameters in array form.
					res=message+Arrays.toString(params);
				}catch(Exception e2){}
			}
		}
		return res;
	}
	
}
