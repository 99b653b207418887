/*
 * Dagger component interface that injects the app's screens: each inject overload fills the
 * @Inject fields of one fragment or activity type, such as the presenter field of the list
 * fragments, which call it from onAttach through the host ScopeActivity's component(). Bindings
 * come from ActivityModule, which supplies the host Activity, and from RootComponent as a
 * component dependency, so only objects that RootComponent exposes through its provision methods
 * can be used here.
 */
package de.miritra.gdirekt.app.ui.di;

import dagger.Component;

import de.miritra.gdirekt.app.di.RootComponent;
import de.miritra.gdirekt.app.ui.activities.SettingsActivity;
import de.miritra.gdirekt.app.ui.fragments.AnnouncementDetailFragment;
import de.miritra.gdirekt.app.ui.fragments.AnnouncementListFragment;
import de.miritra.gdirekt.app.ui.fragments.AppointmentFragment;
import de.miritra.gdirekt.app.ui.fragments.ContactFragment;
import de.miritra.gdirekt.app.ui.fragments.DamageReportFragment;
import de.miritra.gdirekt.app.ui.fragments.DisclaimerFragment;
import de.miritra.gdirekt.app.ui.fragments.EmergencyContactFragment;
import de.miritra.gdirekt.app.ui.fragments.InquiryFragment;
import de.miritra.gdirekt.app.ui.fragments.LegalNoticeFragment;
import de.miritra.gdirekt.app.ui.fragments.LoginFragment;
import de.miritra.gdirekt.app.ui.fragments.MainFragment;
import de.miritra.gdirekt.app.ui.fragments.TopicDetailFragment;
import de.miritra.gdirekt.app.ui.fragments.TopicListFragment;
import de.miritra.gdirekt.app.ui.fragments.UserDataFragment;

@Component(
        modules = ActivityModule.class,
        dependencies = RootComponent.class
)
public interface ActivityComponent {
    /**
     * Dagger picks the overload by the argument's static type, so an object passed as a parent
     * type only gets that parent type's fields injected.
     */
    void inject(UserDataFragment fragment);

    void inject(LoginFragment fragment);

    void inject(SettingsActivity activity);

    void inject(DamageReportFragment fragment);

    void inject(DisclaimerFragment fragment);

    void inject(InquiryFragment fragment);

    void inject(LegalNoticeFragment fragment);

    void inject(AppointmentFragment fragment);

    void inject(ContactFragment fragment);

    void inject(EmergencyContactFragment fragment);

    void inject(TopicListFragment fragment);

    void inject(TopicDetailFragment fragment);

    void inject(AnnouncementListFragment fragment);

    void inject(AnnouncementDetailFragment fragment);

    void inject(MainFragment fragment);
}
