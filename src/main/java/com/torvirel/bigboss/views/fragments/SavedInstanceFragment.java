package com.torvirel.bigboss.views.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

/**
 * Headless retained fragment that keeps the activity's saved state Bundle, so the activity can
 * hand it back to itself instead of the Bundle the system passes.
 */
public class SavedInstanceFragment extends Fragment {

    private static final String TAG = "SavedInstanceFragment";

    private Bundle mInstanceBundle = null;

    public SavedInstanceFragment() {
        setRetainInstance(true);
    }

    public static SavedInstanceFragment getInstance(FragmentManager fragmentManager) {
        SavedInstanceFragment fragment = (SavedInstanceFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new SavedInstanceFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commit();
        }
        return fragment;
    }

    public SavedInstanceFragment pushData(Bundle instanceState) {
        mInstanceBundle = instanceState;
        return this;
    }

    /**
     * Returns the stored Bundle, or null when none is stored, and forgets it.
     */
    public Bundle popData() {
        Bundle out = mInstanceBundle;
        mInstanceBundle = null;
        return out;
    }
}
