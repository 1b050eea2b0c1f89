/*
 * Holds one artwork category both as a stored row and as an API object, with Gson filling the
 * annotated fields and DateDeserializer parsing created_at. The constructor sets every field, and
 * lastRefresh is the only one with a setter.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.db.converter.DateDeserializer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import org.threeten.bp.OffsetDateTime;

/**
 * Room entity of table artwork_categories, also read from the API's category lists; the API's
 * image is the stored photo.
 */
public class ArtworkCategory {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * The JSON key is image but the field is photo, so getPhoto and getImageUrl both read this one
     * value.
     */
    @Expose
    @SerializedName("image")
    private String photo;
    @Expose
    @SerializedName("type")
    private int type;
    @Expose
    @JsonAdapter(DateDeserializer.class)
    @SerializedName("created_at")
    private OffsetDateTime createdAt;
    /**
     * Not annotated for Gson; callers set it through the constructor or setLastRefresh.
     */
    private OffsetDateTime lastRefresh;

    public ArtworkCategory(String id, String title, String photo, int type, OffsetDateTime createdAt,
            OffsetDateTime lastRefresh) {
        this.id = id;
        this.title = title;
        this.photo = photo;
        this.type = type;
        this.createdAt = createdAt;
        this.lastRefresh = lastRefresh;
    }

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getPhoto() { return photo; }
    public String getImageUrl() { return photo; }
    public int getType() { return type; }
    public OffsetDateTime getCreatedAt() { return createdAt; }
    public OffsetDateTime getLastRefresh() { return lastRefresh; }
    public void setLastRefresh(OffsetDateTime lastRefresh) { this.lastRefresh = lastRefresh; }
}
