/*
 * Lazily creates one shared TranslationManagerImpl on first request, using double-checked locking
 * on a volatile field so concurrent callers all get the same instance.
 */
package com.sellarel.jlimomapprototype.translator;

import android.content.Context;

import com.sellarel.jlimomapprototype.translator.impl.TranslationManagerImpl;

public class TranslatorFactory {

    private static volatile TranslationManager managerInstance;

    private TranslatorFactory() {

    }

    public static TranslationManager getTranslationManager(Context ctx) {
        if (managerInstance == null) {
            synchronized (TranslatorFactory.class) {
                if (managerInstance == null) {
                    // Only the first caller's Context is kept; contexts passed on later calls are
                    // ignored.
                    managerInstance = new TranslationManagerImpl(ctx);
                }
            }
        }
        return managerInstance;
    }
}
