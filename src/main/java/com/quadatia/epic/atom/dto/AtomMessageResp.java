/*
 * Pairs a response status from AtomResp with a collection of AtomMessage entries.
 */
package com.quadatia.epic.atom.dto;

import text.StringUtils;

import java.util.Collection;

public class AtomMessageResp extends AtomResp {

    public Collection<AtomMessage> messages;

    @SuppressWarnings("unused")
    public AtomMessageResp() {
    }

    public AtomMessageResp(Status status, Collection<AtomMessage> messages) {
        super(status);
        this.messages = messages;
    }

    @Override
    public String toString() {
        // Prints only the messages, each through AtomMessage's toString; the inherited status is
        // left out of this text.
        return "AtomMessageResp" +
               " { messages: \"" + StringUtils.join(this.messages, ", ") +
               "\" }";
    }
}
