package unnamed;

import android.content.Context;

/**
 * 当前用户: its token is the one AppPreferences keeps.
 */
public class UserSession {
	private final Context context;

	private UserSession(Context context) {
		this.context = context;
	}

	public static UserSession getInstance(Context context) {
		return new UserSession(context);
	}

	public String getToken() {
		return AppPreferences.getInstance(context).getToken();
	}
}
