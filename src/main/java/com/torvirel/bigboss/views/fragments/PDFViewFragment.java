/*
 * Renders a local PDF file and lets the user share it. onCreateView reads the file path and title
 * from the fragment arguments before calling initView. initView sets the action bar title and
 * draws the file with PDFView. The share menu item wraps the same file in a FileProvider content
 * URI and offers it through a chooser.
 */
package com.torvirel.bigboss.views.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.torvirel.bigboss.R;
import com.torvirel.bigboss.views.activities.MainActivity;
import com.pdfview.PDFView;

import java.io.File;

public class PDFViewFragment extends BaseFragment {
    /**
     * Both fields come from the arguments. pdfPath is used for both drawing and sharing the file.
     */
    private String pdfPath, pdfTitle;

    private WebView pdfWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pdf_view, container, false);
        setHasOptionsMenu(true);
        // Callers must set arguments containing PDF_PATH and TITLE_INVOICE. If no Bundle was set,
        // getArguments() returns null.
        Bundle args = getArguments();
        pdfPath = args.getString("PDF_PATH");
        pdfTitle = args.getString("TITLE_INVOICE");
        Log.d("PDFViewFragment", "PDF_PATH: " + pdfPath);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity) getActivity()).setActionbarTitle(pdfTitle);
        ((MainActivity) getActivity()).setNavigationIcon(R.drawable.ic_action_back);
        ((MainActivity) getActivity()).initToolbar();

        PDFView pdfView = (PDFView) view.findViewById(R.id.pdf_view);
        pdfView.fromFile(new File(pdfPath))
                .show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_pdf_frag, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share_pdf:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // FileProvider builds a content URI under this authority, which has to match a
                // provider declared in the app manifest. The file must lie in one of that
                // provider's configured paths.
                Uri pdfUri = FileProvider.getUriForFile(
                        getContext(),
                        "com.torvirel.bigboss.fileprovider", new File(pdfPath));
                shareIntent.setType("application/pdf");
                shareIntent.putExtra(Intent.EXTRA_STREAM, pdfUri);
                startActivity(Intent.createChooser(shareIntent, "Share image using"));
                break;
        }
        // Returning true for every item marks any menu selection as handled here, including items
        // without a case.
        return true;
    }
}
