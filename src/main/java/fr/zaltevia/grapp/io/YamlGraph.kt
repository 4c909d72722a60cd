package fr.zaltevia.grapp.io

import fr.zaltevia.grapp.graph.GrappType

/**
 * Description d'un graphe telle que lue depuis un document YAML
 */
class YamlGraph {

    /**
     * name:<name: String>
     * Le nom du graphe:
     */
    var name: String? = null

    /**
     * descr:<description: String>
     * La description du graphe:
     */
    var descr: String = ""

    /**
     * type:<type: String>
     * Le type du graphe
     */
    var type: String? = null

    /**
     * nodes:[<node: String>]
     * La liste des sommets du graphe
     */
    var nodes: MutableList<String>? = null

    /**
     * edges:{<node: String>:[<succ: String>]}
     * Les listes de successeurs des sommets du graphe
     */
    var edges: Map<String, List<String>>? = null

    /**
     * wedges:{<node: String>:{<succ: String>: double}}
     * Les successeurs valués des sommets du graphe
     */
    var wedges: Map<String, Map<String, Double>>? = null

    /**
     * drawInstructions:{<drawCommand: String>:<effect: String>}
     * La liste des instructions de dessin
     */
    var drawInstructions: MutableMap<String, String>? = null

    /**
     * wedges is not part of this text.
     */
    override fun toString(): String {
        return "name: $name, type: $type, descr: $descr, nodes: $nodes " +
                "edges: $edges drawInstructions: $drawInstructions"
    }

    /**
     * These constants repeat the property names, which are also the YAML keys a document may use.
     */
    companion object {
        const val name = "name"
        const val descr = "descr"
        const val type = "type"
        const val nodes = "nodes"
        const val edges = "edges"
        const val wedges = "wedges"
        const val drawInstructions = "drawInstructions"
        /**
         * A node name must start with an ASCII letter, followed by any mix of letters, digits and
         * underscores. For example "a1_b" follows the rule, while "1a" and "a-b" do not.
         */
        val graphNodesRegex = Regex("[a-zA-Z][a-zA-Z\\d_]*")
        val graphNodesRegexMessage =
            "Un nom de sommet doit commencer par une lettre et contenir uniquement des lettres, des chiffres et _."
        val missingNameMessage = "Le graphe n'a pas de nom (manque name:)."
        val missingTypeMessage = "Le graphe n'a pas de type (manque type:)."
        val missingNodesMessage = "Le graphe n'a pas de sommets (manque nodes:)."
        val missingEdgesMessage = "Le graphe n'a pas d'arêtes (manque edges:)."
        val missingWedgesMessage = "Le graphe valué n'a pas d'arêtes (manque wedges:)."
        /**
         * The list of allowed types is built once, when the companion is first initialised.
         */
        val inexistantGrappTypeMessage =
            "Type de graphe inconnu. Les types de graphes autorisés sont ${GrappType.allowedStrings.joinToString()}"
        val forbiddenEdgesMessage =
            "Arêtes non valuées interdites pour graphe valué (edges: interdit)."
        val forbiddenWedgesMessage =
            "Arêtes valuées interdites pour graphe non valué (wedges: interdit)."
        val differentEdgesKeysNodesSetMessage =
            "Différence entre l'ensemble de sommets (nodes:) et les sommets utilisés pour la définition des arêtes (edges:)"
        val unknownNodeMessage = "Sommet inconnu dans une liste de successeurs"
        val unknownPropertyMessage = "Propriété inconnue:"
        val incorrectValueTypeMessage = "Valeur inattendue"
        val forbiddenNodeNameMessage =
            "Nom de sommet non autorisé"
        val yamlSyntaxErrorMessage =
            "Erreur de syntaxe"
        /**
         * Keep this after yamlSyntaxErrorMessage, because companion properties are initialised in
         * declaration order.
         */
        val unidentifiedSyntaxErrorMessage =
            "$yamlSyntaxErrorMessage non identifiée. Vérifier le respect de la syntaxe YAML."
    }
}
