/*
 * Computes milliseconds left of a timeout since a start time that must be the int-truncated
 * System.currentTimeMillis(), returning zero or more and throwing TimeoutException once negative.
 */
package com.ixtatia.ldsso.util;

import java.util.concurrent.TimeoutException;

public class RemainingTimeCalculator {

    public static int calculateRemainingTime(int authenticationStartTime, int timeoutInMs) throws TimeoutException {
        int elapsedTimeInMs = ((int) System.currentTimeMillis()) - authenticationStartTime;
        int leftoverTimeInMs = timeoutInMs - elapsedTimeInMs;
        if (leftoverTimeInMs < 0) {
            throw new TimeoutException();
        }

        return leftoverTimeInMs;
    }
}
