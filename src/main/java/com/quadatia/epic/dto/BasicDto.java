/*
 * Carries a status of ok or error and has fluent setters. isError and isOk are marked @JsonIgnore,
 * so Jackson writes only the status itself.
 */
package com.quadatia.epic.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import strings.Concat;

/**
 * Basic data transfer object with field for communicating status.
 */
public class BasicDto {
    /**
     * Status types.
     */
    public enum Status {
        /** Completed normally. */
        ok,
        /** Something unexpected occurred. */
        error
    }

    protected Status status;

    public BasicDto() {}

    public BasicDto(final Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    @JsonIgnore
    public boolean isError() {
        // A null status, as left by the no-argument constructor, makes both isError and isOk
        // return false.
        return status == Status.error;
    }

    @JsonIgnore
    public boolean isOk() {
        return status == Status.ok;
    }

    /**
     * Copies only the status from the other object and returns this for chaining.
     */
    public BasicDto set(final BasicDto dto) {
        status = dto.status;
        return this;
    }

    public BasicDto setStatus(final Status status) {
        this.status = status;
        return this;
    }

    @Override
    public String toString() {
        return Concat.concat("BasicDto { status: \"", String.valueOf(status), "\" }");
    }
}
