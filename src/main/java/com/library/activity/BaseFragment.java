package com.library.activity;

import androidx.fragment.app.Fragment;

/**
 * 基础fragment
 */
public class BaseFragment extends Fragment {
}
