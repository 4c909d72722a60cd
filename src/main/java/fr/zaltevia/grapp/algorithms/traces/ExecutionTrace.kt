package fr.zaltevia.grapp.algorithms.traces

import fr.zaltevia.grapp.algorithms.observation.Event
import fr.zaltevia.grapp.algorithms.observation.InitializationCompleteEvent
import fr.zaltevia.grapp.algorithms.observation.LoopCompleteEvent
import fr.zaltevia.grapp.algorithms.observation.Observer

/** Observateur qui construit la table d'exécution d'un algorithme.
 *
 */
class ExecutionTrace: Observer() {
    /**
     * mutableMapOf keeps insertion order, so column names and row cells follow the order of
     * addColumn. Re-adding a name replaces its extractor but keeps its position.
     */
    private val columns: MutableMap<String, (Observer) -> String> = mutableMapOf()
    private val table: MutableList<Map<String, String>> = mutableListOf()

    /** Ajoute une colonne à la table d'exécution.
     * @param name nom de la colonne
     * @param valueExtractor fonction permettant de produire la représentation en chaîne
     * pour la case désignée par la colonne et la ligne courante
     */
    fun addColumn (name: String, valueExtractor : (Observer) -> String) {
        columns[name] = valueExtractor
    }

    override fun process(e: Event) {
        super.process(e)

        // Only these events add a row: one after initialization and one per completed loop. Other
        // events only pass the observer check.
        if (e is LoopCompleteEvent || e is InitializationCompleteEvent) {
            val line : MutableMap<String, String> = mutableMapOf()
            for ( (key, value) in columns ) line[key] = value(this)
            table.add (line)
        }
    }

    val columnNames: List<String> get() = columns.keys.toList()

    /**
     * Returns the live list, so rows recorded later also appear in it.
     */
    val tableLines: List<Map<String, String>> get() = table

    companion object {
        /** Construit une trace allégée de la table d'exécution fournie.
         * Si une case représente la même valeur que celle située au dessus, elle est effacée
         * (remplacée par une chaîne vide).
         */
        fun cleanLines (lines: List<Map<String, String>>): List<Map<String, String>> {
            val result: MutableList<Map<String, String>> = mutableListOf()
            // The first row is kept whole. An empty list fails here with
            // IndexOutOfBoundsException.
            result.add (lines[0])
            val size = lines.size
            var i = 1
            while (i < size) {
                val line = lines[i]
                // The comparison uses the previous original row, not its blanked copy. Values 3,
                // 3, 3 therefore give 3, "", "".
                val copy = line.entries.associate { it.key to
                        (if (it.value == lines[i-1][it.key]) "" else it.value)
                }
                result.add (copy)
                i += 1
            }
            return result
        }
    }
}
