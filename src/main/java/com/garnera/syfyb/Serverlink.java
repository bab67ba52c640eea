/*
 * Fixed server addresses used by the network code; multi_lag_url is mutable and starts empty.
 */
package com.garnera.syfyb;

public class Serverlink {
	public static final class URLS {
		public static final String SERVER_URL = "http://www.app.example/engine/index.php";
		public static final String AD_URL = "http://www.ads.example/index.php";
		public static final String SHARE_URL = "https://play.google.com/store/apps/details?id=com.garnera.syfyb"; 
		public static String multi_lag_url = "";
	}

}
