/*
 * Shows favorite filling stations as a RecyclerView list and passes the id of a tapped station to
 * onItemSelected. The adapter keeps its own list, which updateStations replaces in full before
 * asking the view to redraw every row. Each row is inflated from a layout and filled by its view
 * holder, which sets the text fields and tints the price badge.
 */
package com.ixtatia.bertha.android.app.ui.favorites

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.ui.common.formatDistance
import com.ixtatia.bertha.android.app.ui.explore.widgets.fuelPriceColor
import com.ixtatia.bertha.android.lib.android.extensions.setGone

import java.util.UUID

import kotterknife.bindView

class FavoritesFillingStationAdapter(
        val onItemSelected: (id: UUID) -> Unit
                                    ) : RecyclerView.Adapter<FavoritesFillingStationAdapter.FavoritesStationViewHolder>() {

    /**
     * Filled only by updateStations, so later changes to the caller's list do not appear until the
     * next update.
     */
    private val stations: MutableList<UiFavoriteFillingStation> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoritesStationViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.favorite_filling_stations_list_item, parent, false)
        return FavoritesStationViewHolder(view)
    }

    override fun getItemCount(): Int = stations.size

    override fun onBindViewHolder(holder: FavoritesStationViewHolder, position: Int) {
        // A new listener is set on every bind, replacing the one left from the station this
        // recycled row showed before.
        holder.itemView.setOnClickListener {
            onItemSelected(stations[position].id)
        }
        holder.bind(stations[position])
    }

    fun updateStations(stations: List<UiFavoriteFillingStation>) {
        this.stations.clear()
        this.stations.addAll(stations)
        // No diff is computed, so every visible row is rebound even if only one station changed.
        notifyDataSetChanged()
    }

    class FavoritesStationViewHolder (view: View) : RecyclerView.ViewHolder(view) {

        private val txtStationName: TextView by bindView(R.id.txt_station_name)
        private val txtStationAddress: TextView by bindView(R.id.txt_station_address)
        private val txtFuelPrice: TextView by bindView(R.id.txt_fuel_price)
        private val txtDistance: TextView by bindView(R.id.txt_distance)

        fun bind(station: UiFavoriteFillingStation) {
            txtStationName.text = station.name
            txtStationAddress.text = station.address
            txtFuelPrice.text = station.formatPrice()
            val context = itemView.context
            txtFuelPrice.backgroundTintList = ColorStateList.valueOf(
                fuelPriceColor(context, station.isOpen, station.expensiveness).bgColor)
            txtFuelPrice.setGone(station.price == null)
            // With no distance the text is set to null, which clears any value left from a
            // recycled row.
            txtDistance.text = station.distance?.formatDistance(context)
        }
    }
}
