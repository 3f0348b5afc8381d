package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置: the API token and the city, kept in SharedPreferences.
 */
public class AppPreferences {
	private final SharedPreferences preferences;

	private AppPreferences(Context context) {
		preferences = context.getSharedPreferences("tuan", Context.MODE_PRIVATE);
	}

	public static AppPreferences getInstance(Context context) {
		return new AppPreferences(context);
	}

	public String getToken() {
		return preferences.getString("token", "");
	}

	public void setToken(String token) {
		preferences.edit().putString("token", token).apply();
	}

	public String getCity() {
		return preferences.getString("city", "");
	}

	/**
	 * The text as a long, or the default where it is no number.
	 */
	public static long getLong(String value, Long defaultValue) {
		try {
			return Long.parseLong(value);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}
