/*
 * Holds one message as public fields: an id, a Type, a title and text, plus an optional version,
 * package name and donation time. toString renders the fields in quotes.
 */
package com.quadatia.epic.atom.dto;

public class AtomMessage {

    /**
     * Four kinds of message; toString prints the constant's name, for example Donated.
     */
    public enum Type {
        Simple,
        Version,
        Install,
        Donated
    }

    public String id;
    public Type type;
    public String title;
    public String text;
    public Integer version;
    public String packageName;
    public Long donatedTs;

    /**
     * The no-argument form leaves every field null for reflective creation.
     */
    @SuppressWarnings("unused")
    public AtomMessage() {
    }

    /**
     * version and donatedTs are boxed, so they can be null and then print as null.
     */
    public AtomMessage(String id, Type type, String title, String text, Integer version, String packageName, Long donatedTs) {
        this.id          = id;
        this.type        = type;
        this.title       = title;
        this.text        = text;
        this.version     = version;
        this.packageName = packageName;
        this.donatedTs   = donatedTs;
    }

    @Override
    public String toString() {
        return "AtomMessage" +
               " { id: \"" + id +
               "\", type: \"" + type +
               "\", title: \"" + title +
               "\", text: \"" + text +
               "\", version: \"" + version +
               "\", packageName: \"" + packageName +
               "\", donatedTs: \"" + donatedTs +
               "\" }";
    }
}
