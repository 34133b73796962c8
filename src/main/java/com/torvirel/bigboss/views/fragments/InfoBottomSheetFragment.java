/*
 * A non-cancellable bottom sheet that shows how a closed enquiry ended. newInstance stores an
 * EnquiryClosedData parcelable under ARGS_KEY, and onCreate reads it back. initViews then picks
 * one of three layouts from its delivery status code: "M", "E", or anything else, which is shown
 * as cancelled. Only the close icon dismisses the sheet.
 */
package com.torvirel.bigboss.views.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.databinding.FragmentInfoBottomSheetBinding;
import com.torvirel.bigboss.models.EnquiryClosedData;

public class InfoBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Bundle key for the enquiry parcelable, used both when storing and when reading it.
     */
    private static String ARGS_KEY = "dialog_type";
    int mDialogType;
    private FragmentInfoBottomSheetBinding infoDialogBinding;
    public BottomSheetBehavior behavior;
    private EnquiryClosedData mEnquiryStatus;

    public InfoBottomSheetFragment() {
    }

    /**
     * Create the sheet through this factory. initViews reads mEnquiryStatus without a null check,
     * so the sheet needs these arguments.
     */
    public static InfoBottomSheetFragment newInstance(EnquiryClosedData enquiryStatus) {
        InfoBottomSheetFragment dialog = new InfoBottomSheetFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGS_KEY, enquiryStatus);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the arguments, which the framework keeps when it recreates the fragment.
        if (getArguments() != null) {
            mEnquiryStatus = getArguments().getParcelable(ARGS_KEY);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept so that initViews can reach each view by its field.
        infoDialogBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_info_bottom_sheet, container, false);
        return infoDialogBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parent of the fragment's root is the sheet container. Making it transparent leaves
        // only the inflated layout's own background visible.
        View containerView = (View) getView().getParent();
        containerView.setBackgroundColor(Color.TRANSPARENT);
        initViews();
    }

    private void initViews() {
        // With cancel and outside-touch dismissal turned off, the ivClose listener is the only way
        // out.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        infoDialogBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });

        // Matches "M" or "m". Shows model and a date under the str_dod label, and hides make.
        if (mEnquiryStatus.getDeliveryStatusCode().equalsIgnoreCase("M")) {
            infoDialogBinding.tvTitle.setText(R.string.str_mahindra_delivered);
            String model;
            // Each field is an HTML string made of a bold label plus either the value or
            // not_available, rendered with Html.fromHtml. For example, an empty model gives the
            // bold model label followed by the not-available text.
            if (!TextUtils.isEmpty(mEnquiryStatus.getTractorModel())) {
                model = "<font><b>" + getString(R.string.str_model) + " </b>" + mEnquiryStatus.getTractorModel() + "</font>";
            } else {
                model = "<font><b>" + getString(R.string.str_model) + " </b>" + getString(R.string.not_available) + "</font>";
            }
            infoDialogBinding.tvModel.setText(Html.fromHtml(model));
            infoDialogBinding.tvMake.setVisibility(View.GONE);
            String dateOfDelivary;
            if (!TextUtils.isEmpty(mEnquiryStatus.getTractorPurchaseDate())) {
                dateOfDelivary = "<font><b>" + getString(R.string.str_dod) + " </b>" + mEnquiryStatus.getTractorPurchaseDate() + "</font>";
            } else {
                dateOfDelivary = "<font><b>" + getString(R.string.str_dod) + " </b>" + getString(R.string.not_available) + "</font>";
            }
            infoDialogBinding.tvDateOfPurchase.setText(Html.fromHtml(dateOfDelivary));

        } else if (mEnquiryStatus.getDeliveryStatusCode().equalsIgnoreCase("E")) {
            infoDialogBinding.tvTitle.setText(R.string.str_lost_to_competition);
            String model;
            if (!TextUtils.isEmpty(mEnquiryStatus.getTractorModel())) {
                model = "<font><b>" + getString(R.string.str_model) + " </b>" + mEnquiryStatus.getTractorModel() + "</font>";
            } else {
                model = "<font><b>" + getString(R.string.str_model) + " </b>" + getString(R.string.not_available) + "</font>";
            }
            infoDialogBinding.tvModel.setText(Html.fromHtml(model));
            String make;
            if (!TextUtils.isEmpty(mEnquiryStatus.getTractorMake())) {
                make = "<font><b>" + getString(R.string.str_make) + " </b>" + mEnquiryStatus.getTractorMake() + "</font>";
            } else {
                make = "<font><b>" + getString(R.string.str_make) + " </b>" + getString(R.string.not_available) + "</font>";
            }
            infoDialogBinding.tvMake.setText(Html.fromHtml(make));

            String dop;
            if (!TextUtils.isEmpty(mEnquiryStatus.getTractorPurchaseDate())) {
                dop = "<font><b>" + getString(R.string.str_dop) + " </b>" + mEnquiryStatus.getTractorPurchaseDate() + "</font>";
            } else {
                dop = "<font><b>" + getString(R.string.str_dop) + " </b>" + getString(R.string.not_available) + "</font>";
            }
            infoDialogBinding.tvDateOfPurchase.setText(Html.fromHtml(dop));

        } else {
            infoDialogBinding.tvTitle.setText(R.string.str_cancelled);
            infoDialogBinding.tvModel.setVisibility(View.GONE);
            infoDialogBinding.tvMake.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mEnquiryStatus.getCancelledReason())) {
                infoDialogBinding.tvDateOfPurchase.setText(mEnquiryStatus.getCancelledReason());
            } else {
                infoDialogBinding.tvDateOfPurchase.setText(R.string.not_available);
            }
        }
    }
}
