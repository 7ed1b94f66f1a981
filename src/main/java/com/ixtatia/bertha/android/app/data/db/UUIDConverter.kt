/*
 * Room type converters that store a UUID as its canonical text and parse it back; malformed text
 * throws.
 */
package com.ixtatia.bertha.android.app.data.db

import androidx.room.TypeConverter
import java.util.UUID

class UUIDConverter {
    companion object {
        @TypeConverter
        @JvmStatic
        fun fromUUID(uuid: UUID) = uuid.toString()

        @TypeConverter
        @JvmStatic
        fun toUUID(string: String): UUID = UUID.fromString(string)
    }
}
