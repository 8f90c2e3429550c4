/*
 * Declares no members, so it behaves exactly as the support Fragment base class.
 */
package com.G1105.health.healthinputviewpage.fragment;

import android.support.v4.app.Fragment;

public class FragmentTwoFemale extends Fragment {
}
