/*
 * Hosts the appointment fragment under the collapsible backdrop toolbar. The fragment is added
 * only when R.id.container is still empty, so a recreated activity keeps the instance the fragment
 * manager restored rather than adding a second one.
 */
package de.miritra.gdirekt.app.ui.activities;

import android.os.Bundle;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.ui.fragments.AppointmentFragment;

public class AppointmentActivity extends CollapsibleBackdropToolbarActivity {

    private AppointmentFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment = (AppointmentFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = new AppointmentFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }

        setTitle(R.string.action_appointment);
    }
}
