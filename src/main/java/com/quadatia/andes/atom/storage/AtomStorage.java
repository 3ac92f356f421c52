/*
 * Keeps start, track and donate analytics events, message ids and a message timestamp in a
 * YAML-backed store under the given directory. Every mutator changes the in-memory data and then
 * calls writeToDiskAsync, so each change schedules its own write. The readers return the live
 * lists held in data rather than copies, so a caller that edits them directly skips that write
 * step. verifyData replaces a missing data object, list or timestamp with a fresh default, so the
 * accessors can use the fields without null checks.
 */
package com.quadatia.andes.atom.storage;

import constants.Constants;

import com.quadatia.andes.log.AndesLogger;
import com.quadatia.epic.atom.dto.AnalyticsEventDonate;
import com.quadatia.epic.atom.dto.AtomData;
import com.quadatia.epic.atom.dto.AnalyticsEventStart;
import com.quadatia.epic.atom.dto.AnalyticsEventTrack;
import com.quadatia.epic.storage.YamlStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

public class AtomStorage extends YamlStore<AtomData> {
    private static final AndesLogger log = new AndesLogger(AtomStorage.class);

    /**
     * The name and AtomData.class are handed to YamlStore, which uses them for the stored file and
     * for the type the YAML is read back into.
     */
    public AtomStorage(File directory) {
        super(directory, "AtomStorage", AtomData.class);
    }

    // -------------------------------------------------------------------------------------------

    public void add(AnalyticsEventDonate event) {
        data.donates.add(event);
        writeToDiskAsync();
    }

    public void add(AnalyticsEventStart event) {
        data.starts.add(event);
        writeToDiskAsync();
    }

    public void add(AnalyticsEventTrack event) {
        data.tracks.add(event);
        writeToDiskAsync();
    }

    /**
     * Adds a message id; duplicates are kept, because the list is an ArrayList when verifyData
     * creates it.
     */
    public void add(String message) {
        data.messageIds.add(message);
        writeToDiskAsync();
    }

    // -------------------------------------------------------------------------------------------

    public Collection<AnalyticsEventDonate> donates() {
        return data.donates;
    }

    public void donatesClear() {
        data.donates.clear();
        writeToDiskAsync();
    }

    /**
     * removeAll drops every element equal to any element of the argument, so if the same event was
     * stored twice and is passed once, both copies go.
     */
    public void donatesRemoveAll(Collection<AnalyticsEventDonate> donates) {
        data.donates.removeAll(donates);
        writeToDiskAsync();
    }

    public Collection<String> messageIds() {
        return data.messageIds;
    }

    public Long messageTs() {
        return data.messageTs;
    }

    /**
     * Setter overload of messageTs(); the new value, null included, is stored as given and a write
     * is scheduled.
     */
    public void messageTs(Long ts) {
        data.messageTs = ts;
        writeToDiskAsync();
    }

    // -------------------------------------------------------------------------------------------

    @Override
    public void onError(Throwable error) {
        // Storage errors are only logged as warnings; the in-memory data is kept and nothing is
        // retried here.
        log.w(error);
    }

    // -------------------------------------------------------------------------------------------

    public Collection<AnalyticsEventStart> starts() {
        return data.starts;
    }

    public void startsClear() {
        data.starts.clear();
        writeToDiskAsync();
    }

    public void startsRemoveAll(Collection<AnalyticsEventStart> starts) {
        data.starts.removeAll(starts);
        writeToDiskAsync();
    }

    // -------------------------------------------------------------------------------------------

    public Collection<AnalyticsEventTrack> tracks() {
        return data.tracks;
    }

    public void tracksClear() {
        data.tracks.clear();
        writeToDiskAsync();
    }

    public void tracksRemoveAll(Collection<AnalyticsEventTrack> tracks) {
        data.tracks.removeAll(tracks);
        writeToDiskAsync();
    }

    // -------------------------------------------------------------------------------------------

    @Override
    public void verifyData() {
        // The data object is recreated first, because the field checks below dereference it.
        if (data == null) data = new AtomData();

        if (data.starts == null) data.starts = new ArrayList<>();
        if (data.tracks == null) data.tracks = new ArrayList<>();
        if (data.donates == null) data.donates = new ArrayList<>();

        if (data.messageIds == null) data.messageIds = new ArrayList<>();
        // A missing timestamp gets the default from Constants.valueNew(), so messageTs() returns
        // non-null after verification.
        if (data.messageTs == null) data.messageTs = Constants.valueNew();
    }

    // -------------------------------------------------------------------------------------------
}
