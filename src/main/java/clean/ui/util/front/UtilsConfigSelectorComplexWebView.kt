/*
 * Sizes the web view at nine tenths of device height, truncated by toInt.
 */
package clean.ui.util.front

import android.content.Context
import smart.resortuno.lib.Utils

class UtilsConfigSelectorComplexWebView(context: Context) {

    val heightWebView = (Utils.getHeightDevice(context) * 0.9).toInt()

}
