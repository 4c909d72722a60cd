package fr.zaltevia.grapp.ui

import com.github.ajalt.clikt.parameters.groups.OptionGroup
import com.github.ajalt.clikt.parameters.options.flag
import com.github.ajalt.clikt.parameters.options.option
import java.io.FileNotFoundException
import java.io.IOException

class OutputOptions : OptionGroup(name = "Output options") {
    val csv: String? by option(
        "-csv", metavar = "NOM_DE_FICHIER",
        help = "(optionnel) chemin vers un fichier csv où le résultat de l'algorithme sera écrit"
    )
    val silent: Boolean by option(
        "-silent",
        help = "(optionnel) si présent, le résultat n'est pas affiché dans la console"
    ).flag()

    /**
     * Precondition: csv must be non-null, or csv!! throws; callers check it first. Failures become
     * a GrappError naming the file.
     */
    fun writeCsv(result: Result): String {
        // Adds the extension only when missing, case-sensitively: "out" becomes "out.csv",
        // "out.csv" is kept, "out.CSV" becomes "out.CSV.csv".
        val f = if (csv!!.endsWith(".csv")) csv!! else "${csv!!}.csv"
        try {
            CsvIo.csvPrint(result, f)
            return "Résultat écrit au format CSV."
        } catch (e: FileNotFoundException) {
            throw GrappError("Fichier introuvable ($f)")
        } catch (e: IOException) {
            throw GrappError("Impossible d'écrire le fichier ($f)")
        }
    }
}
