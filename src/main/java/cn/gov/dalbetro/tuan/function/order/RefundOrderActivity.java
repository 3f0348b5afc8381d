/*
 * Shows an order's refund page in a WebView inside the app's base screen. onCreate reads the order
 * id from the intent. It loads the refund URL with that id and the current session token as query
 * parameters. It also registers a RefundBack object as a JavaScript bridge named "demo". A chrome
 * client drives both the header and the inline progress bars.
 */
package cn.gov.dalbetro.tuan.function.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.gov.dalbetro.tuan.BaseActivity;
import cn.gov.dalbetro.tuan.R;

import desire.RefundBack;

import unnamed.ProgressWebChromeClient;
import unnamed.UserSession;

public class RefundOrderActivity extends BaseActivity {

	/*
	 * 订单退款信息页
	 */

	private  ProgressBar headerProgressBar;
	private  ProgressBar progressBar;
	private  WebView webView;
	private String orderId;

	@Override
	protected void handleRequest(int requestCode) {
		if (requestCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
	}

	/**
	 * Public so that code outside this class, holding this activity, can close the page.
	 */
	public void goBack() {
		this.finish();
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_web);
		setTitleText(getString(R.string.refund_order));
		orderId = getIntent().getStringExtra("cn.gov.dalbetro.tuan.intent.extra.ORDER");
		webView = (WebView) findViewById(R.id.web_Webview);
		headerProgressBar = this.getHeaderProgressBar();
		progressBar = (ProgressBar) this.findViewById(R.id.web_progressBar);
		// The cache is cleared on every open, so the refund page is always fetched fresh.
		webView.clearCache(true);
		webView.setWebChromeClient(new ProgressWebChromeClient(progressBar, headerProgressBar));
		webView.setWebViewClient(new WebViewClient() {
			// 点击页面中其他连接跳转: the refund site's links stay in this view with its bridge,
			// others open in the browser
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if ("groupbuy.example".equals(Uri.parse(url).getHost())) {
					view.loadUrl(url);
				} else {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}
				// Returning true means the WebView never navigates by itself; every link goes
				// through one of the two branches above.
				return true;
			}
		});
		// JavaScript has to be on for the page to call the bridge registered below.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBlockNetworkImage(false);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.addJavascriptInterface(new RefundBack(this).getObj(),"demo");
		// The token comes from the user session at load time; the order id is appended as
		// received, unencoded.
		webView.loadUrl("http://groupbuy.example/index.php?mod=refund&appcode=YOUR_APP_CODE" + "&oid=" + orderId
				+ "&token=" + UserSession.getInstance(this).getToken());
	}
}
