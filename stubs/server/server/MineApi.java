/*
 * Stand-in for the backend's "mine" endpoints: the user summary the Mine tab and the level page
 * show, account cancel and logout.
 */
package server;

import com.google.gson.JsonObject;

/**
 * The signed-in user's own page: summary (profile, balances, cards, VIP, level and the share
 * link), account cancel and logout.
 */
final class MineApi {
    private MineApi() {
    }

    static void register(Server s) {
        s.route("api/user/summary", MineApi::summary);
        s.route("api/user/cancel", MineApi::cancel);
        s.route("api/user/logout", MineApi::logout);
    }

    /** The UserData shape plus the seed's share link (a path on the app's address). */
    private static Object summary(Server.Call c) {
        JsonObject data = UserApi.userData(c.account(), c.string("token"), false);
        data.add("share_link", c.state.seed.get("share_link"));
        return data;
    }

    /** Cancels the account (it can't sign in again) and ends its session. */
    private static Object cancel(Server.Call c) {
        State.Account account = c.account();
        account.status = 2;
        endSession(c.state, account);
        return null;
    }

    private static Object logout(Server.Call c) {
        endSession(c.state, c.account());
        return null;
    }

    /** The token sent stops working: a new session replaces it, and nobody is given that one. */
    private static void endSession(State state, State.Account account) {
        state.issueToken(account);
    }
}
