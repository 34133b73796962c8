/*
 * Shows the redeemable gifts in a two-column grid that a search box can filter, and lets the user
 * redeem one after a yes/no dialog. Building the view sends a gift-list web request when the
 * device is online. The reply arrives later as a GiftsEvent at an @Subscribe handler, which fills
 * the adapter. A tap stores that gift's points in the shared points field before getGift builds
 * the dialog, because the dialog message reads that field. Confirming sends a redeem request, and
 * its RedeemGiftEvent reply either pops this fragment or shows the server's message.
 */
package com.torvirel.bigboss.views.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.bigboss.App;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.jobs.constants.DataAttributes;
import com.torvirel.bigboss.jobs.util.Utility;
import com.torvirel.bigboss.jobs.web.WebRequestProcessor;
import com.torvirel.bigboss.jobs.web.events.GiftsEvent;
import com.torvirel.bigboss.jobs.web.events.NetworkErrorEvent;
import com.torvirel.bigboss.jobs.web.events.RedeemGiftEvent;
import com.torvirel.bigboss.models.Gift;
import com.torvirel.bigboss.views.activities.MainActivity;
import com.torvirel.bigboss.views.adapters.GiftAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import pax.bat.common.adapters.GenericAdapter;

public class GiftsFragment extends BaseFragment implements GenericAdapter.OnViewHolderClick, SearchView.OnQueryTextListener {

    private GiftAdapter mGiftAdapter;
    private TextView tvNoGift;
    private RecyclerView mRecyclerView;
    private SearchView mSearchView;
    /**
     * Built again from scratch on each successful gifts reply, then handed to a new adapter.
     */
    ArrayList<Gift> giftList;
    /**
     * Points of the gift tapped last. onClick writes this field before calling getGift, which
     * reads it when it builds the message.
     */
    double points = 0;

    public GiftsFragment() {
        // Required empty public constructor
    }

    public static GiftsFragment newInstance() {
        GiftsFragment fragment = new GiftsFragment();
        return fragment;
    }

    /**
     * Runs when a GiftsEvent is posted, and first hides the spinner that initViews started. Status
     * is compared to "SUCCESS" without regard to case.
     */
    @Subscribe
    public void getGiftsResponse(GiftsEvent myEvent) {
        hideSpinner();
        if ((myEvent.getStatus().equalsIgnoreCase("SUCCESS"))) {
            Gift[] dataList = myEvent.getDataList();
            // Each returned gift is copied into a new Gift built from its id, name, url, points
            // and category.
            giftList = new ArrayList<>();
            for (int i = 0; i < dataList.length; i++) {
                Gift gift = dataList[i];
                int giftId = gift.getId();
                String giftName = gift.getName();
                String url = gift.getUrl();
                double points = gift.getPoints();
                String giftCategory = gift.getCategory();
                giftList.add(new Gift(giftId, giftName, url, points, giftCategory));
            }
            // An empty reply shows the no-gifts text and leaves any adapter set earlier in place.
            // A non-empty reply replaces the adapter every time.
            if (giftList.size() == 0) {
                tvNoGift.setVisibility(View.VISIBLE);
                tvNoGift.setText(getString(R.string.no_gifts));
            } else {
                mGiftAdapter = new GiftAdapter(getActivity(), this);
                mGiftAdapter.setList(giftList);
                mRecyclerView.setAdapter(mGiftAdapter);
            }
        } else {
            // Any status other than success gives a long toast and leaves the grid as it was.
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.err_no_gifts_availabe), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * On success the fragment pops itself off the back stack after the toast, so the user returns
     * to the previous screen. On failure it stays and shows the event's own message.
     */
    @Subscribe
    public void redeemGiftResponse(RedeemGiftEvent myEvent) {
        hideSpinner();
        if (myEvent.getStatus().equalsIgnoreCase("SUCCESS")) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.txt_success_redeem), Toast.LENGTH_LONG).show();
            getFragmentManager().popBackStack();
        } else {
            Toast.makeText(getActivity(), myEvent.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gifts, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // The casts below need this fragment to be hosted by MainActivity, since any other host
        // throws ClassCastException.
        setHasOptionsMenu(true);
        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity) getActivity()).setActionbarTitle(getString(R.string.fragment_title_redeem_point));
        ((MainActivity) getActivity()).setNavigationIcon(R.drawable.ic_action_back);
        mSearchView = (SearchView) view.findViewById(R.id.search_view);
        // Must run after mSearchView is looked up, because setupSearchView uses it right away.
        setupSearchView();
        mRecyclerView = (RecyclerView) view.findViewById(R.id.list);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        tvNoGift = (TextView) view.findViewById(R.id.tv_no_gifts);
        // When offline, only a toast is shown. mGiftAdapter then stays null, so taps and search
        // typing do nothing.
        if (Utility.isNetworkConnected(getActivity())) {
            WebRequestProcessor requestProcessor = new WebRequestProcessor();
            requestProcessor.wsGiftsList();
            showSpinner(getActivity());
        } else {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.txt_no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    private void setupSearchView() {
        // Keeps the search field expanded, and routes text changes to this fragment's
        // onQueryTextChange.
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setSubmitButtonEnabled(true);
        mSearchView.setQueryHint(getString(R.string.enter_points));
        TextView txtSearch = ((TextView) mSearchView.findViewById(androidx.appcompat.R.id.search_src_text));
        // Caps the query at 8 characters, reaching into the SearchView's inner text field by its
        // appcompat id.
        txtSearch.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
    }

    /**
     * Position indexes the adapter's filtered list, not giftList, so a tap after a search still
     * maps to the gift that is shown.
     */
    @Override
    public void onClick(View view, int position) {
        if (mGiftAdapter != null) {
            points = mGiftAdapter.getFilterList().get(position).getPoints();
            getGift(mGiftAdapter.getFilterList().get(position).getId());
        }
    }

    /**
     * Builds and shows the confirmation dialog. The listener captures giftId, so the gift id
     * itself is never stored in a field.
     */
    public void getGift(int giftId) {

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    // Yes shows the spinner before checking anything. Offline hides it, toasts and
                    // pops the fragment. A DataAttributes.avaiblePoints value of zero or less
                    // gives the insufficient-points toast. Otherwise a redeem request goes out
                    // with the stored "tmId" preference (empty string if missing), giftId and
                    // avaiblePoints, and redeemGiftResponse handles the reply.
                    case DialogInterface.BUTTON_POSITIVE:
                        showSpinner(getActivity());
                        if (Utility.isNetworkConnected(getActivity())) {
                            if (DataAttributes.avaiblePoints > 0) {
                                WebRequestProcessor requestProcessor = new WebRequestProcessor();
                                requestProcessor.wsRedeemGift(App.getPrefHelperInstance().getString("tmId", ""), giftId, DataAttributes.avaiblePoints);
                                showSpinner(getActivity());
                            } else {
                                Toast.makeText(getActivity(), getString(R.string.txt_insufficient_points), Toast.LENGTH_LONG).show();
                                hideSpinner();
                            }
                        } else {
                            hideSpinner();
                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.txt_no_internet), Toast.LENGTH_SHORT).show();
                            getFragmentManager().popBackStack();
                        }
                        break;

                    // No only closes the dialog, and no request is made.
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                }
            }
        };
        // The dialog uses AlertDialogTheme through a ContextThemeWrapper. Its title is a custom
        // centred TextView whose size is set in pixels from a dimen resource.
        Context context = new ContextThemeWrapper(getActivity(), R.style.AlertDialogTheme);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        TextView myMsg = new TextView(getActivity());
        myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
        myMsg.setText("Get Gift");
        int padding = (int) getActivity().getResources().getDimension(R.dimen.fab_margin);
        myMsg.setPadding(padding, padding, padding, padding);
        myMsg.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
        myMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.text_size_large));
        // points is a double, so a gift of 250 shows as "250.0" between the two message strings.
        builder.setCustomTitle(myMsg).setMessage(getActivity().getResources().getString(R.string.txt_redeem_msg_one)
                + " "
                + points + " "
                + getActivity().getResources().getString(R.string.txt_redeem_msg_two))
                .setPositiveButton(getActivity().getResources().getString(R.string.btn_yes), dialogClickListener)
                .setNegativeButton(getActivity().getResources().getString(R.string.btn_no), dialogClickListener);
        AlertDialog dialog = builder.create();
        dialog.show();
        // The message TextView exists only once show() has run, so it can be resized only after
        // that call.
        TextView textView = (TextView) dialog.findViewById(android.R.id.message);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.text_size_medium));
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to SearchView's default handling, since filtering already
        // happens as the user types.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters on every change. When no gifts have loaded, the null adapter makes this do
        // nothing, but the event still counts as handled.
        if (mGiftAdapter != null) {
            mGiftAdapter.filter(newText);
        }
        return true;
    }

    /**
     * Receives NetworkErrorEvent posts, and its empty body makes no change to the screen.
     */
    @Subscribe
    public void networkErrorResponse(NetworkErrorEvent netErrorEvent) {

    }
}
