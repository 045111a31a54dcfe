/*
 * Sends debug text to the Logger library, but only while the configuration flag Logger_Visble is
 * true.
 */
package clean.data.frameworks.loggers

import com.orhanobut.logger.Logger
import smart.resortuno.config.Clase_Configuracion

object LoggerPretty {
    fun d(str : String) {
        if (Clase_Configuracion.Logger_Visble) Logger.d(str, *arrayOf<Any>())
    }
}
