/*
 * Module that keeps the SessionInfo given at construction in a final field.
 */
package velvara.params;

import base.BaseModule;
import session.SessionInfo;

public class SessionHolder extends BaseModule {

    public final SessionInfo sessionInfo;

    public SessionHolder(VelvaraParams velvaraParams, SessionInfo evmeroSession) {
        this.sessionInfo = evmeroSession;
    }
}
