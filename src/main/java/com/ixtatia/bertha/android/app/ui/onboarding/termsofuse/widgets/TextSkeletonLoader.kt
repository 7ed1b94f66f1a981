package com.ixtatia.bertha.android.app.ui.onboarding.termsofuse.widgets

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.lib.android.extensions.dpToPx
import kotlin.math.min

/**
 * Displays a set of bars with a gradient going across them, continuously
 * moving from left to right, using the motion of the bar colors under a
 * matching gradient as what moves the image along.
 */
class TextSkeletonLoader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private val cornerRadius = context.dpToPx(6.0).toFloat()
    private val barHeight = context.dpToPx(16.0)
    private val barSpacing = barHeight * 1.2f
    /**
     * Each later bar is shortened by this on both sides. With 16dp bars that is 16 + 19.2 = 35.2dp
     * per bar.
     */
    private val barInset = barHeight + barSpacing

    private val basePaint: Paint = Paint().apply { color = BASE_COLOR }
    private val maskPaint: Paint = Paint().apply { color = Color.BLACK }
    private lateinit var gradientShader: Shader
    private lateinit var combinedGradientShader: Shader
    private lateinit var maskCanvas: Canvas
    private lateinit var maskedGradientPaint: Paint

    private var animator: Animator? = null
    private var phase: Float = 0f

    private val maxBars: Int

    init {
        setWillNotDraw(false)
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.TextSkeletonLoader, defStyleAttr, defStyleRes)
        // Index 0 is the first TextSkeletonLoader attribute, defaulting to 3 bars. The TypedArray
        // must be recycled after reading.
        maxBars = a.getInt(0, 3)
        a.recycle()
    }

    private fun setPhase(value: Float) {
        // Skips invalidate when the value repeats.
        if (phase != value) {
            phase = value
            invalidate()
        }
    }

    private fun getAvailableHeight(): Float {
        return (measuredHeight - paddingTop - paddingBottom).toFloat()
    }

    // The height of all the bars and the space between them
    private fun getAllBarsHeight(): Float {
        return getNumBars() * barHeight + (getNumBars() - 1) * barSpacing
    }

    private fun getTopOfFirstBar(): Float {
        // Centres the whole bar block on the full measured height.
        return measuredHeight / 2f - getAllBarsHeight() / 2
    }

    // The number of bars that will be drawn
    private fun getNumBars(): Int {
        // A stack of n bars needs n * height + (n - 1) * spacing. With 100dp available: (100 +
        // 19.2) / 35.2 = 3.38, truncated to 3, then capped by maxBars.
        return min(
            maxBars.toFloat(),
            (getAvailableHeight() + barSpacing) / (barHeight + barSpacing)
        ).toInt()
    }

    /**
     * Creates the lateinit shaders and mask canvas that onDraw depends on. Bitmap.createBitmap
     * throws when w or h is zero.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val newGradientShader = LinearGradient(
            0f, 0f, w.toFloat(), 0f,
            GRADIENT_START_COLOR,
            GRADIENT_END_COLOR,
            Shader.TileMode.CLAMP
        )

        gradientShader = newGradientShader

        // Only alpha is needed, since the mask just marks where bars are.
        val bitmap =
            Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8)

        maskCanvas = Canvas(bitmap)

        val maskBitmapShader = BitmapShader(
            bitmap,
            Shader.TileMode.CLAMP,
            Shader.TileMode.CLAMP
        )

        // DST_IN keeps the gradient only where the mask bitmap is opaque.
        combinedGradientShader = ComposeShader(
            newGradientShader,
            maskBitmapShader,
            PorterDuff.Mode.DST_IN
        )
        maskedGradientPaint = Paint().apply {
            shader = combinedGradientShader
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Started on every attach. stopAnimation on detach cancels the infinite animator and drops
        // it.
        initAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The mask is redrawn every frame because it depends on phase. Bases are drawn first so
        // the gradient lands on top of them.
        drawMask(maskCanvas)
        drawBases(canvas)
        drawGradient(canvas)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    /**
     * Clears the provided canvas and draws the bars onto it as opaque areas,
     * leaving everything else transparent
     */
    private fun drawMask(canvas: Canvas) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        canvas.save()
        // Shift against the gradient's offset so the mask stays aligned with the bars
        canvas.translate(-phase * measuredWidth, 0f)
        var curTop = getTopOfFirstBar()

        for (i in 0 until getNumBars()) {
            val barInset = barInset * i

            canvas.drawRoundRect(
                paddingStart.toFloat() + barInset,
                curTop,
                (measuredWidth - paddingEnd).toFloat() - barInset,
                curTop + barHeight,
                cornerRadius,
                cornerRadius,
                maskPaint
            )
            curTop += barHeight + barSpacing
        }
        canvas.restore()
    }

    /**
     * Draws the bars in the base color, underneath the gradient drawn in [drawGradient]
     */
    private fun drawBases(canvas: Canvas) {
        var curTop = getTopOfFirstBar()

        for (i in 0 until getNumBars()) {
            val barInset = barInset * i

            canvas.drawRoundRect(
                paddingStart.toFloat() + barInset,
                curTop,
                (measuredWidth - paddingEnd).toFloat() - barInset,
                curTop + barHeight,
                cornerRadius,
                cornerRadius,
                basePaint
            )
            curTop += barHeight + barSpacing
        }
    }

    /**
     * The gradient shader is masked to only appear along the areas where
     * bars should be, and the gradient is moved across them
     * to create the appearance of motion along the bars.
     */
    private fun drawGradient(canvas: Canvas) {
        canvas.save()
        // Translating moves both composed shaders. The mask was shifted the opposite way in
        // drawMask, so only the gradient appears to slide.
        canvas.translate(phase * measuredWidth, 0f)
        canvas.drawRect(
            0f,
            getTopOfFirstBar(),
            measuredWidth.toFloat(),
            getTopOfFirstBar() + getAllBarsHeight(),
            maskedGradientPaint
        )
        canvas.restore()
    }

    private fun initAnimation() {
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = 800
            // Each 800 ms sweep slows toward its end, then restarts at phase 0.
            interpolator = DecelerateInterpolator()
            addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedValue as Float
                setPhase(value)
            }
            start()
        }
    }

    private fun stopAnimation() {
        animator?.cancel()
        animator = null
    }

    companion object {
        private const val BASE_COLOR = 0xffe0e0e0.toInt()
        private const val GRADIENT_START_COLOR = 0xfff0eff3.toInt()
        /**
         * Matches BASE_COLOR, so the gradient fades into the bar colour at its right end, and
         * CLAMP holds that colour beyond it.
         */
        private const val GRADIENT_END_COLOR = 0xffe0e0e0.toInt()
    }
}
