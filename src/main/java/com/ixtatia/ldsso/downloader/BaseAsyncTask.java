package com.ixtatia.ldsso.downloader;

import android.os.AsyncTask;

/**
 * Base class of async task that provide exception handling within background processing.
 *
 * @param <Params>   the type of the parameters sent to the task upon execution.
 * @param <Progress> the type of the progress units published during the background computation.
 * @param <Result>   the type of the result of the background computation.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, BaseAsyncTaskResult<Result>> {

    private Callback<Result> downloadCallback;

    BaseAsyncTask(Callback<Result> downloadCallback) {
        this.downloadCallback = downloadCallback;
    }

    /**
     * Calls {@link BaseAsyncTask#doInBackgroundWithExceptionHandling(Object[])} within try-catch block.
     * The result will be returned by {@link BaseAsyncTaskResult}, because an {@link AsyncTask} cannot throw an exception
     * directly by itself.
     *
     * @param params the data to process in the background thread.
     * @return an object that holds the background computation result or the exception which has been thrown within the
     * background processing.
     */
    @Override
    protected final BaseAsyncTaskResult<Result> doInBackground(Params... params) {
        // Catching Exception here means a failure in the subclass reaches the callback through
        // onPostExecute instead of ending the worker thread. Errors that are not Exceptions still
        // propagate.
        try {
            return new BaseAsyncTaskResult<Result>(doInBackgroundWithExceptionHandling(params));
        } catch (Exception e) {
            return new BaseAsyncTaskResult<Result>(e);
        }
    }

    /**
     * Override this methods and implement your data processing.
     *
     * @param params the data to process in the background thread.
     * @return your computation result.
     * @throws Exception thrown exception within the background computation.
     */
    protected abstract Result doInBackgroundWithExceptionHandling(Params... params) throws Exception;

    /**
     * Notifies the {@link Callback} that the background processing has been cancelled before completion.
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();
        // AsyncTask calls this instead of onPostExecute for a cancelled task, so this is the only
        // callback a cancelled task delivers: onError with an InterruptedException.
        downloadCallback.onError(new InterruptedException());
    }

    /**
     * Notifies the {@link Callback} that the background processing has been completed successfully or unsuccessfully.
     * If the background computation was unsuccessful, the {@link Callback} will be pass the returned error
     * by {@link Callback#onError(Exception)}. Otherwise, it will pass the result of your background computation
     * by {@link Callback#onSuccess(Object)}.
     *
     * @param result your background computation result or the occurred error.
     */
    @Override
    protected void onPostExecute(BaseAsyncTaskResult<Result> result) {
        super.onPostExecute(result);

        // The error is checked first. A successful computation may return null, and that null is
        // passed to onSuccess.
        if (result.getError() != null) {
            downloadCallback.onError(result.getError());
        } else {
            downloadCallback.onSuccess(result.getResult());
        }
    }

}
