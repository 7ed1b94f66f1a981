/*
 * A white teaser panel that inflates its own layout and exposes its learn-more and close buttons
 * as click streams, leaving the click handling to subscribers.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixtatia.bertha.android.R
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import kotlin.Unit
import kotterknife.bindView

class PaymentsSoftLaunchTeaser
constructor(context: Context, attrs: AttributeSet?)
    : ConstraintLayout(context, attrs) {

    private val btnLearnMore : Button by bindView(R.id.btn_learn_more)
    private val btnClose: ImageButton by bindView(R.id.btn_close)

    init {
        // With attachToRoot true, the buttons become children of this view, which the bindView
        // lookups depend on.
        LayoutInflater.from(context).inflate(R.layout.fillingstation_detail_payments_softlaunch_teaser_inc,
                this, true)

        setBackgroundResource(R.color.white)
    }


    fun learnMoreClicks(): Observable<Unit> = btnLearnMore.clicks()

    fun closeClicks(): Observable<Unit> = btnClose.clicks()

}
