/*
 * ORMLite entity for a published announcement with an optional title, image name and HTML body
 * next to a required plain-text body. The id is not generated; the five-argument constructor
 * leaves it at 0. getContent decides which of the two bodies a caller gets.
 */
package de.miritra.gdirekt.app.domain.models.input;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import de.miritra.gdirekt.app.utils.Utilities;

import java.util.Date;

@DatabaseTable(tableName = Announcement.TABLE)
public class Announcement {
    public static final String EVENT_UPDATE = "announcement_update";
    public static final String TABLE = "announcements";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_CONTENT = "content";
    public static final String COLUMN_CONTENT_HTML = "content_html";
    public static final String COLUMN_IMAGE_NAME = "image_name";
    public static final String COLUMN_PUBLISHED_AT = "published_at";

    @DatabaseField(columnName = COLUMN_ID, id = true)
    private long id;
    @DatabaseField(columnName = COLUMN_TITLE, canBeNull = true)
    private String title;
    /**
     * Width 5000 gives both body columns room for long texts instead of the default string width.
     */
    @DatabaseField(columnName = COLUMN_CONTENT, canBeNull = false, width = 5000)
    private String content;
    @DatabaseField(columnName = COLUMN_CONTENT_HTML, canBeNull = true, width = 5000)
    private String contentHtml;
    @DatabaseField(columnName = COLUMN_IMAGE_NAME, canBeNull = true)
    private String imageName;
    /**
     * DATE_LONG stores the date as epoch milliseconds in a numeric column, so sorting by this
     * column is a numeric sort.
     */
    @DatabaseField(columnName = COLUMN_PUBLISHED_AT, canBeNull = false, dataType = DataType.DATE_LONG)
    private Date publishedAt;

    public Announcement() {
    }

    public Announcement(String title, String content, String contentHtml, String imageName, Date publishedAt) {
        this.title = title;
        this.content = content;
        this.contentHtml = contentHtml;
        this.imageName = imageName;
        this.publishedAt = publishedAt;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return imageName;
    }

    /**
     * Prefers the HTML body and falls back to the plain body when Utilities.isNullOrEmpty reports
     * the HTML as missing; for example, contentHtml "" and content "Hi" give "Hi".
     */
    public String getContent() {
        return Utilities.isNullOrEmpty(contentHtml) ? content : contentHtml;
    }

    public Date getPublishedAt() {
        return publishedAt;
    }

    public long getId() {
        return id;
    }

}
