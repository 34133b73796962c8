/*
 * Shows the logo with a zoom-in animation, then after 3000 ms opens the dashboard if the stored
 * "status" flag is true, or credential generation otherwise. The delayed task is posted on the
 * Handler in onResume and removed in onPause, so leaving before the delay ends cancels the
 * navigation, and returning starts a new 3000 ms wait.
 */
package com.torvirel.bigboss.views.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import com.torvirel.bigboss.App;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.views.activities.MainActivity;

import pax.bat.common.helper.UIHelper;

public class SplashFragment extends Fragment {

    private final Handler handler = new Handler();

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash, container, false);
        ((MainActivity) getActivity()).hideActionBar();
        Animation zoom_animation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.zoom_in);
        view.findViewById(R.id.iv_splash_logo).startAnimation(zoom_animation);
        return view;
    }

    /**
     * launchAuth runs on every resume and onPause drops the pending transition, so only one is
     * ever scheduled.
     */
    @Override
    public void onResume() {
        super.onResume();
        launchAuth();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A null token removes every pending callback and message on this Handler, including the
        // posted navigation.
        handler.removeCallbacksAndMessages(null);
    }

    private void launchAuth() {
        handler.postDelayed(new Runnable() {
            public void run() {

                // With no stored value the default false sends the user to credential generation.
                boolean isLoggedIn = App.getPrefHelperInstance().getBoolean("status", false);
                if (isLoggedIn) {
                    Fragment fragment = NDashboardFragment.newInstance();
                    new UIHelper().launchFragment(getFragmentManager(), R.id.container, fragment, "Dashboard", false, true);
                } else {
                    Fragment fragment = GenerateCredentialsFragment.newInstance();
                    new UIHelper().launchFragment(getFragmentManager(), R.id.container, fragment, "GenerateCredentials", false, true);
                }
            }
        }, 3000L);
    }

}
