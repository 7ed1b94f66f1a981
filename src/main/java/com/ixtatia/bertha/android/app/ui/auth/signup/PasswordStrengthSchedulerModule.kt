/*
 * Binds a shared single-thread RxJava scheduler under the PasswordStrengthServiceScheduler
 * qualifier.
 */
package com.ixtatia.bertha.android.app.ui.auth.signup

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import javax.inject.Singleton

@Module
class PasswordStrengthSchedulerModule {
  /**
   * With singleton scope every injection shares it, so estimates run sequentially.
   */
  @Singleton @PasswordStrengthServiceScheduler
  @Provides fun scheduler(): Scheduler {
    return Schedulers.single()
  }
}
