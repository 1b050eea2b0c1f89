package unnamed;


import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

/**
 * The answer to an action (install, report): a report answer under the name the API gives it.
 */
public final class ActionResponse extends ReportResponse {
}
