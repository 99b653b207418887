/*
 * Shows the legal notice text taken from ClientRepository when the screen initializes, and opens
 * the licenses screen through Navigator on request.
 */
package de.miritra.gdirekt.app.ui.presenters;

import de.miritra.gdirekt.app.domain.repositories.interfaces.ClientRepository;
import de.miritra.gdirekt.app.ui.Navigator;
import de.miritra.gdirekt.app.ui.views.LegalNoticeView;

import javax.inject.Inject;

public class LegalNoticePresenter extends BasePresenter<LegalNoticeView> {

  @Inject
  ClientRepository clientRepository;

  @Inject
  Navigator navigator;

  @Inject
  public LegalNoticePresenter() {
  }

  @Override
  public void initialize() {
    super.initialize();

    loadLegalNotice();
  }

  private void loadLegalNotice() {
    String legalNotices = clientRepository.loadLegalNotice();
    // When the repository returns null, nothing is shown and the view keeps its current content.
    if (legalNotices != null) {
      view.showContent(legalNotices);
    }
  }

  public void openLicenses() {
    navigator.openLicensesActivity();
  }
}
