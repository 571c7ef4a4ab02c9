/*
 * Parses a category-page response for the matrix category screen and posts the result to that
 * activity's handler through the Message it was given. Categories are appended to the activity's
 * shared list, and totalCount is taken from the response when present. The message is sent once on
 * each path: failure, parse error or success.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.ArticleCategory;
import com.weldelio.net.JsonHttpHandler;
import com.weldelio.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ArticleCategoryMatrixCallback extends JsonHttpHandler {

    ArticleCategoryMatrixCallback(ArticleCategoryForMatrixActivity articlecategoryformatrixactivity, Message message, int what) {
        activity = articlecategoryformatrixactivity;
        this.message = message;
        this.what = what;
    }

    @Override
    public final void onResult(JSONObject jsonobject) {
        onSuccess(jsonobject);
    }

    @Override
    public final void onFailure(Throwable throwable) {
        // A failed request sends the message with the what the caller preset.
        activity.handler.sendMessage(message);
    }

    @Override
    public final void onSuccess(JSONObject jsonobject) {
        try {
            Utils.printLog();
            if (jsonobject.has("getpagecategorylist")) {
                JSONArray jsonarray = jsonobject.getJSONArray("getpagecategorylist");
                // Appending means a second page adds to the first. A parse error midway keeps the
                // entries already added.
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject1 = jsonarray.getJSONObject(i);
                    ArticleCategory articlecategory = new ArticleCategory(jsonobject1);
                    activity.categories.add(articlecategory);
                }

            }
            if (jsonobject.has("totalcount")) {
                activity.totalCount = jsonobject.optInt("totalcount", 0);
            }
            // This line is reached only after parsing, so a JSONException leaves the preset what
            // in place.
            message.what = what;
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        } finally {
            // The finally block guarantees the handler is notified even when parsing throws.
            activity.handler.sendMessage(message);
        }
    }

    final ArticleCategoryForMatrixActivity activity;
    private final Message message;
    private final int what;

}
