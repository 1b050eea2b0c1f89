/*
 * An activity result contract that launches the caller's Intent unchanged and hands back the
 * result code and returned data together as an ActivityResult.
 */
package unnamed;

import androidx.activity.result.contract.ActivityResultContract;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IntentResultContract extends ActivityResultContract<Intent, ActivityResult> {
    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    @NotNull
    public Intent createIntent(@NotNull Context context, @NotNull Intent input) {
        // A null argument throws here, before the intent is returned.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        return input;
    }

    @Override
    @NotNull
    public ActivityResult parseResult(int i10, @Nullable Intent intent) {
        // The result code is passed through unchanged, and the data may be null.
        return new ActivityResult(i10, intent);
    }
}
