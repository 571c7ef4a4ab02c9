/*
 * Parses a category-page response for ArticleCategoryActivity and reports the outcome to the
 * activity's handler through the Message it was given. Parsed categories are appended to the
 * activity's shared list and totalCount is updated. The message is then sent once on each path:
 * failure, parse error or success.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.ArticleCategory;
import com.weldelio.net.JsonHttpHandler;
import com.weldelio.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ArticleCategoryCallback extends JsonHttpHandler {

    ArticleCategoryCallback(ArticleCategoryActivity articlecategoryactivity, Message message, int what) {
        activity = articlecategoryactivity;
        this.message = message;
        this.what = what;
    }

    @Override
    public final void onResult(JSONObject jsonobject) {
        onSuccess(jsonobject);
    }

    @Override
    public final void onFailure(Throwable throwable) {
        // A failed request sends the message with whatever what the caller preset. Only a fully
        // parsed response replaces it.
        activity.handler.sendMessage(message);
    }

    @Override
    public final void onSuccess(JSONObject jsonobject) {
        Utils.printLog();
        try {
            if (jsonobject.has("getpagecategorylist")) {
                JSONArray jsonarray = jsonobject.getJSONArray("getpagecategorylist");
                // Entries are appended, not replaced, so later pages extend the list. If an entry
                // fails to parse, the ones before it stay added.
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject1 = jsonarray.getJSONObject(i);
                    ArticleCategory articlecategory = new ArticleCategory(jsonobject1);
                    activity.categories.add(articlecategory);
                }

            }
            if (jsonobject.has("totalcount")) {
                activity.totalCount = jsonobject.optInt("totalcount", 0);
            }
            // what is set only after parsing finishes, so a JSONException leaves the caller's
            // value on the message.
            message.what = what;
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        } finally {
            // Sending from finally means the handler hears back even when parsing throws.
            activity.handler.sendMessage(message);
        }
    }

    final ArticleCategoryActivity activity;
    private final Message message;
    private final int what;
}
