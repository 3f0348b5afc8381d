/*
 * A deal's title and name, and its shop's name, address and phone.
 */
package unnamed;

import java.io.Serializable;

/**
 * 团购
 */
public class Deal implements Serializable {
	public String title;
	public String name;
	public String shopName;
	public String shopAddress;
	public String shopPhone;
}
