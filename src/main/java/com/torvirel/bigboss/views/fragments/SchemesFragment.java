/*
 * Shows scheme images as swipeable pages with dot indicators. When its view is created it requests
 * the scheme list for the stored tmId and shows a spinner, or pops itself off the back stack when
 * offline. The SchemeEvent handler then hides the spinner and either builds a SectionsPagerAdapter
 * from the scheme URLs or swaps the pager for the no-schemes text. Each page is a
 * PlaceholderFragment that loads one URL into an ImageView with Glide.
 */
package com.torvirel.bigboss.views.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.torvirel.bigboss.App;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.jobs.util.Utility;
import com.torvirel.bigboss.jobs.web.WebRequestProcessor;
import com.torvirel.bigboss.jobs.web.events.NetworkErrorEvent;
import com.torvirel.bigboss.jobs.web.events.SchemeEvent;
import com.torvirel.bigboss.models.Schemes;
import com.torvirel.bigboss.views.activities.MainActivity;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class SchemesFragment extends BaseFragment {

    /**
     * Bound in initViews and then read by getAllSchemes when the response arrives.
     */
    ViewPager mViewPager;
    TabLayout tabLayout;
    TextView tvNoSchemes;

    public static SchemesFragment newInstance() {
        return new SchemesFragment();
    }

    /**
     * Otto handler for the scheme list response. The spinner is hidden first on every path. The
     * status is compared without regard to case, so "success" also counts; any other status only
     * shows a toast and leaves the pager untouched.
     */
    @Subscribe
    public void getAllSchemes(SchemeEvent schemeEvent) {
        hideSpinner();
        ArrayList<String> arrayList = new ArrayList<>();

        if (schemeEvent.getStatus().equalsIgnoreCase("SUCCESS")) {
            Schemes[] schemesArrayList = schemeEvent.getSchemeList();
            ArrayList<String> schemesUrlList = new ArrayList<>();

            // Collects one URL per scheme in response order, so page i shows scheme i; null URLs
            // are kept and handled later by PlaceholderFragment.
            for (int i = 0; i < schemesArrayList.length; i++)
                arrayList.add(schemesArrayList[i].getUrl());


            try {
                if (arrayList.size() > 0) {
                    // The child fragment manager is used because the pages live inside this
                    // fragment; setupWithViewPager with autoRefresh true keeps the dot tabs in
                    // step with the adapter, one dot per URL.
                    SectionsPagerAdapter adapter = new SectionsPagerAdapter(getChildFragmentManager(), arrayList);
                    mViewPager.setAdapter(adapter);
                    tabLayout.setupWithViewPager(mViewPager, true);
                } else {
                    // A successful response with zero schemes shows the empty-state text in place
                    // of the pager.
                    tvNoSchemes.setVisibility(View.VISIBLE);
                    mViewPager.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }

        } else {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.txt_suc_somethingwentwronmg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A network failure only hides the spinner; no message is shown here.
     */
    @Subscribe
    public void networkErrorResponse(NetworkErrorEvent event) {
        hideSpinner();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schemes, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        setHasOptionsMenu(true);
        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity) getActivity()).setActionbarTitle(getString(R.string.fragment_title_schemes));
        ((MainActivity) getActivity()).setNavigationIcon(R.drawable.ic_action_back);
        ((MainActivity) getActivity()).initToolbar();

        mViewPager = (ViewPager) view.findViewById(R.id.pager_container);
        tabLayout = (TabLayout) view.findViewById(R.id.tabDots);
        tvNoSchemes = (TextView) view.findViewById(R.id.tv_no_schemes);

        // tmId is read from preferences with an empty default, so wsGetAllSchemes gets "" when
        // none is stored; the spinner stays until one of the two handlers runs.
        if (Utility.isNetworkConnected(getActivity())) {
            WebRequestProcessor mProcessor = new WebRequestProcessor();
            mProcessor.wsGetAllSchemes(App.getPrefHelperInstance().getString("tmId", ""));
            showSpinner(getActivity());
        } else {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.txt_no_internet), Toast.LENGTH_SHORT).show();
            // Offline, no request is made and this fragment is popped right after the toast.
            getFragmentManager().popBackStack();
        }

    }

    /**
     * Supplies one PlaceholderFragment per URL; FragmentPagerAdapter calls getItem only when the
     * fragment for a position does not exist yet, and getCount is the URL count.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        ArrayList<String> urls = new ArrayList<>() ;

        SectionsPagerAdapter(FragmentManager fm, ArrayList<String> urls) {
            super(fm);
            this.urls = urls ;
        }

        @Override
        public Fragment getItem(int position) {
            return SchemesFragment.PlaceholderFragment.newInstance(urls.get(position));
        }

        @Override
        public int getCount() {
            return urls.size();
        }
    }

    public static class PlaceholderFragment extends Fragment {

        private static final String ARG_SCHEME_URL = "scheme_url";

        /**
         * The URL goes in the arguments bundle, so it is still there when the system recreates the
         * page fragment.
         */
        public static PlaceholderFragment newInstance(String urls) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putString(ARG_SCHEME_URL, urls);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_scheme, container, false);

            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_scheme);

            // A missing argument leaves the ImageView as inflated. The literal string "null" or an
            // empty URL loads the bundled placeholder drawable. Any other value is handed to Glide
            // as an image URL.
            if (getArguments().getString(ARG_SCHEME_URL) != null) {
                if (getArguments().getString(ARG_SCHEME_URL).equals("null") || getArguments().getString(ARG_SCHEME_URL).equals("") || TextUtils.isEmpty(getArguments().getString(ARG_SCHEME_URL)))
                    Glide.with(getActivity()).load(R.drawable.logo_mahindra).into(imageView);
                else
                    Glide.with(getActivity()).load(getArguments().getString(ARG_SCHEME_URL)).into(imageView);

            }

            return rootView;
        }
    }
}
