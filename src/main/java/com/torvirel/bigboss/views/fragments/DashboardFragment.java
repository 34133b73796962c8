/*
 * Hosts the home screen: a navigation drawer, a profile header, four dashboard tiles and a logout
 * menu entry. Each tile and the header replace the container with another fragment. The drawer is
 * kept in the static mDrawer, so the static isDrawerOpen and closeDrawer work without a fragment
 * instance. Each time the view is created, the fragment sends the saved "mobile" preference to
 * wsAuthenticateUser, and the reply arrives as an AuthenticateUserEvent on getMasters.
 */
package com.torvirel.bigboss.views.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.torvirel.bigboss.App;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.jobs.helpers.DialogsHelper;
import com.torvirel.bigboss.jobs.util.TapTargetConstants;
import com.torvirel.bigboss.jobs.web.WebRequestProcessor;
import com.torvirel.bigboss.jobs.web.events.AuthenticateUserEvent;
import com.torvirel.bigboss.jobs.web.events.NetworkErrorEvent;
import com.torvirel.bigboss.views.activities.MainActivity;
import com.squareup.otto.Subscribe;

import pax.bat.common.helper.UIHelper;

public class DashboardFragment extends BaseFragment implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * This is static and shared by all instances. It is null when no dashboard view exists, and
     * the static helpers check for null before using it.
     */
    public static DrawerLayout mDrawer;
    String isDashBoardTargetShown = "";
    public static int drawerFlag;

    public static DashboardFragment newInstance() {
        return new DashboardFragment();
    }

    /**
     * This is an Otto handler for the reply to wsAuthenticateUser, and it hides the spinner when
     * the reply arrives.
     */
    @Subscribe
    public void getMasters(AuthenticateUserEvent event) {
        hideSpinner();
        event.getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dashboard_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The value defaults to "no" when the preference has never been written.
        isDashBoardTargetShown = App.getPrefHelperInstance().getString(TapTargetConstants.DASHBOARD, "no");

        setHasOptionsMenu(true);
        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity) getActivity()).setActionbarTitle(getString(R.string.fragment_title_app));

        mDrawer = (DrawerLayout) view.findViewById(R.id.drawer_layout);
        // This links the drawer to MainActivity's toolbar, so the toolbar's navigation icon opens
        // and closes it. syncState makes that icon match the drawer's current open or closed
        // state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                getActivity(), mDrawer, ((MainActivity) getActivity()).getToolbar(), R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawer.addDrawerListener(toggle);
        toggle.syncState();

        // The four tiles are looked up inside the included in_dashboard layout, not in the root
        // view.
        View inDash = view.findViewById(R.id.in_dashboard);
        inDash.findViewById(R.id.rl_redeem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new UIHelper().launchFragment(getFragmentManager(), R.id.container, PointsSummeryFragment.newInstance(), "PointsSummery", true, true);
            }
        });

        inDash.findViewById(R.id.rl_job).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new UIHelper().launchFragment(getFragmentManager(), R.id.container, JobsFragment.newInstance(), "Jobs", true, true);
            }
        });

        inDash.findViewById(R.id.rl_enquiry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new UIHelper().launchFragment(getFragmentManager(), R.id.container, EnquiriesFragment.newInstance(), "Enquiries", true, true);
            }
        });

        inDash.findViewById(R.id.rl_schemes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new UIHelper().launchFragment(getFragmentManager(), R.id.container, SchemesFragment.newInstance(), "Schemes", true, true);
            }
        });

        NavigationView navigationView = (NavigationView) view.findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        NavigationView nav = navigationView;
        // Index 0 is the navigation view's first header, which acts as the profile entry.
        View hView = nav.getHeaderView(0);
        hView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawer is closed before Profile replaces the container, so it is not left
                // open behind the new screen.
                mDrawer.closeDrawer(Gravity.START);
                ProfileFragment fragment = ProfileFragment.newInstance();
                new UIHelper().launchFragment(getFragmentManager(), R.id.container, fragment, "Profile", true, true);
            }
        });
        // If no number was ever saved, the request is still sent, with an empty string.
        String mobile_number = App.getPrefHelperInstance().getString("mobile", "");
        new WebRequestProcessor().wsAuthenticateUser(mobile_number);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only this view's drawer is dropped; a newer dashboard may already have set its own.
        if (mDrawer == getView().findViewById(R.id.drawer_layout))
            mDrawer = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_logout, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The logout dialog gets this fragment along with the activity. Every item returns true,
        // so all menu items count as handled here.
        if (id == R.id.action_logout) {
            DialogsHelper dialogsHelper = new DialogsHelper();
            dialogsHelper.showLogOutDialog(getActivity(), this);
        }

        return true;
    }

    /**
     * This returns 1 only when a dashboard drawer exists and its start edge is open. It returns 0
     * otherwise, including when mDrawer is null.
     */
    public static int isDrawerOpen() {
        if (null != mDrawer && mDrawer.isDrawerOpen(Gravity.START)) {
            return 1;
        } else {
            return 0;
        }
    }

    public static void closeDrawer() {
        // With no live dashboard drawer, this does nothing.
        if (null != mDrawer) {
            mDrawer.closeDrawer(Gravity.START);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Every drawer menu item is reported as handled without any further action.
        return true;
    }


    @Subscribe
    public void networkErrorResponse(NetworkErrorEvent args) {
    }
}
