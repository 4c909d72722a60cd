/*
 * Runtime exception whose message is "Format incorrect:", the message, then any non-empty context.
 */
package fr.zaltevia.grapp.io

class ImplicitGraphFormatError(message: String, context: String = "") : RuntimeException("Format incorrect: $message ${if (context != "") context else ""}")
