/*
 * Holds shared screen state as flows and signal channels that activities and fragments read
 * through the getters. state and loading are MutableStateFlows that always hold a current value,
 * starting as SheetSelection("", -1) and false. The constructor sets loading to false again and
 * publishes false on connected. uiEvents and notificationActions are shared flows that keep no
 * events for later collectors.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.database.livedata;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

import org.jetbrains.annotations.NotNull;

import unnamed.NotificationAction;
import unnamed.SelectedArtwork;
import unnamed.SheetSelection;
import unnamed.SignalChannel;

public final class ArtworksViewModel extends ViewModel {
    @NotNull
    public final SignalChannel<SelectedArtwork> artworks = new SignalChannel<>();
    @NotNull
    public final MutableStateFlow<SheetSelection> state = StateFlowKt.MutableStateFlow(
            new SheetSelection("", -1)
    );
    @NotNull
    public final MutableStateFlow<Boolean> loading = StateFlowKt.MutableStateFlow(
            Boolean.FALSE
    );
    @NotNull
    public final SignalChannel<Boolean> pageLoaded = new SignalChannel<Boolean>();
    @NotNull
    public final SignalChannel<Boolean> saved = new SignalChannel<Boolean>();
    @NotNull
    public final SignalChannel<Boolean> connected = new SignalChannel<Boolean>();
    @NotNull
    public final SignalChannel<Integer> count = new SignalChannel<Integer>();
    /**
     * Events for the home screen, and the actions notifications ask for (HomeActivity emits them).
     */
    @NotNull
    public final MutableSharedFlow<Object> uiEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    /**
     * With replay 0 and no extra buffer, an emit with no collectors is dropped, and an emit with
     * collectors suspends until each of them has taken the value.
     */
    @NotNull
    public final MutableSharedFlow<NotificationAction> notificationActions = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    /**
     * Set once HomeActivity has handled the links its intent carries.
     */
    @NotNull
    public final SignalChannel<Boolean> deepLinkHandled = new SignalChannel<Boolean>();

    public ArtworksViewModel() {
        this.loading.setValue(false);
        this.connected.publish(false);
    }

    @NotNull
    public final MutableStateFlow<SheetSelection> getState() {
        return this.state;
    }

    @NotNull
    public final SignalChannel<Boolean> getPageLoaded() {
        return this.pageLoaded;
    }

    @NotNull
    public final SignalChannel<Boolean> getSaved() {
        return this.saved;
    }

    @NotNull
    public final SignalChannel<Boolean> getConnected() {
        return this.connected;
    }

    @NotNull
    public final SignalChannel<Integer> getCount() {
        return this.count;
    }

    @NotNull
    public final SignalChannel<SelectedArtwork> getArtworks() {
        return this.artworks;
    }

    @NotNull
    public final MutableStateFlow<Boolean> getLoading() {
        return this.loading;
    }

    /**
     * Writes straight to the state flow; StateFlow compares values for equality, so setting the
     * same value again does not reach collectors.
     */
    public final void setLoading(boolean value) {
        this.loading.setValue(value);
    }
}
