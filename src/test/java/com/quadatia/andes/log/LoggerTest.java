/*
 * Pins the text formats of the logging helpers. Thread info is written as priority/name, in
 * brackets from withThreadInfo and before a "## " marker from Logger. Exceptions are written as
 * simple class name and message, and a tag pattern is described with its tag and pattern.
 */
package com.quadatia.andes.log;

import static org.junit.Assert.assertEquals;

import app.tagmatch.TagPattern;

import com.quadatia.epic.log.EpicLogger;

import java.util.regex.Pattern;

import org.junit.Test;

import tags.Tag;

public class LoggerTest {

    @Test
    public void formatsThreadInfoExceptionsAndTags() {
        final Thread thread = Thread.currentThread();
        final String info = thread.getPriority() + "/" + thread.getName();
        assertEquals("[" + info + "] x", AndesLogger.withThreadInfo("x"));
        assertEquals(info + ": ## x", new Logger(LoggerTest.class).formatMessage("x"));

        final EpicLogger epic = new EpicLogger() {
            @Override
            public void log(final String message) {
            }
        };
        assertEquals("IllegalStateException: bad", epic.formatException(new IllegalStateException("bad")));

        final Tag tag = new Tag() {
            @Override
            public String toString() {
                return "main";
            }
        };
        // The tag is shown through its toString and the pattern through its source text.
        assertEquals("Tuple tag=main regexp=a+", new TagPattern(tag, Pattern.compile("a+")).toString());
    }
}
