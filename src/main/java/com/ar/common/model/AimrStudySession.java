package com.ar.common.model;

import java.io.Serializable;

/**
 * An AIMR study session. It belongs to one level, and its readings are that level's readings.
 */
public class AimrStudySession implements Serializable {

    private int m_aimrNumber;

    public AimrStudySession( int aimrNumber ) {
        m_aimrNumber = aimrNumber;
    }

    public int getAimrNumber() {
        return m_aimrNumber;
    }
}
