// Stand-in for the host's theme provider: finds a theme of the application by name, "Theme.AppCompat"
// and "Theme_Appcompat" alike (dots or underscores, any case).
package com.torbedor.base.theme;

import android.content.Context;
import android.view.ContextThemeWrapper;

import java.lang.reflect.Field;

public class ThemeProvider {
    private static final ThemeProvider INSTANCE = new ThemeProvider();

    public static ThemeProvider getInstance() {
        return INSTANCE;
    }

    /** The style resource of that name, or 0 when the application has none. */
    public int getThemeIdByName(Context context, String name) {
        try {
            for (Field field : Class.forName(context.getPackageName() + ".R$style").getFields()) {
                if (field.getName().equalsIgnoreCase(name.replace('.', '_'))) {
                    return field.getInt(null);
                }
            }
        } catch (ReflectiveOperationException ignored) {
        }
        return 0;
    }

    /** The context themed with that theme, or the context itself when there is no such theme. */
    public Context getThemeContextByName(Context context, String name) {
        int theme = getThemeIdByName(context, name);
        return theme == 0 ? context : new ContextThemeWrapper(context, theme);
    }
}
