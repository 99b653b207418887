/*
 * Declares the fixed list of entries for the app's main item grid as one static array of item
 * models built from resource ids. IconItem entries carry a label string, an icon, three colour
 * resources, an optional array of Lock values and an action id. PictureItem entries take a single
 * drawable, and the AppointmentItem takes two colours. The class holds no state beyond this array.
 */
package de.miritra.gdirekt.app;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.ui.models.AppointmentItem;
import de.miritra.gdirekt.app.ui.models.BaseItem;
import de.miritra.gdirekt.app.ui.models.IconItem;
import de.miritra.gdirekt.app.ui.models.PictureItem;

public class ClientConfig {
    /**
     * Private, so the class is reached only through its static field and nothing outside it can
     * create an instance.
     */
    private ClientConfig()
    {
    }

    /**
     * Nine entries in this order. The lock arrays range from none (the announcement entry passes
     * null) to two (the damage entry needs both ONLINE and USER_DATA), and the emergency entry is
     * the only one using EMERGENCY.
     */
    public static final BaseItem[] MAIN_ITEMS = {
            new IconItem(R.string.action_topic, R.drawable.ic_topic, R.color.primary, R.color.light, R.color.light, new IconItem.Lock[]{IconItem.Lock.USER_DATA}, R.id.action_topic),
            new IconItem(R.string.action_announcement, R.drawable.ic_announcement, R.color.dark, R.color.light, R.color.light,  null, R.id.action_announcement),
            new PictureItem( R.drawable.main_image1),
            new PictureItem(R.drawable.main_image2),
            new IconItem(R.string.action_contacts, R.drawable.ic_contacts, R.color.primary, R.color.light, R.color.light, new IconItem.Lock[]{IconItem.Lock.CONTACT}, R.id.action_contact),
            new IconItem(R.string.action_damage, R.drawable.ic_damage, R.color.dark, R.color.light, R.color.light, new IconItem.Lock[]{IconItem.Lock.ONLINE, IconItem.Lock.USER_DATA}, R.id.action_damage),
            new IconItem(R.string.action_user, R.drawable.ic_user, R.color.dark, R.color.light, R.color.light, new IconItem.Lock[]{IconItem.Lock.ONLINE}, R.id.action_user),
            new AppointmentItem(R.color.secondary, R.color.light),
            new IconItem(R.string.action_emergency, R.drawable.ic_emergency, R.color.tertiary, R.color.light, R.color.light, new IconItem.Lock[]{IconItem.Lock.EMERGENCY}, R.id.action_emergency)
    };
}
