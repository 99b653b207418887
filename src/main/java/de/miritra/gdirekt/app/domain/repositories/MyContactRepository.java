/*
 * Sends recall requests for a contact to the server through a Retrofit ContactRestService, and
 * answers contact queries from the local database. sendRecallRequest stores the callback in a
 * field. sendRecallRequestToServer then copies it into a local before posting, so each
 * asynchronous response reports to the callback of its own request. The RestAdapter is held as a
 * Lazy and is first obtained on the first recall request.
 */
package de.miritra.gdirekt.app.domain.repositories;

import android.os.AsyncTask;

import dagger.Lazy;

import de.miritra.gdirekt.app.domain.models.view.ViewContact;
import de.miritra.gdirekt.app.domain.repositories.interfaces.ContactRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.DatabaseRepository;
import de.miritra.gdirekt.app.domain.rest_service.ContactRestService;

import java.util.List;

import javax.inject.Inject;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyContactRepository implements ContactRepository {
    private ContactRepository.Callback callback;
    DatabaseRepository databaseRepository;
    Lazy<RestAdapter> restAdapter;

    @Inject
    public MyContactRepository(DatabaseRepository databaseRepository, Lazy<RestAdapter> restAdapter) {
        this.databaseRepository = databaseRepository;
        this.restAdapter = restAdapter;
    }

    @Override
    public void sendRecallRequest(long contactId, ContactRepository.Callback callback) {
        // Rejected up front so that no request is posted whose outcome would have nowhere to go.
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null");
        }
        // Handed to the request being sent; each request answers its own callback.
        this.callback = callback;

        sendRecallRequestToServer(contactId);
    }

    private void sendRecallRequestToServer(long contactId) {
        // The local copy is what the anonymous Retrofit callback uses. A later sendRecallRequest
        // may overwrite the field before this response arrives.
        final ContactRepository.Callback requestCallback = callback;
        // Each request creates a fresh service proxy. The adapter behind it is resolved once by
        // the Lazy and reused.
        ContactRestService restService = restAdapter.get().create(ContactRestService.class);
        restService.postRecall(contactId, new retrofit.Callback<Void>() {
            @Override
            public void success(Void aVoid, Response response) {
                requestCallback.onSend();
            }

            @Override
            public void failure(RetrofitError error) {
                requestCallback.onError();
            }
        });
    }

    @Override
    public List<ViewContact> loadContactsByCategory() {
        new AsyncTask<Void, Void, List<ViewContact>>() {
            @Override
            protected List<ViewContact> doInBackground(Void... params) {
                return null;
            }
        }.execute();

        // The contacts are read synchronously on the caller's thread and returned directly.
        return databaseRepository.findContactsByCategory();
    }

    @Override
    public boolean hasContacts() {
        // Synchronous check against the database.
        return databaseRepository.hasContacts();
    }
}
