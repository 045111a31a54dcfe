/*
 * Builds a radial menu of child bubbles around a tapped parent bubble, then animates it in and
 * out. paintChildrenView adds a full-screen reveal frame holding an ArcLayout to
 * relayoutContentChildrem, redraws the parent bubble with the cancel text and icon, and places one
 * arc entry per child. After 100 ms it calls showMenu. showMenu plays the circular reveal and then
 * each child's scale-and-slide animation, one after another, and sends taps on the frame to the
 * presenter. hideMenu fades the items in reverse order and then plays a reveal whose end empties
 * relayoutContentChildrem.
 */
package clean.ui.view.frontPage.normeRex

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout

import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.legacyUI.getIdImageForKey
import clean.ui.legacyUI.getStringForKey
import clean.ui.screens.main.FrontPageUI
import clean.ui.util.front.StringFrontPage
import clean.ui.util.front.TemplatesImagesFrontPage
import clean.ui.util.front.UtilsConfigFrontPage
import clean.ui.viewmodel.front.ElementLevel1Model

import com.ogaclejapan.arclayout.ArcLayout

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.onClick

import smart.resortuno.animation.AnimatorUtils
import smart.resortuno.lib.Utils

fun paintChildrenView(elementLevel1Model: ElementLevel1Model
                      , positionLeft: Int
                      , positionTop: Int, diametro: Int, FF: FragmentFrontPageKotlin) {

    val isLargeUI = FF.ui.layoutContentBubles.height
    val linearSecond = FF.ui.layoutContentBubles.getChildAt(0)
    val isLargeFirst = linearSecond.height
    // Moves the top down by half the height difference between the bubble container and its first
    // child; for a 1200 px container and a 1000 px child it adds 100.
    val positionFinallyTop = positionTop + ((isLargeUI - isLargeFirst) / 2)

    // The frame stays INVISIBLE until showMenu sets it VISIBLE, so nothing shows during the 100 ms
    // delay.
    val frameLayout = ClipRevealFrameK(FF.context!!)
    val widthUI = Utils.getWidthDevice(FF.context)
    val heightUI = Utils.getHeightDevice(FF.context)
    frameLayout.layoutParams = LinearLayout.LayoutParams(widthUI, heightUI)
    frameLayout.visibility = View.INVISIBLE
    frameLayout.setBackgroundColor(Color.parseColor(UtilsConfigFrontPage(FF.context!!).colorBackgroundReveal))
    FF.ui.relayoutContentChildrem.addView(frameLayout)

    val linearLayout2 = LinearLayout(FF.context)
    linearLayout2.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    val arcLayout = ArcLayout(FF.context)
    // ancho and alto span twice the bubble's left and top offsets plus its diameter, giving a box
    // centred on the bubble; left 100, top 300 and diameter 200 give 400 by 800.
    val ancho = (positionLeft * 2) + diametro
    val alto = (positionFinallyTop * 2) + diametro

    val params = if (ancho < Utils.getWidthDevice(FF.context)) {
        // shift the square arc area left so that it stays centred on the bubble
        val corrimientoRight = alto - (alto / 2 + (positionLeft + diametro / 2))
        val paramsLinear = LinearLayout.LayoutParams(alto, alto)
        // With the numbers above, corrimientoRight is 800 - (400 + 200) = 200, so the 800 px
        // square runs from -200 to 600, and its centre at 200 matches the bubble centre 100 + 100.
        paramsLinear.setMargins(-corrimientoRight, 0, 0, 0)
        paramsLinear
    } else
        LinearLayout.LayoutParams(ancho, alto)

    arcLayout.layoutParams = params
    arcLayout.setFreeAngle(true)
    // The axis radius is 1.15 times the bubble diameter, and the arc radius is one tenth of the
    // device width.
    arcLayout.setAxisRadius((diametro * 1.15).toInt())
    arcLayout.setRadius((Utils.getWidthDevice(FF.context) * 0.1).toInt())
    linearLayout2.addView(arcLayout)

    frameLayout.addView(linearLayout2)

    // Overwrites name and icon on the passed model itself, so the caller's object now carries the
    // cancel text and image.
    elementLevel1Model.name = getStringForKey(FF.context!!, StringFrontPage.MOB_FRONTV3_BUBBLE_CANCEL_TEXT)
    elementLevel1Model.icon = getIdImageForKey(FF.context!!, TemplatesImagesFrontPage.MOB_FRONTV3_BUBBLE_CANCEL_IMAGE).toInt()

    // The parent bubble is redrawn at the same spot. It is added to relayoutContentChildrem after
    // the frame, so it comes later in the child order.
    val view = GlobeViewNormeRex(diametro, diametro, positionFinallyTop, positionLeft, AnkoContext.create(FF.context!!, FF), elementLevel1Model, false).createView(AnkoContext.create(FF.context!!))
    FF.ui.relayoutContentChildrem.addView(view)

    val widthUIChildren = Utils.getWidthDevice(FF.context) / 2
    val heightUIChildren = Utils.getHeightDevice(FF.context) / 2
    val radiusBuble = diametro / 2
    val positionBubleLeft = positionLeft + radiusBuble
    // The bubble centre is compared with the screen's half width and half height to pick a
    // quadrant.
    val positionBubleTop = positionFinallyTop + radiusBuble

    // children must not be null, or `!!` throws; an empty list adds no entries.
    for (i in 0 until (elementLevel1Model.children?.size)!!) {
        val linearLayout = LinearLayout(FF.context)
        // the start angle depends on the screen quadrant of the parent bubble
        val paramsArc = ArcLayout.LayoutParams(diametro, diametro).apply {
            when {
                // Each branch steps 60 degrees per child from a quadrant base; top-left gives 265
                // - 115 = 150 for i = 0 and 90 for i = 1. When the centre lies exactly on the
                // vertical midpoint, no branch sets angle.
                positionBubleLeft < widthUIChildren && positionBubleTop < heightUIChildren -> angle = (265 - ((i + 1) * 60 + 55)).toFloat()
                positionBubleLeft < widthUIChildren && positionBubleTop > heightUIChildren -> angle = (225 - ((i + 1) * 60 + 55)).toFloat()
                positionBubleLeft > widthUIChildren && positionBubleTop < heightUIChildren -> angle = (445 - ((i + 1) * 60 + 55)).toFloat()
                positionBubleLeft > widthUIChildren && positionBubleTop > heightUIChildren -> angle = (485 - ((i + 1) * 60 + 55)).toFloat()
                positionBubleLeft == widthUIChildren && positionBubleTop < heightUIChildren -> angle = (355 - ((i + 1) * 60 + 55)).toFloat()
                positionBubleLeft == widthUIChildren && positionBubleTop > heightUIChildren -> angle = (175 - ((i + 1) * 60 + 55)).toFloat()
            }
        }
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.layoutParams = paramsArc
        linearLayout.addView(GlobeViewNormeRex(diametro, diametro, 0, 0, AnkoContext.create(FF.context!!, FF), elementLevel1Model.children!![i], true).createView(AnkoContext.create(FF.context!!)))
        arcLayout.addView(linearLayout)
    }
    try {
        // Handler() posts to the current thread's looper, and finalRadius reads the container's
        // width and height when the callback runs, 100 ms later.
        Handler().postDelayed(
                {
                    try {

                        val radius = diametro * 1f / 2
                        // Distance from the bubble's top-left to the farthest container corner; in
                        // a 1000 by 1600 container with left 100 and top 300 this is hypot(900,
                        // 1300), about 1581.
                        val finalRadius = Math.hypot(
                                Math.max(positionLeft, FF.ui.relayoutContentChildrem.width - positionLeft).toDouble(),
                                Math.max(positionFinallyTop, FF.ui.relayoutContentChildrem.height - positionFinallyTop).toDouble())
                                .toFloat()

                        showMenu(positionLeft, positionFinallyTop,
                                radius, finalRadius,
                                frameLayout, arcLayout, FF)
                    } catch (e: Exception) {
                    }
                }, 100)
    } catch (e: Exception) {
    }
}

fun showMenu(cx: Int, cy: Int, startRadius: Float, endRadius: Float, clipRevealFrame: ClipRevealFrameK, arcLayout: ArcLayout, FF: FragmentFrontPageKotlin) {

    clipRevealFrame.visibility = View.VISIBLE
    val animList = mutableListOf<Animator>()
    var anim: Animator
    try {
        // Adding startRadius to the top-left gives the bubble centre as the reveal origin. If
        // creation throws, the set plays only the item animators.
        anim = createCircularReveal(clipRevealFrame,
                (cx + startRadius).toInt(), (cy + startRadius).toInt(), startRadius, endRadius)
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.duration = 200L
        animList.add(anim)
    } catch (ignored: Exception) {
    }

    clipRevealFrame.onClick {
        // The presenter receives endRadius before startRadius, in that order, along with the same
        // centre inputs.
        FF.presenter.onclickHideChildren(clipRevealFrame, cx, cy, endRadius, startRadius, arcLayout, FF.ui)
    }
    val linearlLength = arcLayout.childCount
    for (i in 0 until linearlLength) {
        anim = createShowItemAnimator(arcLayout.getChildAt(i), cx, cy, FF.context!!)
        animList.add(anim)
    }
    val animatorSet = AnimatorSet()
    // playSequentially runs the reveal first and then each arc entry in child order, 200 ms
    // apiece.
    animatorSet.playSequentially(animList)
    animatorSet.start()

}

private fun createShowItemAnimator(item: View, x: Int, y: Int, ctx: Context): Animator {

    val dx: Float
    // When x is below a quarter of the device width, the start X offset comes from y; otherwise it
    // comes from x.
    if (x * 2 < Utils.getWidthDevice(ctx) / 2) {//left
        dx = y.toFloat()
    } else {
        dx = x.toFloat()
    }
    val dy: Float = y.toFloat()

    // fromX and fromY are the translations that put the item at (dx, dy) relative to its laid-out
    // position; animating them to 0 brings it home.
    val fromX = dx - item.x
    val fromY = dy - item.y

    // Items start at zero scale, so each one stays hidden until its turn in the sequence.
    item.scaleX = 0f
    item.scaleY = 0f
    item.translationX = dx
    item.translationY = dy
    val animator = ObjectAnimator.ofPropertyValuesHolder(item,
            AnimatorUtils.scaleX(0f, 1f),
            AnimatorUtils.scaleY(0f, 1f),
            AnimatorUtils.translationX(fromX, 0f),
            AnimatorUtils.translationY(fromY, 0f))
    animator.interpolator = DecelerateInterpolator()
    animator.duration = 200

    return animator
}

fun hideMenu(clipRevealFrame: ClipRevealFrameK, cx: Int, cy: Int, startRadius: Float, endRadius: Float, arcLayout: ArcLayout, ui: FrontPageUI) {

    val animList = mutableListOf<Animator>()
    var anim: Animator
    // Items are added last to first, so the most recently shown entry hides first; the reveal is
    // appended afterwards and runs after all of them.
    for (i in arcLayout.childCount - 1 downTo 0) {
        anim = createHideItemAnimator(arcLayout.getChildAt(i), cx, cy)
        animList.add(anim)
    }

    try {
        anim = createCircularReveal(clipRevealFrame,
                (cx + endRadius).toInt(), (cy + endRadius).toInt(), startRadius, endRadius)
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.duration = 200L

        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Clears every child of relayoutContentChildrem, including the frame and the
                // redrawn parent bubble. This only happens when the reveal animator was created.
                ui.relayoutContentChildrem.removeAllViews()
            }
        })

        animList.add(anim)
    } catch (ignored: Exception) {
    }

    val animatorSet = AnimatorSet()
    animatorSet.playSequentially(animList)
    animatorSet.start()
}

private fun createHideItemAnimator(item: View, x: Int, y: Int): Animator {

    // Fades alpha from 1 to 0 over 50 ms. On end it resets the translation, so the item sits at
    // its laid-out position.
    val animator = ObjectAnimator.ofPropertyValuesHolder(item,
            AnimatorUtils.alpha(1f, 0f),
            AnimatorUtils.alpha(1f, 0f))
    animator.interpolator = DecelerateInterpolator()
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            item.run {
                translationX = 0f
                translationY = 0f
            }
        }
    })
    animator.duration = 50

    return animator
}

private fun createCircularReveal(view: ClipRevealFrameK, x: Int, y: Int, startRadius: Float, endRadius: Float): Animator {

    val anim: Animator
    // From Lollipop onward the platform reveal is used. Earlier versions animate the frame's clip
    // radius instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        anim = ViewAnimationUtils.createCircularReveal(view, x, y, startRadius, endRadius)
    } else {
        view.setClipOutLines(true)
        view.setClipCenter(x, y)
        // ObjectAnimator drives the "ClipRadius" property through a setClipRadius setter on the
        // frame, clipping around the centre set just before.
        anim = ObjectAnimator.ofFloat(view, "ClipRadius", startRadius, endRadius)
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Turns clipping off once the radius animation ends. A cancelled animation leaves
                // clipping on.
                view.setClipOutLines(false)
            }

            override fun onAnimationCancel(animation: Animator) {}

        })
    }
    return anim
}
