package cn.gov.dalbetro.tuan.function.adress;

import cn.gov.dalbetro.tuan.BaseActivity;

/**
 * A screen that this part of the app only opens; it has no content of its own here.
 */
public class ExpresesActivirty extends BaseActivity {
}
