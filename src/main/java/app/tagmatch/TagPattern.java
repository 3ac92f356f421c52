/*
 * Immutable pairing of a Tag with a compiled regex; toString prints both as "Tuple tag=<tag>
 * regexp=<pattern>".
 */
package app.tagmatch;

import java.util.regex.Pattern;

import tags.Tag;

public final class TagPattern {
    public final Tag tag;
    public final Pattern pattern;

    public TagPattern(Tag tag, Pattern pattern) {
        this.tag = tag;
        this.pattern = pattern;
    }

    @Override
    public final String toString() {
        return "Tuple tag=" + tag +
                " regexp=" + pattern;
    }
}
