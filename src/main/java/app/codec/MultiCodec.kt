/*
 * Converts values to and from strings according to a mode number, writes byte buffers to files,
 * and acts as a lifecycle and an analytics logger. The mode is fixed at construction and picks the
 * branch in both serialize and deserialize. In serialize, 11 writes a JSON array and every other
 * mode uses toString. In deserialize, 12 reads booleans, 13 passes the string through, and every
 * other mode, 11 included, reads doubles. The lifecycle and logger methods keep no state.
 */
package app.codec

import android.os.Bundle
import android.util.Log
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.bumptech.glide.util.ByteBufferUtil
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.tealium.core.persistence.Deserializer
import com.tealium.core.persistence.Serializer
import org.json.JSONArray
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer

class MultiCodec(val mode: Int = 0) : Encoder<Any>, Lifecycle, AnalyticsEventLogger, Serializer<Any?>,
    Deserializer<Any> {

    /**
     * Mode 11 passes the value to the JSONArray constructor, which accepts only an array and
     * throws otherwise. Every other mode uses toString, which gives "null" for a null value.
     */
    override fun serialize(value: Any?): String {
        return when (mode) {
            11 -> {
                JSONArray(value).toString()
            }

            else ->
                value.toString()
        }
    }

    /**
     * Starts the listener at once rather than storing it, so removeListener has nothing to undo
     * and no later stop call is ever sent.
     */
    override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }

    override fun removeListener(listener: LifecycleListener) {}

    fun onIdle() {}

    override fun encode(
        data: Any,
        file: File,
        options: Options,
    ): Boolean {
        // The cast throws ClassCastException for anything that is not a ByteBuffer. Only an
        // IOException from the write becomes a false result.
        val byteBuffer: ByteBuffer = data as ByteBuffer
        return try {
            ByteBufferUtil.toFile(byteBuffer, file)
            true
        } catch (e: IOException) {
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e)
            }
            false
        }
    }

    override fun deserialize(value: String): Any {
        when (mode) {
            // JSON array of booleans; numbers and numeric strings count as true when positive
            12 -> {
                // Elements of other types, such as Double or Long, are skipped, so the result can
                // be shorter than the input. Example: [true, 0, "5"] gives [true, false, true].
                val jsonArray = JSONArray(value)

                val mutableList = mutableListOf<Boolean>()
                val length = jsonArray.length()
                for (i in 0..<length) {
                    when {
                        jsonArray.get(i) is Boolean ->
                            mutableList.add(jsonArray.get(i) as Boolean)

                        jsonArray.get(i) is Int ->
                            mutableList.add((jsonArray.get(i) as Int > 0))

                        jsonArray.get(i) is String ->
                            mutableList.add(jsonArray.get(i).toString().toInt() > 0)
                    }

                }
                return mutableList.toTypedArray()
            }

            13 -> {
                return value
            }

            // JSON array of numbers, read as doubles
            else -> {
                // Example: [1, 2.5, "3"] gives [1.0, 2.5, 3.0]. Elements of other types, such as
                // booleans, are dropped, and a non-numeric string throws NumberFormatException.
                val jsonArray = JSONArray(value)

                val mutableList = mutableListOf<Double>()
                val length = jsonArray.length()
                for (i in 0..<length) {
                    when {
                        jsonArray.get(i) is Double ->
                            mutableList.add(jsonArray.get(i) as Double)

                        jsonArray.get(i) is Long ->
                            mutableList.add((jsonArray.get(i) as Long).toDouble())

                        jsonArray.get(i) is Int ->
                            mutableList.add((jsonArray.get(i) as Int).toDouble())

                        jsonArray.get(i) is String ->
                            mutableList.add(jsonArray.get(i).toString().toDouble())
                    }

                }
                return mutableList.toTypedArray()
            }
        }
    }

    /**
     * Ignores the name and params, records nothing, and at most writes one debug line.
     */
    override fun logEvent(name: String, params: Bundle?) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d(
                "FirebaseCrashlytics",
                "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
                null

            )
        }
    }

    companion object {

        /**
         * Shared mutable slot with no synchronization; it starts as null.
         */
        var instance: MultiCodec? = null
    }
}
