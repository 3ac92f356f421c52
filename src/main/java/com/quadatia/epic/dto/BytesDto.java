/*
 * Adds a byte array payload to the status object. The setters return BytesDto, so chained calls
 * keep the subclass type.
 */
package com.quadatia.epic.dto;

import strings.Concat;

import text.StringUtils;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Data transfer object with an optional byte array field.
 */
public class BytesDto extends BasicDto
{
    protected byte[] data;

    public BytesDto() {}
    public BytesDto(final Status status) {
        this(status, null);
    }
    public BytesDto(final Status status, final byte[] data) {
        super(status);
        // The array is stored by reference, not copied.
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Copies both status and data from the other object; afterwards the two objects share the same
     * array.
     */
    public BytesDto set(final BytesDto dto) {
              status = dto.status;
        this.data = dto.data;
        return this;
    }

    public BytesDto setData(final byte[] data) {
        this.data = data;
        return this;
    }
    @Override
    public BytesDto setStatus(final Status status) {
        // The cast holds because super.setStatus returns this.
        return (BytesDto) super.setStatus(status);
    }

    @Override
    public String toString() {
        final String statusText = String.valueOf(status);
        final Charset charset = StringUtils.CHARSET;
        // Arrays.toString renders the bytes as a bracketed list of numbers, or as "null" when no
        // array is set.
        return Concat.concat("BytesDto { status: \"", statusText, "\", data: \"", Arrays.toString(data), "\" }");
    }
}
