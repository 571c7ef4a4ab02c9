/*
 * Loads one article by its id extra and shows its title, time, picture and content, with buttons
 * to save it as a favorite and to share its title. onCreate looks up the views, wires both
 * buttons, disables them and sends the showpageinfo request. ArticleDetailCallback and
 * ArticleDetailHandler carry the answer through message 0, and updateViews fills the text and
 * picture views from article. Both buttons read article, so they only work after it has been set.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.weldelio.image.ImageRequest;
import com.weldelio.image.SmartImageView;
import com.weldelio.model.Article;
import com.weldelio.util.PreferenceUtil;
import com.weldelio.zyls.R;

/**
 * One article, loaded by the "id" extra, with favorite and share buttons.
 */
public class ArticleDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.article_detail);
		loadingView = findViewById(R.id.loading_view);
		contentView = findViewById(R.id.content_view);
		bottomView = findViewById(R.id.bottom_view);
		errorView = findViewById(R.id.error_view);
		favoriteButton = findViewById(R.id.favorite_button);
		shareButton = findViewById(R.id.share_button);
		// Sends the stored user id (0 when none) and this article's id; the result comes back
		// through a handler message that starts as what 3.
		favoriteButton.setOnClickListener(v -> new FavoriteCallback(this, handler.obtainMessage(3))
				.get(this, "savefavorite", "&userid=" + PreferenceUtil.getInt("userid") + "&id=" + article.getId()));
		// The chooser offers the apps that accept plain text, with the article title as the shared
		// text.
		shareButton.setOnClickListener(v -> startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND)
				.setType("text/plain").putExtra(Intent.EXTRA_TEXT, article.getTitle()), getString(R.string.share))));
		// Clickable once the article is in place.
		favoriteButton.setClickable(false);
		// setOnClickListener turns clickable back on, so disabling has to come after the listeners
		// are set.
		shareButton.setClickable(false);
		// A missing id extra becomes 0, so the request then asks for &id=0.
		new ArticleDetailCallback(this, handler.obtainMessage(0))
				.get(this, "showpageinfo", "&id=" + getIntent().getIntExtra("id", 0));
	}

	/**
	 * Needs article to be set. Title and content go through Html.fromHtml so their markup shows as
	 * formatting, and def_icon stays in place if the picture does not load.
	 */
	void updateViews() {
		((TextView) findViewById(R.id.detail_title)).setText(Html.fromHtml(article.getTitle()));
		((TextView) findViewById(R.id.detail_time)).setText(article.getTime());
		((SmartImageView) findViewById(R.id.detail_pic)).setImage(new ImageRequest(article.getPicUrl()), R.drawable.def_icon);
		((TextView) findViewById(R.id.detail_content)).setText(Html.fromHtml(article.getContent()));
	}

	final ArticleDetailHandler handler = new ArticleDetailHandler(this);
	Article article;
	String resultMessage;
	View loadingView;
	View contentView;
	View bottomView;
	View errorView;
	View favoriteButton;
	View shareButton;
}
