/*
 * Runs StartScreen through JUnit from a plain main; the exit code is 0 only if it passed.
 */
package com.torbedor.example;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** The start command's main: runs StartScreen under Robolectric, outside the test suite. */
public final class Start {
    public static void main(String[] args) {
        // Has Robolectric use the plain Android jars instead of preinstrumented ones.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(StartScreen.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
