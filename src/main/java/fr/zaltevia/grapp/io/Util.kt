package fr.zaltevia.grapp.io

import fr.zaltevia.grapp.graph.Edge

import kotlin.math.sign

object Util {
    fun weightToString(w: Double): String {

        /**
         * Extract the fractional part without using `Math.round`
         */
        fun fractionalPart(w: Double): Double {
            // The remainder keeps the sign of w: -2.5 % 1.0 is -0.5, then +1 gives 0.5.
            val numberformat = w % 1.0
            return if (numberformat != 0.0) {
                if (numberformat.sign != 1.0.sign) {
                    numberformat + 1.0
                } else {
                    numberformat
                }
            } else {
                numberformat
            }
        }

        val f = fractionalPart(w)
        // Whole weights drop the decimal: 3.0 prints "3", 2.5 prints "2.5".
        return if (f == 0.0) {
            w.toLong().toString()
        } else {
            w.toString()
        }
    }

    val edgeToStringNoWeight: (Edge) -> String = { e -> "(${e.src}, ${e.tgt})" }

}
