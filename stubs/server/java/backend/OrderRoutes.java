/*
 * Part of the backend stand-in (see BackendServer): the spare-part paths (part look-up, oil parts,
 * orders and their details, invoices and an invoice's print details).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import static backend.BackendServer.answer;
import static backend.BackendServer.text;
import static backend.Routes.listAnswer;
import static backend.Routes.mechanic;
import static backend.Routes.money;
import static backend.Routes.number;
import static backend.Routes.unknownMechanic;

final class OrderRoutes {

    private static final double GST_RATE = 0.18;

    private OrderRoutes() {
    }

    static void register(BackendServer s) {
        s.route("/partorder/getpartdetails", (body, query) -> {
            JsonObject part = part(s, text(body, "partNumber"));
            if (part == null) {
                return answer("failure", "No part with number " + text(body, "partNumber"), null);
            }
            JsonObject data = new JsonObject();
            for (String field : new String[]{"partNumber", "partDescription", "mrp", "Division"}) {
                data.addProperty(field, text(part, field));
            }
            data.addProperty("moq", part.get("moq").getAsInt());
            return answer("success", "Part found", data);
        });

        s.route("/partorder/getBBOilPartList", (body, query) -> {
            if (mechanic(s, text(body, "tmid")) == null) {
                return listAnswer("failure", "No mechanic is registered with id " + text(body, "tmid"), null);
            }
            JsonArray oilParts = new JsonArray();
            for (JsonElement e : s.filter("parts", "category", "OIL")) {
                JsonObject part = e.getAsJsonObject();
                JsonObject oil = new JsonObject();
                for (String field : new String[]{"partId", "partNumber", "partDescription", "mrp", "partImageUrl"}) {
                    oil.addProperty(field, text(part, field));
                }
                oil.addProperty("moq", part.get("moq").getAsInt());
                oilParts.add(oil);
            }
            return listAnswer("success", oilParts.size() + " oil parts", oilParts);
        });

        s.route("/partorder/listallorders", (body, query) -> {
            String tmId = query.getOrDefault("tmId", "");
            if (mechanic(s, tmId) == null) {
                return answer("failure", "No mechanic is registered with id " + tmId, null);
            }
            JsonArray orders = new JsonArray();
            for (JsonElement e : s.filter("orders", "tmid", tmId)) {
                orders.add(summary(s, e.getAsJsonObject()));
            }
            if (orders.size() == 0) {
                return answer("failure", "No spare part orders yet", null);
            }
            return answer("success", orders.size() + " orders", orders);
        });

        s.route("/partorder/createneworder", (body, query) -> {
            String tmid = text(body, "tmid");
            if (mechanic(s, tmid) == null) {
                return unknownMechanic(body, "tmid");
            }
            JsonArray sent = body.has("parts") ? body.getAsJsonArray("parts") : new JsonArray();
            if (sent.size() == 0) {
                return answer("failure", "The order has no parts", null);
            }
            JsonArray lines = new JsonArray();
            for (JsonElement e : sent) {
                JsonObject item = e.getAsJsonObject();
                JsonObject part = part(s, text(item, "partNumber"));
                if (part == null) {
                    return answer("failure", "No part with number " + text(item, "partNumber"), null);
                }
                JsonObject line = new JsonObject();
                line.addProperty("partNumber", text(part, "partNumber"));
                line.addProperty("quantity", text(item, "quantity"));
                line.addProperty("mrp", text(part, "mrp"));
                lines.add(line);
            }
            long id = s.nextId("orders", "orderid");
            JsonObject order = new JsonObject();
            order.addProperty("orderid", String.valueOf(id));
            order.addProperty("orderno", "SO" + id);
            order.addProperty("tmid", tmid);
            order.addProperty("orderdate", Routes.today());
            order.add("parts", lines);
            s.table("orders").add(order);
            return answer("success", "Order " + text(order, "orderno") + " placed", summary(s, order));
        });

        s.route("/partorder/getOrderDetails", (body, query) -> {
            String tmId = query.getOrDefault("tmId", "");
            JsonObject order = null;
            for (JsonElement e : s.filter("orders", "orderno", query.getOrDefault("orderId", ""))) {
                if (text(e.getAsJsonObject(), "tmid").equals(tmId)) {
                    order = e.getAsJsonObject();
                }
            }
            if (order == null) {
                return answer("failure", "No order " + query.getOrDefault("orderId", "") + " for mechanic " + tmId, null);
            }
            JsonObject summary = summary(s, order);
            // part values are unit prices: the app's part rows multiply them by the quantity
            JsonArray orderedParts = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("parts")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject row = partRow(s, text(line, "partNumber"));
                row.addProperty("quantity", text(line, "quantity"));
                row.addProperty("mrp", text(line, "mrp"));
                row.addProperty("partValue", text(line, "mrp"));
                orderedParts.add(row);
            }
            JsonArray details = new JsonArray();
            JsonArray invoices = s.filter("invoices", "orderNo", text(order, "orderno"));
            for (JsonElement e : invoices) {
                JsonObject invoice = e.getAsJsonObject();
                JsonArray invoiceParts = new JsonArray();
                for (JsonElement p : invoice.getAsJsonArray("parts")) {
                    JsonObject line = p.getAsJsonObject();
                    JsonObject row = partRow(s, text(line, "partNo"));
                    row.addProperty("invoicePartNumber", text(line, "partNo"));
                    row.addProperty("invoicePartDescription", text(row, "partDescription"));
                    row.addProperty("invoiceQuantityForPart", text(line, "qty"));
                    row.addProperty("invoiceValueForPart", text(line, "rate"));
                    row.addProperty("partValue", text(row, "invoiceValueForPart"));
                    row.addProperty("quantity", text(line, "qty"));
                    row.addProperty("mrp", text(line, "rate"));
                    invoiceParts.add(row);
                }
                details.add(detail(summary, orderedParts, text(invoice, "invoiceNo"), text(invoice, "invoiceDt"),
                        money(grandTotal(invoice)), invoiceParts));
            }
            if (invoices.size() == 0) {
                details.add(detail(summary, orderedParts, "", "", money(0), new JsonArray()));
            }
            return answer("success", details.size() + " order details", details);
        });

        s.route("/partorder/listAllInvoices", (body, query) -> {
            String tmId = query.getOrDefault("tmId", "");
            JsonObject mechanic = mechanic(s, tmId);
            if (mechanic == null) {
                return listAnswer("failure", "No mechanic is registered with id " + tmId, null);
            }
            JsonArray invoices = new JsonArray();
            for (JsonElement e : Routes.newestFirst(s.filter("invoices", "tmId", tmId), "invoiceDt")) {
                JsonObject invoice = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String field : new String[]{"tmId", "invoiceNo", "invoiceDt", "orderNo", "invoiceType", "dlrCode", "branchCode"}) {
                    row.addProperty(field, text(invoice, field));
                }
                row.addProperty("custName", text(mechanic, "name"));
                row.addProperty("invoiceTot", money(grandTotal(invoice)));
                invoices.add(row);
            }
            return listAnswer("success", invoices.size() + " invoices", invoices);
        });

        s.route("/partorder/getOrderPrintDetails", (body, query) -> {
            JsonObject invoice = null;
            for (JsonElement e : s.filter("invoices", "invoiceNo", text(body, "invoiceNo"))) {
                JsonObject candidate = e.getAsJsonObject();
                if (text(candidate, "tmId").equals(text(body, "tmId"))
                        && text(candidate, "dlrCode").equals(text(body, "dlrCode"))
                        && text(candidate, "branchCode").equals(text(body, "branchCode"))) {
                    invoice = candidate;
                }
            }
            if (invoice == null) {
                return answer("failure", "No invoice " + text(body, "invoiceNo") + " for dealer " + text(body, "dlrCode")
                        + " branch " + text(body, "branchCode"), null);
            }
            return answer("success", "Invoice details", printDetails(s, invoice));
        });
    }

    /** A catalogue part by number, ignoring case and surrounding spaces. */
    private static JsonObject part(BackendServer s, String partNumber) {
        for (JsonElement e : s.table("parts")) {
            if (text(e.getAsJsonObject(), "partNumber").equalsIgnoreCase(partNumber.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject partRow(BackendServer s, String partNumber) {
        JsonObject part = part(s, partNumber);
        JsonObject row = new JsonObject();
        row.addProperty("partNumber", partNumber);
        row.addProperty("partId", part == null ? "" : text(part, "partId"));
        row.addProperty("partDescription", part == null ? "" : text(part, "partDescription"));
        row.addProperty("moq", part == null ? "" : text(part, "moq"));
        return row;
    }

    /** The order as its list row: value, line count, invoices and the status they give it. */
    private static JsonObject summary(BackendServer s, JsonObject order) {
        double value = 0;
        Map<String, Double> open = new HashMap<>();
        for (JsonElement e : order.getAsJsonArray("parts")) {
            JsonObject line = e.getAsJsonObject();
            value += number(line, "quantity") * number(line, "mrp");
            open.merge(text(line, "partNumber").toUpperCase(), number(line, "quantity"), Double::sum);
        }
        JsonArray invoices = Routes.newestFirst(s.filter("invoices", "orderNo", text(order, "orderno")), "invoiceDt");
        double invoiced = 0;
        for (JsonElement e : invoices) {
            invoiced += grandTotal(e.getAsJsonObject());
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("parts")) {
                open.merge(text(p.getAsJsonObject(), "partNo").toUpperCase(), -number(p.getAsJsonObject(), "qty"), Double::sum);
            }
        }
        boolean allInvoiced = open.values().stream().allMatch(q -> q <= 0);
        JsonObject row = new JsonObject();
        row.addProperty("orderid", text(order, "orderid"));
        row.addProperty("orderno", text(order, "orderno"));
        row.addProperty("orderdate", text(order, "orderdate"));
        row.addProperty("ordervalue", money(value));
        row.addProperty("totalparts", order.getAsJsonArray("parts").size());
        row.addProperty("invoicenumber", invoices.size() == 0 ? "" : text(invoices.get(0).getAsJsonObject(), "invoiceNo"));
        row.addProperty("invoicedate", invoices.size() == 0 ? "" : text(invoices.get(0).getAsJsonObject(), "invoiceDt"));
        row.addProperty("invoicevalue", money(invoiced));
        row.addProperty("orderstatus", invoices.size() == 0 ? "Pending" : allInvoiced ? "Invoiced" : "Partially Invoiced");
        return row;
    }

    private static JsonObject detail(JsonObject summary, JsonArray orderedParts, String invoiceNo, String invoiceDate,
                                     String invoiceValue, JsonArray invoiceParts) {
        JsonObject row = new JsonObject();
        row.addProperty("orderid", text(summary, "orderid"));
        row.addProperty("orderno", text(summary, "orderno"));
        row.addProperty("orderdate", text(summary, "orderdate"));
        row.addProperty("ordervalue", text(summary, "ordervalue"));
        row.addProperty("totalordervalue", text(summary, "ordervalue"));
        row.addProperty("totalparts", text(summary, "totalparts"));
        row.addProperty("orderstatus", text(summary, "orderstatus"));
        row.addProperty("invoicenumber", invoiceNo);
        row.addProperty("invoicedate", invoiceDate);
        row.addProperty("invoicevalue", invoiceValue);
        row.add("parts", orderedParts);
        row.add("invoiceParts", invoiceParts);
        return row;
    }

    private static double partTotal(JsonObject invoice) {
        double total = 0;
        for (JsonElement p : invoice.getAsJsonArray("parts")) {
            total += number(p.getAsJsonObject(), "qty") * number(p.getAsJsonObject(), "rate");
        }
        return total;
    }

    private static double gst(JsonObject invoice) {
        return Math.round(partTotal(invoice) * GST_RATE * 100) / 100.0;
    }

    /** Parts plus GST, rounded to the rupee. */
    private static double grandTotal(JsonObject invoice) {
        return Math.round(partTotal(invoice) + gst(invoice));
    }

    private static JsonObject printDetails(BackendServer s, JsonObject invoice) {
        JsonObject mechanic = mechanic(s, text(invoice, "tmId"));
        JsonObject dealer = null;
        for (JsonElement e : s.filter("dealers", "dlrCode", text(invoice, "dlrCode"))) {
            if (text(e.getAsJsonObject(), "branchCode").equals(text(invoice, "branchCode"))) {
                dealer = e.getAsJsonObject();
            }
        }
        JsonObject data = new JsonObject();
        if (dealer != null) {
            for (String field : new String[]{"dlrName", "dlrTitlePrnt", "dlrAddress1", "dlrAddress2", "dlrAddress3",
                    "dlrVillageName", "dlrTehsilName", "dlrDistrictName", "dlrPincode", "dlrPhone1", "dlrPhone2",
                    "dlrEmailPrnt", "dlrGstiNo"}) {
                data.addProperty(field, text(dealer, field));
            }
        }
        for (String field : new String[]{"tmId", "invoiceNo", "invoiceDt", "orderNo", "invoiceType", "billType",
                "regnNo", "custTrSrNo", "remarks"}) {
            data.addProperty(field, text(invoice, field));
        }
        if (mechanic != null) {
            data.addProperty("custName", text(mechanic, "name"));
            data.addProperty("custFatherName", text(mechanic, "fatherName"));
            data.addProperty("custAddr1", text(mechanic, "garageAddress1"));
            data.addProperty("custAddr2", text(mechanic, "garageAddress2"));
            data.addProperty("custAddr3", text(mechanic, "garageAddress3"));
            data.addProperty("custVillage", text(mechanic, "villageName"));
            data.addProperty("custTehsil", text(mechanic, "tehsilName"));
            data.addProperty("custDistrict", text(mechanic, "distName"));
            data.addProperty("custState", text(mechanic, "stateName"));
            data.addProperty("custPinCode", text(mechanic, "pincode"));
        }
        data.addProperty("custGSTIN", "");
        JsonArray parts = new JsonArray();
        for (JsonElement e : invoice.getAsJsonArray("parts")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject part = part(s, text(line, "partNo"));
            JsonObject row = new JsonObject();
            row.addProperty("partNo", text(line, "partNo"));
            row.addProperty("partDesc", part == null ? "" : text(part, "partDescription"));
            row.addProperty("qty", text(line, "qty"));
            row.addProperty("rate", text(line, "rate"));
            row.addProperty("amount", money(number(line, "qty") * number(line, "rate")));
            parts.add(row);
        }
        data.add("parts", parts);
        double partTotal = partTotal(invoice);
        double gst = gst(invoice);
        double grandTotal = grandTotal(invoice);
        data.addProperty("partTotal", money(partTotal));
        data.addProperty("totPartGst", money(gst));
        data.addProperty("miscTotal", money(0));
        data.addProperty("totMiscGst", money(0));
        data.addProperty("totDiscount", money(0));
        data.addProperty("roundOffAmt", money(grandTotal - partTotal - gst));
        data.addProperty("grandTotal", money(grandTotal));
        return data;
    }
}
