package com.ixsalin.iptv.android.fragments;

/** Dashboard layout L6: the movie row of layout L4. */
public class DashboardSixTeenFragment extends DashboardFourteenFragment {
}
