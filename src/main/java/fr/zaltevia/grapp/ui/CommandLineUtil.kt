package fr.zaltevia.grapp.ui

import java.io.File
import java.util.concurrent.TimeUnit

object CommandLineUtil {
    private val isWindows = System.getProperty("os.name").lowercase().startsWith("windows")

    /**
     * On Windows, dot is started through cmd.exe.
     */
    private val dotCommand = if (isWindows) { "cmd.exe /c dot.exe" } else { "dot" }

    // With a negative timeout, waits for the process and returns its exit code; otherwise returns 0 if it ended in time, 1 if not
    private fun executeCommand(commandLine: String, directory: String = System.getProperty("user.dir"), timeout: Long = -1): Int {
        // Arguments are split on single spaces, so a file name containing a space is passed as
        // several arguments.
        val proc = ProcessBuilder(*commandLine.split(" ").toTypedArray())
            .directory(File(directory))
            .redirectOutput(ProcessBuilder.Redirect.INHERIT)
            .redirectError(ProcessBuilder.Redirect.INHERIT)
            .start()
        return if (timeout < 0) proc.waitFor() else {
            if (proc.waitFor(timeout, TimeUnit.SECONDS)) { 0 } else { 1 }
        }
    }

    fun executeDotToPng(inputFileName: String, outputFileName: String): Int {
        // No timeout is given, so this waits for dot and returns its exit code.
        return executeCommand("$dotCommand $inputFileName -Tpng -o $outputFileName")
    }
}
