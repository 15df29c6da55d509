/*
 * One abstract method, so a lambda can supply the trimming rule.
 */
package app.crash.trim;

/**
 * Shortens a stack trace; a trace that already fits may be returned as the same array.
 */
public interface StackTraceTrimmer {

    StackTraceElement[] trim(StackTraceElement[] elements);

}
