package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The store: the seed's products and payment methods, orders, and what a paid order delivers.
 * An order is created unpaid; only a test's own call to markPaid records that the payment
 * provider took the money. Confirming a paid order (order/query) delivers it once: diamonds and
 * bonus for coin packs, VIP days and their diamonds for VIP plans. A first-charge pack is sold
 * only to an account that has never paid.
 */
public final class StoreApi {
    /** Product types: 1 VIP plan, 2 diamonds, 3 diamond offer, 4 VIP offer, 5 first-charge pack. */
    private static final int VIP = 1;
    private static final int DIAMONDS = 2;
    private static final int DIAMOND_OFFER = 3;
    private static final int VIP_OFFER = 4;
    private static final int FIRST_CHARGE = 5;

    /** An order: what was bought, by whom, how, and whether it is paid and delivered. */
    static final class Order {
        final String orderNo;
        final int accountId;
        final JsonObject product;
        final int settleStyle;
        final String source;
        boolean paid;
        boolean delivered;

        Order(String orderNo, int accountId, JsonObject product, int settleStyle, String source) {
            this.orderNo = orderNo;
            this.accountId = accountId;
            this.product = product;
            this.settleStyle = settleStyle;
            this.source = source;
        }
    }

    /** Each server's orders by number, kept beside its state. */
    private static final Map<State, Map<String, Order>> ORDERS =
            Collections.synchronizedMap(new WeakHashMap<>());

    private StoreApi() {
    }

    static void register(Server s) {
        s.route("api/store/product/list", StoreApi::products);
        s.route("api/store/payment/list", c -> {
            c.account();
            return c.state.list("payments");
        });
        s.route("api/store/order/create", StoreApi::createOrder);
        s.route("api/store/order/query", StoreApi::queryOrder);
        s.route("api/store/card/ad_show", StoreApi::cardAdShow);
    }

    /**
     * A card for watching a rewarded ad, offered only to an account with no card left. The card is
     * credited when the ad is granted (the ad network's reward call to the backend is not rebuilt).
     */
    private static Object cardAdShow(Server.Call c) {
        State.Account account = c.account();
        boolean show = account.card_num == 0;
        if (show) {
            account.card_num++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("show", show);
        return data;
    }

    /** Test hook: the payment provider has taken the money for this order. */
    public static void markPaid(State state, String orderNo) {
        synchronized (state) {
            Order order = orders(state).get(orderNo);
            if (order == null) {
                throw new IllegalArgumentException("No order " + orderNo);
            }
            order.paid = true;
        }
    }

    /** The state's orders, in the order they were made. */
    private static Map<String, Order> orders(State state) {
        return ORDERS.computeIfAbsent(state, s -> new LinkedHashMap<>());
    }

    /**
     * scene coin_store: the diamond offer, then the diamond packs; coin_popup: the packs;
     * vip_store and vip_popup: the VIP plans; willing: the two offers; first_charge: the
     * first-charge packs, none once the account has paid. show_ad: leaving the store shows an
     * ad to an account that is not VIP and has never paid.
     */
    private static Object products(Server.Call c) {
        State.Account account = c.account();
        String scene = c.string("scene");
        JsonArray list = new JsonArray();
        switch (scene) {
            case "coin_store":
                addOfType(c.state, list, DIAMOND_OFFER);
                addOfType(c.state, list, DIAMONDS);
                break;
            case "coin_popup":
                addOfType(c.state, list, DIAMONDS);
                break;
            case "vip_store":
            case "vip_popup":
                addOfType(c.state, list, VIP);
                break;
            case "willing":
                addOfType(c.state, list, DIAMOND_OFFER);
                addOfType(c.state, list, VIP_OFFER);
                break;
            case "first_charge":
                if (!hasPaid(c.state, account)) {
                    addOfType(c.state, list, FIRST_CHARGE);
                }
                break;
            default:
                throw new Server.ApiError(Server.BAD_REQUEST, "Unknown scene");
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("show_ad", !isVip(account) && !hasPaid(c.state, account));
        return data;
    }

    private static void addOfType(State state, JsonArray list, int type) {
        for (JsonElement e : state.list("products")) {
            if (e.getAsJsonObject().get("type").getAsInt() == type) {
                list.add(e.deepCopy());
            }
        }
    }

    /**
     * Creates an unpaid order for product_id paid by settle_style. The method must be one of the
     * seed's and its minimum_limit must not exceed the price; a first-charge pack needs an account
     * that has never paid. pay_url is the web checkout page of the order.
     */
    private static Object createOrder(Server.Call c) {
        State.Account account = c.account();
        JsonObject product = product(c.state, c.integer("product_id", 0));
        JsonObject payment = payment(c.state, c.integer("settle_style", 0));
        if (product == null || payment == null) {
            throw new Server.ApiError(Server.BAD_REQUEST, "Unknown product or payment method");
        }
        if (Double.parseDouble(product.get("goo_price").getAsString())
                < Double.parseDouble(payment.get("minimum_limit").getAsString())) {
            throw new Server.ApiError(Server.BAD_REQUEST, "The payment method does not take this amount");
        }
        if (product.get("type").getAsInt() == FIRST_CHARGE && hasPaid(c.state, account)) {
            throw new Server.ApiError(Server.BAD_REQUEST, "The first-charge pack is for a first purchase only");
        }
        Map<String, Order> orders = orders(c.state);
        String orderNo = "P" + account.id + "-" + (orders.size() + 1);
        Order order = new Order(orderNo, account.id, product, payment.get("settle_style").getAsInt(),
                c.string("source", ""));
        orders.put(orderNo, order);
        JsonObject data = new JsonObject();
        data.addProperty("order_no", orderNo);
        data.addProperty("settle_style", order.settleStyle);
        data.addProperty("amount", product.get("goo_price").getAsString());
        data.addProperty("pay_url", "web/checkout?order_no=" + orderNo);
        return data;
    }

    /** Whether the order is paid; the first confirmation of a paid order delivers it. */
    private static Object queryOrder(Server.Call c) {
        State.Account account = c.account();
        Order order = orders(c.state).get(c.string("order_no"));
        if (order == null || order.accountId != account.id) {
            throw new Server.ApiError(Server.BAD_REQUEST, "Unknown order");
        }
        if (order.paid && !order.delivered) {
            deliver(account, order.product);
            order.delivered = true;
        }
        JsonObject data = new JsonObject();
        data.addProperty("order_no", order.orderNo);
        data.addProperty("paid", order.paid);
        data.addProperty("diamonds", account.diamonds);
        data.addProperty("vip_state", account.vip_state);
        data.addProperty("vip_expire_at", account.vip_expire_at);
        return data;
    }

    /**
     * A product with days (VIP plans and offers) adds its days to the VIP time, from today or from
     * a later expiry, and its diamonds; a lifetime VIP stays lifetime. Coin packs add diamonds
     * plus bonus.
     */
    private static void deliver(State.Account account, JsonObject product) {
        int days = product.get("days").getAsInt();
        int diamonds = product.get("diamonds").getAsInt();
        if (days > 0) {
            if (account.vip_state != 1) {
                LocalDate from = LocalDate.now();
                if (account.vip_state == 2 && account.vip_expire_at != null
                        && LocalDate.parse(account.vip_expire_at).isAfter(from)) {
                    from = LocalDate.parse(account.vip_expire_at);
                }
                account.vip_state = 2;
                account.vip_expire_at = from.plusDays(days).toString();
            }
            account.diamonds += diamonds;
        } else {
            account.diamonds += diamonds + product.get("bonus").getAsInt();
        }
    }

    static boolean hasPaid(State state, State.Account account) {
        for (Order order : orders(state).values()) {
            if (order.accountId == account.id && order.paid) {
                return true;
            }
        }
        return false;
    }

    private static boolean isVip(State.Account account) {
        return account.vip_state == 1 || (account.vip_state == 2 && account.vip_expire_at != null
                && !LocalDate.parse(account.vip_expire_at).isBefore(LocalDate.now()));
    }

    private static JsonObject product(State state, int id) {
        for (JsonElement e : state.list("products")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject payment(State state, int settleStyle) {
        for (JsonElement e : state.list("payments")) {
            if (e.getAsJsonObject().get("settle_style").getAsInt() == settleStyle) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
