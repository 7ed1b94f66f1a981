/*
 * Dagger module that bundles the scheduler and service bindings for password scoring.
 */
package com.ixtatia.bertha.android.app.ui.auth.signup

import dagger.Module

@Module(includes = [PasswordStrengthSchedulerModule::class, PasswordStrengthServiceModule::class])
class PasswordStrengthModule
