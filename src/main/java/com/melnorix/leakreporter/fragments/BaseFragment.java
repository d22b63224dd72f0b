/*
 * Empty Fragment subclass that the recycler list fragment extends; it adds no state or behavior.
 */
package com.melnorix.leakreporter.fragments;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
