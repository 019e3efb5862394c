/*
 * Turns text into values in two ways. deserialize converts a whole string into a Long array, a
 * Long, a Boolean, an Int or a JSONObject, chosen by kind. parseFloat reads a decimal float with
 * an optional sign, point and exponent from a slice of a string. kind is the only state: it
 * selects the conversion in deserialize, taskMode returns it, and parseFloat moves it as its
 * cursor, leaving it at the end of the number it read. The file-level suppressions silence
 * visibility checks so the class can implement TaskContext.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_INTERFACE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.util.parse

import com.tealium.core.persistence.Deserializer
import kotlinx.coroutines.scheduling.TaskContext
import org.json.JSONArray
import org.json.JSONObject

class ValueParser() : TaskContext, Deserializer<Any> {

    // Selects the conversion in deserialize(); parseFloat() also uses it as the read position
    @JvmField
    var kind: Int = 0

    /**
     * kind values 1 to 4 pick the conversions in deserialize; any other value, including the
     * default 0, parses a JSONObject.
     */
    constructor(kind: Int) : this() {
        this.kind = kind
    }

    override fun deserialize(value: String): Any {
        when (kind) {
            1 -> {
                // Elements must be a Long, an Int or a numeric String. Any other type, such as a
                // double or a nested object, is skipped, and a non-numeric string throws
                // NumberFormatException. For example, [1, "2", 3.5] gives [1, 2].
                val array = JSONArray(value)
                val list = ArrayList<Long>()
                val length = array.length()
                for (i in 0 until length) {
                    val item = array.get(i)
                    val longValue: Long
                    if (item is Long) {
                        longValue = array.get(i) as Long
                    } else if (item is Int) {
                        longValue = (array.get(i) as Int).toLong()
                    } else {
                        if (item !is String) {
                            continue
                        }
                        longValue = array.get(i).toString().toLong()
                    }
                    list.add(longValue)
                }
                return list.toTypedArray()
            }
            2 -> return value.toLong()
            // Text of "1" or more yields true, and "0" or a negative number yields false;
            // non-integer text throws NumberFormatException.
            3 -> return value.toInt() > 0
            4 -> return value.toInt()
            else -> return JSONObject(value)
        }
    }

    override fun afterTask() {
    }

    /**
     * taskMode hands kind back, so after a parseFloat call it holds that call's end position.
     */
    override val taskMode: Int
        get() = kind

    /**
     * Reads from input[start] up to end, exclusive. It returns NaN on an empty range, on no
     * digits, on overflow or on an exponent out of range, and leaves kind on the first character
     * it did not consume.
     */
    fun parseFloat(start: Int, end: Int, input: String): Float {
        kind = start
        if (start >= end) {
            return Float.NaN
        }
        var negative = false
        when (input[start]) {
            '+' -> kind++
            '-' -> {
                negative = true
                kind++
            }
        }
        // numberStart excludes the sign, so decimalPos counts from the first digit or point.
        val numberStart = kind
        var significand = 0L
        var numDigits = 0
        var exponent = 0
        var leadingZeroes = 0
        var decimalSeen = false
        var decimalPos = 0
        while (kind < end) {
            val ch = input[kind]
            // Zeroes before any non-zero digit are counted but never enter significand.
            if (ch == '0') {
                if (numDigits == 0) {
                    leadingZeroes++
                } else {
                    // zeroes after the first significant digit are applied once another non-zero digit follows
                    exponent++
                }
            } else if (ch in '1'..'9') {
                // digitsSoFar counts the pending zeroes as digits, since they are multiplied in
                // below. For "1200.5", two zeroes wait in exponent after "12"; at '5', significand
                // becomes 1200 and then 12005, with numDigits 5.
                val digitsSoFar = numDigits + exponent
                while (exponent > 0) {
                    // 922337203685477580 is Long.MAX_VALUE / 10, the overflow limit before multiplying by 10
                    if (significand > 922337203685477580L) {
                        return Float.NaN
                    }
                    significand *= 10L
                    exponent--
                }
                if (significand > 922337203685477580L) {
                    return Float.NaN
                }
                significand = significand * 10L + (ch - '0')
                numDigits = digitsSoFar + 1
                // Catches a product that wrapped past Long.MAX_VALUE.
                if (significand < 0L) {
                    return Float.NaN
                }
            } else {
                // A second '.' or any other character ends the number and leaves kind on it.
                if (ch != '.' || decimalSeen) {
                    break
                }
                decimalPos = kind - numberStart
                decimalSeen = true
            }
            kind++
        }
        if (decimalSeen && kind == decimalPos + 1) {
            return Float.NaN
        }
        if (numDigits == 0) {
            if (leadingZeroes == 0) {
                return Float.NaN
            }
            // Only zeroes were read, as in "000", so the value is zero with one digit.
            numDigits = 1
        }
        if (decimalSeen) {
            // With a point, exponent is recomputed from where the point sat, which drops zeroes
            // that trail the last non-zero digit. For "0.05": decimalPos 1, leadingZeroes 2 and
            // numDigits 1 give exponent -2, so 5e-2. For "1.50": decimalPos 1 and numDigits 2 give
            // exponent -1, so 15e-1.
            exponent = decimalPos - leadingZeroes - numDigits
        }
        if (kind < end) {
            val ch = input[kind]
            if (ch == 'E' || ch == 'e') {
                kind++
                if (kind == end) {
                    return Float.NaN
                }
                var expNegative = false
                var noExponent = false
                when (input[kind]) {
                    '+' -> kind++
                    '-' -> {
                        expNegative = true
                        kind++
                    }
                    in '0'..'9' -> {
                    }
                    else -> {
                        // not an exponent, leave the position on the 'E'
                        kind--
                        noExponent = true
                    }
                }
                if (!noExponent) {
                    val expStart = kind
                    var expValue = 0
                    while (kind < end) {
                        val digit = input[kind]
                        if (digit < '0' || digit > '9') {
                            break
                        }
                        // Stops before expValue * 10 could exceed Int.MAX_VALUE.
                        if (expValue > Int.MAX_VALUE / 10) {
                            return Float.NaN
                        }
                        expValue = expValue * 10 + (digit - '0')
                        kind++
                    }
                    if (kind == expStart) {
                        return Float.NaN
                    }
                    if (expNegative) {
                        exponent -= expValue
                    } else {
                        exponent += expValue
                    }
                }
            }
        }
        // totalExponent is the position of the leading digit as a power of ten, plus one. For
        // "-2.5e3": significand 25, numDigits 2, and exponent -1 + 3 = 2 give 4, and the result is
        // -(25 × 100) = -2500.
        val totalExponent = numDigits + exponent
        // Outside this range the value would overflow a Float or fall below its smallest
        // subnormal, so NaN is returned instead.
        if (totalExponent <= 39 && totalExponent >= -44) {
            var result = significand.toFloat()
            if (significand != 0L) {
                if (exponent > 0) {
                    result *= POWERS_OF_TEN[exponent]
                } else if (exponent < 0) {
                    // The table stops at 1e-38, so a larger negative exponent is first scaled by
                    // 1e-20 in double precision; for example, -44 becomes -24 after one step.
                    while (exponent < -38) {
                        result = (result * 1e-20).toFloat()
                        exponent += 20
                    }
                    result *= NEGATIVE_POWERS_OF_TEN[-exponent]
                }
            }
            return if (negative) -result else result
        }
        return Float.NaN
    }

    companion object {
        /**
         * Index n holds 10 to the power -n, for n from 0 to 38.
         */
        @JvmField
        val NEGATIVE_POWERS_OF_TEN = floatArrayOf(1.0F, 0.1F, 0.01F, 0.001F, 1.0E-4F, 1.0E-5F, 1.0E-6F, 1.0E-7F, 1.0E-8F, 1.0E-9F, 1.0E-10F, 1.0E-11F, 1.0E-12F, 1.0E-13F, 1.0E-14F, 1.0E-15F, 1.0E-16F, 1.0E-17F, 1.0E-18F, 1.0E-19F, 1.0E-20F, 1.0E-21F, 1.0E-22F, 1.0E-23F, 1.0E-24F, 1.0E-25F, 1.0E-26F, 1.0E-27F, 1.0E-28F, 1.0E-29F, 1.0E-30F, 1.0E-31F, 1.0E-32F, 1.0E-33F, 1.0E-34F, 1.0E-35F, 1.0E-36F, 1.0E-37F, 1.0E-38F)

        /**
         * Index n holds 10 to the power n, for n from 0 to 38. A positive exponent here is at most
         * 38, because totalExponent is at most 39 and numDigits is at least 1.
         */
        @JvmField
        val POWERS_OF_TEN = floatArrayOf(1.0F, 10.0F, 100.0F, 1000.0F, 10000.0F, 100000.0F, 1000000.0F, 1.0E7F, 1.0E8F, 1.0E9F, 1.0E10F, 1.0E11F, 1.0E12F, 1.0E13F, 1.0E14F, 1.0E15F, 1.0E16F, 1.0E17F, 1.0E18F, 1.0E19F, 1.0E20F, 1.0E21F, 1.0E22F, 1.0E23F, 1.0E24F, 1.0E25F, 1.0E26F, 1.0E27F, 1.0E28F, 1.0E29F, 1.0E30F, 1.0E31F, 1.0E32F, 1.0E33F, 1.0E34F, 1.0E35F, 1.0E36F, 1.0E37F, 1.0E38F)
    }
}
