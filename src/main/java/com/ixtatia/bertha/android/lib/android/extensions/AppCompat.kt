/*
 * Extensions for activities, widgets and the platform. showBiometricPrompt wraps a BiometricPrompt
 * in an Observable that emits true on success and false on an error, with callbacks delivered
 * through the main-thread executor. The other helpers tint a toolbar icon, load drawables, check
 * the API level and check whether a permission is revoked by policy.
 */
package com.ixtatia.bertha.android.lib.android.extensions

import android.annotation.TargetApi
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.lib.android.mainThreadExecutor
import io.reactivex.Observable

fun AppCompatActivity.showBiometricPrompt(
    @StringRes negativeButtonText: Int
): Observable<Boolean> {
    // Biometric fragments left behind by an earlier prompt are cleared before the new prompt is
    // built.
    supportFragmentManager.removeBiometricFragments()
    val promptInfo = BiometricPrompt.PromptInfo.Builder()
        .setTitle(getString(R.string.payment_settings_device_auth_title))
        .setDescription(getString(R.string.payment_settings_device_auth_description))
        .setNegativeButtonText(getString(negativeButtonText))
        .build()

    // Each subscription builds and shows its own prompt; nothing is shown until something
    // subscribes.
    return Observable.create { emitter ->
        val prompt = BiometricPrompt(
            this, mainThreadExecutor, object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    if (!emitter.isDisposed) emitter.onNext(true)
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    if (!emitter.isDisposed) emitter.onNext(false)
                }

                // A single rejected attempt emits nothing; only success or an error produces a
                // value.
                override fun onAuthenticationFailed() {}
            })

        // Disposing the subscription cancels the prompt and clears its fragments.
        emitter.setCancellable {
            prompt.cancelAuthentication()
            supportFragmentManager.removeBiometricFragments()
        }

        prompt.authenticate(promptInfo)
    }
}

/**
 * Looks up three fragment tags by name. The dialog is dismissed, and the other two are removed
 * with commitNow, so they are gone before the caller continues.
 */
private fun FragmentManager.removeBiometricFragments() {
    findFragmentByTag("FingerprintDialogFragment")?.let {
        (it as DialogFragment).dismiss()
    }
    findFragmentByTag("FingerprintHelperFragment")?.let {
        beginTransaction().remove(it).commitNow()
    }
    findFragmentByTag("BiometricFragment")?.let {
        beginTransaction().remove(it).commitNow()
    }
}

fun Toolbar.setNavigationIconTint(@ColorRes tintRes: Int) {
    navigationIcon?.setTint(context.getColorCompat(tintRes))
}

fun Context.getDrawableCompat(@DrawableRes res: Int): Drawable? = ContextCompat.getDrawable(this, res)

/**
 * Always false below API 23, where isPermissionRevokedByPolicy is not called.
 */
fun Context.isRevokedByPolicy(permission: String): Boolean =
    isMarshmallow() && isRevokedOnM(permission)

@TargetApi(Build.VERSION_CODES.M)
private fun Context.isRevokedOnM(permission: String): Boolean {
    return applicationContext.packageManager.isPermissionRevokedByPolicy(
        permission, applicationContext.packageName
    )
}

fun isMarshmallow(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}

fun isPreMarshmallow() = !isMarshmallow()
