/*
 * Base for screens that host a single fragment: subclasses supply it through createFragment, and
 * onCreate places it in the R.id.i_logo container of the shared layout.
 */
package com.dordevio.jvm.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dordevio.jvm.R;
import com.dordevio.jvm.config.AppApplication;

public abstract class SingleFragmentActivity extends BaseFragmentActivity {

    protected abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        AppApplication.getInstance().addActivity(this);

        FragmentManager fm = this.getSupportFragmentManager();
        // After recreation the fragment manager restores the existing fragment, so createFragment
        // runs only when the container is empty, which avoids adding a second copy.
        Fragment fragment = fm.findFragmentById(R.id.i_logo);
        if (null == fragment){
            fragment = createFragment();
            fm.beginTransaction().add(R.id.i_logo, fragment).commit();
        }
    }
}
