/*
 * Callback pair: one call signals that processing has ended, the other delivers its untyped
 * result.
 */
package com.lornemex.studentsms.Interfaces;

public interface NetworkCheck {
    void endProcess();

    void processFinish(Object output);
}
