// Stand-in for the Lingver app-locale library (not served by any registry here), written from the app's calls.
package com.yariksoffice.lingver.store;

import java.util.Locale;

/** Keeps the locale that the app chose, or that it follows the system's. */
public interface LocaleStore {
    Locale getLocale();

    void persistLocale(Locale locale);

    boolean getFollowsSystemLocale();

    void setFollowSystemLocale(boolean value);
}
