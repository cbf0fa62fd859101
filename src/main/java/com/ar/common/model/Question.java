/*
 * Holds a question's id and, for each level 1 to 10, the AIMR reading assigned to it, in an array
 * indexed directly by level. ContentManagerLogicBean builds one row by row through setAimrReading.
 * The paired getters expose each level's slot either as the reading itself or as its id. The id
 * form turns an empty slot into 0, and the object form returns null for it.
 */
package com.ar.common.model;

import java.io.Serializable;

/**
 * A question of the question bank, with the AIMR reading it has on each of levels 1 to 10.
 * An id of 0 marks a question that is not saved yet.
 */
public class Question implements Serializable {

    private int m_id;
    /**
     * Eleven slots so that level n sits at index n; no getter reads index 0. A level outside 0 to
     * 10 makes setAimrReading throw ArrayIndexOutOfBoundsException.
     */
    private AimrReading[] m_aimrReadings = new AimrReading[ 11 ];

    public int getId() {
        return m_id;
    }

    public void setId( int id ) {
        m_id = id;
    }

    /**
     * Replaces any reading already on that level, and null clears it. Example: setAimrReading(2,
     * r) with r.getId() 21 makes getLevel2AimrReadingId return 21 and getLevel2AimrReading return
     * r.
     */
    public void setAimrReading( int level, AimrReading reading ) {
        m_aimrReadings[ level ] = reading;
    }

    // 0 when the question has no reading on that level
    private int getAimrReadingId( int level ) {
        return m_aimrReadings[ level ] == null ? 0 : m_aimrReadings[ level ].getId();
    }

    public int getLevel1AimrReadingId() {
        return getAimrReadingId( 1 );
    }

    /**
     * Returns null for an empty level, unlike the id getter above it, so callers of the object
     * getters must check for null.
     */
    public AimrReading getLevel1AimrReading() {
        return m_aimrReadings[ 1 ];
    }

    public int getLevel2AimrReadingId() {
        return getAimrReadingId( 2 );
    }

    public AimrReading getLevel2AimrReading() {
        return m_aimrReadings[ 2 ];
    }

    public int getLevel3AimrReadingId() {
        return getAimrReadingId( 3 );
    }

    public AimrReading getLevel3AimrReading() {
        return m_aimrReadings[ 3 ];
    }

    public int getLevel4AimrReadingId() {
        return getAimrReadingId( 4 );
    }

    public AimrReading getLevel4AimrReading() {
        return m_aimrReadings[ 4 ];
    }

    public int getLevel5AimrReadingId() {
        return getAimrReadingId( 5 );
    }

    public AimrReading getLevel5AimrReading() {
        return m_aimrReadings[ 5 ];
    }

    public int getLevel6AimrReadingId() {
        return getAimrReadingId( 6 );
    }

    public AimrReading getLevel6AimrReading() {
        return m_aimrReadings[ 6 ];
    }

    public int getLevel7AimrReadingId() {
        return getAimrReadingId( 7 );
    }

    public AimrReading getLevel7AimrReading() {
        return m_aimrReadings[ 7 ];
    }

    public int getLevel8AimrReadingId() {
        return getAimrReadingId( 8 );
    }

    public AimrReading getLevel8AimrReading() {
        return m_aimrReadings[ 8 ];
    }

    public int getLevel9AimrReadingId() {
        return getAimrReadingId( 9 );
    }

    public AimrReading getLevel9AimrReading() {
        return m_aimrReadings[ 9 ];
    }

    public int getLevel10AimrReadingId() {
        return getAimrReadingId( 10 );
    }

    public AimrReading getLevel10AimrReading() {
        return m_aimrReadings[ 10 ];
    }
}
