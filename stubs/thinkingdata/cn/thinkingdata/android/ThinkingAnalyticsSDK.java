// Stand-in for the ThinkingData analytics SDK's ThinkingAnalyticsSDK (not served by any registry):
// it sends nothing and keeps every event, user property and setting in memory, readable through
// getEvents() and the other getters for tests.
package cn.thinkingdata.android;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ThinkingAnalyticsSDK {

    public enum AutoTrackEventType { APP_INSTALL, APP_START, APP_END, APP_VIEW_SCREEN, APP_CLICK, APP_CRASH }

    /** One recorded event: its properties are the super properties overlaid with the event's own. */
    public static final class Event {
        public final String name;
        public final JSONObject properties;
        /** The updatable event's id, or null for a plain event. */
        public final String eventId;
        public final String distinctId;
        public final String accountId;

        Event(String name, JSONObject properties, String eventId, String distinctId, String accountId) {
            this.name = name;
            this.properties = properties;
            this.eventId = eventId;
            this.distinctId = distinctId;
            this.accountId = accountId;
        }
    }

    private static final Map<String, ThinkingAnalyticsSDK> instances = new HashMap<>();

    /**
     * This stub draws a fresh random id for each instance and never changes it, whereas the SDK
     * keeps one distinct id per install across launches.
     */
    private final String distinctId = UUID.randomUUID().toString();
    private final List<Event> events = new ArrayList<>();
    private final List<AutoTrackEventType> autoTrack = new ArrayList<>();
    private JSONObject superProperties = new JSONObject();
    private final JSONObject userProperties = new JSONObject();
    private String accountId;
    private int thirdPartySharing;

    private ThinkingAnalyticsSDK() {
    }

    /** One instance per project id. */
    public static synchronized ThinkingAnalyticsSDK sharedInstance(TDConfig config) {
        ThinkingAnalyticsSDK sdk = instances.get(config.appId);
        if (sdk == null) {
            sdk = new ThinkingAnalyticsSDK();
            instances.put(config.appId, sdk);
        }
        return sdk;
    }

    public synchronized void enableThirdPartySharing(int types) {
        // The stub only ORs the flags into the value that getThirdPartySharing reports, while the
        // SDK also starts sharing its ids with those third-party SDKs.
        thirdPartySharing |= types;
    }

    /**
     * The stub only records the types and tracks no events itself, unlike the SDK, which then
     * reports app start, end and the like on its own.
     */
    public synchronized void enableAutoTrack(List<AutoTrackEventType> types) {
        for (AutoTrackEventType type : types) {
            if (!autoTrack.contains(type)) {
                autoTrack.add(type);
            }
        }
    }

    public synchronized void login(String accountId) {
        this.accountId = accountId;
    }

    public String getDistinctId() {
        return distinctId;
    }

    public synchronized void setSuperProperties(JSONObject properties) {
        superProperties = merge(superProperties, properties);
    }

    public synchronized void user_set(JSONObject properties) {
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            put(userProperties, key, properties.opt(key));
        }
    }

    public synchronized void track(String eventName, JSONObject properties) {
        events.add(new Event(eventName, merge(superProperties, properties), null, distinctId, accountId));
    }

    public synchronized void track(TDUpdatableEvent event) {
        events.add(new Event(event.eventName, merge(superProperties, event.properties), event.eventId,
                distinctId, accountId));
    }

    public synchronized List<Event> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    public synchronized JSONObject getSuperProperties() {
        return merge(superProperties, null);
    }

    public synchronized JSONObject getUserProperties() {
        return merge(userProperties, null);
    }

    public synchronized String getAccountId() {
        return accountId;
    }

    public synchronized List<AutoTrackEventType> getAutoTrackEventTypes() {
        return new ArrayList<>(autoTrack);
    }

    public synchronized int getThirdPartySharing() {
        return thirdPartySharing;
    }

    private static JSONObject merge(JSONObject base, JSONObject overlay) {
        JSONObject result = new JSONObject();
        for (JSONObject source : new JSONObject[]{base, overlay}) {
            if (source == null) continue;
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                put(result, key, source.opt(key));
            }
        }
        return result;
    }

    private static void put(JSONObject target, String key, Object value) {
        try {
            target.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
