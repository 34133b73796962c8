package com.torvirel.bigboss.jobs.util;

/**
 * Callbacks from the cart rows to the cart screen.
 */
public interface OrderPartsListener {
    void setMasterTotal();

    void setMasterTotalBlank();

    void orderPartsRemoveListener();
}
