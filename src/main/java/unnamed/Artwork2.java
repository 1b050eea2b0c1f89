/*
 * Holds one artwork both as a stored row and as an API object. Gson fills the annotated fields
 * from the JSON keys named on them, and DateDeserializer turns created_at into an OffsetDateTime.
 * The constructor takes every field in declaration order. Afterwards only categoryId, createdAt
 * and lastRefresh can change, through their setters.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.db.converter.DateDeserializer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import org.threeten.bp.OffsetDateTime;

/**
 * Room entity of table artworks (an artwork of a category: its SVG, thumbnail and pro flag), also
 * read from the API.
 */
public class Artwork2 {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("svg")
    private String svg;
    @Expose
    @SerializedName("thumb")
    private String thumb;
    /**
     * Kept as the raw int read from is_pro; the class itself offers no boolean view of it.
     */
    @Expose
    @SerializedName("is_pro")
    private int isPro;
    @Expose
    @SerializedName("category_id")
    private String categoryId;
    @Expose
    @JsonAdapter(DateDeserializer.class)
    @SerializedName("created_at")
    private OffsetDateTime createdAt;
    /**
     * Carries no Gson annotations, unlike the fields above; it is set through the constructor or
     * setLastRefresh.
     */
    private OffsetDateTime lastRefresh;

    public Artwork2(String id, String svg, String thumb, int isPro, String categoryId, OffsetDateTime createdAt,
            OffsetDateTime lastRefresh) {
        this.id = id;
        this.svg = svg;
        this.thumb = thumb;
        this.isPro = isPro;
        this.categoryId = categoryId;
        this.createdAt = createdAt;
        this.lastRefresh = lastRefresh;
    }

    public String getId() { return id; }
    public String getSvg() { return svg; }
    public String getThumb() { return thumb; }
    public int getIsPro() { return isPro; }
    public String getCategoryId() { return categoryId; }
    public OffsetDateTime getCreatedAt() { return createdAt; }
    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
    public void setCreatedAt(OffsetDateTime createdAt) { this.createdAt = createdAt; }
    public OffsetDateTime getLastRefresh() { return lastRefresh; }
    public void setLastRefresh(OffsetDateTime lastRefresh) { this.lastRefresh = lastRefresh; }
}
