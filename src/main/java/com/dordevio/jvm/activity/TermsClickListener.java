/*
 * Handles clicks on the terms screen by view id: the top-left layout finishes TermsActivity, the
 * top-close layout calls loadTerms, and other ids are ignored.
 */
package com.dordevio.jvm.activity;

import android.view.View;

import com.dordevio.jvm.R;

final class TermsClickListener implements View.OnClickListener {
    final TermsActivity activity;

    private TermsClickListener(TermsActivity termsActivity) {
        this.activity = termsActivity;
    }

    /**
     * The byte argument is unused and only forwards to the private constructor.
     */
    TermsClickListener(TermsActivity termsActivity, byte b) {
        this(termsActivity);
    }

    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_top_left:
                this.activity.finish();
                return;
            case R.id.ll_top_close:
                this.activity.loadTerms();
                return;
            default:
                return;
        }
    }
}
