/*
 * A city known only by its name, which the application reads from preferences.
 */
package unnamed;

/**
 * 城市
 */
public class City {
	public String name;
}
