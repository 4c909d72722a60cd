/*
 * Drives the interactive Grapp shell through `grapp`, which feeds commands as standard input and
 * returns everything printed, then checks that text. EXEMPLE and `file` are shared with other test
 * files. Graphs written with `file` live in the working directory. Grapp.graphsAndResults persists
 * across `grapp` calls, so `forget` clears it after each test, which lets every test expect its
 * first graph to be g1.
 */
package fr.zaltevia.grapp.ui

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import javax.tools.ToolProvider
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertContains
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

/** Graphe orienté valué des tests : Dijkstra depuis a donne 0, 1, 3, 6. */
const val EXEMPLE = """name: exemple
descr: petit graphe
type: diwgraph
nodes: [a, b, c, d]
wedges:
  a: {b: 1, c: 4}
  b: {c: 2, d: 6}
  c: {d: 3}
  d: {}
drawInstructions:
  a: "0,0"
  b: "1,1"
  c: "1,-1"
  d: "2,0"
"""

/** Écrit [text] dans le fichier [name] du répertoire courant des tests. */
fun file(name: String, text: String): String = name.also { File(it).writeText(text) }

/**
 * Lance le programme Grapp (GrappKt) comme depuis un terminal non interactif : les [lines] sont son
 * entrée standard, sans exit final. Renvoie ce qu'il a écrit, espaces répétés réduits à un seul.
 */
fun grapp(vararg lines: String): String {
    val out = ByteArrayOutputStream()
    val (stdin, stdout, stderr) = Triple(System.`in`, System.out, System.err)
    System.setIn(ByteArrayInputStream(lines.joinToString("\n", postfix = "\n").toByteArray()))
    // stdout and stderr go to the same buffer, so error messages appear in order among normal
    // output.
    PrintStream(out, true, "UTF-8").let { System.setOut(it); System.setErr(it) }
    try {
        main()
    } finally {
        // The real streams are restored in finally, so a failing main does not leave later tests
        // writing into the buffer.
        System.setIn(stdin); System.setOut(stdout); System.setErr(stderr)
    }
    // Collapsing spaces makes table padding irrelevant, so tests can match cells as "| a | b".
    return out.toString("UTF-8").replace(Regex(" +"), " ")
}

class GrappShellTest {

    @AfterTest
    fun forget() = Grapp.graphsAndResults.clear()

    @Test
    fun `help, usage, commentaires, commande inconnue, exit`() {
        val out = grapp("# commentaire", "help", "load --help", "shortest-path", "foo -x", "exit", "list")
        for (c in listOf("help", "exit", "load", "list", "draw", "shortest-path", "optimal-path", "maximum-flow",
                "traversal", "find-path", "gen-yaml")) assertContains(out, "| $c ")
        assertContains(out, "Utilisation: load [OPTIONS] FILENAME")
        assertContains(out, "-reload (optionnel)")
        assertContains(out, "Utilisation: shortest-path [OPTIONS]")
        assertContains(out, "Commande inconnue \"foo -x\"")
        // list comes after exit, so the absence of its empty-registry message shows that nothing
        // after exit runs.
        assertFalse("Aucun graphe chargé" in out)
    }

    @Test
    fun `load des quatre types, erreurs et reload`() {
        val types = mapOf("ugraph" to "edges", "digraph" to "edges", "uwgraph" to "wedges", "diwgraph" to "wedges")
        // One file per type: unweighted types use an edges list, and weighted ones a wedges map
        // with weight 2.
        val files = types.map { (t, key) ->
            file("$t.yaml", "name: $t\ntype: $t\nnodes: [a, b]\n$key:\n  a: ${if (key == "edges") "[b]" else "{b: 2}"}\n  b: ${if (key == "edges") "[]" else "{}"}\n")
        }
        val out = grapp(*files.map { "load $it" }.toTypedArray(), "load ${file("sansnom.yaml", "type: digraph\nnodes: [a]\nedges:\n  a: []\n")}",
            "load absent.yaml", "load ugraph.yaml", "shortest-path -algorithm Dijkstra -on diwgraph -from a",
            "load -reload diwgraph.yaml", "y", "list")
        // Five messages are expected in all: one for each type, loaded as g1 to g4, and one for
        // the confirmed reload.
        assertEquals(4, Regex("Graphe chargé").findAll(out).count() - 1)
        assertContains(out, "Erreur: Format incorrect: Le graphe n'a pas de nom (manque name:).")
        assertContains(out, "Erreur: Fichier introuvable (absent.yaml)")
        assertContains(out, "Impossible de charger le graphe car un graphe de ce nom existe déjà.")
        assertContains(out, "Graphe non chargé")
        // the reloaded graph gets a new id and its old result r4.1 is gone
        assertContains(out, "| g5 | diwgraph |")
        assertFalse("r4.1" in out.substringAfterLast("Graphes chargés"))
    }

    /**
     * The generated class gives successors only for a, so every other node has none. For weighted
     * types, each successor is written "node:weight".
     */
    private fun compileImplicit(name: String, type: String, successors: String) {
        File("$name.java").writeText("""
            import java.util.List;
            public class $name implements fr.zaltevia.grapp.graph.ImplicitGraph {
                public String type() { return "$type"; }
                public String name() { return "$name"; }
                public List<String> initialNodes() { return List.of("a"); }
                public List<String> successors(String n) { return n.equals("a") ? List.of($successors) : List.of(); }
            }""")
        // The classpath is the location ImplicitGraph was loaded from, and the class file is
        // written into the working directory, where load -implicit reads it.
        val classes = fr.zaltevia.grapp.graph.ImplicitGraph::class.java.protectionDomain.codeSource.location.path
        // getSystemJavaCompiler needs a JDK, since it returns null when no compiler is present. An
        // exit code of 0 means success.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", classes, "-d", ".", "$name.java"))
    }

    @Test
    fun `load -implicit d'un digraph, d'un diwgraph et d'un successeur valué mal écrit`() {
        compileImplicit("Implicite", "digraph", "\"b\", \"c\"")
        compileImplicit("ImpliciteValue", "diwgraph", "\"b:2\", \"c:0.5\"")
        compileImplicit("ImpliciteFaux", "diwgraph", "\"b\"")
        val out = grapp("load -implicit Implicite.class", "traversal -algorithm BFS -on Implicite -from a",
            "load -implicit ImpliciteValue", "shortest-path -algorithm Dijkstra -on ImpliciteValue -from a",
            "load -implicit ImpliciteFaux.class", "list")
        assertContains(out, "| prédécesseur | | a | a")
        // Weights come from the successor strings: b at 2, c at 0.5.
        assertContains(out, "| distance | 0 | 2 | 0.5")
        assertContains(out, "Erreur: Format incorrect: les successeurs d'un sommet dans un graphe valué doivent être de la forme 'sommet:poids'. trouvé successeur 'b' pour le sommet 'a'")
        // A successor without :weight in a weighted graph fails the load, so ImpliciteFaux is
        // never listed.
        assertFalse("ImpliciteFaux |" in out)
    }

    @Test
    fun `list vide puis rempli`() {
        val out = grapp("list", "load ${file("exemple.yaml", EXEMPLE)}", "traversal -algorithm BFS -on g1 -from a", "list")
        assertContains(out, "Aucun graphe chargé. Utilisez load pour charger des graphes")
        assertContains(out, "| g1 | exemple | petit graphe")
        assertContains(out, "| r1.1 | | BFS on exemple from a")
    }

    @Test
    fun `draw d'un graphe et de résultats`() {
        File("flot.yaml").writeText("name: flot\ntype: diwgraph\nnodes: [s, t]\nwedges:\n  s: {t: 2}\n  t: {}\n")
        val out = grapp("load ${file("exemple.yaml", EXEMPLE)}", "load flot.yaml", "draw -graph exemple -to dessin",
            "shortest-path -algorithm Dijkstra -on g1 -from a", "draw -result r1.1 -to arbre",
            "maximum-flow -algorithm FordFulkerson -on flot -source s -sink t", "draw -result r2.1 -to flot",
            "load ${file("chiffre.yaml", EXEMPLE.replace("name: exemple", "name: 1exemple"))}", "draw -graph g3 -to chiffre")
        // Four drawings: the graph, the Dijkstra tree r1.1, the flow r2.1, and a graph whose name
        // starts with a digit, drawn through its id g3.
        assertEquals(4, Regex("Dessin du graphe sauvegardé.").findAll(out).count())
        for (f in listOf("dessin", "arbre", "flot", "chiffre")) assertTrue(File("$f.png").length() > 0)
        val tree = File("arbre.dot").readText()
        // The tree arc a -> b is drawn with pen width 3.0 and the non-tree arc b -> d with 1.0,
        // since d is reached through c at distance 6.
        assertContains(tree, "a -> b [ penwidth=\"3.0\" label=\"1\" ]")
        assertContains(tree, "b -> d [ penwidth=\"1.0\" label=\"6\" ]")
        assertContains(File("flot.dot").readText(), "label=\"[2|2]\"")
    }

    @Test
    fun `shortest-path avec Dijkstra et BellmanFord`() {
        val out = grapp("load ${file("exemple.yaml", EXEMPLE)}", "shortest-path -algorithm Dijkstra -on exemple -from a",
            "shortest-path -algorithm BellmanFord -on g1 -from b", "shortest-path -algorithm Dijkstra -on g1 -from z")
        // From a: b = 1, c = 1 + 2 = 3, d = 3 + 3 = 6, each reached through the vertex before it.
        assertContains(out, "| distance | 0 | 1 | 3 | 6\n | prédécesseur | | a | b | c")
        assertContains(out, "Erreur: Sommet inconnu dans ce graphe")
        // From b, a is unreachable, so it prints Infinity with no predecessor. d = 2 + 3 = 5 beats
        // the direct arc of 6.
        assertContains(out, "| distance | Infinity | 0 | 2 | 5\n | prédécesseur | | | b | c")
    }

    @Test
    fun `optimal-path en Max et en Mult`() {
        file("mult.yaml", "name: mult\ntype: diwgraph\nnodes: [a, b, c]\nwedges:\n  a: {b: 0.5, c: 0.2}\n  b: {c: 0.8}\n  c: {}\n")
        val out = grapp("load ${file("exemple.yaml", EXEMPLE)}", "load mult.yaml",
            "optimal-path -algorithm Bellman -on exemple -from a -optimize Max",
            "optimal-path -algorithm Bellman -on mult -from a -optimize Max -operation Mult")
        // Maximising from a: c = max(4, 1 + 2) = 4 directly, and d = 7 both via b (1 + 6) and via
        // c (4 + 3). The table shows b.
        assertContains(out, "| valeur optimale | 0 | 1 | 4 | 7\n | prédécesseur | | a | a | b")
        // With Mult the start value is 1, and c = max(0.2, 0.5 × 0.8) = 0.4 through b.
        assertContains(out, "| valeur optimale | 1 | 0.5 | 0.4\n | prédécesseur | | a | b")
        assertFalse(" | | sommet" in out, "table printed with its margin twice")
    }

    @Test
    fun `maximum-flow`() {
        file("reseau.yaml", "name: reseau\ntype: diwgraph\nnodes: [s, a, b, t]\nwedges:\n  s: {a: 3, b: 2}\n  a: {b: 1, t: 2}\n  b: {t: 3}\n  t: {}\n")
        val out = grapp("load reseau.yaml", "maximum-flow -algorithm FordFulkerson -on reseau -source s -sink t")
        // The two arcs leaving s limit the flow to 3 + 2 = 5, which gives the cut {s}.
        assertContains(out, "Valeur du flot : 5.0")
        assertContains(out, "Coupe minimale : {s} / {a, b, t}")
        // Per arc: s -> a 3, s -> b 2, a -> b 1, a -> t 2, b -> t 3. So a passes on its 3, and b
        // passes on 2 + 1.
        assertContains(out, "| flot | 3 | 2 | 1 | 2 | 3")
    }

    @Test
    fun `traversal BFS et DFS, find-path dans un arbre, sans chemin et hors arbre`() {
        val out = grapp("load ${file("exemple.yaml", EXEMPLE)}", "traversal -algorithm BFS -on g1 -from a",
            "traversal -algorithm DFS -on g1 -from a", "find-path -on r1.1 -from a -to d",
            "find-path -on r1.2 -from a -to d", "find-path -on r1.2 -from d -to a", "find-path -on g1 -from a -to d")
        // BFS from a reaches b and c directly from a, then d from b.
        assertContains(out, "| sommet | a | b | c | d\n | -------------|---|---|---|--\n | prédécesseur | | a | a | b")
        assertContains(out, "| prédécesseur | | a | b | c")
        // In the BFS tree r1.1 the path to d is a, b, d. In the DFS tree r1.2 it is a, b, c, d.
        assertContains(out, "Chemin trouvé de longueur 2\n | [a, b, d]")
        assertContains(out, "Chemin trouvé de longueur 3\n | [a, b, c, d]")
        // Tree arcs only lead away from a, so there is no path from d to a.
        assertContains(out, "Aucun chemin entre ces sommets.")
        // find-path on the graph g1 itself is refused, since g1 is neither kind of tree.
        assertContains(out, "Erreur: Ce graphe n'est ni un arbre de parcours ni un arbre de chemins optimalaux")
    }

    @Test
    fun `gen-yaml et ses refus`() {
        val out = grapp("gen-yaml -graphType wdigraph a b c a-b b-c -to trame", "load trame.yaml",
            "gen-yaml -graphType ugraph a 1b -to refus", "gen-yaml -graphType ugraph a b a-z -to refus",
            "gen-yaml -graphType ugraph a b a-b-c -to refus")
        // wdigraph yields type diwgraph, a placeholder name and descr, weight 0 on every arc, and
        // an entry for every node, c included.
        assertEquals("name: A COMPLETER\ndescr: A COMPLETER\ntype: diwgraph\nnodes: [a, b, c]\nwedges:\n  a: {b: 0}\n  b: {c: 0}\n  c: {}\n",
            File("trame.yaml").readText())
        assertContains(out, "Graphe chargé.")
        assertContains(out, "Erreur: Nom de sommet non autorisé : 1b")
        assertContains(out, "Erreur: Arête invalide (format incorrect ou sommet inexistant) : (a, z)")
        assertContains(out, "Erreur: Arête invalide (format incorrect ou sommet inexistant) : a-b-c")
        assertFalse(File("refus.yaml").exists())
    }

    @Test
    fun `-csv et -silent`() {
        // The file is deleted first, so the assertion cannot pass on a copy left by an earlier
        // run.
        File("resultat.csv").delete()
        val out = grapp("load ${file("exemple.yaml", EXEMPLE)}",
            "shortest-path -algorithm Dijkstra -on g1 -from a -csv resultat -silent")
        assertContains(out, "Plus court chemin calculé.")
        assertContains(out, "Résultat écrit au format CSV.")
        assertFalse("distance" in out)
        // -silent keeps the table off the screen. The CSV holds the same rows separated by ;, and
        // the given name gains the .csv suffix.
        assertEquals("sommet;a;b;c;d\ndistance;0;1;3;6\nprédécesseur;;a;b;c\n", File("resultat.csv").readText())
    }
}
