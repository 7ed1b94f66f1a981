/*
 * Three mutually exclusive display states for the explore status indicator.
 */
package com.ixtatia.bertha.android.app.ui.explore

enum class StatusIndicatorState {
    Hidden,
    Loading,
    ZoomIn
}
