/*
 * Handles the response to saving an article as a favorite and reports to ArticleDetailActivity's
 * handler through the given Message. The message is sent once on every path.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.net.JsonHttpHandler;

import org.json.JSONObject;

final class FavoriteCallback extends JsonHttpHandler {

    FavoriteCallback(ArticleDetailActivity articledetailactivity, Message message) {
        activity = articledetailactivity;
        this.message = message;
    }

    @Override
    public final void onResult(JSONObject jsonobject) {
        onSuccess(jsonobject);
    }

    @Override
    public final void onFailure(Throwable throwable) {
        activity.handler.sendMessage(message);
    }

    @Override
    public final void onSuccess(JSONObject jsonobject) {
        try {
            if (jsonobject.has("savefavorite")) {
                JSONObject favorite = jsonobject.getJSONObject("savefavorite");
                // The trimmed server result is stored even when it is not a success, so the
                // handler can show it. A missing result field yields an empty string.
                activity.resultMessage = favorite.optString("result").trim();
                // Only the exact text succeed switches the message to 4. Anything else keeps the
                // caller's what.
                if ("succeed".equals(activity.resultMessage)) {
                    message.what = 4;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            activity.handler.sendMessage(message);
        }
    }

    final ArticleDetailActivity activity;
    private final Message message;
}
