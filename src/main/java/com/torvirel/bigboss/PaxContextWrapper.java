package com.torvirel.bigboss;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * A context whose resources are looked up in a chosen locale, e.g. for values-hi strings.
 */
public class PaxContextWrapper extends ContextWrapper {

    public PaxContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, Locale newLocale) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(newLocale);
        return new PaxContextWrapper(context.createConfigurationContext(configuration));
    }
}
