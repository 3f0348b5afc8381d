/*
 * Checks the URLs that ApiUrls builds from a context holding token tk1 and a stored city. Each URL
 * carries the app code and the token, some of them end with the city, and a parameter list is
 * appended as &name=value in list order, while null appends nothing. The token URL carries a time
 * and a sign that must equal the lowercase hex MD5 of "time:appcode/secret". The test also pins
 * two AppConstants values and the default that AppPreferences.getLong returns for a non-number.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiUrlsTest {

	@Test
	public void urlsCarryTheKeptTokenTheCityAndTheParams() {
		Context context = RuntimeEnvironment.getApplication();
		AppPreferences.getInstance(context).setToken("tk1");
		// The city is kept under "city" in the "tuan" shared preferences. commit() writes
		// synchronously, so the ApiUrls built next reads it.
		context.getSharedPreferences("tuan", Context.MODE_PRIVATE).edit().putString("city", "北京").commit();
		ApiUrls urls = new ApiUrls(context);
		List<NameValuePair> params = Arrays.<NameValuePair> asList(new BasicNameValuePair("a", "1"),
				new BasicNameValuePair("b", "2"));

		assertEquals("http://api.groupbuy.example/api.php?r=/member/info&appcode=YOUR_APP_CODE&token=tk1",
				urls.getMemberInfoUrl());
		assertTrue(urls.getGeoUrl().endsWith("&token=tk1&city=北京"));
		// The parameters come after the token, in list order.
		assertTrue(urls.getCreateOrderUrl(params).endsWith("/order/create&appcode=YOUR_APP_CODE&token=tk1&a=1&b=2"));
		// A null parameter list leaves the URL ending at the token.
		assertTrue(urls.getCreateOrderUrl(null).endsWith("&token=tk1"));
		assertTrue(urls.getProductAllUrl(params).endsWith("北京&a=1&b=2"));
	}

	@Test
	public void tokenUrlIsSignedWithTheLowerCaseMd5OfTimeAndSecret() throws Exception {
		Matcher m = Pattern.compile("r=/token/get&appcode=YOUR_APP_CODE&time=(\\d+)&sign=(\\w+)$")
				.matcher(new ApiUrls(RuntimeEnvironment.getApplication()).getTokenUrl());
		assertTrue(m.find());
		// Rebuilds the expected sign from the time that appears in the URL itself.
		byte[] md5 = MessageDigest.getInstance("MD5").digest(
				(m.group(1) + ":YOUR_APP_CODE/YOUR_APP_SECRET").getBytes(StandardCharsets.UTF_8));
		// %032x pads to 32 hex digits, which keeps the leading zeros that BigInteger's value would
		// drop.
		assertEquals(String.format("%032x", new BigInteger(1, md5)), m.group(2));
	}

	@Test
	public void constantsAndANonNumber() {
		assertEquals(1581120000L, AppConstants.startTime);
		assertEquals(1437555016L, AppConstants.endTime);
		// A text that is not a number gives back the supplied default, 7.
		assertEquals(7L, AppPreferences.getLong("no number", 7L));
	}
}
