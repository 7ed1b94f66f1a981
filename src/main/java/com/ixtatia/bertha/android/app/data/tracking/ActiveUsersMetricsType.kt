package com.ixtatia.bertha.android.app.data.tracking

/**
 * It is ordinal sensitive! Add values always at the end
 */
enum class ActiveUsersMetricsType {
    /**
     * Stored by ordinal: reordering or inserting values changes the meaning of saved rows.
     */
    dau, wau, mau
}
