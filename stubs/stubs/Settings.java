// Stand-in support: reads the settings of the SDK stand-ins (sdk-settings.properties on the class path).
package stubs;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public final class Settings {
	private static Properties properties;

	public static synchronized String get(String key) {
		if (properties == null) {
			properties = new Properties();
			InputStream in = Settings.class.getResourceAsStream("/sdk-settings.properties");
			try {
				if (in != null) {
					properties.load(new InputStreamReader(in, "UTF-8"));
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return properties.getProperty(key);
	}
}
