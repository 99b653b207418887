/*
 * Damage-report presenter that tells the UserRequestPresenter base how to build, validate and send
 * a DamageReport. The category is read from the view when the report is created, and sending goes
 * through DamageReportRepository, whose callbacks are passed on to the base's UserRequestCallback.
 * On initialize it also loads the selectable damage categories into the view.
 */
package de.miritra.gdirekt.app.ui.presenters;

import de.miritra.gdirekt.app.domain.models.input.Attachment;
import de.miritra.gdirekt.app.domain.models.input.DamageCategory;
import de.miritra.gdirekt.app.domain.models.output.DamageReport;
import de.miritra.gdirekt.app.domain.repositories.interfaces.DamageReportRepository;
import de.miritra.gdirekt.app.ui.views.DamageReportView;

import java.util.List;

import javax.inject.Inject;

public class DamageReportPresenter extends UserRequestPresenter<DamageReport, DamageReportView> {

  @Inject
  DamageReportRepository damageReportRepository;

  @Inject
  public DamageReportPresenter() {
    super();
  }

  @Override
  protected DamageReport createUserRequest(String text, List<Attachment> attachments) {
    DamageCategory category = view.getCategory();
    // No selected category becomes id 0, which validateUserRequest treats as missing.
    return new DamageReport(category != null ? category.getId() : 0, text, attachments);
  }

  @Override
  protected boolean validateUserRequest(DamageReport userRequest) {
    // Returning false after showCategoryError stops the report; an id of 0 is never sent.
    if (userRequest.getCategoryId() == 0) {
      view.showCategoryError();
      return false;
    } else {
      return true;
    }
  }

  @Override
  protected void sendUserRequestToServer(DamageReport report, UserRequestCallback callback) {
    damageReportRepository.sendDamageReport(report, new DamageReportRepository.SendCallback() {
      @Override
      public void onSend() {
        callback.onSend();
      }

      @Override
      public void onError() {
        callback.onError();
      }
    });
  }

  @Override
  public void initialize() {
    super.initialize();
    // Rendering null first clears the category list until the asynchronous load delivers real
    // data.
    view.renderCategories(null);
    loadCategories();
  }

  @Override
  public boolean hasInput() {
    // A chosen category alone counts as input, even with no attachments; the null check on view
    // makes this callable while detached.
    return super.hasInput() || (view != null &&  view.getCategory() != null);
  }

  private void loadCategories() {
    damageReportRepository.loadDamageCategories(new DamageReportRepository.LoadCallback() {
      @Override
      public void onLoaded(List<DamageCategory> categories) {
        // The load may finish after the view has detached, so rendering is skipped then.
        if (view != null) {
          view.renderCategories(categories);
        }
      }
    });
  }
}
