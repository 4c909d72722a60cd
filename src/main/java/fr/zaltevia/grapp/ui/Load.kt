/*
 * Loads a graph into the shared registry, either by parsing a YAML file or, with the implicit
 * flag, by loading a compiled class from the working directory. The graph's name is normalized
 * before it is added, and with the reload flag the user must confirm an overwrite. YAML format
 * errors and missing files are rethrown as GrappError.
 */
package fr.zaltevia.grapp.ui

import com.github.ajalt.clikt.output.TermUi
import com.github.ajalt.clikt.parameters.arguments.argument
import com.github.ajalt.clikt.parameters.options.flag
import com.github.ajalt.clikt.parameters.options.option

import fr.zaltevia.grapp.graph.Graph
import fr.zaltevia.grapp.graph.ImplicitGraph
import fr.zaltevia.grapp.graph.ImplicitGraphInterface
import fr.zaltevia.grapp.graph.ImplicitGraphsUtil
import fr.zaltevia.grapp.io.ImplicitGraphFormatError
import fr.zaltevia.grapp.io.YAMLFormatError
import fr.zaltevia.grapp.io.YamlParser

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.net.URL
import java.net.URLClassLoader

object Load : MyCliktCommand(
    help = Messages.loadHelp
) {
    private val fileName by argument(help = Messages.loadFilenameHelp)
    private val reload by option("-reload", help = Messages.loadReloadHelp).flag()
    private val implicit by option("-implicit", help = Messages.loadImplicitHelp).flag()

    override fun run() {
        try {
            val graph: Graph = if (!implicit) {
                // A missing file makes FileInputStream throw FileNotFoundException, which is
                // caught at the end of run.
                YamlParser.parse(FileInputStream(File(fileName)))
            } else {
                loadImplicitGraph(fileName)
            }
            graph.name = GraphsAndResults.normalizeGraphName(graph.name)
            val overwrite = if (reload) {
                // A null answer from confirm counts as a refusal, so no overwrite happens without
                // explicit consent.
                TermUi.confirm("Êtes vous sûr·e de vouloir recharger le graphe? Tous les résultats déjà calculés seront perdus", default = false) ?: false
            } else false
            if (Grapp.graphsAndResults.add(graph, overwrite)) {
                fecho(Messages.loadOk)
            } else {
                // With the reload flag the user has already declined, so the hint to use that flag
                // is shown only when it was not given.
                if (!reload) {
                    fecho("${Messages.errorLoadGraphExistsUseReload} (nom : ${graph.name})")
                }
                fecho(Messages.errorLoadAborted, err = true)
            }
        } catch (e: YAMLFormatError) {
             throw GrappError(e.message ?: "")
        } catch (e: FileNotFoundException) {
             throw GrappError("${Messages.errorFileNotFound} ($fileName)")
        }
    }

    private fun loadImplicitGraph(className: String): Graph {
        // Drops a trailing .class suffix, so MyGraph.class becomes MyGraph, because loadClass
        // expects a class name and not a file name.
        val name = className.run { if (endsWith(".class")) substring(0, length-6) else this }
        val classLoader = Grapp::class.java.classLoader
        // classes are looked up from the current working directory
        val urls = arrayOf(URL("file:" + System.getProperty("user.dir") + "/"))
        val urlClassLoader = URLClassLoader(urls, classLoader)
        try {
            val clazz = urlClassLoader.loadClass(name)
            val implicitGraph = clazz.getDeclaredConstructor().newInstance() as ImplicitGraph
            val g = ImplicitGraphsUtil.getGraph(implicitGraph)
            (g as ImplicitGraphInterface).explore(g)
            return g
        } catch (e: ClassCastException) {
            throw ImplicitGraphFormatError(ImplicitGraphsUtil.missingImplements)
        } catch (e: IllegalAccessException) {
            throw GrappError(ImplicitGraphsUtil.errorImplicitGraphNonPublic)
        }
    }
}
