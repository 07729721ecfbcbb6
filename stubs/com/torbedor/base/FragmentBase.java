// Stand-in for the host's base fragment: every plug-in page derives from it.
package com.torbedor.base;

import androidx.fragment.app.Fragment;

public class FragmentBase extends Fragment {
}
