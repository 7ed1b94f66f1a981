/*
 * Reads and writes AuthResult JSON with Moshi. Strings, the Int expiry and the nested User go
 * through three adapters taken from the Moshi instance at construction. fromJson streams the
 * object into nullable locals and builds AuthResult only after endObject, throwing
 * JsonDataException if any property was null or absent. toJson emits the five properties in a
 * fixed order.
 */
package com.ixtatia.bertha.android.lib.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuthResultJsonAdapter(moshi: Moshi) : JsonAdapter<AuthResult>() {
  /**
   * Indexes 0 to 4 follow this order and must stay aligned with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "token_type",
      "expires_in", "refresh_token", "user")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "access_token")

  /**
   * The primitive int type is requested here, so a fractional number such as 3600.5 fails to read.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "expires_in")

  /**
   * The nested user object is parsed by whatever adapter Moshi resolves for User.
   */
  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(),
      "user")

  override fun fromJson(reader: JsonReader): AuthResult {
    var access_token: String? = null
    var token_type: String? = null
    var expires_in: Int? = null
    var refresh_token: String? = null
    var user: User? = null
    reader.beginObject()
    while (reader.hasNext()) {

      // A name outside options gives -1 and falls through to the else branch.
      when (reader.selectName(options)) {
        0 -> access_token = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'access_token' was null at ${reader.path}")
        1 -> token_type = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'token_type' was null at ${reader.path}")
        2 -> expires_in = intAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'expires_in' was null at ${reader.path}")
        3 -> refresh_token = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'refresh_token' was null at ${reader.path}")
        4 -> user = userAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'user' was null at ${reader.path}")
        else -> {
          // Unknown keys and their values, including whole nested objects, are skipped, so extra
          // response fields do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are still null and throw here; for example, a body without refresh_token fails
    // only after the whole object is read.
    return AuthResult(
        access_token = access_token ?: throw JsonDataException("Required property 'access_token' missing at ${reader.path}"),
        token_type = token_type ?: throw JsonDataException("Required property 'token_type' missing at ${reader.path}"),
        expires_in = expires_in ?: throw JsonDataException("Required property 'expires_in' missing at ${reader.path}"),
        refresh_token = refresh_token ?: throw JsonDataException("Required property 'refresh_token' missing at ${reader.path}"),
        user = user ?: throw JsonDataException("Required property 'user' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: AuthResult?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value.access_token)
    writer.name("token_type")
    stringAdapter.toJson(writer, value.token_type)
    writer.name("expires_in")
    intAdapter.toJson(writer, value.expires_in)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value.refresh_token)
    writer.name("user")
    userAdapter.toJson(writer, value.user)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AuthResult").append(')')
  }
}
