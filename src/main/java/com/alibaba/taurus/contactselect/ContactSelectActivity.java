package com.alibaba.taurus.contactselect;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ComponentEvent;

/**
 * The contact picker page: shows the pick limit; cancel sends EVENT_SELECT_CANCEL to the launcher
 * that opened it. The picked entries arrive through the launcher as EVENT_SELECT_FINISH.
 */
public class ContactSelectActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ContactSelectLauncher launcher = ContactSelectLauncher.getCurrent();
        if (launcher != null) {
            launcher.attach(this);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getString(com.alibaba.taurus.R.string.contact_select_title,
                getIntent().getIntExtra(ContactSelectLauncher.EXTRA_MAX_COUNT, 0)));
        root.addView(title);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            if (launcher != null) {
                launcher.dispatch(new ComponentEvent<>("EVENT_SELECT_CANCEL"));
            }
            finish();
        });
        root.addView(cancel);
        setContentView(root);
    }
}
