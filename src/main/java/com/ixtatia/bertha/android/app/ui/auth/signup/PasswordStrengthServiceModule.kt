/*
 * Provides the password strength service; unscoped, so each injection builds a fresh Nbvcxz around
 * the shared qualified scheduler.
 */
package com.ixtatia.bertha.android.app.ui.auth.signup

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import me.gosimple.nbvcxz.Nbvcxz

@Module
class PasswordStrengthServiceModule {
  @Provides fun passwordStrengthService(@PasswordStrengthServiceScheduler scheduler: Scheduler): PasswordStrengthService {
    return PasswordStrengthService(Nbvcxz(), scheduler)
  }
}
