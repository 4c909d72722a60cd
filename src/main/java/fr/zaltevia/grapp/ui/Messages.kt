/*
 * Holds the French text of the command-line interface in one singleton: the intro banner, help
 * text for commands and their options, placeholder names for usage lines, confirmations, error
 * messages and labels for algorithm output. Commands read entries by name; for example,
 * OptimalPath passes optimalPathHelp to its superclass constructor. Most entries are compile-time
 * constants inlined where they are used. The two built from string templates over other classes
 * are plain vals, filled in when the object is first initialised.
 */
package fr.zaltevia.grapp.ui

import fr.zaltevia.grapp.algorithms.PathCombinationOperation
import fr.zaltevia.grapp.graph.ImplicitGraph

/**
 * Object that contains constant messages, urls, etc. used by various commands.
 */
object Messages {
    /**
     * The raw string is not trimmed, so its leading newline, indentation and trailing spaces are
     * printed exactly as written in the source.
     */
    val grappIntro: String = """
  -----------------------------------------------------------------------------------------
  | Grapp : introduction aux graphes en BUT Informatique                                  |
  | Taper 'help' pour la liste des commandes disponibles                                  |
  | Plus d'information et documentation : https://forge.example/team/project              |
  -----------------------------------------------------------------------------------------
    """

    /**
     * Documentation and issue-tracker addresses shown to users. As const vals, each is copied into
     * every use site at compile time.
     */
    const val grappYamlDocUrl = "https://forge.example/team/project/-/blob/master/doc/grapp-yaml.md"
    const val implicitGraphDocUrl = "https://forge.example/team/project/-/blob/master/doc/implicit-graph.md"
    const val grappUsageDocUrl = "https://forge.example/team/project/-/blob/master/doc/usage.md"
    const val bugReportUrl = "https://forge.example/team/project/-/issues"

    /**
     * One-line descriptions of each top-level command, used as the help text for that command.
     */
    const val helpHelp = "Afficher la liste des commandes disponibles"
    const val exitHelp = "Terminer le programme"

    const val loadHelp = "Charger un graphe depuis un fichier"
    const val listHelp = "Afficher les graphes chargés et les résultats déjà calculés"
    const val drawHelp = "Dessiner un graphe ou résultat"
    const val shortestPathHelp = "Calculer des plus courts chemins dans un graphe valué"
    const val optimalPathHelp = "Calculer des chemins optimaux dans un graphe valué"
    const val traversalHelp = "Calculer un parcours dans un graphe"
    const val findPathHelp = "Trouver un chemin dans un arbre résultat (de parcours, de chemin optimal)"
    const val maximumFlowHelp = "Calculer un flot maximal dans un réseau de transport"
    const val helpEpilog = "L'option --help permet d'obtenir de l'aide sur chaque commande. Par exemple, load --help\n"
    const val convertHelp = "Convertit la sérialisation d'un graphe d'un format à un autre"
    /**
     * Concatenating const strings with + still yields a compile-time constant, so const is allowed
     * here.
     */
    const val genYamlHelp = "Génère un fichier trame au format GrappYAML à partir d'une liste de sommets et d'arêtes. " +
            "Une arête est donnée de la forme 'a-b' où a et b sont des sommets"

    /**
     * Metavariables: the uppercase placeholder names shown in usage lines in place of argument
     * values.
     */
    const val fileNameMeta = "NOM_DE_FICHIER"
    const val shortestPathOrTraversalGraphNameMeta = "NOM_DE_GRAPHE"
    const val graphIdOrNameMeta = "ID_OU_NOM_DE_GRAPHE"
    const val resultIdMeta = "ID_DE_RÉSULTAT"
    const val nodeMeta = "SOMMET"
    const val loadFilenameHelp = "chemin vers un fichier contenant la définition d'un graphe (format yaml par défaut)"
    const val loadReloadHelp = "(optionnel) si présent, écrase le graphe déjà chargé ayant le même " +
            "et oublie tous les résultats calculés pour ce graphe"
    /**
     * This cannot be const because of the template. It embeds the Class object's toString, which
     * puts "class " or "interface " before the qualified name, so the text follows any rename or
     * move of ImplicitGraph.
     */
    val loadImplicitHelp = "(optionnel) si présent, le fichier doit être un fichier .java qui définit une classe " +
            "implémentant l'${ImplicitGraph::class.java}"

    const val graphIdOrNameHelp = "identifiant ou nom de graphe chargé"
    const val drawResultIdHelp = "identifiant de résultat calculé"
    const val drawOutputFileNameHelp = "nom du fichier à écrire, sans extension"

    const val algorithmNameHelp = "nom de l'algorithme"
    const val shortestPathOrTraversalStartNodeHelp = "le sommet de départ"
    /**
     * This is not const for the same reason: it inserts the string form of
     * PathCombinationOperation.Add, so the default named here follows that enum. OptimalPath turns
     * the option value back into the enum with valueOf.
     */
    val optimalPathOperatorHelp = "l'opération utilisée pour combiner les chemins, ${PathCombinationOperation.Add} par défaut"
    const val optimalPathCriterionHelp = "le critère à optimiser"

    const val findPathInHelp = "Arbre de résultat où chercher le chemin"
    const val findPathFromNodeHelp = "Sommet début du chemin"
    const val findPathToNodeHelp = "Sommet fin du chemin"

    const val maximumFlowSourceHelp = "l'origine du réseau de transport"
    const val maximumFlowSinkHelp = "le puits du réseau de transport"
    const val transportationNetworkDescriptionHelp = "Un réseau de transport est un graphe orienté et valué " +
            "avec des poids positifs.\nIl possède un sommet origine (source) sans arêtes entrant, et un sommet puits (sink) sans arêtes sortant."

    const val convertInputHelp = "le nom du fichier en entrée; doit se terminer par .yaml"
    const val convertOutFormatHelp = "le format de sortie"
    const val convertOutFileNameHelp = "nom du fichier de sortie"

    const val csvFileHelp = "(optionnel) chemin vers un fichier csv où le résultat de l'algorithme sera écrit"
    const val silentHelp = "(optionnel) si présent, le résultat n'est pas affiché dans la console"

    const val genYamlGraphTypeHelp = "type de graphe"
    const val genYamlToHelp = "chemin de fichier où la trame du graphe sera écrite "
    const val genYamlNodesAndEdges = "<liste de sommets et d'arêtes>"


    /**
     * Prompt shown before a reload, which discards every result already computed for that graph.
     */
    const val loadReloadConfirm = "Étes vous sur·e de vouloir recharger le graphe? Tous les résultats déjà calculés seront perdus"
    /**
     * Short confirmations printed after a command succeeds, for example when output is silenced.
     */
    const val loadOk = "Graphe chargé."
    const val drawOk = "Dessin du graphe sauvegardé."
    const val genYamlOk = "Trame du graphe générée."
    const val algorithmCsvOk = "Résultat écrit au format CSV."
    const val optimalPathOk = "Chemin optimal calculé."
    const val traversalOk = "Parcours calculé."
    const val shortestPathOk = "Plus court chemin calculé."
    const val maximumFlowOk = "Flot maximal calculé."
    /**
     * Ends with a space so that a length can be appended directly after it.
     */
    const val findPathOk = "Chemin trouvé de longueur "

    /**
     * Headings and column titles for the help listing and for the table of loaded graphs and
     * results.
     */
    const val availableCommands = "Commandes disponibles:\n"
    const val listKnownGraphsWithResults = "Graphes chargés et résultats calculés:"
    const val noLoadedGraphs = "Aucun graphe chargé. Utilisez load pour charger des graphes"
    const val listHeaderId = "Id"
    const val listHeaderName = "Nom de graphe"
    const val listHeaderDescription = "Description graphe / résultat"

    /**
     * Error texts reported to the user when a command cannot complete.
     */
    const val errorToTreeGraphExists = "Impossible de sauvegarder le graphe car un graphe de ce nom existe déjà"
    const val errorLoadGraphExistsUseReload = "Impossible de charger le graphe car un graphe de ce nom existe déjà.\n" +
            "Utiliser l'option -reload pour l'écraser"
    const val errorNoTransportationNetwork = "Le graphe n'est pas un réseau de transport"
    const val errorShortestPathUnweightedGraph = "Le graphe n'est pas valué. Impossible de calculer un plus court chemin"

    /**
     * Two separate messages distinguish a dot executable that cannot be run from a dot run that
     * cannot write its output path.
     */
    const val errorMissingGraphviz = "Impossible d'exécuter dot. Vérifiez que Graphviz (https://graphviz.org) est installé " +
            "et la commande dot est sur le PATH"
    const val errorDotIO = "Impossible d'exécuter dot. Vérifiez que le chemin indiqué est autorisé en écriture."
    const val errorIO = "Impossible d'écrire le fichier"

    const val errorUnknownGraphOrResult = "Graphe ou résultat inconnu. Vérifiez la liste des graphes et des résultats"
    const val errorUnknownNode = "Sommet inconnu dans ce graphe"
    const val errorFileNotFound = "Fichier introuvable"
    const val errorLoadAborted = "Graphe non chargé"

    const val errorGenYamlIncorrectNodeName = "Nom de sommet non autorisé"
    const val errorGenYaml = "Trame non générée."

    const val errorFindPathArgumentNotTree = "Ce graphe n'est ni un arbre de parcours ni un arbre de chemins optimalaux"

    const val errorGenYamlInvalidEdgeDefinition = "Arête invalide (format incorrect ou sommet inexistant)"

    /**
     * Titles and column words used when displaying flow, distance, optimal-value and predecessor
     * results.
     */
    const val flowValue = "Valeur du flot"
    const val flowMinimalCut = "Coupe minimale"
    const val flowFlowTitle = "Flot"

    const val algorithmEdge = "arête"
    const val algorithmNode = "sommet"
    const val flowFlow = "flot"
    const val flowCapacity = "capacité"
    const val shortestPathDistance = "distance"
    const val optimalPathValue = "valeur optimale"
    const val predecessorInTree = "prédécesseur"

    /**
     * Reported when the result tree contains no path between the requested nodes.
     */
    const val findPathNoPath = "Aucun chemin entre ces sommets."

    /**
     * Texts for the help option and the usage heading of commands, which use the French
     * localization set in MyCliktCommand.
     */
    const val cliktHelpOptionMessage = "Afficher ce message d'aide"

    const val cliktUsageTitle = "Utilisation:"
}
