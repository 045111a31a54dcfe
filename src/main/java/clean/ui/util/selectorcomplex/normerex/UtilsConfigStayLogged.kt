/*
 * Computes pixel sizes for the logged-in stay screen, mostly as fractions of the device width from
 * Utils.getWidthDevice, so the layout scales with the screen. Properties are set in declaration
 * order, and several are built from ones declared above them, so reordering can break them. A few
 * values take header sizes from UtilsConfigSelectorComplex, building a new instance for each
 * access. The height left for no-stay content is the device height minus the selector's stacked
 * areas, and the hotel image and card body heights are then shrunk by how much the card height
 * exceeds that space.
 */
package clean.ui.util.selectorcomplex.normerex

import android.content.Context

import clean.ui.util.front.UtilsConfigSelectorComplex

import smart.resortuno.lib.Utils

class UtilsConfigStayLogged constructor(context: Context) {

     /**
      * For example, a width of 1080 gives 135.324, which truncates to 135, so widthContentNoStay
      * is 1080 - 270 = 810.
      */
     val marginLageralScreenNoStay: Int = (Utils.getWidthDevice(context) * 0.1253).toInt()
     val widthContentNoStay: Int = Utils.getWidthDevice(context) - 2 * marginLageralScreenNoStay
     val marginLageralScreen: Int = (Utils.getWidthDevice(context) * 0.0653).toInt()
     val marginLateralBody: Int = (Utils.getWidthDevice(context) * 0.0426).toInt()
     val marginLateralHeader: Int = (Utils.getWidthDevice(context) * 0.02).toInt()
     val widthCardContent: Int = (Utils.getWidthDevice(context) * 0.8693).toInt()
     val heightCardContent: Int = (Utils.getWidthDevice(context) * 0.9733).toInt()
     val widthCardHeaderContent: Int = (Utils.getWidthDevice(context) * 0.8693).toInt()
     val heightCardHeaderContent: Int = (Utils.getWidthDevice(context) * 0.0906).toInt()
     val widthCardBodyContent: Int = (Utils.getWidthDevice(context) * 0.8693).toInt()
     val widthButtonDiscover: Int = (Utils.getWidthDevice(context) * 0.7840).toInt()
     val heightButtonDiscover: Int = (Utils.getWidthDevice(context) * 0.1208).toInt()
     val widthDateContent: Int = (Utils.getWidthDevice(context) * 0.5573).toInt()
     val widthRelativeImagenHotel: Int = (Utils.getWidthDevice(context) * 0.7840).toInt()
     val widthImageHotel: Int = (Utils.getWidthDevice(context) * 0.7840).toInt()
     val widthImageIconClients: Int = (Utils.getWidthDevice(context) * 0.0533).toInt()
     val heightImageIconClients: Int = (Utils.getWidthDevice(context) * 0.0533).toInt()
     val widthSeparationDates: Int = 1
     val heightSeparationDates: Int = (Utils.getWidthDevice(context) * 0.09866).toInt()
     /**
      * Each UtilsConfigSelectorComplex(context) call builds a separate instance. Only its logo
      * height, logo margin and factor22H are summed here.
      */
     val topMarginCardStay: Int = UtilsConfigSelectorComplex(context).heightLogo + UtilsConfigSelectorComplex(context).marginHeightLogo + UtilsConfigSelectorComplex(context).factor22H
     val widthImagenStar = (Utils.getWidthDevice(context) * 0.04).toInt()
     val heightImagenStar = (Utils.getWidthDevice(context) * 0.0533).toInt()
     /**
      * Splits the date box around the 1-pixel separator. For example, with a width of 1080,
      * widthDateContent is 601, so each half is (601 - 1) / 2 = 300.
      */
     val widthDateContentCheckinCheckout = (widthDateContent - widthSeparationDates) / 2
     val marginTopButtonDiscover = marginLateralBody
     val heightTitleContent = (Utils.getWidthDevice(context) * 0.2080).toInt()
     val marginVerticalTextDate = (Utils.getWidthDevice(context) * 0.0150).toInt()
     val widthImagenCalendar = (Utils.getWidthDevice(context) * 0.08).toInt()
     val heightImagenCalendar = (Utils.getWidthDevice(context) * 0.08).toInt()
     val marginBottomWelcomeNoStay = (Utils.getWidthDevice(context) * 0.04).toInt()
     val marginBottomImagenNoStay = (Utils.getWidthDevice(context) * 0.0266).toInt()
     val widthContentOrHotelText = widthCardContent
     val heightContentOrHotelText = (Utils.getWidthDevice(context) * 0.1600).toInt()
     val marginBottomContentOrHotelText = (Utils.getWidthDevice(context) * 0.02666).toInt()
     val widthLineaSeparationOr = (Utils.getWidthDevice(context) * 0.12666).toInt()
     val widthMarginTextOr = (Utils.getWidthDevice(context) * 0.0213).toInt()
     val heightLineaSeparationOr = 1
     /**
      * This subtracts every selector area stacked above and below the content from the device
      * height, including factor22H twice. It also subtracts the "or hotel" text row, because that
      * row sits in the same column.
      */
     val heightContentNoStay = Utils.getHeightDevice(context) - (UtilsConfigSelectorComplex(context).heightButtonsAction + UtilsConfigSelectorComplex(context).factor16W + UtilsConfigSelectorComplex(context).widthMarginLateral + UtilsConfigSelectorComplex(context).heightSearch + UtilsConfigSelectorComplex(context).factor22H + UtilsConfigSelectorComplex(context).heightLogo + UtilsConfigSelectorComplex(context).marginHeightLogo + UtilsConfigSelectorComplex(context).factor22H + heightContentOrHotelText)
     /**
      * This is positive when the card needs more height than is available, and negative when there
      * is spare room.
      */
     val restImage: Int = heightCardContent - heightContentNoStay
     /**
      * Multiplying by -1 subtracts the overflow, or adds the spare room when restImage is
      * negative. For example, with a width of 1080 the card is 1051. If heightContentNoStay is
      * 1000, then restImage is 51, and the image is 433 - 51 = 382.
      */
     val heightImageHotel = (Utils.getWidthDevice(context) * 0.4013).toInt() + restImage * -1
     val heightDateContent = (Utils.getWidthDevice(context) * 0.1573).toInt()
     /**
      * Adds half of the date box height to the image height.
      */
     val heightRelativeImagenHotel = heightImageHotel + heightDateContent / 2
     /**
      * Gets the same restImage adjustment as the image, so the body and the image shrink or grow
      * together.
      */
     val heightCardBodyContent = (Utils.getWidthDevice(context) * 0.8826).toInt() + restImage * -1
     val marginRightNameHotel = (Utils.getWidthDevice(context) * 0.0200).toInt()
     val widthtextTitle = (Utils.getWidthDevice(context) * 0.6500).toInt()
     val widthButtonLogout = (Utils.getWidthDevice(context) * 0.0700).toInt()
     val heightButtonLogout = (Utils.getWidthDevice(context) * 0.0600).toInt()
     val marginLeftButtonLogout = (Utils.getWidthDevice(context) * 0.8800).toInt()
}
