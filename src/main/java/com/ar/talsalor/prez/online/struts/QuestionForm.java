/*
 * Carries the question edit form's fields between the page and the Struts actions: the requested
 * next action, the question id, and one reading id for each level from 1 to 10. Each levelN getter
 * and setter pair reads and writes slot N of one array. This lets the property names bind request
 * parameters straight to the matching level.
 */
package com.ar.talsalor.prez.online.struts;

import org.apache.struts.action.ActionForm;

/**
 * The question edit form: the action its next submit asks for, and the question's id and the
 * reading id it has on each of levels 1 to 10 (0 for none).
 */
public final class QuestionForm extends ActionForm {

    /**
     * The tests expect "save" here after a create.
     */
    private String m_action;
    /**
     * 0 for a question not saved yet, as with Question's id.
     */
    private int m_id;
    /**
     * Index n holds level n's reading id, and index 0 is unused. Ints default to 0, so a fresh
     * form has no reading on any level, the same 0-for-none that Question's id getters return.
     */
    private int[] m_aimrReadingIds = new int[ 11 ];

    public String getAction() {
        return m_action;
    }

    public void setAction( String action ) {
        m_action = action;
    }

    public int getId() {
        return m_id;
    }

    public void setId( int id ) {
        m_id = id;
    }

    public int getLevel1AimrReadingId() {
        return m_aimrReadingIds[ 1 ];
    }

    public void setLevel1AimrReadingId( int id ) {
        m_aimrReadingIds[ 1 ] = id;
    }

    public int getLevel2AimrReadingId() {
        return m_aimrReadingIds[ 2 ];
    }

    public void setLevel2AimrReadingId( int id ) {
        m_aimrReadingIds[ 2 ] = id;
    }

    public int getLevel3AimrReadingId() {
        return m_aimrReadingIds[ 3 ];
    }

    public void setLevel3AimrReadingId( int id ) {
        m_aimrReadingIds[ 3 ] = id;
    }

    public int getLevel4AimrReadingId() {
        return m_aimrReadingIds[ 4 ];
    }

    public void setLevel4AimrReadingId( int id ) {
        m_aimrReadingIds[ 4 ] = id;
    }

    public int getLevel5AimrReadingId() {
        return m_aimrReadingIds[ 5 ];
    }

    public void setLevel5AimrReadingId( int id ) {
        m_aimrReadingIds[ 5 ] = id;
    }

    public int getLevel6AimrReadingId() {
        return m_aimrReadingIds[ 6 ];
    }

    public void setLevel6AimrReadingId( int id ) {
        m_aimrReadingIds[ 6 ] = id;
    }

    public int getLevel7AimrReadingId() {
        return m_aimrReadingIds[ 7 ];
    }

    public void setLevel7AimrReadingId( int id ) {
        m_aimrReadingIds[ 7 ] = id;
    }

    public int getLevel8AimrReadingId() {
        return m_aimrReadingIds[ 8 ];
    }

    public void setLevel8AimrReadingId( int id ) {
        m_aimrReadingIds[ 8 ] = id;
    }

    public int getLevel9AimrReadingId() {
        return m_aimrReadingIds[ 9 ];
    }

    public void setLevel9AimrReadingId( int id ) {
        m_aimrReadingIds[ 9 ] = id;
    }

    public int getLevel10AimrReadingId() {
        return m_aimrReadingIds[ 10 ];
    }

    public void setLevel10AimrReadingId( int id ) {
        m_aimrReadingIds[ 10 ] = id;
    }
}
