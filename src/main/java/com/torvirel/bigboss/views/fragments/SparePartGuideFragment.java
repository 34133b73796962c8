/*
 * Displays a PDF, whose URL is passed in the arguments, by loading it through the online Google
 * Docs viewer inside a WebView. A progress dialog that cannot be cancelled stays up during
 * loading. When a page finishes with an empty title the WebView reloads. Once a title is present,
 * injected JavaScript removes the viewer's toolbar and the dialog is dismissed.
 */
package com.torvirel.bigboss.views.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.torvirel.bigboss.R;
import com.torvirel.bigboss.views.activities.MainActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SparePartGuideFragment extends Fragment {
    private static final String PDF_URL = "pdf_url";
    private String mPdfUrl;
    private WebView pdfWebView;

    /**
     * The URL travels in the arguments bundle and is read back in onCreate, so it has to be
     * supplied through this factory.
     */
    public static SparePartGuideFragment newInstance(String url) {
        SparePartGuideFragment fragment = new SparePartGuideFragment();
        Bundle args = new Bundle();
        args.putString(PDF_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPdfUrl = getArguments().getString(PDF_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spare_part_guide, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity) getActivity()).setActionbarTitle(getString(R.string.txt_spare_part_guide));
        ((MainActivity) getActivity()).setNavigationIcon(R.drawable.ic_action_back);
        ((MainActivity) getActivity()).initToolbar();

        pdfWebView = (WebView) view.findViewById(R.id.wv_pdf);
        loadPDF();

    }
    private void loadPDF() {
        // Cannot be cancelled, so the user waits until onPageFinished sees a page with a title.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getResources().getString(R.string.loading_report));
        dialog.setCancelable(false);
        dialog.show();
        pdfWebView.getSettings().setLoadWithOverviewMode(true);
        pdfWebView.getSettings().setBuiltInZoomControls(true);
        pdfWebView.getSettings().setDisplayZoomControls(false);
        // JavaScript is needed by the viewer page and by the javascript: URL that removes its
        // toolbar.
        pdfWebView.getSettings().setJavaScriptEnabled(true);
        try {
            // The PDF URL is percent-encoded so that its own "?" and "&" stay inside the url
            // parameter; if encoding throws, the raw URL is appended instead.
            pdfWebView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + URLEncoder.encode(mPdfUrl, "ISO-8859-1"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            pdfWebView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + mPdfUrl);
        }
        pdfWebView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.getSettings().setLoadsImagesAutomatically(true);
                // An empty title means the viewer did not load the document, so try again
                if (view.getTitle().equalsIgnoreCase("")) {
                    // Reloads repeat for as long as the title stays empty, and the dialog stays up
                    // meanwhile.
                    view.reload();
                } else {
                    // Hide the viewer's toolbar
                    pdfWebView.loadUrl("javascript:(function() { " +
                            "document.querySelector('[role=\"toolbar\"]').remove();})()");
                    // The dialog is dismissed only here, once a finished page has a non-empty
                    // title.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

            }
        });
    }
}
