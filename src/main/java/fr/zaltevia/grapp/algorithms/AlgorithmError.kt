package fr.zaltevia.grapp.algorithms

/**
 *  Thrown when an algorithm is given illegal parameters or fails for
 *  some reason.
 *  @param message The message describing the error.
 */
class AlgorithmError(message: String): RuntimeException(message)
