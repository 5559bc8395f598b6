package server;

import com.google.gson.JsonObject;

/**
 * Client event reports: where a purchase attempt ended and which pay popups were shown. They are
 * kept, in order, in the account's reports.
 */
final class StatsApi {
    private StatsApi() {
    }

    static void register(Server s) {
        s.route("api/report/call_location", c -> record(c, "call_location", c.string("location")));
        s.route("api/report/popup_show", c -> record(c, "popup_show", c.string("popup")));
    }

    private static Object record(Server.Call c, String event, String value) {
        JsonObject report = new JsonObject();
        report.addProperty("event", event);
        report.addProperty("value", value);
        c.account().reports.add(report);
        return null;
    }
}
