@file:JvmName("GridGraphGeneratorKt")

package fr.zaltevia.grapp.exercises.graphgen

/**
 * x is the line index, y the column index.
 */
fun Pair<Int, Int>.x() = first
fun Pair<Int, Int>.y() = second

/**
 * An edge is ordered: source first, target second.
 */
fun Pair<Pair<Int, Int>, Pair<Int, Int>>.src() = first
fun Pair<Pair<Int, Int>, Pair<Int, Int>>.tgt() = second
