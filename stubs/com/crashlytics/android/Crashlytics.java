// Stand-in for Crashlytics (crash reporting, not served by any registry): a kit that does nothing.
package com.crashlytics.android;

public class Crashlytics {
}
