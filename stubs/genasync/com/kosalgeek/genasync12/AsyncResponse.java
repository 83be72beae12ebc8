// Stand-in for GenAsync 1.2's AsyncResponse: receives the body of a PostResponseAsyncTask reply.
package com.kosalgeek.genasync12;

public interface AsyncResponse {
    void processFinish(String output);
}
