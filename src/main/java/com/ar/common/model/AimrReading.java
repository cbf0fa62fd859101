/*
 * Holds one AIMR reading as values set once by the constructor, with no setters: its database id,
 * its number and name, and its study session. Question keeps one per level.
 */
package com.ar.common.model;

import java.io.Serializable;

/**
 * An AIMR reading: its number and name within its study session.
 */
public class AimrReading implements Serializable {

    /**
     * Database id of the reading. Question's id getters return it, and return 0 for a level with
     * no reading.
     */
    private int m_id;
    private int m_aimrNumber;
    private String m_aimrName;
    private AimrStudySession m_aimrStudySession;

    public AimrReading( int id, int aimrNumber, String aimrName, AimrStudySession aimrStudySession ) {
        m_id = id;
        m_aimrNumber = aimrNumber;
        m_aimrName = aimrName;
        m_aimrStudySession = aimrStudySession;
    }

    public int getId() {
        return m_id;
    }

    public int getAimrNumber() {
        return m_aimrNumber;
    }

    public String getAimrName() {
        return m_aimrName;
    }

    public AimrStudySession getAimrStudySession() {
        return m_aimrStudySession;
    }
}
