package com.ixtatia.ldsso.downloader;

/**
 * Container of {@link BaseAsyncTask} background computation result.
 * If the background computation was unsuccessful, this container will hold the occurred error, otherwise it
 * wil hold the result of the background computation.
 *
 * @param <Result> the type of the background computation result.
 */
public class BaseAsyncTaskResult<Result> {

    /**
     * Each constructor sets exactly one of the two fields and leaves the other null. A null result
     * with a null error counts as success.
     */
    private Exception error;
    private Result result;

    /**
     * @return your background computation result.
     */
    public Result getResult() {
        return result;
    }

    /**
     * @return the occurred error during the background computation.
     */
    public Exception getError() {
        return error;
    }

    /**
     * Creates a container that will hold your background computation result.
     *
     * @param result your background computation result.
     */
    BaseAsyncTaskResult(Result result) {
        this.result = result;
    }

    /**
     * Creates a container that will hold the occurred error during the background computation.
     *
     * @param error the occurred error during the background computation.
     */
    BaseAsyncTaskResult(Exception error) {
        this.error = error;
    }

}
