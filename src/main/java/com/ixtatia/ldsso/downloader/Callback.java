package com.ixtatia.ldsso.downloader;

/**
 * Callback interface of {@link BaseAsyncTask}.
 *
 * @param <Result> the type of the result of the background computation.
 */

public interface Callback<Result> {

    /**
     * Called if the background computation has been completed successfully.
     *
     * @param data your background computation result.
     */
    void onSuccess(Result data);

    /**
     * Called if an error occurred during the background computation.
     *
     * @param error the exception occurred.
     */
    void onError(Exception error);

}
