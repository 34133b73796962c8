/*
 * Drives the spare-parts screens through the activity from ServerTestBase and checks row texts
 * against the server's fixed answers, saving screenshots with Screen.png. Each test reaches the
 * order list with openOrders. The cart is App.selectedPartsList, a static list that the @Before
 * step empties. Asynchronous loads are awaited with idleUntil on a child count, a visibility or a
 * toast count. The add, oilList and search helpers each end by asserting or waiting on what the
 * action leads to. The tests run with native graphics on a 360 by 640 dp xhdpi screen, which sets
 * how many cart rows are on screen at once.
 */
package com.torvirel.bigboss;

import static com.torvirel.bigboss.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import com.torvirel.bigboss.models.Parts;
import com.torvirel.bigboss.views.fragments.OrderPartsFragment;
import com.torvirel.bigboss.views.fragments.PartsAndInvoiceListFragment;
import com.torvirel.bigboss.views.fragments.SimpleScannerFragment;
import com.torvirel.bigboss.views.fragments.SpareOrdersFragment;
import com.torvirel.bigboss.views.fragments.SparePartOrderDetailsFragment;
import com.torvirel.bigboss.views.fragments.SparePartsListFragment;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Spare part orders, an order's invoices and parts, a new order, the cart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SparePartsTest extends ServerTestBase {

    @Before
    public void emptyCart() {
        // Emptied before each test so that cart sizes and indexes count only this test's parts.
        App.selectedPartsList.clear();
    }

    /** The mechanic logged in, the dashboard shown, then the place-order button pressed. */
    private RecyclerView openOrders(String tmId, String mobile) throws Exception {
        startLoggedIn(tmId, mobile);
        tap(R.id.fab_place_order);
        // The fragment is asserted at once, but its rows arrive later, so callers wait on the
        // returned list's child count.
        assertTrue(shown() instanceof SpareOrdersFragment);
        return activity.findViewById(R.id.rv_history);
    }

    private void add() {
        ((Toolbar) activity.findViewById(R.id.detail_toolbar)).getMenu().performIdentifierAction(R.id.action_add, 0);
        // settle lets the fragment change run before the check.
        settle();
        assertTrue(shown() instanceof SparePartsListFragment);
    }

    /** The part search's oil list, once the server's answer has filled it. */
    private RecyclerView oilList() throws Exception {
        RecyclerView oil = activity.findViewById(R.id.rv_oil_list);
        // The server's oil list has three parts, OIL2001 to OIL2003; waiting for three children
        // keeps rows from being read before they are bound.
        idleUntil(() -> oil.getChildCount() == 3);
        return oil;
    }

    private void search(String partNumber) throws Exception {
        // The wait ends on either a new toast (an error) or the details card becoming visible (a
        // part found), so callers check which one happened. If the card is already visible, the
        // wait ends at once.
        int toasts = ShadowToast.shownToastCount();
        ((EditText) activity.findViewById(R.id.edt_part_number)).setText(partNumber);
        activity.findViewById(R.id.btn_search).performClick();
        idleUntil(() -> ShadowToast.shownToastCount() > toasts
                || activity.findViewById(R.id.cv_part_details).getVisibility() == View.VISIBLE);
    }

    @Test
    public void ordersNewestFirstOrNoneText() throws Exception {
        // Login 101 has three orders and login 103 has none.
        RecyclerView list = openOrders("101", "9876543210");
        idleUntil(() -> list.getChildCount() == 3);
        // The newest order, SO1003, comes first and SO1001 last.
        assertEquals(List.of("Order Id: SO1003", "2024-03-20", "Total Parts: 1", "Pending", "Order value (Rs.):", "890.00"),
                texts(list.getChildAt(0)));
        assertEquals("Order Id: SO1002", texts(list.getChildAt(1)).get(0));
        assertEquals(List.of("Order Id: SO1001", "2024-02-01", "Total Parts: 2", "Invoiced", "Order value (Rs.):", "4900.00"),
                texts(list.getChildAt(2)));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_history).getVisibility());
        Screen.png(activity, "orders");

        // openOrders logs in again with a second user in the same test.
        RecyclerView none = openOrders("103", "9988776655");
        idleUntil(() -> activity.findViewById(R.id.tv_no_history).getVisibility() == View.VISIBLE);
        assertEquals(0, none.getChildCount());
        assertTrue(Screen.texts(activity).contains(activity.getString(R.string.orders_empty)));
        Screen.png(activity, "orders_none");
    }

    @Test
    public void orderInvoicesThenInvoicedAndOrderedParts() throws Exception {
        RecyclerView orders = openOrders("101", "9876543210");
        idleUntil(() -> orders.getChildCount() == 3);
        // The second row is SO1002, which has one invoice.
        tap(orders.getChildAt(1));
        assertTrue(shown() instanceof SparePartOrderDetailsFragment);
        RecyclerView invoices = activity.findViewById(R.id.rv_parts_list);
        idleUntil(() -> invoices.getChildCount() == 1);
        assertEquals(List.of("Invoice Number: INV5002", "2024-03-04", "Invoice Value (Rs.): 1298.00", "Partially Invoiced"),
                texts(invoices.getChildAt(0)));
        tap(invoices.getChildAt(0));
        assertTrue(shown() instanceof PartsAndInvoiceListFragment);
        RecyclerView invoiced = activity.findViewById(R.id.rv_invoice_list);
        // Looked up in the shown fragment's view because R.id.rv_parts_list is also the order
        // details list's id, which activity.findViewById could return instead.
        RecyclerView ordered = shown().getView().findViewById(R.id.rv_parts_list);
        assertEquals(List.of("Part Number : P1002", "Description :Fuel Filter", "Quantity :4", "Amount (Rs.):", "1100.0"),
                texts(invoiced.getChildAt(0)));
        assertEquals(2, ordered.getChildCount());
        assertEquals(List.of("Part Number : OIL2001", "Description :Engine Oil 15W40 5 L", "Quantity :2", "Amount (Rs.):", "3300.0"),
                texts(ordered.getChildAt(1)));
        Screen.png(activity, "order_parts");

        // an order with no invoice yet: one row without invoice figures, and no invoiced parts
        back();
        back();
        RecyclerView again = activity.findViewById(R.id.rv_history);
        idleUntil(() -> again.getChildCount() == 3);
        // The first row is SO1003, which has no invoice yet.
        tap(again.getChildAt(0));
        RecyclerView pending = activity.findViewById(R.id.rv_parts_list);
        idleUntil(() -> pending.getChildCount() == 1);
        assertEquals("Invoice Number: " + activity.getString(R.string.not_available), texts(pending.getChildAt(0)).get(0));
        tap(pending.getChildAt(0));
        // tv_no_invoice shows in place of invoiced parts, while the ordered list still shows
        // P1004.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_invoice).getVisibility());
        assertEquals("Part Number : P1004", texts(shown().getView().findViewById(R.id.rv_parts_list)).get(0));
    }

    @Test
    public void newOrderBySearchScanAndOilList() throws Exception {
        RecyclerView orders = openOrders("101", "9876543210");
        idleUntil(() -> orders.getChildCount() == 3);
        add();
        RecyclerView oil = oilList();
        assertEquals(List.of("Part No: OIL2003", "Multipurpose Grease 1 kg", "MRP: 310.00", "MOQ: 2"), texts(oil.getChildAt(2)));
        // An empty number gives err_ent_part, and an unknown number gives err_ent_valid_part and
        // leaves the card hidden.
        search("");
        assertEquals(activity.getString(R.string.err_ent_part), ShadowToast.getTextOfLatestToast());
        search("P9999");
        assertEquals(activity.getString(R.string.err_ent_valid_part), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.cv_part_details).getVisibility());

        // the camera's code fills the part number, which is then searched
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(R.id.btn_scan_qr);
        SimpleScannerFragment scanner = (SimpleScannerFragment) shown();
        // The scanner's result handler is fed a QR Result directly, so no camera frame is needed.
        scanner.handleResult(new Result("P1003", null, null, BarcodeFormat.QR_CODE));
        settle();
        assertTrue(shown() instanceof SparePartsListFragment);
        EditText number = activity.findViewById(R.id.edt_part_number);
        assertEquals("P1003", number.getText().toString());
        search(number.getText().toString());
        assertEquals(List.of("Part No: P1003", "Clutch Plate Assembly", "MRP: 4200.00", "MOQ: 1"),
                texts(activity.findViewById(R.id.cv_part_details)).subList(0, 4));
        Screen.png(activity, "part_found");
        // Tapping the card puts the part in the cart and opens it.
        tap(R.id.cv_part_details);
        assertTrue(shown() instanceof OrderPartsFragment);
        assertEquals("P1003", App.selectedPartsList.get(0).getPartNo());

        // the cart's add button goes back to the search; an oil part joins the cart once
        tap(R.id.fab_add_order);
        // oilList waits again for three rows after each return to the search.
        tap(oilList().getChildAt(2));
        assertTrue(shown() instanceof OrderPartsFragment);
        tap(R.id.fab_add_order);
        tap(oilList().getChildAt(2));
        // A second tap on the same oil part gives the toast, keeps the search shown and leaves the
        // cart at two parts.
        assertEquals(activity.getString(R.string.err_part_already_selected), ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof SparePartsListFragment);
        assertEquals(2, App.selectedPartsList.size());

        // back from the search while the cart holds parts returns to the cart
        back();
        assertTrue(shown() instanceof OrderPartsFragment);
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_parts_order_list)).getChildCount());
    }

    @Test
    public void cartQuantitiesTotalAndPlacedOrder() throws Exception {
        RecyclerView orders = openOrders("101", "9876543210");
        idleUntil(() -> orders.getChildCount() == 3);
        add();
        // After parts 0 and 2 the add button goes back to the search; after the last one the cart
        // stays shown. The cart is then OIL2001, OIL2003, OIL2002, so row 2 is OIL2002.
        for (int part : new int[]{0, 2, 1}) {
            tap(oilList().getChildAt(part));
            assertTrue(shown() instanceof OrderPartsFragment);
            if (part != 1) {
                tap(R.id.fab_add_order);
            }
        }
        RecyclerView cart = activity.findViewById(R.id.rv_parts_order_list);
        assertEquals(3, cart.getChildCount());
        // OIL2002 removed again
        tap(cart.getChildAt(2).findViewById(R.id.cart_fav));
        assertEquals(2, cart.getChildCount());
        assertEquals(List.of("OIL2001", "OIL2003"),
                List.of(App.selectedPartsList.get(0).getPartNo(), App.selectedPartsList.get(1).getPartNo()));

        TextView total = activity.findViewById(R.id.tv_main_total);
        EditText first = cart.getChildAt(0).findViewById(R.id.edt_quantity);
        EditText second = cart.getChildAt(1).findViewById(R.id.edt_quantity);
        // Two of OIL2001 total 3300.0, so one unit costs 1650.
        first.setText("2");
        assertEquals("3300.0", ((TextView) cart.getChildAt(0).findViewById(R.id.tv_total)).getText().toString());
        // A quantity of 0 and an empty quantity are both refused with err_chk_quantity.
        second.setText("0");
        activity.findViewById(R.id.btn_order).performClick();
        assertEquals(activity.getString(R.string.err_chk_quantity), ShadowToast.getTextOfLatestToast());
        second.setText("");
        activity.findViewById(R.id.btn_order).performClick();
        assertEquals(activity.getString(R.string.err_chk_quantity), ShadowToast.getTextOfLatestToast());
        // Four of OIL2003 at 310.00 add 1240 to 3300, giving 4540.0.
        second.setText("4");
        assertEquals(activity.getString(R.string.txt_total) + " 4540.0", total.getText().toString());
        settle();
        Screen.png(activity, "cart");

        activity.findViewById(R.id.btn_order).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog placed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Order placed successfully. Order number is SO1005",
                ((TextView) placed.findViewById(android.R.id.message)).getText().toString());
        // OK goes back to the orders and empties the cart, and the list reloads to four rows with
        // SO1005 on top.
        tap(placed.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(shown() instanceof SpareOrdersFragment);
        assertTrue(App.selectedPartsList.isEmpty());
        RecyclerView after = activity.findViewById(R.id.rv_history);
        idleUntil(() -> after.getChildCount() == 4);
        assertEquals(List.of("Order Id: SO1005", "Total Parts: 2", "Pending", "Order value (Rs.):", "4540.00"),
                texts(after.getChildAt(0)).stream().filter(t -> !t.matches("\\d{4}-.*")).collect(Collectors.toList()));
    }

    @Test
    public void cartRowsRecycledKeepTheirOwnQuantities() throws Exception {
        RecyclerView orders = openOrders("101", "9876543210");
        idleUntil(() -> orders.getChildCount() == 3);
        add();
        // Five searched parts, then three oil parts, give eight cart entries; index 7 is OIL2003.
        for (String part : new String[]{"P1001", "P1002", "P1003", "P1004", "P1005"}) {
            search(part);
            tap(R.id.cv_part_details);
            tap(R.id.fab_add_order);
        }
        for (int part = 0; part < 3; part++) {
            tap(oilList().getChildAt(part));
            if (part < 2) {
                tap(R.id.fab_add_order);
            }
        }
        // quantities typed into the first rows, then the cart scrolled to its last part
        RecyclerView cart = activity.findViewById(R.id.rv_parts_order_list);
        // The first three rows get quantities 3, 4 and 5.
        for (int row = 0; row < 3; row++) {
            ((EditText) cart.getChildAt(row).findViewById(R.id.edt_quantity)).setText(String.valueOf(row + 3));
        }
        // The scroll goes far past the end, so the last part's row is shown and rows of earlier
        // parts are reused for later ones.
        cart.scrollBy(0, 10000);
        settle();
        View last = cart.getChildAt(cart.getChildCount() - 1);
        assertEquals("OIL2003", texts(last).get(0));
        // Both the reused row's field and the last part's model are empty, so typed quantities did
        // not follow the row to another part.
        assertEquals("", ((EditText) last.findViewById(R.id.edt_quantity)).getText().toString());
        assertEquals("", App.selectedPartsList.get(7).getQuantity());
        for (int row = 0; row < cart.getChildCount() - 1; row++) {
            ((EditText) cart.getChildAt(row).findViewById(R.id.edt_quantity)).setText("2");
        }
        // Only the scrolled-away first three parts were set to 3, 4 and 5, so writing 2 into the
        // rows now on screen must leave those values unchanged.
        assertEquals(List.of("3", "4", "5"), App.selectedPartsList.subList(0, 3).stream()
                .map(Parts::getQuantity).collect(Collectors.toList()));
    }
}
