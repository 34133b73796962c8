/*
 * Callback that passes a clicked view and its list position to a listener.
 */
package com.torvirel.bigboss.jobs.util;

import android.view.View;

public interface RecyclerViewClickListener {
    void recyclerViewListClicked(View v, int position);
}
