/*
 * Reads a YAML stream into a YamlGraph with Jackson, then turns it into a Graph with
 * GraphFromYamlGraph.convert. Each failure is rethrown as a YAMLFormatError whose message comes
 * from YamlGraph and, where Jackson gives one, a line number.
 */
package fr.zaltevia.grapp.io

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.exc.MismatchedInputException
import com.fasterxml.jackson.databind.exc.UnrecognizedPropertyException
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory

import fr.zaltevia.grapp.graph.Graph

import java.io.InputStream

/**
 * Une classe pour analyser entierement un fichier contenant une description YAML
 * Construit un graphe à partir de cette description
 */
object YamlParser {

    fun parse(input: InputStream): Graph {

        val mapper = ObjectMapper(YAMLFactory())
        val yamlGraph: YamlGraph
        try {
            yamlGraph = mapper.readValue(input, YamlGraph::class.java)
        } catch (e: UnrecognizedPropertyException) {
            // UnrecognizedPropertyException is a subclass of MismatchedInputException, which is a
            // subclass of JsonProcessingException, so the catches must stay in this order or the
            // more general handler would take them.
            throw YAMLFormatError(
                "${YamlGraph.unknownPropertyMessage} ${e.propertyName},",
                "ligne ${e.location.lineNr}"
            )
        } catch (e: MismatchedInputException) {
            throw YAMLFormatError(YamlGraph.incorrectValueTypeMessage, "ligne ${e.location.lineNr}")
        } catch (e: JsonProcessingException) {
            throw YAMLFormatError(YamlGraph.yamlSyntaxErrorMessage, "\nCausé par : ${e.location} ${e.cause}")
        }

        try {
            return GraphFromYamlGraph.convert(yamlGraph)
        } catch (e: YAMLFormatError) {
            // YAMLFormatError from the conversion passes through unchanged. Any other exception
            // loses its detail and gets the generic message.
            throw e
        } catch (e: Exception) {
            throw YAMLFormatError(YamlGraph.unidentifiedSyntaxErrorMessage)
        } finally {
            input.close()
        }
    }


}
