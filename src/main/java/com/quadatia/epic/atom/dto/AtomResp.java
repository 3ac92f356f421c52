/*
 * A minimal response that carries only the status kept by BasicDto, whose constructor receives it.
 */
package com.quadatia.epic.atom.dto;

import com.quadatia.epic.dto.BasicDto;

public class AtomResp extends BasicDto {

    @SuppressWarnings("unused")
    public AtomResp() {
    }

    public AtomResp(Status status) {
        super(status);
    }

    @Override
    public String toString() {
        // Reads the inherited status field directly.
        return "AtomResp" +
               " { status: \"" + this.status +
               "\" }";
    }
}
