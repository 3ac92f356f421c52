/*
 * A request naming one device and app, with all of its fields held by GeneralReq.
 */
package com.quadatia.epic.atom.dto;

/**
 * Asks for the messages of one device and app.
 */
public class MessageReq extends GeneralReq {

    @SuppressWarnings("unused")
    public MessageReq() {
    }

    public MessageReq(String deviceId, String appId) {
        super(deviceId, appId);
    }
}
