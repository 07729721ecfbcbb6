// Stand-in for the host's base activity: every plug-in activity derives from it.
package com.torbedor.base;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityBase extends AppCompatActivity {
}
