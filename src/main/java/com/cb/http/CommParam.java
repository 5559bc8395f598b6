/*
 * Builds a JSON request body pre-filled with common client fields: OS and device details, locale,
 * network, app version, build constants, user token, carrier, location, ad and attribution ids,
 * and uid when one is stored. Callers construct an instance, add request-specific fields with
 * addParam, then call body() to serialize everything as a JSON OkHttp RequestBody. All common
 * values are read once in the constructor, so an instance reflects user and device state at the
 * moment it was created.
 */
package com.cb.http;

import android.text.TextUtils;

import com.library.common.BuildConstant;
import com.library.common.language.MultiLanguages;
import com.library.common.user.DeviceUniquelyId;
import com.library.common.user.UserManager;
import com.library.common.utils.AppUtil;
import com.library.common.utils.LocationHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CommParam {
    public JSONObject paramObject;
    public MediaType mediaType = MediaType.parse("application/json;charset=utf-8");

    public CommParam() {
        paramObject = new JSONObject();

        // One try covers every put, so a JSONException from any put skips all fields after it,
        // including uid.
        try {
            paramObject.put("os", "Android");
            paramObject.put("osvers", AppUtil.getOSVersion());
            paramObject.put("make", AppUtil.getOSBrand());
            paramObject.put("model", AppUtil.getOSModel());
            paramObject.put("locale", MultiLanguages.getAppLanguageCode());
            paramObject.put("network", AppUtil.getNetwork());
            paramObject.put("version", AppUtil.getAppVersion());
            paramObject.put("device_id", AppUtil.getAndroidID());
            paramObject.put("channel", BuildConstant.FLAVOR);
            paramObject.put("utm", DeviceUniquelyId.getInstance().getReferrer());
            paramObject.put("app_id", BuildConstant.APP_ID);
            paramObject.put("app_key", BuildConstant.APP_KEY);
            paramObject.put("token", UserManager.instance().getToken());
            paramObject.put("td_device_id", DeviceUniquelyId.getInstance().getSSDeviceId());
            paramObject.put("mcc", AppUtil.getMCC());
            paramObject.put("carrier", AppUtil.getCarrier());
            paramObject.put("location", LocationHelper.getInstance().getLocation());
            paramObject.put("ad_id", DeviceUniquelyId.getInstance().getAdvertiserId());
            paramObject.put("af_id", DeviceUniquelyId.getInstance().getAppsFlyerDeviceId());
            String uid =  UserManager.instance().getUid();
            // uid is sent as a number. A non-numeric uid makes parseInt throw
            // NumberFormatException, which the JSONException catch does not handle, so it
            // propagates out of the constructor.
            if(!TextUtils.isEmpty(uid))
                paramObject.put("uid", Integer.parseInt(uid));


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addParam(String key, Object value) {
        try {
            // put replaces an existing key, so addParam can override a common field such as token.
            paramObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public RequestBody body() {
        // paramObject is public and can be reassigned; if it is set to null, body returns null
        // instead of a request body.
        if (paramObject != null) {
            return RequestBody.create(paramObject.toString(), mediaType);
        }
        return null;
    }
}
