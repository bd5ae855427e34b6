package lotus.notes.util;

import java.applet.Applet;
import java.net.CookieHandler;
import java.util.Collections;

/**
 * Util.java, util
 * applet helpers
 */
public class Util {

	/** store the applets_installed cookie for the applet's code base */
	public static void setInstallCookie(String value, Applet applet, Boolean persistent)
		throws Exception
	{
		String cookie = "applets_installed=" + value;
		if (persistent.booleanValue())
			cookie += "; Max-Age=31536000";
		CookieHandler.getDefault().put(applet.getCodeBase().toURI(),
			Collections.singletonMap("Set-Cookie", Collections.singletonList(cookie)));
	}
}
