/*
 * A seller's address and coordinates; the coordinates are kept as text.
 */
package unnamed;

import java.io.Serializable;

/**
 * 商家位置
 */
public class SellerInfo implements Serializable {
	public String latitude;
	public String longitude;
	public String address;
}
