package com.ixtatia.bertha.android.app.ui.common.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout

import com.ixtatia.bertha.android.R

/**
 * Forwards the window insets as a transparent padding around this layout.
 * When drawing, this view draws a rectangle on screen areas that are covered by the system windows.
 * You need to pass a drawable through the ScrimInsetsLayout styleable attributes, which is
 * used as an overlay to these insets.
 */
class ScrimInsetsLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

  private var insets: Rect? = null
  private val tempRect = Rect()
  private var insetForeground : Drawable? = null

  private val wrappingOnApplyWindowInsetsListener = WrappingOnApplyInsetsListener()

  init {
    context.obtainStyledAttributes(attrs, R.styleable.ScrimInsetsLayout, 0, 0)?.let { attributes ->
      insetForeground = attributes.getDrawable(0)
      attributes.recycle()
    }
    // FrameLayout skips draw() when it has no background, so drawing must be enabled for the scrim
    // to appear.
    setWillNotDraw(false)
  }

  // Make sure this method is never called to replace the listener, we want to wrap this listener.
  override fun setOnApplyWindowInsetsListener(listener: View.OnApplyWindowInsetsListener?) {
    wrappingOnApplyWindowInsetsListener.wrappedListener = listener
  }

  init {
    // This calls super because the override above only stores the listener; all insets go through
    // the wrapper, which then calls the stored one.
    super.setOnApplyWindowInsetsListener(wrappingOnApplyWindowInsetsListener)
  }

  private inner class WrappingOnApplyInsetsListener : View.OnApplyWindowInsetsListener {
    var wrappedListener : View.OnApplyWindowInsetsListener? = null

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
      // Update our insets, redraw and set our padding to the insets
      this@ScrimInsetsLayout.insets = Rect(insets.systemWindowInsetLeft,
          insets.systemWindowInsetTop,
          insets.systemWindowInsetRight,
          insets.systemWindowInsetBottom)
      this@ScrimInsetsLayout.setWillNotDraw(false)

      this@ScrimInsetsLayout.setPadding(insets.systemWindowInsetLeft,
          insets.systemWindowInsetTop,
          insets.systemWindowInsetRight,
          insets.systemWindowInsetBottom)

      // Notify the wrapped listener, then consume the insets.
      wrappedListener?.onApplyWindowInsets(v, insets)
      // Consuming stops children from applying the same insets again, since they are already
      // padding here.
      return insets.consumeSystemWindowInsets()
    }
  }

  override fun draw(canvas: Canvas) {
    // The background and children are drawn first, so the scrim lies over them.
    super.draw(canvas)
    val width = width
    val height = height
    // Local copies of the mutable properties let the null checks below smart-cast them.
    val insets = insets
    val insetForeground = insetForeground

    if (insets != null && insetForeground != null) {
      val savedCount = canvas.save()
      // Offsetting by the scroll keeps the scrim fixed to the view edges while the content
      // scrolls.
      canvas.translate(scrollX.toFloat(), scrollY.toFloat())

      // Top
      tempRect.set(0, 0, width, insets.top)
      insetForeground.bounds = tempRect
      insetForeground.draw(canvas)

      // Bottom
      tempRect.set(0, height - insets.bottom, width, height)
      insetForeground.bounds = tempRect
      insetForeground.draw(canvas)

      // Left
      tempRect.set(0, insets.top, insets.left, height - insets.bottom)
      insetForeground.bounds = tempRect
      insetForeground.draw(canvas)

      // Right
      tempRect.set(width - insets.right, insets.top, width, height - insets.bottom)
      insetForeground.bounds = tempRect
      insetForeground.draw(canvas)

      canvas.restoreToCount(savedCount)
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // The callback lets the drawable request redraws. It is cleared on detach so the drawable
    // stops referencing this view.
    insetForeground?.callback = this
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    insetForeground?.setCallback(null)
  }
}
