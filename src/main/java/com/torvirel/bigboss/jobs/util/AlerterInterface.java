/*
 * Callback that receives an AlerterPojo for its implementer to show.
 */
package com.torvirel.bigboss.jobs.util;

import com.torvirel.bigboss.models.AlerterPojo;

public interface AlerterInterface {
    void showAlerter(AlerterPojo alerterPojo);
}
