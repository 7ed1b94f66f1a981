/*
 * Seven lowercase weekday constants plus holiday, declared starting with Monday.
 */
package com.ixtatia.bertha.android.lib.api.model

enum class DayOfWeekOrHoliday {

    monday,

    tuesday,

    wednesday,

    thursday,

    friday,

    saturday,

    sunday,

    holiday;

}
