/*
 * Shows the app's settings screen and lets a presenter drive it through the view methods below.
 * onCreate injects the presenter, loads the preference layout, attaches the view, initializes the
 * presenter and, when recreated, restores its state, then wires the push checkboxes. Checkbox
 * toggles and the resync menu item only forward requests to the presenter. The presenter reports
 * back by setting checkbox state, enabling controls, filling the reminder list, showing the
 * version, or raising Snackbar messages.
 */
package de.miritra.gdirekt.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.support.design.widget.Snackbar;
import android.view.Menu;
import android.view.MenuItem;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.MainApplication;
import de.miritra.gdirekt.app.ui.di.ActivityComponent;
import de.miritra.gdirekt.app.ui.di.ActivityModule;
import de.miritra.gdirekt.app.ui.di.DaggerActivityComponent;
import de.miritra.gdirekt.app.ui.presenters.SettingsPresenter;
import de.miritra.gdirekt.app.ui.views.SettingsView;

import javax.inject.Inject;

public class SettingsActivity extends AppCompatPreferenceActivity implements SettingsView {

    private ActivityComponent activityComponent;

    @Inject
    SettingsPresenter presenter;

    /**
     * Null until onCreateOptionsMenu runs, so setResynchronizeEnabled ignores calls made before
     * the menu exists.
     */
    private MenuItem resyncItem;

    PreferenceScreen preferenceScreen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first: the presenter field stays null until inject fills it, and the
        // lines below call it.
        component().inject(this);

        addPreferencesFromResource(R.xml.preferences);
        // Kept so the view methods can look up preferences by key; the screen exists only after
        // addPreferencesFromResource.
        preferenceScreen = getPreferenceScreen();

        setTitle(R.string.menu_settings);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The view is attached before initialize, and loadState runs only when the activity is
        // being recreated, after initialize.
        presenter.setView(this);
        presenter.initialize();

        if (savedInstanceState != null) {
            presenter.loadState(savedInstanceState);
        }

        initScreen();
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.resume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        presenter.saveState(outState);
    }

    @Override
    public void onPause() {
        // The presenter is paused before the superclass pauses and destroyed before it is
        // destroyed, mirroring the start, where super runs first.
        presenter.pause();

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();

        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.settings, menu);

        resyncItem = menu.findItem(R.id.menu_resync);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // CLEAR_TOP removes anything above an existing MainActivity from the back stack,
                // and finish closes this screen as well.
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
                finish();
                break;

            case R.id.menu_resync:
                presenter.resynchronize();
                break;

            default:
                // Items not handled here go to the superclass; handled ones fall through to return
                // true.
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Built on the first call and cached, so every later call on this activity instance returns
     * the same component, chaining the application's root component with an ActivityModule for
     * this activity.
     */
    public ActivityComponent component() {
        if (activityComponent == null) {
            activityComponent = DaggerActivityComponent.builder()
                    .rootComponent(((MainApplication) getApplication()).component())
                    .activityModule(new ActivityModule(this))
                    .build();
        }
        return activityComponent;
    }

    private void initScreen() {
        // A key missing from the preference layout yields null, and that checkbox then simply gets
        // no listener.
        CheckBoxPreference push = (CheckBoxPreference) preferenceScreen.findPreference("push_announcement");
        if (push != null) {
            push.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object o) {
                    // The new value is only forwarded; returning false makes the preference reject
                    // the change, so the box keeps its old state until the presenter calls
                    // setAnnouncementPushChecked.
                    presenter.activateAnnouncementPush((Boolean) o);

                    // don't change state here
                    return false;
                }
            });
        }

        push = (CheckBoxPreference) preferenceScreen.findPreference("push_message");
        if (push != null) {
            push.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object o) {
                    // Same pattern as above: the presenter decides, and setMessagePushChecked
                    // updates the box.
                    presenter.activateMessagePush((Boolean) o);

                    // don't change state here
                    return false;
                }
            });
        }
    }

    @Override
    public void setResynchronizeEnabled(boolean enable) {
        if (resyncItem != null) {
            resyncItem.setEnabled(enable);
        }
    }

    @Override
    public void setAnnouncementPushEnabled(boolean enabled) {
        CheckBoxPreference push = (CheckBoxPreference) preferenceScreen.findPreference("push_announcement");
        if (push != null) {
            push.setEnabled(enabled);
        }
    }

    @Override
    public void setAnnouncementPushChecked(boolean checked) {
        CheckBoxPreference push = (CheckBoxPreference) preferenceScreen.findPreference("push_announcement");
        if (push != null) {
            push.setChecked(checked);
        }
    }

    @Override
    public void setMessagePushEnabled(boolean enabled) {
        CheckBoxPreference push = (CheckBoxPreference) preferenceScreen.findPreference("push_message");
        if (push != null) {
            push.setEnabled(enabled);
        }
    }

    @Override
    public void setMessagePushChecked(boolean checked) {
        CheckBoxPreference push = (CheckBoxPreference) preferenceScreen.findPreference("push_message");
        if (push != null) {
            push.setChecked(checked);
        }
    }

    @Override
    public void renderReminderIntervals(String[] names, String[] values, String selectedValue) {
        ListPreference reminderInterval = (ListPreference) preferenceScreen.findPreference("reminder_interval");
        if (reminderInterval != null) {
            reminderInterval.setEntries(names);
            reminderInterval.setEntryValues(values);
            reminderInterval.setValue(selectedValue);
        }
    }

    @Override
    public void showAppVersion(String version) {
        Preference ver = preferenceScreen.findPreference("version");
        if (ver != null) {
            ver.setSummary(version);
        }
    }

    @Override
    public void showResynchronizeSuccessMessage() {
        // Each message is anchored on the preference list view and shown briefly.
        Snackbar.make(getListView(), R.string.message_resynchronize_success, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showResynchronizeErrorMessage() {
        Snackbar.make(getListView(), R.string.message_resynchronize_error, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showActivateError() {
        Snackbar.make(getListView(), R.string.message_push_activate_error, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showDeactivateError() {
        Snackbar.make(getListView(), R.string.message_push_deactivate_error, Snackbar.LENGTH_SHORT).show();
    }
}
