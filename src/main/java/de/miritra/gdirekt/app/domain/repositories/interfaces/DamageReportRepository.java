/*
 * Loads damage categories through LoadCallback and submits a DamageReport whose outcome reaches
 * SendCallback as onSend or onError; LoadCallback has no error method.
 */
package de.miritra.gdirekt.app.domain.repositories.interfaces;

import de.miritra.gdirekt.app.domain.models.input.DamageCategory;
import de.miritra.gdirekt.app.domain.models.output.DamageReport;

import java.util.List;

public interface DamageReportRepository {
    void loadDamageCategories(final LoadCallback callback);
    void sendDamageReport(DamageReport damageReport, final SendCallback callback);

    interface LoadCallback {
        void onLoaded(List<DamageCategory> categories);
    }

    interface SendCallback {
        void onSend();
        void onError();
    }
}
