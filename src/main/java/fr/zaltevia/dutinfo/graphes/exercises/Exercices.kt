package fr.zaltevia.dutinfo.graphes.exercises

/**
 * LaTeX preamble that starts each exercise on a new page.
 */
val latexPrefix = """

\newpage
\large
\noindent
\hspace{-0.3cm}
"""

fun main(vararg args: String) {
}
