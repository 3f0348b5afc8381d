package desire;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;

public class JacksonMapper {

	/**
	 * The JSON object as a map; malformed text gives an empty map.
	 */
	public static HashMap<String, Object> json2HashMap(String json) {
		try {
			return new ObjectMapper().readValue(json, new TypeReference<HashMap<String, Object>>() {
			});
		} catch (Exception e) {
			return new HashMap<String, Object>();
		}
	}
}
