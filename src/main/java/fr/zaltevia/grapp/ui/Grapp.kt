package fr.zaltevia.grapp.ui

import com.github.ajalt.clikt.core.Abort
import com.github.ajalt.clikt.core.CliktError
import com.github.ajalt.clikt.core.PrintCompletionMessage
import com.github.ajalt.clikt.core.PrintHelpMessage
import com.github.ajalt.clikt.core.PrintMessage
import com.github.ajalt.clikt.core.ProgramResult
import com.github.ajalt.clikt.core.UsageError
import com.github.ajalt.clikt.core.context
import com.github.ajalt.clikt.core.subcommands
import com.github.ajalt.clikt.output.CliktConsole
import com.github.ajalt.clikt.output.defaultCliktConsole

import fr.zaltevia.grapp.algorithms.AlgorithmError
import fr.zaltevia.grapp.graph.Graph
import fr.zaltevia.grapp.io.ImplicitGraphFormatError

/**
 * Interpréteur de commandes de Grapp : enregistre les commandes de base et exécute les lignes saisies.
 */
internal object Grapp {

    /**
     * Holds the graphs and results for the whole session, so every command sees the same ones.
     */
    val graphsAndResults = GraphsAndResults()

    /**
     * Fonction principale, qui lit l'entrée de l'utilisateur et la transforme en commande.
     */
    fun run(c: CliktConsole) {
        // Console and French texts are set before the first parse, so help, usage and prompts all
        // use them.
        MainCommand.context {
            console = c
            localization = GrappFrenchLocalization
        }

        MainCommand.subcommands(
                Help,
                Exit,
                Load,
                List,
                Draw,
                ShortestPath,
                OptimalPath,
                MaximumFlow,
                Traversal,
                FindPath,
                GenYaml
        )

        while (true) {
            // A null line means the input has ended; this ends the session just like exit. Clikt's
            // console for a non-terminal throws RuntimeException("EOF") there instead of returning null.
            val input = try { c.promptForLine("grapp:> ", false) } catch (e: RuntimeException) { null } ?: return

            // les lignes de commentaire sont ignorées
            if (input.startsWith("#")) {
                continue
            }

            // commande spéciale exit de sortie du programme
            if (input.trim() == "exit") {
                return
            }

            // si une commande a été tapée, ou en cas de chaîne vide, on évalue ce que l'utilisateur a tapé.
            val line = input.trim()
            // An earlier catch clause wins, so the more specific Clikt exceptions must stay above
            // CliktError and PrintMessage.
            try {
                // An empty line reaches the parser as the single argument "".
                MainCommand.parse(line.split("\\s+".toRegex()))
            } catch (e: GrappError) {
                // The message already starts with "Erreur: ".
                MainCommand.myEcho(e.message, true)
            } catch (result: ProgramResult) {
                // La commande a effectué son travail si on y accroche ce type.
            } catch (e: PrintHelpMessage) {
                MainCommand.myEcho(e.command.getFormattedHelp())
            } catch (e: PrintCompletionMessage) {
                MainCommand.myEcho(e.message)
            } catch (e: PrintMessage) {
                MainCommand.myEcho(e.message)
            } catch (e: UsageError) {
                // Every usage error is reported as an unknown command, bad options included.
                MainCommand.myEcho("Commande inconnue \"$line\"", true)
                Help.run()
            } catch (e: CliktError) {
                MainCommand.myEcho(e.message, true)
            } catch (e: Abort) {
                MainCommand.myEcho(MainCommand.currentContext.localization.aborted(), true)
            } catch (e: Exception) {
                // Any other exception is reported and the loop keeps going, so one failed command
                // never ends the session.
                if (e is ImplicitGraphFormatError || e is AlgorithmError) {
                    MainCommand.myEcho("Erreur: ${e.message}", true)
                } else {
                    MainCommand.myEcho("Une erreur inattendue s'est produite : " + e.javaClass + " : " + e.message, true)
                    e.printStackTrace()
                }

            }
        }
    }

    fun getGraph(idOrName: String): Graph =
            graphsAndResults.getGraph(idOrName)
                    ?: throw GrappError(Messages.errorUnknownGraphOrResult)

    fun knowsGraphWithName(name: String): Boolean =
            when {
                // A name in identifier format is never looked up, so it always gives false.
                !GraphsAndResults.graphIdentifierFormat.matches(name) -> graphsAndResults.getGraph(name) != null
                else -> false
            }


    fun getResult(id: String): Result =
            graphsAndResults.getResult(id)
                    ?: throw GrappError(Messages.errorUnknownGraphOrResult)

    fun getNode(g: Graph, n: String): String =
            if (g.containsVertex(n)) {
                n
            } else {
                throw GrappError(Messages.errorUnknownNode)
            }
}

/**
 * Contient la méthode principale appelée au lancement du programme.
 */

fun main() {
    println(Messages.grappIntro)

    // Returns on exit or at end of input, which ends the program.
    Grapp.run(defaultCliktConsole())
}
