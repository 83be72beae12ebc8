/*
 * Delivers a finished request's result as a plain Object; the screens here cast it to String[].
 */
package com.lornemex.studentsms.Interfaces;

public interface ProcessEndResponse {
    void processFinish(Object output);
}
