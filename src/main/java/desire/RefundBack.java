package desire;

import android.webkit.JavascriptInterface;

import cn.gov.dalbetro.tuan.function.order.RefundOrderActivity;

/**
 * The refund page's bridge: its script calls demo.goBack() to leave the page.
 */
public class RefundBack {
	private final RefundOrderActivity activity;

	public RefundBack(RefundOrderActivity activity) {
		this.activity = activity;
	}

	public Object getObj() {
		return this;
	}

	@JavascriptInterface
	public void goBack() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.goBack();
			}
		});
	}
}
