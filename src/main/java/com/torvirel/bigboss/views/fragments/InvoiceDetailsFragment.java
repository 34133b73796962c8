/*
 * Reads the invoice from its arguments, then requests that invoice's print details through
 * WebRequestProcessor and shows a spinner. The response arrives as an event on
 * orderPrintDetailsResponse while the fragment is resumed. writeInvoicePdf then draws the page
 * through helper methods that share the current page, canvas and vertical cursor mY. startPage
 * must run before any of these helpers, each drawn line advances mY, and ensureSpace starts a new
 * page when the cursor would pass the bottom margin. A network error, a non-success status or an
 * IOException each show a toast and pop this screen.
 */
package com.torvirel.bigboss.views.fragments;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.torvirel.bigboss.App;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.jobs.util.DateManagement;
import com.torvirel.bigboss.jobs.util.Utility;
import com.torvirel.bigboss.jobs.web.WebRequestProcessor;
import com.torvirel.bigboss.jobs.web.events.NetworkErrorEvent;
import com.torvirel.bigboss.jobs.web.events.OrderPrintDetailsEvent;
import com.torvirel.bigboss.models.AllInvoicesDataList;
import com.torvirel.bigboss.models.OrderPrintDetailsData;
import com.torvirel.bigboss.models.PartPOJO;
import com.torvirel.bigboss.views.activities.MainActivity;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import pax.bat.common.helper.UIHelper;

/**
 * Fetches the print details of the invoice passed under "INVOICE_DETAILS", writes them as an A4
 * PDF invoice to invoices/ in the app's external files directory and opens it in PDFViewFragment.
 */
public class InvoiceDetailsFragment extends BaseFragment {

    // A4 in PostScript points
    private static final int PAGE_WIDTH = 595;
    private static final int PAGE_HEIGHT = 842;
    /**
     * Applies on all four sides, so text baselines stay between 40 and PAGE_HEIGHT - MARGIN = 802.
     */
    private static final int MARGIN = 40;
    /**
     * Each text line moves mY down 14 points before it is drawn, because drawText takes the y of
     * the baseline.
     */
    private static final float LINE_HEIGHT = 14;

    // Left edges of the parts table columns: #, part no, description, qty, rate, amount
    private static final float[] COLUMNS = {MARGIN, 65, 165, 375, 415, 475};

    /**
     * Set in initViews from the arguments; it supplies the request, the PDF file name and the
     * viewer title.
     */
    private AllInvoicesDataList mInvoice;

    /**
     * Drawing state shared by all draw helpers; it is valid only during writeInvoicePdf, which
     * closes the document at its end.
     */
    private PdfDocument mDocument;
    private PdfDocument.Page mPage;
    private Canvas mCanvas;
    /**
     * Baseline of the last drawn line, in points from the page top; reset to MARGIN on every new
     * page.
     */
    private float mY;
    private TextPaint mTextPaint;
    private TextPaint mBoldPaint;
    private Paint mLinePaint;

    public InvoiceDetailsFragment() {
        // Required empty public constructor
    }

    @Subscribe
    public void orderPrintDetailsResponse(OrderPrintDetailsEvent orderPrintDetailsEvent) {
        hideSpinner();
        // The match ignores case, so "SUCCESS" also counts. The spinner is hidden first on both
        // branches.
        if (orderPrintDetailsEvent.getStatus().equalsIgnoreCase("success")) {
            try {
                File pdfFile = writeInvoicePdf(orderPrintDetailsEvent.getOrderPrintDetailsData());
                openPdf(pdfFile);
            } catch (IOException e) {
                e.printStackTrace();
                showFailure();
            }
        } else {
            showFailure();
        }
    }

    /**
     * Any network error while this screen is resumed ends it the same way as a failed response.
     */
    @Subscribe
    public void networkErrorResponse(NetworkErrorEvent networkErrorEvent) {
        hideSpinner();
        showFailure();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice_details, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity) getActivity()).setActionbarTitle(getString(R.string.txt_invoice_details));
        ((MainActivity) getActivity()).setNavigationIcon(R.drawable.ic_action_back);
        ((MainActivity) getActivity()).initToolbar();
        // The arguments must carry an AllInvoicesDataList under "INVOICE_DETAILS"; every later
        // step reads mInvoice.
        mInvoice = getArguments().getParcelable("INVOICE_DETAILS");
        TextView tvInvoiceNumber = view.findViewById(R.id.tv_invoice_number);
        tvInvoiceNumber.setText(getString(R.string.invoice_pdf_invoice_no) + " " + mInvoice.getInvoiceNo());
        if (Utility.isNetworkConnected(getActivity())) {
            // The tmId preference falls back to "" when it is not stored.
            new WebRequestProcessor().wsGetOrderPrintDetails(mInvoice, App.getPrefHelperInstance().getString("tmId", ""));
            showSpinner(getActivity());
        } else {
            // Without a connection, no request is sent and the screen leaves at once.
            Toast.makeText(getActivity(), getString(R.string.txt_no_internet), Toast.LENGTH_SHORT).show();
            getFragmentManager().popBackStack();
        }
    }

    private void showFailure() {
        Toast.makeText(getActivity(), getString(R.string.txt_suc_somethingwentwronmg), Toast.LENGTH_SHORT).show();
        // Every failure path ends here, returning the user to the previous screen.
        getFragmentManager().popBackStack();
    }

    /**
     * This screen is taken off the back stack first, so back from the PDF returns to the invoice
     * list.
     */
    private void openPdf(File pdfFile) {
        PDFViewFragment pdfViewFragment = new PDFViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PDF_PATH", pdfFile.getAbsolutePath());
        bundle.putString("TITLE_INVOICE", mInvoice.getInvoiceNo());
        pdfViewFragment.setArguments(bundle);
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.popBackStack();
        new UIHelper().launchFragment(fragmentManager, R.id.container, pdfViewFragment, "PdfView", true, true);
    }

    private File writeInvoicePdf(OrderPrintDetailsData data) throws IOException {
        // getExternalFilesDir is app-specific storage. mkdirs returns false when the directory
        // already exists, so its result is not checked; a directory that cannot be created
        // surfaces later as an IOException from FileOutputStream.
        File invoiceDir = new File(requireContext().getExternalFilesDir(null), "invoices");
        invoiceDir.mkdirs();
        // Invoice numbers may hold "/", which cannot be part of a file name.
        File pdfFile = new File(invoiceDir, mInvoice.getInvoiceNo().replaceAll("[^A-Za-z0-9._-]", "_") + ".pdf");

        // 10-point text fits inside the 14-point line height. The bold paint is copied after the
        // size is set, so it inherits size and anti-aliasing.
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(10);
        mBoldPaint = new TextPaint(mTextPaint);
        mBoldPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mLinePaint = new Paint();
        mLinePaint.setStrokeWidth(0.5f);

        mDocument = new PdfDocument();
        try {
            // startPage must run first because every draw helper writes to mCanvas and mY. The
            // last page is finished before writeTo, and the document is closed in the finally
            // block even when drawing or writing fails.
            startPage();
            drawDealer(data);
            drawInvoiceAndCustomer(data);
            drawParts(data.getParts());
            drawTotals(data);
            mDocument.finishPage(mPage);
            // FileOutputStream truncates an existing file, so opening the same invoice again
            // overwrites its earlier PDF.
            OutputStream out = new FileOutputStream(pdfFile);
            try {
                mDocument.writeTo(out);
            } finally {
                out.close();
            }
        } finally {
            mDocument.close();
        }
        return pdfFile;
    }

    private void startPage() {
        // getPages lists only finished pages, so the first page is 1, and the page started after
        // one finished page is 2.
        int pageNumber = mDocument.getPages().size() + 1;
        mPage = mDocument.startPage(new PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, pageNumber).create());
        mCanvas = mPage.getCanvas();
        // The page number sits at x = 595 - 40 - 40 = 515 and y = 842 - 20 = 822, below the 802
        // content limit, so content never overlaps it.
        mCanvas.drawText(getString(R.string.invoice_pdf_page, pageNumber), PAGE_WIDTH - MARGIN - 40, PAGE_HEIGHT - MARGIN / 2f, mTextPaint);
        // The first line drawn on the page then lands at baseline 54.
        mY = MARGIN;
    }

    /**
     * Starts a new page when fewer than the given number of lines fit on this one.
     */
    private void ensureSpace(int lines) {
        // E.g. with mY = 790 and one line, 790 + 14 = 804 exceeds 802, so the page is finished and
        // a fresh one starts with mY = 40.
        if (mY + lines * LINE_HEIGHT > PAGE_HEIGHT - MARGIN) {
            mDocument.finishPage(mPage);
            startPage();
        }
    }

    private void drawLine(String text, TextPaint paint) {
        ensureSpace(1);
        mY += LINE_HEIGHT;
        mCanvas.drawText(text, MARGIN, mY, paint);
    }

    /**
     * Lines whose value is empty are left out.
     */
    private void drawValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            drawLine(value, mTextPaint);
        }
    }

    private void drawLabelled(int label, String value) {
        if (!TextUtils.isEmpty(value)) {
            drawLine(getString(label) + " " + value, mTextPaint);
        }
    }

    private void drawRule() {
        ensureSpace(1);
        // A rule takes half a line, 7 points, and sits between the line above and the next
        // baseline.
        mY += LINE_HEIGHT / 2;
        mCanvas.drawLine(MARGIN, mY, PAGE_WIDTH - MARGIN, mY, mLinePaint);
    }

    private void drawDealer(OrderPrintDetailsData data) {
        // The title is 14-point bold and is drawn only when present.
        if (!TextUtils.isEmpty(data.getDlrTitlePrnt())) {
            TextPaint titlePaint = new TextPaint(mBoldPaint);
            titlePaint.setTextSize(14);
            drawLine(data.getDlrTitlePrnt(), titlePaint);
        }
        drawValue(data.getDlrName());
        drawValue(data.getDlrAddress1());
        drawValue(data.getDlrAddress2());
        drawValue(data.getDlrAddress3());
        // Empty parts are dropped, e.g. village "A", empty tehsil, district "C" and pincode "1"
        // give "A, C, 1"; if every part is empty the line is skipped.
        drawValue(joinNonEmpty(", ", data.getDlrVillageName(), data.getDlrTehsilName(), data.getDlrDistrictName(), data.getDlrPincode()));
        drawLabelled(R.string.invoice_pdf_phone, joinNonEmpty(", ", data.getDlrPhone1(), data.getDlrPhone2()));
        drawLabelled(R.string.invoice_pdf_email, data.getDlrEmailPrnt());
        drawLabelled(R.string.invoice_pdf_gstin, data.getDlrGstiNo());
        drawRule();
    }

    private void drawInvoiceAndCustomer(OrderPrintDetailsData data) {
        // Unlike the other fields, the invoice number line is drawn even when the number is empty.
        drawLine(getString(R.string.invoice_pdf_invoice_no) + " " + data.getInvoiceNo(), mBoldPaint);
        drawLabelled(R.string.invoice_pdf_invoice_date, DateManagement.getYYYY_MM_ddFormattedDate(data.getInvoiceDt()));
        drawLabelled(R.string.invoice_pdf_order_no, data.getOrderNo());
        drawLabelled(R.string.invoice_pdf_invoice_type, data.getInvoiceType());
        drawLabelled(R.string.invoice_pdf_bill_type, data.getBillType());
        // A half-line gap with no space check; the next drawLine makes that check.
        mY += LINE_HEIGHT / 2;
        drawLine(getString(R.string.invoice_pdf_bill_to), mBoldPaint);
        drawValue(data.getCustName());
        drawLabelled(R.string.invoice_pdf_father_name, data.getCustFatherName());
        drawValue(data.getCustAddr1());
        drawValue(data.getCustAddr2());
        drawValue(data.getCustAddr3());
        drawValue(joinNonEmpty(", ", data.getCustVillage(), data.getCustTehsil(), data.getCustDistrict(), data.getCustState(), data.getCustPinCode()));
        drawLabelled(R.string.invoice_pdf_gstin, data.getCustGSTIN());
        drawLabelled(R.string.invoice_pdf_tractor_sr_no, data.getCustTrSrNo());
        drawLabelled(R.string.invoice_pdf_regn_no, data.getRegnNo());
        drawRule();
    }

    private void drawPartsHeader() {
        // No space check here: drawParts reserves room beforehand, and a fresh page always has
        // room.
        mY += LINE_HEIGHT;
        String[] headers = {getString(R.string.invoice_pdf_col_sr), getString(R.string.invoice_pdf_col_part_no),
                getString(R.string.invoice_pdf_col_description), getString(R.string.invoice_pdf_col_qty),
                getString(R.string.invoice_pdf_col_rate), getString(R.string.invoice_pdf_col_amount)};
        for (int i = 0; i < headers.length; i++) {
            mCanvas.drawText(headers[i], COLUMNS[i], mY, mBoldPaint);
        }
        drawRule();
    }

    private void drawParts(PartPOJO[] parts) {
        // Reserves header, rule and one row (14 + 7 + 14 = 35 points, within 3 lines) so the
        // header is never left alone at the bottom of a page.
        ensureSpace(3);
        drawPartsHeader();
        for (int i = 0; i < parts.length; i++) {
            // Same test as ensureSpace(1), done inline so the column header is repeated at the top
            // of each continuation page.
            if (mY + LINE_HEIGHT > PAGE_HEIGHT - MARGIN) {
                mDocument.finishPage(mPage);
                startPage();
                drawPartsHeader();
            }
            PartPOJO part = parts[i];
            mY += LINE_HEIGHT;
            String[] cells = {String.valueOf(i + 1), part.getPartNo(), part.getPartDesc(), part.getQty(),
                    part.getRate(), part.getAmount()};
            for (int c = 0; c < cells.length; c++) {
                // Width runs to the next column's left edge less a 4-point gap, and the last
                // column runs to the right margin. E.g. description 375 - 165 - 4 = 206 points,
                // amount 555 - 475 - 4 = 76 points.
                float width = (c + 1 < COLUMNS.length ? COLUMNS[c + 1] : PAGE_WIDTH - MARGIN) - COLUMNS[c] - 4;
                // Text too wide for its column is cut and ends in an ellipsis, so columns never
                // overlap.
                CharSequence cell = TextUtils.ellipsize(cells[c], mTextPaint, width, TextUtils.TruncateAt.END);
                mCanvas.drawText(cell.toString(), COLUMNS[c], mY, mTextPaint);
            }
        }
        drawRule();
    }

    private void drawTotals(OrderPrintDetailsData data) {
        drawTotal(R.string.invoice_pdf_part_total, data.getPartTotal(), mTextPaint);
        drawTotal(R.string.invoice_pdf_part_gst, data.getTotPartGst(), mTextPaint);
        drawTotal(R.string.invoice_pdf_misc_total, data.getMiscTotal(), mTextPaint);
        drawTotal(R.string.invoice_pdf_misc_gst, data.getTotMiscGst(), mTextPaint);
        drawTotal(R.string.invoice_pdf_discount, data.getTotDiscount(), mTextPaint);
        drawTotal(R.string.invoice_pdf_round_off, data.getRoundOffAmt(), mTextPaint);
        drawTotal(R.string.invoice_pdf_grand_total, data.getGrandTotal(), mBoldPaint);
        if (!TextUtils.isEmpty(data.getRemarks())) {
            // Half-line gap before the remarks, added only when there are remarks.
            mY += LINE_HEIGHT / 2;
            drawLabelled(R.string.invoice_pdf_remarks, data.getRemarks());
        }
    }

    /**
     * Label and value right-aligned under the amount column; an empty value leaves the line out.
     */
    private void drawTotal(int label, String value, TextPaint paint) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        ensureSpace(1);
        mY += LINE_HEIGHT;
        String labelText = getString(label);
        // The label's right edge sits 10 points left of the rate column, at x = 405; the value's
        // right edge sits at 555, the right margin.
        mCanvas.drawText(labelText, COLUMNS[4] - 10 - paint.measureText(labelText), mY, paint);
        mCanvas.drawText(value, PAGE_WIDTH - MARGIN - paint.measureText(value), mY, paint);
    }

    /**
     * null and "" are both skipped, and the separator goes only between kept values, so the result
     * never starts or ends with one.
     */
    private static String joinNonEmpty(String separator, String... values) {
        StringBuilder builder = new StringBuilder();
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                if (builder.length() > 0) {
                    builder.append(separator);
                }
                builder.append(value);
            }
        }
        return builder.toString();
    }
}
