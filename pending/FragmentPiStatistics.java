// Placeholder until issue 9 brings fragment/tab_pi_home_fragment/FragmentPiStatistics in: delete this file then.
package com.example.fiveseasons.fragment.tab_pi_home_fragment;

public class FragmentPiStatistics extends android.support.v4.app.Fragment {
}
