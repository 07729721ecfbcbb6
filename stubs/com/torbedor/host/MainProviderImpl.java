// Stand-in for the main plug-in (not rebuilt): its privacy dialog, shown once.
package com.torbedor.host;

import android.app.Activity;
import android.app.AlertDialog;

import com.torbedor.base.router.IMainProvider;

public class MainProviderImpl implements IMainProvider {
    public int asked;
    private boolean shown;

    @Override
    public void privacyDialog(Activity activity) {
        asked++;
        if (shown || activity == null) {
            return;
        }
        shown = true;
        new AlertDialog.Builder(activity).setMessage("Privacy policy").setPositiveButton(android.R.string.ok, null).show();
    }
}
