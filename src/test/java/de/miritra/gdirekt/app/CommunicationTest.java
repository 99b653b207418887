/*
 * Robolectric tests that drive the topic list, topic detail, inquiry and damage report forms and
 * the photo pager against an ApiServer started through TestSupport. setUp seeds a third topic
 * whose only message carries three attachments, switches to the tenant install, syncs, and
 * registers the Gallery provider that serves test pictures from the cache directory. Activities
 * are started through start(), which records each controller so tearDown can destroy them before
 * the server stops. Results are checked on the screen, and on the server by reading its /sync
 * output and attachment files over HTTP with the install's UserId header.
 */
package de.miritra.gdirekt.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static de.miritra.gdirekt.app.TestSupport.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.domain.models.input.Attachment;
import de.miritra.gdirekt.app.domain.models.input.DamageCategory;
import de.miritra.gdirekt.app.domain.models.output.DamageReport;
import de.miritra.gdirekt.app.domain.repositories.interfaces.DamageReportRepository;
import de.miritra.gdirekt.app.domain.models.view.ViewAttachment;
import de.miritra.gdirekt.app.ui.activities.DamageReportActivity;
import de.miritra.gdirekt.app.ui.activities.InquiryActivity;
import de.miritra.gdirekt.app.ui.activities.PhotoPagerActivity;
import de.miritra.gdirekt.app.ui.activities.TopicDetailActivity;
import de.miritra.gdirekt.app.ui.activities.TopicListActivity;
import de.miritra.gdirekt.app.ui.views.CreatePhotosView;

import net.i2p.android.ext.floatingactionbutton.FloatingActionsMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubs.server.ApiServer;

/** Topics, topic detail, inquiry, damage report and photo pager, as the seed's tenant against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1500dp")
public class CommunicationTest {
    /**
     * The account whose data server.put seeds. The rows reach the app only after useTenantInstall
     * and a successful sync in setUp.
     */
    private static final String TENANT = "anna.schmidt@example.org";
    /**
     * The id of the seeded "Parking space" topic. The refresh test renames it, and the detail test
     * checks that a sent message carries this topicId.
     */
    private static final String PARKING = "c0000000-0000-4000-8000-000000000001";
    /**
     * The topic that setUp adds; its row shows first in the list and its message has no text, only
     * attachments.
     */
    private static final String BINS = "c0000000-0000-4000-8000-000000000003";
    /**
     * The message that the three attachments written in setUp point to through messageId.
     */
    private static final String BINS_MESSAGE = "d0000000-0000-4000-8000-000000000009";

    /**
     * Controllers newest first, since start() inserts at index 0. tearDown destroys every one of
     * them, and messageRules takes the latest out with remove(0) to destroy it early itself.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private ApiServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A fresh server for each test, stopped in tearDown after the screens are gone.
        server = TestSupport.startServer();
        // A third topic, an hour old, whose last message has only attachments: a file and two images.
        server.put(TENANT, "topics", json("{id:'" + BINS + "',name:'Rubbish bins',type:'inquiry'}"));
        // The sentAt value is one hour (3600000 ms) before now, written with a numeric zone
        // offset. The message has no content field, which is why its topic row shows the
        // attachments label rather than text.
        server.put(TENANT, "messages", json("{id:'" + BINS_MESSAGE + "',topicId:'" + BINS + "',authorId:'b0000000-0000-4000-8000-000000000001',"
                + "own:false,position:0,sentAt:'" + new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new Date(System.currentTimeMillis() - 3600000)) + "'}"));
        // Each entry is "n:type:mime:name". Split on ':' it gives four parts, and n becomes the
        // last digit of the attachment id: "2:image:image/png:bin-1.png" yields id ...012, type
        // image, thumbnail true. The pdf gets ...011 with thumbnail false, and bin-2.png gets
        // ...013. The pager and download tests refer to these ids.
        String[] files = {"1:file:application/pdf:rules.pdf", "2:image:image/png:bin-1.png", "3:image:image/png:bin-2.png"};
        for (String file : files) {
            String[] f = file.split(":");
            server.put(TENANT, "attachments", json("{id:'e0000000-0000-4000-8000-00000000001" + f[0] + "',messageId:'" + BINS_MESSAGE
                    + "',type:'" + f[1] + "',mimeType:'" + f[2] + "',name:'" + f[3] + "',thumbnail:" + f[1].equals("image") + "}"));
        }
        // The tenant install must be in place before the sync, so the sync fetches the rows seeded
        // for that account; the test goes no further unless the sync reports "success".
        TestSupport.useTenantInstall();
        assertEquals("success", TestSupport.synchronize());
        Robolectric.setupContentProvider(Gallery.class, "gallery");
    }

    @After
    public void tearDown() {
        // Closed screens leave no listener for what a sync still in flight announces after the test.
        for (ActivityController<? extends Activity> activity : started)
            activity.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void topicListShowsTheTopicsAndOpensTheActions() throws Exception {
        Activity list = start(TopicListActivity.class, null);
        final RecyclerView topics = (RecyclerView) list.findViewById(R.id.topic_list);
        // Two seeded topics plus the bins topic. row() joins a topic's name and last-message text
        // with '|'.
        idleUntil(() -> topics.getAdapter().getItemCount() == 3);
        assertEquals("Rubbish bins|   Attachments", row(topics, 0));
        assertEquals("Damage report: Heating|I will come by tomorrow between 8 and 10.", row(topics, 1));
        assertEquals("Parking space|Thank you, I will take it.", row(topics, 2));

        // Pull to refresh shows what a sync stored meanwhile (a renamed topic sends no event).
        server.put(TENANT, "topics", json("{id:'" + PARKING + "',name:'Parking space 14',type:'inquiry'}"));
        assertEquals("success", TestSupport.synchronize());
        // SwipeRefreshLayout has no public way to fire its refresh listener, so the private
        // mListener field is read by reflection and onRefresh is called as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.findViewById(R.id.topic_refresh))).onRefresh();
        // The new name can only come from the list reloading what the sync stored, since no event
        // announces the rename.
        idleUntil(() -> topics.getAdapter().getItemCount() == 3 && row(topics, 2).startsWith("Parking space 14|"));

        // Row 1 is the heating damage report. The intent it starts must carry its topic id and
        // name as extras.
        topics.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = next(list);
        assertOpens(TopicDetailActivity.class, detail);
        assertEquals("c0000000-0000-4000-8000-000000000002", detail.getStringExtra("topicId"));
        assertEquals("Damage report: Heating", detail.getStringExtra("topicName"));

        ((FloatingActionsMenu) list.findViewById(R.id.topic_actions)).expand();
        assertEquals(View.VISIBLE, list.findViewById(R.id.topic_shadow).getVisibility());
        click(list.findViewById(R.id.action_inquiry));
        assertOpens(InquiryActivity.class, next(list));
        click(list.findViewById(R.id.action_damage_report));
        assertOpens(DamageReportActivity.class, next(list));

        // With no active network the damage report action starts nothing (next() returns null) and
        // shows the connection error in a snackbar.
        goOffline();
        click(list.findViewById(R.id.action_damage_report));
        assertNull(next(list));
        assertEquals(app.getString(R.string.message_connection_error), snackbar(list));
    }

    @Test
    public void topicDetailShowsTheThreadAndSendsAMessageWithAPhoto() throws Exception {
        Activity list = start(TopicListActivity.class, null);
        final RecyclerView topics = (RecyclerView) list.findViewById(R.id.topic_list);
        idleUntil(() -> topics.getAdapter().getItemCount() == 3);
        topics.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The detail screen is started with the intent the row tap produced, so it gets the same
        // topicId and topicName extras as in the app.
        Activity detail = start(TopicDetailActivity.class, next(list));
        assertEquals("Parking space", detail.getTitle().toString());
        final RecyclerView thread = (RecyclerView) detail.findViewById(R.id.message_list);
        idleUntil(() -> thread.getAdapter().getItemCount() == 3);
        // Reversed layout: the newest message is item 0, at the bottom.
        assertEquals("Thank you, I will take it.|Yes, space 14 is free from next month. The site plan is attached.|"
                + "Is a parking space free in the courtyard?", content(thread, 0) + "|" + content(thread, 1) + "|" + content(thread, 2));
        // A larger top offset means lower on screen, so this confirms that position 0, the newest
        // message, is drawn below position 2, the oldest.
        assertTrue(thread.findViewHolderForAdapterPosition(0).itemView.getTop() > thread.findViewHolderForAdapterPosition(2).itemView.getTop());

        // The toggle reveals the photo row. After one pick the container holds two views: the
        // picture and the trailing "add" tile that chooser() taps.
        click(detail.findViewById(R.id.create_message_photos_toggle));
        pickFromGallery(detail, R.id.create_message_attachments, image("courtyard.png", 64, 48));
        assertEquals(2, attachmentViews(detail, R.id.create_message_attachments).getChildCount());
        ((EditText) detail.findViewById(R.id.create_message_content)).setText("A photo of the space.");
        click(detail.findViewById(R.id.create_message_send));

        // The send runs in the background, so the message is looked for on the server until it
        // appears.
        idleUntil(() -> !onServer("messages", "content", "A photo of the space.").isEmpty());
        JsonObject sent = onServer("messages", "content", "A photo of the space.").get(0);
        assertEquals(PARKING, sent.get("topicId").getAsString());
        JsonObject photo = onServer("attachments", "messageId", sent.get("id").getAsString()).get(0);
        assertEquals("courtyard.png", photo.get("name").getAsString());
        // The stored file is downloaded and decoded. Its pixel area must be 64 × 48 = 3072, so the
        // small picture was kept at its size; comparing only the area also accepts a 48 × 64
        // result.
        byte[] kept = get(server.getBaseUrl() + "/attachments/" + photo.get("id").getAsString());
        Bitmap keptImage = BitmapFactory.decodeByteArray(kept, 0, kept.length);
        assertEquals(64 * 48, keptImage.getWidth() * keptImage.getHeight());

        // The thread grows to four items with the new message at position 0, holding one photo
        // view.
        idleUntil(() -> thread.getAdapter().getItemCount() == 4 && "A photo of the space.".equals(content(thread, 0)));
        assertEquals(1, ((ViewGroup) thread.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.message_photos)).getChildCount());
        // After a successful send the composer is emptied and its attachments are back to the lone
        // "add" tile.
        assertEquals("", ((EditText) detail.findViewById(R.id.create_message_content)).getText().toString());
        assertEquals(1, attachmentViews(detail, R.id.create_message_attachments).getChildCount());
    }

    @Test
    public void messageAttachmentsOpenThePagerAtTheTappedPhotoOrDownload() throws Exception {
        // Opened directly with the extras a list tap would set, skipping the topic list.
        Activity detail = openDetail(BINS, "Rubbish bins");
        final RecyclerView thread = (RecyclerView) detail.findViewById(R.id.message_list);
        idleUntil(() -> thread.getAdapter().getItemCount() == 1);
        ViewGroup files = (ViewGroup) thread.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.message_photos);
        // One view for each of the three attachments and no "add" tile, since this is a received
        // message.
        assertEquals(3, files.getChildCount());

        // The second image: the pager holds the two images and starts at the second.
        files.getChildAt(2).performClick();
        // Child 2 is bin-2.png, whose id ends in 013. The pager gets only the two images, so it
        // lands at index 1 of its array: assertPagerAt expects 2 pages with item 1 current.
        Intent pager = next(detail);
        assertEquals(Uri.parse(server.getBaseUrl() + "/attachments/e0000000-0000-4000-8000-000000000013"),
                ((ViewAttachment) pager.getParcelableArrayExtra("attachments")[1]).uri);
        assertPagerAt(pager, 2, 1);

        // Tapping the pdf starts no activity. Instead one DownloadManager request is queued for
        // its attachment URL, carrying its file name as title and its mime type.
        files.getChildAt(0).performClick();
        assertNull(next(detail));
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals(Uri.parse(server.getBaseUrl() + "/attachments/e0000000-0000-4000-8000-000000000011"), shadowOf(request).getUri());
        assertEquals("rules.pdf", shadowOf(request).getTitle());
        assertEquals("application/pdf", shadowOf(request).getMimeType());
    }

    @Test
    public void messageRules() throws Exception {
        // The first message of a topic that has none yet, as a push notification opens it.
        String keys = "c0000000-0000-4000-8000-000000000004";
        server.put(TENANT, "topics", json("{id:'" + keys + "',name:'Keys',type:'inquiry'}"));
        assertEquals("success", TestSupport.synchronize());
        Activity detail = openDetail(keys, "Keys");
        final RecyclerView thread = (RecyclerView) detail.findViewById(R.id.message_list);
        EditText text = (EditText) detail.findViewById(R.id.create_message_content);
        // Blank text without a photo sends nothing.
        text.setText("  ");
        // Nothing is sent for the blank text, which the later count of exactly one message on the
        // server confirms.
        click(detail.findViewById(R.id.create_message_send));
        text.setText("I lost a key.");
        click(detail.findViewById(R.id.create_message_send));
        idleUntil(() -> thread.getAdapter().getItemCount() == 1 && "I lost a key.".equals(content(thread, 0)));
        assertEquals(1, onServer("messages", "topicId", keys).size());

        // A screen left before the answer: the message is still stored and shows in the open thread.
        Activity left = openDetail(keys, "Keys");
        // Taken out of started so that tearDown does not destroy this controller a second time.
        ActivityController<? extends Activity> leftScreen = started.remove(0);
        ((EditText) left.findViewById(R.id.create_message_content)).setText("It was in the car.");
        // A plain performClick without idling the looper, so the screen is destroyed right after
        // the tap and before the send can answer.
        left.findViewById(R.id.create_message_send).performClick();
        leftScreen.pause().stop().destroy();
        // The message sent from the destroyed screen still reaches the thread of the first detail
        // screen.
        idleUntil(() -> thread.getAdapter().getItemCount() == 2);

        // A send the server refuses shows the error and keeps the text.
        server.delete("topics", keys);
        text.setText("Found it.");
        click(detail.findViewById(R.id.create_message_send));
        idleUntil(() -> snackbar(detail) != null);
        assertEquals(app.getString(R.string.message_message_sent_error), snackbar(detail));
        assertTrue(text.isEnabled());
        assertEquals("Found it.", text.getText().toString());
        assertEquals(2, onServer("messages", "topicId", keys).size());

        // Opened offline, the thread shows without the composer.
        goOffline();
        // Opened while offline, the detail screen hides the composer entirely (GONE, not just
        // disabled).
        assertEquals(View.GONE, openDetail(BINS, "Rubbish bins").findViewById(R.id.create_message).getVisibility());
    }

    @Test
    public void inquiryFromTheTopicsIsSentAndItsTopicShows() throws Exception {
        Activity list = start(TopicListActivity.class, null);
        click(list.findViewById(R.id.action_inquiry));
        Activity inquiry = start(InquiryActivity.class, next(list));
        // send() attaches a photo, checks the success snackbar and returns the intent that opens
        // the topic list. An inquiry without a contact gets the topic name "Inquiry".
        Intent topics = send(inquiry, "When is the meter read?", R.string.message_message_sent);
        assertSentTopic("When is the meter read?", "Inquiry");
        assertFirstTopic(topics, "Inquiry|   When is the meter read?");
    }

    @Test
    public void damageReportWithCategoryIsSentAndItsTopicShows() throws Exception {
        Activity list = start(TopicListActivity.class, null);
        click(list.findViewById(R.id.action_damage_report));
        Activity report = start(DamageReportActivity.class, next(list));
        final Spinner category = (Spinner) report.findViewById(R.id.damage_category);
        // The spinner becomes visible only once the synced categories are loaded.
        idleUntil(() -> category.getVisibility() == View.VISIBLE);
        // The synced categories by name, after the "none chosen" row.
        assertEquals(5, category.getAdapter().getCount());
        assertEquals("Doors and windows", ((DamageCategory) category.getAdapter().getItem(1)).getName());
        assertEquals("Water and sanitary", ((DamageCategory) category.getAdapter().getItem(4)).getName());
        category.setSelection(4);
        Intent topics = send(report, "The tap drips.", R.string.message_damage_report_sent);
        assertSentTopic("The tap drips.", "Damage report: Water and sanitary");
        assertFirstTopic(topics, "Damage report: Water and sanitary|   The tap drips.");

        // Two reports sent before the first answer each get their own answer.
        List<String> answers = new ArrayList<>();
        // Two sends are started through the repository before either answers. Their callbacks may
        // arrive in any order, so the answers are sorted before comparing; an error would add
        // "error" and fail the check.
        for (String text : new String[]{"The light is out.", "The bell rings twice."})
            TestSupport.component().damageReportRepository().sendDamageReport(
                    new DamageReport(((DamageCategory) category.getAdapter().getItem(1)).getId(), text, new ArrayList<>()),
                    new DamageReportRepository.SendCallback() {
                        @Override public void onSend() { answers.add(text); }
                        @Override public void onError() { answers.add("error"); }
                    });
        idleUntil(() -> answers.size() == 2);
        Collections.sort(answers);
        assertEquals(Arrays.asList("The bell rings twice.", "The light is out."), answers);
    }

    @Test
    public void requestRules() throws Exception {
        // An inquiry for one contact, as the contacts screen opens it.
        Activity inquiry = start(InquiryActivity.class, new Intent(app, InquiryActivity.class).putExtra("contactId", 1L));
        EditText text = (EditText) inquiry.findViewById(R.id.request_content);
        // A photo alone is not enough: the text is required.
        pickFromGallery(inquiry, R.id.request_attachments, image("door.png", 40, 30));
        // A picture alone does not satisfy the form. The text field gets the required error and
        // stays enabled for input.
        click(inquiry.findViewById(R.id.request_send));
        assertEquals(app.getString(R.string.message_validation_error_required), text.getError().toString());
        assertTrue(text.isEnabled());
        // Only pictures can be attached.
        pickFromGallery(inquiry, R.id.request_attachments, file("notes.txt", "not a picture".getBytes("UTF-8")));
        idleUntil(() -> snackbar(inquiry) != null);
        assertEquals(app.getString(R.string.message_attachment_type_not_supported), snackbar(inquiry));
        assertEquals(2, attachmentViews(inquiry, R.id.request_attachments).getChildCount());
        text.setText("Please call me back.");
        click(inquiry.findViewById(R.id.request_send));
        idleUntil(() -> !onServer("messages", "content", "Please call me back.").isEmpty());
        assertSentTopic("Please call me back.", "Inquiry to Maria Keller");

        // A damage report needs its text and a category: both errors show at once.
        Activity report = start(DamageReportActivity.class, null);
        final Spinner category = (Spinner) report.findViewById(R.id.damage_category);
        // The selected row view exists only once the spinner is laid out with its rows.
        idleUntil(() -> category.getSelectedView() != null);
        click(report.findViewById(R.id.request_send));
        String required = app.getString(R.string.message_validation_error_required);
        assertEquals(required, ((EditText) report.findViewById(R.id.request_content)).getError().toString());
        // The category error is set on the text view of the spinner's selected row.
        assertEquals(required, ((TextView) category.getSelectedView().findViewById(android.R.id.text1)).getError().toString());
        assertTrue(report.findViewById(R.id.request_send).isEnabled());

        // The 2 MiB limit: no picture reaches it after the resize to 1280 x 960 at JPEG quality 90
        // (noise gives about 1 MB), so the form is asked for the message directly.
        ((CreatePhotosView) ((FragmentActivity) report).getSupportFragmentManager().findFragmentById(R.id.container))
                .showAttachmentToBigError(3000000, Attachment.MAX_SIZE);
        idleUntil(() -> snackbar(report) != null);
        assertEquals("The picture is too big (3.0 MB, allowed: 2.1 MB).", snackbar(report));
    }

    @Test
    public void photoPagerShowsTheAttachmentsBeingWrittenFromTheTappedOne() throws Exception {
        Activity inquiry = start(InquiryActivity.class, null);
        // Two picks leave three views: first.png, second.png and the "add" tile. The tap on child
        // 1 opens the pager at the second picture.
        pickFromGallery(inquiry, R.id.request_attachments, image("first.png", 40, 30));
        pickFromGallery(inquiry, R.id.request_attachments, image("second.png", 30, 40));
        attachmentViews(inquiry, R.id.request_attachments).getChildAt(1).performClick();

        Intent pager = next(inquiry);
        ViewAttachment second = (ViewAttachment) pager.getParcelableArrayExtra("attachments")[1];
        assertEquals("second.png", second.name);
        // The attachment points to a local file. A decoded width of 30 shows it is second.png (30
        // × 40), not the 40-wide first picture.
        assertEquals(30, BitmapFactory.decodeFile(second.uri.getPath()).getWidth());
        assertEquals(app.getString(R.string.photo_pager_title), assertPagerAt(pager, 2, 1).getTitle().toString());
    }

    @Test
    public void photosThatLackANameOrAreBrokenOrShotWhileTheFormWasRebuilt() throws Exception {
        // Makes the chooser offer a camera shot, whose target file TestSupport.shotFile reads from
        // the chooser intent.
        TestSupport.installCamera();
        // Built here rather than through start(), because the controller is needed for recreate();
        // it is still added to started so tearDown destroys it.
        ActivityController<InquiryActivity> form = Robolectric.buildActivity(InquiryActivity.class).setup();
        started.add(0, form);
        // A provider that names no file: the picture is still attached.
        pickFromGallery(form.get(), R.id.request_attachments, image("unnamed.png", 40, 30));
        assertEquals(2, attachmentViews(form.get(), R.id.request_attachments).getChildCount());
        // EXIF says "rotate by 90", but there is no image to decode.
        pickFromGallery(form.get(), R.id.request_attachments, file("rotated.png", new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, 34,
                'E', 'x', 'i', 'f', 0, 0, 'I', 'I', 42, 0, 8, 0, 0, 0, 1, 0, 0x12, 1, 3, 0, 1, 0, 0, 0, 6, 0, 0, 0, 0, 0, 0, 0, (byte) 0xFF, (byte) 0xD9}));
        // The file cannot be decoded as a picture, so the form reports a storage error and
        // attaches nothing.
        idleUntil(() -> snackbar(form.get()) != null);
        assertEquals(app.getString(R.string.message_storage_error), snackbar(form.get()));
        // A shot that is no picture.
        Intent chooser = chooser(form.get(), R.id.request_attachments);
        // The shot file gets non-picture bytes, and the result comes back OK with no data, as a
        // camera returns it. Nothing is attached, so the count stays at two.
        write(TestSupport.shotFile(chooser), "not a picture".getBytes("UTF-8"));
        shadowOf(form.get()).receiveResult(chooser, Activity.RESULT_OK, null);
        assertEquals(2, attachmentViews(form.get(), R.id.request_attachments).getChildCount());

        // A shot of exactly the largest size, while the form was rebuilt.
        File shot = TestSupport.shotFile(chooser(form.get(), R.id.request_attachments));
        form.recreate();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        write(shot, png.toByteArray());
        form.get().getSupportFragmentManager().findFragmentById(R.id.container).onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals(3, attachmentViews(form.get(), R.id.request_attachments).getChildCount());
    }

    // ---- helpers ----

    private Activity start(Class<? extends Activity> type, Intent intent) {
        // setup() runs the activity through create, start and resume. Inserting at index 0 keeps
        // the newest controller first in started.
        started.add(0, Robolectric.buildActivity(type, intent).setup());
        return started.get(0).get();
    }

    private static void assertOpens(Class<? extends Activity> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    private static Intent next(Activity activity) {
        // Robolectric removes the intent it returns from its queue, so each call yields the next
        // started activity, or null when none was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private Activity openDetail(String topicId, String name) {
        Intent intent = new Intent(app, TopicDetailActivity.class).putExtra("topicId", topicId).putExtra("topicName", name);
        return start(TopicDetailActivity.class, intent);
    }

    /**
     * Starts the pager with the intent and checks its page count and current page; the activity is
     * returned so callers can check its title.
     */
    private Activity assertPagerAt(Intent intent, int count, int current) {
        assertOpens(PhotoPagerActivity.class, intent);
        Activity photos = start(PhotoPagerActivity.class, intent);
        ViewPager pager = (ViewPager) photos.findViewById(R.id.photo_pager);
        assertEquals(count, pager.getAdapter().getCount());
        assertEquals(current, pager.getCurrentItem());
        return photos;
    }

    /** Sends the text with a photo; the app says so and opens the topic list (the intent returned). */
    private Intent send(Activity form, String text, int sentMessage) throws Exception {
        // The form must show the given success message, finish itself and start the topic list.
        // The intent that starts the list is returned for assertFirstTopic.
        pickFromGallery(form, R.id.request_attachments, image("photo.png", 40, 30));
        ((EditText) form.findViewById(R.id.request_content)).setText(text);
        click(form.findViewById(R.id.request_send));
        idleUntil(() -> snackbar(form) != null);
        assertEquals(app.getString(sentMessage), snackbar(form));
        assertTrue(form.isFinishing());
        Intent next = next(form);
        assertOpens(TopicListActivity.class, next);
        return next;
    }

    /** The stand-in opened a topic of that name with the text and keeps the files of its photos. */
    private void assertSentTopic(String text, String topicName) throws Exception {
        // Takes the first message with that text, checks the name of the topic it points to, and
        // requires every one of its attachments to be downloadable with a non-empty body.
        JsonObject message = onServer("messages", "content", text).get(0);
        assertEquals(topicName, onServer("topics", "id", message.get("topicId").getAsString()).get(0).get("name").getAsString());
        for (JsonObject photo : onServer("attachments", "messageId", message.get("id").getAsString()))
            assertTrue(get(server.getBaseUrl() + "/attachments/" + photo.get("id").getAsString()).length > 0);
    }

    /** The topic list shows the new topic on top once the app's sync stored it. */
    private void assertFirstTopic(Intent intent, String row) throws Exception {
        Activity list = start(TopicListActivity.class, intent);
        final RecyclerView topics = (RecyclerView) list.findViewById(R.id.topic_list);
        // Four rows means the three seeded topics plus the new one, which must be the top row.
        idleUntil(() -> topics.getAdapter().getItemCount() == 4 && row(topics, 0).equals(row));
    }

    /** Taps "add"; the chooser offers the gallery and returns the picked Uri. */
    private static void pickFromGallery(Activity activity, int listId, Uri picked) {
        Intent chooser = chooser(activity, listId);
        Intent gallery = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", gallery.getAction() + " " + gallery.getType());
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** Taps "add"; the photo source chooser that opens. */
    private static Intent chooser(Activity activity, int listId) {
        ViewGroup views = attachmentViews(activity, listId);
        // The last child of the attachment container is the "add" tile.
        views.getChildAt(views.getChildCount() - 1).performClick();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** ButterKnife's click listeners take the next tap only after the looper ran. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void goOffline() {
        // With no active network info, the app sees the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static ViewGroup attachmentViews(Activity activity, int listId) {
        return (ViewGroup) activity.findViewById(listId).findViewById(R.id.attachment_container);
    }

    private static String row(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.topic_name)).getText() + "|" + ((TextView) row.findViewById(R.id.topic_last_message)).getText();
    }

    private static String content(RecyclerView thread, int position) {
        RecyclerView.ViewHolder holder = thread.findViewHolderForAdapterPosition(position);
        // Returns null when the row is not laid out, so idleUntil conditions can poll it without
        // failing.
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.message_content)).getText().toString();
    }

    private static String snackbar(Activity activity) {
        // The snackbar text view exists only while a snackbar is shown, so null means none; the
        // tests poll on this.
        TextView text = (TextView) activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** A real PNG of that size, offered by the gallery. */
    private Uri image(String name, int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect; the bitmap's pixels are left at
        // their initial values.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return file(name, out.toByteArray());
    }

    private Uri file(String name, byte[] data) throws Exception {
        // The file goes into the cache directory, which Gallery.openFile reads by the Uri's last
        // path segment.
        write(new File(app.getCacheDir(), name), data);
        return Uri.parse("content://gallery/" + name);
    }

    private static void write(File file, byte[] data) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }

    /** The gallery app's provider: the files of the cache directory, with name (but for "unnamed" ones) and type. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * The type is decided only by the ".png" ending; every other file is offered as
         * text/plain.
         */
        @Override public String getType(Uri uri) { return uri.getPath().endsWith(".png") ? "image/png" : "text/plain"; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            // An empty cursor for "unnamed" files, so the app finds no display name.
            if (!uri.getLastPathSegment().startsWith("unnamed"))
                cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opened read-only; a missing file raises FileNotFoundException to the app.
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    // ---- the stand-in's state, as the tenant's device reads it over HTTP ----

    /** The rows of a synced collection whose field has that value. */
    private List<JsonObject> onServer(String collection, String field, String value) throws Exception {
        // Reads the whole /sync output and keeps the rows in the collection's "changed" array
        // whose field, read as a string, equals the value; rows without the field are skipped.
        JsonObject sync = json(new String(get(server.getBaseUrl() + "/sync"), "UTF-8"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : sync.getAsJsonObject(collection).getAsJsonArray("changed"))
            if (row.getAsJsonObject().has(field) && row.getAsJsonObject().get(field).getAsString().equals(value))
                rows.add(row.getAsJsonObject());
        return rows;
    }

    private static byte[] get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The server answers for the install named in the UserId header, here the tenant's.
        connection.setRequestProperty("UserId", TestSupport.TENANT_INSTALL_ID);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the body in 8 KB chunks until read signals the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    private static JsonObject json(String text) {
        // Gson's JsonParser parses leniently, which accepts the single quotes and unquoted keys
        // used in the seeded JSON.
        return new JsonParser().parse(text).getAsJsonObject();
    }
}
