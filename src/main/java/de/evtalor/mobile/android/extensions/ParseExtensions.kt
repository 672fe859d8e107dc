package de.evtalor.mobile.android.extensions

import com.google.gson.Gson
import de.evtalor.mobile.android.exception.EgymClientException
import java.lang.reflect.Type

/**
 * Extension function that allows to transform an object into a json string
 */
fun Any.toJson(): String = Gson().toJson(this)

/**
 * Extension function that allows to transform an object into a json string using the given type
 */
fun Any.toJson(type: Type): String = Gson().toJson(this, type)

/**
 * Extension function that allows to transform a json string into a specified type
 */
@Throws(EgymClientException::class)
fun <T> String.fromJson(type: Class<T>): T = fromJson(type as Type)

/**
 * Extension function that allows to transform a json string into a specified type
 */
@Throws(EgymClientException::class)
fun <T> String.fromJson(type: Type): T = try {
    Gson().fromJson<T>(this, type)
} catch (e: Exception) {
    // Any parsing failure is rethrown as EgymClientException, with the whole input in its message.
    throw EgymClientException("Could not parse JSON: $this. Reason: ${e.message}")
}
