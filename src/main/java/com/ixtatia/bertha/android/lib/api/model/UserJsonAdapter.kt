/*
 * Converts User objects to and from JSON objects whose keys are the property names as spelled.
 * fromJson matches each key against the options table and decodes its value with the delegate
 * adapter for that type. It keeps each value in a nullable local and checks the required fields
 * only after the object closes. An explicit null on a required key fails at once, while an absent
 * required key fails after endObject. toJson writes all seven keys in a fixed order and refuses a
 * null User.
 */
package com.ixtatia.bertha.android.lib.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.UUID

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
  /**
   * Index order here must match the when branches in fromJson, because selectName returns the
   * position of the matched key, or -1 when none matches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "first_name",
      "preferred_language",
      "email",
      "is_internal",
      "has_payment_token",
      "pay_at_pump_token")

  private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

  /**
   * One instance serves all three nullable string fields: first_name, preferred_language and
   * pay_at_pump_token.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "first_name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "is_internal")

  override fun toString(): String = "GeneratedJsonAdapter(User)"

  override fun fromJson(reader: JsonReader): User {
    // Locals start null so that a key which never appears can be detected after the loop; a
    // repeated key simply overwrites the earlier value.
    var id: UUID? = null
    var first_name: String? = null
    var preferred_language: String? = null
    var email: String? = null
    var is_internal: Boolean? = null
    var has_payment_token: Boolean? = null
    var pay_at_pump_token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = uuidAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'id' was null at ${reader.path}")
        1 -> first_name = nullableStringAdapter.fromJson(reader)
        2 -> preferred_language = nullableStringAdapter.fromJson(reader)
        3 -> email = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'email' was null at ${reader.path}")
        4 -> is_internal = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'is_internal' was null at ${reader.path}")
        5 -> has_payment_token = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'has_payment_token' was null at ${reader.path}")
        6 -> pay_at_pump_token = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unknown key unread, so skipName must consume it first; skipValue
          // then drops the value, however deeply nested.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For nullable fields, an absent key and an explicit null both end up as null here.
    return User(
        id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
        first_name = first_name,
        preferred_language = preferred_language,
        email = email ?: throw JsonDataException("Required property 'email' missing at ${reader.path}"),
        is_internal = is_internal ?: throw JsonDataException(
            "Required property 'is_internal' missing at ${reader.path}"),
        has_payment_token = has_payment_token ?: throw JsonDataException(
            "Required property 'has_payment_token' missing at ${reader.path}"),
        pay_at_pump_token = pay_at_pump_token
    )
  }

  override fun toJson(writer: JsonWriter, value: User?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    uuidAdapter.toJson(writer, value.id)
    writer.name("first_name")
    nullableStringAdapter.toJson(writer, value.first_name)
    writer.name("preferred_language")
    nullableStringAdapter.toJson(writer, value.preferred_language)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("is_internal")
    booleanAdapter.toJson(writer, value.is_internal)
    writer.name("has_payment_token")
    booleanAdapter.toJson(writer, value.has_payment_token)
    writer.name("pay_at_pump_token")
    // A null value reaches the writer as a JSON null; whether the key stays in the output depends
    // on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.pay_at_pump_token)
    writer.endObject()
  }
}
