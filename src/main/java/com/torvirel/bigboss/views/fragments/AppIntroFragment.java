/*
 * Shows a swipeable introduction of four slide layouts and hides the action bar while it is
 * visible. A floating button moves to the next slide, and on the last slide it finishes the intro.
 * Finishing records that the intro has been seen, then opens the dashboard if the "status"
 * preference is true, or otherwise the credentials screen.
 */
package com.torvirel.bigboss.views.fragments;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torvirel.bigboss.App;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.jobs.helpers.iAppIntroHelper;
import com.torvirel.bigboss.views.activities.MainActivity;
import com.torvirel.bigboss.views.adapters.CustomeAdaptor;

import java.util.ArrayList;
import java.util.List;

import pax.bat.common.helper.UIHelper;

public class AppIntroFragment  extends Fragment implements iAppIntroHelper {
    FloatingActionButton nextFab;
    /**
     * Layout resource ids, one per page, in display order. The adapter and both page checks read
     * its size.
     */
    List<Integer> models = new ArrayList<>();
    public AppIntroFragment()
    {

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_app_intro, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity)getActivity()).hideActionBar();

        addDataToModel();

        nextFab= view.findViewById(R.id.fab_next);
        final ViewPager viewPager=view.findViewById(R.id.viewpager);

        CustomeAdaptor adpter=new CustomeAdaptor(getActivity(),models,this);
        viewPager.setAdapter(adpter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The last page shows a check icon and every other page a forward arrow. With four
                // slides, position 3 gets the check.
                if((models.size()-1)==position)
                    nextFab.setImageResource(R.drawable.ic_check_black_24dp);
                else
                    nextFab.setImageResource(R.drawable.ic_arrow_forward_black_24dp);
                Log.d("Position", "position: "+ position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Dragging slides the button 200 px down. Settling animates it back from 200 to 0,
                // and the idle state returns it to 0.
                if(state == ViewPager.SCROLL_STATE_DRAGGING){
                    ObjectAnimator animator = ObjectAnimator.ofFloat(nextFab, "translationY", 200);
                    animator.setDuration(200);
                    animator.start();
                } else if(state == ViewPager.SCROLL_STATE_SETTLING){
                    ObjectAnimator animator = ObjectAnimator.ofFloat(nextFab, "translationY", 200,0);
                    animator.setDuration(200);
                    animator.start();
                } else{
                    ObjectAnimator animator = ObjectAnimator.ofFloat(nextFab, "translationY", 0);
                    animator.setDuration(200);
                    animator.start();
                }
            }
        });
        nextFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentIdx = viewPager.getCurrentItem();

                // Advances while a page remains. At index 2 of 4, 3 > 2 moves to index 3. At index
                // 3, 3 > 3 is false, so the intro finishes instead.
                if ((models.size() - 1) > currentIdx) {
                    viewPager.setCurrentItem(currentIdx + 1, true);
                }
                else{
                    launchAuth();
                }
            }
        });

    }
    private void launchAuth() {
        // The "first_time" flag is cleared before either screen is opened.
        App.getPrefHelperInstance().putBoolean("first_time",false);
        // The "status" preference decides the next screen and defaults to false, which leads to
        // the credentials screen.
        if (App.getPrefHelperInstance().getBoolean("status", false)) {
            NDashboardFragment fragment = NDashboardFragment.newInstance();
            UIHelper helper = new UIHelper();
            helper.launchFragment(this.getFragmentManager(), R.id.container, fragment, "Dashboard", false, true);
        }
        else {
            GenerateCredentialsFragment fragment = GenerateCredentialsFragment.newInstance();
            UIHelper helper = new UIHelper();
            helper.launchFragment(this.getFragmentManager(), R.id.container, fragment, "GenerateCredentials", false, true);
        }
    }

    private void addDataToModel() {
        // The order added here is the page order in the pager.
        models.add(R.layout.raw_slides);
        models.add(R.layout.raw_slides1);
        models.add(R.layout.raw_slides2);
        models.add(R.layout.raw_slides4);
    }

    /**
     * The adapter receives this fragment as its iAppIntroHelper, but this position callback does
     * nothing.
     */
    @Override
    public void position(int postion) {
    }
}
