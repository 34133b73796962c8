package com.torvirel.bigboss.views.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.roomorama.caldroid.CaldroidFragment;

import java.lang.reflect.Field;

/**
 * Caldroid's calendar that can be detached: caldroid's onDetach clears the Fragment's child
 * fragment manager, which androidx fragment still uses after onDetach returns, so it is put back.
 */
public class DetachSafeCaldroidFragment extends CaldroidFragment {

    @Override
    public void onDetach() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        super.onDetach();
        try {
            Field field = Fragment.class.getDeclaredField("mChildFragmentManager");
            field.setAccessible(true);
            field.set(this, childFragmentManager);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
