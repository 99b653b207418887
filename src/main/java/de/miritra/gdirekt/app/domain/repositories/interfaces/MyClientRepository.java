/*
 * Serves the website, legal notice and disclaimer by passing each call straight to
 * LocalDataRepository; nothing is cached here, so null or empty values come back unchanged.
 */
package de.miritra.gdirekt.app.domain.repositories.interfaces;

import javax.inject.Inject;

public class MyClientRepository implements ClientRepository {
    private LocalDataRepository localDataRepository;

    @Inject
    public MyClientRepository(LocalDataRepository localDataRepository) {
        this.localDataRepository = localDataRepository;
    }

    @Override
    public String loadWebsite() {
        return localDataRepository.getWebsite();
    }

    @Override
    public String loadLegalNotice() {
        return localDataRepository.getLegalNotice();
    }

    @Override
    public String loadDisclaimer() {
        return localDataRepository.getDisclaimer();
    }
}
