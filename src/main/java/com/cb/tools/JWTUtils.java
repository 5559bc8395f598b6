/*
 * Builds a signed token for a subject with no token library. The JSON header and payload are
 * encoded, joined with a dot and signed with an HMAC key taken from BuildConstant.
 */
package com.cb.tools;

import android.util.Base64;

import com.library.common.BuildConstant;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * A JSON Web Token signed with HMAC-SHA256 under BuildConstant.APP_KEY.
 */
public class JWTUtils {

    /** header.payload.signature, base64url without padding; the payload holds sub and iat (seconds). */
    public static String JWTGenerate(String subject) {
        try {
            JSONObject header = new JSONObject();
            header.put("alg", "HS256");
            header.put("typ", "JWT");
            JSONObject payload = new JSONObject();
            payload.put("sub", subject);
            // iat is in whole seconds, so integer division drops the milliseconds, e.g. 12345 ms
            // becomes 12.
            payload.put("iat", System.currentTimeMillis() / 1000);
            String content = encode(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                    + encode(payload.toString().getBytes(StandardCharsets.UTF_8));
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(BuildConstant.APP_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            // The signature covers the exact encoded text header.payload, so both parts must be
            // encoded before signing.
            return content + "." + encode(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (JSONException | GeneralSecurityException e) {
            // Checked errors become unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    private static String encode(byte[] bytes) {
        // Base64url with no padding and no line breaks, as the token format requires.
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
