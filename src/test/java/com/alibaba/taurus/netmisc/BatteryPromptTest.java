/*
 * Shows the battery-optimisation dialog from the About activity, presses its positive button and
 * checks the settings intent that click starts. It then calls the helper again and checks that no
 * new dialog replaces the first one.
 */
package com.alibaba.taurus.netmisc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.alibaba.taurus.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BatteryOptimizeHelper;

/** The battery-optimisation prompt is shown once and opens the settings request. */
@RunWith(RobolectricTestRunner.class)
public class BatteryPromptTest {

    @Test
    public void promptOpensTheExemptionRequestOnce() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        BatteryOptimizeHelper.showIgnoreBatteryDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click's work run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, started.getAction());
        // The request names this app through a package: URI built from its package name.
        assertEquals("package:" + activity.getPackageName(), started.getDataString());

        BatteryOptimizeHelper.showIgnoreBatteryDialog(activity);
        // The latest dialog is still the first one, so the second call showed nothing new.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
