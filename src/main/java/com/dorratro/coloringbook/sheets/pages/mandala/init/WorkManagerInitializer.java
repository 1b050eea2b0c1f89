/*
 * Sets up WorkManager at app startup with a default Configuration, then prunes finished work
 * records and returns the singleton as this initializer's result.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.init;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import androidx.startup.Initializer;
import androidx.work.Configuration;
import androidx.work.WorkManager;

public final class WorkManagerInitializer implements Initializer<WorkManager> {

    @NotNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }

    @NotNull
    @Override
    public WorkManager create(@NotNull Context context) {
        Configuration config = new Configuration.Builder().build();
        WorkManager.initialize(context, config);

        // getInstance works only after the initialize call above, so these two steps must stay in
        // this order.
        WorkManager workManager = WorkManager.getInstance(context);
        workManager.pruneWork();

        return workManager;
    }
}
