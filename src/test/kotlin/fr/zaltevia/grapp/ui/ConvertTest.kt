/*
 * Runs the converter's main with command-line arguments: to TikZ, to YAML, and with an input name
 * that lacks .yaml.
 */
package fr.zaltevia.grapp.ui

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import kotlin.test.Test
import kotlin.test.assertContains
import kotlin.test.assertEquals

class ConvertTest {

    @Test
    fun `convert vers tikz et vers yaml, refus d'une entrée sans yaml`() {
        // The appended line falls under drawInstructions and gives arc a/b the TikZ option bend
        // left.
        file("exemple.yaml", EXEMPLE + "  a/b: \"bend left\"\n")
        main(arrayOf("-f", "tikz", "exemple.yaml"))
        val tikz = File("exemple.tex").readText()
        assertContains(tikz, "(a) edge[bend left] node {1} (b)")
        assertContains(tikz, "\\node[node] (b) at (1,1) {\\vb};")
        assertContains(tikz, "(b) edge node {6} (d)")
        main(arrayOf("-f", "yaml", "-o", "copie.yaml", "exemple.yaml"))
        // The YAML copy equals EXEMPLE up to drawInstructions, which is not written back.
        assertEquals(EXEMPLE.substringBefore("drawInstructions"), File("copie.yaml").readText())

        val err = ByteArrayOutputStream()
        val stderr = System.err
        // stderr is captured so the error can be read, and it is restored in finally.
        System.setErr(PrintStream(err, true, "UTF-8"))
        try {
            main(arrayOf("-f", "yaml", "exemple.txt"))
        } finally {
            System.setErr(stderr)
        }
        assertContains(err.toString("UTF-8"), "Input file name must end with .yaml")
    }
}
