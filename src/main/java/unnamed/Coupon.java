package unnamed;

import java.io.Serializable;

/**
 * 电子券; expireTime is in seconds and order is the order id.
 */
public class Coupon implements Serializable {
	public String couponNumber;
	public String password;
	public String expireTime;
	public String order;
	public Deal deal;
}
