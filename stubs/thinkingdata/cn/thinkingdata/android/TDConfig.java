// Stand-in for the ThinkingData analytics SDK's TDConfig (not served by any registry): the project
// id, server URL and mode an instance is made from.
package cn.thinkingdata.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class TDConfig {

    /**
     * Only NORMAL here, while the SDK's ModeEnum also has DEBUG and DEBUG_ONLY.
     */
    public enum ModeEnum { NORMAL }

    private static final Map<String, TDConfig> configs = new HashMap<>();

    final String appId;
    final String serverUrl;
    ModeEnum mode = ModeEnum.NORMAL;

    private TDConfig(String appId, String serverUrl) {
        this.appId = appId;
        this.serverUrl = serverUrl;
    }

    /** One config per project id. */
    public static synchronized TDConfig getInstance(Context context, String appId, String serverUrl) {
        TDConfig config = configs.get(appId);
        if (config == null) {
            config = new TDConfig(appId, serverUrl);
            configs.put(appId, config);
        }
        return config;
    }

    public void setMode(ModeEnum mode) {
        this.mode = mode;
    }
}
