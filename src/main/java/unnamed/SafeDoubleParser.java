package unnamed;

public class SafeDoubleParser {

	/**
	 * The number in the text, or the default for null or text that is no number.
	 */
	public static double parse(String text, double defaultValue) {
		try {
			return Double.parseDouble(text);
		} catch (NullPointerException | NumberFormatException e) {
			return defaultValue;
		}
	}
}
