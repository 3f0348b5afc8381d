/*
 * A list item view that inflates the category item layout into itself and shows the category's
 * name; the name is read once, at construction.
 */
package cn.gov.dalbetro.tuan.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gov.dalbetro.tuan.R;

import unnamed.Category;

/**
 * 分类条目: shows the category's name.
 */
public class CategoryLayout extends LinearLayout {

	public CategoryLayout(Context context, Category category) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.category_item, this);
		((TextView) findViewById(R.id.category_item_name)).setText(category.name);
	}
}
