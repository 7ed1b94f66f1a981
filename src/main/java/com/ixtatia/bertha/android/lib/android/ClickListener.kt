package com.ixtatia.bertha.android.lib.android

import android.content.DialogInterface
import io.reactivex.subjects.PublishSubject

/**
 * A dialog click listener that provides observables for the different interactions.
 */
internal class ClickListener : DialogInterface.OnClickListener, DialogFactoryScope {
  val clicks = PublishSubject.create<Int>()

  override fun onClick(dialog: DialogInterface, which: Int) {
    // `which` is a negative button constant, or a list item index of zero or above.
    clicks.onNext(which)
  }

  /**
   * Serves as its own factory scope, so dialogs built through it report here.
   */
  override val clickHandler: ClickListener
    get() = this
}
