/*
 * Adapter over a CouponList's coupons. setCouponList swaps in a new list and redraws, and each row
 * shows a coupon's deal title and number.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 电子券列表: each row shows the coupon's deal title and its number.
 */
public class CouponAdapter extends BaseAdapter {
	private final Context context;
	private CouponList couponList;

	public CouponAdapter(Context context, CouponList couponList) {
		this.context = context;
		this.couponList = couponList;
	}

	/**
	 * CouponListLoader passes the list after every successful page, so the rows follow its
	 * coupons.
	 */
	public void setCouponList(CouponList couponList) {
		this.couponList = couponList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The list must not be null; zero coupons gives an empty list view.
		return couponList.coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return couponList.coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused, and only its two texts are rewritten.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2,
					parent, false);
		}
		// Each coupon must carry a deal, whose title fills the first line.
		Coupon coupon = couponList.coupons.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(coupon.deal.title);
		((TextView) convertView.findViewById(android.R.id.text2)).setText(coupon.couponNumber);
		return convertView;
	}
}
