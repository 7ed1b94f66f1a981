/*
 * Qualifier telling Dagger which Scheduler the password strength service receives.
 */
package com.ixtatia.bertha.android.app.ui.auth.signup

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class PasswordStrengthServiceScheduler
