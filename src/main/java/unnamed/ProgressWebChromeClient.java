/*
 * Drives two progress bars from a web view's loading progress: both show the same value and are
 * hidden once loading reaches 100.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Both progress bars follow the page's progress and hide once it is loaded.
 */
public class ProgressWebChromeClient extends WebChromeClient {
	private final ProgressBar progressBar;
	private final ProgressBar headerProgressBar;

	public ProgressWebChromeClient(ProgressBar progressBar, ProgressBar headerProgressBar) {
		this.progressBar = progressBar;
		this.headerProgressBar = headerProgressBar;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// At 40 both bars show 40 and stay visible; only 100 hides them.
		int visibility = newProgress == 100 ? View.GONE : View.VISIBLE;
		// Neither bar may be null, since both are updated on every change.
		for (ProgressBar bar : new ProgressBar[] { progressBar, headerProgressBar }) {
			bar.setProgress(newProgress);
			bar.setVisibility(visibility);
		}
	}
}
