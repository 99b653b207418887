package de.miritra.gdirekt.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import de.miritra.gdirekt.app.MainApplication;
import de.miritra.gdirekt.app.domain.repositories.interfaces.PushRepository;
import de.miritra.gdirekt.app.utils.gcm.GcmRegistrationIntentService;

import javax.inject.Inject;

/**
 * Base of all activities: injects, sets the layout, binds the views and starts the push
 * registration while it is still needed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Inject
    PushRepository pushRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainApplication) getApplication()).component().inject(this);

        setContentView(getLayout());
        ButterKnife.bind(this);

        if (pushRepository.shouldRegisterPush()) {
            startService(new Intent(this, GcmRegistrationIntentService.class));
        }
    }

    protected abstract int getLayout();
}
