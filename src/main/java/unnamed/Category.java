/*
 * A category with an id and a name; CategoryLayout shows the name.
 */
package unnamed;

/**
 * 分类
 */
public class Category {
	public String id;
	public String name;
}
