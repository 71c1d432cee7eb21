/*
 * An empty, deprecated Fragment with no views, state or behaviour of its own.
 */
package com.talromex.hb.cloud;

import androidx.fragment.app.Fragment;

@Deprecated
public class OtherEnterpriseFragment extends Fragment {
}
