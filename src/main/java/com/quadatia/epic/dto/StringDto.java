/*
 * Adds a string payload to the status object. The setters return StringDto, so chained calls keep
 * the subclass type.
 */
package com.quadatia.epic.dto;

import strings.Concat;

/**
 * Data transfer object with an optional string field.
 */
public class StringDto extends BasicDto {
    protected String data;

    public StringDto() {}

    public StringDto(final Status status) {
        // Delegates to the two-argument constructor with a null payload.
        this(status, null);
    }

    public StringDto(final Status status, final String data) {
        super(status);
        this.data = data;
    }

    public String getData() {
        return data;
    }

    /**
     * Copies both status and data from another StringDto and returns this.
     */
    public StringDto set(final StringDto dto) {
              status = dto.status;
        this.data = dto.data;
        return this;
    }

    public StringDto setData(final String data) {
        this.data = data;
        return this;
    }

    @Override
    public StringDto setStatus(final Status status) {
        return (StringDto) super.setStatus(status);
    }

    @Override
    public String toString() {
        return Concat.concat("StringDto { status: \"", String.valueOf(status), "\", data: \"", data, "\" }");
    }
}
