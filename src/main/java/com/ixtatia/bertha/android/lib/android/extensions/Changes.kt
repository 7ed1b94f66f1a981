/*
 * Separates user edits from changes made by code. The edit helper marks a view with a tag while
 * code changes it. The userTriggered streams skip the initial value and drop any event emitted
 * while that mark is set.
 */
package com.ixtatia.bertha.android.lib.android.extensions

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioGroup
import com.ixtatia.bertha.android.R
import com.jakewharton.rxbinding3.InitialValueObservable
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable

private val KEY_VIEW_IS_BEING_CHANGED = R.id.view_is_being_changed_by_system

/**
 * The tag value that marks a view as being changed by the app.
 */
private object Token

/**
 * Only the private Token counts as a mark; a null tag or any other value means the view is not
 * being changed.
 */
private val View.isBeingChanged: Boolean
    get() = getTag(KEY_VIEW_IS_BEING_CHANGED) == Token

private fun View.setBeingChanged(value: Boolean) {
    setTag(KEY_VIEW_IS_BEING_CHANGED, if (value) Token else null)
}

private fun <T : View> T.edit(block: (T) -> Unit) {
    // The earlier mark is restored rather than cleared, so nested edit calls keep the view marked
    // until the outermost one ends.
    val wasBeingChanged = isBeingChanged
    setBeingChanged(true)
    block(this)
    setBeingChanged(wasBeingChanged)
}

private fun <T> Observable<T>.filterWhileBeingChanged(view: View): Observable<T> =
    filter { !view.isBeingChanged }

private fun <T> InitialValueObservable<T>.userTriggeredChanges(view: View): Observable<T> =
    skipInitialValue().filterWhileBeingChanged(view)

fun CompoundButton.userTriggeredCheckedChanges(): Observable<Boolean> =
    checkedChanges().userTriggeredChanges(this)

fun CompoundButton.setCheckedWithoutTriggeringListener(checked: Boolean) {
    edit { it.isChecked = checked }
}

fun RadioGroup.userTriggeredCheckedChanges(): Observable<Int> =
    checkedChanges().userTriggeredChanges(this)

fun EditText.userTriggeredTextChanges(): Observable<CharSequence> =
    textChanges().userTriggeredChanges(this)

fun EditText.setTextWithoutTriggeringListener(text: String) {
    edit {
        // When the text is already identical it is not set again, so the content is left
        // untouched.
        if (it.text.toString() != text) {
            it.setText(text)
        }
    }
}
