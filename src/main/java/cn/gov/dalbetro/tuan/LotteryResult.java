package cn.gov.dalbetro.tuan;

/**
 * A screen that this part of the app only opens; it has no content of its own here.
 */
public class LotteryResult extends BaseActivity {
}
