/*
 * Loads damage categories from the local database and sends damage reports with their attachments
 * to the server. Category loading runs on an AsyncTask and delivers the list to the callback on
 * the main thread. sendDamageReport stores the callback in a field; sendDamageReportToServer
 * copies it into a local, builds indexed multipart maps for the attachments and posts through a
 * Retrofit DamageReportRestService. The response reports to that captured callback and, on
 * success, starts a synchronization. The report itself is not written to the local database here.
 */
package de.miritra.gdirekt.app.domain.repositories;

import android.os.AsyncTask;

import dagger.Lazy;

import de.miritra.gdirekt.app.domain.models.input.Attachment;
import de.miritra.gdirekt.app.domain.models.input.DamageCategory;
import de.miritra.gdirekt.app.domain.models.output.DamageReport;
import de.miritra.gdirekt.app.domain.repositories.interfaces.DamageReportRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.DatabaseRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.SynchronizationRepository;
import de.miritra.gdirekt.app.domain.rest_service.DamageReportRestService;
import de.miritra.gdirekt.app.utils.AttachmentUtils;
import de.miritra.gdirekt.app.utils.NamedTypedFile;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class MyDamageReportRepository implements DamageReportRepository {
    private DatabaseRepository databaseRepository;
    private Lazy<SynchronizationRepository> synchronizationRepository;
    private Lazy<AttachmentUtils> attachmentUtils;
    private Lazy<RestAdapter> restAdapter;
    /**
     * Hands the callback to the request being sent; each request answers its own callback.
     */
    private SendCallback callback;

    @Inject
    public MyDamageReportRepository(DatabaseRepository databaseRepository, Lazy<SynchronizationRepository> synchronizationRepository, Lazy<AttachmentUtils> attachmentUtils, Lazy<RestAdapter> restAdapter) {
        this.databaseRepository = databaseRepository;
        this.synchronizationRepository = synchronizationRepository;
        this.attachmentUtils = attachmentUtils;
        this.restAdapter = restAdapter;
    }

    @Override
    public void loadDamageCategories(final LoadCallback callback) {
        // doInBackground runs the query off the main thread; onPostExecute hands the list to the
        // callback on the UI thread.
        new AsyncTask<Void, Void, List<DamageCategory>>() {
            @Override
            protected List<DamageCategory> doInBackground(Void... params) {
                return databaseRepository.findDamageCategories();
            }

            @Override
            protected void onPostExecute(List<DamageCategory> damageCategories) {
                callback.onLoaded(damageCategories);
            }
        }.execute();
    }

    @Override
    public void sendDamageReport(DamageReport damageReport, SendCallback callback) {
        // Checked before the field is set or any request is built, so every sent report has a
        // callback to answer.
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null");
        }
        this.callback = callback;

        sendDamageReportToServer(damageReport);
    }

    private void sendDamageReportToServer(DamageReport damageReport) {
        // Copied into a final local because the anonymous callback below needs it. The field may
        // also be replaced by the next sendDamageReport before this response arrives.
        final SendCallback requestCallback = callback;
        DamageReportRestService restService = restAdapter.get().create(DamageReportRestService.class);

        Map<String, TypedFile> attachmentFileMap = new HashMap<>();
        Map<String, String> attachmentIdMap = new HashMap<>();
        // Example: one attachment yields attachments[0][id] mapped to its id string and
        // attachments[0][file] mapped to its file. Locale.US keeps the digits ASCII.
        // getAttachments is called on every pass, so it must be non-null and return the same list
        // each time.
        for (int i = 0; i < damageReport.getAttachments().size(); i++) {
            Attachment attachment = damageReport.getAttachments().get(i);
            attachmentIdMap.put(String.format(Locale.US, "attachments[%d][id]", i), attachment.getId().toString());
            attachmentFileMap.put(String.format(Locale.US, "attachments[%d][file]", i), NamedTypedFile.createFromLocalAttachment(attachment, attachmentUtils.get()));
        }

        // Here the id map comes before the file map; the argument order follows postDamageReport's
        // parameter types.
        restService.postDamageReport(damageReport.getCategoryId(), damageReport.getContent(), attachmentIdMap, attachmentFileMap, new Callback<Void>() {
            @Override
            public void success(Void aVoid, Response response) {
                requestCallback.onSend();

                // Synchronization starts on every success.
                synchronizationRepository.get().synchronize(null);
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure only reports the error: no synchronization is started and nothing is
                // stored.
                requestCallback.onError();
            }
        });
    }
}
