package app.task;

import app.network.ApiResponse;

/**
 * tasks.PostAction under the package RawEventTask names it by.
 */
public class PostAction extends tasks.PostAction {

    public PostAction(Object owner, int kind, ApiResponse response) {
        super(owner, kind, response);
    }
}
