/*
 * Declares one callback that hands an integer position to its implementer.
 */
package com.torvirel.bigboss.jobs.helpers;

public interface iAppIntroHelper {
    void position(int position);
}
