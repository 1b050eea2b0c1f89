package com.dorratro.coloringbook.sheets.pages.mandala.database.livedata;

import org.jetbrains.annotations.NotNull;

import unnamed.BaseViewModel;
import unnamed.ContentFlow;
import unnamed.ContentFlows;
import unnamed.SheetItem;
import unnamed.SheetSelection;
import unnamed.SignalChannel;

/**
 * Holds screen state as long-lived flows (state, loading) plus signal channels for one-off events.
 */
public final class ArtworksViewModel extends BaseViewModel {
    @NotNull
    public final SignalChannel<SheetItem> artworks = new SignalChannel<>();
    @NotNull
    public final ContentFlow<SheetSelection> state = ContentFlows.create(
            new SheetSelection("", -1)
    );
    @NotNull
    public final ContentFlow<Boolean> loading = ContentFlows.create(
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

    public ArtworksViewModel() {
        // Sets loading to false again even though it was already created with FALSE.
        this.loading.setValue(false);
        // A single false is published at construction, before any network result arrives.
        this.connected.publish(false);
    }

    @NotNull
    public final ContentFlow<SheetSelection> getState() {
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
    public final SignalChannel<SheetItem> getArtworks() {
        return this.artworks;
    }

    @NotNull
    public final ContentFlow<Boolean> getLoading() {
        return this.loading;
    }

    public final void setLoading(boolean value) {
        this.loading.setValue(value);
    }
}
