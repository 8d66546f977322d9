/*
 * Gives fragments a public method that starts an activity from a given intent.
 */
package com;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    public void openActivity(Intent intent) {
        startActivity(intent);
    }
}
