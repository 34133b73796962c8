/*
 * Part of the backend stand-in (see BackendServer): the loyalty-point paths (passbook, point
 * status, gifts, redemption and its history, points-chart rules).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.BackendServer.answer;
import static backend.BackendServer.text;
import static backend.Routes.mechanic;
import static backend.Routes.number;
import static backend.Routes.unknownMechanic;

final class PointsRoutes {

    private PointsRoutes() {
    }

    static void register(BackendServer s) {
        s.route("/redemption/pointspassbook", (body, query) -> {
            String tmid = text(body, "tmid");
            if (mechanic(s, tmid) == null) {
                return unknownMechanic(body, "tmid");
            }
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.filter("passbook", "tmid", tmid)) {
                JsonObject entry = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("date", text(entry, "date"));
                row.addProperty("description", text(entry, "description"));
                row.addProperty("points", text(entry, "points"));
                row.addProperty("type", "credited");
                row.addProperty("bonusPoints", text(entry, "bonusPoints"));
                rows.add(row);
            }
            for (JsonElement e : s.filter("redemptions", "tmid", tmid)) {
                JsonObject redemption = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("date", text(redemption, "date"));
                row.addProperty("description", "");
                row.addProperty("points", String.valueOf(Math.round(number(redemption, "points"))));
                row.addProperty("type", "redeemed");
                row.addProperty("bonusPoints", "0.00");
                rows.add(row);
            }
            return answer("success", rows.size() + " passbook entries", Routes.newestFirst(rows, "date"));
        });

        s.route("/redemption/redeempointstatus", (body, query) -> {
            String tmid = text(body, "tmid");
            if (mechanic(s, tmid) == null) {
                return unknownMechanic(body, "tmid");
            }
            long earned = earned(s, tmid);
            long redeemed = redeemed(s, tmid);
            JsonObject status = new JsonObject();
            status.addProperty("totalpoints", earned);
            status.addProperty("redeemedpoints", redeemed);
            status.addProperty("balancepoints", earned - redeemed);
            JsonArray data = new JsonArray();
            data.add(status);
            return answer("success", "Point status", data);
        });

        s.route("/redemption/listgifts", (body, query) -> {
            JsonArray gifts = new JsonArray();
            for (JsonElement e : s.table("gifts")) {
                JsonObject gift = e.getAsJsonObject().deepCopy();
                gift.remove("picture");
                gift.addProperty("url", s.pictureUrl("gifts", e.getAsJsonObject()));
                gifts.add(gift);
            }
            return answer("success", gifts.size() + " gifts", gifts);
        });

        s.route("/redemption/redeemgiftv2", (body, query) -> {
            String tmid = text(body, "tmid");
            if (mechanic(s, tmid) == null) {
                return withMsg(unknownMechanic(body, "tmid"));
            }
            JsonObject gift = s.find("gifts", "id", text(body, "giftid"));
            if (gift == null) {
                return withMsg(answer("failure", "No gift with id " + text(body, "giftid"), null));
            }
            long cost = Math.round(number(gift, "points"));
            long balance = earned(s, tmid) - redeemed(s, tmid);
            if (balance < cost) {
                return withMsg(answer("failure", "Not enough points: " + text(gift, "name") + " needs " + cost
                        + " points and the balance is " + balance, null));
            }
            JsonObject redemption = new JsonObject();
            redemption.addProperty("id", s.nextId("redemptions", "id"));
            redemption.addProperty("tmid", tmid);
            redemption.addProperty("giftid", gift.get("id").getAsInt());
            redemption.addProperty("name", text(gift, "name"));
            redemption.addProperty("points", cost);
            redemption.addProperty("category", text(gift, "category"));
            // The history hands the picture back as base64 image data, not as the catalogue's address.
            redemption.addProperty("url", text(gift, "picture"));
            redemption.addProperty("date", Routes.today());
            s.table("redemptions").add(redemption);
            return withMsg(answer("success", text(gift, "name") + " redeemed for " + cost
                    + " points; balance " + (balance - cost), null));
        });

        s.route("/redemption/redemptionhistory", (body, query) -> {
            String tmid = text(body, "tmid");
            if (mechanic(s, tmid) == null) {
                return unknownMechanic(body, "tmid");
            }
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.filter("redemptions", "tmid", tmid)) {
                JsonObject redemption = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("id", redemption.get("giftid").getAsInt());
                row.addProperty("name", text(redemption, "name"));
                row.addProperty("url", text(redemption, "url"));
                row.addProperty("points", number(redemption, "points"));
                row.addProperty("category", text(redemption, "category"));
                row.addProperty("date", text(redemption, "date"));
                rows.add(row);
            }
            if (rows.size() == 0) {
                return answer("failure", "No gifts redeemed yet", null);
            }
            return answer("success", rows.size() + " redemptions", Routes.newestFirst(rows, "date"));
        });

        s.route("/redemption/pointschartrules", (body, query) ->
                answer("success", "Points chart", s.table("pointsChartRules")));
    }

    /** Points and bonus points of every passbook entry of the mechanic. */
    private static long earned(BackendServer s, String tmid) {
        double sum = 0;
        for (JsonElement e : s.filter("passbook", "tmid", tmid)) {
            sum += number(e.getAsJsonObject(), "points") + number(e.getAsJsonObject(), "bonusPoints");
        }
        return Math.round(sum);
    }

    private static long redeemed(BackendServer s, String tmid) {
        double sum = 0;
        for (JsonElement e : s.filter("redemptions", "tmid", tmid)) {
            sum += number(e.getAsJsonObject(), "points");
        }
        return Math.round(sum);
    }

    /** The redemption answer carries its message under "msg" as well. */
    private static JsonObject withMsg(JsonObject answer) {
        answer.addProperty("msg", text(answer, "message"));
        return answer;
    }
}
