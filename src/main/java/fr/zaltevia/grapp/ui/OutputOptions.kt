/*
 * Groups the -csv file name and -silent flag that commands read after running an algorithm;
 * writeCsv saves a result to that file and turns I/O failures into GrappError messages.
 */
package fr.zaltevia.grapp.ui

import com.github.ajalt.clikt.parameters.groups.OptionGroup
import com.github.ajalt.clikt.parameters.options.flag
import com.github.ajalt.clikt.parameters.options.option
import java.io.FileNotFoundException
import java.io.IOException

class OutputOptions : OptionGroup(name = "Output options") {
    val csv: String? by option(
        "-csv", metavar = Messages.fileNameMeta,
        help = Messages.csvFileHelp
    )
    val silent: Boolean by option(
        "-silent",
        help = Messages.silentHelp
    ).flag()

    fun writeCsv(result: Result): String {
        // Callers must check that csv is set first; a missing suffix is appended, so "out" becomes
        // "out.csv" while "out.csv" is kept.
        val f = if (csv!!.endsWith(".csv")) csv!! else "${csv!!}.csv"
        try {
            CsvIo.csvPrint(result, f)
            return Messages.algorithmCsvOk
        } catch (e: FileNotFoundException) {
            throw GrappError("${Messages.errorFileNotFound} ($f)")
        } catch (e: IOException) {
            throw GrappError("${Messages.errorIO} ($f)")
        }
    }
}
