/*
 * Turns a page-detail response into an Article on ArticleDetailActivity and notifies the
 * activity's handler. The message is sent once from the finally block whatever happens, so the
 * handler always hears back.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.Article;
import com.weldelio.net.JsonHttpHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class ArticleDetailCallback extends JsonHttpHandler {

    ArticleDetailCallback(ArticleDetailActivity articledetailactivity, Message message) {
        activity = articledetailactivity;
        this.message = message;
    }

    @Override
    public final void onResult(JSONObject jsonobject) {
        onSuccess(jsonobject);
    }

    @Override
    public final void onFailure(Throwable throwable) {
        // A failed request sends the message with the caller's preset what unchanged.
        activity.handler.sendMessage(message);
    }

    @Override
    public final void onSuccess(JSONObject jsonobject) {
        try {
            // A response without showpageinfo leaves both the article and the message's what
            // untouched.
            if (jsonobject.has("showpageinfo")) {
                try {
                    // The article is stored on the activity before the message is sent, because
                    // the handler's case 1 reads it.
                    activity.article = new Article(jsonobject.getJSONObject("showpageinfo"));
                    // Only a response carrying a readable showpageinfo switches the message to 1;
                    // otherwise the caller's what is kept.
                    message.what = 1;
                } catch (JSONException jsonexception) {
                    jsonexception.printStackTrace();
                }
            }
        }
        finally {
            activity.handler.sendMessage(message);
        }
    }

    final ArticleDetailActivity activity;
    private final Message message;
}
