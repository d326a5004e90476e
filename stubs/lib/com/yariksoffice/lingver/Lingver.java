// Stand-in for the Lingver app-locale library (not served by any registry here), written from the app's calls.
package com.yariksoffice.lingver;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.yariksoffice.lingver.store.LocaleStore;

import java.util.Locale;

/** Applies the app's chosen locale to its resources and keeps it in a {@link LocaleStore}. */
public final class Lingver {
    private static Lingver instance;

    private final LocaleStore store;
    private final Locale systemLocale = Locale.getDefault();

    private Lingver(LocaleStore store) {
        this.store = store;
    }

    /**
     * Only applies the stored locale once, here, and registers no activity or configuration
     * callbacks, unlike Lingver, which hooks the application so that the locale is applied again
     * to each new activity and after configuration changes.
     */
    public static Lingver init(Application application, LocaleStore store) {
        instance = new Lingver(store);
        if (!store.getFollowsSystemLocale()) {
            instance.apply(application, store.getLocale());
        }
        return instance;
    }

    public static Lingver getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Lingver is not initialized: call Lingver.init first");
        }
        return instance;
    }

    public void setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        store.setFollowSystemLocale(false);
        store.persistLocale(locale);
        apply(context, locale);
    }

    public void setFollowSystemLocale(Context context) {
        store.setFollowSystemLocale(true);
        apply(context, systemLocale);
    }

    public boolean isFollowingSystemLocale() {
        return store.getFollowsSystemLocale();
    }

    public String getLanguage() {
        return store.getLocale().getLanguage();
    }

    private void apply(Context context, Locale locale) {
        Locale.setDefault(locale);
        for (Context target : new Context[] {context, context.getApplicationContext()}) {
            Resources resources = target.getResources();
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
