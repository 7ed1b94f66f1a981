package com.ixtatia.bertha.android.app.ui.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.lib.android.extensions.children

/**
 * FrameLayout that passes its click events to one of its child views.
 * Which child view is set via a styled attribute.
 * If that attribute is not specified, any enabled child view that is an instance of a [Checkable]
 * is toggled instead.
 */
open class ClickPassThroughFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var onClickListener: View.OnClickListener? = null

    init {
        isClickable = true
        isFocusable = true
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ClickPassThroughFrameLayout,
            0,
            0
        )
        // -1 means the attribute is absent, which makes a click toggle every enabled Checkable
        // child instead.
        val clickThroughViewId = typedArray.getResourceId(0, -1)
        typedArray.recycle()

        // The real listener is installed on super only once. The override below just stores the
        // caller's listener, which runs before any toggle.
        super.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onClickListener?.onClick(v)
                if (clickThroughViewId != -1) {
                    val view = findViewById<View>(clickThroughViewId)!!
                    // The target is looked up on every click and cast to Checkable, so it must
                    // exist and implement Checkable.
                    if (view.isEnabled) {
                        (view as Checkable).toggle()
                    }
                } else {
                    for (child in children()) {
                        if (child.isEnabled && child is Checkable) {
                            child.toggle()
                        }
                    }
                }
            }
        })
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        this.onClickListener = listener
    }
}
