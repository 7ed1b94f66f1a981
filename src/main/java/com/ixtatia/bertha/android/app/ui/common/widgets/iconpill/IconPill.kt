/*
 * Shows a pill-shaped TextView with a tinted leading icon and an optional label, either filled
 * with a color or outlined in it. The init block reads the styled attributes, builds the
 * background and icon, then sets iconOnly and pillText. Each of those setters calls updateText,
 * which swaps the shown text and end padding. Fields that updateText reads are declared above init
 * so they exist when it first runs.
 */
package com.ixtatia.bertha.android.app.ui.common.widgets.iconpill

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.widget.TextView

import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.lib.android.extensions.dpToPx

class IconPill @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.IconPillStyle
) : TextView(context, attrs, defStyleAttr, defStyleRes) {

  private val translateSpan = TranslateSpan()
  private val iconSize = context.dpToPx(18.0)

  private val paddingHorizontal = context.dpToPx(3.0)

  var iconOnly = false
      set(value) {
        field = value
        updateText()
      }

  var pillText : CharSequence? = null
    set(value) {
      // The whole label carries the one shared TranslateSpan, so every character is shifted
      // together.
      field = value?.let {
        SpannableString(it).apply {
          setSpan(translateSpan, 0, it.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
      }
      updateText()
    }

  init {
    val theme = context.theme
    compoundDrawablePadding = context.dpToPx(4.0)
    val ta = theme.obtainStyledAttributes(attrs, R.styleable.IconPill, defStyleAttr, defStyleRes)

    // This runs updateText while pillText is still null; assigning pillText below runs it again.
    iconOnly = ta.getBoolean(1, false)
    val outline = ta.getBoolean(2, false)
    val text = ta.getColor(3, Color.BLACK)

    background = Background(context, text, outline)

    // Outlined pills draw text and icon in the attribute color; filled pills use white on that
    // color.
    val textColor = if(outline) text else Color.WHITE
    setTextColor(textColor)

    val icon = ta.getDrawable(0)!!.apply {
      mutate()
      setTint(textColor)
    }.let { iconDrawable -> InsetDrawable(iconDrawable, context.dpToPx(2.0)) }

    icon.setBounds(0, 0, iconSize, iconSize)
    setCompoundDrawablesRelative(icon, null, null, null)

    pillText = ta.getText(4)

    ta.recycle()
  }

  private fun updateText() {
    // set text to null to show only the icon.
    super.setText(if(iconOnly) null else pillText)

    // End padding in dp: icon-only gives -5 + 3 = -2, pulling in space after the icon; with text
    // it is 6 + 3 = 9.
    val padding = context.dpToPx(if (iconOnly) -5.0 else 6.0)
    setPaddingRelative(paddingHorizontal, 0, padding + paddingHorizontal, 0)
  }

  private class Background(context: Context, color: Int, outline: Boolean) :
      GradientDrawable() {

    init {
      if(outline)
        setStroke(context.dpToPx(1.0), color)
      else
        setColor(color)
      cornerRadius = context.dpToPx(40.0).toFloat()
    }
  }
}
