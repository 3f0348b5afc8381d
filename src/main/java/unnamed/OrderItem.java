package unnamed;

import java.io.Serializable;

/**
 * 订单项
 */
public class OrderItem implements Serializable {
}
