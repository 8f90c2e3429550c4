/*
 * Empty support-library Fragment that adds no view or behaviour to its base class.
 */
package com.G1105.health;

import android.support.v4.app.Fragment;

public class NewsFragment extends Fragment {
}
