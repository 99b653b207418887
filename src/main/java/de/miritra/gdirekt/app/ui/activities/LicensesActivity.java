package de.miritra.gdirekt.app.ui.activities;

import android.os.Bundle;

import de.miritra.gdirekt.abgwuppertal.R;

/**
 * Lists the open-source libraries the app uses, with their licences.
 */
public class LicensesActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.licenses_title);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_licenses;
    }
}
