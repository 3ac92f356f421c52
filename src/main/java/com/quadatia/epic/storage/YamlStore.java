/*
 * Keeps one object of type T mirrored in a .yml file under a root directory. The constructor reads
 * the file when it exists, then calls the subclass's verifyData, then writes the data back. Reads
 * and writes both go through the shared Mappers.MAPPER and StringUtils.CHARSET. writeToDiskAsync
 * schedules the stored write task on a private single-thread scheduler. Subclasses supply onError
 * for read failures, and the safe helpers replace null values with defaults.
 */
package com.quadatia.epic.storage;

import mapping.Mappers;

import tasks.DelayedTask;

import text.StringUtils;

import com.quadatia.epic.function.EpicSupplier;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Collection;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Data object persisted to a YAML file.
 */
public abstract class YamlStore<T>
{
    protected final File file;
    protected final Class<T> clazz;
    /**
     * Built once per store and reused by every writeToDiskAsync call.
     */
    protected final Runnable runWriteToDisk = new DelayedTask(this, 7);
    /**
     * Each store owns its own scheduler thread, so the writes it queues run one after another.
     */
    protected final ScheduledExecutorService ses = Executors.newSingleThreadScheduledExecutor();
    protected T data;

    public YamlStore(final File rootDir, final String name, final Class clazz) {
        // The name gets a .yml suffix; for example, the name settings becomes settings.yml inside
        // rootDir.
        file = new File(rootDir, name.concat(".yml"));
        this.clazz = clazz;

        // A missing file skips reading and leaves data null when verifyData runs. A read or parse
        // failure goes to onError, and construction continues.
        if (file.exists())
            try
            { readFromDisk(); }
            catch (Throwable e)
            { onError(e); }

        verifyData();
        // A write failure here is not caught and propagates out of the constructor as a
        // RuntimeException.
        writeToDisk();
    }

    public Object data() {
        return data;
    }

    public abstract void onError(Throwable e);

    public void readFromDisk() {
        final File file = this.file;
        final FileInputStream input;
        try {
            input = new FileInputStream(file);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
        final byte[] bytes;
        try {
            final ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Reads in chunks of up to 524288 bytes until read returns -1, so a file of any length
            // is collected.
            final byte[] buffer = new byte[524288];
            try {
                while (true) {
                    final int read = input.read(buffer);
                    if (read == -1)
                        break;
                    output.write(buffer, 0, read);
                }
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
            try {
                output.flush();
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
            try {
                output.close();
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
            bytes = output.toByteArray();
            try {
                input.close();
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        } catch (Throwable e) {
            // A failed read closes the stream too, so no file handle stays open.
            try {
                input.close();
            } catch (Throwable closeError) {
                e.addSuppressed(closeError);
            }
            throw new RuntimeException(e);
        }
        // Bytes are decoded with StringUtils.CHARSET, the same charset writeToDisk uses to encode
        // them.
        final String text = new String(bytes, StringUtils.CHARSET);
        final ObjectMapper mapper = Mappers.MAPPER;
        final T value;
        try {
            // A parse error becomes a RuntimeException before the assignment, so data keeps its
            // previous value.
            value = mapper.readValue(text, clazz);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
        data = value;
    }

    /**
     * Returns item, or the supplier's value when item is null. The supplier is only called in the
     * null case.
     */
    public <T> T safe(T item, EpicSupplier defaultSupplier) {
        return item == null ? (T) defaultSupplier.get() : item;
    }

    public <T> T safe(T item, T defaultValue) {
        return item == null ? defaultValue : item;
    }

    /**
     * Always calls the supplier and returns the collection it gives. When items is non-null, its
     * elements are added; for example, [a, b] is copied in. When items is null, the supplier's
     * collection is returned as it is.
     */
    public <T, Xs extends Collection<T>> Xs safe(Xs items, EpicSupplier defaultSupplier) {
        Xs safeXs = (Xs) defaultSupplier.get();

        if (items != null)
            safeXs.addAll(items);

        return safeXs;
    }

    public abstract void verifyData();

    public void writeToDisk() {
        final File file = this.file;
        final Object data = this.data;
        final ObjectMapper mapper = Mappers.MAPPER;
        final String text;
        try {
            // The whole object is serialized before the file is opened, so a serialization failure
            // leaves the existing file untouched.
            text = mapper.writeValueAsString(data);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
        final byte[] bytes = text.getBytes(StringUtils.CHARSET);
        final FileOutputStream output;
        try {
            // Opening the stream truncates the existing file before the new bytes are written.
            output = new FileOutputStream(file);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
        try {
            output.write(bytes);
            try {
                output.flush();
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
            try {
                output.close();
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        } catch (Throwable e) {
            // A failed write closes the stream too, so no file handle stays open.
            try {
                output.close();
            } catch (Throwable closeError) {
                e.addSuppressed(closeError);
            }
            throw new RuntimeException(e);
        }
    }

    public void writeToDiskAsync() {
        // A zero delay queues the write to run as soon as the scheduler thread is free, and the
        // caller returns at once.
        ses.schedule(runWriteToDisk, 0L, TimeUnit.MILLISECONDS);
    }
}
