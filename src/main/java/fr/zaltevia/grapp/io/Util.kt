/*
 * Helpers that print whole weights without a decimal part and print edges as "(src, tgt)".
 */
package fr.zaltevia.grapp.io

import fr.zaltevia.grapp.graph.Edge

import kotlin.math.sign

object Util {
    fun weightToString(w: Double): String {

        /**
         * Extract the fractional part without using `Math.round`
         */
        fun fractionalPart(w: Double): Double {
            val remainder = w % 1.0
            return if (remainder != 0.0) {
                // % keeps the sign of w, so a negative remainder is shifted up: -2.5 % 1.0 = -0.5
                // gives 0.5.
                if (remainder.sign != 1.0.sign) {
                    remainder + 1.0
                } else {
                    remainder
                }
            } else {
                remainder
            }
        }

        val f = fractionalPart(w)
        // Whole weights print as integers: 3.0 gives "3", while 2.5 stays "2.5".
        return if (f == 0.0) {
            w.toLong().toString()
        } else {
            w.toString()
        }
    }

    val edgeToStringNoWeight: (Edge) -> String = { e -> "(${e.src}, ${e.tgt})" }

}
