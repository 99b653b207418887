/*
 * Turns navigation requests into Android intents, all started from the one Activity injected at
 * construction. Most screens are opened with a bare intent through start. Others carry extras that
 * the target activity reads back under the same keys, such as startId, contactId, attachments and
 * startIndex, so a renamed key has to change on both sides. External actions go to whichever app
 * handles a view or dial intent, and downloads are queued with the system DownloadManager.
 */
package de.miritra.gdirekt.app.ui;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import de.miritra.gdirekt.app.domain.models.input.Announcement;
import de.miritra.gdirekt.app.domain.models.view.ViewAttachment;
import de.miritra.gdirekt.app.ui.activities.AnnouncementDetailActivity;
import de.miritra.gdirekt.app.ui.activities.AnnouncementListActivity;
import de.miritra.gdirekt.app.ui.activities.AppointmentActivity;
import de.miritra.gdirekt.app.ui.activities.ContactActivity;
import de.miritra.gdirekt.app.ui.activities.DamageReportActivity;
import de.miritra.gdirekt.app.ui.activities.DisclaimerActivity;
import de.miritra.gdirekt.app.ui.activities.EmergencyContactActivity;
import de.miritra.gdirekt.app.ui.activities.InquiryActivity;
import de.miritra.gdirekt.app.ui.activities.LegalNoticeActivity;
import de.miritra.gdirekt.app.ui.activities.LicensesActivity;
import de.miritra.gdirekt.app.ui.activities.LoginActivity;
import de.miritra.gdirekt.app.ui.activities.MainActivity;
import de.miritra.gdirekt.app.ui.activities.PhotoPagerActivity;
import de.miritra.gdirekt.app.ui.activities.SettingsActivity;
import de.miritra.gdirekt.app.ui.activities.TopicDetailActivity;
import de.miritra.gdirekt.app.ui.activities.TopicListActivity;
import de.miritra.gdirekt.app.ui.activities.UserDataActivity;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Starts the screens and external apps on behalf of the presenters, from the activity it was
 * created for.
 */
public class Navigator {

    /**
     * Every intent, system service lookup and finish() goes through this activity, so each
     * Navigator acts for exactly one activity.
     */
    private final Activity activity;

    @Inject
    public Navigator(Activity activity) {
        this.activity = activity;
    }

    /**
     * Uri.parse does not validate the text; if no installed app handles ACTION_VIEW for the
     * result, startActivity throws ActivityNotFoundException.
     */
    public void openLink(String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call, so
     * no call permission is needed.
     */
    public void openTelephone(String phone) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * The system DownloadManager fetches the file in the background, independent of this
     * activity's lifetime. The name becomes the download's title, and the MIME type is handed on
     * for opening the file later.
     */
    public void startDownload(String url, String name, String mimeType) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(name);
        request.setMimeType(mimeType);
        // Keeps the notification visible during the download and after it completes, so the user
        // can open the file from there.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    public void close() {
        activity.finish();
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and finishes every
     * activity above it, instead of stacking a second home screen.
     */
    public void returnToMainActivity() {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        // Also removes the calling screen when there was no MainActivity in the task to clear down
        // to.
        activity.finish();
    }

    public void openLoginActivity() {
        start(LoginActivity.class);
    }

    public void openUserDataActivity() {
        start(UserDataActivity.class);
    }

    /**
     * Opens the same screen as openUserDataActivity, but adds the email under the registerEmail
     * extra for the registration case.
     */
    public void openUserDataActivityForRegistration(String email) {
        Intent intent = new Intent(activity, UserDataActivity.class);
        intent.putExtra("registerEmail", email);
        activity.startActivity(intent);
    }

    public void openTopicListActivity() {
        start(TopicListActivity.class);
    }

    /**
     * With closeCurrent the calling screen is finished and a topic list already in the task is
     * reused, so Back does not return to the sent form.
     */
    public void openTopicListActivity(boolean closeCurrent) {
        Intent intent = new Intent(activity, TopicListActivity.class);
        if (closeCurrent) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        activity.startActivity(intent);
        if (closeCurrent) {
            activity.finish();
        }
    }

    /**
     * The UUID is passed as its string form under topicId, so the reading side has to parse it
     * back; a null topicId throws NullPointerException at toString.
     */
    public void openTopicDetailActivity(UUID topicId, String topicName) {
        Intent intent = new Intent(activity, TopicDetailActivity.class);
        intent.putExtra("topicId", topicId.toString());
        intent.putExtra("topicName", topicName);
        activity.startActivity(intent);
    }

    public void openInquiryActivity() {
        start(InquiryActivity.class);
    }

    /**
     * InquiryActivity checks only that the contactId key is present, not its value. Any id passed
     * here, even 0, therefore selects the single-contact inquiry.
     */
    public void openInquiryActivityForContact(long contactId) {
        Intent intent = new Intent(activity, InquiryActivity.class);
        intent.putExtra("contactId", contactId);
        activity.startActivity(intent);
    }

    public void openDamageReportActivity() {
        start(DamageReportActivity.class);
    }

    public void openAnnouncementListActivity() {
        start(AnnouncementListActivity.class);
    }

    /**
     * Only the announcement's id travels, as startId; AnnouncementDetailActivity reads it back
     * with a default of 0 when the key is missing.
     */
    public void openAnnouncementDetailActivity(Announcement announcement) {
        Intent intent = new Intent(activity, AnnouncementDetailActivity.class);
        intent.putExtra("startId", announcement.getId());
        activity.startActivity(intent);
    }

    public void openContactsActivity() {
        start(ContactActivity.class);
    }

    public void openEmergencyActivity() {
        start(EmergencyContactActivity.class);
    }

    public void openAppointmentActivity() {
        start(AppointmentActivity.class);
    }

    public void openSettingsActivity() {
        start(SettingsActivity.class);
    }

    public void openLegalNoticeActivity() {
        start(LegalNoticeActivity.class);
    }

    public void openDisclaimerActivity() {
        start(DisclaimerActivity.class);
    }

    public void openLicensesActivity() {
        start(LicensesActivity.class);
    }

    /**
     * PhotoPagerActivity reads the array with getParcelableArrayExtra and converts it back, so it
     * travels as a Parcelable array; startIndex picks the page shown first and defaults to 0 on
     * that side.
     */
    public void openPhotoPagerActivity(ViewAttachment[] attachments, int startIndex) {
        Intent intent = new Intent(activity, PhotoPagerActivity.class);
        intent.putExtra("attachments", attachments);
        intent.putExtra("startIndex", startIndex);
        activity.startActivity(intent);
    }

    public void openPhotoPagerActivity(List<ViewAttachment> attachments, int startIndex) {
        // Copies the list into an array of exactly its size and delegates to the array overload;
        // an empty list gives an empty array.
        openPhotoPagerActivity(attachments.toArray(new ViewAttachment[attachments.size()]), startIndex);
    }

    /**
     * Explicit intent to the given screen with no extras or flags of its own.
     */
    private void start(Class<? extends Activity> activityClass) {
        activity.startActivity(new Intent(activity, activityClass));
    }
}
