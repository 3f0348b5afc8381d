/*
 * A freight rule's two counts and two fees, as plain fields.
 */
package unnamed;

import java.io.Serializable;

/**
 * 运费规则
 */
public class FreightRule implements Serializable {
	public int firstCount;
	public int stepCount;
	public double baseFee;
	public double stepFee;
}
