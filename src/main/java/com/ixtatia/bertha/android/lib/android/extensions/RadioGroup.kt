package com.ixtatia.bertha.android.lib.android.extensions

import android.widget.RadioGroup

/**
 * Child index of the checked button, or null when none is checked.
 */
val RadioGroup.checkedIndex: Int?
    get() = if (checkedRadioButtonId == -1) null else indexOfChild(findViewById(checkedRadioButtonId))
