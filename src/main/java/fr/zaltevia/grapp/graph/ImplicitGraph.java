package fr.zaltevia.grapp.graph;

import java.util.List;

/**
 * Graph reached only from its start nodes by following successors, labels as identifiers.
 */
public interface ImplicitGraph {
    /** Type du graphe */
    String type();

    /** Nom du graphe */
    String name();

    /** Noeuds de départ */
    List<String> initialNodes();

    /** Successeurs d’un noeud */
    List<String> successors(String nodeLabel);
}
