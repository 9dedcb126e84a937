/*
 * Declares an empty abstract support-library Fragment that the app's fragments can extend.
 */
package com.veltaria.comicfans.ui;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {

}
