// Stand-in for the host's plug-in activity base: applies the theme that getThemeName() names.
package com.torbedor.modulep.proxy;

import android.os.Bundle;

import com.torbedor.base.ActivityBase;
import com.torbedor.base.theme.ThemeProvider;

public class AppCompatBaseActivityProxy extends ActivityBase {

    /** The theme of this activity by name; null keeps the manifest's. */
    public String getThemeName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String name = getThemeName();
        int theme = name == null ? 0 : ThemeProvider.getInstance().getThemeIdByName(this, name);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
    }
}
