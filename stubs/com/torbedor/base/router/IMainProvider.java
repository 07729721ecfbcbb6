// The host's interface of the main plug-in.
package com.torbedor.base.router;

import android.app.Activity;

public interface IMainProvider {
    void privacyDialog(Activity activity);
}
