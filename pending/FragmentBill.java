// Placeholder until issue 10 brings fragment/tab_pi_home_fragment/FragmentBill in: delete this file then.
package com.example.fiveseasons.fragment.tab_pi_home_fragment;

public class FragmentBill extends android.support.v4.app.Fragment {
}
