/*
 * Sends name, email and password changes to the API and turns each response into a Result whose
 * error side carries a typed failure. Each method wraps its arguments in the request envelope the
 * endpoint takes, calls one endpoint and passes toResult a lambda. The lambda returns null when it
 * sees no domain failure and a failure value otherwise. updateName treats every unsuccessful
 * response as its error, while updateEmail and updatePassword classify only 422 responses.
 */
package com.ixtatia.bertha.android.app.data.profile

import com.ixtatia.bertha.android.app.data.api.berthaError
import com.ixtatia.bertha.android.lib.api.BerthaApi
import com.ixtatia.bertha.android.lib.api.requests.EmailUpdate
import com.ixtatia.bertha.android.lib.api.requests.EmailUpdateRequest
import com.ixtatia.bertha.android.lib.api.requests.NameUpdate
import com.ixtatia.bertha.android.lib.api.requests.NameUpdateRequest
import com.ixtatia.bertha.android.lib.api.requests.PasswordUpdate
import com.ixtatia.bertha.android.lib.api.requests.PasswordUpdateRequest
import com.ixtatia.bertha.android.lib.result.ApiError
import com.ixtatia.bertha.android.lib.result.Result
import com.ixtatia.bertha.android.lib.result.toResult

import io.reactivex.Single

import javax.inject.Inject

class UserUpdateService @Inject constructor(private val berthaApi: BerthaApi) {

    /**
     * Every unsuccessful response, whatever its status code, maps to the single NameUpdateError,
     * and a success maps to null.
     */
    fun updateName(newName: String): Single<Result<ApiError<NameUpdateError>, Unit>> {
        // Only first_name is sent, so a new name always replaces only the first name.
        val nameUpdate = NameUpdate(first_name = newName)
        val updateRequest = NameUpdateRequest(name_update = nameUpdate)
        return berthaApi.updateName(updateRequest).toResult {
            if (it.isSuccessful) {
                return@toResult null
            } else {
                return@toResult NameUpdateError
            }
        }
    }

    fun updateEmail(newEmail: String, password: String): Single<Result<ApiError<EmailUpdateError>, Unit>> {
        val emailUpdate = EmailUpdate(email = newEmail, password = password)
        val updateRequest = EmailUpdateRequest(email_update = emailUpdate)
        return berthaApi.updateEmail(updateRequest).toResult {
            // A 422 is split by the error body's subcode: "password_is_invalid" gives
            // InvalidPassword, while any other subcode, or none because berthaError returned null,
            // gives EmailAlreadyRegistered.
            if (!it.isSuccessful && it.code() == 422) {
                val error = it.berthaError()?.error_subcode
                return@toResult if (error == ERROR_SUBCODE_PASSWORD_INVALID) {
                    EmailUpdateError.InvalidPassword
                } else {
                    EmailUpdateError.EmailAlreadyRegistered
                }
            } else {
                // Successes and failures other than 422 both return null here, so neither carries
                // an EmailUpdateError.
                return@toResult null
            }
        }
    }

    fun updatePassword(oldPassword: String, newPassword: String): Single<Result<ApiError<PasswordUpdateError>, Unit>> {
        val passwordUpdate = PasswordUpdate(old_password = oldPassword, new_password = newPassword)
        val updateRequest = PasswordUpdateRequest(password_update = passwordUpdate)
        return berthaApi.updatePassword(updateRequest).toResult {
            // Only a 422 means a wrong old password; other failures return null, just like a
            // success.
            if (!it.isSuccessful && it.code() == 422) {
                return@toResult PasswordUpdateError.InvalidPassword
            } else {
                return@toResult null
            }
        }
    }
}
