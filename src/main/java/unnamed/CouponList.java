package unnamed;

import java.util.ArrayList;

/**
 * 电子券列表: every coupon shown so far, the page last loaded and how many coupons that page
 * brought.
 */
public class CouponList {
	public int totalCount;
	public int currentPage;
	public ArrayList<Coupon> coupons = new ArrayList<Coupon>();
}
