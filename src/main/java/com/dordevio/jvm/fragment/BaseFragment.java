/*
 * Base fragment that keeps the activity it was attached to and passes that activity to StatService
 * on every pause and resume of the fragment. Subclasses that override onPause or onResume must
 * call super, or those reports stop.
 */
package com.dordevio.jvm.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

public class BaseFragment extends Fragment {


    private Toast toast = null;
    public Dialog dialog = null;

    private Activity activity;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so onPause and onResume can hand the host activity to StatService.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this.activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this.activity);
    }

}
