/*
 * Exercises the invoice screens against the test server. The tests check a mechanic's invoice list
 * and the empty text for a mechanic without invoices. They also open an invoice as a PDF file,
 * check that it is rendered and shared through a chooser, and check the failure toast when the
 * server is stopped before the details request. The invoices helper logs in with the given id,
 * taps the dashboard button and waits until rows or the empty-list text appear, so the same helper
 * serves both cases.
 */
package com.torvirel.bigboss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pdfview.PDFView;
import com.torvirel.bigboss.views.fragments.InvoicesFragment;
import com.torvirel.bigboss.views.fragments.PDFViewFragment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Invoices, an invoice's details as a PDF, viewed and shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InvoicesTest extends ServerTestBase {

    /** The invoice list of the mechanic, from the dashboard's invoices button. */
    private RecyclerView invoices(String tmId) throws Exception {
        startLoggedIn(tmId, null);
        tap(R.id.fab_invoices);
        assertTrue(shown() instanceof InvoicesFragment);
        RecyclerView list = activity.findViewById(R.id.list_invoice);
        View none = activity.findViewById(R.id.tv_no_invoice);
        // Either condition ends the wait: rows for a mechanic with invoices, or the empty text for
        // one without.
        idleUntil(() -> list.getChildCount() > 0 || none.isShown());
        return list;
    }

    @Test
    public void listsTheMechanicsInvoicesAndNoneGivesItsText() throws Exception {
        RecyclerView list = invoices("101");
        Screen.png(activity, "invoices");
        List<String> texts = Screen.texts(activity);
        int newer = texts.indexOf("Invoice Number: INV5002");
        // The newer invoice must come before the older one. The >= 0 check stops a missing entry
        // (index -1) from passing the order test.
        assertTrue(texts.toString(), newer >= 0 && newer < texts.indexOf("Invoice Number: INV5001"));
        assertTrue(texts.containsAll(List.of("Dealer Code: D1001", "Branch Code: B01", "Invoice Type: Spare Parts")));
        assertFalse(texts.contains("Invoice Number: INV5003"));
        assertEquals(2, list.getChildCount());
        assertFalse(texts.contains(activity.getString(R.string.invoices_empty)));

        // Mechanic 103 has no invoices, so the empty-list text is shown.
        invoices("103");
        assertTrue(Screen.texts(activity).contains(activity.getString(R.string.invoices_empty)));
    }

    @Test
    public void anInvoiceOpensAsAPdfThatIsShownAndShared() throws Exception {
        RecyclerView list = invoices("101");
        // The second row is INV5001, as the title check below confirms.
        list.getChildAt(1).performClick();
        idleUntil(() -> shown() instanceof PDFViewFragment);
        settle();
        Screen.png(activity, "invoice_pdf");
        assertEquals("INV5001", activity.getSupportActionBar().getTitle());

        // The PDF is expected under the app's external files directory, as invoices/<invoice
        // number>.pdf.
        File pdf = new File(activity.getExternalFilesDir(null), "invoices/INV5001.pdf");
        byte[] bytes = Files.readAllBytes(pdf.toPath());
        // A PDF file begins with the "%PDF-" header.
        assertTrue(new String(bytes, 0, 8).startsWith("%PDF-"));
        // The page is drawn: the shown page image holds dark (text) pixels on white.
        LinearLayout pages = (LinearLayout) ((PDFView) activity.findViewById(R.id.pdf_view)).getChildAt(0);
        assertEquals(1, pages.getChildCount());
        Bitmap page = ((BitmapDrawable) ((ImageView) pages.getChildAt(0)).getDrawable()).getBitmap();
        int dark = 0;
        // Samples every second pixel in both directions, a quarter of the page. A sample counts as
        // dark when its red channel is below 100, so white paper never counts and more than 500
        // dark samples show that text was drawn.
        for (int y = 0; y < page.getHeight(); y += 2) {
            for (int x = 0; x < page.getWidth(); x += 2) {
                dark += Color.red(page.getPixel(x, y)) < 100 ? 1 : 0;
            }
        }
        assertTrue("dark pixels: " + dark, dark > 500);

        shadowOf(activity).clickMenuItem(R.id.action_share_pdf);
        // Share starts an ACTION_CHOOSER whose EXTRA_INTENT is the ACTION_SEND intent checked
        // next.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file goes out as a content Uri of the app's FileProvider, and reading that Uri must
        // yield exactly the bytes of the file on disk.
        assertEquals("com.torvirel.bigboss.fileprovider", uri.getAuthority());
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        // Back leaves the PDF screen and returns to the invoice list.
        back();
        assertTrue(shown() instanceof InvoicesFragment);
    }

    @Test
    public void aFailedPrintDetailsAnswerGivesTheFailureMessage() throws Exception {
        RecyclerView list = invoices("101");
        // With the server stopped, the details request fails, a generic error toast appears and
        // the list stays shown.
        server.stop();
        list.getChildAt(0).performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        settle();
        assertEquals(activity.getString(R.string.txt_suc_somethingwentwronmg), ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof InvoicesFragment);
    }
}
