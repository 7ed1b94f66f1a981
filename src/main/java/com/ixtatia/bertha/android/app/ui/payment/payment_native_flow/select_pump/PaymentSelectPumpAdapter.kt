/*
 * Shows a station's pumps as a list of TextViews, highlighting the selected available pump and
 * greying out unavailable ones. The adapter owns its own list, which updatePumps replaces
 * wholesale, and tracks selection as an index into that list, exposed as selectedPump. Taps on
 * available pumps go to onSelection, but the adapter never changes the selection itself, so a
 * caller must set selectedPump for the highlight to appear.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.select_pump

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.Pump
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.PumpState
import com.ixtatia.bertha.android.lib.android.extensions.getColorCompat

class PaymentSelectPumpAdapter(
    private val inflater: LayoutInflater,
    private val onSelection: (Pump) -> Unit
) : RecyclerView.Adapter<PaymentSelectPumpAdapter.VH>() {

    /**
     * Colours are resolved once from the inflater's context and reused for every bind.
     */
    private val context = inflater.context
    private val enabledTextColor = context.getColorCompat(R.color.darkGrey)
    private val disabledTextColor = context.getColorCompat(R.color.buttonDisabled)
    private val selectedTextColor = context.getColorCompat(R.color.white)
    private val selectedBackgroundColor = context.getColorCompat(R.color.colorPrimary)
    private val unSelectedBackgroundColor = context.getColorCompat(R.color.white)
    private val pumps = mutableListOf<Pump>()

    /**
     * Stored as a position, not a pump, so after updatePumps the same index refers to whatever
     * pump now sits there.
     */
    private var selectedPosition: Int? = null
        set(value) {
            field = value
            // Every change redraws all rows, so both the old and the new highlight are updated.
            notifyDataSetChanged()
        }

    var selectedPump: Pump?
        get() {
            val i = selectedPosition
            return if (i != null) pumps[i] else null
        }
        set(value) {
            // A pump that is not in the list clears the selection
            selectedPosition = pumps.indexOf(value).takeIf { it >= 0 }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = inflater.inflate(R.layout.payment_pump_item, parent, false) as TextView
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val pump = pumps[position]
        val textView = holder.textView

        textView.text = pump.name
        when (pump.state) {
            PumpState.AVAILABLE -> {
                textView.selectable = true
                if (selectedPosition != null && position == selectedPosition) {
                    textView.setTextColor(selectedTextColor)
                    textView.backgroundTintList = ColorStateList.valueOf(selectedBackgroundColor)
                } else {
                    textView.setTextColor(enabledTextColor)
                    textView.backgroundTintList = ColorStateList.valueOf(unSelectedBackgroundColor)
                }
            }
            PumpState.UNAVAILABLE -> {
                textView.setTextColor(disabledTextColor)
                textView.backgroundTintList = ColorStateList.valueOf(unSelectedBackgroundColor)
                textView.selectable = false
            }
        }

        // Holders are reused, so the listener is replaced on each bind and captures this row's
        // pump. The state check keeps taps on unavailable pumps from reaching onSelection.
        textView.setOnClickListener {
            if (pump.state == PumpState.AVAILABLE) {
                onSelection(pump)
            }
        }
    }

    override fun getItemCount(): Int = pumps.size

    fun updatePumps(newPumps: List<Pump>) {
        pumps.clear()
        pumps.addAll(newPumps)
        notifyDataSetChanged()
    }

    class VH(val textView: TextView) : RecyclerView.ViewHolder(textView)
}

/**
 * Reads true only when the view is both clickable and focusable. The setter also toggles
 * isEnabled, which the getter ignores.
 */
private var TextView.selectable: Boolean
    get() = isClickable && isFocusable
    set(value) {
        isEnabled = value
        isClickable = value
        isFocusable = value
    }
