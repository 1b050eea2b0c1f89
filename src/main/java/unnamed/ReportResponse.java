package unnamed;


import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

/**
 * The answer to a report: the server's message.
 */
public class ReportResponse {
    @Expose
    @SerializedName("message")
    @Nullable
    public String message;
}
