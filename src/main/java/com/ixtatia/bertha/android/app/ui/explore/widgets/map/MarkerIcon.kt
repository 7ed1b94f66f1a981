/*
 * Renders a filling-station map marker as a custom FrameLayout. An inflated layout supplies the
 * brand, price and opening-info text views, and onDraw paints behind them a rounded callout with a
 * small downward arrow, an optional badge tray and a circular dot. Assigning markerDescriptor
 * recolors the paints, fills the texts and picks which text view is shown. showFullMarker
 * collapses the marker to the dot alone. Every drawn position comes from the laid-out children, so
 * the view must be measured and laid out before onDraw or anchorV give meaningful values.
 */
package com.ixtatia.bertha.android.app.ui.explore.widgets.map

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.ui.common.formatFuelPrice
import com.ixtatia.bertha.android.app.ui.common.widgets.MarkerDropShadowPaint
import com.ixtatia.bertha.android.app.ui.explore.model.BrandName
import com.ixtatia.bertha.android.app.ui.explore.model.MarkerDescriptor
import com.ixtatia.bertha.android.app.ui.explore.model.TextAreaContent
import com.ixtatia.bertha.android.app.ui.explore.widgets.fuelPriceColor
import com.ixtatia.bertha.android.lib.android.extensions.defaultLocale
import com.ixtatia.bertha.android.lib.android.extensions.dpToPx
import com.ixtatia.bertha.android.lib.android.extensions.getColorCompat
import com.ixtatia.bertha.android.lib.extensions.formatToShort
import kotterknife.bindView
import org.threeten.bp.format.DateTimeFormatter

/**
 * The initial MarkerDescriptor.default is stored without running its setter, so paints, texts and
 * visibility stay unset until a descriptor is assigned.
 */
class MarkerIcon(context: Context) : FrameLayout(context) {
    private val txtBrand by bindView<TextView>(R.id.txt_brand)
    private val txtPrice by bindView<TextView>(R.id.txt_price)
    private val txtOpeningInfo by bindView<TextView>(R.id.txt_opening_info)
    /**
     * The pattern comes from a string resource and formats only the date of
     * TextAreaContent.OpensOnDate.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern(context.getString(R.string.fmt_short_date))

    private val coloredBackgroundPaint =
        Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
        }

    private val whiteBackgroundPaint =
        Paint().apply {
            color = COLOR_WHITE
            isAntiAlias = true
        }

    private val badgeTrayRect = RectF()
    private val badgeTrayHeight = context.dpToPx(20.0)
    /**
     * With the minimum width equal to the height, a one-badge tray is 20dp by 20dp, and each
     * further badge widens it by 15dp.
     */
    private val badgeTrayMinWidth = badgeTrayHeight
    private val badgeTrayWidthPerIcon = context.dpToPx(15.0)
    /**
     * This radius is far above half the 20dp tray height, so the tray is drawn with fully rounded
     * ends.
     */
    private val badgeTrayCornerRadius = 200f

    private val badgeRadius = context.dpToPx(6.0)
    private val badgePadding = context.dpToPx(2.0)
    private val badgeFavorite =
        context.getDrawable(R.drawable.ic_favorite_24dp)!!.apply {
            // mutate() keeps the tint off other users of the same drawable resource.
            mutate()
            setTint(context.getColorCompat(R.color.lightRed))
        }
    private val badgePumpngo = context.getDrawable(R.drawable.ic_payment_24dp)!!

    private val calloutShadowPaint = MarkerDropShadowPaint(radius = 20f)

    private val cornerRadius = context.dpToPx(6.0).toFloat()
    private val dotRadius = context.dpToPx(4.5).toFloat()
    /**
     * The circles are layered as white outline, then dark ring, then colored core. This leaves a
     * 2dp white ring and a 1dp dark ring around the 4.5dp core.
     */
    private val dotWhiteOutlineRadius = dotRadius + context.dpToPx(3.0)

    private val dotWhiteOutlinePaint =
        Paint().apply {
            color = COLOR_WHITE
            isAntiAlias = true
        }

    private val dotDarkCirclePaint =
        Paint().apply {
            isAntiAlias = true
        }

    private val dotDarkCircleRadius = dotRadius + context.dpToPx(1.0)
    private val dotShadowPaint = MarkerDropShadowPaint(radius = 10f, darkness = 0.24f)

    private val arrowHeight = context.dpToPx(5.0).toFloat()
    private val arrowHalfWidth = context.dpToPx(3.5).toFloat()
    private val arrowPath = Path()

    private val shouldDrawBadgeTray: Boolean
        get() = markerDescriptor.isFavorite || markerDescriptor.canPayAtPump
    /**
     * Counts from 0 to 2. drawBadgeTray runs only when shouldDrawBadgeTray holds, so there the
     * count is at least 1.
     */
    private val numBadges: Int
        get() {
            var n = 0
            if (markerDescriptor.isFavorite) n++
            if (markerDescriptor.canPayAtPump) n++
            return n
        }

    var debug: Boolean = false

    private val debugPaint: Paint by lazy {
        Paint().apply {
            color = COLOR_RED
            style = Paint.Style.STROKE
            strokeWidth = 2f
        }
    }

    /**
     * Get V coordinate of the anchor
     */
    val anchorV: Float
        get() = dotY / measuredHeight.toFloat()

    /**
     * Price content uses the price view, and every other TextAreaContent case uses the
     * opening-info view. The when is exhaustive, so a new case must be handled here.
     */
    private val mainTextView: TextView
        get() {
            return when (markerDescriptor.textAreaContent) {
                is TextAreaContent.Price -> txtPrice
                TextAreaContent.Closed,
                is TextAreaContent.OpensAtTime,
                TextAreaContent.NoPrice,
                is TextAreaContent.OpensOnDate ->
                    txtOpeningInfo
            }
        }

    /**
     * In the full marker, the outline circle's top sits 8dp below the main text, which leaves room
     * for the 5dp arrow. Collapsed, the dot center is 3 × 4.5dp = 13.5dp from the top.
     */
    private val dotY: Float
        get() =
            if (showFullMarker) {
                mainTextView.bottom + context.dpToPx(8.0) + dotWhiteOutlineRadius
            } else {
                3 * dotRadius
            }
    /**
     * Rounded to a whole pixel. For example, a width of 101 gives 50.5, which rounds to 51.
     */
    private val centerX: Float
        get() = Math.round(measuredWidth / 2f).toFloat()

    /**
     * Description of the input data
     */
    var markerDescriptor: MarkerDescriptor = MarkerDescriptor.default
        set(value) {
            field = value
            // The background color depends on whether a price is shown and on the expensiveness.
            val colors = fuelPriceColor(context, value.textAreaContent is TextAreaContent.Price, value.expensiveness)
            coloredBackgroundPaint.color = colors.bgColor
            // The dark ring is the background color blended halfway toward COLOR_GRAY.
            dotDarkCirclePaint.color = ColorUtils.blendARGB(colors.bgColor, COLOR_GRAY, 0.5f)
            txtBrand.text = when (value.brandName) {
                is BrandName.Str -> value.brandName.name
                is BrandName.Res -> context.getString(value.brandName.res)
            }
            // field is already set, so mainTextView reflects the new content here. The text below
            // therefore goes into the view that was just made visible, and the other view keeps
            // stale text while GONE.
            updateTextViewVisibility()
            mainTextView.text =
                when (val textAreaContent = value.textAreaContent) {
                    is TextAreaContent.Price -> textAreaContent.price.formatFuelPrice(
                        includeCurrencySymbol = false,
                        useThinFontForSuperscript = true,
                        locale = context.defaultLocale
                    )
                    TextAreaContent.Closed ->
                        context.getString(R.string.explore_marker_closed)
                    is TextAreaContent.OpensAtTime ->
                        context.getString(R.string.explore_marker_opens_at,
                            textAreaContent.time.formatToShort())
                    is TextAreaContent.OpensOnDate ->
                        context.getString(R.string.explore_marker_opens_on, dateFormatter.format(textAreaContent.date))
                    TextAreaContent.NoPrice ->
                        context.getString(R.string.explore_marker_no_price_available)
                }
        }
    /**
     * Use this to fold and unfold the callout.
     */
    var showFullMarker: Boolean = true
        set(value) {
            field = value
            // Only visibility changes; texts and paints keep their values.
            updateTextViewVisibility()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.explore_filling_station_marker, this)
        // A ViewGroup skips onDraw by default, so without this nothing custom would be painted.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        // Shadow is drawn before fill so it sits underneath, and the tray comes after the callout
        // so it overlaps it. The children are drawn after onDraw, so the texts land on top.
        if (showFullMarker) {
            drawBackground(canvas, calloutShadowPaint)
            drawBackground(canvas, coloredBackgroundPaint)
            if (shouldDrawBadgeTray) {
                drawBadgeTray(canvas)
            }
        }
        drawDotWithShadow(canvas, coloredBackgroundPaint)
        if (debug) drawDebugInfo(canvas)
        super.onDraw(canvas)
    }

    private fun show(
        view: TextView,
        ifSameAs: TextView,
        andConditionIsTrue: Boolean,
    ) {
        // A view is visible only when it is the current main view and the condition holds.
        // Otherwise it is GONE, so it takes no layout space.
        view.visibility = if (view === ifSameAs && andConditionIsTrue) View.VISIBLE else View.GONE
    }

    private fun updateTextViewVisibility() {
        show(txtPrice, mainTextView, showFullMarker)
        show(txtOpeningInfo, mainTextView, showFullMarker)
        // In collapsed mode all three texts are GONE, and the dot is placed at a fixed offset
        // instead.
        txtBrand.visibility = if (showFullMarker) View.VISIBLE else View.GONE
    }

    private fun drawBackground(
        canvas: Canvas,
        backgroundPaint: Paint,
    ) {
        // The callout spans from the brand view's top to the main view's bottom, horizontally
        // matching the main view.
        with(mainTextView) {
            val top = txtBrand.top.toFloat()
            val bottom = bottom.toFloat()
            canvas.drawRoundRect(left.toFloat(), top, right.toFloat(), bottom, cornerRadius, cornerRadius, backgroundPaint)
            with(arrowPath) {
                // The shared path is rebuilt each call. Without reset, successive calls would
                // accumulate triangles.
                reset()
                moveTo(centerX - arrowHalfWidth, bottom)
                lineTo(centerX + arrowHalfWidth, bottom)
                // This gives a triangle 7dp wide and 5dp tall below the callout, pointing down
                // toward the dot at centerX.
                lineTo(centerX, bottom + arrowHeight)
                close()
            }
            canvas.drawPath(arrowPath, backgroundPaint)
        }
    }

    private fun drawDotWithShadow(
        canvas: Canvas,
        paint: Paint,
    ) {
        // Each circle paints over the previous one, from the largest (shadow and white outline) to
        // the colored core.
        canvas.drawCircle(centerX, dotY, dotWhiteOutlineRadius, dotShadowPaint)
        canvas.drawCircle(centerX, dotY, dotWhiteOutlineRadius, dotWhiteOutlinePaint)
        canvas.drawCircle(centerX, dotY, dotDarkCircleRadius, dotDarkCirclePaint)
        canvas.drawCircle(centerX, dotY, dotRadius, paint)
    }

    private fun drawBadgeTray(canvas: Canvas) {
        // One badge gives 20dp; two give 20 + 15 = 35dp.
        val w = badgeTrayMinWidth + (numBadges - 1) * badgeTrayWidthPerIcon
        val trayHeight = badgeTrayHeight.toFloat()
        val cx = mainTextView.right.toFloat()
        // The tray is centered on the main view's right edge, raised a quarter of its height above
        // that view's top.
        val cy = mainTextView.top.toFloat() - 0.25f * trayHeight
        val r = badgeTrayCornerRadius

        with(badgeTrayRect) {
            left = cx - w / 2f
            right = cx + w / 2f
            top = cy - trayHeight / 2f
            bottom = cy + trayHeight / 2f
        }

        canvas.drawRoundRect(badgeTrayRect, r, r, dotShadowPaint)

        canvas.drawRoundRect(badgeTrayRect, r, r, whiteBackgroundPaint)

        // This is the first badge's left edge, chosen so the badges and their padding are centered
        // on cx. For two badges the group is 2·12 + 2 = 26dp wide, so dx = cx − 13dp.
        var dx = (cx - (numBadges * 2 * badgeRadius + (numBadges - 1) * badgePadding) / 2f)

        // The favorite badge comes first when present. Each call returns the cursor for the next
        // badge.
        if (markerDescriptor.isFavorite) dx = drawBadge(canvas, cy, dx, badgeFavorite)
        if (markerDescriptor.canPayAtPump) dx = drawBadge(canvas, cy, dx, badgePumpngo)
    }

    private fun drawBadge(
        canvas: Canvas,
        centerY: Float,
        cursorX: Float,
        drawable: Drawable,
    ): Float {
        // centerY is truncated to an int pixel, so the badge may sit up to one pixel above the
        // exact center.
        val top = centerY.toInt() - badgeRadius
        val bottom = centerY.toInt() + badgeRadius
        val left = cursorX.toInt()
        drawable.setBounds(left, top, left + 2 * badgeRadius, bottom)
        drawable.draw(canvas)

        if (debug) canvas.drawRect(cursorX, top.toFloat(), cursorX + 2f * badgeRadius, bottom.toFloat(), debugPaint)

        // Advances past the 12dp badge and its 2dp padding.
        return cursorX + 2 * badgeRadius + badgePadding
    }

    @Suppress("MagicNumber")
    private fun drawDebugInfo(canvas: Canvas) {
        // Outlines the whole canvas and draws a 20px crosshair at the dot center, to check the
        // anchor visually.
        canvas.drawRect(0.toFloat(), 0.toFloat(), canvas.width - 1f, canvas.height - 1f, debugPaint)
        canvas.drawLine(centerX, dotY - 10, centerX, dotY + 10, debugPaint)
        canvas.drawLine(centerX - 10, dotY, centerX + 10, dotY, debugPaint)
    }

    private companion object {
        const val COLOR_WHITE = 0xFFFFFFFF.toInt()
        const val COLOR_RED = 0xFFFF0000.toInt()
        const val COLOR_GRAY = 0x51000000
    }
}
