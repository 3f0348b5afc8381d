/*
 * A sharer's uid, phone and role, each kept as text.
 */
package unnamed;

/**
 * 分享者
 */
public class ShareUser {
	public String uid;
	public String phone;
	public String role;
}
