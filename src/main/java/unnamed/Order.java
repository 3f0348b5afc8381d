/*
 * An order identified only by its string id.
 */
package unnamed;

import java.io.Serializable;

/**
 * 订单
 */
public class Order implements Serializable {
	public String id;
}
